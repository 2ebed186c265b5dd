/*
 * On each timer tick, posts its single PerformanceStatsRunnable to the connection activity's UI
 * thread instead of touching views from the timer thread.
 */
package app.ui.listeners;

import com.gartaren.remotrcloud.activities.ConnectionActivity;

import java.util.TimerTask;

public class StatsUpdateTask extends TimerTask {

    public final ConnectionActivity activity;
    public Runnable statsUpdater = new PerformanceStatsRunnable(this);

    public StatsUpdateTask(ConnectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(statsUpdater);
    }

}
