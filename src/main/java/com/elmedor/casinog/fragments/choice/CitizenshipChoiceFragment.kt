/*
 * Lets the user pick a country of citizenship. The main list holds every country for the current
 * locale, and the preferred list is built by listCountriesAdjusted from the selected country. A
 * pick stores the country as the citizenship choice in MfRAMService, sends an analytics event with
 * its ISO code and dismisses the screen.
 */
package com.elmedor.casinog.fragments.choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.AddressLookup
import com.elmedor.AnalyticsTracker
import com.elmedor.CountryListAdapter
import com.elmedor.GeoLocations
import com.elmedor.InputField
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.models.Country
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator

class CitizenshipChoiceFragment : BaseChoiceFragment() {

    /**
     * This property is set during construction, so it already exists when the base class's lazy
     * adapters are built and receive it.
     */
    private val onSelected: (Country) -> Unit = { country ->
        MfRAMService.getInstance().selectedCountryOfCitizenship = country
        AnalyticsTracker.trackStructuredEvent("country", InputField.InputType.kBEInputType_dropdown, country.isoCode, null, null)
        NavigatorFacade.dismissFragment(this@CitizenshipChoiceFragment, Navigator.AnimationType.SYMMETRIC, null)
    }

    /**
     * The highlighted entry comes from selectedCountryOfCitizenship,
     * which onSelected sets.
     */
    override fun createListAdapter(): CountryListAdapter {
        val selectedCountry = MfRAMService.getInstance().selectedCountryOfCitizenship
        val countries = GeoLocations.listCountries(AddressLookup.localeCode)
        return CountryListAdapter(countries, selectedCountry, onSelected)
    }

    override fun createPreferredListAdapter(): CountryListAdapter {
        // The preferred list is seeded from selectedCountry, not from the citizenship choice,
        // while its highlight uses selectedCountryOfCitizenship.
        val selectedCountry = MfRAMService.getInstance().selectedCountry
        val countries = GeoLocations.listCountriesAdjusted(selectedCountry, AddressLookup.localeCode)
        return CountryListAdapter(countries, MfRAMService.getInstance().selectedCountryOfCitizenship, onSelected)
    }

    override fun gaiScreenName(): String = "sn.r2d.citizenship_choice"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The base layout sets the generic search hint, so this country hint must be applied after
        // super to replace it.
        val onCreateView = super.onCreateView(inflater, container, savedInstanceState)

        searchField?.let {
            it.hint = LobbyTranslations.translate("TXTMOB_Search_Country")
        }

        return onCreateView
    }

    companion object {
        fun newInstance() = CitizenshipChoiceFragment()
    }

}
