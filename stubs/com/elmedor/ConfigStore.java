// Stand-in for the messaging SDK's per-account configuration store (the evdedex SDK is served by
// no registry); called members only.
package com.elmedor;

import java.util.List;

public interface ConfigStore {
    List<String> getNodeList(String accountId);

    String getServiceDomain(String accountId, String service);

    SdkVersionInfo getSdkVersionInfo(String accountId);
}
