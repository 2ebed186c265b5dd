/*
 * Marker type with no methods; QueryPurchasesTask casts it to PurchaseHistoryHandler to deliver
 * results.
 */
package app.billing2;

public interface PurchasesCallback {
}
