/*
 * Gathers a fixed set of user and device identifiers and sends one Firebase analytics event
 * carrying only those that are non-blank and differ from the last stored copy.
 * syncGoogleTagManagerData builds the map with getIdsMap and compares it with a map kept in shared
 * preferences. It saves the merged map, then logs the changed entries as a Bundle. setGTMUserData
 * stores the web id and SHA-256 hashes of the email and numeric user id, then syncs. The feature
 * flag gates every sync, and afId and appInstanceId can be assigned from outside before a sync
 * reads them.
 */
package com.elmedor.casinog.models

import com.elmedor.MfLogger
import android.os.Bundle
import com.elmedor.HttpUtils
import com.elmedor.LogLevel
import com.elmedor.casinog.App
import com.elmedor.library.Library
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfPreferences
import com.elmedor.mpsrv.UserInfo

object GoogleTagManager {

    private const val NG_EVENT_NAME = "ng_fingerPrint"

    private const val KEY_FIREBASE_INSTANCE_ID = "FirebaseInstanceId"
    private const val KEY_RD_ID = "rdid"
    private const val KEY_ID_TYPE = "id_type"
    private const val KEY_CUSTOMER_ID = "customerid"
    private const val KEY_WEB_ID = "WID"
    private const val KEY_AF_ID = "afid"
    private const val KEY_EMAIL_HASH = "emhailhash"
    private const val KEY_APP_INSTANCE_ID = "app_instance_id"

//    Snowplow ID
    private const val KEY_TRACKER_ID = "snowplowid"

    /**
     * Sent as rdid in place of the machine id while limited ad tracking is on.
     */
    private const val DEFAULT_RD_ID = "00000000-0000-0000-0000-000000000000"
    private const val ANDROID_AD_ID_TYPE = "advertisingid"
    private const val idType = ANDROID_AD_ID_TYPE

    private var customerId = ""
    private var webId = ""
    var afId = ""
    private var eMailHash = ""

    var appInstanceId = ""

    /**
     * Evaluated once on first use; if the delegate is absent at that moment, the empty string
     * stays for the whole process and is dropped as blank.
     */
    private val firebaseInstanceId: String by lazy {
        Library.dependencyProvider.firebaseAnalyticsDelegate?.firebaseInstallationsId() ?: "";
    }

    private fun getIdsMap(): Map<String, String> {
        return mapOf(
            KEY_FIREBASE_INSTANCE_ID to firebaseInstanceId,
            KEY_CUSTOMER_ID to customerId,
            KEY_WEB_ID to webId,
            KEY_AF_ID to afId,
            KEY_RD_ID to getRdId(),
            KEY_ID_TYPE to idType,
            KEY_EMAIL_HASH to eMailHash,
            KEY_TRACKER_ID to getTrackerId(),
            KEY_APP_INSTANCE_ID to appInstanceId
        )
    }

    private fun getRdId() : String {
        val srvAppDelegate = App.instance.srvAppDelegate
        return if (srvAppDelegate.isLimitedAdvertisingTracking) DEFAULT_RD_ID else srvAppDelegate.machineId
    }

    private fun getTrackerId(): String {
        return App.instance.trackerController?.trackerId() ?: ""
    }

    private fun mapToBundle(dataMap: Map<String, String>) : Bundle {
        val filteredMap = dataMap
            .filterValues { it.isNotBlank() }
        val bundle = Bundle()
        for (entry in filteredMap) {
            bundle.putString(entry.key, entry.value)
        }
        return bundle
    }

    private fun requestAppInstanceId() {
        Library.dependencyProvider.firebaseAnalyticsDelegate?.setAppInstanceIdForGTM()
    }

    @JvmStatic
    fun syncGoogleTagManagerData() {
        MfLogger.infoLogDefaults(MfLogger, LogModule.ANALYTICS, level = LogLevel.SUCCESS) { "GTM: syncGoogleTagManagerData() invoked" }
        if (FeatureFlag.GOOGLE_TAG_MANAGER.off()) {
            MfLogger.infoLogDefaults(MfLogger, LogModule.ANALYTICS, level = LogLevel.ERROR) { "GTM: syncGoogleTagManagerData() rejected. MfFeature.GOOGLE_TAG_MANAGER is OFF" }
            return
        }
        // The map built below reads appInstanceId after this request, and it is simply left out of
        // the event while it is still blank.
        if (appInstanceId.isBlank()) requestAppInstanceId()

        val prefsName = "mfprefs_gtm_data"

        //previous data will be used to filter out duplicates and it will be updated with newly
        //sent data
        val prevDataMap = MfPreferences.loadMapFromSharedPreferences(prefsName)
        val dataMap = getIdsMap()

        val filteredDataMap = dataMap
            //filter out blank values
            .filterValues { it.isNotBlank() }
            //filter out identical values
            .filter {
                // Example: stored {afid=a1, WID=w1} and current {afid=a2, WID=w1} leave only
                // afid=a2 to send.
                !prevDataMap.containsKey(it.key) || prevDataMap[it.key] != it.value
            }

        // Nothing is saved or sent when every value is blank or unchanged; cached keys whose
        // current value is blank keep their old value.
        if (filteredDataMap.isNotEmpty()) {
            val mutableDataMap = prevDataMap.toMutableMap()
            //update cache
            mutableDataMap.putAll(filteredDataMap)
            // The cache is written before logEvent, so these values count as sent even when the
            // delegate is null.
            MfPreferences.saveMap(prefsName, mutableDataMap)
            //prepare data
            val bundle = mapToBundle(filteredDataMap)
            //send event

            MfLogger.infoLogDefaults(MfLogger, LogModule.ANALYTICS, level = LogLevel.SUCCESS) { "GTM: Sending GTM event with data: $bundle" }
            Library.dependencyProvider.firebaseAnalyticsDelegate?.logEvent(NG_EVENT_NAME, bundle)
        }
    }

    /**
     * Email and userIntId (as decimal text) are stored only as SHA-256 hex; webId is kept as
     * given.
     */
    fun setGTMUserData(userInfo: UserInfo) {
        webId = userInfo.webId
        eMailHash = HttpUtils.sha256Hex(userInfo.email)
        customerId = HttpUtils.sha256Hex(userInfo.userIntId.toString())
        syncGoogleTagManagerData()
    }
}
