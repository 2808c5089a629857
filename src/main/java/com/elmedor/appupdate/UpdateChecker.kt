package com.elmedor.appupdate

import android.os.Build
import android.util.Patterns
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elmedor.JsonTransformer
import com.elmedor.SystemTransformer
import java.net.MalformedURLException
import java.net.URL

/**
 * Entries without a "version" count as 0, so they sort first.
 */
object UpdateChecker {
    class VersionComparator : Comparator<JsonElement> {
        override fun compare(first: JsonElement, second: JsonElement): Int {
            val firstVersion = first.getIntByPath("version", 0)
            val secondVersion = second.getIntByPath("version", 0)
            return firstVersion.compareTo(secondVersion)
        }
    }


    /**
     * Determine what kind of (forced) update is required by the user
     *
     * @return 0 = no update, 1 = required update, 2 = cutoff update
     */
    @JvmStatic
    fun checkStatus(config: JsonObject?): Int {

        // When the updater is unavailable, or no update payload is stored, the result is 0.
        if (config != null && UpdaterGate.isUpdaterAvailable()) {
            val licenseConfig = selectLicenseConfig(config)
            val useStagingUpdate = UpdaterGate.useStagingUpdater()
            // Checked before the cutoff so that 1 wins when both could apply.
            if (isUpdateRequired(
                    config = licenseConfig,
                    useStagingUpdater = useStagingUpdate,
                    currentVersionCode = MfBuildConfig.VERSION_CODE
                )
            ) {
                return 1
            } else if (isBelowCutoff(licenseConfig, MfBuildConfig.VERSION_CODE)) {
                return 2
            }
        }

        return 0
    }

    /**
     * Utility method to check if at least one url is offered
     */
    private fun hasUrls(config: JsonObject): Boolean {
        val urls = config.getArrayByPath("urls")
        // An empty "urls" array means no update can be offered, so every update check on this
        // config is false.
        if (urls.size() == 0) {
            return false
        }

        for (url in urls) {
            // Spaces are escaped only for this pattern check; one matching entry is enough.
            val escapedUrl = url.asStringOr("").replace(" ", "%20")
            if (Patterns.WEB_URL.matcher(escapedUrl).matches()) {
                return true
            }
        }

        return false
    }

    private val sources : List<SystemTransformer> =  listOf(
        SystemTransformer()
    )

    @JvmStatic
    fun sendConfig(config: JsonObject) {
        JsonTransformer.transformIfEnabled(config, sources)
    }

    data class UpdateDetails(val updateUrls: ArrayList<URL> = ArrayList(), var checksum: String? = null)

    private fun selectLicenseConfig(config: JsonObject): JsonObject {
        return selectApiConfig(config, MfBuildConfig.LICENSE, Build.VERSION.SDK_INT)
    }

    /**
     * Return the details of the what url and checksum to use in the update process
     */
    @JvmStatic
    fun getUpdateDetails(config: JsonObject): UpdateDetails {
        val vmConfig = selectLicenseConfig(config)

        val updateDetails = UpdateDetails()
        // Without a usable url, both the list and the checksum stay empty.
        if (hasUrls(vmConfig)) {
            val urls = vmConfig.getArrayByPath("urls")

            urls.forEach { urlJson: JsonElement ->
                val url = urlJson.asStringOr("")
                // The pattern check and the URL constructor accept different strings, so this list
                // can still end up empty while the checksum is set.
                try {
                    updateDetails.updateUrls.add(URL(url))
                } catch (malformedUrl: MalformedURLException) {
                    // Malformed entries are skipped.
                }
            }

            updateDetails.checksum = vmConfig.getStringByPath("checksum")
        }

        return updateDetails
    }

    /**
     * A missing "cutoff" reads as 0, which no positive version code is below.
     */
    @JvmStatic
    fun isBelowCutoff(config: JsonObject, currentVersionCode: Int): Boolean {
        return hasUrls(config) && config.getIntByPath("cutoff", 0) > currentVersionCode
    }

    @JvmStatic
    fun isUpdateRequired(
        config: JsonObject,
        useStagingUpdater: Boolean,
        currentVersionCode: Int
    ): Boolean {
        if (!hasUrls(config)) {
            return false
        }

        // Example: cutoff 50 and build 60 give true for 55 and false for 40; 40 is then caught by
        // isBelowCutoff.
        val cutoff = config.getIntByPath("cutoff", 0)
        // A missing "build" defaults to the running version, which never counts as an update.
        val buildVersion = config.getIntByPath("build", MfBuildConfig.VERSION_CODE)

        if (currentVersionCode < buildVersion) {
            if (useStagingUpdater) {
                return true
            }

            if (currentVersionCode >= cutoff) {
                return true
            }
        }

        return false
    }

    /**
     * Picks the "sh" config of the first api entry (by ascending version) whose version is at least
     * the given sdk version, or of the last entry when the sdk is newer than all of them; falls back
     * to the license's own "sh" config.
     */
    fun selectApiConfig(vmConfig: JsonObject, license: String?, sdkVersionCode: Int): JsonObject {
        val config = vmConfig.getObjectByPath(license)
        val apis = config.get("apis").asArray()
        val apisSize = apis.size()
        // The fold cannot stop early, so once a match is found it is carried through the remaining
        // entries unchanged.
        val theOne = apis
            .sortedWith(VersionComparator())
            .foldIndexed(null as JsonObject?, { index, result, next ->
                return@foldIndexed if (result != null) {
                    result
                } else {
                    if (sdkVersionCode <= next.getIntByPath("version", 0)) {
                        next.getObjectByPath("sh")
                    } else if (index == apisSize - 1 && sdkVersionCode > next.getIntByPath(
                            "version",
                            0
                        )
                    ) {
                        next.getObjectByPath("sh")
                    } else {
                        result
                    }
                }
            })

        return theOne ?: config.getObjectByPath("sh")
    }
}
