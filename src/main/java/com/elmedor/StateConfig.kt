/*
 * Fixes the currency at USD and the last LicenseProfile argument at "us", and leaves the domains
 * and the state name abstract. The LicenseProfile overrides at the end only forward to the open
 * properties above. A subclass therefore changes the host, reminder text, date format, or the
 * debug, age gate, real-money and cashier switches by overriding a property, not the getter.
 */
package com.elmedor

import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.Currency
import com.elmedor.mpsrv.PYRLicense
import com.elmedor.mpsrv.PYRTimeZone
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * Base for the US state profiles: USD, the state's own hosts and formats. The fourth argument is
 * the profile's brand id.
 */
abstract class StateConfig(
    code: String,
    psLicense: PYRLicense,
    private val psTimeZone: PYRTimeZone,
    minAge: Int
) : LicenseProfile(code, psLicense, Currency.USD, psTimeZone, minAge, "us") {
    abstract val domain: String
    abstract val accountDomain: String
    abstract val resourceHost: String
    abstract val stateName: String

    open val isTestMode: Boolean get() = false
    open val isDebugBuild: Boolean get() = false
    open val isLoginAllowed: Boolean get() = true
    /**
     * True unless the build flavor is casino. The getter runs on every read, so it reflects the
     * flavor at call time.
     */
    open val isCasinoHidden: Boolean get() = !BuildFlavor.isFlavor("casino")
    /**
     * Built once on first read through createDateFormat, and that one instance is then returned by
     * every getLongDateFormat call.
     */
    open val dateFormat: SimpleDateFormat by lazy { createDateFormat("MM/dd/yyyy-hh:mm\u200aa 'ET'") }
    open val sessionReminderKey: String get() = "{i18n.TXTCLI_Session_Reminder}"
    open val problemGamblingKey: String get() = "TXTCLI_If_you_or_someone_you_know_has_ELL_2"
    open val helpPhone: String get() = "1-800-GAMBLER"
    open val isDepositAllowed: Boolean get() = false
    open val isAgeCheckRequired: Boolean get() = true
    open val isRealMoneyAllowed: Boolean get() = true

    /** A formatter in the state's time zone; the patterns name the zone as a literal. */
    protected fun createDateFormat(pattern: String): SimpleDateFormat =
        SimpleDateFormat(pattern, Locale.US).apply {
            // Only PYRTZ_ET sets US/Eastern. Any other psTimeZone leaves the formatter in the
            // device's default zone.
            if (psTimeZone == PYRTimeZone.PYRTZ_ET) timeZone = TimeZone.getTimeZone("US/Eastern")
        }

    override fun getHost(): String = domain

    override fun getAccountPrefix(): String = accountDomain

    override fun getReminderText(): String = sessionReminderKey

    override fun getLongDateFormat(): SimpleDateFormat = dateFormat

    override fun isDebug(): Boolean = isDebugBuild

    override fun hasAgeGate(): Boolean = isAgeCheckRequired

    override fun isRealMoneyShown(): Boolean = isRealMoneyAllowed

    override fun isCashierShown(): Boolean = isDepositAllowed
}
