// Stand-in for the Zendesk SDK's com.zendesk.util.CollectionUtils, which no registry serves.
package com.zendesk.util;

import java.util.ArrayList;
import java.util.List;

public class CollectionUtils {
    /** A new list with the same items; null gives an empty list. */
    public static <T> List<T> copyOf(List<T> list) {
        return list == null ? new ArrayList<T>() : new ArrayList<>(list);
    }
}
