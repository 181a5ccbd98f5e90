/*
 * Checked exception without a message, declared by SessionManager.newSession.
 */
package g.channel.t;

public class WxNotInstalledException extends Exception {
}
