// Stand-in for the messaging SDK's state-machine event visitor (the evdedex SDK is served by no
// registry): each state machine's states implement the visitor interface their events cast to.
package com.elmedor;

public interface EventVisitor {
}
