/*
 * Starts a session on the coordinator found for node kind 2 from a node, and ends the session on
 * that node's layout node.
 */
package com.elmedor;

import androidx.compose.ui.node.DelegatableNode;

public abstract class SessionHelpers {
    public static final void startSession(DelegatableNode node) {
        NodeCoordinator coordinator = NodeChainUtils.getNodeCoordinator(node, NodeKinds.of(2));
        coordinator.beginSession();
    }

    public static final void stopSession(DelegatableNode node) {
        NodeChainUtils.getLayoutNode(node).endSession();
    }
}
