package com.elmedor;

/**
 * Singleton holding the default chip style values. Every value is fixed once in the static
 * initializer and only read through the getters below.
 */
public final class ChipDefaults {
    public static final ChipDefaults INSTANCE;
    private static final ColorRole containerColor;
    private static final float disabledAlpha;
    private static final ShapeSize containerShape;
    private static final ColorRole surfaceTint;
    private static final float iconSize;
    private static final ColorRole labelColor;
    private static final ColorRole labelColorBase;
    private static final ColorRole iconColorBase;
    private static final ColorRole borderColorBase;
    private static final TypographyRole labelTextStyle;
    private static final ColorRole borderColorAlias;
    private static final ColorRole surfaceVariant;
    private static final ColorRole iconColor;
    private static final ColorRole onSurfaceVariant;
    private static final ColorRole disabledColorBase;
    private static final ColorRole disabledColor;
    private static final float labelPadding;
    private static final ColorRole disabledColorAlias;
    private static final ColorRole selectedColor;
    private static final ColorRole trailingBase1;
    private static final ColorRole trailingBase2;
    private static final ColorRole trailingBase3;
    private static final ColorRole trailingBase4;
    private static final ColorRole trailingIconColor;
    private static final float elevationDp;

    private ChipDefaults() {
    }

    static {
        INSTANCE = new ChipDefaults();
        containerColor = ColorRole.Surface;
        // The disabled alpha is taken from StyleValues' default rather than from a literal.
        disabledAlpha = StyleValues.INSTANCE.getDefaultValue();
        containerShape = ShapeSize.CornerExtraSmall;
        surfaceTint = ColorRole.SurfaceTint;
        // This is 48 converted through DpUnits. labelPadding and elevationDp below both use 24.
        iconSize = DpUnits.of((float)48.0);
        labelColor = ColorRole.OnSurface;
        // Each alias copies the field assigned just above it, so these lines must stay in order.
        // Moving one above its source would copy a still-null value. labelColor, iconColor,
        // borderColor and selectedColor all end up as ColorRole.OnSurface.
        labelColorBase = labelColor;
        iconColorBase = labelColorBase;
        borderColorBase = iconColorBase;
        labelTextStyle = TypographyRole.LabelLarge;
        borderColorAlias = borderColorBase;
        surfaceVariant = ColorRole.SurfaceVariant;
        iconColor = borderColorAlias;
        onSurfaceVariant = ColorRole.OnSurfaceVariant;
        // disabledColor, disabledColorAlias and the whole trailingBase chain resolve to
        // ColorRole.OnSurfaceVariant, so trailingIconColor always equals disabledColor.
        disabledColorBase = onSurfaceVariant;
        disabledColor = disabledColorBase;
        labelPadding = DpUnits.of((float)24.0);
        disabledColorAlias = disabledColor;
        selectedColor = iconColor;
        trailingBase1 = disabledColorAlias;
        trailingBase2 = trailingBase1;
        trailingBase3 = trailingBase2;
        trailingBase4 = trailingBase3;
        trailingIconColor = trailingBase4;
        elevationDp = DpUnits.of((float)24.0);
    }

    public final ColorRole getBorderColor() {
        return ChipDefaults.borderColorBase;
    }

    public final ColorRole getContainerColor() {
        return ChipDefaults.containerColor;
    }

    public final ShapeSize getContainerShape() {
        return ChipDefaults.containerShape;
    }

    public final ColorRole getDisabledColor() {
        return ChipDefaults.disabledColor;
    }

    public final float getDisabledAlpha() {
        return ChipDefaults.disabledAlpha;
    }

    public final ColorRole getIconColor() {
        return ChipDefaults.iconColor;
    }

    public final float getIconSize() {
        return ChipDefaults.iconSize;
    }

    public final float getLabelPadding() {
        return ChipDefaults.labelPadding;
    }

    public final ColorRole getLabelColor() {
        return ChipDefaults.labelColor;
    }

    public final TypographyRole getLabelTextStyle() {
        return ChipDefaults.labelTextStyle;
    }

    public final ColorRole getSelectedColor() {
        return ChipDefaults.selectedColor;
    }

    public final ColorRole getTrailingIconColor() {
        return ChipDefaults.trailingIconColor;
    }

    public final float getElevationDp() {
        return ChipDefaults.elevationDp;
    }
}
