/*
 * Receives the WeChat SDK's callback Intent, lets the current session's IWXAPI parse it and
 * dispatch the response to onResp, then finishes at once. handleResp picks the paying session,
 * preferring the one registered under the response's prepay id over the current one, and passes it
 * the SDK error code as a string. If that session asks to return to the calling app, a stored
 * intent URI is parsed and its permission grants are removed. The intent is launched only when its
 * resolved target is exported or belongs to another package.
 */
package g.channel.t;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());
        // Finished immediately so the entry Activity never stays on screen; the intent is ignored
        // if there is no current WxPaySession or it has no API.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        handleResp(resp);
    }

    public void handleResp(BaseResp resp) {

        // Only pay responses are handled; other response types are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            PaySession session = WxSessionManager.inst().currentSession();
            // For a PayResp the prepay-id lookup replaces the current session, so an unknown
            // prepay id leaves session null and the result is dropped.
            if (resp instanceof PayResp) {
                PayResp payResp = (PayResp) resp;
                session = WxSessionManager.inst().getWxSession(payResp.prepayId);
            }
            if (session != null) {
                // Sent as the decimal string of errCode, so -2 becomes "-2", which
                // WxPaySession.onPayResponse maps to cancel.
                session.notifyResult(String.valueOf(resp.errCode));

                // return to the third-party app's task if requested
                if (session instanceof WxPaySession) {
                    WxPaySession wxPaySession = (WxPaySession) session;
                    if (wxPaySession.getNeedBackToThirdApp()) {
                        try {
                            String thirdAppTaskIntent = wxPaySession.getThirdAppTaskIntent();
                            if (!TextUtils.isEmpty(thirdAppTaskIntent)) {
                                Intent parseTaskIntent = Intent.parseUri(thirdAppTaskIntent, Intent.URI_INTENT_SCHEME);
                                // Clearing the selector makes resolution use the parsed intent's
                                // own component and filters.
                                parseTaskIntent.setSelector(null);
                                // Strips all URI grant flags so the launched intent cannot pass on
                                // this app's URI read, write, persistable or prefix access.
                                parseTaskIntent.setFlags(parseTaskIntent.getFlags()
                                        & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
                                // Starts the target in its own task rather than in the task of
                                // this finishing Activity.
                                parseTaskIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // Activities in this package start only if exported. Parse,
                                // resolution and start errors are all swallowed; the result has
                                // already been delivered by then.
                                if (isExportedTarget(parseTaskIntent)) {
                                    startActivity(parseTaskIntent);
                                }
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }

    private boolean isExportedTarget(Intent intent) {
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 0);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return false;
        }
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        // Example: a non-exported activity in this app's own package yields false, while one in
        // any other package yields true whatever its exported flag.
        return activityInfo.exported || !getPackageName().equals(activityInfo.packageName);
    }

    public void handleIntent(Intent intent) {
        // Dispatch depends only on the current session, not on the prepay id; the SDK calls back
        // into onReq or onResp on this Activity.
        PaySession session = WxSessionManager.inst().currentSession();
        if (session != null && session instanceof WxPaySession) {
            IWXAPI api = ((WxPaySession) session).getApi();
            if (api != null) {
                api.handleIntent(intent, this);
            }
        }
    }

    /**
     * 判断Activity是否是处于聚合支付过程中
     */
    public boolean isFromCJPay() {
        return WxSessionManager.inst().currentSession() != null;
    }
}
