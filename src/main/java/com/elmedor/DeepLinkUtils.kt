/*
 * Helpers for deep-link urls. normalizeDeepLink swaps "elmedor" for the flavor's package name,
 * splitNumericSuffix splits off a trailing integer segment, and isExternalLink checks a link
 * against the license code. openScreen turns a link's last segment into a show-screen action. It
 * sends that action at once to a given fragment, or after 500 ms when there is no fragment,
 * skipping it if the current fragment already holds the same payload.
 */
package com.elmedor

import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfScreenNames.MfPresentationMode
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.mpbba.api.FragmentDelegate

object DeepLinkUtils {
    fun normalizeDeepLink(url: String?): String? {
        if (url == null) return null

        val isElmedorPrefix = url.startsWith("elmedor")
        // True when the url doesn't already start with the flavor's package name and that package
        // name isn't plain "elmedor".
        val hasCustomFlavor = !url.startsWith(BuildFlavor.packageName) &&
            BuildFlavor.packageName != "elmedor"

        return if (
            MfDeepLinking.isElmedorHost(url) &&
            isElmedorPrefix &&
            hasCustomFlavor
        ) {
            // replace swaps every occurrence of "elmedor" in the url, not only the leading one.
            url.replace("elmedor", BuildFlavor.packageName)
        } else {
            url
        }
    }

    fun splitNumericSuffix(input: String): Pair<String, String?> {
        var path = input
        var numericPart: String? = null

        if (input.contains("/")) {
            numericPart = input.split("/").last()
            // Only an optionally negative integer counts. For example, "games/42" gives ("games/",
            // "42"), "games/abc" gives ("games/abc", null), and input without a slash comes back
            // whole with null.
            if (!numericPart.matches("^-?\\d+$".toRegex())) {
                numericPart = null
            } else {
                // substringBeforeLast keeps the trailing slash in the path.
                path = input.substringBeforeLast(numericPart)
            }
        }

        return path to numericPart
    }

    /**
     * True only when UNI_CLIENT is on, the url has a elmedor host, and the license code does
     * not contain the stripped url. Null is always false.
     */
    fun isExternalLink(url: String?): Boolean {
        val isDeepLink = MfDeepLinking.isElmedorHost(url)
        val isUniClient = FeatureFlag.UNI_CLIENT.on()
        val licenseCode = LicenseProfile.current.getCode()
        return url != null &&
            isUniClient &&
            isDeepLink &&
            !licenseCode.contains(MfDeepLinking.removePackageName(url))
    }

    fun openScreen(fullLink: String, deepLinkParams: JsonObject?, target: Fragment?) {
        val screenName = fullLink.substringAfterLast("/")
        val screenId = MfScreenNames.validateScreenName(screenName)

        MfScreenNames.getInstance()
            .getScreenDesc(screenId)
            ?.let { screenDesc ->
                val defaultMode: MfPresentationMode = MfPresentationMode.PUSHED
                // A FragmentDelegate that asks to use its parent for deep links gets ADAPT, and
                // every other target, including null, gets PUSHED.
                val presentationMode =
                    if (target is FragmentDelegate && target.useParentForDeepLink()) {
                        MfPresentationMode.ADAPT
                    } else {
                        defaultMode
                    }
                val withParams = ShowScreenAction.buildShowScreenJsonWithParams(
                    screenDesc.screenId,
                    null,
                    presentationMode
                )

                // Deep-link params are copied onto the action json, and a key that is already
                // present takes the param's value.
                deepLinkParams?.entrySet()?.forEach {
                    withParams.add(it.key, it.value)
                }

                if (target == null) {
                    App.sHandler.postDelayed({ dispatchPendingAction(withParams) }, 500L)
                } else {
                    MfActionFactory.getInstance().handleAction(target, withParams)
                }
            }
    }

    /**
     * Dispatches with a null fragment only when the current fragment's "action-payload" argument
     * doesn't match this json. If there is no current fragment, action is null and the json is
     * dispatched.
     */
    private fun dispatchPendingAction(json: JsonObject) {
        val action = NavigatorFacade.getCurrentFragment()
            ?.arguments
            ?.getString("action-payload", "")
            ?.let(MfJson::parseObject)

        if (json != action) {
            MfActionFactory.getInstance().handleAction(null, json)
        }
    }
}
