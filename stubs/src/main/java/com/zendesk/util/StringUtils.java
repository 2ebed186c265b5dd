// Stand-in for the Zendesk SDK's com.zendesk.util.StringUtils, which no registry serves.
package com.zendesk.util;

public class StringUtils {
    /** True when the text holds a character other than white space. */
    public static boolean hasLength(String text) {
        return text != null && !text.trim().isEmpty();
    }
}
