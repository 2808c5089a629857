/*
 * Shows a message next to an info icon that calls back when tapped.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elmedor.MfInfoLabelBinding

class MfInfoLabelView : FrameLayout {
    private val binding: MfInfoLabelBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MfInfoLabelBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Each call replaces the icon's listener, so only the latest callback runs. A null message
     * leaves the text empty.
     */
    fun setInfo(message: String?, iconClickListener: () -> Unit) {
        binding.messageText.text = message
        binding.infoIcon.setOnClickListener { iconClickListener() }
    }
}
