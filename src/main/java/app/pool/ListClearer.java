/*
 * Glide pool resetter that empties the pooled list; an object that is not a List causes a
 * ClassCastException.
 */
package app.pool;

import com.bumptech.glide.util.pool.FactoryPools;

import java.util.List;

public class ListClearer implements FactoryPools.Resetter {

    @Override
    public void reset(Object obj) {
        ((List) obj).clear();
    }
}
