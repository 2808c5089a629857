/*
 * Lets the user pick a country and writes it to MfRAMService.getInstance().selectedCountry, the
 * same field both adapters read to mark the current entry. Both adapters share countryListener, so
 * a tap in either the full or the preferred list takes one path. That path stores the country,
 * refreshes the province error on the R2DData passed in through newInstance, sends an analytics
 * event and dismisses the fragment. The R2DData travels in the arguments Bundle under the key
 * "data" and is read back through dataArgument.
 */
package com.elmedor.casinog.fragments.choice

import android.os.Build
import android.os.Parcelable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.AddressFormatter
import com.elmedor.AnalyticsTracker
import com.elmedor.R2dConfig
import com.elmedor.CountryListAdapter
import com.elmedor.GeoLocations
import com.elmedor.InputField
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.models.Country
import com.elmedor.casinog.models.R2DData
import com.elmedor.mpbba.api.Navigator

class CountryChoiceFragment : BaseChoiceFragment() {

    companion object {
        /**
         * data may be null; it is still put under "data", and dataArgument then yields null, so
         * the listener skips the province check.
         */
        fun newInstance(data: R2DData? = null) = CountryChoiceFragment().apply {
            arguments = Bundle().apply {
                putParcelable("data", data)
            }
        }
    }

    /**
     * The same lambda instance is handed to both adapters; it runs once per tap and always ends by
     * dismissing this fragment.
     */
    private val countryListener: (Country) -> Unit = { country: Country ->
        MfRAMService.getInstance().selectedCountry = country

        dataArgument?.let {
            // The error is recomputed for the new country against the province already stored on
            // MfRAMService, so a province picked earlier is re-checked; without R2DData in the
            // arguments nothing is recorded.
            it.missingProvinceError = AddressFormatter.checkMissingProvince(
                country.isoCode,
                MfRAMService.getInstance().selectedProvince
            )
        }

        AnalyticsTracker.trackStructuredEvent(
            "country",
            InputField.InputType.kBEInputType_dropdown,
            country.isoCode,
            null,
            null
        )
        NavigatorFacade.dismissFragment(
            this@CountryChoiceFragment,
            Navigator.AnimationType.SYMMETRIC,
            null
        )
    }

    /**
     * The Bundle is read afresh on every access, giving null when there are no arguments or no
     * "data" entry; below API 33 the safe cast also turns a Parcelable of another type into null.
     */
    private val dataArgument: R2DData?
        get() {
            // The typed getParcelable overload is only available from API 33
            val data: R2DData? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getParcelable("data", R2DData::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelable<Parcelable>("data") as? R2DData
            }
            return data
        }

    /**
     * R2dConfig is read on every call, so the screen name follows the current sign-up setting.
     */
    override fun gaiScreenName(): String =
        if (R2dConfig.INSTANCE.isSignUpEnabled()) {
            "sn.r2d.signup_countries"
        } else {
            "sn.native.signup.countries"
        }

    /**
     * The full list comes from GeoLocations.listCountries(), with the current MfRAMService
     * selection passed as the marked entry.
     */
    override fun createListAdapter(): CountryListAdapter =
        CountryListAdapter(
            GeoLocations.listCountries(),
            MfRAMService.getInstance().selectedCountry,
            countryListener
        )

    override fun createPreferredListAdapter(): CountryListAdapter {
        // The selection is read once, so the preferred list and the marked entry are built from
        // the same value.
        val selectedCountry = MfRAMService.getInstance().selectedCountry
        return CountryListAdapter(
            GeoLocations.listPreferredCountries(selectedCountry),
            selectedCountry,
            countryListener
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState).apply {
        // searchField is nullable, so the hint is skipped when the base view has no search field.
        searchField?.hint = LobbyTranslations.translate("TXTMOB_Search_Country")
    }
}
