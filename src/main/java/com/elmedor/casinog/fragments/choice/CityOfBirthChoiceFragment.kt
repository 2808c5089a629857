/*
 * Lets the user pick a city of birth, keeping all state in GeoLocations. The main list shows the
 * cities of GeoLocations' selected country and region. A pick stores the city there and dismisses
 * the screen.
 */
package com.elmedor.casinog.fragments.choice

import com.elmedor.CityListAdapter
import com.elmedor.GeoLocations
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.models.City
import com.elmedor.mpbba.api.Navigator

class CityOfBirthChoiceFragment : BaseChoiceFragment() {

    private val onSelected: (City) -> Unit = { city ->
        GeoLocations.setSelectedCity(city)
        NavigatorFacade.dismissFragment(this@CityOfBirthChoiceFragment, Navigator.AnimationType.SYMMETRIC, null)
    }

    override fun createListAdapter(): CityListAdapter {
        // With no selected country or region, the null ISO code or region code is passed to
        // listCities as is.
        return CityListAdapter(GeoLocations.listCities(GeoLocations.getSelectedCountry()?.isoCode, GeoLocations.getSelectedRegion()?.code), GeoLocations.getSelectedCity(), onSelected)
    }

    /**
     * The preferred list is GeoLocations.getSelectedCities().
     */
    override fun createPreferredListAdapter(): CityListAdapter = CityListAdapter(GeoLocations.getSelectedCities(), GeoLocations.getSelectedCity(), onSelected)

    override fun gaiScreenName(): String = "sn.r2d.city_of_birth"

    companion object {
        fun present(onCompleted: () -> Unit) {
            present2(
                    CityOfBirthChoiceFragment(),
                    onCompleted = onCompleted,
            )
        }
    }

}
