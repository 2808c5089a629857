/*
 * DescriptorNode that also reports a flag and exposes a parent DescriptorNode.
 */
package com.elmedor;

public interface NamedNullableFlag extends DescriptorNode {
    boolean isFlagged();

    DescriptorNode getParentItem();
}
