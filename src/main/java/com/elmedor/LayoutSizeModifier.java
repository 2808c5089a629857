package com.elmedor;

/**
 * Grows a child to at least the minimum interactive size, centering it in the extra space.
 */
public final class LayoutSizeModifier extends androidx.compose.ui.Modifier.Node implements LocalValueConsumer, MeasuringNode {
    // Enlarges the measured size to the minimum interactive size when enabled and centers the content.
    @Override // com.elmedor.MeasuringNode
    public LayoutResult measure(MeasuringScope measureScope, MeasurableNode measurable, long constraints) {
        boolean enforceMinimum;
        long minimumInteractiveSize = MinimumInteractiveDefaults.getMinimumInteractiveSize();
        LayoutBuilder placeable = measurable.measure(constraints);
        // Enforced only when K1() and the local enabled value are both true.
        if (K1() && ((Boolean) LocalValues.current(this, MinimumInteractiveDefaults.getDefaultEnabledState())).booleanValue()) {
            enforceMinimum = true;
        } else {
            enforceMinimum = false;
        }
        // Never shrinks, e.g. a 30 px child against a 48 px minimum reports 48, while a 60 px
        // child keeps 60.
        int width = enforceMinimum ? Math.max(placeable.getWidth(), measureScope.roundToPx(DpSizeUtils.getWidth(minimumInteractiveSize))) : placeable.getWidth();
        int height = enforceMinimum ? Math.max(placeable.getHeight(), measureScope.roundToPx(DpSizeUtils.getHeight(minimumInteractiveSize))) : placeable.getHeight();
        return MeasuringScope.layoutDefault(measureScope, width, height, null, new SizeLayoutAction(width, placeable, height), 4, null);
    }
}
