/*
 * Shows a web page inside the app, with an up arrow and back navigation through the page. onCreate
 * reads the extras TITLE, PARAMETER_URL and PARAMETER_BLOCK_HORIZONTAL_SCROLLING, sets up the
 * toolbar and the WebView, and then loads the URL. The up arrow and the back key both go through
 * onBackPressed, which walks the WebView's history before it closes the screen. The ButterKnife
 * binding made in onCreate is released in onDestroy.
 */
package com.gartaren.remotrcloud.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.ui.listeners.BaseCloudActivity;
import app.ui.listeners.WebPageChromeClient;
import app.ui.listeners.WebPageTouchListener;

import id.skyegrid.skyegrid.R;

/**
 * Shows the page of PARAMETER_URL in the app, titled TITLE. Horizontal scrolling is blocked unless
 * PARAMETER_BLOCK_HORIZONTAL_SCROLLING is false.
 */
public class WebPageActivity extends BaseCloudActivity {

    public ProgressBar progressBar;
    public ProgressBar loading;
    public WebView webView;

    /** X of the last touch-down, kept by WebPageTouchListener to pin moves to that column. */
    public float progressScale;

    public Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        unbinder = ButterKnife.bind(this);

        setSupportActionBar((Toolbar) findViewById(R.id.web_toolbar));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the title and up arrow are then skipped, and the
        // page still loads.
        if (actionBar != null) {
            actionBar.setTitle(getIntent().getStringExtra("TITLE"));
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // going to another app.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebPageChromeClient(this));
        // The extra defaults to true, so the touch listener is installed unless the caller passes
        // false.
        if (getIntent().getBooleanExtra("PARAMETER_BLOCK_HORIZONTAL_SCROLLING", true)) {
            webView.setOnTouchListener(new WebPageTouchListener(this));
        }
        webView.loadUrl(getIntent().getStringExtra("PARAMETER_URL"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
