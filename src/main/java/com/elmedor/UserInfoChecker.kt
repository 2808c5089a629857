/*
 * Answers country and license-verification questions about a possibly null UserInfo, returning
 * false rather than failing when the data is missing.
 */
package com.elmedor

import com.elmedor.mpsrv.PYRUserFlags
import com.elmedor.mpsrv.UserInfo

/**
 * Questions about the logged-in user's record.
 */
object UserInfoChecker {

    /**
     * A null user or a null country code gives false; the match ignores case, so "ie" counts as
     * "IE".
     */
    private fun isFrom(userInfo: UserInfo?, isoCode: String): Boolean =
        userInfo?.countryCode?.equals(isoCode, ignoreCase = true) == true

    fun isIrishUser(userInfo: UserInfo?): Boolean = isFrom(userInfo, "IE")

    fun isGermanUser(userInfo: UserInfo?): Boolean = isFrom(userInfo, "DE")

    fun isFrenchUser(userInfo: UserInfo?): Boolean = isFrom(userInfo, "FR")

    fun isCanadianUser(userInfo: UserInfo?): Boolean = isFrom(userInfo, "CA")

    fun isBrazilianUser(userInfo: UserInfo?): Boolean = isFrom(userInfo, "BR")

    /** The user has not yet passed the license's mobile verification. */
    fun isLicenseVerificationRequired(userInfo: UserInfo?): Boolean =
        userInfo != null && !userInfo.hasUserFlag(PYRUserFlags.PYRFLG_LicenseMobileVerified)
}
