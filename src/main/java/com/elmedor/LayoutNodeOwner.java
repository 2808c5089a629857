/*
 * Measurable layout element contract exposing alignment lines and state, its node coordinator,
 * attachment status and a layout listener, with calls to request, update and mark alignment for
 * relayout.
 */
package com.elmedor;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import androidx.compose.ui.layout.Measurable;

public interface LayoutNodeOwner extends Measurable {
   Map getAlignmentLines();

   LayoutNodeOwner getLayoutNode();

   void markAlignmentDirty();

   void setOnLayoutListener(Function1 listener);

   boolean isAttached();

   androidx.compose.ui.node.NodeCoordinator getNode();

   AlignmentState getAlignmentState();

   void requestLayout();

   void updateLayout();
}
