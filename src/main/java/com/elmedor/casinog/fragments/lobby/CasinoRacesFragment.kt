/*
 * Shows one of four casino-race lists (upcoming races, the user's active races, the user's
 * completed races, or one race's leaderboard) in a grid RecyclerView. newInstance packs the screen
 * choice into the arguments, and onAttach unpacks them. onViewCreated builds the grid, fetches the
 * list through retrieveRaces and installs an adapter with a service delegate that fetches the list
 * again on every update event. updateOutOfFuelState swaps the list for an "out of fuel" panel with
 * a looping video whenever the provider has no upcoming race; onResume and onPause start and stop
 * that video. The table listener lives from onCreate to onDestroy, while the lobby listener and
 * delegate live from onViewCreated to onDestroyView.
 */
package com.elmedor.casinog.fragments.lobby

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.gson.JsonElement
import com.elmedor.CasinoRacesAdapter
import com.elmedor.CrashReporter
import com.elmedor.R
import com.elmedor.FragmentCasinoRacesBinding
import com.elmedor.GameHandle
import com.elmedor.DisplayUtils
import com.elmedor.LeaderboardItemDecoration
import com.elmedor.LobbyReloadListener
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.SoftAssert
import com.elmedor.TableManager
import com.elmedor.casinog.fragments.BaseNavigationBarFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.ExoPlayerView
import com.elmedor.casinog.views.MfGridLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mf.MfGamesService
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfCasinoRacesServiceDelegate
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider
import com.elmedor.mf.casinoraces.models.MfCasinoRace
import com.elmedor.mpbba.api.Navigator

/**
 * A TableManager listener for the whole fragment lifetime, so opening a game can present an
 * overlay on tablets.
 */
class CasinoRacesFragment : BaseNavigationBarFragment(), TableManager.TableListener {

    /**
     * Holds one of the SCREEN_* constants; 0 (upcoming races) is also the value when no arguments
     * were given.
     */
    private var screen: Int = 0
    /**
     * Kept as text; "-1" means no particular race, and callers treat null the same way.
     */
    private var raceId: String? = null
    private var isLobbyWidget: Boolean = false
    /**
     * Name of a style object, used in onViewCreated only for a lobby widget with a non-empty
     * value.
     */
    private var style: String = ""
    /**
     * Built per screen in onViewCreated and destroyed in releaseDelegates, so it never outlives
     * the view.
     */
    private var racesDelegate: MfCasinoRacesServiceDelegate? = null
    private var lobbyListener: LobbyReloadListener? = null
    private var binding: FragmentCasinoRacesBinding? = null
    /**
     * Remembers whether the out-of-fuel video ought to run, so onResume can start it again after
     * onPause stopped it.
     */
    private var shouldPlayVideo = false

    companion object {
        const val SCREEN_NEXT_RACES = 0
        const val SCREEN_USER_RACES = 1
        const val SCREEN_COMPLETED = 2
        const val SCREEN_LEADERBOARD = 3

        const val KEY_SCREEN = "KEY_SCREEN"
        const val KEY_RACE_ID = "KEY_RACE_ID"
        const val KEY_IS_LOBBY_WIDGET = "KEY_IS_LOBBY_WIDGET"
        const val KEY_STYLE = "KEY_STYLE"

        /**
         * A null raceId is stored as the string "-1", so a later read always finds a value; for
         * example, raceId 42 is stored as "42".
         */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            pageId: Int,
            raceId: Long? = null,
            isLobbyWidget: Boolean = false,
            style: String = ""
        ) = CasinoRacesFragment().apply {
            arguments = Bundle().apply {
                putInt(KEY_SCREEN, pageId)
                putString(KEY_RACE_ID, (raceId ?: -1L).toString())
                putBoolean(KEY_IS_LOBBY_WIDGET, isLobbyWidget)
                putString(KEY_STYLE, style)
            }
        }
    }

    /**
     * Leaderboards use a single column; other screens ask DisplayUtils, which depends on the
     * current resources, so the count can change after rotation.
     */
    fun getSpanCount() = if (screen == SCREEN_LEADERBOARD) 1 else DisplayUtils.getColumnCount(resources)

    /**
     * Created on first use; passing 0, -1 and 1 to compareRaces means a race that "wins" sorts
     * before the other.
     */
    private val comparator : Comparator<MfCasinoRace> by lazy {
        Comparator { race1, race2 ->
            compareRaces(0, -1, 1, race1, race2)
        }
    }

    /**
     * Reads max_count from the "casino_races" config object, for example "3" becomes 3; a missing
     * config or value gives 1.
     */
    private fun getMaxCount(): Int {
        val races: JsonElement? = MfLobbyServiceExt.getConfigValue(
            "cfg",
            "casino_races"
        )

        return if (SoftAssert.checkAllNotNull(races)) {
            StringUtils.orDefault(MfJson.getStringByPath(races, "max_count"), "1").toInt()
        } else {
            1
        }
    }

    /**
     * Each listener is destroyed, then its field is cleared, so calling this twice does nothing
     * the second time.
     */
    private fun releaseDelegates() {
        lobbyListener?.destroy()
        lobbyListener = null
        racesDelegate?.destroy()
        racesDelegate = null
    }

    /**
     * Builds a new list for the current screen from the provider's shared race collections on
     * every call; callers get their own copy.
     */
    fun retrieveRaces(): List<MfCasinoRace> {
        val list: List<MfCasinoRace> = when (screen) {
            // Keeps the ten most recently ended races, newest first.
            SCREEN_COMPLETED -> MfCasinoRacesProvider.instance.userRaces.filter { it.isCompleted }
                .sortedByDescending { it.endTime }.take(10)
            SCREEN_LEADERBOARD -> {
                val rid = raceId
                // Searches all races first and falls back to the user's races; more than one match
                // is returned if several share the id.
                if (rid != null && rid != "-1") {
                    var result = MfCasinoRacesProvider.instance.races.filter { it.id == rid }

                    if (result.isEmpty()) {
                        result = MfCasinoRacesProvider.instance.userRaces.filter { it.id == rid }
                    }

                    result
                } else {
                    emptyList()
                }
            }
            SCREEN_NEXT_RACES -> {
                // Sorting throws IllegalArgumentException when the comparisons contradict each
                // other; the error is logged and an empty list is shown instead of crashing.
                try {
                    if (!isLobbyWidget) {
                        MfCasinoRacesProvider.instance.races.filter { it.isNextRace }
                            .sortedWith(comparator)
                    } else {
                        // In a lobby widget, only the first getMaxCount races are kept after
                        // sorting.
                        MfCasinoRacesProvider.instance.races.filter { it.isNextRace }
                            .sortedWith(comparator).take(getMaxCount())
                    }
                } catch (ex : IllegalArgumentException) {
                    CrashReporter.logException(ex, "Casino Races Comparator for SCREEN_NEXT_RACES, isLobbyWidget: $isLobbyWidget")
                    emptyList()
                }
            }
            SCREEN_USER_RACES -> {
                try {
                    MfCasinoRacesProvider.instance.userRaces.filter { !it.isCompleted }
                        .sortedWith(comparator)
                } catch (ex : IllegalArgumentException) {
                    CrashReporter.logException(ex, "Casino Races Comparator for SCREEN_USER_RACES, isLobbyWidget: $isLobbyWidget")
                    emptyList()
                }
            }
            else -> emptyList()
        }

        return list.toMutableList()
    }

    /**
     * An identical reload changes nothing, so only a changed lobby refreshes the out-of-fuel
     * panel.
     */
    private fun initLobbyListener() {
        lobbyListener = object : LobbyReloadListener() {
            override fun onLobbyReload(identical: Boolean) {
                if (!identical){
                    updateOutOfFuelState()
                }
            }
        }
    }

    /**
     * Decides between the list and the out-of-fuel panel from the provider's upcoming races,
     * whatever screen is shown; does nothing once the view is gone.
     */
    fun updateOutOfFuelState() {
        binding?.let {
            // Until games are ready, both the list and the panel stay hidden.
            if (!MfGamesService.isGamesReady()) {
                it.outOfFuelLayout.visibility = View.GONE
                it.racesList.visibility = View.GONE
                return@let
            }

            val hasRaces = MfCasinoRacesProvider.instance.races.any { n -> n.isNextRace }
            if (!hasRaces) {
                it.outOfFuelTitle.text = LobbyTranslations.translate("TXTMOB_We_are_out_of_fuel")
                it.outOfFuelSubtitle.text =
                    LobbyTranslations.translate("TXTMOB_We_are_taking_a_short_stop_to__ELL")
                it.outOfFuelLayout.visibility = View.VISIBLE
                it.racesList.visibility = View.GONE

                MfCasinoRacesProvider.instance.racePending = false

                // The feature flag defaults to true, so the video plays unless the flag turns it
                // off.
                shouldPlayVideo =
                    MfFeatureGate.isFlagEnabled("show_out_of_fuel_video", true)

                setRefuelVideoPlaying(shouldPlayVideo)
            } else {
                it.outOfFuelLayout.visibility = View.GONE
                it.racesList.visibility = View.VISIBLE

                shouldPlayVideo = false
                setRefuelVideoPlaying(shouldPlayVideo)
            }
        }
    }

    /**
     * Starts the refuel video only if the view is an ExoPlayerView, is visible, has no play
     * request yet and the fragment is resumed; a request to stop releases a player only if one was
     * requested.
     */
    private fun setRefuelVideoPlaying(playVideo: Boolean) {
        binding?.let {
            // The layout's refuel video view is the app's ExoPlayerView.
            val video = it.refuelVideo as? ExoPlayerView ?: return@let
            if (playVideo) {
                if (video.visibility == View.VISIBLE) {
                    if (!video.isPlayRequested && isResumed) {
                        // The video resource name comes from the "races_out_of_fuel_video" style,
                        // or "refuel_animation" when that style is absent.
                        context?.let { context ->
                            val defaultVideo =
                                MfJson.asStringOr(
                                    StyleManager2.getInstance()
                                        .getStyle("races_out_of_fuel_video"), "refuel_animation"
                                )

                            val mediaId =
                                resources.getIdentifier(defaultVideo, "raw", context.packageName)

                            // getIdentifier returns 0 when no raw resource has that name, and then
                            // nothing is played.
                            if (mediaId != 0) {
                                val mediaUrl = "android.resource://${MfBuildConfig.APPLICATION_ID}/$mediaId"
                                video.setupPlayer(context, true)
                                video.playMedia(mediaUrl)
                                video.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                                // Set to repeat so the short clip loops for as long as the panel
                                // is shown.
                                video.setRepeatAll()
                                video.play()
                            }
                        }
                    }
                }
            } else {
                if (video.isPlayRequested) {
                    video.release()
                }
            }
        }
    }

    /**
     * Screen name reported to the base class, one per screen, with a generic lobby name for
     * unknown values.
     */
    override fun gaiScreenName() = when (screen) {
        SCREEN_NEXT_RACES -> "sn.casinoraces.next"
        SCREEN_COMPLETED -> "sn.casinoraces.completed"
        SCREEN_LEADERBOARD -> "sn.casinoraces.leaderboard"
        SCREEN_USER_RACES -> "sn.casinoraces.myraces"
        else -> "sn.casinoraces.lobby"
    }

    override fun getLeftButtons(): List<View>? = null

    override fun getRightButtons(): List<View>? = null

    /**
     * A title appears only for a particular race: the name of the first race retrieveRaces finds,
     * or null when there is none.
     */
    override fun getTitleText(): String? =
        raceId?.takeIf { it != "-1" }?.let {
            retrieveRaces().takeIf(List<*>::isNotEmpty)?.first()?.name
        }

    /**
     * The tab bar is hidden while one race is shown, which is the leaderboard case.
     */
    override fun isTabBarVisible(): Boolean = raceId == null || raceId == "-1"

    /**
     * Arguments are read here, before any view exists, so retrieveRaces and the span count see the
     * right screen later on.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let {
            screen = it.getInt(KEY_SCREEN)
            raceId = it.getString(KEY_RACE_ID, "-1")
            isLobbyWidget = it.getBoolean(KEY_IS_LOBBY_WIDGET, false)
            style = it.getString(KEY_STYLE, "")
        }
    }

    /**
     * A new configuration can change the column count, so the existing grid is updated in place
     * rather than rebuilt.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val layoutManager = binding?.racesList?.layoutManager
        if (layoutManager is GridLayoutManager) {
            layoutManager.spanCount = getSpanCount()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TableManager.addListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCasinoRacesBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        TableManager.removeListener(this)
        super.onDestroy()
    }

    /**
     * The binding is cleared first, so delegate or listener callbacks arriving during teardown
     * find no views; the delegates are then destroyed.
     */
    override fun onDestroyView() {
        // release binding
        binding = null

        super.onDestroyView()

        releaseDelegates()
    }

    /**
     * On tablets, opening a game from this list presents this fragment as an overlay.
     */
    override fun onGameOpened(game: GameHandle, index: Int) {
        if (DisplayUtils.isTablet) {
            NavigatorFacade.presentOverlay2(this)
        }
    }

    /**
     * The video is always stopped on pause; shouldPlayVideo is left alone so onResume can restart
     * it.
     */
    override fun onPause() {
        super.onPause()
        setRefuelVideoPlaying(false)
    }

    override fun onResume() {
        super.onResume()
        if (shouldPlayVideo) {
            setRefuelVideoPlaying(true)
        }
    }

    /**
     * The out-of-fuel state is set before the adapter exists; every later update event sets it
     * again.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initLobbyListener()

        val statusTypeDone = StyleManager2.getInstance().getStyle("races_bgnd_color_completed")
        val statusTypeActive = StyleManager2.getInstance().getStyle("races_bgnd_color_active")
        updateOutOfFuelState()

        binding?.apply {
            if (isLobbyWidget){
                // Resource id 0 clears the empty-list image for lobby widgets.
                emptyRacesImage.setImageResource(0)
            } else {
                when (screen) {
                    SCREEN_LEADERBOARD -> {
                        racesBackground.setBackgroundColor(
                            StyleBinder.parseColorElement(
                                statusTypeDone
                            )
                        )
                    }
                    SCREEN_COMPLETED -> {
                        racesBackground.setBackgroundColor(
                            StyleBinder.parseColorElement(
                                statusTypeDone
                            )
                        )
                        emptyRacesImage.setImageResource(R.drawable.placeholder)
                    }
                    else -> {
                        racesBackground.setBackgroundColor(
                            StyleBinder.parseColorElement(
                                statusTypeActive
                            )
                        )
                        emptyRacesImage.setImageResource(R.drawable.placeholder)
                    }
                }
            }

            val spanCount = getSpanCount()

            val layoutManager = MfGridLayoutManager(context, spanCount)
            // getSpanCount is called on each lookup, so full-row items stay full width after a
            // rotation changes the column count.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // item view types 3 and 4 take the whole row
                    val viewType = racesList.adapter?.getItemViewType(position)
                    return if (viewType == 3 || viewType == 4) {
                        getSpanCount()
                    } else {
                        1
                    }
                }
            }
            racesList.layoutManager = layoutManager

            val races = retrieveRaces()

            when (screen) {
                SCREEN_NEXT_RACES -> {
                    // Only upcoming races are built as clickable.
                    val adapter = CasinoRacesAdapter(races, isClickable = true, isLobbyWidget = isLobbyWidget)
                    racesList.adapter = adapter
                    emptyRacesImage.visibility = if (races.isEmpty()) View.VISIBLE else View.INVISIBLE
                    // On every race update, the list is fetched again and pushed into the same
                    // adapter, and the empty image and the out-of-fuel panel are refreshed.
                    racesDelegate = object : MfCasinoRacesServiceDelegate() {
                        override fun onEventCasinoRacesUpdated() {
                            val nextRaces = retrieveRaces()
                            adapter.updateRaces(nextRaces)
                            binding?.emptyRacesImage?.visibility =
                                if (nextRaces.isEmpty()) View.VISIBLE else View.INVISIBLE
                            updateOutOfFuelState()
                        }
                    }
                }
                SCREEN_USER_RACES -> {
                    val adapter = CasinoRacesAdapter(races, isLobbyWidget = isLobbyWidget)
                    racesList.adapter = adapter
                    emptyRacesImage.visibility = if (races.isEmpty()) View.VISIBLE else View.INVISIBLE
                    racesDelegate = object : MfCasinoRacesServiceDelegate() {
                        override fun onEventCasinoRacesUpdated() {
                            val myRaces = retrieveRaces()
                            adapter.updateRaces(myRaces)
                            binding?.emptyRacesImage?.visibility =
                                if (myRaces.isEmpty()) View.VISIBLE else View.INVISIBLE
                            updateOutOfFuelState()
                        }
                    }
                }
                SCREEN_COMPLETED -> {
                    val adapter = CasinoRacesAdapter(races, isLobbyWidget = isLobbyWidget)
                    racesList.adapter = adapter
                    emptyRacesImage.visibility = if (races.isEmpty()) View.VISIBLE else View.INVISIBLE
                    racesDelegate = object : MfCasinoRacesServiceDelegate() {
                        override fun onEventCasinoRacesUpdated() {
                            val myCompletedRaces = retrieveRaces()
                            adapter.updateRaces(myCompletedRaces)
                            binding?.emptyRacesImage?.visibility =
                                if (myCompletedRaces.isEmpty()) View.VISIBLE else View.INVISIBLE
                            updateOutOfFuelState()
                        }
                    }
                }
                SCREEN_LEADERBOARD -> {
                    // A leaderboard is built only for a real race id; otherwise the list keeps no
                    // adapter and no delegate is created.
                    raceId?.takeIf { it != "-1" }?.let {
                        // The back action presents this fragment as an overlay with the symmetric
                        // animation.
                        val adapter = CasinoRacesAdapter(races, fullInfo= true, isLobbyWidget = isLobbyWidget, onBackPressed = { NavigatorFacade.presentOverlay2(this@CasinoRacesFragment, Navigator.AnimationType.SYMMETRIC) })
                        racesList.adapter = adapter
                        racesList.addItemDecoration(LeaderboardItemDecoration(adapter))
                        racesDelegate = object : MfCasinoRacesServiceDelegate() {
                            // Leaderboard events for other races are ignored; here `it` is this
                            // fragment's race id.
                            override fun onEventLeaderBoardUpdated(updatedRaceId: String) {
                                if (updatedRaceId == it) {
                                    val myLeaderboardRaces = retrieveRaces()
                                    adapter.updateRaces(myLeaderboardRaces)
                                    updateOutOfFuelState()
                                }
                            }

                            override fun onEventCasinoRacesUpdated() {
                                val myLeaderboardRaces = retrieveRaces()
                                adapter.updateRaces(myLeaderboardRaces)
                                updateOutOfFuelState()
                            }
                        }

                        // Asks the provider to follow this race, which is what produces the
                        // leaderboard events handled above.
                        MfCasinoRacesProvider.instance.subscribeRace(it)
                    }
                }
            }
        }

        // A lobby widget with a non-empty style uses its own style object; every other case uses
        // "races-fragment".
        val styleObjectName = if (isLobbyWidget && StringUtils.isNonEmptyString(style)) {
            style
        } else {
            "races-fragment"
        }
        val widgetStyle = MfJson.asObject(
            StyleManager2.getInstance()
                .getStyle(styleObjectName)
        )
        StyleBinder.applyStyleObject(view, widgetStyle)
    }

    /**
     * Returns one of the three given values, checking rules in order: higher status ordinal first,
     * then earlier statusTime, then featured before unfeatured, then larger prize total. For
     * example, two races with the same status and time, where only the right one is featured, give
     * rightResult (1), so the right race sorts first.
     */
    private fun compareRaces(equalResult : Int, leftResult : Int, rightResult : Int, left: MfCasinoRace, right: MfCasinoRace) : Int {
        var result = equalResult
        // Uses equality rather than identity, so equal races return equalResult before any field
        // is compared.
        if (left != right) {
            if (left.status() == right.status()) {
                if (left.statusTime() == right.statusTime()) {
                    if (left.isFeaturedRace && right.isFeaturedRace) {
                        // When both races are featured, the larger total prize wins, and equal
                        // totals count as a tie.
                        if (left.prizeDetails.total == right.prizeDetails.total) {
                            result = equalResult
                        } else if (left.prizeDetails.total > right.prizeDetails.total) {
                            result = leftResult
                        } else {
                            result = rightResult
                        }
                    } else if (left.isFeaturedRace) {
                        result = leftResult
                    } else if (right.isFeaturedRace) {
                        result = rightResult
                    } else if (left.prizeDetails.total == right.prizeDetails.total) {
                        result = equalResult
                    } else if (left.prizeDetails.total > right.prizeDetails.total) {
                        result = leftResult
                    } else {
                        result = rightResult
                    }
                } else if (left.statusTime() < right.statusTime()) {
                    result = leftResult
                } else {
                    result = rightResult
                }
            } else if (left.status().ordinal > right.status().ordinal) {
                result = leftResult
            } else {
                result = rightResult
            }
        }

        return result
    }
}
