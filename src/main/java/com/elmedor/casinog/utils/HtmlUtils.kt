/*
 * Turns translated or raw HTML into styled text whose links are handled inside the app. Translated
 * text goes through LobbyTranslations and HtmlCompat and is then set on a TextView with a movement
 * method so its links react to taps. The two fromHtml variants pass a span factory, so each link
 * either runs a fixed callback or, when a regex matches its URL, has its first capture group sent
 * to the URL resolver and the result opened externally.
 */
package com.elmedor.casinog.utils

import android.net.Uri
import android.text.Spanned
import android.view.View
import android.webkit.URLUtil
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.elmedor.LobbyTranslations
import com.elmedor.RequestCallback
import com.elmedor.casinog.App
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mpbba.impl.utils.HtmlCompat
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType

object HtmlUtils {

    /**
     * Fills up to five placeholders of the translated string, then parses the result as HTML tied
     * to the fragment.
     */
    private fun buildHtmlText(
        fragment: Fragment,
        translationKey: String,
        arg1: String,
        arg2: String,
        arg3: String,
        arg4: String,
        arg5: String
    ): CharSequence {
        return HtmlCompat.fromHtml(fragment, LobbyTranslations.translate(translationKey, arg1, arg2, arg3, arg4, arg5))
    }

    /**
     * The resolved URL is opened externally only when the resolver reports it valid and it also
     * passes URLUtil.isValidUrl; otherwise nothing happens.
     */
    private fun resolveLink(link: String) {
        UrlResolverService.getInstance().resolveWithUgc(link, PYRWebTokenType.PYRT_None, true, object : RequestCallback {
            override fun callback(cancelCode: Any?, result: Any?, moreInfo: Error) {
                if (UrlResolverService.isValidResolvedUrl(moreInfo, result)) {
                    result.toString().takeIf { URLUtil.isValidUrl(it) }?.let {
                        App.instance.openExternalUrl(it)
                    }
                }
            }
        })
    }

    /**
     * Returns capture group 1 of the first match, or "" when the regex is null, finds nothing or
     * has no group 1; for text "id=42" and regex "id=(\d+)" this gives "42".
     */
    private fun firstMatch(text: String, regex: Regex?): String {
        return StringUtils.nullToEmpty(regex?.find(text)?.groupValues?.getOrNull(1))
    }

    /**
     * Sets the translated HTML text on [view] and makes its links clickable.
     */
    fun setHtmlText(
        view: TextView,
        fragment: Fragment,
        translationKey: String,
        arg1: String = "",
        arg2: String = "",
        arg3: String = "",
        arg4: String = "",
        arg5: String = ""
    ) {
        view.text = buildHtmlText(fragment, translationKey, arg1, arg2, arg3, arg4, arg5)
        // Without a movement method the link spans in the text would not react to taps.
        view.movementMethod = SelectionClearingMovementMethod.getInstance()
    }

    /**
     * The text is percent-decoded first, so "id%3D42" with "id=(\d+)" still yields "42".
     */
    fun decodeAndMatch(text: String, regex: String): String {
        return firstMatch(Uri.decode(text), Regex(regex))
    }

    /**
     * Every link in the HTML runs the same onClick, whatever its URL.
     */
    fun fromHtmlWithClick(fragment: Fragment, html: String, onClick: () -> Unit): Spanned =
        HtmlCompat.fromHtml(fragment, html, object : HtmlCompat.HtmlCompatCustomURLSpanFactory {
            override fun createSpan(sourceParent: Fragment?, url: String?): HtmlCompat.CustomURLSpan {
                return object : HtmlCompat.CustomURLSpan(StringUtils.nullToEmpty(url), sourceParent) {
                    override fun onClick(widget: View) {
                        onClick()
                    }
                }
            }

        })

    fun fromHtmlWithMatch(fragment: Fragment?, html: String?, regex: Regex?): Spanned =
        HtmlCompat.fromHtml(fragment, html, object : HtmlCompat.HtmlCompatCustomURLSpanFactory {
            override fun createSpan(sourceParent: Fragment?, url: String?): HtmlCompat.CustomURLSpan =
                SpanUrlMatcherInterceptor(StringUtils.nullToEmpty(url), fragment, regex) {
                    // The raw, undecoded url is matched. If there is no regex, it has no first
                    // group, or it finds nothing, resolveLink receives "".
                    url?.let { resolveLink(regex?.let { r -> firstMatch(it, r) } ?: "") }
                }
        })
}
