/*
 * Launches the app through its launcher intent and follows the screen the launcher hands off to.
 * It waits until that screen has made at least one backend request and the looper has settled. It
 * then prints the screen's class name and visible texts and, on the dashboard, the titles of its
 * visible drawer items, then writes a screenshot. Host supplies the start, follow, idle and
 * screenshot steps, and the shared BACKEND whose request log is the readiness signal.
 */
package com.gartaren.remotrcloud;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;

import com.gartaren.remotrcloud.activities.DashboardActivity;

import app.ui.listeners.DeepLinkLauncherActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app under Robolectric from its launcher, as the system
 * would, against the stand-in backend, then prints what the screen shows and saves a screenshot.
 * Not one of the tests (its name keeps it out of the default test run).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The launcher activity is named explicitly, so the start does not depend on resolving the
        // launcher category.
        launch.setClassName(RuntimeEnvironment.getApplication(), DeepLinkLauncherActivity.class.getName());
        Activity launcher = Host.start(launch);
        Activity screen = Host.follow(launcher);
        // The first backend request shows the screen has begun loading; settle then lets its
        // answers be applied before anything is read.
        Host.idleUntil(() -> Host.BACKEND.requests().size() > 0);
        Host.settle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Host.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        if (screen instanceof DashboardActivity) {
            System.out.println("Drawer:");
            Menu drawer = ((DashboardActivity) screen).drawerList.getMenu();
            for (int i = 0; i < drawer.size(); i++) {
                // Hidden items stay in the drawer's menu, so only visible ones are printed.
                if (drawer.getItem(i).isVisible()) {
                    System.out.println("  " + drawer.getItem(i).getTitle());
                }
            }
        }
        // A relative path, so the file lands under target in the directory the run starts from.
        File shot = new File("target/screenshot.png");
        Host.screenshot(screen, shot);
        System.out.println("Screenshot: " + shot.getAbsolutePath());
    }
}
