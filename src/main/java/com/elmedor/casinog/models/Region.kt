/*
 * Nullable region code, name and country code, built directly or copied field by field from a
 * RegionDescription.
 */
package com.elmedor.casinog.models

import com.elmedor.mpsrv.RegionDescription

data class Region(val code: String?,
                  val name: String?,
                  val countryCode: String?) {
    constructor(regionDescription: RegionDescription) : this(regionDescription.regionCode, regionDescription.name, regionDescription.countryCode)
}
