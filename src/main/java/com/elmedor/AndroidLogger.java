/*
 * Forwards each LogSink level (d, e, i, v, w) to the matching android.util.Log call, passing tag
 * and message through unchanged. Each method picks the three-argument Log overload only when a
 * throwable is supplied.
 */
package com.elmedor;

import android.util.Log;

public final class AndroidLogger implements LogSink {
    @Override
    public void d(String tag, String message, Throwable throwable) {
        // A null throwable selects the two-argument overload, so Log never receives a null
        // throwable; the same check repeats in every level below.
        if (throwable != null) {
            Log.d(tag, message, throwable);
        } else {
            Log.d(tag, message);
        }
    }

    @Override
    public void e(String tag, String message, Throwable throwable) {
        if (throwable != null) {
            Log.e(tag, message, throwable);
        } else {
            Log.e(tag, message);
        }
    }

    @Override
    public void i(String tag, String message, Throwable throwable) {
        if (throwable != null) {
            Log.i(tag, message, throwable);
        } else {
            Log.i(tag, message);
        }
    }

    @Override
    public void v(String tag, String message, Throwable throwable) {
        if (throwable != null) {
            Log.v(tag, message, throwable);
        } else {
            Log.v(tag, message);
        }
    }

    @Override
    public void w(String tag, String message, Throwable throwable) {
        if (throwable != null) {
            Log.w(tag, message, throwable);
        } else {
            Log.w(tag, message);
        }
    }
}
