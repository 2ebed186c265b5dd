/*
 * Runs the subscription paywall: on start it checks connectivity and, when online, fetches account
 * info, whose handler stores the account type and trial time and then either loads subscriptions
 * or closes the screen. A StatusViewController switches among error, progress and content layouts
 * and calls onRefresh for retries. A SubscriptionManager is given the loading, price and button
 * views and reports purchase outcomes back to this activity as its listener. onCreate must finish
 * injection and binding before building these two; onDestroy marks the presenter destroyed and
 * ends its billing connection.
 */
package com.gartaren.remotrcloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gartaren.remotrcloud.models.AccountInfoResponseModel;

import com.android.billingclient.api.BillingClient;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.PaywallAccountInfoCallback;
import app.ui.listeners.PaywallRequestErrorListener;
import app.account.AccountManager;
import app.tracking.impl.AnalyticsTracker;
import app.network.RequestFactory;
import app.di.DaggerAppComponent;
import app.billing2.BillingManager;
import app.billing2.BillingProvider;
import app.billing2.SubscriptionManager;
import app.images.StatusViewController;
import app.connectivity.ConnectionUtils;

import id.skyegrid.skyegrid.R;

import javax.inject.Inject;

public class PaywallActivity extends BaseCloudActivity implements SubscriptionManager.SubscriptionListener, StatusViewController.OnRefreshListener {
    @Inject public AccountManager accountStore;
    @Inject public RequestFactory requestFactory;
    @Inject public RequestQueue requestQueue;

    @Inject public AnalyticsTracker analytics4;

    public TextView price;
    public TextView priceBig;
    public Button subscribeTop;
    public Button subscribeBot;
    public ProgressBar loading;
    public ProgressBar loadingBottom;

    public FrameLayout errorRefreshLayout;
    public ScrollView contentView;
    public FrameLayout progressLayout;

    public StatusViewController statusView;

    public SubscriptionManager paywallPresenter;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before injection and binding; ButterKnife.bind needs it to find the
        // views.
        setContentView(R.layout.activity_trial_expired);

        ((DaggerAppComponent) getAppComponent()).paywallInjector.injectMembers(this);

        unbinder = ButterKnife.bind(this);

        // The controller is built from three bound layouts, so it must come after
        // ButterKnife.bind.
        statusView = new StatusViewController(errorRefreshLayout, contentView, progressLayout);
        statusView.listener = this;

        // The presenter shares the request factory and queue used for account info here, and is
        // then handed the views for its loading, price and content states.
        paywallPresenter = new SubscriptionManager(this, accountStore, requestFactory, requestQueue);

        paywallPresenter.loadingViews.add(loading);
        paywallPresenter.loadingViews.add(loadingBottom);

        paywallPresenter.priceViews.add(price);
        paywallPresenter.priceViews.add(priceBig);

        paywallPresenter.contentViews.add(subscribeTop);
        paywallPresenter.contentViews.add(subscribeBot);

        paywallPresenter.loadingView = statusView;

        paywallPresenter.listener = this;
        // An offline start shows the connection error right away and skips the request; onRefresh
        // repeats the same check.
        if(!ConnectionUtils.isConnected(this))
            statusView.showError(getString(R.string.check_internet_connection));
        else
            fetchAccountInfo();

    }

    public final void fetchAccountInfo() {
        // Progress is shown first; the request is tagged "PaywallActivity" for cancelling by tag,
        // and its callback objects hold this activity.
        statusView.showProgress();

        Request sb = requestFactory.getAccountInfo(
            new PaywallAccountInfoCallback(this),
            new PaywallRequestErrorListener(this)
        );
        {
            sb.setTag("PaywallActivity");

            requestQueue.add(sb);
        }
    }

    @Override
    public void onDestroy() {
        SubscriptionManager presenter = paywallPresenter;
        presenter.destroyed = true;
        BillingProvider provider = presenter.billingProvider;
        if (provider != null) {
            // The provider is cast to BillingManager to reach its client; an
            // IllegalArgumentException from endConnection is swallowed so teardown still reaches
            // unbind and super.onDestroy.
            BillingClient client = ((BillingManager) provider).billingClient;
            if (client != null) {
                try {
                    client.endConnection();
                } catch (IllegalArgumentException e) {
                    // Ignore failures while closing the billing connection
                }
            }
        }
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while progress is shown
        if(progressLayout.getVisibility() != View.VISIBLE) {
            finish();
        }
    }

    public void onSubscribeClicked() {
        // The top button's alpha serves as its enabled state: only at exactly 1.0 does a tap track
        // the event and start a purchase, and any other alpha ignores the tap.
        if(subscribeTop.getAlpha() == 1.0f) {
            analytics4.trackEvent("subscribe_clicked_paywall");
            paywallPresenter.startPurchase();
        }
    }

    @Override
    public void onPurchaseStarted() {
        if(!isDestroyed()) {
            statusView.showError(getString(R.string.error_check_internet));
        }
    }

    @Override
    public void onPurchaseCancelled() {}

    @Override
    public void onComplete() {}

    @Override
    public void onError(int reason) {
        // The reason code is not used; every error shows the same retry-later message, and the
        // isDestroyed check keeps a late callback from touching views after teardown.
        if(!isDestroyed()) {
            statusView.showError(getString(R.string.try_again_later_long));
        }
    }

    public StatusViewController getStatusView() {
        return statusView;
    }

    /**
     * Static form of getStatusView for callers that hold the activity.
     */
    public static StatusViewController getStatusView(PaywallActivity activity) {
        return activity.statusView;
    }

    public static void handleAccountInfo(PaywallActivity activity, AccountInfoResponseModel accountInfo) {
        // The type and time left are stored before the branch, so the account store is updated on
        // both paths.
        activity.accountStore.setAccountType(accountInfo.getAccountType());
        activity.accountStore.setTrialTimeLeft(accountInfo.getTimeLeft());

        // An expired or trial account loads subscriptions and any other account closes the
        // paywall; a non-trial account that is not expired calls finish, while a trial with time
        // left still sees the offers.
        if (accountInfo.isExpired() || AccountManager.AccountType.TRIAL.equals(accountInfo.getAccountType()))
            activity.paywallPresenter.loadSubscriptions();
        else
            activity.finish();
    }

    @Override
    public void onAccountInfo(AccountInfoResponseModel accountInfo) {
        // Account info reported through the presenter closes the paywall unless it was already
        // destroyed.
        if(!isDestroyed()) {
            finish();
        }
    }

    @Override
    public void onRefresh() {
        if(!ConnectionUtils.isConnected(this))
            statusView.showError(getString(R.string.check_internet_connection));
        else
            fetchAccountInfo();
    }

    @Override
    public void onResume() {
        // Resuming offline shows the error, but coming back online does not refetch here; retrying
        // is left to onRefresh.
        if(!ConnectionUtils.isConnected(this)) {
            statusView.showError(getString(R.string.check_internet_connection));
        }
        super.onResume();
    }
}
