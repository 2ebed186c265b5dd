package com.gartaren.remotrcloud;

import android.app.Activity;
import android.content.Intent;

import app.ui.listeners.DeepLinkLauncherActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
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
        launch.setClassName("id.skyegrid.skyegrid", DeepLinkLauncherActivity.class.getName());
        Activity launcher = Host.start(launch);
        Activity screen = Host.follow(launcher);
        Host.idleUntil(() -> Host.BACKEND.requests().size() > 0);
        Host.settle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : Host.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        File shot = new File("target/screenshot.png");
        Host.screenshot(screen, shot);
        System.out.println("Screenshot: " + shot.getAbsolutePath());
    }
}
