/*
 * An abstract BaseWidget subclass that first runs the base binding, then reads a flip-button flag
 * and text, a container margin and a span size from the widget's JSON into read-only properties;
 * the span is also reported as the column span. Its companion functions look up a city or province
 * name and store the result in the shared MfRAMService instance, each only while its R2dConfig
 * flag is on.
 */
package com.elmedor

import android.view.View
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.fragments.r2d.R2DAddressListener
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService

abstract class AddressViewHolder(
    v: View, title : String, f : Fragment?
) : BaseWidget(v, title, f) {

    var flipButtonText : String? = null
        private set
    var mainContainerMargin : Int = 0
        private set
    var flipButtonEnabled = false
        private set
    var spanSize : Int = 1
        private set

    var addressListener : R2DAddressListener? = null

    override fun bindData(obj: JsonObject, identifier: Int) {
        super.bindData(obj, identifier)
        flipButtonEnabled = MfJson.getBooleanOr(obj, "withFlipButton", false)
        flipButtonText = MfJson.getString(obj, "flipButtonText")
        mainContainerMargin = MfJson.getInt(obj, "mainContainerMargin", 0)
        spanSize = MfJson.getInt(obj, "spanSize", 1)
    }

    /**
     * Stays 1 until bindData has run, from both the field's initial value and the JSON default.
     */
    override fun getColumnSpan(): Int = spanSize

    companion object {
        fun updateSelectedCity(city: String?) {
            if (R2dConfig.INSTANCE.isAddressTownPickerEnabled) {
                // A null name is looked up as an empty string; updateSelectedProvince does the
                // same.
                val selectedCity = AddressFormatter.findCity(city ?: "")
                MfRAMService.getInstance().selectedCity = selectedCity
            }
        }

        fun updateSelectedProvince(province: String?) {
            if (R2dConfig.INSTANCE.isCountyLabelEnabled) {
                val selectedProvince = AddressFormatter.findProvince(province ?: "")
                MfRAMService.getInstance().selectedProvince = selectedProvince
            }
        }
    }
}
