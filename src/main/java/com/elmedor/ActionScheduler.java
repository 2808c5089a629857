package com.elmedor;

import android.os.Handler;
import android.os.Looper;

import kotlin.jvm.functions.Function0;

/**
 * Runs an action on the main thread after a delay. Scheduling again before the pending action ran
 * replaces it, so bursts of requests run the action once.
 */
public final class ActionScheduler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pending;

    public final void schedule(long delayMs, Function0 action) {
        cancel();
        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (pending == this) {
                    pending = null;
                }
                action.invoke();
            }
        };
        pending = task;
        handler.postDelayed(task, delayMs);
    }

    public final void cancel() {
        if (pending != null) {
            handler.removeCallbacks(pending);
            pending = null;
        }
    }

    /** The delay defaults to 0 when bit 1 of mask is set. */
    public static void schedule$default(ActionScheduler scheduler, long delayMs, Function0 action, int mask, Object marker) {
        scheduler.schedule((mask & 1) != 0 ? 0L : delayMs, action);
    }
}
