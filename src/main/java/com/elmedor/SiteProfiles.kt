package com.elmedor

import com.elmedor.appupdate.Currency
import com.elmedor.mpsrv.PYRLicense
import com.elmedor.mpsrv.PYRTimeZone

// The license profiles of LicenseProfile's list that have no file of their own: each ties its
// license to its currency and time zone.

/** Belgium. */
object ComposerConfig : LicenseProfile("be", PYRLicense.PYRL_BE, Currency.EUR, PYRTimeZone.PYRTZ_CET, 3, "be")

/** Bulgaria. */
object RegionalSiteConfig : LicenseProfile("bg", PYRLicense.PYRL_BG, Currency.BGN, PYRTimeZone.PYRTZ_EET, 4, "bg")

/** Ontario, Canada. */
object CaonLicenseProfile : LicenseProfile("caon", PYRLicense.PYRL_CAON, Currency.CAD, PYRTimeZone.PYRTZ_ET, 27, "ca") {
    /** The country whose players this profile serves. */
    fun countryIsoCode(): String = "CA"
}

/** Germany. */
object LocalSiteConfig : LicenseProfile("de", PYRLicense.PYRL_DE, Currency.EUR, PYRTimeZone.PYRTZ_CET, 5, "de")

/** Denmark. */
object MarketSiteConfig : LicenseProfile("dk", PYRLicense.PYRL_DK, Currency.DKK, PYRTimeZone.PYRTZ_CET, 6, "dk")

/** Estonia. */
object DomesticSiteConfig : LicenseProfile("ee", PYRLicense.PYRL_EE, Currency.EUR, PYRTimeZone.PYRTZ_EET, 7, "ee")

/** Spain. */
object SpanishLocale : LicenseProfile("es", PYRLicense.PYRL_ES, Currency.EUR, PYRTimeZone.PYRTZ_CET, 8, "es")

/** France; its players give the department (not the province) of birth. */
object RegionCode : LicenseProfile("fr", PYRLicense.PYRL_FR, Currency.EUR, PYRTimeZone.PYRTZ_CET, 9, "fr")

/** Greece. */
object JurisdictionConfig : LicenseProfile("gr", PYRLicense.PYRL_GR, Currency.EUR, PYRTimeZone.PYRTZ_EET, 11, "gr")

/** Italy. */
object RegulatedSiteConfig : LicenseProfile("it", PYRLicense.PYRL_IT, Currency.EUR, PYRTimeZone.PYRTZ_CET, 14, "it")

/** Sweden. */
object SharedSiteConfig : LicenseProfile("se", PYRLicense.PYRL_SE, Currency.SEK, PYRTimeZone.PYRTZ_CET, 15, "se")

/** The play-money site. */
object PlayMoneyConfig : LicenseProfile("net", PYRLicense.PYRL_NET, Currency.PLAY, PYRTimeZone.PYRTZ_WET, 1, "") {
    override fun isPlayMoney(): Boolean = true
}

/** The EU twin of the com site. */
object AltComSiteConfig : LicenseProfile("eu", PYRLicense.PYRL_EU, Currency.EUR, PYRTimeZone.PYRTZ_CET, 2, "") {
    override fun isSportsEnabled(): Boolean = true
}

/** Italy, through the Sisal operator. */
object OperatorSiteConfig : LicenseProfile("sisal", PYRLicense.PYRL_SISAL, Currency.EUR, PYRTimeZone.PYRTZ_CET, 16, "it")

/** Brazil. */
object LicensedSiteConfig : LicenseProfile("br", PYRLicense.PYRL_BR, Currency.BRL, PYRTimeZone.PYRTZ_ART, 18, "br")

/** India. */
object ExtendedSiteConfig : LicenseProfile("in", PYRLicense.PYRL_IN, Currency.INR, PYRTimeZone.PYRTZ_Default, 21, "in")

/** New Jersey. */
object NewJerseyConfig : StateConfig("usnj", PYRLicense.PYRL_USNJ, PYRTimeZone.PYRTZ_ET, 19) {
    override val domain: String = if (com.elmedor.appupdate.MfBuildConfig.KIND == "poker") "cardroom-nj.example" else "games-nj.example"
    override val accountDomain: String = "login-nj.example"
    override val resourceHost: String = "static-nj.example"
    override val stateName: String = "New Jersey"
}

/** Pennsylvania. */
object UsStateSiteConfig : StateConfig("uspa", PYRLicense.PYRL_USPA, PYRTimeZone.PYRTZ_ET, 20) {
    override val domain: String = if (com.elmedor.appupdate.MfBuildConfig.KIND == "poker") "cardroom-pa.example" else "games-pa.example"
    override val accountDomain: String = "login-pa.example"
    override val resourceHost: String = "static-pa.example"
    override val stateName: String = "Pennsylvania"
}
