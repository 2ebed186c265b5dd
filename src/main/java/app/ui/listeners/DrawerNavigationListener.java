/*
 * Handles taps in the dashboard's navigation drawer. Each known menu item starts a screen, runs a
 * dashboard action or opens a web page, and the method returns true for every handled item. Most
 * cases close the drawer themselves. The two cases that set a link string break to shared code
 * below, which opens the link if it is not empty and then closes the drawer. Quality settings and
 * support return without closing it.
 */
package app.ui.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.text.TextUtils;
import android.view.MenuItem;

import com.gartaren.remotrcloud.activities.AboutActivity;
import com.gartaren.remotrcloud.activities.DashboardActivity;
import com.gartaren.remotrcloud.activities.InfoPopupActivity;
import com.gartaren.remotrcloud.activities.PingTestActivity;
import com.gartaren.remotrcloud.activities.QualitySettingsActivity;
import com.gartaren.remotrcloud.activities.ShowMoreActivity;

import id.skyegrid.skyegrid.R;

public class DrawerNavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final DashboardActivity owner;

    public DrawerNavigationListener(DashboardActivity dashboardActivity) {
        this.owner = dashboardActivity;
    }

    @Override // android.support.design.widget.NavigationView.OnNavigationItemSelectedListener
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        String str;
        // Menu ids come from R.id; a new drawer item needs a case here, or it falls to default and
        // is reported as not handled.
        switch (menuItem.getItemId()) {
            case R.id.about:
                this.owner.startActivity(new Intent(this.owner, AboutActivity.class));
                this.owner.drawerLayout.closeDrawer(this.owner.drawerList);
                return true;
            case R.id.account:
                DashboardActivity.openAccount(this.owner);
                this.owner.drawerLayout.closeDrawer(this.owner.drawerList);
                return true;
            case R.id.app_for_pc:
                // The popup title is formatted with the app name, the message is formatted with a
                // download link, and the last argument is null.
                InfoPopupActivity.launch(this.owner, this.owner.getString(R.string.app_for_pc, this.owner.getString(R.string.app_name)), this.owner.getString(R.string.app_for_pc_message, "https://cloudgaming.example?utm_source=client_android&utm_campaign=internal&utm_medium=link"), R.drawable.windows_app, null);
                this.owner.drawerLayout.closeDrawer(this.owner.drawerList);
                return true;
            case R.id.blog:
                // Only sets the link and breaks to the shared code below, while the other cases
                // return directly.
                str = "";
                break;
            case R.id.browse_all:
                Intent intent = new Intent(this.owner, ShowMoreActivity.class);
                intent.putExtra("Mode", ShowMoreActivity.Mode.ALL);
                this.owner.startActivity(intent);
                this.owner.drawerLayout.closeDrawer(this.owner.drawerList);
                return true;
            case R.id.discord:
                str = "";
                break;
            case R.id.impressum:
                try {
                    // A device with no handler for the link raises ActivityNotFoundException; the
                    // exception is swallowed so the drawer still closes.
                    this.owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://www.operator.example/start/impressum")));
                } catch (ActivityNotFoundException unused) {
                }
                this.owner.drawerLayout.closeDrawer(this.owner.drawerList);
                return true;
            case R.id.log_in:
                DashboardActivity.openWelcome(this.owner);
                this.owner.drawerLayout.closeDrawer(this.owner.drawerList);
                return true;
            case R.id.log_out:
                DashboardActivity.logout(this.owner);
                this.owner.drawerLayout.closeDrawer(this.owner.drawerList);
                return true;
            case R.id.ping_test:
                this.owner.startActivity(new Intent(this.owner, PingTestActivity.class));
                this.owner.drawerLayout.closeDrawer(this.owner.drawerList);
                return true;
            // Returns without closing the drawer, so the drawer is still open behind the new
            // screen.
            case R.id.quality_settings:
                this.owner.startActivity(new Intent(this.owner, QualitySettingsActivity.class));
                return true;
            case R.id.support:
                this.owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://cloudgaming.example/faq")));
                return true;
            default:
                // Returning false tells NavigationView the item was not handled, so it is not
                // marked as selected.
                return false;
        }
        // An empty link is skipped, and a missing handler is ignored in the same way as in the
        // impressum case.
        if (!TextUtils.isEmpty(str)) {
            try {
                this.owner.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
            } catch (ActivityNotFoundException unused2) {
            }
        }
        this.owner.drawerLayout.closeDrawer(this.owner.drawerList);
        return true;
    }
}
