/*
 * Screen that shows the about layout and binds its views with ButterKnife. Its bound licenses
 * button calls openThirdPartyLicenses, which opens a dialog with the licenses text and an OK
 * button that only dismisses it.
 */
package com.gartaren.remotrcloud.activities;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.listeners.BaseCloudActivity;

import id.skyegrid.skyegrid.R;

/**
 * App name, version and the third-party licenses.
 */
public class AboutActivity extends BaseCloudActivity {

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // The unbinder is kept so that onDestroy can release the bindings.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second unbind throws, so this call must stay in onDestroy and nowhere else.
        unbinder.unbind();
    }

    /**
     * Passing null as the button listener makes OK simply close the dialog.
     */
    public void openThirdPartyLicenses() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.third_party_licenses)
                .setMessage(R.string.third_party_licenses_text)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
