/*
 * Web chrome client that mirrors page load progress, 0 to 100, into the login activity's progress
 * bar. The bar is made visible when loading runs while it is hidden, updated on each callback, and
 * hidden again at 100. Nothing happens while the activity has no bar.
 */
package app.ui.listeners;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.gartaren.remotrcloud.activities.SteamLoginActivity;

public class SteamLoginChromeClient extends WebChromeClient {
    public final SteamLoginActivity activity;

    public SteamLoginChromeClient(SteamLoginActivity steamLoginActivity) {
        this.activity = steamLoginActivity;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {
        ProgressBar progressBar = this.activity.loading;
        if (progressBar != null) {
            // For example, 30 makes a hidden bar visible and sets it to 30, while 100 sets 100 and
            // then hides the bar.
            if (i < 100 && progressBar.getVisibility() == View.GONE) {
                this.activity.loading.setVisibility(View.VISIBLE);
            }
            this.activity.loading.setProgress(i);
            if (i == 100) {
                this.activity.loading.setVisibility(View.GONE);
            }
        }
    }
}
