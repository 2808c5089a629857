/*
 * A Compose MeasurePolicy, shared through the INSTANCE singleton. It measures every child with the
 * incoming constraints, sizes the layout to the widest and the tallest child, and places all
 * children at the top-left corner in list order, so they overlap.
 */
package com.elmedor;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.Placeable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class MaxSizeMeasurePolicy implements MeasurePolicy {
    public static final MaxSizeMeasurePolicy INSTANCE;

    @Override
    public final MeasureResult measure(final MeasureScope measureScope, final List measurables, final long constraints) {
        // Zero and one child take short paths that skip building a placeables list; the default
        // case handles two or more children.
        final int count = measurables.size();
        MeasureResult result = null;
        switch (count) {
            case 0: {
                // Nothing to place
                result = MeasureScope.layout$default(measureScope, 0, 0, null, placementScope -> Unit.INSTANCE, 4, null);
                break;
            }
            case 1: {
                // With a single child, the layout takes exactly that child's size.
                final Placeable placeable = ((Measurable) measurables.get(0)).measure(constraints);
                result = MeasureScope.layout$default(measureScope, placeable.getWidth(), placeable.getHeight(), null, placementScope -> {
                    Placeable.PlacementScope.place$default((Placeable.PlacementScope) placementScope, placeable, 0, 0, 0.0F, 4, null);
                    return Unit.INSTANCE;
                }, 4, null);
                break;
            }
            default: {
                // All children are measured before any size is computed, because Compose allows
                // each Measurable to be measured only once per pass. The resulting placeables are
                // reused for placement.
                final List placeables = new ArrayList(measurables.size());
                for (final Object item : measurables) {
                    final Measurable measurable = (Measurable) item;
                    placeables.add(measurable.measure(constraints));
                }
                // Example: children of 100x40 and 60x80 give a 100x80 layout, so the width and the
                // height can come from different children.
                int maxHeight = 0;
                int maxWidth = 0;
                for (final Object element : placeables) {
                    final Placeable placeable = (Placeable) element;
                    maxWidth = Math.max(maxWidth, placeable.getWidth());
                    maxHeight = Math.max(maxHeight, placeable.getHeight());
                }
                // Every child is placed at the origin, stacked on top of each other
                result = MeasureScope.layout$default(measureScope, maxWidth, maxHeight, null, placementScope -> {
                    for (final Object element : placeables) {
                        Placeable.PlacementScope.place$default((Placeable.PlacementScope) placementScope, (Placeable) element, 0, 0, 0.0F, 4, null);
                    }
                    return Unit.INSTANCE;
                }, 4, null);
            }
        }
        return result;
    }

    static {
        // Created once, during class initialization. The policy has no instance state, so one
        // object serves every layout.
        MaxSizeMeasurePolicy instance = new MaxSizeMeasurePolicy();
        INSTANCE = instance;
    }
}
