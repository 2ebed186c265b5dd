/*
 * Connects OnboardingActivity's pager, indicator and two buttons to the views in its layout, and
 * installs click listeners built from this binding and the activity on both buttons. unbind nulls
 * those fields and removes both listeners.
 */
package com.gartaren.remotrcloud.activities;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import app.ui.listeners.OnboardingBackClickListener;
import app.ui.listeners.OnboardingNextClickListener;

import id.skyegrid.skyegrid.R;

public class OnboardingActivity_ViewBinding implements Unbinder {
    public OnboardingActivity target;

    public View backButtonView;
    public View nextButtonView;

    /**
     * Each lookup throws when its id is missing or the view has the wrong type, so a layout
     * lacking one of the four views fails at bind time.
     */
    public OnboardingActivity_ViewBinding(OnboardingActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_pager, "field 'viewPager'", ViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.onboarding_indicator, "field 'indicator'", TabLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.back_button, "field 'back' and method 'onBack'");
            target.back = Utils.castView(view, R.id.back_button, "field 'back'", Button.class);
            // The raw views are kept so unbind can remove their listeners after the activity's
            // fields are cleared.
            backButtonView = view;
            view.setOnClickListener(new OnboardingBackClickListener(this, target));

        view = Utils.findRequiredView(source, R.id.button_next, "field 'next' and method 'onNext'");
            target.next = Utils.castView(view, R.id.button_next, "field 'next'", Button.class);
            nextButtonView = view;
            view.setOnClickListener(new OnboardingNextClickListener(this, target));
    }

    @Override
    public void unbind() {
        OnboardingActivity target = this.target;
        // The target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.indicator = null;
        target.back = null;
        target.next = null;

        // Clearing the click listeners drops their references to this binding and the activity
        // from the button views.
        backButtonView.setOnClickListener(null);
            backButtonView = null;

        nextButtonView.setOnClickListener(null);
            nextButtonView = null;
    }
}
