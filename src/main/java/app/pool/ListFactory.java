/*
 * Glide pool factory that returns a new empty ArrayList on each create call.
 */
package app.pool;

import com.bumptech.glide.util.pool.FactoryPools;

import java.util.ArrayList;

public class ListFactory implements FactoryPools.Factory {

    @Override
    public Object create() {
        return new ArrayList();
    }
}
