package g.channel.t;

/**
 * The common type of every service that ServiceLocator hands out.
 */
public interface BaseService {
}
