package com.elmedor

import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfBuildConfig

/**
 * Whether the app's own content system (ACMS lobby, dialogs and state flows) is in charge. It is
 * when the app runs on its own (MfBuildConfig.APP_MODE); when a host app embeds it through the
 * library API, the host owns those screens and the hooks stand down.
 */
object AcmsAvailability {
    @JvmStatic
    fun isEmbedded(): Boolean = !MfBuildConfig.APP_MODE

    @JvmStatic
    fun isAppMode(): Boolean = !isEmbedded()

    @JvmStatic
    fun isAvailable(): Boolean = isAppMode()

    @JvmStatic
    fun isUnavailable(): Boolean = !isAvailable()

    @JvmStatic
    fun isEnabled(): Boolean = isAvailable()

    /** State changes are held back while the host app owns the screens. */
    @JvmStatic
    fun isSuspended(): Boolean = isUnavailable()

    @JvmStatic
    fun isWizardEnabled(): Boolean = isAvailable()

    @JvmStatic
    fun isDynamicBar(): Boolean = isAvailable() && FeatureFlag.DYNAMIC_TAB_BAR.on()

    @JvmStatic
    val withAutoRefresh: Boolean
        get() = isAvailable()

    @JvmStatic
    fun runIfEnabled(block: () -> Unit) {
        if (isEnabled()) block()
    }

    @JvmStatic
    fun runWhenReady(block: () -> Unit) = runIfEnabled(block)

    @JvmStatic
    fun whenAvailable(block: () -> Unit) = runIfEnabled(block)
}
