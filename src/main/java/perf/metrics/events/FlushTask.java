package perf.metrics.events;

/** Task that asks the {@link PerfLogger} to flush its queue. */
public final class FlushTask implements Runnable {

  public final PerfLogger logger;

  public FlushTask(PerfLogger logger) {
    this.logger = logger;
  }

  @Override
  public final void run() {
    logger.flushQueue();
  }
}
