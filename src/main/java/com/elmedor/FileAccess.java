package com.elmedor;

import java.io.File;

/**
 * Instance methods instead of static calls, so another implementation can be supplied.
 */
class FileAccess {
    /**
     * Invokes File#exists().
     * @param file the File to verify
     * @return true if the File exists; false otherwise
     */
    public boolean exists(File file) {
        return file.exists();
    }

    /**
     * Converts the specified path to a File.
     * @param path the path to convert to a File.
     * @return the resulting File
     */
    public File toFile(String path) {
        return new File(path);
    }

    /**
     * Returns the size of the specified File.
     * @param file the File to verify
     * @return the size of the File
     */
    public long sizeOf(File file) {
        // File.length() returns 0 for a missing file, so size alone cannot tell absent from empty.
        return file.length();
    }
}
