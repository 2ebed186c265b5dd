/*
 * Glide pool resetter whose reset leaves the object unchanged.
 */
package app.pool;

import com.bumptech.glide.util.pool.FactoryPools;

public class Log implements FactoryPools.Resetter<Object> {
    @Override
    public void reset(Object obj) {
    }
}
