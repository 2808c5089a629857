/*
 * Supplies the license profile for the com site: a fixed licence, currency, time zone and
 * constructor values, with a host that depends on the build kind.
 */
package com.elmedor

import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.mpsrv.PYRLicense
import com.elmedor.mpsrv.PYRTimeZone

object ComSiteConfig : LicenseProfile(
    "com",
    PYRLicense.PYRL_COM,
    Currency.USD,
    PYRTimeZone.PYRTZ_WET,
    2,
    ""
) {
    override fun isSportsEnabled(): Boolean = true

    override fun getUpperCode(): String = ""

    override fun adjustText(text: String?): String? = when {
        text.equals("nl", ignoreCase = true) -> "NO"
        else -> super.adjustText(text)
    }

    private val host: String

    private val accountPrefix: String

    override fun getHost(): String = host

    override fun getAccountPrefix(): String = accountPrefix

    init {
        // The host is the service chosen by MfBuildConfig.KIND plus .com; any kind other than
        // poker or sports takes the else branch.
        val service = when (MfBuildConfig.KIND) {
            "poker"  -> "elmedor"
            "sports" -> "pokerstarssports"
            else     -> "pokerstarscasino"
        }

        host = "$service.com"
        accountPrefix = "starsaccount.com"
    }

    /**
     * Only demo use with caption code RU, compared ignoring case, is allowed; every non-demo call
     * returns false.
     */
    override fun isAllowedFor(captionCode: String?, isDemo: Boolean) = when {
        isDemo
            -> "RU".equals(captionCode, ignoreCase = true)
        else -> false
    }
}
