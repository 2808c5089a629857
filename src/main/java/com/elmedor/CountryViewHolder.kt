package com.elmedor

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.views.MfCountryPickerView

/**
 * Sign-up row for the country of residence: the picker opens the country choice and the chosen
 * country's ISO code is kept in the step's data. A country already on the account is locked: the
 * picker only tells that it cannot be changed.
 */
class CountryViewHolder(view: View, key: String, fragment: Fragment?) : BaseWidget(view, key, fragment) {
    private val picker: MfCountryPickerView? = view as? MfCountryPickerView
        ?: (view as? ViewGroup)?.children?.filterIsInstance<MfCountryPickerView>()?.firstOrNull()

    override fun bindData(data: JsonObject, position: Int) {
        super.bindData(data, position)
        val locked = !MfRAMService.getInstance().userInfo?.countryCode.isNullOrEmpty()
        picker?.configure(locked, navigatorTag, getData()) {
            storeCountry()
        }
        storeCountry()
    }

    private fun storeCountry() {
        picker?.refreshCountryLabels()
        getData()?.country = MfRAMService.getInstance().selectedCountry?.isoCode
    }

    override fun isValid(): Boolean = !getData()?.country.isNullOrEmpty()
}
