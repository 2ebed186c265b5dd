/*
 * Handles the outcome of verifying an already owned subscription found by PurchaseHistoryHandler.
 * Cancelled and complete both restore the loading view's content and show the stored price;
 * account info is forwarded and then restores the content; started and error are forwarded to the
 * manager's listener unchanged.
 */
package app.billing2;

import com.gartaren.remotrcloud.models.AccountInfoResponseModel;

public class PurchaseFlowListener implements SubscriptionManager.SubscriptionListener {
    public final PurchaseHistoryHandler handler;

    public PurchaseFlowListener(PurchaseHistoryHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onPurchaseStarted() {
        handler.manager.listener.onPurchaseStarted();
    }

    @Override
    public void onPurchaseCancelled() {
        // The destroyed check guards only the view; showPrice below runs either way.
        if (!handler.manager.isDestroyed()) {
            handler.manager.loadingView.showContent();
        }
        handler.manager.showPrice(handler.manager.price);
    }

    @Override
    public void onAccountInfo(AccountInfoResponseModel model) {
        handler.manager.listener.onAccountInfo(model);
        if (!handler.manager.isDestroyed()) {
            handler.manager.loadingView.showContent();
        }
    }

    @Override
    public void onError(int errorCode) {
        handler.manager.listener.onError(errorCode);
    }

    @Override
    public void onComplete() {
        if (!handler.manager.isDestroyed()) {
            handler.manager.loadingView.showContent();
        }
        handler.manager.showPrice(handler.manager.price);
    }
}
