package com.elmedor;

final class NodeLayoutInfo extends LayoutBuilder.Scope {
   private final androidx.compose.ui.node.Owner node;

   public NodeLayoutInfo(androidx.compose.ui.node.Owner node) {
      this.node = node;
   }

   @Override
   protected LayoutDirectionKind getParentLayoutDirection() {
      return this.node.getLayoutDirection_2();
   }

   @Override
   protected int getParentWidth() {
      // Width is read from the node's root, not from this node itself.
      return this.node.getRoot().p0();
   }
}
