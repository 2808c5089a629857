/*
 * Resolves template values under the "app" key to strings about the build, device, screen, feature
 * flags and login state. transform first looks for an exact variable name in resolveVariable. If
 * none matches, it tries four prefixes: the text after the prefix is either a template filled with
 * a live number or a memory threshold. Input that matches nothing is returned unchanged.
 */
package com.elmedor

import com.elmedor.mpbba.api.Transformer
import android.os.Build
import com.elmedor.casinog.App
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.mpsrv.Configuration
import java.util.Locale

class TemplateVariableResolver : Transformer{
    override val key: String
        get() = "app"
    override fun staticTransformer(): Boolean {
        return true
    }
    override fun transform(value: String): String {
        // Every branch result, including the Boolean from the memory check, becomes a string
        // through the trailing toString.
        return resolveVariable(value) ?: when {
            // The prefix is stripped, and the rest is handed to TemplateFormatter together with
            // the device's density DPI.
            value.startsWith(DPI) -> TemplateFormatter.format(
                value.substring(DPI.length),
                DisplayUtils.getDensityDpi(App.getContext())
            )
            value.startsWith(ANDROID) -> TemplateFormatter.format(
                value.substring(ANDROID.length),
                Build.VERSION.SDK_INT
            )
            value.startsWith(IS_MEMORY_MB) -> TemplateFormatter.format(
                value.substring(IS_MEMORY_MB.length),
                TotalMemoryProvider.getTotalMemoryMb()
            )
            // Example: "lessThanMB2048" on a device with 1536 MB total gives "true". A non-numeric
            // remainder such as "lessThanMBabc" fails toInt and gives "false".
            value.startsWith(LESS_THAN_MB) -> {
                val memory = value.substring(LESS_THAN_MB.length)
                try {
                    TotalMemoryProvider.getTotalMemoryMb() <= memory.toInt()
                } catch (e: NumberFormatException) {
                    false
                }
            }
            else -> value
        }.toString()
    }

    /**
     * Returns null for names it does not know, so transform falls through to the prefix forms.
     */
    private fun resolveVariable(variable: String): String? {
        return when (variable) {
            "defaultEnvironment" -> MfBuildConfig.pyrEnvironment.ordinal.toString()
            "serverVersion" -> Configuration.getServerVersion()
            "version" -> MfBuildConfig.VERSION_NAME
            "debug" -> "false"
            "device" -> if (DisplayUtils.isTablet) "tablet" else "phone"
            "orientation" -> if (DisplayUtils.isLandscape) "landscape" else "portrait"
            "screenSize" -> DisplayUtils.getSizeCategory()
            "retina" -> {
                // Example: 160 dpi gives "", 320 gives "@2x" and 480 gives "@3x".
                val density = DisplayUtils.getDensityDpi(App.getContext())
                when {
                    density < 240 -> ""
                    density < 400 -> "@2x"
                    else -> "@3x"
                }
            }
            "hasLeftBurger" -> LicenseProfile.partner.isFeatureEnabled().toString()
            "shortlicense" -> LicenseProfile.partner.getCode()
            "isLargeScreen" -> DisplayUtils.isLarge.toString()
            "ds" -> if (DisplayUtils.isPhone) "small" else "large"
            "tds" -> when {
                DisplayUtils.isTablet -> "tablet"
                DisplayUtils.getSizeCategory() == "small" -> "small"
                else -> "large"
            }
            "withDynamicTabbar" -> FeatureFlag.DYNAMIC_TAB_BAR.on().toString()
            "withOneTrust" -> FeatureFlag.ONE_TRUST.on().toString()
            "withBack2Lobby" -> FeatureFlag.BACK2LOBBY.on().toString()
            "withUSDynamicTabbar" -> FeatureFlag.US_DYNAMIC_TAB_BAR.on().toString()
            "languageFull" -> App.getLanguage().lowercase(Locale.ROOT)
            "phone_device" -> (!DisplayUtils.isTablet).toString()
            "tablet_device" -> (DisplayUtils.isTablet).toString()
            "showPlayMoneyGames" -> FeatureFlag.SHOW_PLAY_MONEY_GAMES.on().toString()
            "screenHeight" -> DisplayUtils.screenSizeName
            "verticalBrand" -> BuildFlavor.getBrandName()
            "feedback" -> (MfRAMService.getInstance().isLoggedIn && MfPreferences.getInstance().getLong("mfprefs_app_login_counter") >= 8L).toString()
            "isFromPlayStore" -> PlayStoreHelper.isPlayStoreBuild.toString()
            "ndevice" -> if (DisplayUtils.isTablet) "tablet" else "phone"
            "isOreo" -> (Build.VERSION.SDK_INT == Build.VERSION_CODES.O).toString()
            "appName" -> App.getInstance().appName
            "language" -> App.getSimpleLanguage().lowercase(Locale.ROOT)
            "appHost" -> MfBuildConfig.host
            "tablet" -> if (DisplayUtils.isTablet) "_ipad" else ""
            "isTopCellExcludedDevice" -> MfFeatureGate.isTopCellExcludedDevice().toString()
            "environmentName" -> MfBuildConfig.environment
            else -> null
        }
    }

    companion object {
        private const val DPI = "dpi"
        private const val ANDROID = "isAndroid"
        private const val IS_MEMORY_MB = "isMemoryMB"
        private const val LESS_THAN_MB = "lessThanMB"
    }
}
