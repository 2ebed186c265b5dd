/*
 * Ties a connection attempt to one pending task: the task runs only when setup returns 0, and the
 * manager's listener is told every setup result afterwards, success or not.
 */
package app.billing2;

import com.android.billingclient.api.BillingClientStateListener;

import app.util.Log;

/**
 * Runs a given task when connected.
 */
public class StartConnectionListener implements BillingClientStateListener {
    public final Runnable task;
    public final BillingManager billingManager;

    public StartConnectionListener(BillingManager billingManager, Runnable task) {
        this.billingManager = billingManager;
        this.task = task;
    }

    @Override
    public void onBillingServiceDisconnected() {

    }

    @Override
    public void onBillingSetupFinished(int responseCode) {
        if (responseCode == 0) {
            task.run();
        } else {
            // A failed setup drops the task; nothing here retries it.
            Log.d("Billing client connection failed ", responseCode);
        }
        billingManager.listener.onBillingSetupFinished(responseCode);
    }
}
