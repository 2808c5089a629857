/*
 * Gson-mapped country: an ISO code and optional provinces, ordered via CountryCodes, with a
 * display name in the app's resolved locale.
 */
package com.elmedor.casinog.models

import android.content.Context
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elmedor.CountryCodes
import com.elmedor.LocaleResolver
import java.util.Locale

data class Country(@SerializedName("iso-code") @Expose var isoCode : String,
                   @SerializedName("provinces") @Expose var provinces: Map<String, String>? = null) :
    Comparable<Country> {

    constructor(isoCode: String) : this(isoCode, null)

    override fun compareTo(other: Country): Int = CountryCodes.compare(isoCode, other.isoCode)

    fun getName(context: Context): String {
        val locale = LocaleResolver.INSTANCE.getLocale(context)
        // Pairs the resolved language with the stored code and names it in that locale, so code
        // "FR" under German gives "Frankreich".
        return Locale(locale.language, isoCode).getDisplayCountry(locale)
    }

}
