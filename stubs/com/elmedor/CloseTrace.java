// Stand-in for the messaging SDK's trace of a socket close (the evdedex SDK is served by no
// registry): logs how long the close took.
package com.elmedor;

public final class CloseTrace {
    private static long startedAt;

    private CloseTrace() {
    }

    public static synchronized void begin() {
        startedAt = System.currentTimeMillis();
    }

    public static synchronized void end() {
        EvdeDexLogger.INSTANCE.logDebug("CloseTrace", "socket closed in " + (System.currentTimeMillis() - startedAt) + " ms");
    }
}
