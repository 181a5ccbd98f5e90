package g.channel.t;

/**
 * Sends one request and hands the channel's answer, with the caller's callback, to onPayResponse.
 */
public abstract class AbstractPaySession implements PaySession {
    protected PayRequest request;
    private PayCallback callback;

    public AbstractPaySession(PayRequest request, PayCallback callback, SessionManager sessionManager) {
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void start() {
        sendPayRequest();
    }

    @Override
    public void notifyResult(String info) {
        onPayResponse(info, callback);
    }

    protected abstract void sendPayRequest();

    protected abstract void onPayResponse(String info, PayCallback callback);
}
