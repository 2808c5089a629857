package com.elmedor

import java.text.Collator
import java.util.Locale

/**
 * The ISO 3166 country codes the pickers offer, and their order: by country name in the device
 * language, so a sorted list reads alphabetically to the user.
 */
object CountryCodes {
    @JvmStatic
    fun isoCodes(): List<String> = Locale.getISOCountries().toList()

    /**
     * The codes a picker offers above its full list: none of its own, as GeoLocations.listPreferredCountries,
     * so the list shows just the selection that the caller adds.
     */
    @JvmStatic
    fun codes(): List<String> = emptyList()

    @JvmStatic
    fun compare(first: String, second: String): Int {
        val collator = Collator.getInstance()
        val byName = collator.compare(Locale("", first).displayCountry, Locale("", second).displayCountry)
        return if (byName != 0) byName else first.compareTo(second)
    }
}
