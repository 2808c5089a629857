/*
 * A selectable gender option whose look comes from two named style entries, one for the normal
 * state and one for the pressed state. bind sets the title and style names and starts deselected.
 * select and deselect re-apply the matching style, and select also highlights the icon.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elmedor.MfGenderViewBinding
import com.elmedor.ViewHelper
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

class MfGenderView : FrameLayout {
    private val binding: MfGenderViewBinding
    var normalStyle: String? = null
    var pressedStyle: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MfGenderViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * The style names are read at call time, so changes to normalStyle or pressedStyle take effect
     * on the next select or deselect.
     */
    private fun applyStyle(isSelected: Boolean) {
        val key = if (isSelected) {
            pressedStyle
        } else {
            normalStyle
        }
        val styleObject = MfJson.asObject(StyleManager2.getInstance().getStyle(key))

        StyleBinder.applyStyleObject(this, styleObject)
    }

    fun deselect() {
        applyStyle(false)
    }

    fun select() {
        applyStyle(true)
        ViewHelper.highlight(binding.genderIcon)
    }

    fun bind(title: String, normalStyle: String, pressedStyle: String) {
        binding.genderTitle.text = title
        this.normalStyle = normalStyle
        this.pressedStyle = pressedStyle

        deselect()
    }
}
