/*
 * A clickable selection row showing a label, an optional flag and a hint from SelectionBinding. It
 * forwards the enabled state and click handling to the binding's root view.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elmedor.SelectionBinding

class MfSelectionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: SelectionBinding

    init {
        val inflater = LayoutInflater.from(context)
        this.binding = SelectionBinding.inflate(inflater, this, true)
    }

    fun setLabelAndFlag(label: String?, flag: String? = null) {
        binding.label.setText(label)
        binding.flag.setText(flag)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // The click listener sits on the root, so the root must mirror the enabled state too.
        binding.getRoot().setEnabled(enabled)
    }

    fun setHint(text: String) {
        binding.hint.setText(text)
    }

    fun setLabelSelected(selected: Boolean) {
        // Unselected labels are dimmed to half opacity.
        binding.label.setAlpha(if (selected) 1.0f else 0.5f)
    }

    fun setOnClickListener(listener: () -> Unit) {
        binding.getRoot().setOnClickListener { listener() }
    }
}
