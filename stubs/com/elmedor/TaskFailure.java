// Stand-in for the messaging SDK's kinds of task failure (the evdedex SDK is served by no registry).
package com.elmedor;

public enum TaskFailure {
    INVALID_CERTIFICATE,
    VERSION
}
