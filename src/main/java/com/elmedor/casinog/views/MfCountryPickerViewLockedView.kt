/*
 * Shows the user's country name and flag in a fixed form where every tap only shows the translated
 * "country is locked" message. configure stores the navigator tag, attaches one shared listener to
 * the container and its three child views, then fills in the text.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elmedor.AddressFormatter
import com.elmedor.InfoDialogs
import com.elmedor.LobbyTranslations
import com.elmedor.MfCountryPickerLockedBinding
import com.elmedor.casinog.models.Country
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfRAMService

class MfCountryPickerViewLockedView : FrameLayout {
    private val binding: MfCountryPickerLockedBinding
    /**
     * This is read each time the locked message is shown, so changing it after configure affects
     * later taps.
     */
    var navigatorTag: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MfCountryPickerLockedBinding.inflate(LayoutInflater.from(context), this, true)
    }

    private fun showLockedMessage() =
            InfoDialogs.showMessage(LobbyTranslations.translate("TXTMOB_Country_is_locked"), tag = navigatorTag)

    private fun refreshCountryText() {
        val userCountryCode = MfRAMService.getInstance().getUserInfo()?.countryCode
        val sessionCountryCode = MfRAMService.getInstance().selectedCountry.isoCode
        // This uses the same precedence as the editable picker: the user's own country code, or
        // else the session's selected country.
        val countryCode = if (!userCountryCode.isNullOrEmpty())
            userCountryCode
        else
            sessionCountryCode
        // The name is looked up through a Country built from the code, while the flag uses the raw
        // code directly.
        val country = Country(countryCode)
        binding.countryName.text = AddressFormatter.getCountryName(country.isoCode)
        binding.countryFlag.text = StringUtils.countryCodeToFlag(countryCode)
    }

    fun configure(navigatorTag: String?) {
        this.navigatorTag = navigatorTag
        binding.let { layout ->
            val countryLockedTvListener = OnClickListener { this.showLockedMessage() }
            layout.countryContainer.setOnClickListener(countryLockedTvListener)
            layout.countryName.setOnClickListener(countryLockedTvListener)
            layout.countryFlag.setOnClickListener(countryLockedTvListener)
            layout.countryIcon.setOnClickListener(countryLockedTvListener)
        }
        refreshCountryText()
    }
}
