package com.elmedor;

public abstract class SessionHelpers {
    /**
     * Start and stop go to different objects: a node coordinator here, and the layout node in
     * stopSession.
     */
    public static final void startSession(ModifierNode node) {
        NodeCoordinator coordinator = NodeChainUtils.getNodeCoordinator(node, NodeKinds.of(2));
        coordinator.beginSession();
    }

    public static final void stopSession(ModifierNode node) {
        NodeChainUtils.getLayoutNode(node).endSession();
    }
}
