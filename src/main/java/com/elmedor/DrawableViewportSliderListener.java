/*
 * Adapts a one-argument callback into the three-argument listener that AttachmentViewport
 * remembers and hands to ZoomableImage for a Drawable. Of the three values received, only the
 * first float reaches onValueChange.
 */
package com.elmedor;

import androidx.compose.ui.geometry.Offset;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class DrawableViewportSliderListener extends Lambda implements Function3 {
    final Function1 onValueChange;

    DrawableViewportSliderListener(Function1 onValueChange) {
        super(3);
        this.onValueChange = onValueChange;
    }

    public final void onSliderValueChanged(float value, long offset, float secondValue) {
        this.onValueChange.invoke(value);
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        // Unboxes a Number, an Offset and a Number, and arguments of any other type fail with
        // ClassCastException.
        onSliderValueChanged(((Number) o).floatValue(), ((Offset) o1).getPackedValue(), ((Number) o2).floatValue());
        return Unit.INSTANCE;
    }
}
