/*
 * Shows a geolocation error as a web page whose URL carries the error details. newInstance looks
 * up the popup config for a kind and stores the page URI, the screen name and the error fields in
 * the fragment arguments. buildUrlBuilder later reads those arguments back and turns them into
 * query parameters, so both methods must use the same ARG_ keys.
 */
package com.elmedor.casinog.fragments

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import com.google.gson.JsonObject
import androidx.core.content.res.ResourcesCompat
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.PYRGeoLocationError

class GeoLocationErrorFragment : ResizedWebScreenFragment() {
    override fun getBackgroundDrawable(): Drawable? {
        return ResourcesCompat.getDrawable(
            resources, android.R.drawable.screen_background_dark_transparent, null
        )
    }

    override fun buildUrlBuilder(url: String?): Uri.Builder {
        val uri = UrlUtils.safeParseUri("GeoLocationErrorFragment", url)
        val builder = uri.buildUpon()
        val width = computeWidth()
        val height = computeHeight()
        // ngData is sent as JSON in ng_data. For example, ordinal 2, message "No signal" and
        // refcon 7 give {"error":2,"msg":"No signal","refcon":7}, which appendQueryParameter then
        // URL-encodes. With no arguments the object stays empty and ng_data is {}.
        val ngData = JsonObject()
        arguments?.apply {
            ngData.addProperty("error", getInt("ARG_ERROR"))
            ngData.addProperty("msg", getString("ARG_ERROR_MESSAGE"))
            ngData.addProperty("refcon", getInt("ARG_REF_CON"))
        }
        arguments?.apply {
            // ng_livechat is added only when the flag is true; a missing key reads as false.
            if (getBoolean("ARG_WITH_LIVE_PERSON", false)) {
                builder.appendQueryParameter("ng_livechat", "1")
            }
        }
        builder.appendQueryParameter("ng_data", ngData.toString())
        WebScreenFragment.addNGWebAppArguments(builder, width, height)
        return builder
    }

    companion object {
        @JvmStatic
        fun newInstance(kind: String, error: PYRGeoLocationError, errorMessage: String, refCon: Int, withEvdeDex: Boolean = false): GeoLocationErrorFragment {
            val popupConfig = MfLobbyService.getInstance().getWebPopupConfig(kind)
            // A missing "uri" gives an empty URL, and a missing "sn" falls back to sn.gai.dontsend
            // before validation.
            val url = MfJson.asStringOr(popupConfig.get("uri"), "")
            val gaiScreenName =
                MfScreenNames.validateScreenName(MfJson.asStringOr(popupConfig.get("sn"), "sn.gai.dontsend"))
            val fragment = WebScreenFragment.putDefaultArguments(
                GeoLocationErrorFragment(), url, null, gaiScreenName
            ) as GeoLocationErrorFragment
            // This guard makes sure the puts below always have a Bundle to write into, even if
            // putDefaultArguments left none.
            if (fragment.arguments == null) {
                fragment.arguments = Bundle()
            }
            fragment.arguments?.apply {
                // The enum is stored by its ordinal, so reordering the PYRGeoLocationError
                // constants changes the number the page receives.
                putInt("ARG_ERROR", error.ordinal)
                putString("ARG_ERROR_MESSAGE", errorMessage)
                putInt("ARG_REF_CON", refCon)
                // withEvdeDex is stored under ARG_WITH_LIVE_PERSON, which buildUrlBuilder turns
                // into ng_livechat=1.
                putBoolean("ARG_WITH_LIVE_PERSON", withEvdeDex)
            }
            return fragment
        }
    }
}
