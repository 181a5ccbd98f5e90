/*
 * Opens and ends pay sessions and exposes the open one; subclasses keep currentSession.
 */
package g.channel.t;

import android.app.Activity;

public abstract class SessionManager {
    protected PaySession currentSession;

    public PaySession currentSession() {
        return currentSession;
    }

    /**
     * Can fail with either checked exception instead of returning a session.
     */
    public abstract PaySession newSession(Activity activity, String appId, String params, PayCallback callback)
            throws WxNotInstalledException, WxUnsupportedException;

    public abstract void endSession(PaySession session);
}
