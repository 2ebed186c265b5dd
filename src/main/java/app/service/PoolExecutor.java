/*
 * Executor backed by a fixed pool of four threads named Instrumentation_0 onward. Its queue is
 * unbounded, so tasks submitted while all four threads are busy wait instead of being rejected.
 */
package app.service;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PoolExecutor implements Executor {

    public final ThreadPoolExecutor pool;

    @Inject
    public PoolExecutor() {
        LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        InstrumentationThreadFactory threadFactory = new InstrumentationThreadFactory(null);
        // Core and maximum size are both 4, so the zero keep-alive never removes threads; threads
        // are created as tasks arrive, up to four.
        pool = new ThreadPoolExecutor(4, 4, 0L, TimeUnit.SECONDS, workQueue, threadFactory);
    }

    @Override
    public void execute(Runnable com) {
        pool.execute(com);
    }

    private static class InstrumentationThreadFactory implements ThreadFactory {
        public int counter;

        public InstrumentationThreadFactory(ThreadFactoryModule threadFactoryModule) {
            this.counter = 0;
        }

        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "Instrumentation_" + this.counter++);
        }
    }
}
