/*
 * Wraps an input stream so that after mark(n) reads and skips stop after n bytes, as though the
 * stream had ended there, and reset lifts that cap. The mark field holds the bytes left before
 * that end, and Integer.MIN_VALUE means no limit. Each read or skip first clamps its count with
 * clampToRemaining, then subtracts the bytes actually used with consumeRemaining.
 */
package com.elmedor;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class LimitedInputStream extends FilterInputStream {

    private int mark = Integer.MIN_VALUE;

    public LimitedInputStream(InputStream delegate) {
        super(delegate);
    }

    @Override
    public int available() throws IOException {
        if (mark == Integer.MIN_VALUE) {
            return super.available();
        }
        return Math.min(mark, super.available());
    }

    @Override
    public synchronized void mark(int readlimit) {
        super.mark(readlimit);
        mark = readlimit;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        mark = Integer.MIN_VALUE;
    }

    @Override
    public int read() throws IOException {
        // Once the remaining count reaches zero, this reports end of stream without touching the
        // wrapped stream.
        if (clampToRemaining(1) == -1) {
            return -1;
        }
        int result = super.read();
        consumeRemaining(1);
        return result;
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        // Example: after mark(10) and reading 4 bytes, 6 remain, so a request for 100 bytes is cut
        // to 6.
        byteCount = (int) clampToRemaining(byteCount);
        if (byteCount == -1) {
            return -1;
        }
        int result = super.read(buffer, byteOffset, byteCount);
        // A -1 result at the real end of the stream leaves the remaining count unchanged.
        consumeRemaining(result);
        return result;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        byteCount = clampToRemaining(byteCount);
        if (byteCount == -1) {
            // When the limit is used up, skip reports 0 skipped rather than -1, as its contract
            // requires.
            return 0;
        }
        long result = super.skip(byteCount);
        consumeRemaining(result);
        return result;
    }

    private long clampToRemaining(long count) {
        if (mark == 0) {
            return -1; // EOF
        }
        if (mark == Integer.MIN_VALUE || count <= mark) {
            return count;
        }
        return mark;
    }

    private void consumeRemaining(long read) {
        if (mark == Integer.MIN_VALUE || read == -1) {
            return; // BAIL: Unlimited or EOF.
        }
        mark -= (int) read;
    }
}
