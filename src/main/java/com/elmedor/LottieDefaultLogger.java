/*
 * Implements Lottie's logger over android.util.Log with the tag LOTTIE. Debug output appears only
 * when L.DBG is set, each distinct warning message is written once, and errors are written on
 * every call.
 */
package com.elmedor;

import com.airbnb.lottie.LottieLogger;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

public class LottieDefaultLogger implements LottieLogger {
    /**
     * Static and never cleared, so once a message has been warned it stays silent for every
     * instance for the rest of the process.
     */
    private static final Set warnedMessages = new HashSet();

    public void debug(String message) {
        this.logDebug(message, null);
    }

    public void debug(String message, Throwable exception) {
        this.logDebug(message, exception);
    }

    public void warning(String message) {
        this.warning(message, null);
    }

    /**
     * Deduplication is by message text alone, so the same message with a different exception is
     * still suppressed.
     */
    public void warning(String message, Throwable exception) {
        if (!warnedMessages.contains(message)) {
            Log.w("LOTTIE", message, exception);
            warnedMessages.add(message);
        }
    }

    public void error(String message, Throwable exception) {
        Log.e("LOTTIE", message, exception);
    }

    /**
     * Logs only when Lottie's debug switch L.DBG is set.
     */
    public void logDebug(String message, Throwable exception) {
        if (com.airbnb.lottie.L.DBG) {
            Log.d("LOTTIE", message, exception);
        }
    }
}
