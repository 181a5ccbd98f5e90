/*
 * Empty marker interface that declares no methods at all.
 */
package g.channel.t;

public interface VerifyErrorListener {
}
