/*
 * Opens another app described by a JSON payload, with store pages as fallbacks when the app cannot
 * be launched. The constructor runs the launch at once. It reads a package name and an optional
 * fallback link from the "d" object, each chosen per license code by readString. It then tries the
 * app's launch intent, then a market details intent, then the source link or a web store URL, and
 * shows a toast if none of these resolves.
 */
package com.elmedor

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfJson
import com.elmedor.mpbba.api.utils.UrlUtils

class AppLaunchAction(obj: JsonObject) : LaunchPresentation() {

    companion object {
        /**
         * Takes the value under the current license profile's code, or the "*" entry when that is
         * missing or empty. It returns "" for a null or empty object, so callers never get null.
         */
        fun readString(obj: JsonObject?): String {
            var str: String? = null
            if (MfJson.isNonEmptyObject(obj)) {
                str = MfJson.getStringByPath(obj, LicenseProfile.current.getCode())
                if (!StringUtils.isNonEmptyString(str)) {
                    str = MfJson.getStringByPath(obj, "*")
                }
            }
            return StringUtils.nullToEmpty(str)
        }
    }

    init {
        launch(obj)
    }

    private fun launch(obj: JsonObject) {
        val appJson = MfJson.getObjectByPath(obj, "d")
        val schema = readString(MfJson.getObjectByPath(appJson, "schema"))
        val source = readString(MfJson.getObjectByPath(appJson, "source"))
        val context = App.getContext()
        val packageManager = context.packageManager
        var intent = packageManager.getLaunchIntentForPackage(schema)
        // A launch intent that no activity can handle counts as missing, so control falls through
        // to the store intents.
        if (intent == null || intent.resolveActivityInfo(packageManager, 0) == null) {
            intent = Intent(
                "android.intent.action.VIEW",
                UrlUtils.safeParseUri("MfActionLaunchApp - 1", "market://details?id=$schema")
            )
            // The market intent is used only when a source is given and an activity handles it.
            // With a blank source the web store URL is opened instead, and when the market check
            // fails the source link itself is tried.
            if (source.isBlank() || intent.resolveActivityInfo(packageManager, 0) == null) {
                intent = Intent(
                    "android.intent.action.VIEW",
                    UrlUtils.safeParseUri(
                        "MfActionLaunchApp - 2",
                        if (StringUtils.isNonEmptyString(source)) source else "https://play.google.com/store/apps/details?id=$schema"
                    )
                )
                if (intent.resolveActivityInfo(packageManager, 0) != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                    return
                }
                PlayStoreHelper.showUnavailableToast()
                return
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            return
        }
        // Every path starts the activity from the application context, which needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun perform(fragment: Fragment?) {
    }

}
