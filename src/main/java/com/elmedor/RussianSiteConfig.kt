/*
 * Fixed license profile for ruso that turns the age gate on and turns sports and rewards off.
 */
package com.elmedor

import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.mpsrv.PYRLicense
import com.elmedor.mpsrv.PYRTimeZone

object RussianSiteConfig : LicenseProfile("ruso", PYRLicense.PYRL_RUSO, Currency.USD, PYRTimeZone.PYRTZ_ET, 2, "ru") {

    /**
     * Chosen once when the object is created: poker builds use a fixed host and all others use
     * LicenseProfile's default.
     */
    private val hostName: String = if (MfBuildConfig.KIND == "poker") "main-site.example" else super.getHost()

    override fun hasAgeGate(): Boolean = true

    override fun isSportsEnabled(): Boolean = false

    override fun hasRewards(): Boolean = false

    override fun getUpperCode(): String = "RU"

    override fun getHost(): String = hostName

    override fun getAccountPrefix(): String = "account-site.example"
}
