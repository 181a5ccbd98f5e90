/*
 * Declares a fingerprint verification service: setup with an SDK app id and four listeners, a
 * per-uid local enable check, start, stop and release, plus back-press handling.
 */
package g.channel.t;

import android.content.Context;

public interface FingerprintService extends BaseService {

    void initVerifyComponents(Context context, int fingerprintVerifySdkAppId, VerifyListener verifyListener, VerifyStateListener stateListener, VerifyResultListener resultListener, VerifyErrorListener errorListener);

    boolean isLocalEnableFingerprint(Context context, String uid, boolean bool);

    void start(int cxt, int sourceAuthFingerprint, int verifyFingerprint, boolean authFingerprint);

    boolean onBackPressed();

    void stop();

    void release();
}
