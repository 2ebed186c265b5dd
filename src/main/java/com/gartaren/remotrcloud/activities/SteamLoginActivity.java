/*
 * Signs in with a Steam account through OpenID in a WebView and returns the account's id to the
 * caller. onCreate starts the login page with realm and return_to both pointing at the app's host,
 * and sets the result to CANCELED by default. SteamWebViewClient watches each page start: when the
 * browser reaches that host carrying an "openid.identity" parameter, it stops loading, stores the
 * id in the "steam_id" extra, sets RESULT_OK and finishes. The page progress bar is shown while
 * navigation is in progress and hidden when a page finishes or becomes visible.
 */
package com.gartaren.remotrcloud.activities;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.support.graphics.drawable.VectorDrawableCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.listeners.SteamLoginChromeClient;

import id.skyegrid.skyegrid.R;

public class SteamLoginActivity extends AppCompatActivity {

    public ProgressBar progressBar;
    public WebView webView;
    public ProgressBar loading;

    /**
     * Replaced in onCreate by the R.string.host resource, before the login URL is built.
     */
    public String host = "cloudplay.example";
    public Unbinder unbinder;

    /**
     * Returns false from shouldOverrideUrlLoading, so every navigation stays inside the WebView;
     * the override only shows the progress bar.
     */
    private class SteamWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageCommitVisible(WebView view, String url) {
            super.onPageCommitVisible(view, url);
            if (progressBar != null) {
                progressBar.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The toolbar title tracks the URL that is currently loading.
            SteamLoginActivity.this.setTitle(url);

            // After sign-in Steam redirects to our host; the last segment of the claimed identity is the Steam id
            Uri uri = Uri.parse(url);
            // The host is compared in lowercase. Only a redirect back to the app's own host is
            // inspected; pages on other hosts load normally.
            if (uri.getAuthority().equals(host.toLowerCase())) {
                String claimedUri = uri.getQueryParameter("openid.identity");
                if (claimedUri != null) {
                    if (view != null) {
                        view.stopLoading();
                    }

                    // The id is the last path segment of the claimed identity, so
                    // ".../openid/id/12345" yields "12345".
                    String jUserSteamId64 = Uri.parse(claimedUri).getLastPathSegment();
                    SteamLoginActivity.this.getIntent().putExtra("steam_id", jUserSteamId64);
                    // Returns the activity's own intent as the result data, now carrying the
                    // "steam_id" extra.
                    setResult(Activity.RESULT_OK, getIntent());
                    SteamLoginActivity.this.finish();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_steam_login);

        unbinder = ButterKnife.bind(this);

        host = getString(R.string.host);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.link_steam_account);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Drawable backArrow = VectorDrawableCompat.create(getResources(), R.drawable.ic_back, getTheme());
        backArrow.setColorFilter(getResources().getColor(R.color.text_white), PorterDuff.Mode.SRC_ATOP);
        getSupportActionBar().setHomeAsUpIndicator(backArrow);

        loading.getProgressDrawable().setColorFilter(getResources().getColor(R.color.accent_gradient_end), PorterDuff.Mode.SRC_IN);
        ViewCompat.setElevation(loading, 100f);

        // CANCELED is the default, so leaving by back or by the home button reports no id; only
        // the redirect handler replaces it with OK.
        setResult(Activity.RESULT_CANCELED);

        webView.setWebViewClient(new SteamWebViewClient());
        webView.setWebChromeClient(new SteamLoginChromeClient(this));
        webView.setBackgroundColor(Color.TRANSPARENT);

        WebSettings webSettings = webView.getSettings();
        // Script, wide viewport and overview mode are turned on so the login page can render and
        // run in the WebView.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // realm and return_to both use the app's host, so after sign-in the browser is sent back
        // there, where onPageStarted catches it.
        webView.loadUrl("https://steamcommunity.com/openid/login?openid.claimed_id=http://specs.openid.net/auth/2" +
                ".0/identifier_select&openid.identity=http://specs.openid.net/auth/2.0/identifier_select&openid" +
                ".mode=checkid_setup" + "&openid.ns=http://specs.openid.net/auth/2.0&openid.realm=https://" +
                host + "&openid.return_to=https://" + host);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    public static String getHost(SteamLoginActivity activity) {
        return activity.host;
    }
}
