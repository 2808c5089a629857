// Stand-in for the messaging SDK's error source (the evdedex SDK is served by no registry).
package com.elmedor;

/** Where a task's error came from. */
public enum ErrorSource {
    SOCKET
}
