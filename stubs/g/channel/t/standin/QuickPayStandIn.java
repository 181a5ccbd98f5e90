/*
 * Stand-in for QuickPayService: its payment server can't be had here, so it answers unpaid.
 */
package g.channel.t.standin;

import g.channel.t.QuickPayService;

public class QuickPayStandIn extends UnpaidPayStandIn implements QuickPayService {

    public QuickPayStandIn() {
        super("QuickPayService");
    }
}
