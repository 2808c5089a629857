/*
 * LogWriter that forwards each level to android.util.Log with the same tag and message: debug to
 * d, verbose to v, error to e.
 */
package com.elmedor;

import android.util.Log;

class LogcatLogger implements LogWriter {
    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    @Override
    public void verbose(String tag, String message) {
        Log.v(tag, message);
    }

    @Override
    public void error(String tag, String message) {
        Log.e(tag, message);
    }
}
