/*
 * Test helper that implements all four cashier callback interfaces, so one instance can fill every
 * callback slot. Each call appends a short tagged string to events in call order, and tests
 * compare that list with the expected one.
 */
package g.channel.t;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Records, in order, what each cashier callback received. */
public class CallbackLog implements CashierService.PayStatusCallback, CashierService.ErrorCallback,
        CashierService.ToastCallback, CashierService.PayResultCallback {
    public final List<String> events = new ArrayList<>();

    @Override
    public void onSuccess(int code) {
        events.add("success " + code);
    }

    @Override
    public void onFailure(int code) {
        events.add("failure " + code);
    }

    @Override
    public void onCancel(int code) {
        events.add("cancel " + code);
    }

    @Override
    public void onShowErrorInfo(Context context, String errorInfo) {
        events.add("error " + errorInfo);
    }

    @Override
    public void onDisplayEnterToast(Context context, String toastText) {
        events.add("toast " + toastText);
    }

    @Override
    public void onResult(JSONObject resultObj) {
        // The JSON goes in through its toString, so tests compare it with serialized object text.
        events.add("result " + resultObj);
    }
}
