/*
 * Shows the casino lobby's live dealer filter as one widget. The filter with catId "live_dealer"
 * is looked up in onCreate and again on each games-ready notification, marked to show the legal
 * footer and kept in layoutJson; renderLobbyItem draws it into contentContainer when a view
 * exists. Updates that arrive while the fragment is not resumed set pendingRefresh, and onResume
 * draws them. The games listener is registered in onCreate and removed in onDestroy.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elmedor.LiveDealerBinding
import com.elmedor.WidgetHolderFactory
import com.elmedor.mf.MfGamesService
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfOverlayController

class LiveDealerFragment :
    BaseNavigationBarFragment(),
    MfGamesService.GamesReadyListener {
    private var binding: LiveDealerBinding? = null
    private var layoutJson: JsonObject? = null
    /**
     * Set only when an update lands while the fragment is not resumed; the redraw in onResume
     * clears it.
     */
    private var pendingRefresh = false

    override fun onGamesReady() {
        val element = findLiveDealerElement()
        if (element != null) {
            val wrapped = withLegalFooter(element)
            // Each games update redraws, as the widget counts the games it shows. While not
            // resumed, the redraw is deferred to onResume.
            layoutJson = wrapped
            if (isResumed) {
                renderLobbyItem()
            } else {
                pendingRefresh = true
            }
        }
    }

    /**
     * Returns the first filter with a matching catId, or null, in which case callers leave
     * layoutJson as it was.
     */
    private fun findLiveDealerElement(): JsonElement? {
        val allFilters = MfLobbyService.getInstance().getCasinoFilters()
        for (filter in allFilters) {
            val uiDataObj = MfJson.toJsonObject(filter)
            if ("live_dealer" == MfJson.optString(uiDataObj.get("catId"))) {
                return filter
            }
        }
        return null
    }

    private fun withLegalFooter(element: JsonElement): JsonObject {
        val obj = MfJson.toJsonObject(element)
        obj.addProperty("show_legal_footer", java.lang.Boolean.TRUE)
        return obj
    }

    override fun gaiScreenName(): String = "sn.livedealer"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MfGamesService.addListener(this)
        findLiveDealerElement()?.let { layoutJson = withLegalFooter(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        MfGamesService.removeListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LiveDealerBinding.inflate(inflater, container, false)
        // A new overlay is made for each view and stored as stateDelegate; it starts shown, and
        // renderLobbyItem later fades it according to the item's visibility.
        val overlay = MfOverlayController(gaiScreenName())
        stateDelegate = overlay
        overlay.fadeOverlay(true)
        return overlay.onCreateView(binding!!.root, layoutInflater, savedInstanceState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        renderLobbyItem()
    }

    override fun onResume() {
        super.onResume()
        if (pendingRefresh) {
            pendingRefresh = false
            renderLobbyItem()
        }
    }

    private fun renderLobbyItem() {
        // Without data or a view nothing is drawn, and the overlay keeps its current state.
        val data = layoutJson ?: return
        val b = binding ?: return
        // Clearing first keeps repeated redraws from stacking widgets.
        b.contentContainer.removeAllViews()
        val style = MfJson.optString(data.get("style"))
        if (style != null) {
            val h =
                WidgetHolderFactory
                    .createWidget(MfJson.asStringOr(data.get("uuid"), "default"), style, b.contentContainer, this)
            WidgetHolderFactory.bindJson(h, data, 0)
            b.contentContainer.addView(h.itemView, 0)
        }
        // The overlay stays visible while the item is marked as hidden.
        val visibility = MfJson.getBoolean(data.get("visibility"), true)
        stateDelegate?.fadeOverlay(!visibility)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): LiveDealerFragment = LiveDealerFragment()
    }
}
