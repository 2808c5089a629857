/*
 * Logs a caught throwable as a single line, optionally prefixed with a description.
 */
package com.elmedor.mpbba.impl.utils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpsrv.Logger;

public class LogUtils {
  public static void logException(boolean isDebug, @NonNull Throwable e) {
    logExceptionWithMessage(isDebug, null, e);
  }

  public static void logExceptionWithMessage(boolean isDebug, @Nullable String description, @NonNull Throwable e) {
    StringBuilder logMessage = new StringBuilder();
    if(description != null) {
      logMessage.append(description).append(" ");
    }
    // The cause's text is appended right after the exception's text with no separator, e.g. "Save
    // An exception was caught: " followed by both strings back to back.
    logMessage.append("An exception was caught: ").append(e.toString());
    if(e.getCause() != null) {
      logMessage.append(e.getCause().toString());
    }
    Logger.log(isDebug, logMessage.toString());
  }
}
