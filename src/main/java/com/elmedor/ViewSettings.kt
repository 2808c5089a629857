/*
 * Immutable display settings for a view: six boolean flags and a SecureFlagPolicy, compared by
 * value across all seven properties.
 */
package com.elmedor

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * Settings for a view. The six-argument constructor supplies defaults
 * and always leaves [checked] false.
 */
class ViewSettings(
    val enabled: Boolean,
    val focusable: Boolean,
    val clickable: Boolean,
    val transition: SecureFlagPolicy,
    val hapticFeedback: Boolean,
    val animated: Boolean,
    val checked: Boolean,
) {
    /**
     * With no arguments, ViewSettings() resolves here, since the primary constructor needs all
     * seven, giving enabled false and every other flag except checked true.
     */
    constructor(
        enabled: Boolean = false,
        focusable: Boolean = true,
        clickable: Boolean = true,
        transition: SecureFlagPolicy = SecureFlagPolicy.Inherit,
        hapticFeedback: Boolean = true,
        animated: Boolean = true,
    ) : this(enabled, focusable, clickable, transition, hapticFeedback, animated, false)

    /**
     * Compares all seven properties in declaration order and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ViewSettings) return false
        if (enabled != other.enabled) return false
        if (focusable != other.focusable) return false
        if (clickable != other.clickable) return false
        if (transition != other.transition) return false
        if (hapticFeedback != other.hapticFeedback) return false
        if (animated != other.animated) return false
        return checked == other.checked
    }

    /**
     * Combines only properties that equals compares, using factor 31, so two objects that are
     * equal always get the same hash.
     */
    override fun hashCode(): Int {
        var result = focusable.hashCode()
        result = 31 * result + enabled.hashCode()
        result = 31 * result + focusable.hashCode()
        result = 31 * result + clickable.hashCode()
        result = 31 * result + transition.hashCode()
        result = 31 * result + hapticFeedback.hashCode()
        result = 31 * result + animated.hashCode()
        result = 31 * result + checked.hashCode()
        return result
    }
}
