/*
 * Base of the stand-ins for the account, bank card and quick payment services, which take money
 * through a payment server that can't be had here. Each answers unpaid through the callbacks it is
 * given: onFailure(102) and {"code":1,"msg":...} naming the service it stands in for.
 */
package g.channel.t.standin;

import android.content.Context;

import g.channel.t.CashierService;

import org.json.JSONException;
import org.json.JSONObject;

abstract class UnpaidPayStandIn implements CashierService {
    private final String serviceName;

    UnpaidPayStandIn(String serviceName) {
        this.serviceName = serviceName;
    }

    @Override
    public void executePay(Context context, String appId, JSONObject params, PayStatusCallback statusCallback, ErrorCallback errorCallback,
                           ToastCallback toastCallback, PayResultCallback resultCallback) {
        if (statusCallback != null) {
            statusCallback.onFailure(102);
        }
        if (resultCallback != null) {
            try {
                resultCallback.onResult(new JSONObject().put("code", 1).put("msg", serviceName + " stand-in: not paid"));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void releasePaySession() {
    }
}
