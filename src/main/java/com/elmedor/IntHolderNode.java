/*
 * Commonmark block node that carries one settable int, zero until it is set, and passes itself to
 * the visitor in accept.
 */
package com.elmedor;

import org.commonmark.node.Block;
import org.commonmark.node.Visitor;

public class IntHolderNode extends Block {
    private int value;

    @Override
    public void accept(Visitor visitor) {
        visitor.visit(this);
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
