package com.elmedor;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public abstract class PaletteHolder {

    private static final LocalValueKey paletteLazy;
    private static final long primaryColor;
    private static final PaletteColors palette;

    static {
        // The factory returns the shared palette below, so every default lookup for this key
        // yields the same instance.
        paletteLazy = LocalValueKeys.keyOf(null, DefaultPaletteFactory.INSTANCE, 1, null);
        primaryColor = ColorValues.fromArgb(4282550004L);
        // The second color is the primary color with alpha 0.4.
        palette = new PaletteColors(primaryColor, ColorUtils.withAlpha(primaryColor, 0.4f, 0.0f, 0.0f, 0.0f, 14, null), null);
    }

    public static final LocalValueKey getPaletteLazy() {
        return paletteLazy;
    }

    public static final PaletteColors getPalette() {
        return palette;
    }

    // Supplies the default palette when no value has been provided.
    static final class DefaultPaletteFactory extends Lambda<PaletteColors> implements Function0<PaletteColors> {
        public static final DefaultPaletteFactory INSTANCE = new DefaultPaletteFactory();

        DefaultPaletteFactory() {
            super(0);
        }

        @Override
        public final PaletteColors invoke() {
            return getPalette();
        }
    }
}
