/*
 * Binds the account screen's views onto a UserAccountActivity, on top of the parent binding's
 * action-bar views. Each button gets a click listener that routes to the matching activity method.
 * Every view given a listener is also kept in a field of this binding, because unbind needs those
 * references to detach the listeners after the activity's own fields are nulled.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import app.ui.listeners.AffiliateClickListener;
import app.ui.listeners.ChangePasswordClickListener;
import app.ui.listeners.CopyReflinksClickListener;
import app.ui.listeners.UserAccountLinkClickListener;
import app.ui.listeners.UserAccountLogoutClickListener;
import app.ui.listeners.UserAccountSettingsClickListener;
import app.ui.listeners.UserAccountSubscribeClickListener;

import id.skyegrid.skyegrid.R;

/**
 * Binds the account screen's views on top of the action bar's and routes its buttons to the
 * activity.
 */
public class UserAccountActivity_ViewBinding extends ActionBarActivity_ViewBinding {
    public UserAccountActivity target;

    public View linkView;
    public View logoutView;
    public View settingsView;
    public View subscribeView;
    public View changePasswordView;
    public View affiliateView;
    public View copyReflinksView;

    public UserAccountActivity_ViewBinding(UserAccountActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        target.accountType = Utils.findRequiredViewAsType(source, R.id.account_type, "field 'accountType'", TextView.class);
        target.steamName = Utils.findRequiredViewAsType(source, R.id.steam_name, "field 'steamName'", TextView.class);
        target.manageSubscription = Utils.findRequiredView(source, R.id.manage_subscription, "field 'manageSubscription'");
        target.errorRefreshLayout = Utils.findRequiredViewAsType(source, R.id.error_refresh_layout, "field 'errorRefreshLayout'", FrameLayout.class);
        target.contentView = Utils.findRequiredView(source, R.id.content_view, "field 'contentView'");

        // The link button is both a field and a click target, so it is found once, cast to
        // TextView for the field and kept in linkView for unbinding. The subscribe button below
        // follows the same pattern without a cast.
        view = Utils.findRequiredView(source, R.id.link_steam_button, "field 'linkSteamButton' and method 'linkOrUnlinkSteamAccount'");
        target.linkSteamButton = Utils.castView(view, R.id.link_steam_button, "field 'linkSteamButton'", TextView.class);
        linkView = view;
        view.setOnClickListener(new UserAccountLinkClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.subscribe_button, "field 'subscribeButton' and method 'onSubscribeClicked'");
        target.subscribeButton = view;
        subscribeView = view;
        view.setOnClickListener(new UserAccountSubscribeClickListener(this, target));

        // Buttons bound only for their click have no activity field; this binding's field is the
        // only stored reference to them.
        view = Utils.findRequiredView(source, R.id.logout_button, "method 'logout'");
        logoutView = view;
        view.setOnClickListener(new UserAccountLogoutClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.account_settings_button, "method 'openAccountSettingsPage'");
        settingsView = view;
        view.setOnClickListener(new UserAccountSettingsClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.change_password_button, "method 'changePassword'");
        changePasswordView = view;
        view.setOnClickListener(new ChangePasswordClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.affiliate_button, "method 'openAffiliatePage'");
        affiliateView = view;
        view.setOnClickListener(new AffiliateClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.copy_reflinks_button, "method 'copyReflinks'");
        copyReflinksView = view;
        view.setOnClickListener(new CopyReflinksClickListener(this, target));
    }

    @Override
    public void unbind() {
        UserAccountActivity target = this.target;
        // Calling unbind twice throws here, before any field or the parent binding is touched.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.accountType = null;
        target.steamName = null;
        target.linkSteamButton = null;
        target.subscribeButton = null;
        target.manageSubscription = null;
        target.errorRefreshLayout = null;
        target.contentView = null;

        // All seven views are set in the constructor by a lookup that throws when a view is
        // absent, so none is null here. Listeners are detached before the references are dropped,
        // so the views no longer point back at the activity.
        for (View view : new View[]{linkView, logoutView, settingsView, subscribeView, changePasswordView, affiliateView, copyReflinksView}) {
            view.setOnClickListener(null);
        }
        linkView = null;
        logoutView = null;
        settingsView = null;
        subscribeView = null;
        changePasswordView = null;
        affiliateView = null;
        copyReflinksView = null;

        // The parent's views are released last, after this subclass has cleared everything it
        // bound.
        super.unbind();
    }
}
