/*
 * Collects location helpers for an Android app: alert dialog builders, permission checks, settings
 * launches and country detection. A country check first confirms that both coarse and fine
 * location permissions are granted, reads the fused provider's last location, and hands it to
 * initCountryCode. initCountryCode reverse-geocodes through the platform Geocoder and, behind the
 * withAlternativeGeocoder feature gate, falls back to AlternativeGeocoder. Each geocode result
 * passes through updateLocationData, which persists the lowercased country and region codes in the
 * location_preferences store and caches the location and country in memory, so a repeat of the
 * same location skips geocoding. A changed country either reprocesses the lobby configuration or,
 * while the privacy popup state is current, sets pendingPrivacyCheck instead.
 */
package com.elmedor

import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.location.Address
import android.location.Geocoder
import android.location.Geocoder.GeocodeListener
import android.location.Location
import android.net.Uri
import android.os.Build
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority
import com.elmedor.casinog.App
import com.elmedor.casinog.activities.CheckLocationSettingsActivity
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStatePrivacyPopup
import com.elmedor.mpbba.impl.utils.LogUtils
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.impl.SrvApplicationImpl
import java.util.Locale

object MfLocationUtils {
    /**
     * Location from the most recent geocode; initCountryCode compares against it to reuse
     * lastCountryCode without geocoding again.
     */
    private var lastLocation: Location? = null
    /**
     * Set instead of reprocessing the lobby config when the country changes while
     * MfAppStatePrivacyPopup is the current state; nothing in this object clears it.
     */
    var pendingPrivacyCheck: Boolean = false
    /**
     * Country code cached alongside lastLocation; it may be null when the last geocode found no
     * country.
     */
    private var lastCountryCode: String? = null

    @JvmStatic
    fun createAlertBuilder(context: Context, messageId: Int): AlertDialog.Builder {
        val builder = createBaseAlertBuilder(context)
        // -1 means no message, so the dialog keeps only the app-name title.
        if (messageId != -1) {
            builder.setMessage(messageId)
        }
        return builder
    }

    private fun createBaseAlertBuilder(context: Context): AlertDialog.Builder {
        // Shared base: the app name is the title, and setCancelable(false) stops back presses and
        // outside touches from dismissing the dialog.
        return AlertDialog.Builder(context, R.style.alertDialogTheme)
            .setTitle(App.getInstance().appName)
            .setCancelable(false)
    }

    @JvmStatic
    fun createAlertBuilderWithText(context: Context, title: String?, message: String?): AlertDialog.Builder {
        val builder = createBaseAlertBuilder(context)
        // Null or empty arguments leave the base builder's app-name title in place and set no
        // message.
        if (title != null && title.isNotEmpty()) {
            builder.setTitle(title)
        }
        if (message != null && message.isNotEmpty()) {
            builder.setMessage(message)
        }
        return builder
    }

    @JvmStatic
    fun createLocationRequest(): LocationRequest {
        // High-accuracy request with a 100 ms interval.
        return LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 100L).build()
    }

    @JvmStatic
    fun getLocationPermissions(): Array<String> {
        // Both permissions are checked together, so a user who grants only coarse location still
        // counts as missing a permission.
        return arrayOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
    }

    private fun logError(throwable: Throwable, message: String) {
        CrashReporter.logException(throwable, "MfLocationUtils error: $message")
    }

    private fun createSettingsIntent(activity: Activity): Intent {
        return Intent(activity, CheckLocationSettingsActivity::class.java)
    }

    @JvmStatic
    fun openAppSettings(activity: Activity) {
        // Opens this app's system details page; startActivityForResult with a negative request
        // code delivers no result back.
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", activity.packageName, null)
        try {
            activity.startActivityForResult(intent, -1)
        } catch (e: ActivityNotFoundException) {
            // If no activity handles the action, the user gets a toast and the exception is
            // logged.
            App.showToast(activity.getString(R.string.openSettingsError), 0)
            LogUtils.logException(false, e)
        }
    }

    private fun getPreferences(context: Context): SharedPreferences {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences("location_preferences", 0)
    }

    @JvmStatic
    fun getSavedCountryCode(context: Context): String? {
        return getPreferences(context).getString("KEY_COUNTRY_CODE", null)
    }

    private fun saveCountryCode(context: Context, countryCode: String) {
        // Compares against the saved value ignoring case, so a saved "ca" and a new "CA" cause no
        // write and no config reprocess.
        if (!countryCode.equals(getSavedCountryCode(context), ignoreCase = true)) {
            getPreferences(context).edit().putString("KEY_COUNTRY_CODE", countryCode.lowercase()).apply()
            val appStateContext = MfAppStateContext.getInstance()
            // Only a real change reaches here; while the privacy popup state is current,
            // reprocessing is deferred through pendingPrivacyCheck.
            if (appStateContext.currentState !is MfAppStatePrivacyPopup) {
                MfLobbyService.getInstance().reprocessAcmsConfig()
            } else {
                pendingPrivacyCheck = true
            }
        }
    }

    private fun saveAdminArea(context: Context, adminArea: String) {
        // Stored lowercased, so "Ontario", which stateToCode maps to "ON", is saved as "on"; an
        // unmapped region arrives as an empty string and overwrites the saved value.
        getPreferences(context).edit().putString("KEY_ADMIN_AREA", adminArea.lowercase()).apply()
    }

    @JvmStatic
    fun getSavedAdminArea(context: Context): String? {
        return getPreferences(context).getString("KEY_ADMIN_AREA", null)
    }

    @JvmStatic
    fun launchSettingsIntent(fragment: Fragment, launcher: ActivityResultLauncher<Intent>) {
        launcher.launch(createSettingsIntent(fragment.requireActivity()))
    }

    @JvmStatic
    fun hasMissingPermissionArray(context: Context, permissions: Array<String>): Boolean {
        // Returns true on the first missing permission; an empty array returns false.
        for (permission in permissions) {
            if (isPermissionMissing(context, permission)) {
                return true
            }
        }
        return false
    }

    /**
     * Same check as hasMissingPermissionArray, applied to an ArrayList.
     */
    @JvmStatic
    fun hasMissingPermissionList(context: Context, permissions: ArrayList<String>): Boolean {
        for (permission in permissions) {
            if (isPermissionMissing(context, permission)) {
                return true
            }
        }
        return false
    }

    private fun isPermissionMissing(context: Context, permission: String): Boolean {
        // checkSelfPermission returns PackageManager.PERMISSION_GRANTED (0) when the permission is
        // granted, so any other value counts as missing.
        return ContextCompat.checkSelfPermission(context, permission) != 0
    }

    @JvmStatic
    fun requestLastLocationCheckContext(context: Context, resultCallback: SimpleResultCallback) {
        // Reports false at once, without touching the location client, when either permission is
        // missing.
        if (hasMissingPermissionArray(context, getLocationPermissions())) {
            resultCallback.onSimpleResult(false)
            return
        }

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        // lastLocation is a Task, and each of the success, cancel and failure listeners below ends
        // in resultCallback.
        val location = fusedLocationClient.lastLocation

        location
            .addOnSuccessListener { location: Location? ->
                SrvApplicationImpl.executeAsync({
                    // A null location is passed on as well; initCountryCode then reports an error
                    // and the check yields false.
                    initCountryCode(context, location, object : RequestCallback {
                        override fun callback(result1: Any?, result2: Any?, error: Error?) {
                            // result2 carries the country code; a null code yields false, and
                            // otherwise MfFeatureGate.isCountryAllowed decides.
                            val flag = if (result2 is String) {
                                MfFeatureGate.isCountryAllowed(result2)
                            } else {
                                false
                            }
                            resultCallback.onSimpleResult(flag)
                        }
                    })
                }, null)
            }
            .addOnCanceledListener {
                // Cancellation and failure both report false, the same as missing permissions.
                resultCallback.onSimpleResult(false)
            }
            .addOnFailureListener { e: Exception ->
                resultCallback.onSimpleResult(false)
            }
    }

    /**
     * Same flow as requestLastLocationCheckContext, using the Activity as the Context.
     */
    @JvmStatic
    fun requestLastLocationCheck(activity: Activity, resultCallback: SimpleResultCallback) {
        if (hasMissingPermissionArray(activity, getLocationPermissions())) {
            resultCallback.onSimpleResult(false)
            return
        }

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        val location = fusedLocationClient.lastLocation

        location
            .addOnSuccessListener { location: Location? ->
                SrvApplicationImpl.executeAsync({
                    initCountryCode(activity, location, object : RequestCallback {
                        override fun callback(result1: Any?, result2: Any?, error: Error?) {
                            val flag = if (result2 is String) {
                                MfFeatureGate.isCountryAllowed(result2)
                            } else {
                                false
                            }
                            resultCallback.onSimpleResult(flag)
                        }
                    })
                }, null)
            }
            .addOnCanceledListener {
                resultCallback.onSimpleResult(false)
            }
            .addOnFailureListener { e: Exception ->
                resultCallback.onSimpleResult(false)
            }
    }

    /**
     * Starts high-accuracy updates; the callback unregisters itself on its first result and does
     * not read it.
     */
    fun requestLocationUpdates2(activity: Activity) {
        if (hasMissingPermissionArray(activity, getLocationPermissions())) {
            return
        }

        val fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity)
        val request = createLocationRequest()

        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(result: LocationResult) {
                fusedLocationClient.removeLocationUpdates(this)
            }
        }

        fusedLocationClient.requestLocationUpdates(request, locationCallback, null)
    }

    @JvmStatic
    @Synchronized
    fun initCountryCode(context: Context, location: Location?, resultCallback: RequestCallback) {
        // Reuses lastCountryCode when the location equals the one last geocoded; a null location
        // never hits this cache.
        if (location != null && location == lastLocation) {
            // In every branch the result goes through App.sHandler.post and is never invoked
            // directly.
            App.sHandler.post(Runnable {
                resultCallback.callback(null, lastCountryCode, null)
            })
            return
        }

        if (location != null) {
            performGoogleGeoCoding2(context, location, object : RequestCallback {
                override fun callback(result1: Any?, result2: Any?, error: Error?) {
                    val countryCode = result2 as? String

                    // Success needs both no error and a String; a geocode that finds no address
                    // gives a null code and takes the fallback path.
                    if (error == null && result2 is String) {
                        App.sHandler.post(Runnable {
                            resultCallback.callback(null, countryCode, null)
                        })
                    } else {
                        try {
                            // The gate defaults to off; when it is on, alternativeGeocode runs
                            // synchronously here and its result, even null, is posted without an
                            // error.
                            if (MfFeatureGate.isEnabledWithDefault("withAlternativeGeocoder", false)) {
                                val countryCode2 = alternativeGeocode(context, location)
                                App.sHandler.post(Runnable {
                                    resultCallback.callback(null, countryCode2, null)
                                })
                                return
                            } else {
                                // With the gate off, the failure is logged and reported to the
                                // caller as an Error.
                                MfLocationUtils.logError(
                                    Throwable("Google's Geocoder failed"),
                                    "initCountryCode geoCodingException: withAlternativeGeocoder is off. Error: " + error?.message
                                )
                                App.sHandler.post(Runnable {
                                    resultCallback.callback(
                                        null,
                                        null,
                                        Error(
                                            (-1).toShort(),
                                            "Google's geocoding failed and AlternativeGeocoder is off."
                                        )
                                    )
                                })
                            }
                        } catch (th: Throwable) {
                            // Anything thrown by the gate check or by the alternative geocoder is
                            // logged and becomes an Error carrying its message.
                            MfLocationUtils.logError(th, "initCountryCode Exception: AlternativeGeocoder failed")

                            App.sHandler.post(Runnable {
                                resultCallback.callback(
                                    null,
                                    null,
                                    Error(
                                        (-1).toShort(),
                                        "Geocoding failed: " + th.message
                                    )
                                )
                            })
                        }
                    }
                }
            })
        } else {
            // A null location, such as when the fused provider has no cached fix, goes straight to
            // an error.
            App.sHandler.post(Runnable {
                resultCallback.callback(
                    null,
                    null,
                    Error((-1).toShort(), "Geocoding failed. location = null")
                )
            })
        }
    }
    /**
     * Reads the service URL from the casino config, passing an empty string when it is unset, and
     * stores both codes through updateLocationData before returning the country code.
     */
    private fun alternativeGeocode(context: Context, location: Location): String? {
        val url = MfLobbyService.getInstance().getCasinoConfigString("withAlternativeGeocoder.url")
        var work = AlternativeGeocoder().geocode(location.latitude.toDouble(), location.longitude.toDouble(), url ?: "")
        if (work != null) {
            var countryCode = work.getCountryCode()
            var regionCode = work.getAdminArea()
            updateLocationData("AlternativeGeoCoder", context, location, countryCode, regionCode)
            return work.getCountryCode()
        }
        return null
    }

    /**
     * Null codes keep their saved values, but lastLocation and lastCountryCode are overwritten on
     * every call, so a null country is cached for that location too.
     */
    private fun updateLocationData(source: String, context: Context, location: Location?, countryCode: String?, adminArea: String?) {
        if (countryCode != null) {
            saveCountryCode(context, countryCode)
        }
        if (adminArea != null) {
            saveAdminArea(context, adminArea)
        }
        this.lastLocation = location
        this.lastCountryCode = countryCode
        MfLogger.debugLog(this, LogModule.GEO_LOC, messageBuilder = {
            val latitude = location?.latitude
            val longitude = location?.longitude
            "updateLocationData() $source - $latitude $longitude - $countryCode/$adminArea"
        })
    }

    /**
     * Takes the country from the first address and the region through getAdminAreaCode; both are
     * persisted before the country is returned.
     */
    private fun resolveGeocodeResult(fromLocation: List<Address>?, context: Context, location: Location?): String? {
        val countryCode = getCountryCodeFromAddresses(fromLocation)
        updateLocationData("GeoCoder", context, location, countryCode, getAdminAreaCode(fromLocation))
        return countryCode
    }

    private fun performGoogleGeoCoding2(context: Context, location: Location, stringResultCallback: RequestCallback) {
        // When the platform has no geocoding backend, an error is reported, so initCountryCode can
        // try the alternative geocoder.
        if (Geocoder.isPresent()) {
            // Locale.US requests results in US English, and only one address (maxResults 1) is
            // asked for.
            val geocoder = Geocoder(context, Locale.US)
            try {
                // API 33 added the listener overload; older releases use the blocking call on the
                // current thread.
                if (Build.VERSION.SDK_INT >= 33) {
                    geocoder.getFromLocation(
                        location.latitude, location.longitude, 1,
                        object : GeocodeListener {
                            override fun onGeocode(result: MutableList<Address>) {
                                val countryCode = resolveGeocodeResult(result, context, location)
                                stringResultCallback.callback(null, countryCode, null)
                            }

                            override fun onError(error: String?) {
                                // The listener's error text becomes the Error message.
                                stringResultCallback.callback(null, null, Error((-1).toShort(), error))
                            }

                        }
                    )
                } else {
                    val fromLocation =
                        geocoder.getFromLocation(
                            location.latitude,
                            location.longitude,
                            1
                        )
                    val countryCode2 = resolveGeocodeResult(fromLocation, context, location)
                    stringResultCallback.callback(null, countryCode2, null)
                }
            } catch (throwable: Throwable) {
                // Throwables from the geocoder calls above, for example the IOException the
                // blocking call can throw, are logged and reported as an error.
                logError(throwable, "Exception in performGoogleGeoCoding()")
                stringResultCallback.callback(null, null, Error((-1).toShort(), throwable.message))
            }
        } else {
            stringResultCallback.callback(
                null,
                null,
                Error(
                    (-1).toShort(),
                    "Geocoder is not present"
                )
            )
        }
    }

    /**
     * Only the first address counts; a null or empty list gives null, and a code such as "CA"
     * becomes "ca" through Locale.ROOT lowercasing.
     */
    @JvmStatic
    fun getCountryCodeFromAddresses(list: List<Address>?): String? {
        return (list
            ?.takeIf { it.isNotEmpty() }
            ?.get(0)
            ?.countryCode
            ?.lowercase(Locale.ROOT))
    }

    /**
     * Returns an empty string, never null, when there is no address, no admin area or no mapping
     * for it.
     */
    @JvmStatic
    fun getAdminAreaCode(list: List<Address>?): String {
        val adminArea = list
            ?.takeIf { it.isNotEmpty() }
            ?.get(0)
            ?.adminArea

        return adminArea
            ?.let { stateToCode(it) }
            ?: ""
    }

    private fun stateToCode(state: String): String {
        // Lowercases with the default locale and matches exact full names; the Quebec key needs
        // the accented é, and anything not listed maps to an empty string.
        return when (state.lowercase()) {
            "alberta" -> "AB"
            "british columbia" -> "BC"
            "manitoba" -> "MB"
            "new brunswick" -> "NB"
            "newfoundland and labrador" -> "NL"
            "northwest territories" -> "NT"
            "nova scotia" -> "NS"
            "nunavut" -> "NU"
            "ontario" -> "ON"
            "prince edward island" -> "PE"
            "qu\u00e9bec" -> "QC"
            "saskatchewan" -> "SK"
            "yukon" -> "YT"
            // Additional states
            "colorado" -> "CO"
            "michigan" -> "MI"
            "new jersey" -> "NJ"
            "pennsylvania" -> "PA"
            else -> ""
        }
    }
}
