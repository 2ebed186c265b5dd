/*
 * ActionBarDrawerToggle for the dashboard's drawer. After the base class has handled an open or a
 * close, it calls invalidateOptionsMenu on the owning dashboard so the options menu is built again
 * for the new drawer state.
 */
package app.ui.listeners;

import android.app.Activity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;

import com.gartaren.remotrcloud.activities.DashboardActivity;

/**
 * Drawer toggle of the dashboard: the options menu is rebuilt whenever the drawer opens or closes.
 */
public class DashboardDrawerToggle extends ActionBarDrawerToggle {
    public final DashboardActivity owner;

    public DashboardDrawerToggle(DashboardActivity owner, Activity activity, DrawerLayout drawerLayout,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        // The owner is kept apart from the activity handed to the base class, and only the owner
        // has its menu rebuilt.
        super(activity, drawerLayout, openDrawerContentDescRes, closeDrawerContentDescRes);
        this.owner = owner;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        // super runs first so that the toggle's own state is updated before the menu is rebuilt.
        super.onDrawerOpened(drawerView);
        owner.invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        owner.invalidateOptionsMenu();
    }
}
