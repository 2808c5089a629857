/*
 * Forwards crash-reporting calls to a FirebaseCrashlyticsDelegate, fetched from Library's
 * dependency provider on each call. Every method does nothing when the delegate is null.
 * logException and its two aliases log an optional message first. They then record each throwable
 * at most once per process, keyed by class name plus message. They also rotate four custom keys
 * that name the most recently recorded exceptions.
 */
package com.elmedor;

import com.elmedor.library.Library;
import com.elmedor.library.delegate.FirebaseCrashlyticsDelegate;
import com.elmedor.mpsrv.UserInfo;

import java.util.Arrays;
import java.util.HashSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CrashReporter {
  /**
   * Counts recorded exceptions and only grows; its value modulo 4 picks which custom key to
   * overwrite.
   */
  private static int exceptionCounter;
  @NotNull
  public static final CrashReporter INSTANCE = new CrashReporter();

  /**
   * Keys of throwables already recorded; nothing here clears it, so it gains one entry per
   * distinct key.
   */
  @NotNull
  private static final HashSet<String> loggedExceptions = new HashSet();

  private CrashReporter() {
  }

  /**
   * Fetched again on each call rather than cached, so callers see whatever the provider returns at
   * that moment.
   */
  public final FirebaseCrashlyticsDelegate getDelegate() {
      return Library.Companion.getDependencyProvider().getFirebaseCrashlyticsDelegate();
  }

  public static final void setUser(@NotNull UserInfo info) {
    FirebaseCrashlyticsDelegate firebase = INSTANCE.getDelegate();
    if (firebase != null) {
      firebase.setUserId(info.getWebId());
    }
  }

  public static final void clearUser() {
    FirebaseCrashlyticsDelegate firebase = INSTANCE.getDelegate();
    if (firebase != null) {
      firebase.clearUserId();
    }
  }

  public static final void logMessage(@NotNull String message) {
    FirebaseCrashlyticsDelegate firebase = INSTANCE.getDelegate();
    if (firebase != null) {
      firebase.log(message);
    }
  }

  public static final void logScreenView(@NotNull String screenName) {
    FirebaseCrashlyticsDelegate firebase = INSTANCE.getDelegate();
    if (firebase != null) {
      firebase.log(
        String.format("INFO:  GAI -   Screen - evScreenName:%s", Arrays.copyOf(new Object[]{screenName}, 1))
      );
    }
  }

  public static final void setCustomKey(@NotNull String key, @NotNull String value) {
    FirebaseCrashlyticsDelegate firebase = INSTANCE.getDelegate();
    if (firebase != null) {
      firebase.setCustomKey(key, value);
    }
  }

  public static final void logException(@Nullable Throwable throwable) {
    logException(throwable, null);
  }

  public static final void recordException(@Nullable Throwable throwable) {
    logException(throwable, null);
  }

  public static final void recordExceptionWithMessage(@Nullable Throwable throwable, @Nullable String message) {
    logException(throwable, message);
  }

  /**
   * A message is logged even when throwable is null; a null delegate drops both.
   */
  public static final void logException(@Nullable Throwable throwable, @Nullable String message) {
    FirebaseCrashlyticsDelegate firebase = INSTANCE.getDelegate();
    if (firebase == null) {
      return;
    }

    Throwable logThrowable = throwable;
    if (message != null) {
      firebase.log(message);
    }

    if (logThrowable != null) {
      // Two throwables with the same class and message, such as two IOExceptions reading
      // "timeout", share this key, so the second is neither recorded nor counted.
      String entryName = logThrowable.getClass().getName() + " " + logThrowable.getMessage();
      // each distinct exception is recorded only once
      if (!loggedExceptions.contains(entryName)) {
        loggedExceptions.add(entryName);
        firebase.recordException(throwable);
        StringBuilder indexKeyBuilder = new StringBuilder();
        indexKeyBuilder.append("lastLoggedException");
        // The counter is incremented before the modulo. The first exception writes
        // lastLoggedException1, the fourth writes lastLoggedException0, and the fifth overwrites
        // lastLoggedException1 with a value starting "5 ".
        indexKeyBuilder.append(++exceptionCounter % 4);
        setCustomKey(indexKeyBuilder.toString(), exceptionCounter + " " + entryName);
        // Refreshed on each newly recorded exception, using the string from UserSessionHelper at
        // that moment.
        setCustomKey("GPS availability status", UserSessionHelper.getGooglePlayServicesErrorString());
      }
    }
  }

  public static final void publishLastCrashReport() {
    FirebaseCrashlyticsDelegate firebase = INSTANCE.getDelegate();
    if (firebase != null) {
      firebase.publishLastAppCrashReportIfAny();
    }
  }
}
