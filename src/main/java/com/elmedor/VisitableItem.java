package com.elmedor;

/**
 * Passes itself so the visitor's VisitableItem overload is the one chosen.
 */
public class VisitableItem extends VisitableBase {
    @Override
    public void accept(Visitor v) {
        v.visit(this);
    }
}
