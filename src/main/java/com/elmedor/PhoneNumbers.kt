/*
 * Country calling-code helpers built on libphonenumber. A lazily built list of PhoneCodeInfo
 * covers every ISO region with a non-zero code, and availableCodes can narrow it with a configured
 * allow list. Other helpers format numbers, parse them and strip the calling code from displayed
 * text. GG and JE get extra handling through a fixed region prefix.
 */
package com.elmedor

import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.google.i18n.phonenumbers.Phonenumber
import com.elmedor.casinog.models.PhoneCodeInfo
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson
import java.util.Locale

@Suppress("MoveVariableDeclarationIntoWhen")
object PhoneNumbers {
    /**
     * Only GG and JE have a prefix; every other country code yields "".
     */
    fun getRegionPrefix(countryCode: String): String {
        return when (countryCode) {
            "GG" -> "1481"
            "JE" -> "1534"
            else -> ""
        }
    }

    /**
     * Returns the first run of digits in the code, or null if there is none; for example "+44 (0)"
     * gives "44".
     */
    fun getFirstDigits(code: String) = "\\d+".toRegex().find(StringUtils.nullToEmpty(code))?.groupValues?.firstOrNull()

    val availableCodes: List<PhoneCodeInfo>
        get() = if (MfJson.asJsonArray(R2dConfig.INSTANCE.filteredCountries).size() == 0) countryCodes.sorted()
        else MfJson.asJsonArray(R2dConfig.INSTANCE.filteredCountries).map { MfJson.asStringOr(it, "") }
            .let { allowed -> countryCodes.filter { allowed.contains(it.countryCode) }.sorted() }

    fun formatInternational(number: String, codeInfo: PhoneCodeInfo): String =
        number.filter { it.isDigit() }.let { numbers ->
            PhoneNumberUtil.getInstance().let { format ->
                format.format(format.parse(numbers, codeInfo.countryCode), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL)
            }
        }

    fun stripCountryCode(text: String, codeInfo: PhoneCodeInfo, withSpaces: Boolean): String =
        if (isChannelIsland(codeInfo.countryCode) && text.substringAfter(codeInfo.phoneCode).trim().length > 5)
            if (withSpaces) text.substringAfter(codeInfo.phoneCode).trim().replace(getRegionPrefix(codeInfo.countryCode), "")
            else text.substringAfter(codeInfo.phoneCode).trim().replaceBefore(getRegionPrefix(codeInfo.countryCode), "")
        else text.substringAfter(codeInfo.phoneCode).trim()

    fun findCodeInfoForNumber(number: Phonenumber.PhoneNumber): PhoneCodeInfo? =
        countryCodes.filter { it.phoneCode == "+${number.countryCode}" }
            .find { phoneNumberUtil.isValidNumberForRegion(number, it.countryCode) }

    fun findCodeInfoByCountry(country: String): PhoneCodeInfo? = countryCodes.find { country == it.countryCode }

    fun parseNumber(number: String): Phonenumber.PhoneNumber? = try {
        // A "+" is prepended so the digits are parsed as an international number with no default
        // region; any failure returns null.
        PhoneNumberUtil.getInstance().parse("+$number", "")
    } catch (e: Exception) {
        null
    }

    fun isChannelIsland(country: String) = country == "GG" || country == "JE"

    fun getCodesWithSelected(selected: PhoneCodeInfo?): List<PhoneCodeInfo> {
        val limitedCodes = CountryCodes.codes().mapNotNull {country ->
            findCodeInfoByCountry(country)
        }.toList()
        return limitedCodes.test(selected)
    }

    @Suppress("TYPE_MISMATCH", "LocalVariableName")
    private fun List<PhoneCodeInfo>.test(selected: PhoneCodeInfo?): List<PhoneCodeInfo> {
        val list = toMutableList()
        // With no selection the list is simply sorted. Otherwise the selection is added when
        // missing, so it always appears in the result.
        val _selected = if (selected == null) return list.sorted() else selected
        if (!list.contains(_selected)) list.add(_selected)
        return list.sorted()
    }

    private val phoneNumberUtil by lazy { PhoneNumberUtil.getInstance() }
    private val countryCodes by lazy {
        Locale.getISOCountries().map { code ->
            PhoneCodeInfo(code, "+${phoneNumberUtil.getCountryCodeForRegion(code)}")
        }.filter { it.phoneCode != "+0" }
    }
}
