/*
 * Checks how ChannelPayDispatcher routes by payment type. Types 1 to 3 each reach a different
 * registered cashier service, which is recognized by the service name in its result message. Each
 * of them reports failure 102 followed by a code 1 result.
 */
package g.channel.t;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelPayDispatcherTest {

    @Test
    public void eachTypeReachesItsOwnServiceAndOtherTypesNone() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String[] services = {"AccountPayService", "BankCardPayService", "QuickPayService"};
        for (int type = 1; type <= 3; type++) {
            CallbackLog log = new CallbackLog();
            new ChannelPayDispatcher().executePay(activity, "m1", new JSONObject().put("type", type), log, log, log, log);

            // services[type - 1] maps type 1, 2 and 3 to the account, bank card and quick pay
            // services.
            assertEquals(Arrays.asList("failure 102", "result " + new JSONObject().put("code", 1)
                    .put("msg", services[type - 1] + " stand-in: not paid")), log.events);
        }
        // Type 4 and null params must produce no callback at all: no service is chosen and no
        // error is shown.
        for (JSONObject params : new JSONObject[] {new JSONObject().put("type", 4), null}) {
            CallbackLog log = new CallbackLog();
            new ChannelPayDispatcher().executePay(activity, "m1", params, log, log, log, log);

            assertEquals(Collections.emptyList(), log.events);
        }
    }
}
