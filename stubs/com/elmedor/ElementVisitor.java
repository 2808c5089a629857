// Stand-in for the messaging SDK's structured-content visitor (the evdedex SDK is served by no
// registry); called members only.
package com.elmedor;

public interface ElementVisitor {
    void visit(GeoPoint element);

    void visit(TextElement element);
}
