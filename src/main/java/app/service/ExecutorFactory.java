package app.service;

/**
 * Creates a new PoolExecutor on every get() call.
 */
public final class ExecutorFactory implements e.a.b_2 {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    @Override
    public Object get() {
        return new PoolExecutor();
    }
}
