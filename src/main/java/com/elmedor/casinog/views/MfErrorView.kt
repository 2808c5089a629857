/*
 * Shows a text error message and hides itself when there is nothing to show; hide can also be
 * called directly.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elmedor.MfErrorViewBinding
import com.elmedor.ViewHelper

class MfErrorView : FrameLayout {
    private val binding: MfErrorViewBinding

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MfErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun hide() {
        ViewHelper.hide(this)
    }

    fun showError(errorMessage: String?) {
        binding.errorText.text = errorMessage
        // Null and empty messages both hide the view. The text is set first either way, so a
        // hidden view holds the cleared message.
        if (errorMessage?.isNotEmpty() == true) {
            ViewHelper.show(this)
        } else {
            hide()
        }
    }
}
