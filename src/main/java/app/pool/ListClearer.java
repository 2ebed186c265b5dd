package app.pool;

import java.util.List;

/**
 * Empties a pooled list so the next borrower starts with no elements.
 */
public class ListClearer implements ObjectPools.Resetter {

    @Override
    public void reset(Object obj) {
        ((List) obj).clear();
    }
}
