/*
 * The raw Factory type makes get() return Object, so callers must cast it; the INSTANCE singleton
 * holds no state.
 */
package app.service;

/**
 * Creates a new PoolExecutor on every get() call.
 */
public final class PoolExecutorFactory implements dagger.internal.Factory {
    public static final PoolExecutorFactory INSTANCE = new PoolExecutorFactory();

    @Override
    public Object get() {
        return new PoolExecutor();
    }
}
