/*
 * Exposes a fixed set of chip style values: colour-scheme keys, a shape, a typography role, an
 * alpha and three dp sizes. Every value is assigned once in the static initializer. The instance
 * getters on INSTANCE only read static fields. Many fields are aliases of earlier ones, so several
 * getters return the same token.
 */
package com.elmedor;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.ui.unit.Dp;

public final class ChipDefaults {
    /**
     * Handle for callers. The getters read only static state, so the instance itself carries
     * nothing.
     */
    public static final ChipDefaults INSTANCE;
    private static final ColorSchemeKeyTokens containerColor;
    /**
     * Copied from StyleValues' default when the class is initialized, and not re-read afterwards.
     */
    private static final float disabledAlpha;
    private static final ShapeSize containerShape;
    private static final ColorSchemeKeyTokens surfaceTint;
    private static final float iconSize;
    private static final ColorSchemeKeyTokens labelColor;
    private static final ColorSchemeKeyTokens labelColorBase;
    private static final ColorSchemeKeyTokens iconColorBase;
    private static final ColorSchemeKeyTokens borderColorBase;
    private static final TypographyRole labelTextStyle;
    private static final ColorSchemeKeyTokens borderColorAlias;
    private static final ColorSchemeKeyTokens surfaceVariant;
    private static final ColorSchemeKeyTokens iconColor;
    private static final ColorSchemeKeyTokens onSurfaceVariant;
    private static final ColorSchemeKeyTokens disabledColorBase;
    private static final ColorSchemeKeyTokens disabledColor;
    private static final float labelPadding;
    private static final ColorSchemeKeyTokens disabledColorAlias;
    private static final ColorSchemeKeyTokens selectedColor;
    private static final ColorSchemeKeyTokens trailingBase1;
    private static final ColorSchemeKeyTokens trailingBase2;
    private static final ColorSchemeKeyTokens trailingBase3;
    private static final ColorSchemeKeyTokens trailingBase4;
    private static final ColorSchemeKeyTokens trailingIconColor;
    private static final float elevationDp;

    private ChipDefaults() {
    }

    static {
        // Created before any field is set; the constructor reads no fields, so this order does not
        // affect it.
        INSTANCE = new ChipDefaults();
        containerColor = ColorSchemeKeyTokens.Surface;
        disabledAlpha = StyleValues.INSTANCE.getDefaultValue();
        containerShape = ShapeSize.CornerExtraSmall;
        surfaceTint = ColorSchemeKeyTokens.SurfaceTint;
        // This is 48 converted through Dp. labelPadding and elevationDp below both use 24.
        iconSize = Dp.of((float)48.0);
        labelColor = ColorSchemeKeyTokens.OnSurface;
        // Each alias copies the field assigned just above it, so these lines must stay in order.
        // Moving one above its source would copy a still-null value. labelColor, iconColor,
        // borderColor and selectedColor all end up as ColorSchemeKeyTokens.OnSurface.
        labelColorBase = labelColor;
        iconColorBase = labelColorBase;
        borderColorBase = iconColorBase;
        // Typography role for labels, set in the middle of the alias chain. Its position there
        // does not affect any alias.
        labelTextStyle = TypographyRole.LabelLarge;
        borderColorAlias = borderColorBase;
        surfaceVariant = ColorSchemeKeyTokens.SurfaceVariant;
        iconColor = borderColorAlias;
        onSurfaceVariant = ColorSchemeKeyTokens.OnSurfaceVariant;
        // disabledColor, disabledColorAlias and the whole trailingBase chain resolve to
        // ColorSchemeKeyTokens.OnSurfaceVariant, so trailingIconColor always equals disabledColor.
        disabledColorBase = onSurfaceVariant;
        disabledColor = disabledColorBase;
        labelPadding = Dp.of((float)24.0);
        disabledColorAlias = disabledColor;
        selectedColor = iconColor;
        trailingBase1 = disabledColorAlias;
        trailingBase2 = trailingBase1;
        trailingBase3 = trailingBase2;
        trailingBase4 = trailingBase3;
        trailingIconColor = trailingBase4;
        elevationDp = Dp.of((float)24.0);
    }

    public final ColorSchemeKeyTokens getBorderColor() {
        // Returns the first border alias, which holds the same token as borderColorAlias.
        return ChipDefaults.borderColorBase;
    }

    public final ColorSchemeKeyTokens getContainerColor() {
        return ChipDefaults.containerColor;
    }

    public final ShapeSize getContainerShape() {
        return ChipDefaults.containerShape;
    }

    public final ColorSchemeKeyTokens getDisabledColor() {
        return ChipDefaults.disabledColor;
    }

    public final float getDisabledAlpha() {
        // A plain float, not a token; it holds whatever StyleValues' default was at class
        // initialization.
        return ChipDefaults.disabledAlpha;
    }

    public final ColorSchemeKeyTokens getIconColor() {
        // Same token as getLabelColor, getBorderColor and getSelectedColor.
        return ChipDefaults.iconColor;
    }

    public final float getIconSize() {
        // Returns the float that Dp.of produced for 48.
        return ChipDefaults.iconSize;
    }

    public final float getLabelPadding() {
        return ChipDefaults.labelPadding;
    }

    public final ColorSchemeKeyTokens getLabelColor() {
        return ChipDefaults.labelColor;
    }

    public final TypographyRole getLabelTextStyle() {
        return ChipDefaults.labelTextStyle;
    }

    public final ColorSchemeKeyTokens getSelectedColor() {
        return ChipDefaults.selectedColor;
    }

    public final ColorSchemeKeyTokens getTrailingIconColor() {
        // Same token as getDisabledColor.
        return ChipDefaults.trailingIconColor;
    }

    public final float getElevationDp() {
        return ChipDefaults.elevationDp;
    }
}
