/*
 * Entry screen that offers login or registration, each started for a result, and closes itself as
 * soon as either one returns. onCreate binds views, loads the how_it_works drawable into jinx and
 * injects members through the app component. The click listeners that lead to login, register and
 * back are attached by the view binding, and onDestroy releases that binding.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import app.ui.listeners.BaseCloudActivity;
import app.di.DaggerAppComponent;

import id.skyegrid.skyegrid.R;

public class WelcomeActivity extends BaseCloudActivity {

  public ImageView jinx;

  public TextView signUp;

  public Unbinder unbinder;

  public void login() {
    startActivityForResult(new Intent(WelcomeActivity.this, LoginActivity.class), 2);
  }

  public void register() {
    startActivityForResult(new Intent(WelcomeActivity.this, RegisterActivity.class), 2);
  }

  public void back() {
    finish();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Login and register both use request code 2; codes 1 and 100 are accepted as well, and any of
    // the three ends this screen whatever the result.
    if (requestCode == 2
        || requestCode == 1
        || requestCode == 100) {
      if (resultCode == RESULT_OK) {
        // On success two static flags on other activities are raised and RESULT_OK goes back to
        // this activity's caller; a result other than OK or CANCELED sets no result before finish.
        DashboardActivity.needsReload = true;
        ShowMoreActivity.shouldRefreshOnResume = true;
        setResult(RESULT_OK);
        overridePendingTransition(R.anim.fade_up_in, R.anim.push_up_out);
      } else if (resultCode == RESULT_CANCELED) {
        setResult(RESULT_CANCELED);
      }
      finish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welcome);

    // Must run before the Glide call, since jinx stays null until the binding fills it.
    unbinder = ButterKnife.bind(this);

    Glide
        .with(this)
        .load(R.drawable.how_it_works)
        .into(jinx);

    DaggerAppComponent appComponent = (DaggerAppComponent) getAppComponent();
    appComponent.welcomeInjector.injectMembers(this);
  }

  @Override
  public void onDestroy() {
    // Unbind before super.onDestroy; calling unbind a second time throws.
    unbinder.unbind();
    super.onDestroy();
  }
}
