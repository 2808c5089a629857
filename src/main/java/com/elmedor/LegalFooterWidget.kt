/*
 * Renders a legal footer row in a lobby list. It fills an HTML view, logos and regulatory badges
 * from the legal content for the current language, and it posts a clock updater to the main
 * handler. Rendering runs on every JSON or model update. It also runs once through a listener that
 * fires when the legal documents change and then removes itself.
 */
package com.elmedor

import android.view.View
import com.google.gson.JsonObject
import com.elmedor.casinog.models.lobby.WidgetModel
import com.elmedor.casinog.utils.NativeLegalFooterUtils
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2

class LegalFooterWidget(
    itemView: View,
    private val lobbyKey: String
) : WidgetViewHolder(itemView, lobbyKey) {
    private val footerBinding = LegalFooterBinding.bind(itemView)
    private var legalDocListener: LobbyReloadListener? = null
    override fun onJsonUpdated(model: JsonObject, position: Int) {
        renderFor(this)
    }

    override fun onModelUpdated(model: WidgetModel, position: Int) {
        renderFor(this)
    }

    /**
     * Stores the lobby's brand from its style JSON in the shared RAM service before any rendering,
     * using an empty string when the "brand" path is missing.
     */
    init {
        val json = StyleManager2.getJson(lobbyKey)
        val brand = MfJson.getStringByPath(json, "brand")
        MfRAMService.getInstance().currentLobbyBrand = brand?: ""
        // One-shot: after rendering, the listener destroys itself and clears the field, so later
        // legal document updates are not rendered by this row.
        legalDocListener = object : LobbyReloadListener() {
            override fun onLegalDocUpdated() {
                renderFor(this@LegalFooterWidget)
                destroy()
                setLegalDocListener(null)
            }
        }
    }

    fun setLegalDocListener(listener: LobbyReloadListener?) {
        legalDocListener = listener
    }

    /**
     * When there is no legal content, only the clock is started. Logos use the configured base
     * icon URL, or an empty string when it is unset.
     */
    private fun renderFor(widget: LegalFooterWidget) {
        val legalFooterViewsBinding = widget.footerBinding
        val openGraph = MfLobbyService.getInstance().legalContentForLanguage
        if (openGraph != null) {
            val lobbyBrand = MfLobbyService.getInstance()
                .getCasinoConfigString("legal_footer_base_icon_url")?: ""
            NativeLegalFooterUtils.setLegalHtml(
                openGraph, legalFooterViewsBinding.legalHtmlView
            )
            NativeLegalFooterUtils.bindLogos(
                legalFooterViewsBinding.root, openGraph, lobbyBrand
            )
            NativeLegalFooterUtils.bindRegulatories(openGraph, legalFooterViewsBinding.regulatoryContainer)
        }
        // The clock updater is posted on every render, including renders with no legal content.
        val handler = StatusBarHelper.getMainHandler()
        handler.post(NativeLegalFooterUtils.ClockUpdater(legalFooterViewsBinding.clockView))
    }

    companion object
}
