/*
 * Extends the cashier contract with a WeChat installation check and session ending.
 */
package g.channel.t;

import android.content.Context;

public interface WxPayService extends CashierService {

    boolean isWXUnInstalled(Context context, String appId);

    void endSession();
}
