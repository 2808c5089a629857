/*
 * Groups the colors of a branded Compose UI into one immutable value. It has slots for status
 * colors, call-to-action and link text, cards, icons, and buttons in their normal, focused,
 * disabled and disabled-selected states, plus cancel buttons, inputs, navigation and the image
 * viewer. An instance comes from one of two sources: the secondary constructor maps every slot
 * from a BrandingPalette, while defaultCommonBranding reads every slot from the color resource of
 * the same name. Being a data class, it compares by value, and copy can replace single slots.
 */
package com.elmedor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * The palette constructor passes its arguments by position, so it depends on this parameter order.
 * Its fifth to seventh values (ctaButtons, ctaButtonsText, urlText) all take accentColor, and
 * inserting a parameter above them would shift every later palette color into the wrong slot.
 * Several other slots share palette colors too: cardBorder and cardSubheaderText both take
 * outlineColor. The focused pair inverts the normal button pair, with buttonFocusText taking
 * buttonBackgroundColor and buttonFocusBackground taking buttonTextColor.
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

    /**
     * The defaults use named arguments, so their order may differ from the parameter list, as
     * cardBackground before urlText shows. A new parameter without a default value must be added
     * here as well as in the palette constructor.
     */
    companion object {
        // Must be called from composable code, since colorResource is a composable that reads each
        // color from the resources of the current composition's context, so resource qualifiers
        // such as night mode apply.
        @Composable
        fun defaultCommonBranding() = CommonBranding(
            warning = colorResource(R.color.warning),
            success = colorResource(R.color.success),
            tertiary = colorResource(R.color.tertiary),
            highlight = colorResource(R.color.highlight),
            ctaButtons = colorResource(R.color.ctaButtons),
            ctaButtonsText = colorResource(R.color.ctaButtonsText),
            cardBackground = colorResource(R.color.cardBackground),
            urlText = colorResource(R.color.urlText),
            cardBorder = colorResource(R.color.cardBorder),
            cardHeadlineText = colorResource(R.color.cardHeadlineText),
            cardSubheaderText = colorResource(R.color.cardSubheaderText),
            iconForeground = colorResource(R.color.iconForeground),
            iconBackground = colorResource(R.color.iconBackground),
            iconBackgroundSecondary = colorResource(R.color.iconBackgroundSecondary),
            iconDisabled = colorResource(R.color.iconDisabled),
            iconError = colorResource(R.color.iconError),
            buttonText = colorResource(R.color.buttonText),
            buttonBackground = colorResource(R.color.buttonBackground),
            buttonBorder = colorResource(R.color.buttonBorder),
            buttonFocusText = colorResource(R.color.buttonFocusText),
            buttonFocusBackground = colorResource(R.color.buttonFocusBackground),
            buttonDisabledText = colorResource(R.color.buttonDisabledText),
            buttonDisabledBackground = colorResource(R.color.buttonDisabledBackground),
            buttonDisabledSelectedText = colorResource(R.color.buttonDisabledSelectedText),
            buttonDisabledSelectedBackground = colorResource(R.color.buttonDisabledSelectedBackground),
            cancelButtonActive = colorResource(R.color.cancelButtonActive),
            cancelButtonBgActive = colorResource(R.color.cancelButtonBgActive),
            cancelButtonPressed = colorResource(R.color.cancelButtonPressed),
            cancelButtonBgPressed = colorResource(R.color.cancelButtonBgPressed),
            inputBackground = colorResource(R.color.inputBackground),
            inputBorder = colorResource(R.color.inputBorder),
            inputText = colorResource(R.color.inputText),
            inputPlaceholder = colorResource(R.color.inputPlaceholder),
            navigationBackground = colorResource(R.color.navigationBackground),
            navigationText = colorResource(R.color.navigationText),
            navigationIcon = colorResource(R.color.navigationIcon),
            imageViewerBackground = colorResource(R.color.imageViewerBackground),
        )
    }
}
