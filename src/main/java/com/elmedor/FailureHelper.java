/*
 * Throws IllegalStateException with a given message, plus a default-argument variant where bit 1
 * of mask replaces the message with "should not be called".
 */
package com.elmedor;

import java.util.concurrent.ConcurrentHashMap;

public abstract class FailureHelper {
   private static final ConcurrentHashMap cache = new ConcurrentHashMap();

   /**
    * Declared to return Void but always throws, so callers can use it where a value is expected.
    */
   public static final Void fail(String message) {
      throw new IllegalStateException(message.toString());
   }

   public static Void fail$default(String message, int mask, Object unused) {
      if ((mask & 1) != 0) {
         message = "should not be called";
      }

      return fail(message);
   }
}
