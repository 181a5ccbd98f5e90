/*
 * Stand-in for BankCardPayService: its payment server can't be had here, so it answers unpaid.
 */
package g.channel.t.standin;

import g.channel.t.BankCardPayService;

public class BankCardPayStandIn extends UnpaidPayStandIn implements BankCardPayService {

    public BankCardPayStandIn() {
        super("BankCardPayService");
    }
}
