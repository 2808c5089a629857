/*
 * Pairs a country code with its phone code and orders instances by country code alone, through
 * CountryCodes.compare.
 */
package com.elmedor.casinog.models

import com.elmedor.CountryCodes

data class PhoneCodeInfo(val countryCode: String, val phoneCode: String) : Comparable<PhoneCodeInfo> {
    override fun compareTo(other: PhoneCodeInfo): Int {
        return CountryCodes.compare(countryCode, other.countryCode)
    }
}
