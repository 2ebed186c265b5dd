/*
 * Marker type with no methods; FeatureCheckTask casts it to SubscriptionSupportListener to report
 * the result.
 */
package app.billing2;

public interface SupportCallback {
}
