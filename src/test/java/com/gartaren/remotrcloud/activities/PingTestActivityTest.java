/*
 * Drives the ping test screen the way the dashboard drawer opens it. The first test sets the
 * ping.port system property to a port that was bound and then released, so one run ends in an
 * error. It then runs again on the normal port and checks for a full fifteen-sample result. The
 * second test skips the network and feeds hand-built statistics to onResults to check the grade
 * icons and the registration offer. ping.port is process-wide state, so it is put back in a
 * finally block before anything is asserted.
 */
package com.gartaren.remotrcloud.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.gartaren.remotrcloud.Host;

import app.network.ServerPinger;

import id.skyegrid.skyegrid.R;

import java.net.ServerSocket;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PingTestActivityTest {
    /**
     * ButterKnife's click debouncer is one static flag, turned back on by a message on the main
     * looper; a test that ends right after a click leaves it off for the next ones.
     */
    /** What the dashboard that the launcher opens starts for that drawer item. */
    static Intent fromDrawer(int item) {
        // The cast selects the String overload, so the dashboard opens without a token.
        DashboardActivity dashboard = DashboardTest.dashboard((String) null);
        // Drops the starts made while the dashboard launched, so the next started activity can
        // only come from the drawer item.
        shadowOf(dashboard).clearNextStartedActivities();
        // Runs the menu item's handler as a tap on the drawer would.
        dashboard.drawerList.getMenu().performIdentifierAction(item, 0);
        return shadowOf(dashboard).getNextStartedActivity();
    }

    /**
     * Gives the resource id the drawable was created from, so icons can be compared with
     * R.drawable constants.
     */
    static int drawn(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void testRunsAgainAfterAnErrorAndShowsFifteenPings() throws Exception {
        PingTestActivity test = (PingTestActivity) Host.start(fromDrawer(R.id.ping_test));
        String port = System.getProperty("ping.port");
        // Port 0 lets the system choose a free port; the socket closes when the try block ends,
        // leaving a port with no listener.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("ping.port", String.valueOf(closed.getLocalPort()));
        }
        try {
            test.startTestButton.performClick();
            // The button stays disabled while a run is in progress, so its being enabled again
            // marks the end of the failed run.
            assertFalse(test.startTestButton.isEnabled());
            Host.idleUntil(() -> test.startTestButton.isEnabled());
        } finally {
            // Restored in finally so later tests get the original port even if the wait above
            // throws.
            System.setProperty("ping.port", port);
        }
        assertEquals("-", test.testResultView.getText().toString());
        assertEquals(View.GONE, test.loading.getVisibility());

        test.startTestButton.performClick();
        // The content layout becoming visible marks a completed run.
        Host.idleUntil(() -> test.contentLayout.getVisibility() == View.VISIBLE);
        // The progress bar and the chart both count one step per ping, fifteen in a full run.
        assertEquals(15, test.loading.getProgress());
        assertEquals(15, test.lineChart.getData().getEntryCount());
        assertTrue(Host.visibleTexts(test).contains("Server region: local"));
        assertTrue(test.startTestButton.isEnabled());
    }

    @Test
    public void gradesOnLatencyWithJitterIconsAndOffersGuestsRegistration() {
        PingTestActivity test = (PingTestActivity) Host.start(fromDrawer(R.id.ping_test));
        // {average, jitter, max difference, overall bars, average icon, jitter icon, max icon}
        int[][] cases = {
                {40, 8, 15, R.drawable.ic_network_bars_2, R.drawable.ic_circle_exclamation, R.drawable.ic_circle_exclamation, R.drawable.ic_circle_exclamation},
                {59, 16, 16, R.drawable.ic_network_bars_2, R.drawable.ic_circle_exclamation, R.drawable.ic_circle_cross, R.drawable.ic_circle_cross},
                {60, 0, 0, R.drawable.ic_network_bars_1, R.drawable.ic_circle_cross, R.drawable.ic_circle_checked, R.drawable.ic_circle_checked},
                {39, 7, 7, R.drawable.ic_network_bars_3, R.drawable.ic_circle_checked, R.drawable.ic_circle_checked, R.drawable.ic_circle_checked},
        };
        // The table gives these thresholds. Average 39 earns three bars and a check, 40 and 59
        // earn two bars and an exclamation, and 60 earns one bar and a cross. Jitter 0 or 7 is
        // checked, 8 is an exclamation and 16 is a cross. Max difference 7 is checked, 15 is an
        // exclamation and 16 is a cross. The {60, 0, 0} case shows the bars follow the average
        // alone.
        for (int[] c : cases) {
            // PingStats is an inner class of the presenter, so it is created through that
            // instance.
            ServerPinger.PingStats stats = test.presenter.new PingStats();
            // Two pings that differ by the max difference keep the list consistent with the stats,
            // for example 40 and 55 in the first case.
            stats.pings = Arrays.asList(c[0], c[0] + c[2]);
            stats.averageLatency = c[0];
            stats.jitter = c[1];
            stats.maxJitter = c[2];
            test.onResults(stats);
            // The order matches columns 3 to 6 of the table.
            ImageView[] icons = {test.qualityIconView, test.pingAverageIcon, test.pingAverageDifferenceIcon, test.pingMaxDifferenceIcon};
            for (int i = 0; i < icons.length; i++) {
                assertEquals("average " + c[0] + " icon " + i, c[3 + i], drawn(icons[i]));
            }
            // The button shows only for an average under 40, which here is only the last case, 39.
            assertEquals(c[0] < 40, test.getVortexButton.getVisibility() == View.VISIBLE);
        }
        // A guest with a good result is offered registration.
        test.getVortexButton.performClick();
        assertEquals(RegisterActivity.class.getName(), shadowOf(test).getNextStartedActivity().getComponent().getClassName());
        assertTrue(test.isFinishing());
    }
}
