/*
 * Entry activity that copies its launching intent into a new intent for DashboardActivity, starts
 * the dashboard and finishes itself right away. All extras are passed on unchanged. When the
 * intent carries a data URI, two of its query parameters also become named extras, and the action,
 * the URI and the categories are forwarded too.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.android.volley.RequestQueue;
import com.gartaren.remotrcloud.activities.DashboardActivity;

import app.di.DaggerAppComponent;
import app.network.RequestFactory;

/**
 * The launcher: hands what it was opened with (a link to the app, or the extras of a notification
 * the system opened it for) on to the dashboard, then closes.
 */
public class DeepLinkLauncherActivity extends BaseCloudActivity {
    public RequestFactory gameRepository;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((DaggerAppComponent) getAppComponent()).dashboardInjector.injectMembers(this);

        Intent intent = getIntent();
        Intent dashboard = new Intent(this, DashboardActivity.class);
        // getExtras returns null when the intent has no extras, and in that case the copy is
        // skipped.
        if (intent.getExtras() != null) {
            dashboard.putExtras(intent.getExtras());
        }
        Uri link = intent.getData();
        if (link != null) {
            // A link's query carries a referral code and a login token; its path names a game,
            // which the dashboard opens from the link itself.
            putQueryExtra(dashboard, link, "ref", "REF_CODE");
            putQueryExtra(dashboard, link, "token", "AUTH_TOKEN");
            // Action and data are set only when there is a link, so an intent without a URI
            // reaches the dashboard with neither.
            dashboard.setAction(intent.getAction()).setData(link);
            // getCategories returns null when the intent has no categories.
            if (intent.getCategories() != null) {
                for (String category : intent.getCategories()) {
                    dashboard.addCategory(category);
                }
            }
        }
        startActivity(dashboard);
        // The activity finishes right after starting the dashboard, so going back from the
        // dashboard does not land here.
        finish();
    }

    /**
     * A missing parameter adds no extra at all rather than a null one. For example, a link whose
     * query is ref=abc with no token puts only REF_CODE.
     */
    private static void putQueryExtra(Intent target, Uri link, String parameter, String extra) {
        String value = link.getQueryParameter(parameter);
        if (value != null) {
            target.putExtra(extra, value);
        }
    }
}
