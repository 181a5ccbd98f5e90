/*
 * Stand-in for AccountPayService: its payment server can't be had here, so it answers unpaid.
 */
package g.channel.t.standin;

import g.channel.t.AccountPayService;

public class AccountPayStandIn extends UnpaidPayStandIn implements AccountPayService {

    public AccountPayStandIn() {
        super("AccountPayService");
    }
}
