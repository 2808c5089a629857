/*
 * Adapts a java.io.InputStream to an okio Source. read checks the Timeout, then copies bytes
 * straight into the tail segment of the target Buffer. Checked exceptions from the stream escape
 * undeclared through sneakyThrow, and close only closes the stream.
 */
package com.elmedor;

import java.io.IOException;
import java.io.InputStream;

import org.jetbrains.annotations.NotNull;
import okio.Source;
import okio.Timeout;
import okio.Buffer;
import okio.Okio;

class InputStreamSource implements Source {
  @NotNull
  private final InputStream inputStream;

  @NotNull
  private final Timeout timeoutSource;

  public InputStreamSource(@NotNull InputStream inputStream, @NotNull Timeout timeoutSource) {
    this.inputStream = inputStream;
    this.timeoutSource = timeoutSource;
  }

  @Override
  public void close() {
    try {
      this.inputStream.close();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  @Override
  public Timeout timeout() {
    return this.timeoutSource;
  }

  @NotNull
  @Override
  public String toString() {
    return "source(" + this.inputStream + ')';
  }

  @Override
  public long read(@NotNull Buffer sink, long byteCount) {
    try {
      // A zero request returns before the timeout check and without touching the stream.
      if (byteCount == 0L) {
        return 0L;
      }
      if (byteCount < 0L) {
        throw new IllegalArgumentException("byteCount < 0: " + byteCount);
      }
      try {
        this.timeoutSource.throwIfReached();
        Segment tail = sink.writableSegment(1);
        // Reads only what fits in the tail segment of 8192 bytes, so a call can return fewer than
        // byteCount. For example, with tail.limit 8000 and byteCount 1000, at most 192 bytes are
        // read.
        int maxToCopy = (int) Math.min(byteCount, (long) (8192 - tail.limit));
        int bytesRead = this.inputStream.read(tail.data, tail.limit, maxToCopy);
        if (bytesRead == -1) {
          // pos equal to limit means the segment holds no data, which is the case for a segment
          // freshly taken by writableSegment.
          if (tail.pos == tail.limit) {
            // the segment stayed empty, so give it back to the pool
            sink.head = tail.pop();
            SegmentPool.recycle(tail);
          }
          return -1L;
        } else {
          // Segment limit and Buffer size both grow by bytesRead, which keeps the Buffer's byte
          // count in step with its segments.
          tail.limit += bytesRead;
          sink.setSize(sink.size() + (long) bytesRead);
          return (long) bytesRead;
        }
      } catch (AssertionError error) {
        // Only the Android getsockname AssertionError becomes an IOException; any other
        // AssertionError is rethrown as it is.
        if (Okio.isAndroidGetsocknameError(error)) {
          throw new IOException(error);
        } else {
          throw error;
        }
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // rethrows checked exceptions without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
