/*
 * Shows a small popup without a title bar, with a title, message and image passed as intent
 * extras, optionally only until the user dismisses it once. launch checks a preference key before
 * starting the activity. Either dismiss handler stores that key as true and finishes, so later
 * launch calls with the same key do nothing.
 */
package com.gartaren.remotrcloud.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import id.skyegrid.skyegrid.R;

public class InfoPopupActivity extends AppCompatActivity {

    public TextView title;
    public TextView message;
    public ImageView image;

    public static void launch(Context context, String title, String message, int resId, String key)
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());

        // A null key always shows the popup; a key already present in preferences suppresses it,
        // because only the key's presence is checked, not its stored value.
        boolean displayOnce = key != null;
        boolean showAnyway = !displayOnce || !prefs.contains(key);

        if (showAnyway)
        {
            Intent intent = new Intent(context, InfoPopupActivity.class);
            intent.putExtra("TITLE_EXTRA", title);
            intent.putExtra("MESSAGE_EXTRA", message);
            intent.putExtra("IMAGE_EXTRA", resId);
            // The key travels with the intent so the dismiss handlers know which preference to
            // record.
            intent.putExtra("DISPLAY_ONCE_KEY", key);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_info_popup);
        ButterKnife.bind(this);

        if (this.getIntent() != null)
        {
            String titleExtra = this.getIntent().getStringExtra("TITLE_EXTRA");
            // Missing text extras leave the layout's own text in place; a missing image extra
            // falls back to a default drawable.
            if (titleExtra != null) this.title.setText(titleExtra);
            String messageExtra = this.getIntent().getStringExtra("MESSAGE_EXTRA");
            if (messageExtra != null) this.message.setText(messageExtra);
            this.image.setImageResource(this.getIntent().getIntExtra("IMAGE_EXTRA", R.drawable.windows_app));
        }
    }

    /**
     * Tapping the frame and tapping the button both mark a non-empty key as seen and close the
     * popup; apply writes the preference asynchronously.
     */
    public void onFrameClick() {
        String key = this.getIntent().getStringExtra("DISPLAY_ONCE_KEY");
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            prefs.edit()
                    .putBoolean(key, true)
                    .apply();
        }
        finish();
    }

    public void onButtonClick() {
        String key = this.getIntent().getStringExtra("DISPLAY_ONCE_KEY");
        if (!TextUtils.isEmpty(key)) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
            prefs.edit()
                    .putBoolean(key, true)
                    .apply();
        }
        finish();
    }

}
