/*
 * The example: the host app's part of a payment, under Robolectric. It pays with WeChat (answered
 * by the WeChat stand-in), then routes one cashier request of each type through
 * ChannelPayDispatcher, and prints what each callback received. Run it with
 *   mvn -B -q test -Dtest=PayExample -Dsurefire.failIfNoSpecifiedTests=false
 */
package g.channel.t.example;

import android.app.Activity;

import com.tencent.mm.opensdk.modelpay.PayReq;

import g.channel.t.CallbackLog;
import g.channel.t.ChannelPayDispatcher;
import g.channel.t.ServiceLocator;
import g.channel.t.WXPayEntryActivity;
import g.channel.t.WxPayService;
import g.channel.t.standin.WeChatStandIn;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PayExample {
    private static final String APP_ID = "wx0123456789abcdef";

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeChatStandIn weChat = WeChatStandIn.install(activity.getApplication());

        WxPayService wxPay = ServiceLocator.getInstance().getIService(WxPayService.class);
        JSONObject request = new JSONObject().put("type", 1).put("appid", APP_ID).put("partnerid", "1900000109")
                .put("prepayid", "wx2026121600000001").put("noncestr", "a1b2c3d4").put("timestamp", "1797379200")
                .put("sign", "0CB01533B8C1EF103065174F50BCA001");
        CallbackLog log = new CallbackLog();
        wxPay.executePay(activity, APP_ID, request, log, log, log, log);
        PayReq req = weChat.awaitPayReq();
        System.out.println("WeChat received a PayReq for prepayId " + req.prepayId);
        Robolectric.buildActivity(WXPayEntryActivity.class, weChat.answer(req)).create();
        System.out.println("WeChat payment: " + log.events);
        wxPay.endSession();

        for (int type = 1; type <= 3; type++) {
            CallbackLog routed = new CallbackLog();
            new ChannelPayDispatcher().executePay(activity, APP_ID, new JSONObject().put("type", type),
                    routed, routed, routed, routed);
            System.out.println("Cashier payment of type " + type + ": " + routed.events);
        }
    }
}
