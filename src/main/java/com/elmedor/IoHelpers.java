/*
 * Static helpers that wrap files, streams and sockets as Okio Sink and Source objects. fileSink
 * and fileSource rethrow any error from opening the file through sneakyThrow without declaring it.
 * Plain stream wrappers get a fresh Timeout, file sources get Timeout.NONE, and each socket
 * wrapper shares one SocketAsyncTimeout between the inner stream adapter and the outer timeout
 * sink or source.
 */
package com.elmedor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.logging.Logger;
import okio.Sink;
import okio.Source;
import okio.Timeout;
import okio.AsyncTimeout;
import okio.Okio;

abstract class IoHelpers {
   private static final Logger logger = Logger.getLogger("okio.Okio");

   public static final Logger getLogger() {
      return logger;
   }

   public static final Sink appendFileSink(File file) throws FileNotFoundException {
      return Okio.sink(new FileOutputStream(file, true));
   }

   /**
    * Matches only errors that have a cause and whose message contains "getsockname failed",
    * compared case-sensitively.
    */
   public static final boolean isGetsocknameError(AssertionError error) {
      boolean matches = false;
      if (error.getCause() != null) {
         String message = error.getMessage();
         if (message != null && kotlin.text.StringsKt.contains(message, "getsockname failed", false)) {
            matches = true;
         }
      }
      return matches;
   }

   public static final Sink fileSink(File file, boolean append) {
      try {
         return Okio.sink(new FileOutputStream(file, append));
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final Sink outputStreamSink(OutputStream stream) {
      return new StreamSink(stream, new Timeout());
   }

   /**
    * Bit 1 of mask means the caller omitted append, so it defaults to false and the file is
    * truncated rather than appended to.
    */
   public static Sink fileSink$default(File file, boolean append, int mask, Object unused) {
      if ((mask & 1) != 0) {
         append = false;
      }

      return Okio.sink(file, append);
   }

   public static final Source fileSource(File file) {
      try {
         return new InputStreamSource(new FileInputStream(file), Timeout.NONE);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public static final Source inputStreamSource(InputStream stream) {
      return new InputStreamSource(stream, new Timeout());
   }

   public static final Sink sink(Socket socket) throws IOException {
      AsyncTimeout timeout = new SocketAsyncTimeout(socket);
      // The same timeout object is handed to the stream adapter and also wraps it, so both use one
      // deadline for this socket.
      return timeout.sink(new StreamSink(socket.getOutputStream(), timeout));
   }

   public static final Source source(Socket socket) throws IOException {
      AsyncTimeout timeout = new SocketAsyncTimeout(socket);
      return timeout.source(new InputStreamSource(socket.getInputStream(), timeout));
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The return type lets callers write throw sneakyThrow(...) so the compiler sees the branch
      // end; the method never returns normally.
      throw (T) thrown;
   }
}
