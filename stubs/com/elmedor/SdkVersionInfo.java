// Stand-in for the messaging SDK's per-account version record (the evdedex SDK is served by no registry).
package com.elmedor;

public class SdkVersionInfo {
    private String minVersion;

    /** The lowest SDK version the server accepts. */
    public void setMinVersion(String minVersion) {
        this.minVersion = minVersion;
    }
}
