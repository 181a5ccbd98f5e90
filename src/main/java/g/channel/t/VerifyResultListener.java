/*
 * Empty marker interface with no methods for implementers to supply.
 */
package g.channel.t;

public interface VerifyResultListener {
}
