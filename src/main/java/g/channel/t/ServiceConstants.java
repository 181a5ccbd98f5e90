/*
 * Holds fixed string constants naming an annotation type, a package, and an index class name
 * together with its suffix.
 */
package g.channel.t;

public class ServiceConstants {

    public static final String CJPAY_SERVICE_SUFFIX = "$$CJPayService$$Index";

    public static final String ANNOTATION_TYPES = "com.android.ttcjpaysdk.base.service.annotation.CJPayService";

    public static final String CJPAY_SERVICE_PACKAGENAME = "com.android.ttcjpaysdk.base.service";

    public static final String CJPAY_SERVICE_CLASSNAME = "CJPayService$$Index";

}
