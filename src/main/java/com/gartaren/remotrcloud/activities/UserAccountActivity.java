/*
 * Loads the signed-in account's details and shows them, keeps the Steam link row in sync, and
 * turns button taps into dialogs, store and web pages, clipboard copies and logout. Every network
 * call goes through the shared request queue and is tagged with the activity's name, so onDestroy
 * can cancel any still in flight. Results arrive through listener objects that are given this
 * activity, and its public methods are the points they can call back into. StatusViewController
 * switches between progress, error and content, and its refresh callback reloads the account info.
 */
package com.gartaren.remotrcloud.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.RequestQueue;

import com.gartaren.remotrcloud.models.AccountInfoResponseModel;

import app.account.AccountManager;
import app.di.DaggerAppComponent;
import app.images.StatusViewController;
import app.network.RequestFactory;
import app.network.SteamRequestFactory;
import app.streaming.session.SteamAccountManager;
import app.tracking.api.EventTracker;
import app.tracking.impl.AnalyticsTracker;
import app.ui.listeners.AccountInfoListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.SteamPlayerResponseListener;
import app.ui.listeners.UserAccountConfirmListener;
import app.ui.listeners.UserAccountDialogConfirmListener;
import app.ui.listeners.UserAccountDismissListener;
import app.ui.listeners.UserAccountErrorCallback;
import app.ui.listeners.UserAccountRefreshClickListener;
import app.ui.listeners.UserAccountRequestErrorListener;
import app.ui.listeners.UserAccountSilentErrorListener;
import app.ui.listeners.UserAffiliateInfoListener;

import id.skyegrid.skyegrid.R;

import javax.inject.Inject;

/**
 * The account screen: account type and time left, the Steam link, the subscription, and the
 * account's web pages, password change, referral links and logout.
 */
public class UserAccountActivity extends ActionBarActivity implements SteamAccountManager.SteamLinkListener, StatusViewController.OnRefreshListener {
    @Inject public AccountManager userSession;
    @Inject public RequestQueue requestManager;
    @Inject public RequestFactory accountApi;
    @Inject public SteamRequestFactory steamLinkApi;
    @Inject public SteamAccountManager steamManager;
    @Inject public AnalyticsTracker analytics;
    @Inject public EventTracker eventTracker;

    public TextView accountType;
    public TextView steamName;
    public TextView linkSteamButton;
    public View subscribeButton;
    public View manageSubscription;
    public FrameLayout errorRefreshLayout;
    public View contentView;

    public StatusViewController viewState;
    public String affiliateId;

    @Override
    public int getContentView() {
        return R.layout.activity_user_account;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DaggerAppComponent) getAppComponent()).userAccountInjector.injectMembers(this);
        // The view fields handed to StatusViewController must already hold bound views here.
        // Because the listener is registered before the first load, a retry from the error state
        // reaches onRefresh.
        viewState = new StatusViewController(errorRefreshLayout, contentView, loading);
        viewState.listener = this;
        loadAccountInfo();
    }

    @Override
    public void onDestroy() {
        // Cancelling by the tag every add call uses keeps callbacks from reaching a destroyed
        // activity. The tag string must stay identical across all requests.
        requestManager.cancelAll("UserAccountActivity");
        super.onDestroy();
    }

    public StatusViewController getViewState() {
        return viewState;
    }

    public final void loadAccountInfo() {
        viewState.showProgress();
        requestManager.add(accountApi.getAccountInfo(new AccountInfoListener(this), new UserAccountRequestErrorListener(this))
                .setTag("UserAccountActivity"));
    }

    @Override
    public void onRefresh() {
        loadAccountInfo();
    }

    public void updateAccountInfoFor(AccountInfoResponseModel info) {
        // Expired takes precedence over trial when the label is chosen. A trial account with time
        // left and no subscription shows the trial text with that time and a visible subscribe
        // button. A paid, unexpired account shows the paid text and hides subscribe. An expired
        // account shows the expired text, and shows subscribe only when isSubscribed is false.
        boolean trial = info.getAccountType() == AccountManager.AccountType.TRIAL;
        if (info.isExpired()) {
            accountType.setText(R.string.account_type_expired);
        } else if (trial) {
            accountType.setText(getString(R.string.account_type_trial, info.getTimeLeft()));
        } else {
            accountType.setText(R.string.account_type_paid);
        }
        subscribeButton.setVisibility((trial || info.isExpired()) && !info.isSubscribed() ? View.VISIBLE : View.GONE);
        // The manage row and its click handler appear only for subscriptions bought through Google
        // Play; for any other kind the row is hidden.
        if (info.isSubscribedViaGooglePlay()) {
            manageSubscription.setVisibility(View.VISIBLE);
            manageSubscription.setOnClickListener(new UserAccountRefreshClickListener(this));
        } else {
            manageSubscription.setVisibility(View.GONE);
        }
    }

    /**
     * Static forwarder, so code that holds only the activity reference can trigger the refresh.
     */
    public static void refreshSteamLinkFor(UserAccountActivity activity) {
        activity.refreshSteamLinkFor();
    }

    /** Shows the link state; a linked account's persona name is fetched from Steam. */
    public void refreshSteamLinkFor() {
        if (userSession.hasSteamAccount()) {
            String steamId = userSession.getSteamId();
            // The generic linked text appears at once; only the player-summaries response can
            // replace it. The listener is given the Steam id the request was made for.
            steamName.setText(R.string.steam_account_linked);
            linkSteamButton.setText(R.string.unlink_steam_account);
            requestManager.add(steamLinkApi.getPlayerSummaries(steamId, new SteamPlayerResponseListener(this, steamId), new UserAccountErrorCallback(this))
                    .setTag("UserAccountActivity"));
        } else {
            steamName.setText(R.string.steam_account_not_linked);
            linkSteamButton.setText(R.string.link_steam_account);
        }
    }

    public void linkOrUnlinkSteamAccount() {
        // The dialog is created before its view so the button listeners can be handed the dialog
        // they belong to. A linked account gets the unlink confirmation; otherwise the link prompt
        // is shown.
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        View dialogView;
        if (userSession.hasSteamAccount()) {
            dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_unlink_steam, null);
            dialogView.findViewById(R.id.unlink_button).setOnClickListener(new UserAccountConfirmListener(this, dialog));
            dialogView.findViewById(R.id.cancel_button).setOnClickListener(new DialogDismissListener(this, dialog));
        } else {
            dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_link_steam, null);
            ((TextView) dialogView.findViewById(R.id.dialog_link_steam_message)).setText(R.string.link_steam_account_message);
            dialogView.findViewById(R.id.link_button).setOnClickListener(new UserAccountDialogConfirmListener(this, dialog));
            dialogView.findViewById(R.id.not_now_button).setOnClickListener(new UserAccountDismissListener(this, dialog));
        }
        dialog.setView(dialogView);
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded with this activity as both context and SteamLinkListener, so
        // the manager can report a completed link through onSteamLinked.
        steamManager.onActivityResult(this, this, requestCode, resultCode, data);
    }

    @Override
    public void onSteamLinked() {
        refreshSteamLinkFor();
    }

    public void logout() {
        // Storing null credentials clears the saved login. The dashboard's static reload flag is
        // raised before finishing, so it is already set when the dashboard is next used.
        userSession.storeCredentials(null, null);
        DashboardActivity.needsReload = true;
        Toast.makeText(this, R.string.logged_out_succesfully, Toast.LENGTH_SHORT).show();
        finish();
    }

    public void onSubscribeClicked() {
        startActivity(new Intent(this, PaywallActivity.class));
    }

    /** Opens the store's page of this app's subscription, where it can be changed or cancelled. */
    public void openSubscriptionsFor() {
        // The package name is appended so the store's subscription page refers to this app.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/account/subscriptions?sku=monthly_12&package=" + getPackageName())));
    }

    public void openAccountSettingsPage() {
        openWebPage(R.string.account_settings, "https://app.example/account?token=" + userSession.getAuthToken());
    }

    public void openAffiliatePage() {
        openWebPage(R.string.affiliate_program, "https://app.example/affiliate?token=" + userSession.getAuthToken());
    }

    /**
     * Shared by the account settings and affiliate pages. The extra keys are plain strings that
     * WebPageActivity has to read under exactly these names, and horizontal scrolling is left
     * unblocked.
     */
    public final void openWebPage(int titleId, String url) {
        Intent intent = new Intent(this, WebPageActivity.class);
        intent.putExtra("TITLE", getString(titleId));
        intent.putExtra("PARAMETER_URL", url);
        intent.putExtra("PARAMETER_BLOCK_HORIZONTAL_SCROLLING", false);
        startActivity(intent);
    }

    public void changePassword() {
        startActivity(new Intent(this, ChangePasswordActivity.class));
    }

    public void copyReflinks() {
        // Copying takes two steps. This call only requests the affiliate info, and
        // copyReflinksToClipboard builds the link from whatever affiliateId holds when it runs.
        requestManager.add(accountApi.getAffiliateInfo(new UserAffiliateInfoListener(this), new UserAccountSilentErrorListener(this))
                .setTag("UserAccountActivity"));
    }

    /**
     * Must run before copyReflinksToClipboard, because affiliateId starts out null and is set only
     * here.
     */
    public void setAffiliateIdFor(String affiliateId) {
        this.affiliateId = affiliateId;
    }

    /** The referral link opens the app (or its web page) with the referral code the launcher reads. */
    public void copyReflinksToClipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("reflink", "https://app.example/?ref=" + affiliateId));
        Toast.makeText(this, R.string.reflinks_copied, Toast.LENGTH_SHORT).show();
    }
}
