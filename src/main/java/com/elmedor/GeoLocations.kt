/*
 * Keeps an in-memory country, region and city selection and lists countries, regions, cities,
 * provinces and communities from Translation, the app config, Locale, CountryCodes and
 * AddressFormatter. The province and community selections are read from MfRAMService instead.
 * Region lookups depend on the selected country, so setSelectedCountry should come before
 * listRegions, findRegionByCode or getSelectedRegions. The find and getSelected methods rebuild
 * their source list on each call.
 */
package com.elmedor

import com.elmedor.casinog.models.City
import com.elmedor.casinog.models.Community
import com.elmedor.casinog.models.Country
import com.elmedor.casinog.models.Province
import com.elmedor.casinog.models.Region
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.TaxCommunityES
import com.elmedor.mpsrv.Translation
import java.util.Locale

object GeoLocations {
    private var selectedCountry: Country? = null
    private var selectedRegion: Region? = null
    private var selectedCity: City? = null
    /**
     * A null region or community is passed to Translation as an empty string, and the community is
     * attached to each City only when showProvince is true, otherwise null.
     */
    fun listCities(region: String?, community: String?, showProvince: Boolean = false): List<City> {
        return Translation.cities(region ?: "", community ?: "")
            .map { City(it, community.takeIf { showProvince }) }
    }

    /**
     * Returns a list of available countries, without [currentCountryIsoCode].
     *
     * Falls back to all ISO countries when the configured list is empty.
     */
    fun listCountries(currentCountryIsoCode: String? = null): List<Country> {

        // An empty configured array falls back to every ISO country; only the configured path
        // drops blank codes. Example: config [FR, "", ES] with current ES yields [FR].
        val countries: List<Country> = MfJson.getArray(R2dConfig.INSTANCE.getFilteredCountries())
            .takeIf { it.size() != 0 }
            ?.map { Country(MfJson.asStringOr(it, "")) }
            ?.filterNot { it.isoCode == currentCountryIsoCode || it.isoCode.isBlank() }
            ?.toList()
            ?: Locale.getISOCountries().map { Country(it) }
                .filterNot { it.isoCode == currentCountryIsoCode }
                .toList()

        return countries
    }

    /**
     * Builds the countries from the known country codes and adds a country that is not listed
     *
     * @param forcedCountry Country to add to the list if it is missing
     * @param currentCountryIsoCode The current country, that will be removed from the result
     *
     */
    fun listCountriesAdjusted(
        forcedCountry: Country,
        currentCountryIsoCode: String? = null
    ): List<Country> {
        // Make sure the possible country input is uppercase
        forcedCountry.isoCode = forcedCountry.isoCode.uppercase()

        // forcedCountry has just been uppercased in place, so the caller's object changes too.
        // Membership and removal use Country equality, and if forcedCountry matches
        // currentCountryIsoCode it is added and then removed again.
        return CountryCodes.isoCodes().map { Country(it) }.toMutableList().apply {
            // If we do not contain the country...
            if (!contains(forcedCountry)) {
                // Add it
                add(forcedCountry)
            }

            // If a current country is given...
            if (currentCountryIsoCode != null) {
                // Remove it from the list
                remove(Country(currentCountryIsoCode))
            }
        }.toList()
    }

    fun listCommunities(): List<Community> =
        Translation.taxCommunitiesESList().map { c: TaxCommunityES ->
            Community(
                c.code,
                c.name
            )
        }

    /**
     * The default country comes from MfRAMService, not from this object's selectedCountry.
     */
    fun listProvinces(
        countryIsoCode: String = MfRAMService.getInstance().selectedCountry.isoCode,
        scope: AddressFormatter.ProvinceScope = AddressFormatter.ProvinceScope.ALL
    ): List<Province> {
        return AddressFormatter.getProvinces(countryIsoCode, scope)
    }

    fun listRegions(): List<Region> {
        // The local copy reads the mutable property once; with no selection, an empty ISO code is
        // passed to Translation.
        val selectedCountry = selectedCountry
        val countryIsoCode = selectedCountry?.isoCode ?: ""
        return Translation.regions(countryIsoCode).map { Region(it) }
    }

    fun findCountryByIsoCode(countryIsoCode: String): Country? {
        // Exact, case-sensitive match over listCountries with nothing excluded, so only configured
        // countries, or all ISO ones on fallback, are found.
        return listCountries().firstOrNull { it.isoCode == countryIsoCode }
    }

    fun findRegionByCode(regionCode: String): Region? {
        return listRegions().firstOrNull { it.code == regionCode }
    }

    fun findCityByName(name: String, region: String?, community: String?): City? {
        // The name match ignores case and the first match wins.
        return listCities(region, community).firstOrNull { it.name.equals(name, true) }
    }

    fun findProvinceByCode(provinceCode: String): Province? {
        return listProvinces().firstOrNull { it.code == provinceCode }
    }

    fun getSelectedCountry(): Country? = selectedCountry
    fun getSelectedRegion(): Region? = selectedRegion
    /**
     * The selected region is returned only when the current country has more than one region, so a
     * single-region country yields an empty list.
     */
    fun getSelectedRegions(): List<Region> =
        listOfNotNull(selectedRegion.takeIf { listRegions().size > 1 })

    fun isFrance(): Boolean {
        return "FR" == selectedCountry?.isoCode
    }

    fun hasSelectedRegion(): Boolean {
        return selectedRegion != null
    }

    fun getSelectedCities(): List<City> = listOfNotNull(selectedCity)

    fun listPreferredCountries(selected: Country?): List<Country> = listOfNotNull(selected)

    fun getSelectedProvinces(): List<Province> =
        listOfNotNull(MfRAMService.getInstance().selectedProvince.takeIf { listProvinces().size > 1 })

    fun getSelectedCommunities(): List<Community> =
        listOfNotNull(MfRAMService.getInstance().selectedCommunity.takeIf { listCommunities().size > 1 })

    fun getSelectedCity(): City? {
        return selectedCity
    }

    /**
     * Province and community selections in MfRAMService are left untouched.
     */
    fun clearSelection() {
        selectedCountry = null
        selectedRegion = null
        selectedCity = null
    }

    fun setSelectedCountry(country: Country) {
        selectedCountry = country
    }

    fun setSelectedRegion(region: Region?) {
        selectedRegion = region
    }

    fun setSelectedCity(city: City?) {
        selectedCity = city
    }
}
