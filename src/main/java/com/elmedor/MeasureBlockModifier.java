/*
 * Compose layout modifier node that hands all measurement to a replaceable function. measure boxes
 * the packed constraints into a Constraints object, passes scope, measurable and constraints to
 * the function, and casts its return to MeasureResult, so the function must return one.
 */
package com.elmedor;

import androidx.compose.ui.layout.LayoutModifier;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.MeasureResult;
import kotlin.jvm.functions.Function3;
import androidx.compose.ui.unit.Constraints;

public final class MeasureBlockModifier extends androidx.compose.ui.Modifier.Node implements LayoutModifier {
    private Function3 measureBlock;

    public MeasureBlockModifier(Function3 measureBlock) {
        this.measureBlock = measureBlock;
    }

    @Override
    public MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
        return (MeasureResult) this.measureBlock.invoke(measureScope, measurable, Constraints.box(constraints));
    }

    /**
     * The new block takes effect at the next measure call; nothing here asks for a new
     * measurement.
     */
    public final void setMeasureBlock(Function3 measureBlock) {
        this.measureBlock = measureBlock;
    }

    public String toString() {
        return "LayoutModifierImpl(measureBlock=" + this.measureBlock + ')';
    }
}
