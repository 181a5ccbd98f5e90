package g.channel.t;

import java.util.Map;

public class ServiceProvider {

    /**
     * Fills the map through ServiceInitializer on first use, then returns what is registered for
     * clazz, or null.
     */
    @SuppressWarnings("unchecked")
    public static BaseService getCJPayService(Map<Class, BaseService> services, Class clazz) {
        if (services.isEmpty()) {
            ServiceInitializer.initService((Map) services);
        }
        return services.get(clazz);
    }
}
