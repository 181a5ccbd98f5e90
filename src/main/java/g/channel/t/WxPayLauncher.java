/*
 * Binds the shared launch flow in AbstractPayLauncher to WeChat: getSession asks the
 * WxSessionManager singleton for a new session.
 */
package g.channel.t;

import android.app.Activity;
import android.content.Context;

import org.json.JSONObject;

public class WxPayLauncher extends AbstractPayLauncher {

    public WxPayLauncher(Context context, String appId, JSONObject params, CashierService.PayStatusCallback statusCallback,
                         CashierService.ErrorCallback errorCallback, CashierService.ToastCallback toastCallback,
                         CashierService.PayResultCallback resultCallback) {
        super(context, appId, params, statusCallback, errorCallback, toastCallback, resultCallback);
    }

    @Override
    public PaySession getSession(Activity activity, String params, PayCallback payCallback)
            throws WxNotInstalledException, WxUnsupportedException {
        // Reads the fields rather than the arguments; executePay assigns payCallback before
        // calling here, so the session receives the callback built for this launch.
        return WxSessionManager.inst().newSession(activity, appId, this.params.toString(), this.payCallback);
    }
}
