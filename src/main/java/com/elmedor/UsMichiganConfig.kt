/*
 * Supplies the Michigan settings for StateConfig. The state code, license, Eastern time zone and
 * minimum age 25 go to the constructor, and each override returns a fixed private value. Only two
 * values depend on the build: the domain follows MfBuildConfig.KIND and casino visibility follows
 * the flavor.
 */
package com.elmedor

import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.mpsrv.PYRLicense
import com.elmedor.mpsrv.PYRTimeZone
import java.text.SimpleDateFormat

object UsMichiganConfig : StateConfig(
        code = "usmi",
        psLicense = PYRLicense.PYRL_USMI,
        psTimeZone = PYRTimeZone.PYRTZ_ET,
        minAge = 25
) {
    private val DEBUG_BUILD = false
    private val TEST_MODE = false

    /**
     * Builds of kind "poker" use the cardroom host, and every other kind uses the games host.
     */
    private val DOMAIN = when(MfBuildConfig.KIND) {
        "poker" -> "cardroom-mi.example"
        else    -> "games-mi.example"
    }
    private val ACCOUNT_DOMAIN = "login-mi.example"
    private val RESOURCE_HOST = "static-mi.example"
    private val STATE_NAME = "Michigan"
    /**
     * Both formats are created on first access, not when the object is initialised; the patterns
     * put a hair space before the AM/PM marker and end with a literal ET.
     */
    private val DATE_FORMAT by lazy { createDateFormat("MM/dd/yyyy-hh:mm\u200aa 'ET'") }
    private val TIME_FORMAT by lazy { createDateFormat("hh:mm\u200aa 'ET'") }
    private val SESSION_REMINDER_KEY = "{i18n.TXTCLI_Session_Reminder}"
    private val PROBLEM_GAMBLING_KEY = "TXTCLI_If_you_or_someone_you_know_has_ELL_2"
    private val HELP_PHONE = "1-800-GAMBLER"
    private val SESSION_TIMEOUT_ENABLED = true
    private val LOGIN_ALLOWED = true
    private val AGE_CHECK_REQUIRED = true
    /**
     * The casino is hidden for every flavor other than "casino".
     */
    private val CASINO_HIDDEN = !BuildFlavor.isFlavor("casino")
    private val REAL_MONEY_ALLOWED = true

    override val isTestMode: Boolean
        get() = TEST_MODE

    override val isDebugBuild: Boolean
        get() = DEBUG_BUILD

    override val isLoginAllowed: Boolean
        get() = LOGIN_ALLOWED

    override val isCasinoHidden: Boolean
        get() = CASINO_HIDDEN

    override val domain: String
        get() = DOMAIN

    override val accountDomain: String
        get() = ACCOUNT_DOMAIN

    override val resourceHost: String
        get() = RESOURCE_HOST

    override val stateName: String
        get() = STATE_NAME

    override val dateFormat: SimpleDateFormat
        get() = DATE_FORMAT

    override fun getTimeFormat(): SimpleDateFormat = TIME_FORMAT

    override val sessionReminderKey: String
        get() = SESSION_REMINDER_KEY

    override val problemGamblingKey: String
        get() = PROBLEM_GAMBLING_KEY

    override val helpPhone: String
        get() = HELP_PHONE

    /**
     * Deposits are fixed to false here rather than read from a private constant like the other
     * flags.
     */
    override val isDepositAllowed: Boolean
        get() = false

    override val isAgeCheckRequired: Boolean
        get() = AGE_CHECK_REQUIRED

    override val isRealMoneyAllowed: Boolean
        get() = REAL_MONEY_ALLOWED
}
