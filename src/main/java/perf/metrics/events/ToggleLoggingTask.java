/*
 * Runnable that copies one enabled value into both toggles of the logger's configs, so running it
 * leaves them equal.
 */
package perf.metrics.events;

/**
 * Applies an enabled flag to both logging toggles.
 */
public final class ToggleLoggingTask implements Runnable {
    public final PerfLogger logger;
    public final boolean enabled;

    public ToggleLoggingTask(PerfLogger logger, boolean enabled) {
        this.logger = logger;
        this.enabled = enabled;
    }

    @Override
    public final void run() {
        PerfLogger perfLogger = this.logger;
        boolean enabled = this.enabled;
        LoggingConfigs loggingConfigs = perfLogger.configs;
        // Configs are read when run executes, not at construction.
        loggingConfigs.primaryToggle.setEnabled(enabled);
        loggingConfigs.secondaryToggle.setEnabled(enabled);
    }
}
