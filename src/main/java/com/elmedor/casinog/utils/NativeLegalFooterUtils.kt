/*
 * Builds the casino legal footer from JSON layout data: the legal HTML text, a row of logo images,
 * a flexbox of regulatory badges and a clock line that refreshes itself. Links in the legal HTML
 * are replaced by FooterUrlInterceptor spans, and the shared FooterLinkMovement tracks which of
 * them is pressed so it can be recoloured and clicked on release. Links under the resolve prefix,
 * whether tapped in the text or on a logo, are turned into real URLs by UrlResolverService before
 * opening, keeping the original's hash fragment when the resolved URL has none. Other text links
 * try deep linking first, while other logo links are opened directly.
 */
package com.elmedor.casinog.utils

import androidx.core.content.ContextCompat
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.JsonObject
import com.elmedor.ResourceUtils
import com.elmedor.R
import com.elmedor.LegalFooterBinding
import com.elmedor.LicenseProfile
import com.elmedor.MfLogger
import com.squareup.picasso.Callback
import com.elmedor.RequestCallback
import com.elmedor.StatusBarHelper
import com.elmedor.TimeFormatUtils
import com.elmedor.WidgetHolderFactory
import com.elmedor.casinog.App
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.ViewUtils2
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType
import java.lang.ref.WeakReference

object NativeLegalFooterUtils {

    /**
     * Appended to remote logo names to form the image URL.
     */
    private const val PNG_EXTENSION = ".png"

    /**
     * One instance serves every footer TextView, so pressedLink holds at most one pressed span
     * across all of them.
     */
    private object FooterLinkMovement : LinkMovementMethod() {
        private var pressedLink: NativeLegalFooterUtils.FooterUrlInterceptor? = null

        /**
         * Maps the touch point to a text offset by subtracting padding and adding scroll, so a tap
         * at x=50 with 10 px left padding and no scroll hits horizontal position 40 of the layout.
         * Returns the first interceptor span covering that offset, or null.
         */
        private fun findInterceptorAt(
            widget: TextView,
            text: Spannable,
            event: MotionEvent,
        ): NativeLegalFooterUtils.FooterUrlInterceptor? {
            val x = event.x.toInt()
            val y = event.y.toInt()
            val safeX = x - widget.totalPaddingLeft + widget.scrollX
            val safeY = y - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(safeY)
            val off = layout.getOffsetForHorizontal(line, safeX.toFloat())
            val links = text.getSpans(off, off, NativeLegalFooterUtils.FooterUrlInterceptor::class.java)
            return if (links.isNotEmpty()) links[0] else null
        }

        /**
         * A DOWN on a link marks it pressed and redraws so it shows the pressed colour. An UP
         * clicks whichever span was pressed on DOWN, even if the finger moved off it, then
         * consumes the event. CANCEL only clears the press.
         */
        override fun onTouchEvent(widget: TextView, text: Spannable, event: MotionEvent): Boolean {
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN) {
                pressedLink = findInterceptorAt(widget, text, event)
                pressedLink?.let { span ->
                    span.setPressed(true)
                    widget.invalidate()
                }
            } else if (action == MotionEvent.ACTION_UP) {
                pressedLink?.let { link ->
                    link.onClick(widget)
                    link.setPressed(false)
                    widget.invalidate()
                    pressedLink = null
                    return true
                }
                pressedLink = null
            } else if (action == MotionEvent.ACTION_CANCEL) {
                pressedLink?.let { link ->
                    link.setPressed(false)
                    widget.invalidate()
                }
                pressedLink = null
            }
            // The event is passed on to LinkMovementMethod after the press state is updated,
            // except for a release that already clicked the pressed link.
            return super.onTouchEvent(widget, text, event)
        }
    }

    /**
     * Writes the server date, app version and licence code into the view and reposts itself every
     * 1000 ms once a caller has run or posted it. The view is held weakly, so after it is
     * collected the runnable stops reposting and the loop ends.
     */
    class ClockUpdater(view: TextView) : Runnable {
        private val viewRef: WeakReference<TextView> = WeakReference(view)

        override fun run() {
            viewRef.get()?.let { view ->
                view.text = LicenseProfile.current.getLongDateFormat().format(TimeFormatUtils.INSTANCE.serverDate) + " | v " + MfBuildConfig.VERSION_NAME + "-" + LicenseProfile.current.getCode()
                StatusBarHelper.getMainHandler().postDelayed(this, 1000)
            }
        }
    }

    /**
     * A link span whose colour follows the press state that FooterLinkMovement sets.
     */
    class FooterUrlInterceptor(
        private val linkColor: Int,
        private val linkColorPressed: Int,
        url: String,
        private val scheme: String,
        private val onSchemeFound: () -> Unit,
    ) : URLSpan(url) {
        private var isFooterLinkPressed: Boolean = false

        fun setPressed(isPressed: Boolean) {
            isFooterLinkPressed = isPressed
        }

        /**
         * URLs whose string contains scheme as a substring go to onSchemeFound; the rest are
         * offered to deep linking and opened with openUri only if no deep link handled them.
         */
        override fun onClick(widget: View) {
            val uri = UrlUtils.safeParseUri("NativeLegalFooterUtils - 3", this.url)
            if (uri.toString().contains(scheme)) {
                onSchemeFound()
            } else if (!MfDeepLinking.handleDeeplink(uri, null)) {
                App.instance.openUri(this.url)
            }
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link style; the colour is then replaced with the footer
            // colours.
            super.updateDrawState(ds)
            ds.color = if (isFooterLinkPressed) linkColorPressed else linkColor
        }
    }

    private fun setLogoDrawable(imageView: ImageView, drawableName: String) {
        // getIdentifier returns 0 when no drawable has that name; the image then stays empty and
        // only a debug message is logged.
        val drawableId = imageView.resources.getIdentifier(drawableName, "drawable", App.getContext().packageName)
        if (drawableId != 0) {
            imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, drawableId))
        } else {
            MfLogger.debugMessage(imageView) { "Cannot find drawable resource with name: $drawableName from WidgetLegalFooter.getImageViewForLogo()" }
        }
    }

    /**
     * Picks the logo source: a leading "&" forces the named local drawable, an empty urlPrefix
     * also uses a local drawable, and otherwise the image loads from urlPrefix + iconName + ".png"
     * (prefix "p/", icon "mga" gives "p/mga.png"), falling back to the local drawable of the same
     * name if loading fails.
     */
    private fun createFooterLogo(iconName: String, link: String, style: String, urlPrefix: String): ImageView {
        val imageView = ImageView(App.getContext())
        StyleBinder.applyNestedStyle(imageView, StyleManager2.getJson(style), "footerLogo")
        imageView.adjustViewBounds = true
        if (iconName.startsWith("&")) {
            setLogoDrawable(imageView, iconName.removePrefix("&"))
        } else if (urlPrefix.isEmpty()) {
            setLogoDrawable(imageView, iconName)
        } else {
            ResourceUtils.buildPicassoRequest("$urlPrefix$iconName$PNG_EXTENSION")
                .into(imageView, object : Callback.EmptyCallback() {
                    override fun onError(e: Exception) {
                        ResourceUtils.logImageLoadFailure(e, link)
                        setLogoDrawable(imageView, iconName)
                    }
                })
        }

        // Logos without a valid URL get no click listener and stay inert.
        if (URLUtil.isValidUrl(link)) {
            imageView.setOnClickListener { v ->
                onFooterLinkClick(link, v)
            }
        }
        return imageView
    }

    /**
     * References under the resolve prefix use their last path segment as the resolve key; anything
     * else is opened as is. If resolution fails, nothing is opened.
     */
    private fun onFooterLinkClick(reference: String, view: View) {
        if (reference.startsWith("https://casino.example/resolve/")) {
            val resolveKey = UrlUtils.safeParseUri("NativeLegalFooterUtils - 1", reference).pathSegments.last()
            UrlResolverService.getInstance().resolve(
                resolveKey,
                PYRWebTokenType.PYRT_None,
                object: RequestCallback {
                    override fun callback(token: Any?, url: Any?, error: Error) {
                        if (UrlResolverService.isValidResolvedUrl(error, url)) {
                            val resolvedLink = url.toString()
                            val linkHash = getHashFragment(reference)
                            val resHash = getHashFragment(resolvedLink)
                            // The reference's fragment is carried over only when the resolved URL
                            // lacks one: ".../resolve/terms#s2" resolving to "X" opens "X#s2",
                            // while a resolved "X#a" opens unchanged.
                            if (resHash.isEmpty() && linkHash.isNotEmpty()) {
                                App.instance.openUri("$resolvedLink#$linkHash")
                            } else {
                                App.instance.openUri(resolvedLink)
                            }
                        }
                    }
                })
        } else {
            App.instance.openUri(reference)
        }
    }

    private fun onRegulatoryClick(reference: String, view: View) {
        // The deep-link result is ignored, so a reference no deep link handles does nothing.
        MfDeepLinking.handleDeeplink(Uri.parse(reference), null)
    }

    /**
     * Adds one view per lobby footer entry, in list order, skipping entries whose visibility is
     * missing or false or that have no style. The holder type comes from "uuid", defaulting to
     * "default", and each holder is bound at position 0.
     */
    fun addFooterViews(container: ViewGroup, parentFragment: Fragment) {
        for (element in MfLobbyService.getInstance().casinoLegalFooters) {
            val footerJson = MfJson.toJsonObject(element)
            if (MfJson.asBoolean(footerJson.get("visibility"), false)) {
                val style = MfJson.asStringOrNull(footerJson.get("style"))
                if (style != null) {
                    val factory = WidgetHolderFactory.factory
                    val holder = factory.createHolder(MfJson.asStringOr(footerJson.get("uuid"), "default"), style, container, parentFragment)
                    factory.bindJson(holder, footerJson, 0)
                    container.addView(holder.itemView)
                }
            }
        }
    }

    /**
     * Returns the text between the first and second "#": "a#b" gives "b", "a#b#c" also gives "b",
     * and a URL without "#" gives "".
     */
    fun getHashFragment(url: String): String {
        return if (url.contains("#")) url.split("#")[1] else ""
    }

    /**
     * Same resolution and fragment rule as the resolve branch of onFooterLinkClick, used by links
     * in the legal text.
     */
    fun openResolvedUrl(resolveKey: String, reference: String) {
        UrlResolverService.getInstance().resolve(
            resolveKey,
            PYRWebTokenType.PYRT_None,
            object: RequestCallback {
                override fun callback(token: Any?, url: Any?, error: Error) {
                    if (UrlResolverService.isValidResolvedUrl(error, url)) {
                        val resolvedLink = url.toString()
                        val linkHash = getHashFragment(reference)
                        val resHash = getHashFragment(resolvedLink)
                        if (resHash.isEmpty() && linkHash.isNotEmpty()) {
                            App.instance.openUri("$resolvedLink#$linkHash")
                        } else {
                            App.instance.openUri(resolvedLink)
                        }
                    }
                }
            }
        )
    }

    fun setLegalHtml(layout: JsonObject, textView: TextView) {
        val legalHtml = MfJson.asStringOrNull(layout.get("html"))
        // Null HTML becomes empty text, and a trailing newline is trimmed before parsing.
        textView.text = StringUtils.fromHtml(ViewUtils2.trimTrailingNewline(legalHtml ?: "").toString())

        // Setting a movement method makes TextView store its text as Spannable, which the cast
        // below relies on; the spans are then edited in place on the displayed text.
        textView.movementMethod = FooterLinkMovement
        val url = textView.text as SpannableString

        // Each URLSpan is swapped for a FooterUrlInterceptor over the same range, so
        // FooterLinkMovement can find it and the footer colours apply. Both colours are read once
        // for all links.
        val urls = url.getSpans(0, url.length, URLSpan::class.java)
        val linkColor = ContextCompat.getColor(textView.context, R.color.footerLink)
        val linkColorPressed = ContextCompat.getColor(textView.context, R.color.footerLinkPressed)
        for (urlSpan in urls) {
            val start = url.getSpanStart(urlSpan)
            val end = url.getSpanEnd(urlSpan)
            url.removeSpan(urlSpan)
            val link = urlSpan.url
            // Links containing the resolve prefix are resolved with their last path segment as the
            // key, keeping the link's fragment under openResolvedUrl's rule.
            val interceptor = NativeLegalFooterUtils.FooterUrlInterceptor(linkColor, linkColorPressed, link, "https://casino.example/resolve/") {
                NativeLegalFooterUtils.openResolvedUrl(UrlUtils.safeParseUri("NativeLegalFooterUtils - 2", link).pathSegments.last(), link)
            }

            url.setSpan(interceptor, start, end, 0)
        }
    }

    fun bindLogos(view: View, layout: JsonObject, sprintPrefix: String) {
        // Rebuilds the logo row from scratch on each call; logos missing an icon or uri are
        // skipped.
        LegalFooterBinding.bind(view).container.apply {
            removeAllViews()
            for (logo in MfJson.getArrayByPath(layout, "logos")) {
                val icon = MfJson.getStringByPath(logo, "icon") ?: continue
                val uri = MfJson.getStringByPath(logo, "uri") ?: continue
                addView(createFooterLogo(icon, uri, "legal-footer-casino-style", sprintPrefix))
            }
        }
    }

    /**
     * Regulatory entries default to visible and are shown only with both style and uri. If none is
     * shown, the whole flexbox is set to GONE so it takes no space.
     */
    fun bindRegulatories(layout: JsonObject, regulatoriesView: FlexboxLayout) {
        var visible = false
        regulatoriesView.removeAllViews()
        for (regulatory in MfJson.getArrayByPath(layout, "regulatories")) {
            val uri = MfJson.getStringByPath(regulatory, "uri")
            val visibility = MfJson.getBooleanOr(regulatory, "visibility", true)
            val style = MfJson.getStringByPath(regulatory, "style")
            if (visibility && style != null && uri != null) {
                visible = true
                val regulatoryLayout: View = LayoutInflater.from(regulatoriesView.context).inflate(R.layout.legalFooterRegulatory, regulatoriesView, false)
                StyleBinder.applyStyleObject(regulatoryLayout, StyleManager2.getJson(style))
                regulatoryLayout.setOnClickListener { v ->
                    onRegulatoryClick(uri, v)
                }
                regulatoriesView.addView(regulatoryLayout)
            }
        }
        regulatoriesView.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
