/*
 * Builds the PowerPath web screen and passes the configured fragment to a caller-supplied setup
 * lambda. With the PowerPath web-tag flag on, the page is resolved by web tag and setup runs at
 * once. Otherwise three nested callbacks fetch the zone URL from the CRM, then web-service cookies
 * from the RAM service, then the zone's query params. Only after that is the assembled URL loaded
 * and setup called.
 */
package com.elmedor.casinog.fragments.starsweb

import android.net.Uri
import com.elmedor.FeatureFlags
import com.elmedor.PresentationStyleReceiver
import com.elmedor.MfLogger
import com.elmedor.PowerPathWebViewContainer
import com.elmedor.ScreenTrackable
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfStarsCRM
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.components.StarsWebFragment
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.PYRWebTokenType

class PowerPathWebFragment private constructor() : StarsWebFragment(), ScreenTrackable, PresentationStyleReceiver, FragmentTagDelegate {

    companion object {
        @JvmStatic
        var processingDeeplink = false

        @JvmStatic
        fun setup(setup: (PowerPathWebFragment) -> Unit) {
            val fragment = PowerPathWebFragment().apply {
                if (FeatureFlags.isPowerPathWebTagEnabled()) {
                    initPowerPathTag()
                    setup(this)
                } else {
                    val crm = MfStarsCRM.getInstance()

                    crm.requestZoneWithPreload("POWERPATH", false, null, true) { callback, responseObject, error ->
                        MfLogger.infoLogWithModule(MfLogger, LogModule.POWER_PATH) {
                            "PPKR - kMfScreenId_PokerPowerPath resolveZone | error: $error, responseObject: $responseObject"
                        }

                        // A zone error or a logged-out user ends the chain here, with no page
                        // loaded and setup never invoked.
                        if (error == null && MfRAMService.getInstance().isLoggedIn) {

                            val url = StringUtils.asStringOrEmpty(responseObject)

                            MfRAMService.getInstance().getCookies(PYRWebTokenType.PYRT_RationalWebServices, true) { callback, responseObject, error ->
                                val rawCookies = if (error == null && responseObject != null) {
                                    responseObject
                                } else {
                                    null
                                }

                                // Only a successful cookie response with a non-null body lets the
                                // chain continue; otherwise it stops after logging.
                                val perform = rawCookies != null

                                MfLogger.infoLogWithModule(MfLogger, LogModule.POWER_PATH) {
                                    "PPKR - kMfScreenId_PokerPowerPath | error: $error, URL: $url, perform: $perform"
                                }

                                if (perform) {
                                    // The cookie payload is parsed again as JSON so the u, token
                                    // and signature fields can be read by path.
                                    val rawCookies = MfJson.parseObject(rawCookies.toString())

                                    crm.buildQueryParams("POWERPATH", false, false) { callback, responseObject, error ->

                                        val builder: Uri.Builder =
                                            UrlUtils.safeParseUri(PowerPathWebFragment::class.java.simpleName, url).buildUpon()

                                        // A null params map appends nothing, so the URL keeps its
                                        // own query plus the three cookie fields.
                                        val postParams = responseObject as MutableMap<String, String>?
                                        postParams?.entries?.forEach {
                                            builder.appendQueryParameter(it.key, it.value)
                                        }

                                        val u = MfJson.getStringByPath(rawCookies, "u")
                                        val token = MfJson.getStringByPath(rawCookies, "token")
                                        val signature = MfJson.getStringByPath(rawCookies, "signature")

                                        // Missing cookie fields are still appended, as empty
                                        // values. Example: a zone URL with query x=1 and params
                                        // {a=1} ends as
                                        // ?x=1&a=1&WBID=<u>&SBTK=<token>&SBSG=<signature>.
                                        builder.appendQueryParameter("WBID", u ?: "")
                                        builder.appendQueryParameter("SBTK", token ?: "")
                                        builder.appendQueryParameter("SBSG", signature ?: "")

                                        val finalURL = builder.build().toString()

                                        // The URL is loaded before setup, so the caller receives a
                                        // fragment already pointing at its page.
                                        loadUrl(finalURL)

                                        setup(this)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    override fun getStyleName() = "@platform-screen-big-dialog"

    override fun gaiScreenName(): String = "sn.poker-powerpath"

    override fun showLeftBackButton() = true

    override fun getWebViewContainer() = PowerPathWebViewContainer().run { initStarsWebContainer(this) }

    override fun getUniqueCustomFragmentTag(): String = "PowerPathFragment"

    private fun initPowerPathTag() {
        initWebTag("power-path-web-lobby", "sn.poker-powerpath", true)
    }

    /**
     * Returns the fragment itself so the call can be chained.
     */
    internal fun loadUrl(url: String) = apply { initUrl(url, "sn.poker-powerpath") }
}
