package com.elmedor

/**
 * A screen either has loaded content, held privately, or is empty.
 */
sealed class ScreenState {
    class Loaded(private val content: ScreenContent) : ScreenState()
    object Empty : ScreenState()
}
