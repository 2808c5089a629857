/*
 * Supplies this app's settings and hooks to the App base class as a single instance created
 * through the companion's getOrCreate. On platform start it reports any pending AppsFlyer
 * conversion data once a non-empty AppsFlyer UID is available. HTTP errors whose status codes are
 * not ignored become Firebase performance traces. The updater flag is read from a remote config
 * JSON keyed by partner code, while biometrics, auto logout and analytics are switched on
 * unconditionally.
 */
package com.telnevo

import android.net.Uri
import com.google.firebase.perf.metrics.Trace
import com.elmedor.HttpErrorConfig
import com.elmedor.LicenseProfile
import com.elmedor.MfLogger
import com.elmedor.PerfTraceLogger
import com.elmedor.TraceType
import com.elmedor.RemoteConfigManager
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.library.Library
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson

class CasinoApplication private constructor() : App() {

    init {
        // Registers the new object as App's instance as soon as it is constructed, so the first
        // getOrCreate call also sets it.
        App.setInstance(this);
    }

    override fun onPlatformStarted() {
        if (instance.mAppsFlyerConversionData != null && applicationContext != null) {
            val appsFlyerUID =
                Library.dependencyProvider.appsFlyerDelegate?.getAppsFlyerUID().orEmpty()
            if (StringUtils.isNonEmptyString(appsFlyerUID)) {
                // Read again into a local val so the non-null smart cast holds after the earlier
                // check on the mutable field.
                val conversionData = instance.mAppsFlyerConversionData
                if (conversionData != null) {
                    instance.reportAppsFlyerConversionData(
                        conversionData,
                        appsFlyerUID
                    )
                    // Cleared after reporting so a later platform start does not send the same
                    // data again; with an empty UID it stays pending.
                    instance.mAppsFlyerConversionData = null
                }
            }
        }
        super.onPlatformStarted()
    }

    override fun onHttpError(statusCode: Int, uri: Uri) {
        MfLogger.debugLog(this) {
            "onHttpError statusCode=${statusCode} host=${uri.host} path=${uri.path}"
        }
        // The ignored list holds strings, so the code is compared as text, for example 404 as
        // "404".
        if (!HttpErrorConfig.ignoredStatusCodes().contains(statusCode.toString())) {
            val host = uri.host.orEmpty()
            val path = uri.path.orEmpty()
            val queryPath = uri.getQueryParameter("path")
            // One trace per error: it is started, tagged with host, path, status code and the
            // optional path query parameter, and stopped at once.
            val trace: Trace = PerfTraceLogger.INSTANCE.startTrace(TraceType.WEB_VIEW_ERRORS)
            if (queryPath != null) {
                PerfTraceLogger.INSTANCE.addAttribute(trace, "queryPath", queryPath)
            }
            PerfTraceLogger.INSTANCE.addAttribute(trace, "urlHost", host)
            PerfTraceLogger.INSTANCE.addAttribute(trace, "urlPath", path)
            PerfTraceLogger.INSTANCE.addAttribute(trace, "statusCode", statusCode.toString())
            PerfTraceLogger.INSTANCE.stopTrace(trace)
        }
    }

    override fun isBiometricEnabled(): Boolean {
        return true
    }

    override fun withAutoLogout(): Boolean {
        return true
    }

    override fun isRemoteConfigUpdaterEnabled(): Boolean {
        val updaterJsonString = RemoteConfigManager.getString("updater")
        // A missing entry falls back to false, so the updater stays enabled unless the flag for
        // this partner is true; for partner code "X" the key read is "android.disable-updater.X".
        val updaterDisabled = MfJson.getBooleanOr(
            MfJson.parseObject(updaterJsonString),
            "android.disable-updater." + LicenseProfile.partner.getCode(),
            false
        )
        val updaterEnabled = !updaterDisabled

        MfLogger.debugLog(this, LogModule.APP_UPDATE) {
            "isRemoteConfigUpdaterEnabled() - updaterJsonString: \"$updaterJsonString\" updaterEnabled: $updaterEnabled"
        }
        return updaterEnabled
    }

    override fun remoteConfigConnect(): String {
        return RemoteConfigManager.getConnectConfig()
    }

    override fun withAnalyticsEnabled(): Boolean {
        return true
    }

    companion object CasinoApplicationCompanion {
        private lateinit var instance: CasinoApplication

        fun getOrCreate(): CasinoApplication {
            // Creates the object only on the first call; later calls return the same one.
            if (!::instance.isInitialized) {
                instance = CasinoApplication()
            }
            return instance
        }
    }
}
