/*
 * Empty CashierService subtype; the dispatcher routes payment type 3 here.
 */
package g.channel.t;

public interface QuickPayService extends CashierService {
}
