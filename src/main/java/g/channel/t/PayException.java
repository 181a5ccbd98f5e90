package g.channel.t;

/**
 * A payment error that carries the string resource describing it.
 */
public class PayException extends RuntimeException {
    private final int errResId;

    public PayException(int errResId) {
        this.errResId = errResId;
    }

    public int getErrResId() {
        return errResId;
    }
}
