/*
 * construct() returns a new empty LinkedHashMap on each call, so maps from separate reads are
 * never shared.
 */
package app.stag.adapters;

import java.util.LinkedHashMap;

/**
 * Makes the empty map that MapTypeAdapter fills; a LinkedHashMap keeps the JSON key order.
 */
public class MapInstantiator<K, V> {

    public LinkedHashMap<K, V> construct() {
        return new LinkedHashMap<>();
    }
}
