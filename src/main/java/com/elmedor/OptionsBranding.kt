/*
 * Groups seventeen Compose colors for message search highlighting and the participant client menu,
 * built from BrandingColors by the secondary constructor or from color resources by
 * defaultOptionsBranding. The BrandingColors path shares sources: both highlight borders take
 * messageSearchHighlightBorder, both highlight texts take messageSearchHighlightText, the search
 * icon reuses the item icon, the button takes the item background, the button text takes the menu
 * text and the selected button takes the item focus background. equals, hashCode and toString are
 * written by hand over all seventeen fields in declaration order, giving value semantics without a
 * data class.
 */
package com.elmedor

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource

/**
 * OptionsBranding
 * Colors for the message search and the participant client menu
 */

class OptionsBranding(
    val messageSearchInputBar: Color,
    val messageSearchHighlightBorderAgent:  Color,
    val messageSearchHighlightBorderUser: Color,
    //text color
    val messageSearchHighlightTextUser: Color,
    val messageSearchHighlightTextAgent: Color,
    val messageSearchHighlightBackgroundUser: Color,
    val messageSearchHighlightBackgroundAgent: Color,
    val participantClientMenuBackground: Color,
    val participantClientMenuItemText: Color,
    val participantClientMenuItemBackground: Color,
    val participantClientMenuItemIcon: Color,
    val participantClientMenuSearchIcon: Color,
    val participantClientMenuItemFocusBackground: Color,
    val participantClientMenuButton: Color,
    val participantClientMenuButtonBorder: Color,
    val participantClientMenuButtonText: Color,
    val participantClientMenuButtonSelected: Color){
/**
 * Derives the option colors from the given branding colors.
 */
    constructor(colors: BrandingColors): this(
    messageSearchInputBar = colors.messageSearchInputBar(),
    messageSearchHighlightBorderAgent = colors.messageSearchHighlightBorder(),
    messageSearchHighlightBorderUser = colors.messageSearchHighlightBorder(),
    messageSearchHighlightTextUser = colors.messageSearchHighlightText(),
    messageSearchHighlightTextAgent = colors.messageSearchHighlightText(),
    messageSearchHighlightBackgroundUser = colors.messageSearchHighlightBackgroundUser(),
    messageSearchHighlightBackgroundAgent = colors.messageSearchHighlightBackgroundAgent(),
    participantClientMenuBackground = colors.participantClientMenuBackground(),
    participantClientMenuItemText = colors.participantClientMenuText(),
    participantClientMenuItemBackground = colors.participantClientMenuItemBackground(),
    participantClientMenuItemIcon = colors.participantClientMenuItemIcon(),
    participantClientMenuSearchIcon = colors.participantClientMenuItemIcon(),
    participantClientMenuItemFocusBackground = colors.participantClientMenuItemFocusBackground(),
    participantClientMenuButton = colors.participantClientMenuItemBackground(),
    participantClientMenuButtonBorder = colors.participantClientMenuButtonBorder(),
    participantClientMenuButtonText = colors.participantClientMenuText(),
    participantClientMenuButtonSelected = colors.participantClientMenuItemFocusBackground(),
)

    /**
     * Holds the resource-based factory, the alternative to the BrandingColors constructor.
     */
    companion object{

        // Marked composable because colorResource reads the current composition's resources; each
        // call resolves the colors against the active configuration and builds a new instance.
        @Composable
        fun defaultOptionsBranding(): OptionsBranding {
            // Unlike the BrandingColors constructor, every field here has its own color resource,
            // so fields that share a source on that path can differ here.
            return OptionsBranding(
                messageSearchInputBar = colorResource(R.color.messageSearchInputBar),
                messageSearchHighlightBorderAgent = colorResource(R.color.messageSearchHighlightBorderAgent),
                messageSearchHighlightBorderUser = colorResource(R.color.messageSearchHighlightBorderUser),
                messageSearchHighlightTextUser = colorResource(R.color.messageSearchHighlightTextUser),
                messageSearchHighlightTextAgent = colorResource(R.color.messageSearchHighlightTextAgent),
                messageSearchHighlightBackgroundUser = colorResource(R.color.messageSearchHighlightBackgroundUser),
                messageSearchHighlightBackgroundAgent = colorResource(R.color.messageSearchHighlightBackgroundAgent),
                participantClientMenuBackground = colorResource(R.color.participantClientMenuBackground),
                participantClientMenuItemText = colorResource(R.color.participantClientMenuItemText),
                participantClientMenuItemBackground = colorResource(R.color.participantClientMenuItemBackground),
                participantClientMenuItemIcon = colorResource(R.color.participantClientMenuItemIcon),
                participantClientMenuSearchIcon = colorResource(R.color.participantClientMenuSearchIcon),
                participantClientMenuItemFocusBackground = colorResource(R.color.participantClientMenuItemFocusBackground),
                participantClientMenuButton = colorResource(R.color.participantClientMenuButton),
                participantClientMenuButtonBorder = colorResource(R.color.participantClientMenuButtonBorder),
                participantClientMenuButtonText = colorResource(R.color.participantClientMenuButtonText),
                participantClientMenuButtonSelected = colorResource(R.color.participantClientMenuButtonSelected),
            )
        }

    }

    /**
     * Identity returns true at once and any other type, null included, is unequal; otherwise every
     * field must match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OptionsBranding) return false

        // Color compares by its packed value, so two instances built from the same colors are
        // equal; the first differing field returns false.
        if (messageSearchInputBar != other.messageSearchInputBar) return false
        if (messageSearchHighlightBorderAgent != other.messageSearchHighlightBorderAgent) return false
        if (messageSearchHighlightBorderUser != other.messageSearchHighlightBorderUser) return false
        if (messageSearchHighlightTextUser != other.messageSearchHighlightTextUser) return false
        if (messageSearchHighlightTextAgent != other.messageSearchHighlightTextAgent) return false
        if (messageSearchHighlightBackgroundUser != other.messageSearchHighlightBackgroundUser) return false
        if (messageSearchHighlightBackgroundAgent != other.messageSearchHighlightBackgroundAgent) return false
        // Menu fields begin here; on the BrandingColors path several of them copy each other yet
        // are still compared one by one.
        if (participantClientMenuBackground != other.participantClientMenuBackground) return false
        if (participantClientMenuItemText != other.participantClientMenuItemText) return false
        if (participantClientMenuItemBackground != other.participantClientMenuItemBackground) return false
        if (participantClientMenuItemIcon != other.participantClientMenuItemIcon) return false
        if (participantClientMenuSearchIcon != other.participantClientMenuSearchIcon) return false
        if (participantClientMenuItemFocusBackground != other.participantClientMenuItemFocusBackground) return false
        // participantClientMenuButton equals participantClientMenuItemBackground when built from
        // BrandingColors, but resource-built instances may differ here.
        if (participantClientMenuButton != other.participantClientMenuButton) return false
        if (participantClientMenuButtonBorder != other.participantClientMenuButtonBorder) return false
        if (participantClientMenuButtonText != other.participantClientMenuButtonText) return false
        if (participantClientMenuButtonSelected != other.participantClientMenuButtonSelected) return false

        return true
    }

    /**
     * Combines the same seventeen fields as equals in the same order, so equal instances hash
     * equally; Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = messageSearchInputBar.hashCode()
        // Each step multiplies by 31 and adds the next hash: had the first two hashes been 1 and
        // 2, result would now be 31 × 1 + 2 = 33.
        result = 31 * result + messageSearchHighlightBorderAgent.hashCode()
        result = 31 * result + messageSearchHighlightBorderUser.hashCode()
        result = 31 * result + messageSearchHighlightTextUser.hashCode()
        result = 31 * result + messageSearchHighlightTextAgent.hashCode()
        result = 31 * result + messageSearchHighlightBackgroundUser.hashCode()
        result = 31 * result + messageSearchHighlightBackgroundAgent.hashCode()
        result = 31 * result + participantClientMenuBackground.hashCode()
        result = 31 * result + participantClientMenuItemText.hashCode()
        result = 31 * result + participantClientMenuItemBackground.hashCode()
        result = 31 * result + participantClientMenuItemIcon.hashCode()
        result = 31 * result + participantClientMenuSearchIcon.hashCode()
        result = 31 * result + participantClientMenuItemFocusBackground.hashCode()
        result = 31 * result + participantClientMenuButton.hashCode()
        result = 31 * result + participantClientMenuButtonBorder.hashCode()
        result = 31 * result + participantClientMenuButtonText.hashCode()
        result = 31 * result + participantClientMenuButtonSelected.hashCode()
        // The order matters: swapping two of the lines above would change the hash for the same
        // colors.
        return result
    }

    /**
     * Lists every field in declaration order using Color's own text form.
     */
    override fun toString(): String {
        return "OptionsBranding(messageSearchInputBar=$messageSearchInputBar, messageSearchHighlightBorderAgent=$messageSearchHighlightBorderAgent, messageSearchHighlightBorderUser=$messageSearchHighlightBorderUser, messageSearchHighlightTextUser=$messageSearchHighlightTextUser, messageSearchHighlightTextAgent=$messageSearchHighlightTextAgent, messageSearchHighlightBackgroundUser=$messageSearchHighlightBackgroundUser, messageSearchHighlightBackgroundAgent=$messageSearchHighlightBackgroundAgent, participantClientMenuBackground=$participantClientMenuBackground, participantClientMenuItemText=$participantClientMenuItemText, participantClientMenuItemBackground=$participantClientMenuItemBackground, participantClientMenuItemIcon=$participantClientMenuItemIcon, participantClientMenuSearchIcon=$participantClientMenuSearchIcon, participantClientMenuItemFocusBackground=$participantClientMenuItemFocusBackground, participantClientMenuButton=$participantClientMenuButton, participantClientMenuButtonBorder=$participantClientMenuButtonBorder, participantClientMenuButtonText=$participantClientMenuButtonText, participantClientMenuButtonSelected=$participantClientMenuButtonSelected)"
    }
}
