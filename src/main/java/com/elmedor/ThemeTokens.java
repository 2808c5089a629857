package com.elmedor;

/**
 * Text-field tokens. Many fields alias earlier ones, so each value is resolved through a chain of
 * assignments.
 */
public final class ThemeTokens {
    public static final ThemeTokens INSTANCE = new ThemeTokens();
    /**
     * Assigned in its declaration, so it is set before the static block reads it.
     */
    private static final ColorRole activeIndicatorColor = ColorRole.OnSurfaceVariant;
    private static final float activeIndicatorHeight;
    private static final ColorRole caretColor;
    private static final ColorRole containerColor;
    private static final float containerHeight;
    private static final ShapeSize containerShape;
    private static final ColorRole disabledActiveIndicatorColor;
    private static final float disabledActiveIndicatorHeight;
    private static final ColorRole disabledContainerColor;
    private static final ColorRole disabledInputColor;
    private static final ColorRole disabledLabelColor;
    private static final ColorRole disabledLeadingIconColor;
    private static final ColorRole disabledSupportingColor;
    private static final ColorRole disabledTrailingIconColor;
    private static final ColorRole errorActiveIndicatorColor;
    private static final ColorRole errorFocusActiveIndicatorColor;
    private static final ColorRole errorFocusCaretColor;
    private static final ColorRole errorFocusInputColor;
    private static final ColorRole errorFocusLabelColor;
    private static final ColorRole errorFocusLeadingIconColor;
    private static final ColorRole errorFocusSupportingColor;
    private static final ColorRole errorFocusTrailingIconColor;
    private static final ColorRole errorHoverActiveIndicatorColor;
    private static final ColorRole errorHoverInputColor;
    private static final ColorRole errorHoverLabelColor;
    private static final ColorRole errorHoverLeadingIconColor;
    private static final ColorRole errorHoverSupportingColor;
    private static final ColorRole errorHoverTrailingIconColor;
    private static final ColorRole errorInputColor;
    private static final ColorRole errorLabelColor;
    private static final ColorRole errorLeadingIconColor;
    private static final ColorRole errorSupportingColor;
    private static final ColorRole errorTrailingIconColor;
    private static final ColorRole focusActiveIndicatorColor;
    private static final float focusActiveIndicatorHeight;
    private static final ColorRole focusInputColor;
    private static final ColorRole focusLabelColor;
    private static final ColorRole focusLeadingIconColor;
    private static final ColorRole focusSupportingColor;
    private static final ColorRole focusTrailingIconColor;
    private static final ColorRole hoverActiveIndicatorColor;
    private static final float hoverActiveIndicatorHeight;
    private static final ColorRole hoverInputColor;
    private static final ColorRole hoverLabelColor;
    private static final ColorRole hoverLeadingIconColor;
    private static final ColorRole hoverSupportingColor;
    private static final ColorRole hoverTrailingIconColor;
    private static final ColorRole inputColor;
    private static final TypographyRole inputFont;
    private static final ColorRole inputPlaceholderColor;
    private static final ColorRole inputPrefixColor;
    private static final ColorRole inputSuffixColor;
    private static final ColorRole labelColor;
    private static final TypographyRole labelFont;
    private static final ColorRole leadingIconColor;
    private static final float leadingIconSize;
    private static final ColorRole supportingColor;
    private static final TypographyRole supportingFont;
    private static final ColorRole trailingIconColor;
    private static final float trailingIconSize;

    static {
        float one = (float) 1.0;
        // The indicator is 1 dp by default, when disabled and on hover, and 2 dp when focused.
        activeIndicatorHeight = Dimensions.dp(one);
        caretColor = ColorRole.Primary;
        containerColor = ColorRole.SurfaceVariant;
        containerHeight = Dimensions.dp((float) 56.0);
        containerShape = ShapeSize.CornerExtraSmallTop;
        disabledActiveIndicatorColor = ColorRole.OnSurface;
        disabledActiveIndicatorHeight = Dimensions.dp(one);
        // All disabled colors resolve to OnSurface.
        disabledContainerColor = disabledActiveIndicatorColor;
        disabledInputColor = disabledContainerColor;
        disabledLabelColor = disabledInputColor;
        disabledLeadingIconColor = disabledLabelColor;
        disabledSupportingColor = disabledLeadingIconColor;
        disabledTrailingIconColor = disabledSupportingColor;
        // Error label, supporting and trailing-icon colors, and the focused error caret, all
        // resolve to Error.
        errorActiveIndicatorColor = ColorRole.Error;
        errorFocusActiveIndicatorColor = errorActiveIndicatorColor;
        errorFocusCaretColor = errorFocusActiveIndicatorColor;
        // Resolves to OnSurface through the disabled chain, not to Error.
        errorFocusInputColor = disabledTrailingIconColor;
        errorFocusLabelColor = errorFocusCaretColor;
        // Error leading icons in every state resolve to OnSurfaceVariant.
        errorFocusLeadingIconColor = activeIndicatorColor;
        errorFocusSupportingColor = errorFocusLabelColor;
        errorFocusTrailingIconColor = errorFocusSupportingColor;
        // Error hover indicator, label and trailing icon use OnErrorContainer. Error hover
        // supporting text stays Error.
        errorHoverActiveIndicatorColor = ColorRole.OnErrorContainer;
        errorHoverInputColor = errorFocusInputColor;
        errorHoverLabelColor = errorHoverActiveIndicatorColor;
        errorHoverLeadingIconColor = errorFocusLeadingIconColor;
        errorHoverSupportingColor = errorFocusTrailingIconColor;
        errorHoverTrailingIconColor = errorHoverLabelColor;
        errorInputColor = errorHoverInputColor;
        errorLabelColor = errorHoverSupportingColor;
        errorLeadingIconColor = errorHoverLeadingIconColor;
        errorSupportingColor = errorLabelColor;
        errorTrailingIconColor = errorSupportingColor;
        // Focused indicator and focused label resolve to Primary, the same as the caret.
        focusActiveIndicatorColor = caretColor;
        focusActiveIndicatorHeight = Dimensions.dp((float) 2.0);
        // Input text is OnSurface in the normal, focus, hover and error states.
        focusInputColor = errorInputColor;
        focusLabelColor = focusActiveIndicatorColor;
        // Focused icons and focused supporting text resolve to OnSurfaceVariant.
        focusLeadingIconColor = errorLeadingIconColor;
        focusSupportingColor = focusLeadingIconColor;
        focusTrailingIconColor = focusSupportingColor;
        hoverActiveIndicatorColor = focusInputColor;
        hoverActiveIndicatorHeight = Dimensions.dp(one);
        hoverInputColor = hoverActiveIndicatorColor;
        hoverLabelColor = focusTrailingIconColor;
        hoverLeadingIconColor = hoverLabelColor;
        hoverSupportingColor = hoverLeadingIconColor;
        hoverTrailingIconColor = hoverSupportingColor;
        inputColor = hoverInputColor;
        inputFont = TypographyRole.BodyLarge;
        // Placeholder, prefix, suffix, label, icon and supporting colors all resolve to
        // OnSurfaceVariant.
        inputPlaceholderColor = hoverTrailingIconColor;
        inputPrefixColor = inputPlaceholderColor;
        inputSuffixColor = inputPrefixColor;
        labelColor = inputSuffixColor;
        // Label and input share BodyLarge. Supporting text uses BodySmall.
        labelFont = inputFont;
        leadingIconColor = labelColor;
        leadingIconSize = Dimensions.dp((float) 20.0);
        supportingColor = leadingIconColor;
        supportingFont = TypographyRole.BodySmall;
        trailingIconColor = supportingColor;
        trailingIconSize = Dimensions.dp((float) 24.0);
    }

    private ThemeTokens() {
    }

    public final ColorRole getInputSuffixColor() {
        return inputSuffixColor;
    }

    public final ColorRole getLabelColor() {
        return labelColor;
    }

    public final ColorRole getLeadingIconColor() {
        return leadingIconColor;
    }

    public final ColorRole getSupportingColor() {
        return supportingColor;
    }

    public final ColorRole getTrailingIconColor() {
        return trailingIconColor;
    }

    public final ColorRole getActiveIndicatorColor() {
        return activeIndicatorColor;
    }

    public final ColorRole getCaretColor() {
        return caretColor;
    }

    public final ColorRole getContainerColor() {
        return containerColor;
    }

    public final ShapeSize getContainerShape() {
        return containerShape;
    }

    public final ColorRole getDisabledActiveIndicatorColor() {
        return disabledActiveIndicatorColor;
    }

    public final ColorRole getDisabledInputColor() {
        return disabledInputColor;
    }

    public final ColorRole getDisabledLabelColor() {
        return disabledLabelColor;
    }

    public final ColorRole getDisabledLeadingIconColor() {
        return disabledLeadingIconColor;
    }

    public final ColorRole getDisabledSupportingColor() {
        return disabledSupportingColor;
    }

    public final ColorRole getDisabledTrailingIconColor() {
        return disabledTrailingIconColor;
    }

    public final ColorRole getErrorActiveIndicatorColor() {
        return errorActiveIndicatorColor;
    }

    public final ColorRole getErrorFocusCaretColor() {
        return errorFocusCaretColor;
    }

    public final ColorRole getErrorInputColor() {
        return errorInputColor;
    }

    public final ColorRole getErrorLabelColor() {
        return errorLabelColor;
    }

    public final ColorRole getErrorLeadingIconColor() {
        return errorLeadingIconColor;
    }

    public final ColorRole getErrorSupportingColor() {
        return errorSupportingColor;
    }

    public final ColorRole getErrorTrailingIconColor() {
        return errorTrailingIconColor;
    }

    public final ColorRole getFocusActiveIndicatorColor() {
        return focusActiveIndicatorColor;
    }

    public final ColorRole getFocusInputColor() {
        return focusInputColor;
    }

    public final ColorRole getFocusLabelColor() {
        return focusLabelColor;
    }

    public final ColorRole getFocusLeadingIconColor() {
        return focusLeadingIconColor;
    }

    public final ColorRole getFocusSupportingColor() {
        return focusSupportingColor;
    }

    public final ColorRole getFocusTrailingIconColor() {
        return focusTrailingIconColor;
    }

    public final ColorRole getInputColor() {
        return inputColor;
    }

    public final ColorRole getInputPlaceholderColor() {
        return inputPlaceholderColor;
    }

    public final ColorRole getInputPrefixColor() {
        return inputPrefixColor;
    }
}
