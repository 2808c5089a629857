/*
 * City name with an optional region code, buildable from a CityDescription.
 */
package com.elmedor.casinog.models

import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpsrv.CityDescription

data class City(val name: String?, var regionCode: String? = null) {
    constructor(description: CityDescription) : this(description.name)

    constructor(description: CityDescription, regionCode: String?) : this(
        name = description.name,
        regionCode = regionCode
    )

    /**
     * Computed once on first use by removing diacritics and keeping alphanumerics; null when name
     * is null or removeDiacritics returns null.
     */
    val normalizedName by lazy {
        name?.let {
            StringUtils.removeDiacritics(it)?.let {
                StringUtils.filterAlphanumeric(it)
            }
        }
    }
}
