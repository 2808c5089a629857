/*
 * Turns country, province and city data into display text, and matches free-form lookup names
 * against known provinces and cities. Province codes take the partner's default prefix plus the
 * lowercased region code. So every comparison here either uses codes in that form or strips the
 * prefix first. findCity and findProvince remap their input through R2dConfig tables and normalize
 * it. They report a miss to CrashReporter before returning null.
 */
package com.elmedor

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import com.elmedor.casinog.App
import com.elmedor.casinog.models.City
import com.elmedor.casinog.models.Province
import com.elmedor.casinog.utils.CustomTypefaceSpan
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Translation
import com.elmedor.mpsrv.UserInfo
import java.util.Locale

object AddressFormatter {

  // ALL means to consider every province
  // CURRENT_CLUSTER means to only consider the provinces allowed for the current partner
  // ALL_CLUSTERS means to only consider the provinces listed in any of the clusters
  enum class ProvinceScope { ALL, CURRENT_CLUSTER, ALL_CLUSTERS, }

  /**
   * Matches with List.contains, so Province equality decides; a null province is never in the
   * built list and gives false.
   */
  @JvmStatic
  fun containsProvince(region: String, province: Province?): Boolean =
    getProvinces(region).contains(province)

  /**
   * True when no province is picked, or the picked one is not a province of the country.
   */
  fun checkMissingProvince(countryCode: String, province: Province?): Boolean =
    province == null || !containsProvince(countryCode, province)

  /**
   * Set once creating or applying the emoji typeface span throws; from then on buildCountryLabel
   * skips the span for the life of the process.
   */
  private var typefaceSpanFailed = false

  @JvmStatic
  fun buildCountryLabel(countryCode: String): Spannable {
    val builder = SpannableStringBuilder(StringUtils.countryCodeToFlag(countryCode))
    try {
      if (!typefaceSpanFailed) {
        builder.setSpan(
          CustomTypefaceSpan("", StringUtils.getEmojiTypeface()), 0, builder.length,
          Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )
      }
    } catch (e: Exception) {
      typefaceSpanFailed = true
    }
    // The space is added only when a flag was produced; an empty flag leaves just the country
    // name.
    if (builder.isNotEmpty()) builder.append(" ")
    builder.append(getCountryName(countryCode))
    return builder
  }

  @JvmStatic
  fun formatAddress(info: UserInfo): String {
    var addressLine1 = StringUtils.nullToEmpty(info.street)
    val addressLine2 = StringUtils.nullToEmpty(info.city)
    val zipcode = StringUtils.nullToEmpty(info.zipCode)
    // %n is the platform line separator, so a non-blank city goes on its own line under the
    // street; a blank city adds nothing.
    val addressLine2Nest = if (addressLine2.isNotBlank()) String.format("%n%s", addressLine2) else ""
    addressLine1 += addressLine2Nest
    val cityStateZip = StringUtils.joinWithComma(findStateName(info), zipcode)
    val country = buildCountryLabel(info.countryCode)
    // The Spannable label goes through %s, which uses its toString, so the emoji span is lost and
    // only its text appears on the last line, after the street, city, state and zip.
    val address = String.format("%s%n%s", StringUtils.joinWithComma(addressLine1, cityStateZip), country)
    return address.trim()
  }

  @JvmStatic
  fun getCountryName(countryCode: String): String {
    // The UI language is cut to two letters and the same locale displays the name, so language
    // "fr" with code "DE" gives "Allemagne".
    val locale = Locale(App.getLanguage().take(2), countryCode)
    return locale.getDisplayCountry(locale)
  }

  @JvmStatic
  fun getProvinces(region: String = MfRAMService.getInstance().geoCountryCode, scope: ProvinceScope = ProvinceScope.ALL): List<Province> {
    val defaultPrefix = LicenseProfile.partner.getDefaultCustom()
    // With a hypothetical prefix "p_", region "ON" becomes code "p_on"; names stay as Translation
    // gives them.
    val provinces = Translation.regions(region.uppercase(Locale.ROOT)).map {
      Province(defaultPrefix + it.regionCode.lowercase(Locale.ROOT), it.name)
    }
    return when (scope) {
      ProvinceScope.ALL -> provinces
      ProvinceScope.CURRENT_CLUSTER -> provinces.filter { LicenseProfile.partner.getAllowedCountries().contains(it.code) }
      // Keeps provinces whose prefixed code appears in any license group, flattened into one set.
      ProvinceScope.ALL_CLUSTERS -> provinces.filter { province -> LicenseProfile.licenseGroups.flatten().toSet().contains(province.code) }
    }
  }

  private fun findStateName(info: UserInfo): String {
    val provinces = getProvinces(info.countryCode)
    // Compares the state code, ignoring case, with each code minus the partner prefix: with prefix
    // "p_", "p_on" matches "ON". Without a match the raw state code is returned.
    val provinceMatch = provinces.firstOrNull {
      info.stateCode.equals(it.code.removePrefix(LicenseProfile.partner.getDefaultCustom()), true)
    }
    return provinceMatch?.name ?: info.stateCode
  }

  // removes the configured prefixes from a province name
  private fun stripCountryPrefix(provinceName: String): String {
    var strip = provinceName
    // Prefixes are tried in configured order against the already-stripped text, so several can be
    // removed in turn.
    for (prefix in R2dConfig.INSTANCE.addressLookupIncorrectProvincePrefixes) {
      if (strip.startsWith(prefix.asString)) {
        strip = strip.replace(prefix.asString, "")
      }
    }
    return strip.trim()
  }

  /**
   * Puts the emoji typeface span on the flag at the first code point in the checked range and
   * stops; any Exception is swallowed and the text comes back unstyled.
   */
  fun buildFlagLabel(flag: String): Spannable {
    val builder = SpannableStringBuilder(flag)
    try {
      val span = CustomTypefaceSpan("", StringUtils.getEmojiTypeface())
      val limit = flag.toCharArray().size
      for (cp in 0..< limit) {
        val ch = Character.codePointAt(flag, cp)
        if (ch in 127462..127487) {
          builder.setSpan(span, cp, cp + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
          break
        }
      }
    } catch (e: Exception) {
      // if any exception occurs with this feature, let's just quietly move on
    }
    return builder
  }

  fun findCity(cityName: String): City? {
    val remap = R2dConfig.INSTANCE.addressLookupIncorrectCityMap[cityName] as? String ?: cityName
    val normalized = remap.normalizeName()
    val countryCode = MfRAMService.getInstance().userInfoCountryCode
    val provinceCode = MfRAMService.getInstance().selectedProvince?.code
    val normalizeEnabled = R2dConfig.INSTANCE.isAddressLookupResultsNormalizeEnabled
    // Searches only cities of the user's country and selected province; case is ignored, and the
    // normalize flag picks normalized or raw names.
    val city = GeoLocations.listCities(countryCode, provinceCode).firstOrNull {
      normalized.equals(StringUtils.nullToEmpty(if (normalizeEnabled) it.normalizedName else it.name), true)
    }
    if (city == null) {
      CrashReporter.recordException(
        Throwable("R2D - MAW city name: '$cityName' not matched against our cities list for province code: '$provinceCode'"),
      );
    }
    return city
  }

  /**
   * With the flag off the string is returned unchanged, keeping both sides of each comparison
   * alike.
   */
  fun String.normalizeName(): String {
    return if (R2dConfig.INSTANCE.isAddressLookupResultsNormalizeEnabled) StringUtils.filterAlphanumeric(StringUtils.removeDiacritics(this)) else this
  }

  // matches either the province name or its code
  fun findProvince(provinceCode: String): Province? {
    val remap = R2dConfig.INSTANCE.addressLookupIncorrectProvincesMap[provinceCode] as? String ?: provinceCode
    val normalized = stripCountryPrefix(remap).normalizeName()
    // Uses the default region and ALL scope; a name match normalizes both sides, a code match
    // needs the full prefixed code, ignoring case.
    val province = getProvinces().firstOrNull {
      normalized.equals(it.name.normalizeName(), true) || normalized.equals(it.code, true)
    }
    if (province == null) {
      CrashReporter.recordException(
        Throwable("R2D - MAW province code for: '$provinceCode' not matched against our provinces list"),
      );
    }
    return province
  }

  fun findProvinceByCode(provinceCode: String): Province? =
    getProvinces().firstOrNull { province -> province.code == provinceCode }
}
