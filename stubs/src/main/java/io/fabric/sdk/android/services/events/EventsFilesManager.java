// Stand-in for the Fabric SDK core (io.fabric.sdk.android), which no registry serves. The app never
// starts Fabric; this keeps the first commit's copies of Fabric kit code compiling and running.
package io.fabric.sdk.android.services.events;

import android.content.Context;

import io.fabric.sdk.android.services.common.CurrentTimeProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

/**
 * Writes one kit's events, one per line, to a working file. A full working file is rolled over
 * into the folder of files to send, and the listener is told.
 */
public abstract class EventsFilesManager<T> {
    public final EventTransform<T> transform;
    public final CurrentTimeProvider currentTimeProvider;
    public final EventsStorage eventStorage;
    public final int maxFilesToKeep;
    public EventsStorageListener rollOverListener;

    public EventsFilesManager(Context context, EventTransform<T> transform, CurrentTimeProvider currentTimeProvider,
            EventsStorage eventStorage, int maxFilesToKeep) throws IOException {
        this.transform = transform;
        this.currentTimeProvider = currentTimeProvider;
        this.eventStorage = eventStorage;
        this.maxFilesToKeep = maxFilesToKeep;
        if (!eventStorage.targetDirectory.isDirectory() && !eventStorage.targetDirectory.mkdirs()) {
            throw new IOException("Cannot create " + eventStorage.targetDirectory);
        }
    }

    public void attachController(EventsStorageListener listener) {
        rollOverListener = listener;
    }

    public int getMaxByteSizePerFile() {
        return 8000;
    }

    public void writeEvent(T event) throws IOException {
        byte[] bytes = transform.toBytes(event);
        if (eventStorage.workingFile.length() + bytes.length + 1 > getMaxByteSizePerFile()) {
            rollFileOver();
        }
        // Events are appended as plain lines, whereas Fabric's events storage keeps the working
        // file as a QueueFile.
        try (OutputStream out = new FileOutputStream(eventStorage.workingFile, true)) {
            out.write(bytes);
            out.write('\n');
        }
    }

    /** Moves a non-empty working file to the files to send; keeps at most maxFilesToKeep of them. */
    public boolean rollFileOver() throws IOException {
        if (eventStorage.workingFile.length() == 0) {
            return false;
        }
        String name = "sa_" + UUID.randomUUID() + "_" + currentTimeProvider.getCurrentTimeMillis() + ".tap";
        if (!eventStorage.workingFile.renameTo(new File(eventStorage.targetDirectory, name))) {
            throw new IOException("Cannot roll over " + eventStorage.workingFile);
        }
        List<File> files = getBatchOfFilesToSend();
        for (int i = 0; i < files.size() - maxFilesToKeep; i++) {
            files.get(i).delete();
        }
        if (rollOverListener != null) {
            rollOverListener.flush(name);
        }
        return true;
    }

    /** The files waiting to be sent, oldest first. */
    public List<File> getBatchOfFilesToSend() {
        File[] files = eventStorage.targetDirectory.listFiles();
        List<File> batch = new ArrayList<>(files == null ? new ArrayList<File>() : Arrays.asList(files));
        batch.sort((a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        return batch;
    }

    public void deleteSentFiles(List<File> files) {
        for (File file : files) {
            file.delete();
        }
    }

    public void deleteAllEventsFiles() {
        deleteSentFiles(getBatchOfFilesToSend());
        eventStorage.workingFile.delete();
    }
}
