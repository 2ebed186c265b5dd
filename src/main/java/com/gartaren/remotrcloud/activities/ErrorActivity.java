/*
 * Shows an error screen with a title and a message passed as intent extras, plus a back button
 * that closes it. Callers start it through launch, which writes the same extra keys that onCreate
 * reads.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.ErrorActivityCloseListener;

import id.skyegrid.skyegrid.R;

public class ErrorActivity extends BaseCloudActivity {

    public static void launch(Context context, String title, String msg) {

        // The keys "error_label" and "error_msg" must match the ones read in onCreate; the
        // activity is started from whatever context is passed in.
        final Intent intent = new Intent(context, ErrorActivity.class);
        intent.putExtra("error_label", title);
        intent.putExtra("error_msg", msg);
        context.startActivity(intent);

    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_error);

        // Both texts come only from the launching intent; nothing else sets them.
        final String errorMessage = getIntent().getStringExtra("error_msg");
        final String errorTitle = getIntent().getStringExtra("error_label");

        ((TextView)findViewById(R.id.error_message)).setText(errorMessage);
        ((TextView)findViewById(R.id.error_label)).setText(errorTitle);

        ((ImageButton)findViewById(R.id.back_button)).setOnClickListener(new ErrorActivityCloseListener(this));

    }

}
