/*
 * Process-wide logging front end. Each log call first reports the severity and message to every
 * registered listener, then writes the message to Logcat under the tag. Listeners live in one
 * static list shared by all callers, are notified in the order they were added, and never receive
 * the tag.
 */
package com.elmedor;

import android.util.Log;

import java.util.ArrayList;

public final class LogDispatcher {
   public static final LogDispatcher INSTANCE = new LogDispatcher();
   private static final ArrayList<LogListener> listeners;

   private LogDispatcher() {
   }

   public final void logDebug(String tag, String message) {
      // A listener that throws stops the remaining listeners and the Logcat write for that call.
      for (LogListener listener : listeners) {
         listener.onLog(LogSeverity.DEBUG, message);
      }

      Log.d(tag, message);
   }

   public final void logError(String tag, String message) {
      for (LogListener listener : listeners) {
         listener.onLog(LogSeverity.ERROR, message);
      }

      Log.e(tag, message);
   }

   public final void logInfo(String tag, String message) {
      for (LogListener listener : listeners) {
         listener.onLog(LogSeverity.INFO, message);
      }

      Log.i(tag, message);
   }

   public final void logWarning(String tag, String message) {
      for (LogListener listener : listeners) {
         listener.onLog(LogSeverity.WARNING, message);
      }

      Log.w(tag, message);
   }

   /**
    * Adding the same listener twice makes it notified twice, and removeListener drops only one
    * occurrence.
    */
   public final void addListener(LogListener listener) {
      listeners.add(listener);
   }

   public final void removeListener(LogListener listener) {
      listeners.remove(listener);
   }

   static {
      listeners = new ArrayList<>();
   }
}
