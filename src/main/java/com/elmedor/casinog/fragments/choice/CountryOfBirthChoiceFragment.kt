/*
 * Lets the user pick a country of birth and stores it in GeoLocations rather than on MfRAMService,
 * then resets the dependent region and city choices before dismissing. It is opened through
 * present, which hands a new instance and the completion callback to BaseChoiceFragment.present2.
 */
package com.elmedor.casinog.fragments.choice

import com.elmedor.CountryListAdapter
import com.elmedor.GeoLocations
import com.elmedor.NavigatorFacade
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.models.Country
import com.elmedor.mpbba.api.Navigator

class CountryOfBirthChoiceFragment : BaseChoiceFragment() {

    companion object {
        fun present(onCompleted: () -> Unit) =
            BaseChoiceFragment.present2(CountryOfBirthChoiceFragment(), onCompleted)
    }

    /**
     * Regions are listed after the new country is stored; exactly one region is preselected, zero
     * or two or more leave the region null, and the city is always cleared.
     */
    private val countryOfBirthListener: (Country) -> Unit = { country: Country ->
        GeoLocations.setSelectedCountry(country)

        val regions = GeoLocations.listRegions()
        val singleRegion = if (regions.size == 1) regions.single() else null
        GeoLocations.setSelectedRegion(singleRegion)
        GeoLocations.setSelectedCity(null)

        NavigatorFacade.dismissFragment(
            this@CountryOfBirthChoiceFragment,
            Navigator.AnimationType.SYMMETRIC,
            null
        )
    }

    override fun gaiScreenName(): String = "sn.r2d.country_of_birth"

    override fun createListAdapter(): CountryListAdapter =
        CountryListAdapter(
            GeoLocations.listCountries(),
            MfRAMService.getInstance().selectedCountry,
            countryOfBirthListener
        )

    override fun createPreferredListAdapter(): CountryListAdapter {
        // The GeoLocations selection is preferred, with MfRAMService used only when it is null,
        // whereas createListAdapter always marks the MfRAMService country.
        var selectedCountry: Country? = GeoLocations.getSelectedCountry()
        selectedCountry = selectedCountry ?: MfRAMService.getInstance().selectedCountry

        return CountryListAdapter(
            GeoLocations.listPreferredCountries(selectedCountry),
            selectedCountry,
            countryOfBirthListener
        )
    }
}
