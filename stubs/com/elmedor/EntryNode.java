// Stand-in for the messaging SDK's structured-content node type (the evdedex SDK is served by no
// registry).
package com.elmedor;

/** A structured-content element: it hands itself to the visitor that builds its view. */
public interface EntryNode {
    void accept(ElementVisitor visitor);
}
