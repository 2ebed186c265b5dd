/*
 * Carries purchase details that are filled through setters and then serialised by Gson. Only
 * orderId, productId, purchaseToken, purchaseTime and sandbox have @SerializedName keys.
 * priceNormalized and currencyCode have none, so Gson writes them under their Java field names.
 */
package com.gartaren.remotrcloud.models;

import com.google.gson.annotations.SerializedName;

public class PurchaseRequestModel {

    @SerializedName("order_id")
    public String orderId;

    @SerializedName("product_id")
    public String productId;

    @SerializedName("purchase_token")
    public String purchaseToken;

    /**
     * A long, so large time values fit without truncation; it stays 0 if setPurchaseTime is never
     * called.
     */
    @SerializedName("purchase_time")
    public long purchaseTime;

    /**
     * Defaults to false when setSandbox is not called.
     */
    @SerializedName("sandbox")
    public boolean sandbox;

    /**
     * Has no annotation, so it is written under the key priceNormalized; it defaults to 0.0.
     */
    public double priceNormalized;

    public String currencyCode;

    /**
     * Leaves every string null and every number zero until the setters run.
     */
    public PurchaseRequestModel() {

    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public double getPriceNormalized() {
        return priceNormalized;
    }

    public String getProductId() {
        return productId;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isSandbox() {
        return sandbox;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPriceNormalized(double priceNormalized) {
        this.priceNormalized = priceNormalized;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPurchaseTime(long purchaseTime) {
        this.purchaseTime = purchaseTime;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public void setSandbox(boolean sandbox) {
        this.sandbox = sandbox;
    }
}
