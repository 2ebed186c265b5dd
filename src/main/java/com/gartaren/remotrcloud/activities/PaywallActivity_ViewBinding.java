/*
 * Looks up the paywall screen's views inside a root view and stores them in the activity's fields,
 * then attaches click listeners to two subscribe buttons and two back buttons. The constructor
 * does all binding in one pass, and unbind undoes it: it nulls each activity field, detaches each
 * listener and drops the views held here. The four View fields exist so unbind can still reach the
 * clicked views. The two back buttons are kept only in this binding and never on the activity. A
 * binding may be unbound once.
 */
package com.gartaren.remotrcloud.activities;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.ui.listeners.PaywallSubscribeClickListener;
import app.ui.listeners.PaywallSubscribeButtonListener;
import app.ui.listeners.PaywallBackClickListener;
import app.ui.listeners.PaywallBackButtonListener;

import id.skyegrid.skyegrid.R;

public class PaywallActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind. A null value marks the binding as already
     * released.
     */
    public PaywallActivity target;
    public View subscribeTopView;
    public View subscribeBotView;
    public View backButtonView;
    public View errorBackButtonView;

    public PaywallActivity_ViewBinding(final PaywallActivity target, View source) {
        this.target = target;

        View view;
        target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progressLayout'", FrameLayout.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.priceBig = Utils.findRequiredViewAsType(source, R.id.price_big, "field 'priceBig'", TextView.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
        target.loadingBottom = Utils.findRequiredViewAsType(source, R.id.loading_bottom, "field 'loadingBottom'", ProgressBar.class);
        // A clickable view is fetched untyped first so the same View can be cast for the activity
        // field, kept here for unbind and given a listener. If the id is absent, the description
        // string is used in the failure message.
        view = Utils.findRequiredView(source, R.id.trial_subscribe_now_top, "field 'subscribeTop' and method 'onSubscribeClicked'");
        target.subscribeTop = Utils.castView(view, R.id.trial_subscribe_now_top, "field 'subscribeTop'", Button.class);
        subscribeTopView = view;
        // Each listener is built with both this binding and the activity.
        view.setOnClickListener(new PaywallSubscribeClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.trial_subscribe_now_bot, "field 'subscribeBot' and method 'onSubscribeClicked'");
        target.subscribeBot = Utils.castView(view, R.id.trial_subscribe_now_bot, "field 'subscribeBot'", Button.class);
        subscribeBotView = view;
        view.setOnClickListener(new PaywallSubscribeButtonListener(this, target));
        target.errorRefreshLayout = Utils.findRequiredViewAsType(source, R.id.error_refresh_layout, "field 'errorRefreshLayout'", FrameLayout.class);
        target.contentView = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'contentView'", ScrollView.class);
        // The back buttons get no activity field. Only this binding keeps a reference, so unbind
        // can detach their listeners.
        view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackPressed'");
        backButtonView = view;
        view.setOnClickListener(new PaywallBackClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.error_back_button, "method 'onBackPressed'");
        errorBackButtonView = view;
        view.setOnClickListener(new PaywallBackButtonListener(this, target));
    }

    @Override
    public void unbind() {
        PaywallActivity target = this.target;
        // A second call finds target already null and throws, rather than calling
        // setOnClickListener on views already set to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first so any later unbind takes the throwing branch.
            this.target = null;
            target.progressLayout = null;
            target.price = null;
            target.priceBig = null;
            target.loading = null;
            target.loadingBottom = null;
            target.subscribeTop = null;
            target.subscribeBot = null;
            target.errorRefreshLayout = null;
            target.contentView = null;
            // Listeners are detached before the view references are dropped, so the views no
            // longer point back at this binding or the activity.
            subscribeTopView.setOnClickListener(null);
            subscribeTopView = null;
            subscribeBotView.setOnClickListener(null);
            subscribeBotView = null;
            backButtonView.setOnClickListener(null);
            backButtonView = null;
            errorBackButtonView.setOnClickListener(null);
            errorBackButtonView = null;
        }
    }
}
