/*
 * Provides one shared instance. Its getIService passes the instance's own service map and the
 * requested class to ServiceProvider.getCJPayService and casts the result to the caller's type.
 */
package g.channel.t;

import java.util.HashMap;
import java.util.Map;

public class ServiceLocator {

    private static ServiceLocator instance;

    private Map<Class, BaseService> services = new HashMap<>();

    /**
     * Creates the instance under the class lock on the first call and returns the same one
     * afterwards.
     */
    public static ServiceLocator getInstance() {
        if (instance == null) {
            synchronized (ServiceLocator.class) {
                if (instance == null) {
                    instance = new ServiceLocator();
                }
            }
        }

        return instance;
    }

    private ServiceLocator() {
    }

    /**
     * The cast is unchecked, so a mismatched type fails with ClassCastException where the caller
     * assigns the result.
     */
    public <T extends BaseService> T getIService(Class clazz) {
        return (T) ServiceProvider.getCJPayService(services, clazz);
    }

    private BaseService loadService(String clazzName) {
        BaseService service = null;
        try {
            Class clazz = Class.forName(clazzName);
            service = (BaseService) clazz.newInstance();
        } catch (Exception e) {
        }
        return service;
    }
}
