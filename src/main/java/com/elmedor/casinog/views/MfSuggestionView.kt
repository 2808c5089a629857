/*
 * Shows one suggestion line styled from "r2d-suggestion-item-style" and restyles it whenever
 * StyleManager2 reports a theme change. The theme listener is registered at construction.
 * Detaching removes it and clears the field, and the next attach recreates it with a fresh style
 * pass.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.elmedor.R
import com.elmedor.ThemeChangeListener
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

open class MfSuggestionView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var suggestionText: TextView? = null
    private var themeListener: ThemeChangeListener? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.suggestionView, this, true)
        this.suggestionText = view.findViewById(
                R.id.suggestionText
        )
        // At construction the field is still null here, so a listener is always created.
        if (themeListener == null) {
            themeListener = object : ThemeChangeListener {
                override fun onThemeChanged() {
                    applyStyle()
                }
            }
        }
        applyStyle()
        // applyStyle runs before registering, so the view is styled even if no theme change ever
        // arrives.
        StyleManager2.getInstance().addListener(themeListener)
    }

    fun setSuggestion(suggestion: String?) {
        suggestionText?.setText(suggestion)
    }

    open fun applyStyle() {
        StyleBinder.applyStyleObject(this, MfJson.asObject(StyleManager2.getInstance().getStyle("r2d-suggestion-item-style")))
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A listener registered at construction skips this block on the first attach. Only an
        // attach that follows a detach registers again.
        if (themeListener == null) {
            themeListener = object : ThemeChangeListener {
                override fun onThemeChanged() {
                    applyStyle()
                }
            }
            applyStyle()
            StyleManager2.getInstance().addListener(themeListener)
        }
    }

    override fun onDetachedFromWindow() {
        // Unregistering on detach stops the style manager calling this view. The listener is
        // recreated if the view is attached again.
        StyleManager2.getInstance().removeListener(themeListener)
        themeListener = null
        super.onDetachedFromWindow()
    }
}
