/*
 * Draws a Material 3 button holding one line of styled text, working against the Compose runtime
 * directly. ActionButton records a change state for every parameter and skips its body when the
 * composer allows. Otherwise it resolves defaults for the modifier, shape, border, enabled state
 * and padding, then gives the colours, shape and border to Button and the text and padding to
 * actionButtonContent through a composable lambda. When the composer returns a restart scope,
 * actionButtonRestart is registered so that ActionButton is called again later with the resolved
 * values.
 */
package com.elmedor;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.foundation.layout.RowScope;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonColors;
import androidx.compose.foundation.BorderStroke;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public abstract class ActionButtonKt {
    /**
     * Bit i of defaults is set when parameter i was omitted: modifier 1, text 2, onClick 4,
     * containerColor 8, contentColor 16, shape 32, border 64, enabled 128, contentPadding 256. Bit
     * 0 of changed is set by actionButtonRestart.
     */
    public static final void ActionButton(final androidx.compose.ui.Modifier modifier, final String text, final Function0 onClick,
            final long containerColor, final long contentColor, Shape shapeScheme, BorderStroke border, boolean enabled,
            PaddingValues contentPadding, Composer composer, final int changed, final int defaults) {
        androidx.compose.ui.Modifier modifier2;
        PaddingValues padding2;
        // Change-tracking bits: two or three bits per parameter, default bits come from "defaults".
        int flags = changed;
        Composer startedComposer = composer.startRestartGroup(1703084911);
        int modifierDefault = defaults & 1;
        // For each parameter, a defaulted value gets pattern 6 in its slot. Otherwise, unless the
        // caller already supplied a state under the slot mask (14 here), the composer compares the
        // value with the remembered one and writes 4 for changed or 2 for unchanged. Each later
        // block repeats this three bits higher.
        if (modifierDefault != 0) {
            flags |= 6;
        } else if ((changed & 14) == 0) {
            flags |= startedComposer.changed(modifier) ? 4 : 2;
        }
        if ((defaults & 2) != 0) {
            flags |= 48;
        } else if ((changed & 112) == 0) {
            flags |= startedComposer.changed(text) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            flags |= 384;
        } else if ((changed & 896) == 0) {
            // onClick is compared with changedInstance, so it counts as changed when a different
            // lambda instance arrives.
            flags |= startedComposer.changedInstance(onClick) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            flags |= 3072;
        } else if ((changed & 7168) == 0) {
            flags |= startedComposer.changed(containerColor) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            flags |= 24576;
        } else if ((57344 & changed) == 0) {
            flags |= startedComposer.changed(contentColor) ? 16384 : 8192;
        }
        // The shape slot works differently. A defaulted shape is first marked unchanged (65536),
        // and once the default shape is resolved below, the slot is cleared with -458753, the
        // complement of its mask 458752.
        if ((458752 & changed) == 0) {
            if ((defaults & 32) == 0 && startedComposer.changed(shapeScheme)) {
                flags |= 131072;
            } else {
                flags |= 65536;
            }
        }
        int borderDefault = defaults & 64;
        if (borderDefault != 0) {
            flags |= 1572864;
        } else if ((changed & 3670016) == 0) {
            flags |= startedComposer.changed(border) ? 1048576 : 524288;
        }
        int enabledDefault = defaults & 128;
        if (enabledDefault != 0) {
            flags |= 12582912;
        } else if ((changed & 29360128) == 0) {
            flags |= startedComposer.changed(enabled) ? 8388608 : 4194304;
        }
        int paddingDefault = defaults & 256;
        if (paddingDefault != 0) {
            flags |= 100663296;
        } else if ((changed & 234881024) == 0) {
            flags |= startedComposer.changed(contentPadding) ? 67108864 : 33554432;
        }
        // When the masked flags equal the fixed pattern and the composer is skipping, the body is
        // skipped and the incoming modifier and padding are kept for the restart lambda.
        if ((flags & 191739611) == 38347922 && startedComposer.getSkipping()) {
            startedComposer.skipToGroupEnd();
            modifier2 = modifier;
            padding2 = contentPadding;
        } else {
            startedComposer.startDefaults();
            // On a restart (bit 0) with defaults that are still valid, the values passed in are
            // the ones resolved last time, so defaults are not computed again.
            if ((changed & 1) != 0 && !startedComposer.getDefaultsInvalid()) {
                startedComposer.skipToGroupEnd();
                if ((defaults & 32) != 0) {
                    flags &= -458753;
                }
                modifier2 = modifier;
                padding2 = contentPadding;
            } else {
                // Example: called with only text and onClick, the button gets an empty Modifier,
                // rounded corners sized by UiDimensions.CornerRadius, no border, enabled set to
                // true and padding from UiDimensions.ContentPadding.
                if (modifierDefault != 0) {
                    modifier2 = androidx.compose.ui.Modifier.Companion;
                } else {
                    modifier2 = modifier;
                }
                if ((defaults & 32) != 0) {
                    shapeScheme = RoundedCornerShapeKt.rounded(UiDimensions.CornerRadius.INSTANCE.getDefault());
                    flags &= -458753;
                }
                if (borderDefault != 0) {
                    border = null;
                }
                if (enabledDefault != 0) {
                    enabled = true;
                }
                if (paddingDefault != 0) {
                    padding2 = androidx.compose.foundation.layout.PaddingKt.a(UiDimensions.ContentPadding.INSTANCE.getDefault());
                } else {
                    padding2 = contentPadding;
                }
            }
            startedComposer.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1703084911, flags, -1, "com.salesforce.android.smi.ui.internal.common.component.ActionButton (ActionButton.kt:28)");
            }
            ButtonDefaults colorDefaults = ButtonDefaults.INSTANCE;
            // Shifting by nine moves the containerColor slot (7168) to 14 and the contentColor
            // slot (57344) to 112, the first two slots of buttonColors. The final 12 marks its
            // third and fourth colours as defaulted.
            int colorFlags = flags >> 9;
            ButtonColors colors = colorDefaults.buttonColors(containerColor, contentColor, 0L, 0L, startedComposer, colorFlags & 112 | colorFlags & 14 | ButtonDefaults.stableFlags << 12, 12);
            // The padding is applied to the text inside the button, while Button itself keeps its
            // own content padding.
            final PaddingValues textPadding = padding2;
            Function3 content = ComposableLambdaKt.composableLambda(startedComposer, -1669707991, true, new Function3() {
                @Override
                public Object invoke(Object scope, Object contentComposer, Object contentFlags) {
                    return ActionButtonKt.actionButtonContent(text, textPadding, (RowScope) scope, (Composer) contentComposer, ((Number) contentFlags).intValue());
                }
            });
            // Rebuilds the change bits in Button's parameter order. flags >> 6 puts onClick (896)
            // at 14 and shape (458752) at 7168, flags << 3 moves modifier to 112, flags >> 15
            // moves enabled (29360128) to 896, and border stays at 3670016. The final 416 marks
            // the three null arguments as defaulted.
            int buttonFlags = flags >> 6;
            ButtonKt.Button(onClick, modifier2, enabled, shapeScheme, colors, null, border, null, null, content, startedComposer, buttonFlags & 7168 | (buttonFlags & 14 | 805306368 | flags << 3 & 112 | flags >> 15 & 896) | flags & 3670016, 416);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope restartScope = startedComposer.endRestartGroup();
        if (restartScope != null) {
            final androidx.compose.ui.Modifier modifier3 = modifier2;
            final Shape shapeScheme3 = shapeScheme;
            final BorderStroke border3 = border;
            final boolean enabled3 = enabled;
            final PaddingValues padding3 = padding2;
            restartScope.updateScope(new Function2() {
                @Override
                public Object invoke(Object restartComposer, Object restartFlags) {
                    return ActionButtonKt.actionButtonRestart(modifier3, text, onClick, containerColor, contentColor, shapeScheme3, border3, enabled3, padding3, changed, defaults, (Composer) restartComposer, ((Number) restartFlags).intValue());
                }
            });
        }
    }

    /**
     * Pads the text with the given padding and styles it with the theme's button typography,
     * passing only a new font weight to the copy. When the masked flags equal 16 and the composer
     * is skipping, the previous output is kept.
     */
    public static final Unit actionButtonContent(String text, PaddingValues padding, RowScope scope, Composer composer, int flags) {
        if ((flags & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1669707991, flags, -1, "com.salesforce.android.smi.ui.internal.common.component.ActionButton.<anonymous> (ActionButton.kt:37)");
            }
            androidx.compose.ui.Modifier paddedModifier = androidx.compose.foundation.layout.PaddingKt.padding(androidx.compose.ui.Modifier.Companion, padding);
            TextStyle textStyle = TextStyle.copyDefault(ThemeAccessor.INSTANCE.getTypography(composer, ThemeAccessor.stableFlags).getButtonStyle(), 0L, 0L, FontWeight.Companion.getButtonWeight(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777211, null);
            TextKt.text(text, paddedModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * updateChangedFlags(changed | 1) sets the force bit, so ActionButton runs its body again even
     * if no argument changed. The stored defaults bits are passed along unchanged.
     */
    public static final Unit actionButtonRestart(androidx.compose.ui.Modifier modifier, String text, Function0 onClick, long containerColor, long contentColor, Shape shapeScheme, BorderStroke border, boolean enabled, PaddingValues contentPadding, int changed, int defaults, Composer composer, int flags) {
        ActionButton(modifier, text, onClick, containerColor, contentColor, shapeScheme, border, enabled, contentPadding, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
        return Unit.INSTANCE;
    }
}
