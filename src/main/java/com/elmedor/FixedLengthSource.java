/*
 * Wraps an Okio Source and checks that exactly expectedLength bytes come through. bytesRead counts
 * bytes delivered across all reads, and a read that ends the stream early or pushes the total past
 * the limit throws IOException. With enforceLength set, each read is capped to the remaining bytes
 * and returns -1 once the limit is reached.
 */
package com.elmedor;

import java.io.IOException;
import okio.ForwardingSource;
import okio.Source;
import okio.Buffer;

public final class FixedLengthSource extends ForwardingSource {
    private long bytesRead;
    private final long expectedLength;
    private final boolean enforceLength;

    public FixedLengthSource(Source delegate, long expectedLength, boolean enforceLength) {
        super(delegate);
        this.expectedLength = expectedLength;
        this.enforceLength = enforceLength;
    }

    // Keeps only the first newSize bytes in the sink and discards the rest.
    private final void pushBack(Buffer sink, long newSize) {
        Buffer truncated = new Buffer();
        truncated.writeAll(sink);
        sink.write(truncated, newSize);
        truncated.clear();
    }

    @Override
    public long read(Buffer sink, long byteCount) {
        try {
            long readSoFar = this.bytesRead;
            long expected = this.expectedLength;
            // Once the total has passed the limit, every later read asks for zero bytes and still
            // fails the check below.
            if (readSoFar > expected) {
                byteCount = 0;
            } else if (this.enforceLength) {
                long remaining = expected - readSoFar;
                if (remaining == 0) {
                    return -1L;
                }
                byteCount = Math.min(byteCount, remaining);
            }
            long result = super.read(sink, byteCount);
            if (result != -1) {
                this.bytesRead += result;
            }
            long totalRead = this.bytesRead;
            long expectedTotal = this.expectedLength;
            // Example: expected 10, 8 read so far, and the delegate returns 5 without enforcement.
            // The total becomes 13, so the 3 surplus bytes are cut from the end of sink, keeping
            // anything it held before, and the message reads "expected 10 bytes but got 13".
            if ((totalRead < expectedTotal && result == -1) || totalRead > expectedTotal) {
                if (result > 0 && totalRead > expectedTotal) {
                    pushBack(sink, sink.size() - (this.bytesRead - this.expectedLength));
                }
                throw new IOException("expected " + this.expectedLength + " bytes but got " + this.bytesRead);
            }
            return result;
        } catch (Throwable th) {
            // IOExceptions from the delegate or the length check pass through unchanged, not
            // wrapped.
            throw rethrowUnchecked(th);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
