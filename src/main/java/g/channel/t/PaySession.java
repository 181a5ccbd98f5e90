/*
 * One payment: start sends the request, notifyResult passes back the answer.
 */
package g.channel.t;

public interface PaySession {

    void start();

    void notifyResult(String info);

    void release();
}
