/*
 * Shows the user's country as a name or code plus a flag, and when tapped either reports that the
 * country is locked or opens a country choice overlay. configure picks the click behaviour and
 * then fills the labels. refreshCountryLabels can be called again later to redraw them from the
 * current user and session state. The navigator tag stored by configure is the tag the locked
 * message is shown under.
 */
package com.elmedor.casinog.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.elmedor.AddressFormatter
import com.elmedor.DisplayUtils
import com.elmedor.LobbyTranslations
import com.elmedor.InfoDialogs
import com.elmedor.MfCountryPickerBinding
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.choice.CountryChoiceFragment
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator
import java.util.Locale

class MfCountryPickerView : FrameLayout {
    private val binding: MfCountryPickerBinding
    private var navigatorTag: String? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = MfCountryPickerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * hasAlertDialog wins over onClick: when it is true the locked message is wired up and onClick
     * is ignored. When it is false and onClick is null, no click listener is set at all. Either
     * way the labels are refreshed at the end.
     */
    fun configure(
        hasAlertDialog: Boolean,
        navigatorTag: String?,
        r2DData: R2DData? = null,
        onClick: (() -> Unit)? = null
    ) {
        this.navigatorTag = navigatorTag
        if(hasAlertDialog) {
            val countryLockedTvListener = OnClickListener { this.showLockedMessage() }
            binding.countryContainer.setOnClickListener(countryLockedTvListener)
            binding.countryName.setOnClickListener(countryLockedTvListener)
            binding.countryFlag.setOnClickListener(countryLockedTvListener)
            binding.countryIcon.setOnClickListener(countryLockedTvListener)
        } else if (onClick != null) {
            binding.countryContainer.setOnClickListener {
                // Disabling the container until the overlay completes stops repeated taps from
                // presenting several overlays at once.
                binding.countryContainer.isEnabled = false
                val countryOverlayFragment = CountryChoiceFragment.newInstance(r2DData)
                NavigatorFacade.presentOverlay2(countryOverlayFragment, Navigator.AnimationType.DEFAULT,
                    object: Navigator.OnCompletedListener {
                        override fun onCompleted(result: Navigator.ActionResult) {
                            // The container is enabled again and onClick runs once the overlay
                            // reports completion, whatever its result.
                            binding.countryContainer.isEnabled = true
                            onClick()
                        }
                    })
            }
        }
        refreshCountryLabels()
    }

    private fun showLockedMessage() =
            InfoDialogs.showMessage(LobbyTranslations.translate("TXTMOB_Country_is_locked"), tag = navigatorTag)

    fun refreshCountryLabels() {
        val userCountryCode = MfRAMService.getInstance().getUserInfo()?.countryCode
        val sessionCountryCode = MfRAMService.getInstance().selectedCountry.isoCode
        // A stored user country takes precedence, and the session's selected country is used only
        // when the user code is null or empty.
        val isoCode = if (!userCountryCode.isNullOrEmpty()) userCountryCode else sessionCountryCode
        // Phones show the full country name, while other devices show only the upper-cased ISO
        // code, for example "de" becomes "DE".
        binding.countryName.text = if (DisplayUtils.isPhone) {
            AddressFormatter.getCountryName(isoCode)
        } else {
            isoCode.uppercase(Locale.ROOT)
        }
        binding.countryFlag.text = StringUtils.countryCodeToFlag(isoCode)
    }
}
