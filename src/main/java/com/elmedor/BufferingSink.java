/*
 * Stages writes in an okio Buffer in front of a downstream Sink. Each write appends to the buffer
 * and then forwards only the bytes held in completed segments, keeping a partial tail until emit,
 * flush or close pushes it out. The closed flag is checked before writing, emitting and flushing,
 * which throw IllegalStateException once it is set; close itself becomes a no-op.
 */
package com.elmedor;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import okio.BufferedSink;
import okio.Sink;
import okio.Buffer;
import okio.ByteString;
import okio.Source;
import okio.Timeout;

public final class BufferingSink implements BufferedSink {
   /**
    * Downstream target; receives bytes only through emitCompleteSegments, emit, flush and close.
    */
   public final Sink sink;
   /**
    * Staging area owned by this sink; getBuffer and buffer both return this same instance, so
    * callers may write into it directly.
    */
   public final Buffer buffer;
   /**
    * Set by close even when closing fails, so a second close does nothing.
    */
   public boolean closed;

   public BufferingSink(Sink sink) {
      super();
      this.sink = sink;
      this.buffer = new Buffer();
   }

   @Override
   public Buffer getBuffer() {
      return this.buffer;
   }

   @Override
   public Buffer buffer() {
      return this.buffer;
   }

   @Override
   public void write(Buffer source, long byteCount) throws IOException {
      if (!this.closed) {
         this.buffer.write(source, byteCount);
         this.emitCompleteSegments();
      } else {
         // Writes after close fail with IllegalStateException rather than an IOException.
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink write(ByteString byteString) throws IOException {
      if (!this.closed) {
         this.buffer.write(byteString);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink write(ByteString byteString, int offset, int byteCount) throws IOException {
      if (!this.closed) {
         this.buffer.write(byteString, offset, byteCount);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink write(byte[] source) throws IOException {
      if (!this.closed) {
         this.buffer.write(source);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink write(byte[] source, int offset, int byteCount) throws IOException {
      if (!this.closed) {
         this.buffer.write(source, offset, byteCount);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   /**
    * Returns the count the buffer took from the ByteBuffer, which can be more than the bytes
    * forwarded downstream by this call.
    */
   @Override
   public int write(ByteBuffer source) throws IOException {
      if (!this.closed) {
         int result = this.buffer.write(source);
         this.emitCompleteSegments();
         return result;
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   /**
    * Reads from the source into the buffer up to 8192 bytes at a time until a read returns -1,
    * forwarding full segments after each read. For example, a 20000-byte source may yield reads of
    * 8192, 8192 and 3616 bytes, so 20000 is returned while the last 3616 bytes may stay buffered.
    */
   @Override
   public long writeAll(Source source) throws IOException {
      long totalBytesRead = 0L;

      while(true) {
         long readCount = source.read(this.buffer, 8192L);
         if (readCount == -1L) {
            return totalBytesRead;
         }

         totalBytesRead += readCount;
         this.emitCompleteSegments();
      }
   }

   @Override
   public BufferedSink write(Source source, long byteCount) throws IOException {
      if (!this.closed) {
         this.buffer.write(source, byteCount);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeUtf8(String string) throws IOException {
      if (!this.closed) {
         this.buffer.writeUtf8(string);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeUtf8(String string, int beginIndex, int endIndex) throws IOException {
      if (!this.closed) {
         this.buffer.writeUtf8(string, beginIndex, endIndex);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeUtf8CodePoint(int codePoint) throws IOException {
      if (!this.closed) {
         this.buffer.writeUtf8CodePoint(codePoint);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeString(String string, Charset charset) throws IOException {
      if (!this.closed) {
         this.buffer.writeString(string, charset);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeString(String string, int beginIndex, int endIndex, Charset charset) throws IOException {
      if (!this.closed) {
         this.buffer.writeString(string, beginIndex, endIndex, charset);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeByte(int b) throws IOException {
      if (!this.closed) {
         this.buffer.writeByte(b);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeShort(int s) throws IOException {
      if (!this.closed) {
         this.buffer.writeShort(s);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeShortLe(int s) throws IOException {
      if (!this.closed) {
         this.buffer.writeShortLe(s);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeInt(int i) throws IOException {
      if (!this.closed) {
         this.buffer.writeInt(i);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeIntLe(int i) throws IOException {
      if (!this.closed) {
         this.buffer.writeIntLe(i);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeLong(long v) throws IOException {
      if (!this.closed) {
         this.buffer.writeLong(v);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeLongLe(long v) throws IOException {
      if (!this.closed) {
         this.buffer.writeLongLe(v);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeDecimalLong(long v) throws IOException {
      if (!this.closed) {
         this.buffer.writeDecimalLong(v);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink writeHexadecimalUnsignedLong(long v) throws IOException {
      if (!this.closed) {
         this.buffer.writeHexadecimalUnsignedLong(v);
         return this.emitCompleteSegments();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink emitCompleteSegments() throws IOException {
      if (!this.closed) {
         long byteCount = this.buffer.completeSegmentByteCount();
         if (byteCount > 0L) {
            // The sink takes the bytes out of the buffer, so the buffer shrinks by byteCount.
            this.sink.write(this.buffer, byteCount);
         }

         return this;
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public BufferedSink emit() throws IOException {
      if (!this.closed) {
         long byteCount = this.buffer.size();
         if (byteCount > 0L) {
            this.sink.write(this.buffer, byteCount);
         }

         return this;
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public void flush() throws IOException {
      if (!this.closed) {
         if (this.buffer.size() > 0L) {
            this.sink.write(this.buffer, this.buffer.size());
         }

         this.sink.flush();
      } else {
         throw new IllegalStateException("closed".toString());
      }
   }

   @Override
   public OutputStream outputStream() {
      // Writes and flushes through this sink, and closing the stream closes this sink.
      return new OutputStream() {
         @Override
         public void write(int b) throws IOException {
            BufferingSink.this.writeByte(b);
         }

         @Override
         public void write(byte[] source, int offset, int byteCount) throws IOException {
            BufferingSink.this.write(source, offset, byteCount);
         }

         @Override
         public void flush() throws IOException {
            BufferingSink.this.flush();
         }

         @Override
         public void close() {
            BufferingSink.this.close();
         }
      };
   }

   @Override
   public Timeout timeout() {
      // Uses the downstream sink's timeout; this class keeps none of its own.
      return this.sink.timeout();
   }

   @Override
   public void close() {
      if (!this.closed) {
         Throwable thrown = null;

         try {
            if (this.buffer.size() > 0L) {
               this.sink.write(this.buffer, this.buffer.size());
            }
         } catch (Throwable writeError) {
            thrown = writeError;
         }

         try {
            this.sink.close();
         } catch (Throwable closeError) {
            if (thrown == null) {
               thrown = closeError;
            }
         }

         this.closed = true;
         if (thrown != null) {
            // sneakyThrow lets checked exceptions from the sink escape close, whose signature
            // declares none.
            throw BufferingSink.<RuntimeException>sneakyThrow(thrown);
         }
      }

   }

   @Override
   public boolean isOpen() {
      return !this.closed;
   }

   @Override
   public String toString() {
      // For example, wrapping a sink whose toString is "file" gives "buffer(file)".
      return "buffer(" + this.sink + ')';
   }

   // Rethrows any throwable without declaring it as checked
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
