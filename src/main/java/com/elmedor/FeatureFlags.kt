package com.elmedor

import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfFeatureGate

/**
 * Named feature switches read from the lobby configuration, each under its own key with a false
 * default; the ones the FeatureFlag enum or the licence already hold are read from there.
 */
object FeatureFlags {
    /** Refresh rules and screen publishing follow the ACMS auto-refresh switch. */
    @JvmStatic
    fun isEnabled(): Boolean = FeatureFlag.ACMS_AUTO_REFRESH.on()

    @JvmStatic
    fun shouldPublishScreen(): Boolean = FeatureFlag.TRACKER_ENABLED.on()

    @JvmStatic
    fun isPromotionsEnabled(): Boolean = LicenseProfile.current.isPromotionsEnabled()

    @JvmStatic
    fun isDebugLogging(): Boolean = MfFeatureGate.isFlagEnabled("debugLogging")

    @JvmStatic
    fun isBalanceUpdateEnabled(): Boolean = MfFeatureGate.isFlagEnabled("withBalanceUpdate")

    @JvmStatic
    fun isHelpCenterEnabled(): Boolean = MfFeatureGate.isFlagEnabled("withHelpCenter")

    @JvmStatic
    fun isPowerPathWebTagEnabled(): Boolean = MfFeatureGate.isFlagEnabled("withPowerPathWebTag")

    @JvmStatic
    fun isPowerPathSupported(): Boolean = MfFeatureGate.isFlagEnabled("powerPathSupported")

    @JvmStatic
    fun isSumSubSupported(): Boolean = MfFeatureGate.isFlagEnabled("sumSubSupported")

    @JvmStatic
    fun isNativeCloseEnabled(): Boolean = MfFeatureGate.isFlagEnabled("withNativeClose")

    @JvmStatic
    fun hasBonusCash(): Boolean = MfFeatureGate.isFlagEnabled("withBonusCash")

    @JvmStatic
    fun isStageEnabled(): Boolean = MfFeatureGate.isFlagEnabled("withStage")
}
