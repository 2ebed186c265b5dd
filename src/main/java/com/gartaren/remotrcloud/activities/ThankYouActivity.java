/*
 * Shows a thank-you screen with two exits. next returns RESULT_OK to the caller; subscribe opens
 * PaywallActivity and closes this screen. Both are wired to buttons by
 * ThankYouActivity_ViewBinding.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.listeners.BaseCloudActivity;

import id.skyegrid.skyegrid.R;

public class ThankYouActivity extends BaseCloudActivity {

    public Unbinder unbinder;

    public void next() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thank_you);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    /**
     * Sets no result before finishing, so the caller receives the Activity default,
     * RESULT_CANCELED, and not the OK that next sends.
     */
    public void subscribe() {
        startActivity(new Intent(ThankYouActivity.this, PaywallActivity.class));
        finish();
    }
}
