/*
 * Lets the user pick an address city. The main list shows the cities of the selected province or,
 * with no province, the cities of every region, and the preferred list holds only the current
 * city. A pick stores the city, and with the county label enabled also the province matching the
 * city's region code. It then dismisses the screen and runs onClosed after the dismissal
 * completes. present sets onClosed on the new fragment before showing it.
 */
package com.elmedor.casinog.fragments.choice

import android.text.TextUtils
import com.elmedor.AddressFormatter
import com.elmedor.CityItemDecoration
import com.elmedor.CityListAdapter
import com.elmedor.GeoLocations
import com.elmedor.NavigatorFacade
import com.elmedor.R2dConfig
import com.elmedor.casinog.models.City
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpbba.api.Navigator

class CityChoiceFragment : BaseChoiceFragment() {

    /** Runs once the picker, closed by a pick, is gone. */
    private var onClosed: (() -> Unit)? = null

    private val onSelected: (City) -> Unit = { city ->
        MfRAMService.getInstance().selectedCity = city

        if (R2dConfig.INSTANCE.isCountyLabelEnabled()) {
            // A city without a region code leaves the stored province unchanged.
            city.regionCode?.let { regionCode ->
                MfRAMService.getInstance().selectedProvince = AddressFormatter.findProvinceByCode(regionCode)
            }
        }

        NavigatorFacade.dismissFragment(this@CityChoiceFragment, Navigator.AnimationType.SYMMETRIC) { onClosed?.invoke() }
    }

    /**
     * The cast relies on createListAdapter returning a CityListAdapter. The adapter read here is
     * the one onCreateView already attached.
     */
    override fun createItemDecoration() = CityItemDecoration(listAdapter as CityListAdapter)

    override fun createListAdapter(): CityListAdapter {
        val province = MfRAMService.getInstance().selectedProvince

        val cities: List<City>

        // A null or empty province code counts as no province. With a code, only that province's
        // cities in the user's country are listed. Without one, the cities of each region from
        // listRegions are appended in region order.
        if (!TextUtils.isEmpty(province?.code)) {
            cities = GeoLocations.listCities(MfRAMService.getInstance().userInfoCountryCode, province?.code)
        } else {
            val regions = GeoLocations.listRegions()

            cities = mutableListOf<City>().apply {
                regions.forEach { region ->
                    addAll(GeoLocations.listCities(region.countryCode, region.code, R2dConfig.INSTANCE.isCountyLabelEnabled()))
                }
            }
        }

        return CityListAdapter(cities, MfRAMService.getInstance().selectedCity, onSelected)
    }

    /**
     * The preferred list holds only the selected city, which is also the highlighted entry.
     */
    override fun createPreferredListAdapter(): CityListAdapter = CityListAdapter(listOf(MfRAMService.getInstance().selectedCity), MfRAMService.getInstance().selectedCity, onSelected)

    override fun gaiScreenName(): String = "sn.r2d.city"

    companion object {
        fun present(onClosed: (() -> Unit)? = null, onCompleted: () -> Unit) {
            present2(
                    CityChoiceFragment().also { it.onClosed = onClosed },
                    onCompleted = onCompleted,
            )
        }
    }

}
