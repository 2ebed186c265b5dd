/*
 * Forwards each subscription event to the manager's own listener, first showing a dialog on three
 * of them: onPurchaseCancelled and onComplete both show the fraud verification message with a
 * support contact, and onAccountInfo shows the purchase-completed message. onPurchaseStarted and
 * onError are passed on with no dialog.
 */
package app.billing2;

import com.gartaren.remotrcloud.models.AccountInfoResponseModel;

import id.skyegrid.skyegrid.R;

public class FraudAwareListener implements SubscriptionManager.SubscriptionListener {
    public final SubscriptionManager manager;

    public FraudAwareListener(SubscriptionManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchaseStarted() {
        manager.listener.onPurchaseStarted();
    }

    @Override
    public void onPurchaseCancelled() {
        // The same message as onComplete; the second argument fills the format argument of the
        // string resource.
        manager.showErrorDialog(manager.context.getString(
                R.string.purchase_verification_error_fraud,
                "support@service.example"));
        manager.listener.onPurchaseCancelled();
    }

    @Override
    public void onAccountInfo(AccountInfoResponseModel model) {
        manager.showErrorDialog(manager.context.getString(R.string.purchase_completed));
        manager.listener.onAccountInfo(model);
    }

    @Override
    public void onError(int errorCode) {
        manager.listener.onError(errorCode);
    }

    @Override
    public void onComplete() {
        manager.showErrorDialog(manager.context.getString(
                R.string.purchase_verification_error_fraud,
                "support@service.example"));
        manager.listener.onComplete();
    }
}
