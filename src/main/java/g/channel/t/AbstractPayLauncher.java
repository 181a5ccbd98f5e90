/*
 * Runs one payment launch. executePay takes the Activity held weakly in the context reference,
 * wraps outcomes in a PayCallback, asks the subclass's getSession for a session and starts it.
 * Outcomes 0, 1 and 2 go to the status callback and, as a JSON object, to the result callback.
 * Setup failures become error text from string resources plus result codes 3 or 4. Each of the
 * four callbacks is optional and is checked for null before use. payCallback must be assigned
 * before getSession runs, because WxPayLauncher reads the field.
 */
package g.channel.t;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.bytedance.ttgame.channel.R;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

public abstract class AbstractPayLauncher {

    protected String appId;
    protected JSONObject params;
    private CashierService.PayStatusCallback statusCallback;
    private CashierService.ErrorCallback errorCallback;
    private CashierService.ToastCallback toastCallback;
    private CashierService.PayResultCallback resultCallback;
    protected PayCallback payCallback;
    /**
     * Held weakly so the launcher does not keep the passed Context alive.
     */
    private WeakReference<Context> contextRef;

    public AbstractPayLauncher(Context context, String appId, JSONObject params, CashierService.PayStatusCallback statusCallback,
                               CashierService.ErrorCallback errorCallback, CashierService.ToastCallback toastCallback,
                               CashierService.PayResultCallback resultCallback) {
        contextRef = new WeakReference<>(context);
        this.appId = appId;
        this.params = params;
        this.statusCallback = statusCallback;
        this.errorCallback = errorCallback;
        this.toastCallback = toastCallback;
        this.resultCallback = resultCallback;
    }

    public abstract PaySession getSession(Activity activity, String params, PayCallback payCallback)
            throws WxNotInstalledException, WxUnsupportedException;

    public void executePay() {
        Activity activity = null;
        if (contextRef != null && contextRef.get() != null && contextRef.get() instanceof Activity) {
            activity = (Activity) contextRef.get();
        }

        // Without a live Activity no session can start and no callback is called, not even the
        // error callback.
        if (activity == null) {
            return;
        }

        // Null params are reported only through the error callback, using the params-error string;
        // the result callback gets nothing in this case.
        if (params == null) {
            if (errorCallback != null) {
                errorCallback.onShowErrorInfo(contextRef.get(), contextRef.get().getResources().getString(R.string.cj_pay_params_error));
            }
            return;
        }

        try {
            payCallback = new PayCallback() {
                @Override
                public void onPayResult(int code, String rawCode) {
                    // Maps session outcomes: 0 gives onSuccess(0), 1 gives onFailure(102) and 2
                    // gives onCancel(104), each followed by a result with the same code and the
                    // raw code; any other code is ignored.
                    switch (code) {
                        case 0:
                            if (statusCallback != null) {
                                statusCallback.onSuccess(0);
                            }
                            notifyResult(0, "", rawCode);
                            break;
                        case 1:
                            if (statusCallback != null) {
                                statusCallback.onFailure(102);
                            }
                            notifyResult(1, "", rawCode);
                            break;
                        case 2:
                            if (statusCallback != null) {
                                statusCallback.onCancel(104);
                            }
                            notifyResult(2, "", rawCode);
                            break;
                    }
                }
            };

            // getSession may return null, as WxSessionManager does for a null parsed request; then
            // nothing starts and no toast or result follows.
            PaySession session = getSession(activity, params.toString(), payCallback);
            if (session != null) {
                session.start();
                if (toastCallback != null) {
                    // The entry toast is shown only after start() returns without throwing.
                    toastCallback.onDisplayEnterToast(activity.getApplicationContext(), contextRef.get().getResources().getString(R.string.cj_pay_enter_info));
                }
            }
        } catch (WxNotInstalledException e) {
            // Result code 3, with the message, is sent only when the context is still reachable
            // and an error callback exists; without an error callback the result callback is not
            // told.
            if (contextRef != null && contextRef.get() != null && errorCallback != null) {
                errorCallback.onShowErrorInfo(contextRef.get(), contextRef.get().getResources().getString(R.string.cj_pay_wx_not_installed));
                notifyResult(3, contextRef.get().getResources().getString(R.string.cj_pay_wx_not_installed), "");
            }
            e.printStackTrace();

        } catch (WxUnsupportedException e) {
            // Result code 4 follows the same conditions as code 3 above, with the
            // unsupported-version string.
            if (contextRef != null && contextRef.get() != null && errorCallback != null) {
                errorCallback.onShowErrorInfo(contextRef.get(), contextRef.get().getResources().getString(R.string.cj_pay_wx_unsupport));
                notifyResult(4, contextRef.get().getResources().getString(R.string.cj_pay_wx_unsupport), "");
            }
            e.printStackTrace();

        } catch (PayException e) {
            // A PayException is shown only if it carries a positive string resource id, and it
            // never produces a result callback.
            if (e.getErrResId() > 0) {
                if (errorCallback != null) {
                    errorCallback.onShowErrorInfo(contextRef.get(), contextRef.get().getResources().getString(e.getErrResId()));
                }
            }
        }
    }

    /**
     * Builds {"code": code} and adds "msg" and "raw_code" only when non-empty; for example
     * notifyResult(2, "", "-2") yields {"code":2,"raw_code":"-2"}. Exceptions from JSON building
     * or from onResult are printed and dropped.
     */
    private void notifyResult(int code, String msg, String rawCode) {
        if (resultCallback != null) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("code", code);
                if (!TextUtils.isEmpty(msg)) {
                    jsonObject.put("msg", msg);
                }
                if (!TextUtils.isEmpty(rawCode)) {
                    jsonObject.put("raw_code", rawCode);
                }
                resultCallback.onResult(jsonObject);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
