/*
 * Shows the in-game onboarding popup. onCreate sets the layout, injects the onboarding preferences
 * and binds the views through ButterKnife, keeping the unbinder so onDestroy can release them. ok
 * records the onboarding as seen and then dismisses. dismiss hides the arrow, finishes the
 * activity and plays a dismiss animation.
 */
package com.gartaren.remotrcloud.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.listeners.BaseCloudActivity;
import app.di.DaggerAppComponent;
import app.streaming.session.InGameOnboardingPrefs;

import id.skyegrid.skyegrid.R;

import javax.inject.Inject;

public class PopupActivity extends BaseCloudActivity {

    @Inject public InGameOnboardingPrefs presenter;
    public ImageView arrow;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_ingame_onboarding);
        ((DaggerAppComponent) getAppComponent()).popupInjector.injectMembers(this);
        // Binding must follow setContentView, or the required views would not be found.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    public void ok() {
        presenter.markOnboardingSeen();
        dismiss();
    }

    public void dismiss() {
        arrow.setVisibility(View.GONE);
        finish();
        // Called right after finish. 0 means no enter animation for the screen underneath.
        overridePendingTransition(0, R.anim.popup_dismiss);
    }
}
