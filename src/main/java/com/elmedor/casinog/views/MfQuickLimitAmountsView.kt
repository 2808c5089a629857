/*
 * A titled row of quick limit buttons, styled once at construction from the
 * "quick-limit-amounts-style" style object. setLimits creates one QuickLimitView for each MfLimit
 * and adds it to both the on-screen container and limitButtons. selectLimit then finds buttons by
 * their limit's value and highlights them, keeping the match in selectedButton so the next call
 * can deselect it. selectLimit only finds buttons that setLimits has already added.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import com.elmedor.MfLimit
import com.elmedor.QuickLimitAmountsBinding
import com.elmedor.QuickLimitView
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

class MfQuickLimitAmountsView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val binding: QuickLimitAmountsBinding
    /**
     * Holds the buttons in the order they were added to limitsContainer, and selectLimit scans
     * them in that order.
     */
    private val limitButtons: MutableList<QuickLimitView>
    private var selectedButton: QuickLimitView? = null

    init {
        val inflater = LayoutInflater.from(context)
        this.binding = QuickLimitAmountsBinding.inflate(inflater, this, true)
        this.limitButtons = ArrayList()
        applyStyle()
    }

    private fun applyStyle() {
        val styleObject = MfJson.asObject(StyleManager2.getInstance().getStyle("quick-limit-amounts-style"))
        StyleBinder.applyStyleObject(this, styleObject)
    }

    /**
     * Appends without clearing, so a second call adds more buttons after the existing ones. Each
     * click listener reports the MfLimit captured for its own button.
     */
    fun setLimits(title: String?, mfLimits: List<MfLimit>, listener: (MfLimit) -> Unit) {
        binding.title.setText(title)
        for (limit in mfLimits) {
            val quickLimitView = QuickLimitView(context)
            quickLimitView.setup(limit)
            quickLimitView.setOnClickListener { listener(limit) }
            limitButtons.add(quickLimitView)
            // Width 0 with weight 1 and WRAP_CONTENT height gives every button an equal share of
            // the row.
            binding.limitsContainer.addView(quickLimitView, LinearLayoutCompat.LayoutParams(0, LinearLayoutCompat.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    fun selectLimit(limitValue: String?) {
        val currentValue: String? = selectedButton?.getLimit()?.value
        // Asking again for the current value does nothing, e.g. "50" selected and "50" requested.
        // A null request with nothing selected also returns here.
        if (currentValue == limitValue) return
        run {
            selectedButton?.deselect()
            selectedButton = null
            var i = 0
            val limitButtonsSize: Int = limitButtons.size
            while (true) {
                if (i >= limitButtonsSize) {
                    break
                }
                val limitButton: QuickLimitView = limitButtons.get(i)
                // When several buttons share the value, each is selected and selectedButton ends
                // as the last of them. When none match, nothing stays selected.
                if (limitButton.getLimit()?.value == limitValue) {
                    selectedButton = limitButton
                    limitButton.select()
                }
                i++
            }
        }
    }
}
