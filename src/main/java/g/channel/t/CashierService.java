/*
 * Declares the payment entry contract. executePay takes a context, an app id, JSON params and four
 * callbacks, which AbstractPayLauncher calls for status codes, error text, an entry toast and a
 * JSON result; releasePaySession ends the session.
 */
package g.channel.t;

import android.content.Context;

import org.json.JSONObject;

public interface CashierService extends BaseService {

    void executePay(Context context, String appId, JSONObject params, PayStatusCallback statusCallback, ErrorCallback errorCallback,
                    ToastCallback toastCallback, PayResultCallback resultCallback);

    interface PayStatusCallback {
        void onSuccess(int code);

        void onFailure(int code);

        void onCancel(int code);
    }

    interface ErrorCallback {
        void onShowErrorInfo(Context context, String errorInfo);
    }

    interface ToastCallback {
        void onDisplayEnterToast(Context context, String toastText);
    }

    interface PayResultCallback {
        void onResult(JSONObject resultObj);
    }

    void releasePaySession();
}
