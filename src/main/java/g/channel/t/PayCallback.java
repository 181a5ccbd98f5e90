package g.channel.t;

public interface PayCallback {

    /**
     * code is 0 for paid, 1 for failed and 2 for cancelled; rawCode is the channel's own code.
     */
    void onPayResult(int code, String rawCode);
}
