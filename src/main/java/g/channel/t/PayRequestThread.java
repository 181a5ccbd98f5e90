package g.channel.t;

/**
 * The thread a session sends its request on.
 */
public class PayRequestThread extends Thread {
}
