// Stand-in for part of the Fabric SDK's settings (io.fabric.sdk.android.services.settings), which no
// registry serves; the first commit keeps its copy of those settings classes in app.model.
package app.model;

import io.fabric.sdk.android.Kit;

/** The kit whose device the settings are asked for. */
public class SettingsDeviceInfo {
    public SettingsDeviceInfo(Kit kit) {
    }
}
