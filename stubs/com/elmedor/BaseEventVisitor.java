// Stand-in for the messaging SDK's infra-state visitor (the evdedex SDK is served by no registry).
package com.elmedor;

/** A state of the infra state machine: it is told of a shut-down request. */
public interface BaseEventVisitor extends EventVisitor {
    void visitShutDown(InfraShutDownEvent event);
}
