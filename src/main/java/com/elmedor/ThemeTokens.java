/*
 * Holds color, size, shape and typography tokens for container, indicator, input, label, icon and
 * supporting-text roles across disabled, error, focus and hover states, as static constants read
 * through getters on one instance. Most colors are copied from fields assigned just above them in
 * the static block. As a result, five roots (OnSurfaceVariant, OnSurface, Error, OnErrorContainer
 * and Primary) fan out to nearly every color field. Changing a root, or moving a line inside a
 * chain, changes every field copied from it later.
 */
package com.elmedor;

import androidx.compose.material3.tokens.ColorSchemeKeyTokens;

public final class ThemeTokens {
    /**
     * Only instance, since the constructor is private; getters are instance methods that read the
     * static fields.
     */
    public static final ThemeTokens INSTANCE = new ThemeTokens();
    /**
     * The only color set at its declaration. errorFocusLeadingIconColor copies it, starting a
     * chain that leaves 17 fields, ending with trailingIconColor, holding OnSurfaceVariant.
     */
    private static final ColorSchemeKeyTokens activeIndicatorColor = ColorSchemeKeyTokens.OnSurfaceVariant;
    private static final float activeIndicatorHeight;
    private static final ColorSchemeKeyTokens caretColor;
    private static final ColorSchemeKeyTokens containerColor;
    private static final float containerHeight;
    private static final ShapeSize containerShape;
    private static final ColorSchemeKeyTokens disabledActiveIndicatorColor;
    private static final float disabledActiveIndicatorHeight;
    private static final ColorSchemeKeyTokens disabledContainerColor;
    private static final ColorSchemeKeyTokens disabledInputColor;
    private static final ColorSchemeKeyTokens disabledLabelColor;
    private static final ColorSchemeKeyTokens disabledLeadingIconColor;
    private static final ColorSchemeKeyTokens disabledSupportingColor;
    private static final ColorSchemeKeyTokens disabledTrailingIconColor;
    private static final ColorSchemeKeyTokens errorActiveIndicatorColor;
    private static final ColorSchemeKeyTokens errorFocusActiveIndicatorColor;
    private static final ColorSchemeKeyTokens errorFocusCaretColor;
    private static final ColorSchemeKeyTokens errorFocusInputColor;
    private static final ColorSchemeKeyTokens errorFocusLabelColor;
    private static final ColorSchemeKeyTokens errorFocusLeadingIconColor;
    private static final ColorSchemeKeyTokens errorFocusSupportingColor;
    private static final ColorSchemeKeyTokens errorFocusTrailingIconColor;
    private static final ColorSchemeKeyTokens errorHoverActiveIndicatorColor;
    private static final ColorSchemeKeyTokens errorHoverInputColor;
    private static final ColorSchemeKeyTokens errorHoverLabelColor;
    private static final ColorSchemeKeyTokens errorHoverLeadingIconColor;
    private static final ColorSchemeKeyTokens errorHoverSupportingColor;
    private static final ColorSchemeKeyTokens errorHoverTrailingIconColor;
    private static final ColorSchemeKeyTokens errorInputColor;
    private static final ColorSchemeKeyTokens errorLabelColor;
    private static final ColorSchemeKeyTokens errorLeadingIconColor;
    private static final ColorSchemeKeyTokens errorSupportingColor;
    private static final ColorSchemeKeyTokens errorTrailingIconColor;
    private static final ColorSchemeKeyTokens focusActiveIndicatorColor;
    private static final float focusActiveIndicatorHeight;
    private static final ColorSchemeKeyTokens focusInputColor;
    private static final ColorSchemeKeyTokens focusLabelColor;
    private static final ColorSchemeKeyTokens focusLeadingIconColor;
    private static final ColorSchemeKeyTokens focusSupportingColor;
    private static final ColorSchemeKeyTokens focusTrailingIconColor;
    private static final ColorSchemeKeyTokens hoverActiveIndicatorColor;
    private static final float hoverActiveIndicatorHeight;
    private static final ColorSchemeKeyTokens hoverInputColor;
    private static final ColorSchemeKeyTokens hoverLabelColor;
    private static final ColorSchemeKeyTokens hoverLeadingIconColor;
    private static final ColorSchemeKeyTokens hoverSupportingColor;
    private static final ColorSchemeKeyTokens hoverTrailingIconColor;
    private static final ColorSchemeKeyTokens inputColor;
    private static final TypographyRole inputFont;
    private static final ColorSchemeKeyTokens inputPlaceholderColor;
    private static final ColorSchemeKeyTokens inputPrefixColor;
    private static final ColorSchemeKeyTokens inputSuffixColor;
    private static final ColorSchemeKeyTokens labelColor;
    private static final TypographyRole labelFont;
    private static final ColorSchemeKeyTokens leadingIconColor;
    private static final float leadingIconSize;
    private static final ColorSchemeKeyTokens supportingColor;
    private static final TypographyRole supportingFont;
    private static final ColorSchemeKeyTokens trailingIconColor;
    private static final float trailingIconSize;

    static {
        // Java rejects reading a blank final before it is assigned, so each line must stay below
        // every field it copies. The single 1.0 value serves the active, disabled and hover
        // indicator heights.
        float one = (float) 1.0;
        activeIndicatorHeight = Dimensions.dp(one);
        caretColor = ColorSchemeKeyTokens.Primary;
        containerColor = ColorSchemeKeyTokens.SurfaceVariant;
        // 56.0 is the container height, passed through Dimensions.dp like every size here.
        containerHeight = Dimensions.dp((float) 56.0);
        containerShape = ShapeSize.CornerExtraSmallTop;
        disabledActiveIndicatorColor = ColorSchemeKeyTokens.OnSurface;
        disabledActiveIndicatorHeight = Dimensions.dp(one);
        // Start of an OnSurface chain in which each disabled color copies the one above it.
        // errorFocusInputColor later copies disabledTrailingIconColor and carries OnSurface on to
        // the error, focus, hover and plain input colors.
        disabledContainerColor = disabledActiveIndicatorColor;
        disabledInputColor = disabledContainerColor;
        disabledLabelColor = disabledInputColor;
        disabledLeadingIconColor = disabledLabelColor;
        disabledSupportingColor = disabledLeadingIconColor;
        disabledTrailingIconColor = disabledSupportingColor;
        // Error root, copied into the error-focus indicator, caret, label, supporting and trailing
        // icon colors. It then reaches errorHoverSupportingColor, errorLabelColor,
        // errorSupportingColor and errorTrailingIconColor.
        errorActiveIndicatorColor = ColorSchemeKeyTokens.Error;
        errorFocusActiveIndicatorColor = errorActiveIndicatorColor;
        errorFocusCaretColor = errorFocusActiveIndicatorColor;
        // Reads disabledTrailingIconColor, so error-focus input text is OnSurface, not Error.
        errorFocusInputColor = disabledTrailingIconColor;
        errorFocusLabelColor = errorFocusCaretColor;
        // Reads activeIndicatorColor, so leading icons stay OnSurfaceVariant in every error state.
        errorFocusLeadingIconColor = activeIndicatorColor;
        errorFocusSupportingColor = errorFocusLabelColor;
        errorFocusTrailingIconColor = errorFocusSupportingColor;
        // OnErrorContainer reaches only errorHoverLabelColor and errorHoverTrailingIconColor.
        errorHoverActiveIndicatorColor = ColorSchemeKeyTokens.OnErrorContainer;
        errorHoverInputColor = errorFocusInputColor;
        errorHoverLabelColor = errorHoverActiveIndicatorColor;
        errorHoverLeadingIconColor = errorFocusLeadingIconColor;
        // Copies errorFocusTrailingIconColor, so it is Error like the other error supporting
        // colors.
        errorHoverSupportingColor = errorFocusTrailingIconColor;
        errorHoverTrailingIconColor = errorHoverLabelColor;
        // Trace: errorInputColor = errorHoverInputColor = errorFocusInputColor =
        // disabledTrailingIconColor = OnSurface.
        errorInputColor = errorHoverInputColor;
        errorLabelColor = errorHoverSupportingColor;
        errorLeadingIconColor = errorHoverLeadingIconColor;
        errorSupportingColor = errorLabelColor;
        errorTrailingIconColor = errorSupportingColor;
        // Primary from caretColor also becomes focusLabelColor; the focus leading, supporting and
        // trailing colors instead stay OnSurfaceVariant.
        focusActiveIndicatorColor = caretColor;
        // The focused indicator alone gets 2.0; every other indicator height is 1.0.
        focusActiveIndicatorHeight = Dimensions.dp((float) 2.0);
        // OnSurface via errorInputColor; hoverActiveIndicatorColor, hoverInputColor and inputColor
        // then copy it in turn.
        focusInputColor = errorInputColor;
        focusLabelColor = focusActiveIndicatorColor;
        focusLeadingIconColor = errorLeadingIconColor;
        focusSupportingColor = focusLeadingIconColor;
        focusTrailingIconColor = focusSupportingColor;
        hoverActiveIndicatorColor = focusInputColor;
        hoverActiveIndicatorHeight = Dimensions.dp(one);
        hoverInputColor = hoverActiveIndicatorColor;
        // OnSurfaceVariant via focusTrailingIconColor. The remaining hover colors, then
        // placeholder, prefix, suffix, label, leading icon, supporting and trailing icon colors
        // all inherit it.
        hoverLabelColor = focusTrailingIconColor;
        hoverLeadingIconColor = hoverLabelColor;
        hoverSupportingColor = hoverLeadingIconColor;
        hoverTrailingIconColor = hoverSupportingColor;
        inputColor = hoverInputColor;
        // BodyLarge is shared by input and label text; supporting text alone uses BodySmall.
        inputFont = TypographyRole.BodyLarge;
        inputPlaceholderColor = hoverTrailingIconColor;
        inputPrefixColor = inputPlaceholderColor;
        inputSuffixColor = inputPrefixColor;
        labelColor = inputSuffixColor;
        labelFont = inputFont;
        leadingIconColor = labelColor;
        // Leading icons get 20.0 and trailing icons 24.0.
        leadingIconSize = Dimensions.dp((float) 20.0);
        supportingColor = leadingIconColor;
        supportingFont = TypographyRole.BodySmall;
        trailingIconColor = supportingColor;
        trailingIconSize = Dimensions.dp((float) 24.0);
    }

    private ThemeTokens() {
    }

    /**
     * Each getter returns its stored token; for instance getInputSuffixColor, getLabelColor and
     * getTrailingIconColor all yield OnSurfaceVariant.
     */
    public final ColorSchemeKeyTokens getInputSuffixColor() {
        return inputSuffixColor;
    }

    public final ColorSchemeKeyTokens getLabelColor() {
        return labelColor;
    }

    public final ColorSchemeKeyTokens getLeadingIconColor() {
        return leadingIconColor;
    }

    public final ColorSchemeKeyTokens getSupportingColor() {
        return supportingColor;
    }

    public final ColorSchemeKeyTokens getTrailingIconColor() {
        return trailingIconColor;
    }

    public final ColorSchemeKeyTokens getActiveIndicatorColor() {
        return activeIndicatorColor;
    }

    public final ColorSchemeKeyTokens getCaretColor() {
        return caretColor;
    }

    public final ColorSchemeKeyTokens getContainerColor() {
        return containerColor;
    }

    public final ShapeSize getContainerShape() {
        return containerShape;
    }

    public final ColorSchemeKeyTokens getDisabledActiveIndicatorColor() {
        return disabledActiveIndicatorColor;
    }

    public final ColorSchemeKeyTokens getDisabledInputColor() {
        return disabledInputColor;
    }

    public final ColorSchemeKeyTokens getDisabledLabelColor() {
        return disabledLabelColor;
    }

    public final ColorSchemeKeyTokens getDisabledLeadingIconColor() {
        return disabledLeadingIconColor;
    }

    public final ColorSchemeKeyTokens getDisabledSupportingColor() {
        return disabledSupportingColor;
    }

    public final ColorSchemeKeyTokens getDisabledTrailingIconColor() {
        return disabledTrailingIconColor;
    }

    public final ColorSchemeKeyTokens getErrorActiveIndicatorColor() {
        return errorActiveIndicatorColor;
    }

    public final ColorSchemeKeyTokens getErrorFocusCaretColor() {
        return errorFocusCaretColor;
    }

    public final ColorSchemeKeyTokens getErrorInputColor() {
        return errorInputColor;
    }

    public final ColorSchemeKeyTokens getErrorLabelColor() {
        return errorLabelColor;
    }

    public final ColorSchemeKeyTokens getErrorLeadingIconColor() {
        return errorLeadingIconColor;
    }

    public final ColorSchemeKeyTokens getErrorSupportingColor() {
        return errorSupportingColor;
    }

    public final ColorSchemeKeyTokens getErrorTrailingIconColor() {
        return errorTrailingIconColor;
    }

    public final ColorSchemeKeyTokens getFocusActiveIndicatorColor() {
        return focusActiveIndicatorColor;
    }

    /**
     * Returns OnSurface, while getFocusLabelColor returns Primary.
     */
    public final ColorSchemeKeyTokens getFocusInputColor() {
        return focusInputColor;
    }

    public final ColorSchemeKeyTokens getFocusLabelColor() {
        return focusLabelColor;
    }

    public final ColorSchemeKeyTokens getFocusLeadingIconColor() {
        return focusLeadingIconColor;
    }

    public final ColorSchemeKeyTokens getFocusSupportingColor() {
        return focusSupportingColor;
    }

    public final ColorSchemeKeyTokens getFocusTrailingIconColor() {
        return focusTrailingIconColor;
    }

    public final ColorSchemeKeyTokens getInputColor() {
        return inputColor;
    }

    public final ColorSchemeKeyTokens getInputPlaceholderColor() {
        return inputPlaceholderColor;
    }

    public final ColorSchemeKeyTokens getInputPrefixColor() {
        return inputPrefixColor;
    }
}
