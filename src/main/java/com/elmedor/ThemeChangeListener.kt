package com.elmedor

/**
 * Told by StyleManager2 after the theme (dark or light mode) has changed and the style cache was
 * cleared.
 */
interface ThemeChangeListener {
    fun onThemeChanged()
}
