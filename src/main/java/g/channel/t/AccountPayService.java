/*
 * Empty CashierService subtype; the dispatcher routes payment type 1 here.
 */
package g.channel.t;

public interface AccountPayService extends CashierService {
}
