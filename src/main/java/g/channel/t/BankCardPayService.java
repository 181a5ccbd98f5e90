/*
 * Empty CashierService subtype; the dispatcher routes payment type 2 here.
 */
package g.channel.t;

public interface BankCardPayService extends CashierService {
}
