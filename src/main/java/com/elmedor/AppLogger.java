/*
 * Static logging facade that forwards every call to one LottieLogger, the Lottie default logger,
 * created once in the static initializer. The tag-and-format methods prefix the tag and a colon,
 * e.g. debug("Net", "%d ms", 5) logs "Net: 5 ms".
 */
package com.elmedor;

import com.airbnb.lottie.LottieLogger;

public abstract class AppLogger {
   private static LottieLogger logger;

   static {
      logger = new LottieDefaultLogger();
   }

   public static void logDebug(String message) {
      logger.debug(message);
   }

   public static void logError(String message, Throwable error) {
      logger.error(message, error);
   }

   public static void logException(String message, Throwable error) {
      // Exceptions are reported as warnings (once per message), not at error level.
      logger.warning(message, error);
   }

   public static void debug(String tag, String format, Object... args) {
      logger.debug(tag + ": " + String.format(format, args));
   }

   public static void error(String tag, String format, Object... args) {
      // No Throwable is supplied by this overload, so the error is logged with null.
      logger.error(tag + ": " + String.format(format, args), null);
   }

   public static void logWarning(String message) {
      logger.warning(message);
   }
}
