package g.channel.t;

import java.util.Map;

public class ServiceInitializer {

    /**
     * Registers under the WxPayService key. A failed load stores null there.
     */
    public static void initService(Map<Class, CashierService> instance) {
        instance.put(WxPayService.class, createService("com.android.ttcjpaysdk.base.wxpay.CJPayWXPaymentService"));
    }

    /**
     * Needs a public no-argument constructor. Any reflection failure returns null.
     */
    private static CashierService createService(String className) {
        CashierService service = null;
        try {
            Class clazz = Class.forName(className);
            service = (CashierService) clazz.newInstance();
        } catch (Exception e) {
        }
        return service;
    }
}
