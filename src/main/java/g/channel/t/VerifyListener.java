/*
 * Empty marker interface; it declares no methods of its own.
 */
package g.channel.t;

public interface VerifyListener {
}
