/*
 * Runs the commands carried as query parameters of a deep link's URI. An "open" parameter opens
 * its value as an external URL. A "resolve" parameter first asks UrlResolverService for a resolved
 * URL and opens that, or opens the value itself when the result is not valid. Any other name is
 * only logged. execute returns a flag that the open command and the resolver callback set, and
 * that a thrown exception clears.
 */
package com.elmedor

import android.net.Uri
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.casinog.models.DeepLink
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpsrv.PYRWebTokenType

import java.net.URLDecoder
import java.util.Locale

class OpenUrlDeepLinkAction(private val deepLink: DeepLink) : DeepLinkAction {

    override fun execute() : Boolean {
        val url: Uri = deepLink.deeplinkUri
        var isHandled = false;

        try {
            url.queryParameterNames
                    ?.forEach { rawName ->
                        if (!rawName.isNullOrBlank()) {
                            // Names are decoded before lookup and matched case-insensitively, so
                            // OPEN and open both run. The value is read with the decoded name.
                            val name = URLDecoder.decode(rawName, StringUtils.getUtf8Name())
                            val targetUrl = url.getQueryParameter(name)
                            when(StringUtils.nullToEmpty(name).lowercase(Locale.ROOT)) {
                                "open" -> MfDeepLinking.openExternalUrl(targetUrl).also { isHandled = true }
                                "resolve" -> targetUrl?.also { uri ->
                                    val resolverCallback = RequestCallback { _, u, e ->
                                        if(UrlResolverService.isValidResolvedUrl(e, u)) {
                                            MfDeepLinking.openExternalUrl(u)
                                        } else {
                                            MfDeepLinking.openExternalUrl(uri)
                                        }
                                        isHandled = true
                                    }
                                    // The resolver is called with no web token, and its callback
                                    // chooses between the resolved URL and the original one.
                                    UrlResolverService.getInstance().resolve(uri, PYRWebTokenType.PYRT_None, resolverCallback)
                                }
                                else -> MfLogger.infoLogWithModule(MfLogger, LogModule.DEEP_LINKS) { "Mf - unknown command \'${name}=${targetUrl}\'. Check your code." }
                            }
                        }
                    }
        } catch(exception : Exception) {
            // Any exception stops the remaining parameters and is logged. The flag is reset even
            // if an earlier command already ran.
            ViewUtils2.passThrough(null) {
                MfLogger.failLogWithModule(this@OpenUrlDeepLinkAction, LogModule.DEEP_LINKS) { "Mf - Exception Thrown when handling $url"}
            }
            isHandled = false
        }

        return isHandled
        }
}
