// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.common;

/** How the app was installed, from the installer's package name. */
public class InstallerResolver {
    public static final class Installer {
        public final int id;

        Installer(int id) {
            this.id = id;
        }
    }

    public static final Installer SIDELOAD = new Installer(2);
    public static final Installer APP_STORE = new Installer(4);

    public static Installer resolveInstaller(String installerPackageName) {
        return installerPackageName == null ? SIDELOAD : APP_STORE;
    }
}
