/*
 * construct() returns a fresh, mutable ArrayList on each call, so lists from separate reads are
 * never shared.
 */
package app.stag.adapters;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the empty list that ListTypeAdapter fills.
 */
public class ListInstantiator<V> {

    public List<V> construct() {
        return new ArrayList<>();
    }
}
