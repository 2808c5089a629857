package com.elmedor.casinog.fragments.choice

import com.elmedor.GeoLocations
import com.elmedor.NavigatorFacade
import com.elmedor.RegionListAdapter
import com.elmedor.casinog.models.Region
import com.elmedor.mpbba.api.Navigator

/**
 * Region picker whose full and preferred lists share one listener, so a pick from either list
 * clears the city.
 */
class RegionOfBirthChoiceFragment : BaseChoiceFragment() {

    // Stores the chosen region, resets the city and closes the picker
    private val listener: (Region) -> Unit = { region ->
        GeoLocations.setSelectedRegion(region)
        GeoLocations.setSelectedCity(null)
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    override fun gaiScreenName() = "sn.r2d.region_of_birth"

    override fun createListAdapter(): RegionListAdapter {
        return RegionListAdapter(GeoLocations.listRegions(), GeoLocations.getSelectedRegion(), listener)
    }

    override fun createPreferredListAdapter(): RegionListAdapter {
        // Preferred rows come from GeoLocations.getSelectedRegions(), with the current region passed in
        // the same way as the full list.
        return RegionListAdapter(GeoLocations.getSelectedRegions(), GeoLocations.getSelectedRegion(), listener)
    }

    companion object {

        /**
         * onCompleted is handed to BaseChoiceFragment.present together with a new picker instance.
         */
        fun present(onCompleted: () -> Unit) {
            BaseChoiceFragment.present2(RegionOfBirthChoiceFragment(), onCompleted)
        }
    }
}
