/*
 * Holds a single shared constant whose value is null.
 */
package app.model;

public class SettingsConstants {
    public static final String PLACEHOLDER = null;
}
