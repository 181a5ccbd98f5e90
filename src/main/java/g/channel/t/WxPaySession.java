/*
 * Carries one WeChat payment. It holds the IWXAPI and the parsed PayRequest, sends a PayReq built
 * from the request fields on a background thread, and turns the SDK's string result into the
 * launcher's codes 0, 1 or 2. It also records whether WXPayEntryActivity should return to another
 * app afterwards, and to which intent URI. WxSessionManager builds sessions through the
 * package-private constructor.
 */
package g.channel.t;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.ttgame.channel.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WxPaySession extends AbstractPaySession {
    private IWXAPI api;
    /**
     * Both are read by WXPayEntryActivity after the result; the return happens only when the flag
     * is true and the URI is non-empty.
     */
    private boolean needBackToThirdApp = false;
    private String thirdAppTaskIntent = null;

    public void setNeedBackToThirdApp(boolean needBackToThirdApp) {
        this.needBackToThirdApp = needBackToThirdApp;
    }

    boolean getNeedBackToThirdApp() {
        return this.needBackToThirdApp;
    }

    String getThirdAppTaskIntent() {
        return this.thirdAppTaskIntent;
    }

    public void setThirdAppTaskIntent(String thirdAppTaskIntent) {
        this.thirdAppTaskIntent = thirdAppTaskIntent;
    }

    WxPaySession(IWXAPI api, PayRequest request, PayCallback callback, WxSessionManager sessionManager) {
        super(request, callback, sessionManager);
        this.api = api;
    }

    public IWXAPI getApi() {
        return api;
    }

    /**
     * Used as the key in WxSessionManager's session map; null when there is no request.
     */
    public String getPrePayId() {
        if (request != null) {
            return request.prepayId;
        }

        return null;
    }

    @Override
    protected void sendPayRequest() {
        // Sends on a separate thread. A rejected send is reported on the main thread as WeChat's
        // "sent failed" code, which onPayResponse turns into a failure.
        PayRequestThread payRequestThread = new PayRequestThread() {
            @Override
            public void run() {
                PayReq req = new PayReq();

                req.appId = request.appId;
                req.partnerId = request.partnerId;
                req.prepayId = request.prepayId;
                req.nonceStr = request.nonceStr;
                req.timeStamp = request.timestamp;
                // The package value is a fixed literal; the other fields are copied straight from
                // the request.
                req.packageValue = "Sign=WXPay";
                req.sign = request.sign;

                // Only a false return is handled here; a true return leaves the result to the
                // response path through WXPayEntryActivity.
                if (!api.sendReq(req)) {
                    try {
                        throw new PayException(R.string.cj_pay_failed);
                    } catch (PayException e) {
                        e.printStackTrace();
                        // Posting to the main looper runs the result and its callbacks on the main
                        // thread rather than on this request thread.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                notifyResult(String.valueOf(BaseResp.ErrCode.ERR_SENT_FAILED));
                            }
                        });
                    }
                }
            }
        };

        payRequestThread.start();
    }

    @Override
    protected void onPayResponse(String info, PayCallback callback) {
        // Compares strings: "0" maps to success (0), "-2" to cancel (2), and any other string,
        // including null, to failure (1).
        if ("0".equals(info)) {
            callback.onPayResult(0, info);
        } else if ("-2".equals(info)) {
            callback.onPayResult(2, info);
        } else {
            callback.onPayResult(1, info);
        }
    }

    @Override
    public void release() {
    }
}
