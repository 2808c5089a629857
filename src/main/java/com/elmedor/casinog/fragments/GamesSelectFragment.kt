/*
 * Lists the games of one casino race in a grid, with the race id passed in through newInstance.
 * onCreateView builds the grid, its spacing and style, and a FeedAdapter. It then shows a loading
 * overlay, starts a load, and registers a races delegate that reloads on every races update.
 * loadRaceGames orders the race's games on a background coroutine and hands them to the adapter on
 * the main thread, which also hides the overlay. onDestroyView cancels the load and destroys the
 * delegate.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.elmedor.FeedAdapter
import com.elmedor.R
import com.elmedor.NavigatorFacade
import com.elmedor.SpacingItemDecoration
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.MfCasinoRacesServiceDelegate
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider
import com.elmedor.casinog.views.MfGridLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GamesSelectFragment : BaseNavigationBarFragment() {
    companion object {
        @JvmStatic
        fun newInstance(raceId: String): GamesSelectFragment {
            val fragment = GamesSelectFragment()
            val bundle = Bundle()
            bundle.putString("ARG_RACE_ID", raceId)
            fragment.arguments = bundle
            return fragment
        }
    }
    private var adapter: FeedAdapter? = null
    private var casinoRacesDelegate: MfCasinoRacesServiceDelegate? = null
    private var overlayController: MfOverlayController? = null
    private var loadJob: Job? = null

    override fun getLeftButtons(): MutableList<View>? {
        return null
    }

    override fun getRightButtons(): MutableList<View>? {
        return null
    }

    override fun getTitleText(): String {
        return MfScreenNames.getScreenTitle(gaiScreenName())
    }

    override fun isTabBarVisible(): Boolean {
        return false
    }

    override fun gaiScreenName(): String {
        return "sn.races-select-game"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragmentGamesSelect, container, false)

        val maxSpanSize =
            resources.getInteger(R.integer.rowLayout)
        val minSpanSize =
            resources.getInteger(R.integer.itemLayout)
        val recyclerView = view.findViewById<RecyclerView>(R.id.gamesRecyclerView)
        val layoutManager = MfGridLayoutManager(activity, maxSpanSize)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // The first maxSpanSize / minSpanSize positions each take minSpanSize spans, and
                // every later item takes 1. For example, with 6 and 3, positions 0 and 1 take 3
                // spans each and fill the first row, and from position 2 on each item takes 1
                // span.
                return if (position > (maxSpanSize / minSpanSize) - 1) 1 else minSpanSize
            }
        }
        recyclerView?.layoutManager = layoutManager

        (recyclerView?.itemAnimator as? SimpleItemAnimator)?.let {
            // Turning off change animations makes updated items rebind in place without a
            // crossfade.
            it.supportsChangeAnimations = false
        }

        val style = MfJson.asObject(StyleManager2.getInstance().getStyle("lobby-vertical-category-style"))
        val collectionStyle = MfJson.asObject(MfJson.getObjectByPath(style, "collection"))
        val collectionSpacing =
            StyleBinder.parseSpacing(MfJson.asStringOr(collectionStyle["gap"], "0"))
        // The spacing passed to the adapter is the sum of the first and third values parsed from
        // the collection's gap.
        val space = collectionSpacing[0] + collectionSpacing[2]
        val raceId = arguments?.getString("ARG_RACE_ID")
        adapter = FeedAdapter(
            emptyList(),
            maxSpanSize,
            minSpanSize,
            space,
            style,
            raceId.orEmpty()
        )
        recyclerView?.adapter = adapter
        overlayController = MfOverlayController(gaiScreenName())
        // The overlay stays visible until loadRaceGames submits items or the fragment pauses.
        overlayController?.fadeOverlay(true)
        overlayController?.onCreateView(view, inflater, savedInstanceState)
        loadRaceGames(raceId)
        // Every races update reloads with the same raceId. The delegate is destroyed in
        // onDestroyView.
        casinoRacesDelegate = object : MfCasinoRacesServiceDelegate() {
            override fun onEventCasinoRacesUpdated() {
                overlayController?.fadeOverlay(true)
                loadRaceGames(raceId)
            }
        }
        if (recyclerView != null) {
            recyclerView.addItemDecoration(SpacingItemDecoration(*collectionSpacing))
            StyleBinder.applyStyleObject(recyclerView, style)
        }
        return view
    }

    override fun onPause() {
        super.onPause()
        overlayController?.fadeOverlay(false)
    }


    private fun loadRaceGames(raceID: String?){
        // Cancelling the earlier job means that when an update arrives during a load, only the
        // newest load reaches the adapter.
        loadJob?.cancel()
        // A fresh scope on the Default dispatcher is not tied to the lifecycle, so stopping it
        // relies on loadJob being cancelled.
        loadJob = CoroutineScope(Dispatchers.Default).launch {
            var items: MutableList<CasinoGameInfo> = mutableListOf()
            // If raceID is null or matches no race, nothing is submitted and the overlay stays
            // until onPause.
            val race = if (raceID != null) MfCasinoRacesProvider.races.find { raceID == it.id } else null
            if (race != null) {
                val data = race.games
                    .toMutableList()

                // Races with two or fewer games keep the race's own order.
                if (data.size > 2) {
                    val firstGame = data[0]
                    items.add(firstGame)
                    data.removeAt(0)
                    //create mapping for remain games
                    val orderMap = mutableListOf<String>()
                    val unorderedMap = linkedMapOf<String, CasinoGameInfo>()
                    val sortedSets = MfGameCache.getGameSet("my_games")
                    sortedSets.forEach {
                        val roomName = it.getRoomName()
                        roomName?.let {name -> orderMap.add(name) }
                    }
                    // Only the first occurrence of the first game's room is removed from the order
                    // list.
                    orderMap.remove(firstGame.getRoomName())
                    val oderedList = mutableListOf<CasinoGameInfo>()
                    // For example, with games A, B, C and D in rooms a, b, c and d, and my_games
                    // rooms d, x and b: A goes first, B and D go into the map, and C goes into the
                    // sorted list. The result is A, D, B, C.
                    data.forEach {
                        val roomName = it.getRoomName()
                        roomName?.let {room ->
                            if (orderMap.contains(room)) {
                                // If two games share a room, the later one replaces the earlier
                                // one in the map.
                                unorderedMap[room] = it
                            } else {
                                val gameDetail = it.getOwner()
                                val gameInfo = MfGameCache.getGameByName(room)
                                // The count comes from the cached game with the same room name, or
                                // 0 when the cache has none.
                                gameDetail.setNumOf(gameInfo?.getNumberOf() ?: 0)
                                oderedList.add(it)
                            }
                        }
                    }
                    // Games are added in the my_games order. Rooms with no matching race game are
                    // skipped.
                    orderMap.forEach {
                        unorderedMap[it]?.let { game -> items.add (game)}
                    }
                    /* sort games */
                    if (oderedList.size > 1) {
                        // sortByDescending is stable, so games with equal counts keep their race
                        // order.
                        oderedList.sortByDescending { game -> game.getNumberOf() }
                    }
                    items.addAll(oderedList)
                } else {
                    items = data
                }
                // Adapter and overlay changes have to run on the main thread.
                withContext(Dispatchers.Main) {
                    overlayController?.fadeOverlay(false)
                    adapter?.submitItems(items)
                }
            }
        }
    }

    override fun onLogout() {
        super.onLogout()
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This stops update callbacks and any pending submit from reaching an adapter whose view
        // is gone.
        casinoRacesDelegate?.destroy()
        casinoRacesDelegate = null
        loadJob?.cancel()
        loadJob = null
    }
}
