/*
 * Supplies a single shared layout measure policy. It sizes the layout only from the incoming
 * constraints and ignores the list of children.
 */
package com.elmedor;

import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import java.util.List;
import androidx.compose.ui.unit.Constraints;

final class BoxMeasurePolicy2 implements MeasurePolicy {
    public static final BoxMeasurePolicy2 INSTANCE = new BoxMeasurePolicy2();

    private BoxMeasurePolicy2() {
    }

    // Takes the maximum size where it is bounded, zero otherwise, and places nothing.
    @Override
    public MeasureResult measure(final MeasureScope measureScope, List measurables, long constraints) {
        int width = Constraints.hasBoundedWidth(constraints) ? Constraints.getMaxWidth(constraints) : 0;
        int height = Constraints.hasBoundedHeight(constraints) ? Constraints.getMaxHeight(constraints) : 0;

        // EmptyBuilderAction is the placement block, and it does nothing. The measurables are
        // never measured or placed, so any children stay invisible whatever size the box takes.
        return MeasureScope.layoutWithDefaults(measureScope, width, height, null, EmptyBuilderAction.INSTANCE, 4, null);
    }
}
