// Stand-in for the messaging SDK's queue idle listener (the evdedex SDK is served by no registry).
package com.elmedor;

/** Told each time a DispatchQueue's looper goes idle. */
public interface IdleListener {
    void queueIdle();
}
