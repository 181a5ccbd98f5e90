/*
 * Fills a caller-supplied map with four payment services. Each service is created by reflection
 * from a class name and keyed by its service interface.
 */
package g.channel.t;

import java.util.Map;

public class ServiceInitializer {

    /**
     * Registers each service under its interface's key. A failed load stores null there.
     */
    public static void initService(Map<Class, CashierService> services) {
        services.put(WxPayService.class, createService("com.android.ttcjpaysdk.base.wxpay.CJPayWXPaymentService"));
        services.put(AccountPayService.class, createService("g.channel.t.standin.AccountPayStandIn"));
        services.put(BankCardPayService.class, createService("g.channel.t.standin.BankCardPayStandIn"));
        services.put(QuickPayService.class, createService("g.channel.t.standin.QuickPayStandIn"));
    }

    /**
     * Uses Class.forName and the no-argument constructor. A missing class, a failing constructor
     * or a type that is not a CashierService is swallowed and yields null.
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
