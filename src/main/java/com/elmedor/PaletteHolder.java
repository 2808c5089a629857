/*
 * Defines default text selection colors for Compose: a fixed primary color as the handle and a 40%
 * alpha copy as the background. The palette is exposed directly and through a composition local
 * whose default value is that same palette.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.foundation.text.selection.TextSelectionColors;

public abstract class PaletteHolder {

    private static final ProvidableCompositionLocal paletteLazy;
    private static final long primaryColor;
    private static final TextSelectionColors palette;

    static {
        // The $default call with mask 1 leaves the first argument at its default.
        // DefaultPaletteFactory supplies the value read when no provider is present.
        paletteLazy = CompositionLocalKt.compositionLocalOf$default(null, DefaultPaletteFactory.INSTANCE, 1, null);
        primaryColor = ColorKt.Color(4282550004L);
        // Copies primaryColor with alpha 0.4; mask 14 leaves the remaining color arguments at
        // their defaults.
        palette = new TextSelectionColors(primaryColor, Color.withAlpha(primaryColor, 0.4f, 0.0f, 0.0f, 0.0f, 14, null), null);
    }

    public static final ProvidableCompositionLocal getPaletteLazy() {
        return paletteLazy;
    }

    public static final TextSelectionColors getPalette() {
        return palette;
    }

    // Supplies the default palette when no value has been provided.
    static final class DefaultPaletteFactory extends Lambda<TextSelectionColors> implements Function0<TextSelectionColors> {
        public static final DefaultPaletteFactory INSTANCE = new DefaultPaletteFactory();

        DefaultPaletteFactory() {
            super(0);
        }

        @Override
        public final TextSelectionColors invoke() {
            // Returns the shared static palette, so every default read gets the same instance.
            return getPalette();
        }
    }
}
