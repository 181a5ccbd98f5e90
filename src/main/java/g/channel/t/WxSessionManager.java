/*
 * Creates and tracks WeChat payment sessions. newSession builds an IWXAPI for the app id,
 * registers it and parses the parameters. After the type and installation checks it stores a
 * WxPaySession as the current session and in a map keyed by prepay id. WXPayEntryActivity reads
 * both the current session and the map to route responses, and endSession removes a finished
 * session from them. The manager is a lazily created singleton, and each session is given that
 * same instance.
 */
package g.channel.t;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public final class WxSessionManager extends SessionManager {
    private static WxSessionManager instance;

    /**
     * Created on the first call; every later call returns the same instance.
     */
    public static WxSessionManager inst() {
        if (instance == null) {
            instance = new WxSessionManager();
        }

        return instance;
    }

    /**
     * Keyed by prepay id; a second session with the same prepay id replaces the first entry.
     */
    private Map<String, PaySession> sessions = new HashMap<>();

    @Override
    public PaySession newSession(Activity activity, String appId, String wxPayParams, PayCallback callback)
            throws WxNotInstalledException, WxUnsupportedException {
        // Cleared first so that a null request or a thrown exception leaves no current session
        // behind.
        super.currentSession = null;
        IWXAPI api = createApi(activity, appId);
        if (api != null) {
            api.registerApp(appId);
        }
        return createWxSession(api, PayRequest.parse(wxPayParams), callback);
    }

    private PaySession createWxSession(IWXAPI api, PayRequest request, PayCallback callback)
            throws WxNotInstalledException, WxUnsupportedException {
        super.currentSession = null;
        // A null parsed request returns null without throwing, so the launcher starts nothing and
        // shows no error.
        if (request == null) {
            return super.currentSession;
        }
        // The type check comes before the install check, so an unsupported type is reported even
        // when WeChat is missing.
        if (request.type != 1) {
            throw new WxUnsupportedException();
        }
        // A null API, as produced for an empty app id, is reported as not installed.
        if (api == null || !api.isWXAppInstalled()) {
            throw new WxNotInstalledException();
        }
        super.currentSession = new WxPaySession(api, request, callback, inst());
        sessions.put(request.prepayId, super.currentSession);

        return super.currentSession;
    }

    private IWXAPI createApi(Context context, String appId) {
        IWXAPI api = null;
        // Uses the application context so the API does not hold the Activity; the last argument
        // asks the SDK to check the app signature.
        if (!TextUtils.isEmpty(appId)) {
            api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        }

        return api;
    }

    public PaySession getWxSession(String prepayId) {
        return sessions.get(prepayId);
    }

    @Override
    public void endSession(PaySession session) {
        // Clears the current session only when that same session ends, so ending an older session
        // leaves a newer current one in place.
        if (session == super.currentSession) {
            super.currentSession = null;
        }

        if (session instanceof WxPaySession) {
            String prePayId = ((WxPaySession) session).getPrePayId();
            // Removes whichever session is mapped under this prepay id.
            sessions.remove(prePayId);
        }
    }
}
