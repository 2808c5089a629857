package com.elmedor

import com.elmedor.appupdate.MfRAMService

/**
 * The address format of the account's country (the country the address form is filled for): which
 * labels, fields and postcode rules the address step uses.
 */
class UserDataUpdateBuilder private constructor() {

    private fun isCountry(isoCode: String): Boolean =
        MfRAMService.getInstance().getUserInfoCountryCode()?.equals(isoCode, ignoreCase = true) == true

    /** United Kingdom: no region field. */
    val isUserFlagL: Boolean get() = isCountry("GB")

    /** Spain: provinces. */
    val isUserFlagM: Boolean get() = isCountry("ES")

    /** France: departments. */
    val isUserFlagN: Boolean get() = isCountry("FR")

    /** Brazil: states and district, zip code. */
    val isUserFlagO: Boolean get() = isCountry("BR")

    /** Germany: street name and house number apart. */
    val isUserFlagP: Boolean get() = isCountry("DE")

    /** Ireland: counties and the Eircode. */
    val isUserFlagQ: Boolean get() = isCountry("IE")

    /** Canada: provinces. */
    val isUserFlagR: Boolean get() = isCountry("CA")

    /** United States: address and city. */
    val isUserFlagS: Boolean get() = isCountry("US")

    companion object {
        val instance = UserDataUpdateBuilder()
    }
}
