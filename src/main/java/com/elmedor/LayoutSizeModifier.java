/*
 * Compose layout modifier node that enlarges a component's measured size to the minimum
 * interactive size and centers the content inside the larger box.
 */
package com.elmedor;

import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.node.LayoutModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.unit.DpSize;

public final class LayoutSizeModifier extends androidx.compose.ui.Modifier.Node implements CompositionLocalConsumerModifierNode, LayoutModifierNode {
    // Enlarges the measured size to the minimum interactive size when enabled and centers the content.
    @Override // com.elmedor.MeasuringNode
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        boolean enforceMinimum;
        long minimumInteractiveSize = MinimumInteractiveDefaults.getMinimumInteractiveSize();
        Placeable placeable = measurable.measure(constraints);
        // The minimum applies only when K1() holds and the default-enabled composition local is
        // true; otherwise the content's own size is reported.
        if (K1() && ((Boolean) CompositionLocalConsumerModifierNodeKt.currentValueOf(this, MinimumInteractiveDefaults.getDefaultEnabledState())).booleanValue()) {
            enforceMinimum = true;
        } else {
            enforceMinimum = false;
        }
        // For example, 30x30 px content with a 48 dp minimum at density 2 becomes 96x96 px, and
        // SizeLayoutAction offsets the content by 33 px on each axis.
        int width = enforceMinimum ? Math.max(placeable.getWidth(), measureScope.roundToPx(DpSize.getWidth(minimumInteractiveSize))) : placeable.getWidth();
        int height = enforceMinimum ? Math.max(placeable.getHeight(), measureScope.roundToPx(DpSize.getHeight(minimumInteractiveSize))) : placeable.getHeight();
        return MeasureScope.layout$default(measureScope, width, height, null, new SizeLayoutAction(width, placeable, height), 4, null);
    }
}
