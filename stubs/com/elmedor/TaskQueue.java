// Stand-in for the messaging SDK's connection task queue (the evdedex SDK is served by no
// registry): no queue of connection tasks runs here, so a finished task is only logged.
package com.elmedor;

public final class TaskQueue {
    private TaskQueue() {
    }

    public static void onTaskFinished() {
        EvdeDexLogger.INSTANCE.logDebug("TaskQueue", "task finished");
    }
}
