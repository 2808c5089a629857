/*
 * A labelled SwitchCompat toggle with a divider, inflated from the switchView layout. Taps on the
 * label flip the switch, and setValid recolours the label. The getters expose the inflated
 * children so callers can change them directly.
 */
package com.elmedor.casinog.views

import androidx.core.content.ContextCompat
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.elmedor.R
import com.elmedor.casinog.App

class MfSwitchView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {
    private var label: TextView? = null
    private var switchView: SwitchCompat? = null

    /**
     * Only init assigns it. Callers read it to show or hide the divider.
     */
    var divider: View? = null
        private set

    init {
        init(context)
    }

    private fun init(context: Context) {
        val v = LayoutInflater.from(context).inflate(R.layout.switchView, this, true)
        this.label = v.findViewById(
                R.id.switchLabel
        )
        this.switchView = v.findViewById(
                R.id.switchToggle
        )
        this.divider = v.findViewById(
                R.id.switchDivider
        )
        // Tapping the label toggles the switch
        label?.setOnClickListener(View.OnClickListener { clicked: View? ->
            val toggle = switchView
            // The switch can be null if the layout has no switchToggle id, in which case label
            // taps do nothing.
            if (toggle != null) {
                val checked = toggle.isChecked()
                toggle.setChecked(!checked)
            }
        })
    }

    fun setValid(valid: Boolean) {
        // The colour is resolved through the application context from App, not the view's own
        // context.
        val color: Int = ContextCompat.getColor(App.getContext(), if (valid) R.color.validText else R.color.invalidText)
        label?.setTextColor(color)
    }

    val textView: TextView?
        get() = label

    val switch: SwitchCompat?
        get() = switchView
}
