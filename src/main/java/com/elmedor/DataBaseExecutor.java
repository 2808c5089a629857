/*
 * Runs work on one lazily created queue named DataBase and shuts it down with a completion
 * callback. execute runs a task inline when called on the queue's own thread and posts it
 * otherwise. killAll clears pending work; if the queue has already reported that it stopped, the
 * queue is disposed at once, otherwise the callback waits in pendingKillCallback until
 * onExecutorStopped fires. execute resets killed, so a stop seen earlier no longer counts once new
 * work arrives.
 */
package com.elmedor;

public abstract class DataBaseExecutor {
    private static DispatchQueue executor = null;
    private static DownloadCallback pendingKillCallback;
    private static boolean killed;

    public static void execute(Runnable runnable) {
        ensureExecutor();
        killed = false;
        if (executor.isCurrentThread()) {
            runnable.run();
        } else {
            executor.post(runnable);
        }
    }

    private static void ensureExecutor() {
        if (executor == null) {
            pendingKillCallback = null;
            executor = new DispatchQueue("DataBase", () -> onExecutorStopped());
        }
    }

    /**
     * Does nothing when there is no queue or it is not running, and in that case the callback is
     * never called.
     */
    public static void killAll(DownloadCallback downloadCallback) {
        if (executor != null && executor.isRunning()) {
            EvdeDexLogger.INSTANCE.logDebug("DataBaseExecutor", "killing all...");
            executor.clearQueue();
            if (killed) {
                finishKill(downloadCallback);
            } else {
                pendingKillCallback = downloadCallback;
            }
        }
    }

    private static void onExecutorStopped() {
        killed = true;
        if (pendingKillCallback != null) {
            finishKill(pendingKillCallback);
            pendingKillCallback = null;
        }
    }

    private static void finishKill(DownloadCallback downloadCallback) {
        executor.dispose();
        executor = null;
        EvdeDexLogger.INSTANCE.logDebug("DataBaseExecutor", "kill all finished");
        downloadCallback.onSuccess(null);
    }
}
