package com.elmedor;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Contract for an owner that exposes alignment lines, layout requests and attachment state.
 */
public interface LayoutNodeOwner extends ComposeOwner {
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
