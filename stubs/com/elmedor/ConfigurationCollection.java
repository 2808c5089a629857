// Stand-in for the messaging SDK's configuration-collection state (the evdedex SDK is served by no
// registry): whether a configuration dump is being collected.
package com.elmedor;

public final class ConfigurationCollection {
    private static volatile boolean collecting;

    private ConfigurationCollection() {
    }

    public static void onCollectionStarted() {
        collecting = true;
    }

    public static void onCollectionFinished() {
        collecting = false;
    }
}
