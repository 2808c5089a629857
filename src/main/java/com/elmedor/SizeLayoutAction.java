/*
 * Placement lambda handed to layout that centers one placeable within a given width and height; it
 * is invoked with the placement scope.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.math.MathKt;
import androidx.compose.ui.layout.Placeable;

final class SizeLayoutAction extends Lambda implements Function1 {
    final int $horizontal;
    final int $vertical;
    final Placeable $placeable;

    SizeLayoutAction(int width, Placeable placeable, int height) {
        super(1);
        this.$horizontal = width;
        this.$placeable = placeable;
        this.$vertical = height;
    }

    // Places the content centered within the given bounds.
    public final void placeCentered(Placeable.PlacementScope placement) {
        // Takes half the spare space and rounds it; for example, width 96 with a 31 px placeable
        // gives 32.5, which rounds to 33.
        int x = MathKt.roundToInt((this.$horizontal - this.$placeable.getWidth()) / 2.0f);
        int y = MathKt.roundToInt((this.$vertical - this.$placeable.getHeight()) / 2.0f);
        Placeable.PlacementScope.place$default(placement, this.$placeable, x, y, 0.0f, 4, null);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        placeCentered((Placeable.PlacementScope) obj);
        return Unit.INSTANCE;
    }
}
