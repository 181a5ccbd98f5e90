/*
 * Routes a cashier pay request to one of three payment services, chosen by the numeric type parsed
 * from the request JSON. Each branch looks up its service through ServiceLocator and forwards the
 * caller's arguments unchanged. Only type 3 receives the toast callback. Unknown types fall
 * through silently and no callback fires.
 */
package g.channel.t

import android.content.Context
import org.json.JSONObject

class ChannelPayDispatcher : CashierService {

    override fun executePay(
        context: Context?,
        appId: String?,
        params: JSONObject?,
        payStatusCallback: CashierService.PayStatusCallback?,
        errorCallback: CashierService.ErrorCallback?,
        toastCallback: CashierService.ToastCallback?,
        payResultCallback: CashierService.PayResultCallback?
    ) {
        // The params are turned back into text for parsing, while each service still receives the
        // original JSONObject.
        val cashierParams = PayRequest.parse(params.toString())
        when (cashierParams.type) {
            1 -> {
                val accountPayService =
                    ServiceLocator.getInstance().getIService(AccountPayService::class.java) as AccountPayService
                accountPayService.executePay(
                    context,
                    appId,
                    params,
                    payStatusCallback,
                    errorCallback,
                    null,
                    payResultCallback
                )
            }

            2 -> {
                val bankCardPayService =
                    ServiceLocator.getInstance().getIService(BankCardPayService::class.java) as BankCardPayService
                bankCardPayService.executePay(
                    context,
                    appId,
                    params,
                    payStatusCallback,
                    errorCallback,
                    null,
                    payResultCallback
                )
            }

            3 -> {
                val quickPayService =
                    ServiceLocator.getInstance().getIService(QuickPayService::class.java) as QuickPayService
                quickPayService.executePay(
                    context,
                    appId,
                    params,
                    payStatusCallback,
                    errorCallback,
                    toastCallback,
                    payResultCallback
                )
            }

            else -> {}
        }
    }

    /**
     * The dispatcher keeps no session state, so there is nothing to release.
     */
    override fun releasePaySession() {
    }
}
