/*
 * Reads a whole file into a byte array sized from File.length(). Errors while opening or reading
 * are logged at WARNING and not rethrown, so a null file yields null and any other file yields the
 * array as allocated.
 */
package com.elmedor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class FileBytesReader {
    public static final FileBytesReader INSTANCE = new FileBytesReader();
    private static final String CLASS_NAME = FileBytesReader.class.getName();
    private static final Logger logger = Logger.getLogger(CLASS_NAME);

    private FileBytesReader() {
    }

    public final byte[] readBytes(File file) throws IOException {
        FileInputStream fis = null;
        byte[] data = file != null ? new byte[(int) file.length()] : null;
        try {
            fis = new FileInputStream(file);
            fis.read(data);
        } catch (Exception e) {
            logger.log(Level.WARNING, "File could not be read: " + e.getMessage() + ".");
        } finally {
            if (fis != null) {
                // Called outside the try, so an IOException from close still reaches the caller.
                fis.close();
            }
        }
        return data;
    }
}
