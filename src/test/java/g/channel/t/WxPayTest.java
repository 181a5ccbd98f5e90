/*
 * Runs the WeChat payment path end to end under Robolectric. The service from ServiceLocator
 * launches a payment, and WeChatStandIn receives the PayReq the SDK sends and builds WeChat's
 * answer intent. Creating WXPayEntryActivity with that intent feeds the answer back to the
 * callbacks. Each test passes one CallbackLog in all four callback slots and reads its events in
 * order. WeChat counts as installed only in tests that call WeChatStandIn.install; Robolectric
 * resets the package manager between tests, so the other tests see it missing.
 */
package g.channel.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.bytedance.ttgame.channel.R;
import com.tencent.mm.opensdk.modelpay.PayReq;

import g.channel.t.standin.WeChatStandIn;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WxPayTest {
    private static final String APP_ID = "wx0123456789abcdef";

    private Application app;
    private Activity activity;
    private WxPayService service;
    /**
     * JUnit makes a new instance for each test method, so the log starts empty in every test.
     */
    private final CallbackLog log = new CallbackLog();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        service = ServiceLocator.getInstance().getIService(WxPayService.class);
    }

    /**
     * Builds a request under WeChat's app-pay keys. The timestamp is put as a number, yet the
     * sending test expects the PayReq to carry it as the string 1412000000.
     */
    private static JSONObject request(int type, String prepayId) throws Exception {
        return new JSONObject().put("type", type).put("appid", APP_ID).put("partnerid", "1900000109")
                .put("prepayid", prepayId).put("noncestr", "5K8264ILTKCH16CQ").put("timestamp", 1412000000)
                .put("sign", "C380BEC2BFD727A4B6845133519F3AD6");
    }

    /**
     * The SDK sends from its own thread, so this waits for the request to reach WeChat; the assert
     * fails the test instead of passing a null request on.
     */
    private PayReq pay(WeChatStandIn weChat, String prepayId) throws Exception {
        service.executePay(activity, APP_ID, request(1, prepayId), log, log, log, log);
        PayReq req = weChat.awaitPayReq();
        assertNotNull("WeChat received no pay request", req);
        return req;
    }

    /**
     * Delivers the answer the way WeChat does, by starting the entry activity with it; running
     * create alone is enough for the callbacks to fire.
     */
    private Activity deliver(Intent answer) {
        return Robolectric.buildActivity(WXPayEntryActivity.class, answer).create().get();
    }

    @Test
    public void nullParamsShowParamsErrorAndReportNoResult() {
        // With null params only the params error is shown: no enter toast and no result callback.
        new WxPayLauncher(activity, APP_ID, null, log, log, log, log).executePay();

        assertEquals(Collections.singletonList("error " + app.getString(R.string.cj_pay_params_error)), log.events);
    }

    @Test
    public void payingSendsTheRequestToWeChatAndShowsTheEnterToast() throws Exception {
        // Besides copying each field, the request must carry the fixed package value Sign=WXPay.
        PayReq req = pay(WeChatStandIn.install(app), "wx201410272009395522657a690389285100");

        assertEquals(APP_ID, req.appId);
        assertEquals("1900000109", req.partnerId);
        assertEquals("wx201410272009395522657a690389285100", req.prepayId);
        assertEquals("5K8264ILTKCH16CQ", req.nonceStr);
        assertEquals("1412000000", req.timeStamp);
        assertEquals("Sign=WXPay", req.packageValue);
        assertEquals("C380BEC2BFD727A4B6845133519F3AD6", req.sign);
        // Before WeChat answers, the enter toast is the only event.
        assertEquals(Collections.singletonList("toast " + app.getString(R.string.cj_pay_enter_info)), log.events);
    }

    @Test
    public void weChatsAnswerReachesTheCallbacks() throws Exception {
        WeChatStandIn weChat = WeChatStandIn.install(app);
        // Each row is WeChat's errCode, then the expected status event and result. 0 gives success
        // 0 and code 0; -2 (user cancel) gives cancel 104 and code 2; -1 gives failure 102 and
        // code 1. raw_code echoes the errCode as a string.
        String[][] cases = {
                {"0", "success 0", "result {\"code\":0,\"raw_code\":\"0\"}"},
                {"-2", "cancel 104", "result {\"code\":2,\"raw_code\":\"-2\"}"},
                {"-1", "failure 102", "result {\"code\":1,\"raw_code\":\"-1\"}"},
        };
        for (String[] c : cases) {
            PayReq req = pay(weChat, "prepay" + c[0]);
            // Drops the enter toast left by pay, so the comparison covers only the answer's
            // events.
            log.events.clear();
            weChat.setErrCode(Integer.parseInt(c[0]));

            Activity entry = deliver(weChat.answer(req));

            assertEquals(Arrays.asList(c[1], c[2]), log.events);
            // The entry activity must finish itself once it has handed on the answer.
            assertTrue(entry.isFinishing());
        }
    }

    @Test
    public void aRequestThatWeChatRefusesEndsAsFailed() throws Exception {
        WeChatStandIn.install(app);
        JSONObject unsigned = request(1, "prepay-unsigned");
        // With the sign removed the send fails. The expected result carries raw_code -3 and, like
        // any failure, maps to code 1 and failure 102.
        unsigned.remove("sign");
        service.executePay(activity, APP_ID, unsigned, log, log, log, log);
        // The outcome arrives asynchronously. The loop polls up to 100 times, 50 ms apart (about
        // five seconds), and idles the main looper each round so posted callbacks run, until three
        // events are logged.
        for (int i = 0; i < 100 && log.events.size() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(Arrays.asList("toast " + app.getString(R.string.cj_pay_enter_info), "failure 102",
                "result {\"code\":1,\"raw_code\":\"-3\"}"), log.events);
    }

    @Test
    public void answerGoesBackToAThirdAppOnlyWhenItsTargetMayBeStarted() throws Exception {
        WeChatStandIn weChat = WeChatStandIn.install(app);
        ComponentName other = new ComponentName("com.example.shop", "com.example.shop.MainActivity");
        ComponentName hidden = new ComponentName(app.getPackageName(), "g.channel.t.HiddenActivity");
        // Each target is registered with a MAIN filter so it resolves. The open session is then
        // told to return to it after WeChat answers.
        for (ComponentName target : new ComponentName[] {other, hidden}) {
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, new IntentFilter(Intent.ACTION_MAIN));
            PayReq req = pay(weChat, "prepay-" + target.getPackageName());
            WxPaySession session = (WxPaySession) WxSessionManager.inst().currentSession();
            session.setNeedBackToThirdApp(true);
            // The target travels as an intent: URI with FLAG_GRANT_READ_URI_PERMISSION set. The
            // started intent must carry only NEW_TASK and CLEAR_TOP.
            session.setThirdAppTaskIntent(new Intent(Intent.ACTION_MAIN).setComponent(target)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .toUri(Intent.URI_INTENT_SCHEME));

            Intent started = shadowOf(deliver(weChat.answer(req))).getNextStartedActivity();

            // Only the other app's target is started; the component in this app's own package gets
            // no start at all.
            if (target == other) {
                assertEquals(other, started.getComponent());
                assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
            } else {
                assertNull(started);
            }
        }
    }

    @Test
    public void missingWeChatAndUnsupportedTypesAreReported() throws Exception {
        service.executePay(activity, APP_ID, request(1, "p1"), log, log, log, log);
        service.executePay(activity, APP_ID, request(2, "p2"), log, log, log, log);

        String notInstalled = app.getString(R.string.cj_pay_wx_not_installed);
        String unsupported = app.getString(R.string.cj_pay_wx_unsupport);
        // WeChat is not installed here. Type 1 yields the not-installed text with code 3, and type
        // 2 the unsupported text with code 4. Each shows its error first, then a result whose msg
        // repeats that text, and no session stays open.
        assertEquals(Arrays.asList(
                "error " + notInstalled, "result " + new JSONObject().put("code", 3).put("msg", notInstalled),
                "error " + unsupported, "result " + new JSONObject().put("code", 4).put("msg", unsupported)), log.events);
        assertNull(WxSessionManager.inst().currentSession());
    }

    @Test
    public void installCheckAndEndSession() throws Exception {
        assertTrue(service.isWXUnInstalled(activity, APP_ID));
        WeChatStandIn weChat = WeChatStandIn.install(app);
        // The check flips to false once the WeChat package is installed.
        assertFalse(service.isWXUnInstalled(activity, APP_ID));

        pay(weChat, "prepay-end");
        // A never-created entry activity reports isFromCJPay true while a session is open, and
        // false after endSession clears that session.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).get();
        assertTrue(entry.isFromCJPay());
        service.endSession();

        assertNull(WxSessionManager.inst().currentSession());
        assertFalse(entry.isFromCJPay());
    }
}
