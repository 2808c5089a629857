// Stand-in for the messaging SDK's socket-state visitor (the evdedex SDK is served by no registry).
package com.elmedor;

/** A state of the socket state machine: it is told of a socket problem. */
public interface SocketEventVisitor extends EventVisitor {
    void visit(SocketProblemEvent event);
}
