/*
 * Helpers for Compose modifier nodes: testing kind bits, finding a LayoutModifierNode among
 * delegates, using a MutableVector as a stack of child head nodes, and reaching a node's layout
 * node, coordinator, density, layout direction and owner. getDensity, getLayoutDirection, getOwner
 * and collectNodes all go through getLayoutNode, so each needs a node with a coordinator or it
 * throws IllegalStateException.
 */
package com.elmedor;

import androidx.compose.runtime.collection.MutableVector;
import androidx.compose.ui.node.LayoutNode;
import androidx.compose.ui.node.DelegatableNode;
import androidx.compose.ui.node.DelegatingNode;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.node.LayoutModifierNode;

public abstract class NodeChainUtils {
    public static final boolean hasNodeKind(DelegatableNode node, int mask) {
        // Any shared bit is enough: mask 0b110 matches a value holding only 0b010.
        return (node.getNode().A1() & mask) != 0;
    }

    public static final boolean isOutermostNode(DelegatableNode node) {
        // Reference comparison: true only when getNode() hands back this very object.
        return node.getNode() == node;
    }

    public static final void collectNodes(MutableVector vector, androidx.compose.ui.Modifier.Node node) {
        collectNodesInto(vector, node);
    }

    public static final androidx.compose.ui.Modifier.Node getLastNode(MutableVector vector) {
        return getLastElement(vector);
    }

    public static final LayoutModifierNode findDelegate(androidx.compose.ui.Modifier.Node node) {
        LayoutModifierNode result;
        // A node that is itself a LayoutModifierNode is returned as is, but only after it passes
        // this bit test.
        if ((NodeKind.mask(2) & node.F1()) == 0) {
            return null;
        }
        if (node instanceof LayoutModifierNode) {
            return (LayoutModifierNode) node;
        }
        if (!(node instanceof DelegatingNode)) {
            return null;
        }
        androidx.compose.ui.Modifier.Node current = ((DelegatingNode) node).getDelegate();
        // Walks the delegate chain: a LayoutModifierNode ends the search, a DelegatingNode whose
        // F1() has the bit is entered through its delegate, and any other node is left through
        // B1(); reaching null yields null.
        while (true) {
            if (current == null) {
                result = null;
                break;
            }
            if (current instanceof LayoutModifierNode) {
                result = (LayoutModifierNode) current;
                break;
            }
            if ((current instanceof DelegatingNode) && (NodeKind.mask(2) & current.F1()) != 0) {
                current = ((DelegatingNode) current).getDelegate();
            } else {
                current = current.B1();
            }
        }
        return result;
    }

    // Adds the head node of every child layout node, from the last child to the first.
    private static final void collectNodesInto(MutableVector vector, androidx.compose.ui.Modifier.Node node) {
        MutableVector children = getLayoutNode(node).s0();
        int index = children.getSize();
        // The size check keeps the do-while from reading index -1 on an empty list. With three
        // children, indices 2, 1 and 0 are added in that order, so the first child ends on top for
        // getLastNode.
        if (index > 0) {
            index--;
            Object[] content = children.getContent();
            do {
                vector.add(((LayoutNode) content[index]).h0().k());
            } while (--index >= 0);
        }
    }

    private static final androidx.compose.ui.Modifier.Node getLastElement(MutableVector vector) {
        // Treats the vector as a stack: pops and returns its last element, or null for a null or
        // empty vector.
        if (vector == null || vector.isEmpty()) {
            return null;
        }
        return (androidx.compose.ui.Modifier.Node) vector.removeAt(vector.getSize() - 1);
    }

    public static final androidx.compose.ui.node.NodeCoordinator getNodeCoordinator(DelegatableNode node, int kind) {
        androidx.compose.ui.node.NodeCoordinator coordinator = node.getNode().C1();
        if (coordinator.j2() == node && NodeKindUtils.includeSelfInTraversal(kind)) {
            return coordinator.k2();
        }
        return coordinator;
    }

    public static final Density getDensity(DelegatableNode node) {
        return getLayoutNode(node).I();
    }

    public static final LayoutDirection getLayoutDirection(DelegatableNode node) {
        return getLayoutNode(node).getLayoutDirection();
    }

    public static final LayoutNode getLayoutNode(DelegatableNode node) {
        androidx.compose.ui.node.NodeCoordinator coordinator = node.getNode().C1();
        if (coordinator == null) {
            throw new IllegalStateException("Cannot obtain node coordinator. Is the Modifier.Node attached?".toString());
        }
        return coordinator.e2();
    }

    public static final androidx.compose.ui.node.Owner getOwner(DelegatableNode node) {
        androidx.compose.ui.node.Owner owner = getLayoutNode(node).j0();
        if (owner == null) {
            // getLayoutNode has already thrown for a node without a coordinator; this second check
            // covers a layout node with no owner.
            throw new IllegalStateException("This node does not have an owner.".toString());
        }
        return owner;
    }
}
