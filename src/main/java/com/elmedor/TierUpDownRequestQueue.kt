/*
 * Queues bundles of tier up/down payloads and sends them once the "stars_web" URL has been
 * resolved. Constructing the queue starts the asynchronous resolution. Its callback builds a
 * Retrofit client rooted at the resolved URL's scheme and host, or clears the client when
 * resolution fails, and then flushes. enqueueBundle appends a bundle and flushes at once, so
 * bundles added before a client exists wait in the list. Each request sent passes its result to a
 * TierUpDownCallback that holds its bundle.
 */
package com.elmedor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import android.os.Bundle
import com.google.gson.GsonBuilder
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.PYRWebTokenType

class TierUpDownRequestQueue {
    private var baseUrl: String? = null
    private var client: TierUpDownApi? = null
    /**
     * Cleared after every flush that has a client, even when the user is not logged in, so those
     * bundles are dropped rather than kept.
     */
    private val pendingBundles = ArrayList<Bundle>()

    init {
        UrlResolverService.getInstance().resolve(
            "stars_web",
            PYRWebTokenType.PYRT_None,
            object : RequestCallback {
                override fun callback(o1: Any?, o2: Any?, error: com.elmedor.mpsrv.Error?) {
                    if (UrlResolverService.isValidResolvedUrl(error, o2)) {
                        val uri = UrlUtils.safeParseUri(
                            "TierUpDownClient",
                            StringUtils.asStringOrEmpty(o2)
                        )
                        val httpClient = HttpUtils.getHttpClient()
                        // Only scheme and host are kept; any path, port or query of the resolved
                        // URL is discarded.
                        val url = "${uri.scheme}://${uri.host}"
                        baseUrl = url

                        val clientApi = Retrofit.Builder()
                            .client(httpClient)
                            .addCallAdapterFactory(ApiConfig.callAdapterFactory())
                            .addConverterFactory(ApiConfig.create())
                            .addConverterFactory(
                                GsonConverterFactory.create(
                                    GsonBuilder()
                                        .setLenient()
                                        .create()
                                )
                            )
                            .baseUrl(url)
                            .build()
                            .create(TierUpDownApi::class.java)
                        client = clientApi
                    } else {
                        MfLogger.warnLogWithModule(this, LogModule.GENERAL) {
                            "enqueueRequest() - Could not resolve tag 'stars_web'"
                        }
                        // A null client makes flushQueue do nothing, so queued bundles stay
                        // pending.
                        client = null
                    }

                    // Runs on both branches so bundles queued during resolution are sent as soon
                    // as a client exists.
                    flushQueue()
                }
            }
        )
    }

    private fun flushQueue() {
        val localClient = this.client
        if (localClient != null) {
            if (MfRAMService.getInstance().isLoggedIn) {
                pendingBundles.forEach { bundle ->
                    val payload = bundle.getString("RamScreen_PAYLOAD", "")

                    val call = localClient.request(TierUpDownApi.buildUrl(baseUrl), payload)
                    call.enqueue(TierUpDownCallback(bundle))
                }
            }

            pendingBundles.clear()
        }
    }

    fun enqueueBundle(bundle: Bundle) {
        pendingBundles.add(bundle)
        flushQueue()
    }

    companion object {
        @JvmStatic
        fun createPayloadBundle(payload: String, title: String): Bundle {
            val bundle = Bundle()
            bundle.putString("RamScreen_PAYLOAD", payload)
            bundle.putString("RamScreen_TITLE", title)
            return bundle
        }
    }
}
