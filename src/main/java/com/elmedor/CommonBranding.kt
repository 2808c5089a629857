package com.elmedor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * Holds every color role used by shared UI; as a data class, two instances are equal only when all
 * 37 colors match. The palette constructor passes its arguments by position, so adding, removing
 * or reordering a property here shifts every later color in that mapping. In that mapping,
 * ctaButtons, ctaButtonsText, urlText and iconBackground all take accentColor. The focus pair
 * swaps the normal button colors: buttonFocusText gets buttonBackgroundColor and
 * buttonFocusBackground gets buttonTextColor.
 */
data class CommonBranding(
    val warning: Color,
    val success: Color,
    val tertiary: Color,
    val highlight: Color,
    val ctaButtons: Color,
    val ctaButtonsText: Color,
    val urlText: Color,
    val cardBackground: Color,
    val cardBorder: Color,
    val cardHeadlineText: Color,
    val cardSubheaderText: Color,
    val iconForeground: Color,
    val iconBackground: Color,
    val iconBackgroundSecondary: Color,
    val iconDisabled: Color,
    val iconError: Color,
    val buttonText: Color,
    val buttonBackground: Color,
    val buttonBorder: Color,
    val buttonFocusText: Color,
    val buttonFocusBackground: Color,
    val buttonDisabledText: Color,
    val buttonDisabledBackground: Color,
    val buttonDisabledSelectedText: Color,
    val buttonDisabledSelectedBackground: Color,
    val cancelButtonActive: Color,
    val cancelButtonBgActive: Color,
    val cancelButtonPressed: Color,
    val cancelButtonBgPressed: Color,
    val inputBackground: Color,
    val inputBorder: Color,
    val inputText: Color,
    val inputPlaceholder: Color,
    val navigationBackground: Color,
    val navigationText: Color,
    val navigationIcon: Color,
    val imageViewerBackground: Color,
) {
    // Derives every branding color from a shared palette; several entries reuse the same palette color
    constructor(palette: BrandingPalette) : this(
        palette.warningColor(),
        palette.successColor(),
        palette.tertiaryColor(),
        palette.highlightColor(),
        palette.accentColor(),
        palette.accentColor(),
        palette.accentColor(),
        palette.surfaceColor(),
        palette.outlineColor(),
        palette.textColor(),
        palette.outlineColor(),
        palette.foregroundColor(),
        palette.accentColor(),
        palette.mutedColor(),
        palette.mutedColor(),
        palette.foregroundColor(),
        palette.buttonTextColor(),
        palette.buttonBackgroundColor(),
        palette.borderColor(),
        palette.buttonBackgroundColor(),
        palette.buttonTextColor(),
        palette.mutedColor(),
        palette.buttonBackgroundColor(),
        palette.disabledSelectedTextColor(),
        palette.mutedColor(),
        palette.foregroundColor(),
        palette.mutedColor(),
        palette.foregroundColor(),
        palette.pressedBackgroundColor(),
        palette.buttonBackgroundColor(),
        palette.borderColor(),
        palette.inputTextColor(),
        palette.mutedColor(),
        palette.surfaceColor(),
        palette.textColor(),
        palette.textColor(),
        palette.tertiaryColor(),
    )

    companion object {
        // Must be called from composition, because colorResource reads the current context's
        // resources. Named arguments make the order irrelevant here, unlike in the palette
        // constructor. Each call resolves the resources again, so the result follows the active
        // configuration.
        @Composable
        fun defaultCommonBranding() = CommonBranding(
            warning = colorResource(ColorTokens.warning),
            success = colorResource(ColorTokens.success),
            tertiary = colorResource(ColorTokens.tertiary),
            highlight = colorResource(ColorTokens.highlight),
            ctaButtons = colorResource(ColorTokens.ctaButtons),
            ctaButtonsText = colorResource(ColorTokens.ctaButtonsText),
            cardBackground = colorResource(ColorTokens.cardBackground),
            urlText = colorResource(ColorTokens.urlText),
            cardBorder = colorResource(ColorTokens.cardBorder),
            cardHeadlineText = colorResource(ColorTokens.cardHeadlineText),
            cardSubheaderText = colorResource(ColorTokens.cardSubheaderText),
            iconForeground = colorResource(ColorTokens.iconForeground),
            iconBackground = colorResource(ColorTokens.iconBackground),
            iconBackgroundSecondary = colorResource(ColorTokens.iconBackgroundSecondary),
            iconDisabled = colorResource(ColorTokens.iconDisabled),
            iconError = colorResource(ColorTokens.iconError),
            buttonText = colorResource(ColorTokens.buttonText),
            buttonBackground = colorResource(ColorTokens.buttonBackground),
            buttonBorder = colorResource(ColorTokens.buttonBorder),
            buttonFocusText = colorResource(ColorTokens.buttonFocusText),
            buttonFocusBackground = colorResource(ColorTokens.buttonFocusBackground),
            buttonDisabledText = colorResource(ColorTokens.buttonDisabledText),
            buttonDisabledBackground = colorResource(ColorTokens.buttonDisabledBackground),
            buttonDisabledSelectedText = colorResource(ColorTokens.buttonDisabledSelectedText),
            buttonDisabledSelectedBackground = colorResource(ColorTokens.buttonDisabledSelectedBackground),
            cancelButtonActive = colorResource(ColorTokens.cancelButtonActive),
            cancelButtonBgActive = colorResource(ColorTokens.cancelButtonBgActive),
            cancelButtonPressed = colorResource(ColorTokens.cancelButtonPressed),
            cancelButtonBgPressed = colorResource(ColorTokens.cancelButtonBgPressed),
            inputBackground = colorResource(ColorTokens.inputBackground),
            inputBorder = colorResource(ColorTokens.inputBorder),
            inputText = colorResource(ColorTokens.inputText),
            inputPlaceholder = colorResource(ColorTokens.inputPlaceholder),
            navigationBackground = colorResource(ColorTokens.navigationBackground),
            navigationText = colorResource(ColorTokens.navigationText),
            navigationIcon = colorResource(ColorTokens.navigationIcon),
            imageViewerBackground = colorResource(ColorTokens.imageViewerBackground),
        )
    }
}
