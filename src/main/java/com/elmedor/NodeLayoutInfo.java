/*
 * A Compose placement scope whose parent layout direction and parent width are read from the given
 * Owner: the width is whatever p0 on the owner's root returns.
 */
package com.elmedor;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.LayoutDirection;

final class NodeLayoutInfo extends Placeable.PlacementScope {
   private final androidx.compose.ui.node.Owner node;

   public NodeLayoutInfo(androidx.compose.ui.node.Owner node) {
      this.node = node;
   }

   @Override
   protected LayoutDirection getParentLayoutDirection() {
      return this.node.getLayoutDirection_2();
   }

   @Override
   protected int getParentWidth() {
      return this.node.getRoot().p0();
   }
}
