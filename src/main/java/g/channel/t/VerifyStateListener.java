/*
 * Empty marker interface; nothing to implement beyond the type itself.
 */
package g.channel.t;

public interface VerifyStateListener {
}
