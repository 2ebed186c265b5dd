package app.billing2;

/**
 * Runs a given task when connected.
 */
public class StartConnectionListener implements d.a.a.a.h_2 {
    /**
     * Waits for the connection result and runs the task only after a successful setup.
     */
    public final Runnable task;
    public final BillingManager billingManager;

    public StartConnectionListener(BillingManager billingManager, Runnable task) {
        this.billingManager = billingManager;
        this.task = task;
    }

    @Override
    public void Ib() {

    }

    @Override
    public void b(int responseCode) {
        if (responseCode == 0) {
            task.run();
        } else {
            d.a.b.a.a_2.a("Billing client connection failed ", responseCode);
        }
        billingManager.listener.b(responseCode);
    }
}
