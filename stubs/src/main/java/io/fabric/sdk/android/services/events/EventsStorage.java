// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.events;

import java.io.File;

/** Where events files are kept: a working file and a folder of files waiting to be sent. */
public class EventsStorage {
    public final File workingFile;
    public final File targetDirectory;

    public EventsStorage(File workingFile, File targetDirectory) {
        this.workingFile = workingFile;
        this.targetDirectory = targetDirectory;
    }
}
