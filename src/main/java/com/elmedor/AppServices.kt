package com.elmedor

import com.elmedor.appupdate.MfFeatureGate

/**
 * The app's services as the deep-link code reaches them: the licence in force and the app
 * settings read from the lobby configuration.
 */
object AppServices {
    @JvmField
    val licenseProvider = LicenseProvider()

    @JvmField
    val appSettings = AppSettings()

    class LicenseProvider {
        fun getLicense(): LicenseProfile = LicenseProfile.current
    }

    class AppSettings {
        /** Whether a link host that only ends the app's scheme counts as the app's own. */
        fun acceptsSchemeSuffix(): Boolean = MfFeatureGate.isFlagEnabled("acceptsSchemeSuffix")
    }
}
