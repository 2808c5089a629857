/*
 * Copies an input stream into an output stream through a fixed-size buffer, and collects a whole
 * stream into a byte array. Neither stream is closed here.
 */
package com.elmedor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class StreamUtils {
    /**
     * Reads and writes in a loop until read returns -1, then returns the total byte count. For
     * example, 20000 bytes with an 8192-byte buffer can arrive as reads of 8192, 8192 and 3616.
     */
    public static final long copyTo(InputStream input, OutputStream out, int bufferSize) throws IOException {
        byte[] bytes = new byte[bufferSize];
        int read = input.read(bytes);

        long total;
        for (total = 0L; read >= 0; read = input.read(bytes)) {
            out.write(bytes, 0, read);
            total += (long) read;
        }

        return total;
    }

    // Applies the default buffer size when bit 2 of the mask is set
    public static long copyTo$default(InputStream input, OutputStream out, int bufferSize, int mask, Object unused) throws IOException {
        if ((mask & 2) != 0) {
            bufferSize = 8192;
        }

        return copyTo(input, out, bufferSize);
    }

    public static final byte[] readBytes(InputStream input) throws IOException {
        // The buffer starts with at least 8192 bytes of capacity, or more when available() reports
        // more. Passing mask 2 replaces the placeholder buffer size of 0 with 8192.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.max(8192, input.available()));
        copyTo$default(input, buffer, 0, 2, null);
        return buffer.toByteArray();
    }
}
