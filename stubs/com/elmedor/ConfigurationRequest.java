// Stand-in for the messaging SDK's account configuration request to its CDN (the evdedex SDK is
// served by no registry): no configuration server stands behind it, so it answers as not
// connected.
package com.elmedor;

import java.io.IOException;
import java.util.List;

public class ConfigurationRequest {
    private final String cdnDomain;
    private final List<String> nodes;
    private final DownloadCallback callback;

    public ConfigurationRequest(String cdnDomain, List<String> nodes, DownloadCallback callback) {
        this.cdnDomain = cdnDomain;
        this.nodes = nodes;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void execute() {
        callback.onError(new IOException("No configuration server is connected (" + cdnDomain + ")"));
    }
}
