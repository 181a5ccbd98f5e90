/*
 * Stand-in for the WeChat app, a host program and payment service that these machines lack; the
 * WeChat OpenSDK itself is the real package. Under Robolectric it registers com.tencent.mm with the
 * signature and pay entry meta-data that the SDK checks, so IWXAPI.sendReq starts WeChat's pay
 * activity. It reads the PayReq back from that intent and answers as WeChat does, with an intent to
 * this app's WXPayEntryActivity carrying a PayResp for the same prepayId. It answers unpaid
 * (errCode -2) unless a test sets another errCode.
 */
package g.channel.t.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import g.channel.t.WXPayEntryActivity;

import java.lang.reflect.Field;

public final class WeChatStandIn {
    private static final String PACKAGE = "com.tencent.mm";
    private static final String PAY_ACTIVITY = PACKAGE + ".PayStandInActivity";

    private final Application app;
    private int errCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private WeChatStandIn(Application app) {
        this.app = app;
    }

    public static WeChatStandIn install(Application app) throws ReflectiveOperationException {
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[] {new Signature(sdkCheckedSignature())};
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.metaData = new Bundle();
        info.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", PAY_ACTIVITY);
        shadowOf(app.getPackageManager()).installPackage(info);
        return new WeChatStandIn(app);
    }

    /** The certificate that the SDK compares WeChat's signature with, read from the SDK itself. */
    private static String sdkCheckedSignature() throws ReflectiveOperationException {
        Field field = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        field.setAccessible(true);
        return (String) field.get(null);
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    /**
     * Waits up to five seconds for the SDK, which sends from its own thread, to start WeChat's pay
     * activity, and returns the request it carries; null if none came.
     */
    public PayReq awaitPayReq() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null
                    && PAY_ACTIVITY.equals(intent.getComponent().getClassName())) {
                PayReq req = new PayReq();
                req.fromBundle(intent.getExtras());
                return req;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** WeChat's answer to req, as the intent that starts WXPayEntryActivity. */
    public Intent answer(PayReq req) {
        PayResp resp = new PayResp();
        resp.prepayId = req.prepayId;
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        String content = "pay:" + req.prepayId;
        return new Intent(app, WXPayEntryActivity.class)
                .putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", PACKAGE)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, PACKAGE));
    }
}
