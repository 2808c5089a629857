// Stand-in for the messaging SDK's shut-down visitor (the evdedex SDK is served by no registry).
package com.elmedor;

/** A state that is told of a shut-down request. */
public interface EventDispatcher extends EventVisitor {
    void onShutDown(ShutDownEvent event);
}
