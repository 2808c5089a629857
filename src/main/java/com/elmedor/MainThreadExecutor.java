/*
 * Executor that runs each submitted Runnable later on the Android main thread by posting it to a
 * main-looper Handler.
 */
package com.elmedor;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

final class MainThreadExecutor implements Executor {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    MainThreadExecutor() {
    }

    @Override
    public void execute(Runnable command) {
        mainHandler.post(command);
    }
}
