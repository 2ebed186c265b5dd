package app.pool;

/**
 * Reset hook that leaves the object untouched, so pooled objects keep their state.
 */
public class Log implements ObjectPools.Resetter<Object> {
    @Override
    public void reset(Object obj) {
    }
}
