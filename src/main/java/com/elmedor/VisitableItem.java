/*
 * Defines a commonmark block node whose accept call passes itself to the visitor.
 */
package com.elmedor;

import org.commonmark.node.Block;
import org.commonmark.node.Visitor;

public class VisitableItem extends Block {
    @Override
    public void accept(Visitor v) {
        v.visit(this);
    }
}
