/*
 * Finds the app-private attachments folder and creates it when it does not exist. The path is
 * built under the application's files directory. A single shared instance is exposed, and the
 * class holds no mutable state.
 */
package com.elmedor;

import android.content.Context;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class AttachmentDirectory {
    private static final String CLASS_NAME = AttachmentDirectory.class.getName();
    public static final AttachmentDirectory INSTANCE = new AttachmentDirectory();
    private static final Logger LOGGER = Logger.getLogger(AttachmentDirectory.CLASS_NAME);

    private AttachmentDirectory() {
    }

    public final File getAttachmentDirectory(Context context) {
        String attachmentDirectoryPath = getAttachmentDirectoryPath(context);
        return ensureDirectory(attachmentDirectoryPath);
    }

    public final File ensureDirectory(String path) {
        File file = new File(path);
        if (!file.exists()) {
            LOGGER.log(Level.INFO, "Creating attachment directory " + file.getAbsolutePath());
            // Creates only the last path segment, so the parent must already exist; here the
            // parent is the files directory.
            file.mkdir();
        }

        return file;
    }

    public final String getAttachmentDirectoryPath(Context context) {
        // For example, a files directory of /data/files gives "/data/files/smi/", with a trailing
        // slash.
        return context.getApplicationContext().getFilesDir() + "/smi/";
    }
}
