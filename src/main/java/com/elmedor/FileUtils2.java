/*
 * Static facade that forwards file reading, writing and path helpers to FileReadWrite and
 * FilePathUtils. It passes every argument through unchanged and adds no logic of its own.
 */
package com.elmedor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.Charset;

public abstract class FileUtils2 extends FilePathUtils {

    public static byte[] readBytes(File receiver) throws IOException {
        return FileReadWrite.readBytes(receiver);
    }

    /**
     * mask and marker are passed on as given; FileReadWrite alone decides how they affect the
     * read.
     */
    public static String readText(File receiver, Charset charset, int mask, Object marker) throws FileNotFoundException {
        return FileReadWrite.readText(receiver, charset, mask, marker);
    }

    /**
     * The write takes the same mask and marker pair as readText and also forwards them untouched.
     */
    public static void writeText(File receiver, String text, Charset charset, int mask, Object marker) throws IOException {
        FileReadWrite.writeText(receiver, text, charset, mask, marker);
    }

    public static boolean checkFile(File receiver) {
        return FilePathUtils.checkFile(receiver);
    }

    public static String pathText(File receiver) {
        return FilePathUtils.pathText(receiver);
    }

    public static String nameText(File receiver) {
        return FilePathUtils.nameText(receiver);
    }

    public static File resolveChild(File receiver, String relative) {
        return FilePathUtils.resolveChild(receiver, relative);
    }
}
