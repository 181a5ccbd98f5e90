/*
 * Checked exception without a message, also declared by SessionManager.newSession.
 */
package g.channel.t;

public class WxUnsupportedException extends Exception {
}
