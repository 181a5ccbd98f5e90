package g.channel.t;

import android.content.Context;

/**
 * Extends BaseService, so an implementation fits the same Class-keyed service maps that
 * ServiceLocator keeps.
 */
public interface FingerprintService extends BaseService {

    void initVerifyComponents(Context context, int fingerprint_verify_sdk_app_id, VerifyListener init_verify_components, VerifyStateListener commitVerifyInfo, VerifyResultListener queryFingerprintVerifyStatus, VerifyErrorListener turnOnOffFingerprintPayment);

    boolean isLocalEnableFingerprint(Context context, String must_uid, boolean bool);

    void start(int cxt, int SourceAuthFingerprint, int VerifyFingerprint, boolean authfingerprint);

    boolean onBackPressed();

    void stop();

    void release();
}
