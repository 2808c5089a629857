/*
 * Reads a bundled raw JSON resource once, when the object is built, and copies the push,
 * attribution, analytics and consent keys it holds into nullable properties exposed through the
 * delegate interface. The init block opens and parses the resource, then parseConfig picks a
 * region section under "production". It prefers the Play Store section when the build is a Play
 * Store build and that section exists. The companion caches the first instance, so later callers
 * share the values parsed on the first call.
 */
package com.telnevo.dependencies

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.elmedor.OneTrustConsentManager
import com.elmedor.PlayStoreHelper
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.library.delegate.ThirdPartiesInfoDelegate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.getObjectByPath
import com.elmedor.appupdate.getStringByPath
import com.elmedor.SoftAssert.requireCondition
import eu.betstars.betstars.R
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException

/**
 * ThirdPartiesInfo reads the foundation_keys raw resource to get third-party app keys/ids
 */
class ThirdPartiesInfo private constructor(context: Context) : ThirdPartiesInfoDelegate {

    override var airshipAppKey: String? = null
    override var airshipAppSecret: String? = null
    override var appsflyerDevKey: String? = null
    override var googleAnalyticsTrackerId: String? = null
    override var oneTrustAppId: String? = null
    override var oneTrustEndpoint: String? = null

    private lateinit var config: JsonObject

    init {
        val resources: Resources = context.resources
        try {
            // A null parse result skips parseConfig, which leaves every property null and config
            // uninitialized.
            jsonObjectForResource(resources, R.raw.foundation_keys)?.let { parseConfig(it) }
        } catch (e: UnsupportedEncodingException) {
            // The encoding failure is passed to requireCondition(false) rather than rethrown from
            // here.
            requireCondition(false)
        }
    }

    private fun parseConfig(json: JsonObject) {
        config = json
        // The endpoint comes from the top-level "cfg" path, so it is set whichever region section
        // is chosen below.
        oneTrustEndpoint = json.getStringByPath("cfg.onetrust-endpoint")
        config.getObjectByPath("production").let { prod ->

            val psKey = "${"EU".lowercase()}-ps"
            // Play Store builds use the "-ps" section when the config provides one
            val regionConfig = prod.takeIf { PlayStoreHelper.isPlayStoreBuild && it.has(psKey) }
                ?.getObjectByPath(psKey)
                ?: prod.getObjectByPath("EU".lowercase())
            // Keys are read relative to the chosen section: on a Play Store build with "eu-ps"
            // present, the app key path is production.eu-ps.ua.appkey, and otherwise it is
            // production.eu.ua.appkey.
            var jsonObject = regionConfig.getObjectByPath("ua")
            airshipAppKey = jsonObject.getStringByPath("appkey")
            airshipAppSecret = jsonObject.getStringByPath("appsecret")

            jsonObject = regionConfig.getObjectByPath("appsflyer")
            appsflyerDevKey = jsonObject.getStringByPath("devkey")

            googleAnalyticsTrackerId = regionConfig.getObjectByPath("ga").getStringByPath("trackerid")

            oneTrustAppId = regionConfig
                .getObjectByPath("oneTrust")
                .getStringByPath("appId")

            // Only outside production is "-test" appended to the id. A null id stays null.
            if (!OneTrustConsentManager.isProductionEnvironment) {
                oneTrustAppId = oneTrustAppId?.let { it + "-test" }
            }
        }
    }

    @Throws(UnsupportedEncodingException::class)
    private fun jsonObjectForResource(resources: Resources, resId: Int): JsonObject? {
        // If StringUtils returns an unsupported charset name, InputStreamReader throws
        // UnsupportedEncodingException, which the @Throws annotation declares for the init block
        // to catch.
        val conf = StringUtils.getUtf8Name()
        return MfJson.readJson(
            JsonReader(InputStreamReader(resources.openRawResource(resId), conf)),
                object : TypeToken<JsonObject?>() {}.type
        ) as JsonObject?
    }

    companion object {
        @JvmStatic
        @SuppressLint("StaticFieldLeak")
        private var instance: ThirdPartiesInfo? = null

        fun getInstance(context: Context): ThirdPartiesInfo {
            // Only the first call builds and stores an instance, and later calls ignore their
            // context argument.
            return instance ?: ThirdPartiesInfo(context).apply { instance = this }
        }
    }

}
