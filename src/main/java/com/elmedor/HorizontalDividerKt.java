/*
 * Draws a horizontal line across the full width as a Compose composable. The caller's changed bits
 * and defaults mask record which of modifier, thickness and color are new. These are folded into
 * dirty, the body is skipped when all three are unchanged, and otherwise defaulted arguments are
 * filled in. The draw lambda is kept in the composer's remembered slot and rebuilt only when
 * thickness or color moved. On exit a lambda is registered that calls this method again with the
 * resolved arguments.
 */
package com.elmedor;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.foundation.CanvasKt;

public abstract class HorizontalDividerKt {
    /**
     * In defaults, bit 1 omits modifier, bit 2 thickness and bit 4 color; in changed, masks 6,
     * 0x30 and 0x180 hold each argument's state and bit 0 marks a restart.
     */
    public static final void HorizontalDivider(androidx.compose.ui.Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        Composer c = composer.startRestartGroup(75144485);
        int defaultModifier = defaults & 1;
        int dirty;
        if (defaultModifier != 0) {
            dirty = changed | 6;
        } else if ((changed & 6) == 0) {
            // A slot value of 4 means the composer saw a new modifier and 2 means the same one,
            // while a defaulted modifier is given 6.
            dirty = (c.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int defaultThickness = defaults & 2;
        if (defaultThickness != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x30) == 0) {
            // The same scheme shifted by four bits: 32 for changed, 16 for unchanged, 0x30 for
            // defaulted.
            dirty |= c.changed(thickness) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            // A defaulted color is recorded as 128 without asking the composer.
            dirty |= (defaults & 4) == 0 && c.changed(color) ? 256 : 128;
        }
        // Skip the body when no argument changed and skipping is allowed
        if ((dirty & 0x93) == 146 && c.getSkipping()) {
            // Example: modifier 2, thickness 16 and color 128 with bit 0 clear give 146 under mask
            // 0x93, so the body is skipped.
            c.skipToGroupEnd();
        } else {
            c.startDefaults();
            // On a restart with valid defaults, the previously resolved values stand, and only a
            // defaulted color's slot is cleared.
            if ((changed & 1) != 0 && !c.getDefaultsInvalid()) {
                c.skipToGroupEnd();
                if ((defaults & 4) != 0) {
                    dirty &= ~0x380;
                }
            } else {
                if (defaultModifier != 0) {
                    modifier = androidx.compose.ui.Modifier.Companion;
                }
                if (defaultThickness != 0) {
                    thickness = androidx.compose.material3.DividerDefaults.INSTANCE.b();
                }
                if ((defaults & 4) != 0) {
                    color = androidx.compose.material3.DividerDefaults.INSTANCE.getColor(c, 6);
                    // Clearing the slot makes (dirty & 0x380) ^ 0x180 equal 384, which is above
                    // 256, so the remembered-lambda check below asks the composer whether color
                    // changed.
                    dirty &= ~0x380;
                }
            }
            c.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(75144485, dirty, -1, "androidx.compose.material3.HorizontalDivider (Divider.kt:51)");
            }
            androidx.compose.ui.Modifier sizedModifier = androidx.compose.foundation.layout.SizeKt.i(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier, 1.0f), thickness);
            c.startReplaceableGroup(941664184);
            // invalid is 1 when the thickness slot reads 32, when the color slot reads 256, or
            // when (dirty & 0x380) ^ 0x180 exceeds 256 and c.changed(color) is true; c.changed is
            // called only in that last case.
            int invalid = ((dirty & 0x70) == 32 ? 1 : 0)
                    | (((dirty & 0x380 ^ 0x180) <= 256 || !c.changed(color)) && (dirty & 0x180) != 256 ? 0 : 1);
            Object drawBlock = c.rememberedValue();
            if (invalid != 0 || drawBlock == Composer.Companion.getEmpty()) {
                float lineThickness = thickness;
                long lineColor = color;
                final class DrawLine extends Lambda implements Function1 {
                    DrawLine() {
                        super(1);
                    }

                    public final void draw(DrawScope scope) {
                        // The stroke width and both endpoint y values come from scope.d1 applied
                        // to lineThickness, and y is half of that value, so the start and end
                        // points share one height.
                        float strokeWidth = scope.d1(lineThickness);
                        float halfSource = scope.d1(lineThickness);
                        float divisor = 2;
                        long start = OffsetKt.Offset(0.0F, halfSource / divisor);
                        long end = OffsetKt.Offset(androidx.compose.ui.geometry.Size.i(scope.d()), scope.d1(lineThickness) / divisor);
                        DrawScope.B(scope, lineColor, start, end, strokeWidth, 0, null, 0.0F, null, 0, 496, null);
                    }

                    @Override
                    public Object invoke(Object scope) {
                        draw((DrawScope) scope);
                        return Unit.INSTANCE;
                    }
                }
                drawBlock = new DrawLine();
                c.updateRememberedValue(drawBlock);
            }
            Function1 function = (Function1) drawBlock;
            c.endReplaceableGroup();
            CanvasKt.Canvas(sizedModifier, function, c, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Captured after defaults were resolved, so the restart below reuses them.
        androidx.compose.ui.Modifier finalModifier = modifier;
        float finalThickness = thickness;
        long finalColor = color;
        ScopeUpdateScope scopeUpdate = c.endRestartGroup();
        if (scopeUpdate != null) {
            final class Recompose extends Lambda implements Function2 {
                Recompose() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int force) {
                    // Bit 0 marks the next call as a restart, which lets it keep the already
                    // resolved defaults; defaults is passed on unchanged.
                    HorizontalDividerKt.HorizontalDivider(finalModifier, finalThickness, finalColor, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object nextComposer, Object force) {
                    recompose((Composer) nextComposer, ((Number) force).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.updateScope(new Recompose());
        }
    }
}
