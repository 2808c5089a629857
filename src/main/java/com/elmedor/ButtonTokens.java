package com.elmedor;

public final class ButtonTokens {
    public static final ButtonTokens INSTANCE = new ButtonTokens();
    /**
     * Sizes are in dp: height 40, border 1, icon 18.
     */
    private static final float ContainerHeight = Dp.of((float) 40.0);
    private static final ShapeSize Shape = ShapeSize.CornerFull;
    private static final ColorRole ContentColor = ColorRole.OnSurface;
    /**
     * Aliases read earlier fields. Statics initialize top to bottom, so moving an alias above its
     * source leaves it null.
     */
    private static final ColorRole DisabledContentColor = ButtonTokens.ContentColor;
    private static final ColorRole LabelColor = ColorRole.Primary;
    private static final ColorRole HoverLabelColor = ButtonTokens.LabelColor;
    private static final ColorRole PressedLabelColor = ButtonTokens.HoverLabelColor;
    private static final ColorRole OutlineColor = ColorRole.Outline;
    /**
     * Resolves to Primary through PressedLabelColor, HoverLabelColor and LabelColor.
     */
    private static final ColorRole ActiveColor = ButtonTokens.PressedLabelColor;
    private static final TextStyle LabelStyle = TextStyle.LabelLarge;
    private static final ColorRole OutlineBorderColor = ButtonTokens.OutlineColor;
    private static final float BorderWidth = Dp.of((float) 1.0);
    private static final ColorRole ActiveIconColor = ButtonTokens.ActiveColor;
    private static final ColorRole FocusOutlineColor = ButtonTokens.OutlineBorderColor;
    /**
     * Resolves to OnSurface through DisabledContentColor and ContentColor.
     */
    private static final ColorRole DisabledOutlineColor = ButtonTokens.DisabledContentColor;
    private static final ColorRole HoverIconColor = ButtonTokens.ActiveIconColor;
    /**
     * Resolves to Primary through the hover, active and pressed label chain.
     */
    private static final ColorRole IconColor = ButtonTokens.HoverIconColor;
    private static final ColorRole PressedIconColor = ButtonTokens.IconColor;
    private static final float IconSize = Dp.of((float) 18.0);
    private static final ColorRole FocusIconColor = ButtonTokens.PressedIconColor;

    private ButtonTokens() {
    }

    public final ShapeSize getShape() {
        return Shape;
    }

    public final ColorRole getContentColor() {
        return ContentColor;
    }

    public final ColorRole getActiveColor() {
        return ActiveColor;
    }

    public final ColorRole getOutlineBorderColor() {
        return OutlineBorderColor;
    }

    public final float getBorderWidth() {
        return BorderWidth;
    }
}
