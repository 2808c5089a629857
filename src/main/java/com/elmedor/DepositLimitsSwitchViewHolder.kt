/*
 * On each bind, the switch's listener is cleared, its checked state is restored from the step data
 * (false when there is none), and a new listener is set that writes back each change and tracks
 * it.
 */
package com.elmedor

import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject

/**
 * Sign-up switch for playing with no deposit limits; its state is kept in the step's data.
 */
class DepositLimitsSwitchViewHolder(view: View, key: String, fragment: Fragment?) : BaseWidget(view, key, fragment) {
    private val noLimitSwitch: SwitchCompat? = view.findViewById(R.id.d_no_limit_sw)

    override fun bindData(data: JsonObject, position: Int) {
        super.bindData(data, position)
        noLimitSwitch?.text = LobbyTranslations.translate("TXTMOB_No_Limits")
        // Without this, setting isChecked on a reused view would fire the previous listener and
        // write or track a value the user never chose.
        noLimitSwitch?.setOnCheckedChangeListener(null)
        noLimitSwitch?.isChecked = getData()?.noDepositLimit ?: false
        noLimitSwitch?.setOnCheckedChangeListener { _, isChecked ->
            getData()?.noDepositLimit = isChecked
            // Each toggle sends the label "noLimits" with the switch input type and "true" or
            // "false" as its value.
            AnalyticsTracker.trackEventWithLabel("noLimits", InputField.InputType.kBEInputType_switch, isChecked.toString())
        }
    }
}
