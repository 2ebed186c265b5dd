package app.pool;

import java.util.ArrayList;

/**
 * Pool factory that hands out a fresh, empty raw ArrayList each call.
 */
public class ListFactory implements ObjectPools.Factory {

    @Override
    public Object create() {
        return new ArrayList();
    }
}
