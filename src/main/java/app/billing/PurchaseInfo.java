/*
 * Mutable holder of a purchase's identifiers, token, renewal flag and quantity.
 */
package app.billing;

public class PurchaseInfo {
    public String orderId;
    public String packageName;
    public String productId;

    public String purchaseToken;

    public boolean autoRenewing;

    /**
     * Defaults to zero unless assigned.
     */
    public int quantity = 0;

    public boolean isAutoRenewing() {
        return autoRenewing;
    }
}
