/*
 * Material 3 style button design tokens: 40 dp container height, full corner shape, 1 dp border,
 * 18 dp icons and LabelLarge text, with colour roles as ColorSchemeKeyTokens. Many colours are
 * aliases of earlier ones, and five getters expose shape, content colour, active colour, outline
 * border colour and border width.
 */
package com.elmedor;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;
import androidx.compose.ui.unit.Dp;

public final class ButtonTokens {
    public static final ButtonTokens INSTANCE = new ButtonTokens();
    private static final float ContainerHeight = Dp.of((float) 40.0);
    private static final ShapeSize Shape = ShapeSize.CornerFull;
    private static final ColorSchemeKeyTokens ContentColor = ColorSchemeKeyTokens.OnSurface;
    /**
     * The aliases are read in the textual order of static initialisation, each from a field set
     * above it. Moving one above its source would leave it null.
     */
    private static final ColorSchemeKeyTokens DisabledContentColor = ButtonTokens.ContentColor;
    private static final ColorSchemeKeyTokens LabelColor = ColorSchemeKeyTokens.Primary;
    private static final ColorSchemeKeyTokens HoverLabelColor = ButtonTokens.LabelColor;
    private static final ColorSchemeKeyTokens PressedLabelColor = ButtonTokens.HoverLabelColor;
    private static final ColorSchemeKeyTokens OutlineColor = ColorSchemeKeyTokens.Outline;
    /**
     * This chain resolves to Primary, as do every icon colour down to FocusIconColor. The outline
     * aliases resolve to Outline, and both disabled colours resolve to OnSurface.
     */
    private static final ColorSchemeKeyTokens ActiveColor = ButtonTokens.PressedLabelColor;
    private static final TextStyle LabelStyle = TextStyle.LabelLarge;
    private static final ColorSchemeKeyTokens OutlineBorderColor = ButtonTokens.OutlineColor;
    private static final float BorderWidth = Dp.of((float) 1.0);
    private static final ColorSchemeKeyTokens ActiveIconColor = ButtonTokens.ActiveColor;
    private static final ColorSchemeKeyTokens FocusOutlineColor = ButtonTokens.OutlineBorderColor;
    private static final ColorSchemeKeyTokens DisabledOutlineColor = ButtonTokens.DisabledContentColor;
    private static final ColorSchemeKeyTokens HoverIconColor = ButtonTokens.ActiveIconColor;
    private static final ColorSchemeKeyTokens IconColor = ButtonTokens.HoverIconColor;
    private static final ColorSchemeKeyTokens PressedIconColor = ButtonTokens.IconColor;
    private static final float IconSize = Dp.of((float) 18.0);
    private static final ColorSchemeKeyTokens FocusIconColor = ButtonTokens.PressedIconColor;

    private ButtonTokens() {
    }

    public final ShapeSize getShape() {
        return Shape;
    }

    public final ColorSchemeKeyTokens getContentColor() {
        return ContentColor;
    }

    public final ColorSchemeKeyTokens getActiveColor() {
        return ActiveColor;
    }

    public final ColorSchemeKeyTokens getOutlineBorderColor() {
        return OutlineBorderColor;
    }

    public final float getBorderWidth() {
        return BorderWidth;
    }
}
