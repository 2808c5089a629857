/*
 * Supplies Compose's default scrolling pieces: a bring-into-view spec, a fling behaviour kept
 * across recompositions, an overscroll effect, and the rule for whether the scroll direction is
 * reversed. The composable methods follow Compose's group protocol: each opens a replaceable
 * group, emits trace events only while tracing is active, and must close every group it opened in
 * reverse order before returning.
 */
package com.elmedor;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec_androidKt;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.OverscrollEffect;

public final class ScrollableDefaults {
    public static final ScrollableDefaults INSTANCE = new ScrollableDefaults();

    private ScrollableDefaults() {
    }

    public final BringIntoViewSpec defaultScrollSpec() {
        return BringIntoViewSpec.Companion.getDefault();
    }

    public final FlingBehavior flingBehavior(Composer composer, int flags) {
        composer.startReplaceableGroup(1107739818);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1107739818, flags, -1, "androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior (Scrollable.kt:538)");
        }
        DecayAnimationSpec decaySpec = SplineBasedFloatDecayAnimationSpec_androidKt.rememberSplineBasedDecay(composer, 0);
        composer.startReplaceableGroup(1157296644);
        boolean changed = composer.changed(decaySpec);
        Object remembered = composer.rememberedValue();
        // A new DefaultFling is built only when the decay spec changed or nothing is remembered
        // yet, so recompositions with the same spec reuse the same instance.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new DefaultFling(decaySpec, null, 2, null);
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        DefaultFling fling = (DefaultFling) remembered;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return fling;
    }

    public final OverscrollEffect overscrollEffect(Composer composer, int flags) {
        composer.startReplaceableGroup(1809802212);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1809802212, flags, -1, "androidx.compose.foundation.gestures.ScrollableDefaults.overscrollEffect (Scrollable.kt:551)");
        }
        OverscrollEffect effect = OverscrollEffects.rememberOverscroll(composer, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return effect;
    }

    public final boolean isReversed(LayoutDirection layoutDirection, Orientation orientation, boolean reverseScrolling) {
        // Horizontal scrolling in a right-to-left layout keeps reverseScrolling as given, and
        // every other case inverts it: left-to-right vertical with false returns true, and
        // right-to-left horizontal with false returns false.
        return layoutDirection == LayoutDirection.Rtl && orientation != Orientation.Vertical ? reverseScrolling : !reverseScrolling;
    }
}
