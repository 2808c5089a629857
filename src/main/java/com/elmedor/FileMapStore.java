/*
 * Reads a HashMap stored with Java serialization in an app-private file. It returns null when the
 * file is absent or cannot be read or deserialized. The method is synchronized on the class, so
 * concurrent loads run one at a time.
 */
package com.elmedor;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.Map;

public abstract class FileMapStore {
    private static final String LOG_TAG = "d43";

    public static synchronized Map loadMap(String fileNameFromContext, Context context) {
        HashMap hashMap;
        try {
            File fileStreamPath = context.getFileStreamPath(fileNameFromContext);
            // A missing file is not treated as an error: it yields null without any log line.
            if (fileStreamPath == null || !fileStreamPath.exists()) {
                hashMap = null;
            } else {
                AppLogger.debug(LOG_TAG, "Attempting to retrieve map from: %s", fileNameFromContext);
                try (FileInputStream fileInputStream = new FileInputStream(fileStreamPath);
                     ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream)) {
                    // The cast expects a HashMap. A stored object of another type throws
                    // ClassCastException, which is outside the catch list and reaches the caller.
                    hashMap = (HashMap) objectInputStream.readObject();
                    objectInputStream.close();
                }
                AppLogger.debug(LOG_TAG, " + Retrieved map from file: %s", hashMap);
            }
        } catch (IOException | ClassNotFoundException e) {
            // IO and unknown-class failures log only the exception message and return null, the
            // same result as a missing file.
            AppLogger.error(LOG_TAG, " + Exception getting vars map: %s", e.getMessage());
            return null;
        }
        return hashMap;
    }
}
