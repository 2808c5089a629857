/*
 * Web view container for a loyalty widget that points the page at one section by rewriting the URL
 * fragment. It also registers a loyalty web module on top of the base modules.
 */
package com.elmedor

import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpbba.impl.components.StarsWebViewContainer
import com.elmedor.mpsrv.PYRWebTokenType

internal class LoyaltyWidgetContainer(
    private val section: Factory.Section
) : StarsWebViewContainer() {

    override fun getWebTag(): String = "loyalty_widget_refresh"

    override fun getTokenType(): PYRWebTokenType =
        PYRWebTokenType.PYRT_RationalWebServices

    override fun setUrl(url: String?) {
        // A null url is passed through unchanged. Otherwise the fragment is replaced, so for
        // DETAILS a page URL ends with #mobile-detail.
        super.setUrl(url?.let {
            UrlUtils.safeParseUri("LoyaltyWidgetContainer", it)
                .buildUpon()
                .fragment(section.link)
                .toString()
        })
    }

    override fun initStarsWebModules() {
        // The superclass modules are set up before the loyalty module is added.
        super.initStarsWebModules()
        addStarsWebModule(LoyaltyWidgetWebModule())
    }

    companion object Factory {

        fun create(section: Section) = LoyaltyWidgetContainer(section)

        /**
         * Each link value becomes the URL fragment for its section.
         */
        internal enum class Section(val link: String) {
            LOBBY("mobile"),
            DETAILS("mobile-detail"),
            GAME("game")
        }
    }
}
