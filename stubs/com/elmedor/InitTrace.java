// Stand-in for the messaging SDK's trace of the configuration step (the evdedex SDK is served by
// no registry): logs how long the configuration check took.
package com.elmedor;

public final class InitTrace {
    private static long startedAt;

    private InitTrace() {
    }

    public static synchronized void beginConfiguration() {
        startedAt = System.currentTimeMillis();
    }

    public static synchronized void endConfiguration() {
        EvdeDexLogger.INSTANCE.logDebug("InitTrace", "configuration checked in " + (System.currentTimeMillis() - startedAt) + " ms");
    }
}
