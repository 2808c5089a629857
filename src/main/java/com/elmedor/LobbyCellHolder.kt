/*
 * Binds one lobby widget row to a WidgetModel. Each bind cancels the previous coroutine. The new
 * one reads the cell config, sets the title, count and "show all" controls, rebuilds the spacing
 * decoration and a horizontal layout manager, and then picks an adapter. Poker categories go
 * through setupAdapter, after an IO step that may ask the home-games provider for user clubs;
 * other categories go through applyLayout, which installs a live-casino or tile adapter and starts
 * loading games. boundPosition and listAdapter, kept in the base class, decide whether applyLayout
 * rebuilds. The companion's click handler debounces "show all" taps and dispatches an action
 * describing the category.
 */
package com.elmedor

import com.elmedor.appupdate.CasinoGameInfo
import kotlinx.coroutines.Dispatchers
import android.graphics.Color
import android.os.SystemClock
import android.view.View
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.JsonObject
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.lobby.AbstractLobbyFragment
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.casinog.models.lobby.WidgetModel
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyServiceExt
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LobbyCellHolder(view: View, private val lobbyKind: String?, fragment: Fragment?) : CategoryViewHolder(view, lobbyKind, fragment) {
    /**
     * Holds the coroutine started by the latest bindModel. It is cancelled on rebind and on
     * unbind, so a stale bind cannot write into a recycled view.
     */
    private var bindJob: Job? = null

    override fun unbind() {
        bindJob?.cancel()
        super.unbind()
    }

    /**
     * Installs the adapter for non-poker rows. An existing listAdapter has its requests cancelled
     * and is dropped, which also resets boundPosition to -1. The early return below therefore
     * fires only when no listAdapter was present and the position is unchanged.
     */
    private suspend fun applyLayout(tilePosition: Int, item: WidgetModel, title: String?) {
        val lAdapt = listAdapter
        if (lAdapt != null) {
            lAdapt.cancelRequests()
            boundPosition = -1
            listAdapter = null
        }

        if (boundPosition == tilePosition) return

        val tileDesign = item.detail?.design ?: ""
        val design = CasinoGameTileDesign.parse(tileDesign)
        val currentState = fragment?.lifecycle?.currentState
        // The live-casino adapter always starts with an empty game list; games arrive through
        // loadGamesAsync.
        val cachedGameIds: List<CasinoGameInfo> = emptyList()
        // Adapters are told whether the fragment is resumed; any other state, or a null fragment,
        // gives false.
        val isActive = currentState == Lifecycle.State.RESUMED

        val newAdapter = if (design === CasinoGameTileDesign.LIVE_CASINO) {
            LiveCasinoAdapter(config, cachedGameIds, isActive)
        } else {
            // Both measure specs are 0, so binding.measure reports its unconstrained content height.
            binding.measure.measure(0, 0)
            // Tile height is the row height minus twice the measured label height, so a 400 px row
            // with a 40 px measure view leaves 320 px.
            val tH = itemView.layoutParams.height - binding.measure.measuredHeight * 2
            TileListAdapter(categoryId ?: "", config, tH, item.mosaicRules, isActive)
        }
        adapter = newAdapter
        // Keeps more off-screen tiles attached on tablets (10) than on phones (3).
        binding.recycler.setItemViewCacheSize(if (DisplayUtils.isTablet) 10 else 3)
        binding.recycler.setAdapter(adapter)
        // Recorded only after the adapter is set, so a repeat call for this same position returns
        // early.
        boundPosition = tilePosition
        loadGamesAsync(title)
    }

    /**
     * Every call paints the row a random opaque color and then restarts the bind coroutine.
     */
    override fun bindModel(item: WidgetModel, position: Int) {
        itemView.setBackgroundColor(
            Color.argb(
                255,
                Random.nextInt(256),
                Random.nextInt(256),
                Random.nextInt(256)
            )
        )

        bindJob?.cancel()
        // Runs on the main thread because most steps touch views; only the poker club request
        // switches to IO.
        bindJob = CoroutineScope(Dispatchers.Main).launch {
            pattern = buildPattern(item.mosaicRules, lobbyKind)
            categoryId = item.catId

            val cellCfg = MfJson.asObject(
                MfLobbyServiceExt.getConfigValue(
                    "cfg",
                    "widget-lobby-cell-icons"
                )
            )

            val isPoker = PokerRoute.isPokerRoute(categoryId)
            val key = if (isPoker) "max_poker" else "max"

            val minCount = MfJson.asInt(cellCfg["min"], 0)
            gameCountThreshold = minCount

            // Reads "max_poker" for poker routes and "max" otherwise. A missing or smaller value
            // becomes 4, so max 2 gives 4.
            gamesLimit = MfJson.asInt(cellCfg[key], 0).coerceAtLeast(4)

            val cellStyle = MfJson.asObject(config["title"])


            // an empty label falls back to the category's title, a missing one stays null
            val title = item.lbl?.let { lbl ->
                if (lbl.isEmpty()) categoryId?.let {
                    MfGameCache.getSuppTitle(
                        it
                    )
                } else lbl
            }

            val btnStyle = MfJson.asObject(config["gameCount"])

            val detail = item.detail
            titleText = detail?.title
            val tSpacing = StyleBinder.parseSpacing(
                MfJson.asStringOr(
                    MfJson.asObject(
                        config["collection"]
                    )["gap"], ""
                )
            )
            // Suspends until the IO block finishes, so views are only touched afterwards. For
            // poker ids, the part after "poker-" decides whether this is a home-game tile.
            withContext(Dispatchers.IO) {
                if (isPoker) {
                    val pKey = categoryId?.substringAfter("poker-") ?: ""

                    if (PokerLobbyManager.isHomeGameTile(pKey)) {
                        val ctrl = GamesProviderRegistry.getHomeGamesProvider(
                            adapterListener
                        )
                        ctrl?.requestUserClubs()
                    }
                }
            }

                binding.count.isGone = MfJson.asBoolean(
                    btnStyle["hidden"],
                    false
                )

                // Shows the raw label, not the fallback title computed above; that title is only
                // passed to applyLayout.
                binding.title.text = item.lbl


                // "hidden" wins over "lblHidden": the first removes the title from layout, the
                // second keeps its space.
                binding.title.visibility = when {
                    MfJson.asBoolean(cellStyle["hidden"], false) -> View.GONE
                    MfJson.asBoolean(cellStyle["lblHidden"], false) -> View.INVISIBLE
                    else -> View.VISIBLE
                }

                if (!titleText.isNullOrEmpty()) {
                    binding.showAll.visibility = View.VISIBLE
                    binding.showAll.text = titleText
                    binding.showAll.setOnClickListener { v: View -> onShowAllClicked(this@LobbyCellHolder, v) }
                } else {
                    // Without a detail title the count is hidden as well, overriding the gameCount
                    // style applied above.
                    binding.count.visibility = View.GONE
                    binding.showAll.visibility = View.GONE
                    binding.showAll.setOnClickListener(null)
                }

                // Clears old decorations so rebinding a recycled holder does not stack spacing.
                while (binding.recycler.itemDecorationCount > 0) {
                    binding.recycler.removeItemDecorationAt(0)
                }

                // apply the decoration
                binding.recycler.addItemDecoration(SpacingItemDecoration(*tSpacing))

                val lm: RecyclerView.LayoutManager
                if (pattern != null) {
                    applyPatternLayout(pattern!!, tSpacing)
                    // A mosaic pattern lays tiles out in two horizontal rows.
                    lm = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL)
                } else {
                    lm =
                        MfLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
                }

                binding.recycler.setLayoutManager(lm)


                if (isPoker) {
                    setupAdapter()
                } else {
                    applyLayout(position, item, title)
                }
        }
    }

    companion object {
        /**
         * Handles a tap on the "show all" button; taps within 600 ms of the previous one are ignored.
         */
        private fun onShowAllClicked(holder: LobbyCellHolder, view: View) {
            val btnId = "action-lobby-show_all"

            val now = SystemClock.uptimeMillis()

            // Debounce: with the last accepted click at 1000 ms, a tap at 1500 is ignored and one
            // at 1601 goes through.
            if (holder.lastClickTime + 600 < now) {
                holder.lastClickTime = now

                App.getInstance().closeDrawers()

                val action = JsonObject()
                action.addProperty("uuid", btnId)
                action.addProperty("d", holder.categoryId)
                action.addProperty("title", holder.binding.title.text.toString())
                // The lobby kind is read from the fragment as an AbstractLobbyFragment, not from
                // the holder's own lobbyKind.
                action.addProperty("lobby", (holder.fragment as AbstractLobbyFragment).lobbyKind)
                MfActionFactory.getInstance().handleAction(holder.fragment, action)
            }
        }
    }
}
