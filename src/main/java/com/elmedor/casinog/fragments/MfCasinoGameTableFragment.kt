/*
 * Runs a casino game page in a web view, with a nested container that trades JSON messages with
 * the page. newInstance stores the URL, launch arguments, orientation, forced-landscape flag and
 * tags in the fragment arguments. The fragment reuses a container from a shared static map keyed
 * by game name, or creates one, and covers the web view with a loading overlay until the page or a
 * timer reveals it. The container handles page navigations of the form msg=<json> under the secure
 * scheme and answers through a script call. Closing is a handshake: shouldClose returns true only
 * after the container sets canCloseScreen.
 */
package com.elmedor.casinog.fragments

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.elmedor.SessionTracker
import com.elmedor.AppHealthMetric
import com.elmedor.AnalyticsTracker
import com.elmedor.AppFlavorHelper
import com.elmedor.BaseUrlWebContainer
import com.elmedor.ErrorMessages
import com.elmedor.EventListener
import com.elmedor.FeatureFlags
import com.elmedor.GameLaunchManager
import com.elmedor.HealthReportData
import com.elmedor.HttpUtils
import com.elmedor.InterruptedGameManager
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.LicenseProfile
import com.elmedor.MfActionFactory
import com.elmedor.MainThreadRunner
import com.elmedor.MessageBoxHelper
import com.elmedor.MfLogger
import com.elmedor.NavigatorFacade
import com.elmedor.ArgumentKeys
import com.elmedor.PanicManager
import com.elmedor.SoftAssert
import com.elmedor.ProgressService
import com.elmedor.RequestCallback
import com.elmedor.ShowScreenAction
import com.elmedor.TableManager
import com.elmedor.casinog.App
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient
import com.elmedor.casinog.models.SPCasinoObject
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MfCashierServiceDelegate
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfGameLaunchArguments
import com.elmedor.appupdate.MfGameTableOverlayProxy
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MyGamesStore
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpbba.impl.components.BaseWebViewContainer
import com.elmedor.mpbba.impl.components.WebComponentVisualInterface
import com.elmedor.mpbba.impl.components.WebViewScreenUtils
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.BalanceInfo
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRTimeZone
import com.elmedor.mpsrv.PYRWebTokenType
import com.elmedor.mpsrv.StarsRewardInfo
import java.lang.ref.WeakReference
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Fragment side of a game table. It owns the web view reference, the loading overlay and two flags
 * that the container reads when the game closes.
 */
class MfCasinoGameTableFragment : MfBaseWebScreen(), MfGameTable, FragmentTagDelegate {

    /**
     * Set in attach. It is kept so the overlay logic can hide the web view while loading and show
     * it again later.
     */
    private var webView: WebView? = null

    /**
     * Created at most once per fragment instance in onCreateView, and only when the lobby service
     * supplies a loader URI. While it is non-null, later onCreateView calls skip the overlay setup
     * and send the game an orientation change instead.
     */
    private var loadingOverlay: MfGameTableOverlayProxy? = null
    /**
     * Saved in onSaveInstanceState and restored in onCreate, so a recreated fragment does not show
     * the overlay a second time.
     */
    private var loadingOverlayShown: Boolean = false

    /**
     * Becomes true 2850 ms after each onCreateView and is only ever set to true. Until then,
     * h2cCloseGame delays its closeGame message by 1550 ms.
     */
    private var readyToClose: Boolean = false
    /**
     * Set by the stars-reward event, or by a real-money balance drop seen in the container.
     * h2cCloseGame reads it to decide whether to ask the lobby service for its played-games
     * update.
     */
    private var starsRewardUpdated: Boolean = false

    /**
     * Touches the view only while the lifecycle is at least CREATED, so a delayed callback that
     * arrives after destruction leaves it alone.
     */
    private fun showWebView() {
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
            webView?.visibility = View.VISIBLE
        }
    }

    /**
     * Reads the flag that newInstance sets for portrait games on tablets. Missing arguments count
     * as false.
     */
    private fun isForcedLandscape(): Boolean {
        return arguments?.getBoolean(FORCED_LANDSCAPE_ARG_KEY, false) ?: false
    }

    /**
     * Null when no container is attached yet, or when the attached one is a different container
     * type.
     */
    private fun getGameContainer(): MfCasinoGameTableContainer? {
        return webViewContainer as? MfCasinoGameTableContainer
    }

    /**
     * Looks the game up in MfGameCache by the name in the launch arguments. When the game is
     * cached, it sends an analytics screen view whose casino context holds the game's type,
     * variant, owner, developer, last value and currency, tags, play-for-fun flag and info JSON.
     * Games the cache does not know report nothing.
     */
    private fun reportGameLaunch(gaiScreenName: String) {
        val game: CasinoGameInfo? =
            arguments?.getParcelable<MfGameLaunchArguments>(LAUNCH_ARGS_KEY)?.ttRName?.let {
                MfGameCache.getGameByName(it)
            }
        if (game != null) {
            val casinoObject = SPCasinoObject(
                game.getGameType().toInt(),
                game.getVariantId().toInt(),
                game.getOwner().name.orEmpty(),
                game.getDisplayDeveloper(),
                game.getLastValue(),
                game.getLastCurrency()?.code.orEmpty(),
                ArrayList(game.getOwner().tagNames),
                game.isPlayForFun(),
                game.getInfoJson()
            )
            // String.replace rewrites every occurrence. For example, sn.game-usd-slots becomes
            // sn.game-casino-usd-slots, and a game name that itself contains game- is rewritten
            // too.
            val screenName = gaiScreenName.replace("game-", "game-casino-")
            AnalyticsTracker.trackScreenView(screenName, AnalyticsTracker.buildCasinoGameContext(casinoObject))
        }
    }

    /**
     * Each call posts its own timer, so every view creation schedules another flip to true.
     */
    private fun scheduleReadyFlag() {
        App.sHandler.postDelayed({ readyToClose = true }, 2850L)
    }

    /**
     * With a positive delay, the overlay fades out after the delay and the web view is shown 1350
     * ms later, followed by GameLaunchManager.reportLaunchFailure(null). For example, a delay of
     * 3000 fades at 3000 ms and shows the view at 4350 ms. With zero or a negative delay, both
     * happen at once and nothing is reported. Weak references keep the posted callbacks from
     * holding the overlay and web view.
     */
    private fun scheduleWebViewReveal(delay: Long) {
        if (delay > 0) {
            val overlay = WeakReference(loadingOverlay)
            val wv = WeakReference(webView)
            App.sHandler.postDelayed({
                overlay.get()?.fadeOverlay(false)
                App.sHandler.postDelayed({
                    if (lifecycle.currentState.isAtLeast(Lifecycle.State.CREATED)) {
                        wv.get()?.visibility = View.VISIBLE
                    }
                    GameLaunchManager.reportLaunchFailure(null)
                }, 1350L)
            }, delay)
        } else {
            loadingOverlay?.fadeOverlay(false)
            showWebView()
        }
    }

    /**
     * After the base class connects the container, copies the launch arguments into the current
     * game container so that its message handlers can read them.
     */
    override fun connectAndLoadWebView() {
        super.connectAndLoadWebView()

        getGameContainer()?.run {
            gameLaunchArguments = arguments?.getParcelable(LAUNCH_ARGS_KEY)
        }
    }

    /**
     * For forced-landscape games, narrows the web view to the first value parsed from the
     * casino-game-forced-landscape-width style, or from 350dp when the style is missing. The view
     * is centred horizontally at full height. If parsing yields no values, the layout params are
     * left unchanged.
     */
    override fun attach(newWebView: WebView) {
        super.attach(newWebView)
        webView = newWebView

        if (isForcedLandscape()) {
            val size = StyleManager2.getInstance().getStyle("casino-game-forced-landscape-width")
            val sizes = StyleBinder.parseSpacing(MfJson.asStringOr(size, "350dp"))
            if (sizes.isNotEmpty()) {
                val params = FrameLayout.LayoutParams(sizes[0], FrameLayout.LayoutParams.MATCH_PARENT)
                params.gravity = Gravity.CENTER_HORIZONTAL
                webView?.layoutParams = params
            }
        }
    }

    /**
     * A logout event asks the game page for a forced close. A stars-reward update sets
     * starsRewardUpdated for the close path.
     */
    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            override fun onEventLogout() {
                val delegate = this
                with(MfLogger) { delegate.infoLogLz { "Mf - onEventLogout handler invoked..." } }
                getGameContainer()?.h2cCloseGame(true)
            }

            override fun onEventStarsRewardStatusUpdated(starsRewardInfo: StarsRewardInfo) {
                super.onEventStarsRewardStatusUpdated(starsRewardInfo)
                starsRewardUpdated = true
            }
        }
    }

    /**
     * Builds sn.game-<prefix>-<name> in lower case. The prefix is pff for play-for-fun games and
     * otherwise the game's currency code, falling back to Currency.PLAY when the game has none.
     * For example, a USD game named Big Spin gives sn.game-usd-big spin, spaces kept. Games
     * missing from the cache give sn.game-unknown.
     */
    override fun gaiScreenName(): String {
        val launcherArguments: MfGameLaunchArguments? = arguments?.getParcelable(LAUNCH_ARGS_KEY)
        val game = launcherArguments?.ttRName?.let { MfGameCache.getGameByName(it) }

        var screenName = "sn.game-unknown"
        if (game != null) {
            val currency: Currency = game.getCurrency() ?: Currency.PLAY
            val prefix = if (game.isPlayForFun()) "pff" else currency.code
            screenName = String.format("sn.game-%s-%s", StringUtils.nullToEmpty(prefix), launcherArguments?.name)
            screenName = screenName.lowercase(Locale.ROOT)
        }
        return screenName
    }

    /**
     * Returns the orientation that newInstance stored. LANDSCAPE is used only when the fragment
     * has no arguments at all.
     */
    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation {
        val args = arguments
        return if (args != null) {
            args.getSerializable(ORIENTATION_ARG_KEY) as FragmentDelegate.ScreenOrientation
        } else {
            FragmentDelegate.ScreenOrientation.LANDSCAPE
        }
    }

    /**
     * The table tag also serves as the fragment's unique tag, so each table maps to one fragment
     * tag.
     */
    override fun getTableTag(): String? {
        return arguments?.getString(TABLE_TAG_ARG_KEY)
    }

    override fun getUniqueCustomFragmentTag(): String? {
        return getTableTag()
    }

    /**
     * Containers are cached in the companion map by game name, so reopening the same game reuses
     * its container and loaded page. A new container gets the argument URL with its gp query
     * parameter replaced by the launch id (for example gp=42 for launch id 42), plus the table and
     * navigator tags. HashMap accepts a null key, so launches without a name share one entry.
     */
    override fun getWebViewContainer(): BaseWebViewContainer {
        val launchArguments: MfGameLaunchArguments? = arguments?.getParcelable(LAUNCH_ARGS_KEY)
        val gname: String? = launchArguments?.ttRName
        var result: BaseWebViewContainer? = containers[gname]
        if (result == null) {
            val gamePageId: Long? = launchArguments?.launchId
            val url = arguments?.getString(URL_ARG_KEY)
            val uri = if (url != null) HttpUtils.replaceQueryParameter(url, "gp", gamePageId.toString()) else null
            val newContainer = MfCasinoGameTableContainer(uri).also {
                it.mTableTag = arguments?.getString(TABLE_TAG_ARG_KEY)
                it.setNavigatorTag(arguments?.getString(NAVIGATOR_TAG_ARG_KEY))
            }
            result = newContainer
            containers[gname] = newContainer
        }
        return result
    }

    /**
     * Screen and analytics tracking run only on a fresh creation, so restoring from saved state
     * does not count as a second launch.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Defaults to false when there is no saved state.
        loadingOverlayShown = savedInstanceState?.getBoolean(SAVED_OVERLAY_STATE_KEY) ?: false
        if (savedInstanceState == null) {
            SessionTracker.trackScreen(gaiScreenName())
            reportGameLaunch(gaiScreenName())
        }
    }

    /**
     * Inflates the layout and connects a container if none is attached. On a pass with no overlay
     * yet, it seeds the balances and decides whether to show the loader; otherwise it only sends
     * an orientation change. It always schedules the ready flag before returning.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.casinoGameTable, container, false)
        webViewParent = rootView.findViewById(R.id.gameWebViewParent)

        if (webViewContainer == null) {
            connectAndLoadWebView()
        }

        if (loadingOverlay == null) {
            // Seeded before any balance event, so the first event's difference is measured from
            // the cashier's current balances.
            getGameContainer()?.realMoneyBalance = MfCashier.balanceEx.realMoneyBalance
            getGameContainer()?.playMoneyBalance = MfCashier.balanceEx.playMoneyBalance

            // SENSOR follows the current display, so it always matches. DEFAULT is treated like
            // PORTRAIT.
            val isLandscapeRequested = when (getScreenOrientation()) {
                FragmentDelegate.ScreenOrientation.PORTRAIT -> false
                FragmentDelegate.ScreenOrientation.LANDSCAPE -> true
                FragmentDelegate.ScreenOrientation.SENSOR -> DisplayUtils.isLandscape
                FragmentDelegate.ScreenOrientation.DEFAULT -> false
            }
            // Example: a LANDSCAPE game opened while the display is portrait gives false. The
            // overlay is skipped on this pass, and because loadingOverlay stays null, the next
            // onCreateView tries again.
            val orientationMatches: Boolean = DisplayUtils.isLandscape == isLandscapeRequested

            if (orientationMatches && !loadingOverlayShown) {
                val gameContainer: MfCasinoGameTableContainer? = getGameContainer()
                // A container that is already loaded, for example one reused from the map, needs
                // no loader.
                if (gameContainer == null || !gameContainer.isLoaded()) {
                    val game = getGameContainer()?.gameLaunchArguments?.game
                    // The lobby service supplies a timed loader message for the game. Without game
                    // JSON in the launch arguments, there is no overlay.
                    val infoMessage: MfLobbyService.TimedMessage? = if (game != null) {
                        MfLobbyService.getInstance().getLoaderForObject(game, !isLandscapeRequested,
                            getGameContainer()?.gameLaunchArguments?.ready ?: false)
                    } else {
                        null
                    }

                    val uri = infoMessage?.getUri()
                    if (uri != null && !uri.isBlank()) {
                        // Set before the overlay exists, so a later save records that the loader
                        // was already shown.
                        loadingOverlayShown = true
                        loadingOverlay = MfGameTableOverlayProxy(this.gaiScreenName(), uri, isLandscapeRequested)
                        loadingOverlay?.onCreateView(webViewParent, inflater, savedInstanceState)
                        loadingOverlay?.fadeOverlay(true)
                        // Hidden behind the overlay until the gameLoaded message, a reveal timer
                        // or onDestroyView makes it visible again.
                        webView?.visibility = View.INVISIBLE
                        // With the fallback flag off, no reveal timer is posted, and the reveal
                        // depends on the gameLoaded handler.
                        if (FeatureFlag.GAME_LOADED_FALLBACK.on()) {
                            if (FeatureFlag.GAME_LOADED.on()) {
                                val interval = MfLobbyServiceExt.gameLoadedFallbackInterval
                                scheduleWebViewReveal(interval)
                            } else {
                                // Converts the loader duration to milliseconds and caps it. For
                                // example, 2.5 gives 2500 ms, while 6 would give 6000 and is
                                // capped to 4500.
                                val delay = (infoMessage!!.getDuration() * 1000).toInt()
                                    .coerceAtMost(4500)
                                scheduleWebViewReveal(delay.toLong())
                            }
                        }
                    }
                }
            }
        } else {
            // Once an overlay exists for this fragment, later view creations only tell the running
            // game the current orientation.
            getGameContainer()?.h2cOrientationChange()
        }
        scheduleReadyFlag()
        return rootView
    }

    /**
     * Makes the web view visible and fades the overlay before the view is torn down, undoing what
     * onCreateView hid.
     */
    override fun onDestroyView() {
        webView?.run {
            if (visibility != View.VISIBLE) {
                visibility = View.VISIBLE
            }
        }
        loadingOverlay?.fadeOverlay(false)
        super.onDestroyView()
    }

    /**
     * Empties the shared container map, so the next launch of any game builds a fresh container.
     * The removed containers are not destroyed here.
     */
    override fun onLogout() {
        clearCache()
    }

    /**
     * Both supertypes provide this method; the MfGameTable implementation is chosen explicitly.
     */
    override fun onRootFragmentResumed() {
        super<MfGameTable>.onRootFragmentResumed()
    }

    /**
     * Writes the overlay flag before the base call, so it is part of the same saved bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(SAVED_OVERLAY_STATE_KEY, loadingOverlayShown)
        super.onSaveInstanceState(outState)
    }

    /**
     * Each stop asks the service for fresh balance and free-spin data.
     */
    override fun onStop() {
        super.onStop()
        MfRAMService.getInstance().requestBalanceAndFreeSpinsUpdate()
    }

    /**
     * Goes through getWebViewContainer, so it may create and cache a container if none exists for
     * this game.
     */
    fun reloadWebContent() {
        getWebViewContainer().loadUrl()
    }

    override fun setNavColor(parent: View, activity: FragmentActivity) {
        // Not implemented
    }

    /**
     * Stores the URL in the arguments, so a later loadUrl on a new container reads it. It then
     * hands the URL to the current container, whose setUrl rewrites gp.
     */
    fun setUri(uri: String) {
        arguments?.putString(URL_ARG_KEY, StringUtils.nullToEmpty(uri))
        getWebViewContainer().setUrl(uri)
    }

    /**
     * Close handshake with the page. Before the game is loaded, the first call starts a 2500 ms
     * watcher that marks it loaded. Once loaded, each call that cannot close yet sends one close
     * request to the page, and the semaphore lets at most one request through per 250 ms. Returns
     * canCloseScreen, or true when there is no container.
     */
    override fun shouldClose(): Boolean {
        val container: MfCasinoGameTableContainer? = getGameContainer()
        if (container != null) {
            if (!container.gameLoaded) {
                if (!container.gameLoadedWatcherLaunched) {
                    container.gameLoadedWatcherLaunched = true
                    App.sHandler.postDelayed({ container.gameLoaded = true }, 2500)
                }
            } else if (!container.canCloseScreen) {
                // Example: a first press raises 0 to 1 and sends a request. A second press within
                // 250 ms sees 1, goes to 2 and straight back to 1, sending nothing. The timer then
                // restores 0.
                if (container.c2hGameCloseSemaphore++ == 0) {
                    // Each request counts toward the three that onUGCEventGameClose needs before
                    // it forces the close.
                    container.onUGCEventGameClose(false)
                    App.sHandler.postDelayed({ container.c2hGameCloseSemaphore-- }, 250)
                } else {
                    container.c2hGameCloseSemaphore--
                }
            }
            return container.canCloseScreen
        } else {
            return true
        }
    }

    /**
     * Lets the base screen fade the overlay in or out. The web view's visibility is not changed
     * here.
     */
    override fun showLoadingViewVisible(visible: Boolean) {
        with(MfLogger) { this@MfCasinoGameTableFragment.debugLogLz { "showLoadingViewVisible - $visible" } }
        loadingOverlay?.fadeOverlay(visible)
    }

    override fun tableBackPressed(): Boolean {
        return onBackPressed()
    }

    override fun tableCloseGame(silent: Boolean) {
        // Delegates to the container. Without a container, nothing is sent.
        getGameContainer()?.h2cCloseGame(silent)
    }

    override fun tableVisibilityChanged(visible: Boolean) {
        // Not implemented
    }

    companion object {

        private val withMemStressTest = false

        /**
         * Shared across all fragment instances and keyed by game name. Entries leave through
         * clearCache, or through onUGCEventGameClose when the launch arguments carry a name.
         */
        val containers = HashMap<String?, MfCasinoGameTableContainer>()

        /**
         * Evaluated once when the companion is initialised. It uses the configured
         * game_launch_scheme, or MfBuildConfig.SCHEME when none is set. processURL treats only
         * URLs that start with it, ignoring case, as page messages.
         */
        @JvmField
        val secureScheme: String = MfJson.asStringOr(MfLobbyServiceExt.getConfigValue("cfg", "game_launch_scheme"),
            MfBuildConfig.SCHEME)

        private val TAG: String? = MfCasinoGameTableFragment::class.java.simpleName

        /**
         * Each argument key comes from ArgumentKeys.randomId when the companion loads and is
         * shared by every instance in the process.
         */
        private val URL_ARG_KEY = ArgumentKeys.randomId()

        private val LAUNCH_ARGS_KEY = ArgumentKeys.randomId()

        private val ORIENTATION_ARG_KEY = ArgumentKeys.randomId()

        private val FORCED_LANDSCAPE_ARG_KEY = ArgumentKeys.randomId()

        private val TABLE_TAG_ARG_KEY = ArgumentKeys.randomId()

        private val SAVED_OVERLAY_STATE_KEY = ArgumentKeys.randomId()

        private val NAVIGATOR_TAG_ARG_KEY = ArgumentKeys.randomId()

        /**
         * Copies the u, token and signature cookie values into the message as wbid, sbtk and sbsg.
         * Missing values pass through nullToEmpty.
         */
        private fun addAuthCookies(args: JsonObject, cookies: JsonObject) {
            args.addProperty("wbid", StringUtils.nullToEmpty(MfJson.getStringByPath(cookies, "u")))
            args.addProperty("sbtk", StringUtils.nullToEmpty(MfJson.getStringByPath(cookies, "token")))
            args.addProperty("sbsg", StringUtils.nullToEmpty(MfJson.getStringByPath(cookies, "signature")))
        }

        fun clearCache() {
            containers.clear()
        }

        /**
         * Uses the game's own orientation from AppFlavorHelper. On tablets, anything other than
         * LANDSCAPE becomes SENSOR under RESPONSIVE_TABLET_ORIENTATION and LANDSCAPE otherwise,
         * and PORTRAIT games are also marked forced-landscape so attach narrows them. Example: a
         * PORTRAIT game on a tablet with the flag off gets LANDSCAPE and forceLandscape true,
         * while a SENSOR game gets forceLandscape false. Games the cache does not know get
         * LANDSCAPE.
         */
        fun newInstance(
            url: String?,
            launcherArguments: MfGameLaunchArguments?,
            tableTag: String,
            navigatorTag: String?
        ): MfCasinoGameTableFragment {
            var intendedOrientation: FragmentDelegate.ScreenOrientation?
            var forceLandscape = false
            val game = launcherArguments?.ttRName?.let { MfGameCache.getGameByName(it) }
            if (game != null) {
                intendedOrientation = AppFlavorHelper.getScreenOrientation(game)
                if ((intendedOrientation != FragmentDelegate.ScreenOrientation.LANDSCAPE) && DisplayUtils.isTablet) {
                    forceLandscape = intendedOrientation == FragmentDelegate.ScreenOrientation.PORTRAIT
                    intendedOrientation = if (FeatureFlag.RESPONSIVE_TABLET_ORIENTATION.on()) {
                        FragmentDelegate.ScreenOrientation.SENSOR
                    } else {
                        FragmentDelegate.ScreenOrientation.LANDSCAPE
                    }
                }
            } else {
                intendedOrientation = FragmentDelegate.ScreenOrientation.LANDSCAPE
            }

            val result = MfCasinoGameTableFragment()
            // The initial capacity of 6 matches the six entries put below.
            val args = Bundle(6)
            args.putString(URL_ARG_KEY, StringUtils.nullToEmpty(url))
            args.putString(TABLE_TAG_ARG_KEY, tableTag)
            args.putParcelable(LAUNCH_ARGS_KEY, launcherArguments)
            args.putSerializable(ORIENTATION_ARG_KEY, intendedOrientation)
            args.putBoolean(FORCED_LANDSCAPE_ARG_KEY, forceLandscape)
            args.putString(NAVIGATOR_TAG_ARG_KEY, navigatorTag)

            result.arguments = args
            return result
        }
    }

    /**
     * Web container for one game page, kept in the companion map across fragment instances. It
     * holds balances, close counters and pending free-spin data, so these outlive any single
     * fragment view.
     */
    class MfCasinoGameTableContainer(url: String?) : BaseUrlWebContainer(url) {

        /**
         * Assigned by the fragment in connectAndLoadWebView. Handlers resolve the game from its
         * name through MfGameCache on each use.
         */
        var gameLaunchArguments: MfGameLaunchArguments? = null

        /**
         * Counts non-immediate close requests; the third one forces the close.
         */
        private var ugcCloseCount: Int = 0
        /**
         * Read by the fragment's shouldClose. Once it is true and the launch arguments carry a
         * name, the container has also been removed from the map and destroyed.
         */
        var canCloseScreen: Boolean = false
        /**
         * Guard counter for requestXcToken. A request starts only when the previous value was
         * zero, and the counter drops back when the request finishes or schedules its retry.
         */
        private var xcTokenRequests: Int = 0
        /**
         * Set by gameContainerReady, or by the 2500 ms watcher that shouldClose starts.
         */
        var gameLoaded: Boolean = false
        var gameLoadedWatcherLaunched: Boolean = false
        private var cashierDelegate: MfCashierServiceDelegate? = null
        /**
         * Last known balances, seeded from the cashier in onCreateView and replaced on each
         * balance event. Old minus new gives the amount spent since the last update.
         */
        var realMoneyBalance: Long = 0
        var playMoneyBalance: Long = 0

        /**
         * Latches after the first error message, so later errors are ignored.
         */
        private var errorReported: Boolean = false
        /**
         * Free-spin id from the last findTableToPlay. It is sent once in the next launchGame
         * message and then cleared.
         */
        private var pendingFsbId: String? = null
        /**
         * Set only while FREE_SPINS_CLOSE_HANDLER is on. A matching gameClosed message consumes it
         * and then requires a free-spin relaunch.
         */
        private var pendingFindTablePayload: JsonObject? = null

        /**
         * The request message and launch response from a successful findTableAndLaunch.
         * launchFsbGameFromPayload consumes both and clears them.
         */
        private var fsbPayload: JsonObject? = null
        private var fsbResponse: JsonObject? = null

        var mTableTag: String? = null
        var c2hGameCloseSemaphore: Int = 0
        /**
         * Ensures ProgressService.markGameLoaded runs at most once per container.
         */
        private var gameLoadedReported: Boolean = false

        override fun allowRecycling(): Boolean {
            return false
        }

        /**
         * Creates the cashier delegate once, on the first connect. Each balance event subtracts
         * the new balance from the stored one; for example, stored 1000 and new 900 give a gain of
         * 100. For cached real-money games, a positive gain posts a delayed spin event, flags the
         * fragment's stars reward and records RealMoneySpins. In play-for-fun games, a positive
         * gain only records PlayMoneySpins.
         */
        override fun connectScreen(screen: WebComponentVisualInterface) {
            if (cashierDelegate == null) {
                cashierDelegate = object : MfCashierServiceDelegate() {
                    override fun onEventBalanceUpdated(balance: BalanceInfo) {
                        if (!isPFF()) {
                            val gain = realMoneyBalance - balance.realMoneyBalance
                            realMoneyBalance = balance.realMoneyBalance
                            val game = gameLaunchArguments?.ttRName?.let { MfGameCache.getGameByName(it) }
                            if (game != null) {
                                if (gain > 0) {
                                    val instance = MfLobbyService.getInstance()
                                    instance.postSpinEventDelayed(game, gain)
                                    this@MfCasinoGameTableContainer.getGameFragment()?.run {
                                        this.starsRewardUpdated = true
                                    }
                                    this@MfCasinoGameTableContainer.reportHealth(game, AppHealthMetric.RealMoneySpins)
                                }

                                // Runs on every real-money balance update for a cached game,
                                // including ones where the balance rose.
                                MyGamesStore.moveGameToFront(game)
                            }
                        } else {
                            val gain = playMoneyBalance - balance.playMoneyBalance
                            playMoneyBalance = balance.playMoneyBalance
                            val game = gameLaunchArguments?.ttRName?.let { MfGameCache.getGameByName(it) }
                            if (game != null) {
                                if (gain > 0) {
                                    this@MfCasinoGameTableContainer.reportHealth(game, AppHealthMetric.PlayMoneySpins)
                                }
                            }
                        }
                    }
                }
            }
            SoftAssert.checkAllNotNull(cashierDelegate)
            super.connectScreen(screen)
        }

        /**
         * Stops balance events before the base class tears the container down.
         */
        override fun destroyContainer() {
            cashierDelegate?.destroy()
            super.destroyContainer()
        }

        /**
         * With no web view, a command cannot reach the page, so the container is closed
         * immediately instead of running the command.
         */
        override fun executeCommand(cmd: String) {
            if (webView == null) {
                onUGCEventGameClose(true)
                return
            }
            super.executeCommand(cmd)
        }

        /**
         * Sends closeGame with the isForceClose flag. If no fragment is attached, or its ready
         * flag is not set yet (under 2850 ms since its view was created), the message goes out
         * 1550 ms later. Afterwards, real-money games with a stars-reward update ask the lobby
         * service for its update, once per call.
         */
        fun h2cCloseGame(forced: Boolean) {
            val msg = JsonObject()
            msg.addProperty("msgId", "closeGame")
            msg.add("isForceClose", JsonPrimitive(forced))

            if (getGameFragment()?.readyToClose == true) {
                postToGame(msg)
            } else {
                App.sHandler.postDelayed({ postToGame(msg) }, 1550L)
            }

            val starsRewardUpdated = getGameFragment()?.starsRewardUpdated ?: false
            if (starsRewardUpdated && !isPFF()) {
                MfLobbyService.getInstance().postBecauseYouPlayedUpdated()
            }
        }

        /**
         * Sent after gameContainerReady, and from onCreateView when an overlay already exists.
         */
        fun h2cOrientationChange() {
            val msg = JsonObject()
            msg.addProperty("msgId", "changeOrientation")
            // Sends "landscape" while the device is in landscape and "portrait" otherwise.
            msg.addProperty("orientation", if (DisplayUtils.isLandscape) "landscape" else "portrait")
            postToGame(msg)
        }

        override fun ignoreErrorOnLoaded(): Boolean {
            return true
        }

        /**
         * False when there are no launch arguments or the game is not cached, so such games take
         * the real-money branches.
         */
        fun isPFF(): Boolean {
            if (gameLaunchArguments != null) {
                val game = gameLaunchArguments!!.ttRName?.let { MfGameCache.getGameByName(it) }
                if (game != null) {
                    return game.isPlayForFun()
                }
            }
            return false
        }

        /**
         * Builds the base URL from the fragment's URL argument, with gp set to the launch id, and
         * only when none was set before.
         */
        override fun loadUrl() {
            if (baseUrl == null) {
                val url = fragment?.arguments?.getString(URL_ARG_KEY)
                if (url != null) {
                    baseUrl = addGamePageId(url)
                }
            }
            super.loadUrl()
        }

        /**
         * An immediate call allows closing at once. Otherwise each call sends closeGame to the
         * page, and the third call forces it: calls one and two send false, call three sends true
         * and allows closing. Once closing is allowed and the game has a name, the container
         * removes itself from the map, destroys itself and asks TableManager to close the table.
         */
        fun onUGCEventGameClose(immediate: Boolean) {
            if (immediate) {
                canCloseScreen = true
            } else {
                ugcCloseCount++
                val shouldClose = ugcCloseCount >= 3
                h2cCloseGame(shouldClose)
                if (shouldClose) {
                    canCloseScreen = true
                }
            }

            if (canCloseScreen) {
                gameLaunchArguments?.ttRName?.let {
                    containers.remove(it)
                    destroyContainer()
                    TableManager.closeTableOrGame(2, it)
                }
            }
        }

        /**
         * Ignores about:blank. Deep-link handling gets the first try; when it declines, only URIs
         * whose scheme differs from the build scheme are opened externally.
         */
        fun onUGCEventOpenUrl(msg: JsonObject) {
            val url = MfJson.getStringByPath(msg, "url")
            val uri = UrlUtils.safeParseUri("MfCasinoGameTableFragment", url)

            if (with(UrlUtils) { uri.isNotAboutBlank() }) {
                if (!MfDeepLinking.handleDeeplink(uri, webComponentVisualInterface?.getFragment())) {
                    if (isExternalUri(uri)) {
                        MfDeepLinking.openExternalUrl(url)
                    }
                }
            }
        }

        /**
         * Intercepts navigations of the form <secureScheme>…/msg=<json>. The JSON is parsed,
         * dispatched on msgId, and the navigation is consumed. Any other URL, including a msg=
         * path under another scheme, goes to the base class.
         */
        override fun processURL(data: WebViewScreenUtils.UriDetails): Boolean {
            // The leading slash lets the prefix test below match /msg=.
            var path = "/" + data.path
            if (!SoftAssert.checkNotNull(path)) path = ""

            val hasMsgPrefix = path.startsWith("/msg=")
            // Drops the five characters of /msg=. For example, /msg={"msgId":"getSettings"} leaves
            // just the JSON text.
            if (hasMsgPrefix) path = path.substring(5)

            val isSecure = hasMsgPrefix && SoftAssert.checkAllNotNull(data.uri) &&
                    data.uri.toString().regionMatches(0, secureScheme, 0, secureScheme.length, ignoreCase = true)

            if (isSecure) {
                val msg: JsonObject = MfJson.parseObject(path)
                val msgId = StringUtils.nullToEmpty(MfJson.getStringByPath(msg, "msgId"))
                // Falls back to the current launch id when the message carries no gamePageId, so
                // such a gameClosed matches. It is null when there are no launch arguments.
                val gamePageId = gameLaunchArguments?.let { MfJson.getLongByPath(msg, "gamePageId", it.launchId) }
                when (msgId) {
                    "findTableToPlay" -> {
                        // With FREE_SPINS_CLOSE_HANDLER on, the page is asked to close once the
                        // launch request succeeds, and the relaunch waits for its gameClosed
                        // message. With the flag off, the relaunch runs from the request callback.
                        if (FeatureFlag.FREE_SPINS_CLOSE_HANDLER.on()) {
                            pendingFindTablePayload = msg
                            findTableAndLaunch(msg, object : RequestCallback {
                                override fun callback(completionObject: Any?, responseObject: Any?, serviceError: Error?) {
                                    this@MfCasinoGameTableContainer.h2cCloseGame(false)
                                }
                            })
                        } else {
                            findTableAndLaunch(msg, object : RequestCallback {
                                override fun callback(completionObject: Any?, responseObject: Any?, serviceError: Error?) {
                                    SoftAssert.requireCondition(launchFsbGameFromPayload())
                                }
                            })
                        }
                    }

                    "gameClosed" -> {
                        // Close messages for other launch ids are ignored.
                        if (gameLaunchArguments?.launchId == gamePageId) {
                            val findTablePayload = pendingFindTablePayload
                            pendingFindTablePayload = null
                            // A pending findTableToPlay means a free-spin relaunch must follow.
                            // Otherwise the screen closes at once, unless a stored free-spin
                            // response is launched instead.
                            if (findTablePayload != null) {
                                SoftAssert.requireCondition(launchFsbGameFromPayload())
                            } else if (!launchFsbGameFromPayload()) {
                                onUGCEventGameClose(true)
                            }
                        }
                    }

                    "gameContainerReady" -> {
                        // Marks the game loaded for shouldClose, then sends settings, timing info,
                        // focus, the launch message and orientation, in that order.
                        gameLoaded = true
                        sendUpdateSettings()
                        sendSettingsInfo()
                        sendFocus()
                        sendLaunchGame()
                        h2cOrientationChange()
                    }
                    "gameLoaded" -> {
                        // With GAME_LOADED on, the page's own signal stops the loader and reveals
                        // the web view, whether or not a fallback timer is still pending.
                        if (FeatureFlag.GAME_LOADED.on()) {
                            getGameFragment()?.run {
                                this.loadingOverlay?.pausePlayback()
                                this.loadingOverlay?.fadeOverlay(false)
                                this.showWebView()
                            }
                        }
                        // The once-only check and mark both run on the main thread.
                        MainThreadRunner.runOnMainThread {
                            if (!gameLoadedReported) {
                                gameLoadedReported = true
                                ProgressService.markGameLoaded()
                            }
                        }
                    }
                    "getSettings" -> sendSettingsInfo()
                    "getXcToken"  -> requestXcToken()
                    "sendNotification" -> handleSendNotification(msg)
                    "openCashier" -> openDeposit()
                    "openURL"     -> onUGCEventOpenUrl(msg)
                    "openBonusManager"   -> handleOpenBonusManager(msg)
                    "openIceManager"     -> openIceManager()
                    "openAccountHistory" -> openPlayingHistory()

                    "error" -> handleError(msg)

                    else -> { /* Do nothing */ }
                }
            }
            return if (isSecure) true else super.processURL(data)
        }

        override fun setStateAfterActivityDestroyed(state: BaseWebViewContainer.State) {
            // Not implemented
        }

        override fun setUrl(url: String?) {
            super.setUrl(if (url != null) addGamePageId(url) else null)
        }

        /**
         * Example: with launch id 42, the URL's gp query parameter is replaced by 42.
         */
        private fun addGamePageId(muUrl: String): String {
            return HttpUtils.replaceQueryParameter(muUrl, "gp", gameLaunchArguments?.launchId.toString())
        }

        /**
         * Builds launch parameters from the cookies and tableTypeId, adds fsbId and an optional
         * launchKey, and remembers fsbId for the next launchGame message. Missing ids default to
         * 0. Only a response without error that is a JsonObject is stored, together with the
         * original message, and reported to completion; otherwise nothing is stored and completion
         * is not called.
         */
        private fun findTableAndLaunch(msg: JsonObject, completion: RequestCallback) {
            if (SoftAssert.checkAllNotNull(msg)) {
                val fsbId = MfJson.getLongByPath(msg, "fsbId", 0)
                val ttId = MfJson.getLongByPath(msg, "tableTypeId", 0)
                val launchKey = MfJson.getStringByPath(msg, "launchKey")

                val params = GameLaunchManager.buildLaunchParams(gameLaunchArguments?.cookies, ttId, "ttId")
                params["fsbId"] = fsbId.toString()

                if (StringUtils.isNonEmptyString(launchKey)) {
                    params["launchKey"] = launchKey
                }
                pendingFsbId = fsbId.toString()
                GameLaunchManager.requestGameLaunch(params, object: RequestCallback {
                    override fun callback(completionObject: Any?, responseObject: Any?, serviceError: Error?) {
                        if ((serviceError == null) and (responseObject is JsonObject)) {
                            fsbResponse = responseObject as JsonObject
                            fsbPayload = msg

                            completion.callback(null, null, null)

                            if (!FeatureFlag.FREE_SPINS_CLOSE_HANDLER.on()) {
                                launchFsbGameFromPayload()
                            }
                        }
                    }
                })

            }
        }

        /**
         * Needs both a stored request and a stored response. It takes the first data entry, finds
         * game names for its gType and vType, and switches the launch arguments to that game when
         * cached. It then advances the launch id, force-closes the current game and relaunches
         * through InterruptedGameManager. Returns true whenever both values were present, and
         * clears them in every case, so a repeat call returns false.
         */
        private fun launchFsbGameFromPayload(): Boolean {
            var launched = false
            if (fsbPayload != null && fsbResponse != null) {
                val arguments = gameLaunchArguments
                if (arguments != null) {
                    val data = MfJson.getArrayByPath(fsbResponse, "data")
                    if (data!!.size() > 0) {
                        val item = MfJson.asObject(data.get(0))
                        val gaNames = MfGameCache.getGameNames(MfJson.asLong(item.get("gType"), 0), MfJson.asLong(item.get("vType"), 0))
                        arguments.gameOpenPayload = fsbResponse

                        if (gaNames.isNotEmpty()) {
                            // Only the first name the cache returns is used.
                            val gameInfo: CasinoGameInfo? = gaNames.iterator().next().let { MfGameCache.getGameByName(it as String) }
                            if (gameInfo != null) {
                                arguments.game = gameInfo.getGameJson()
                                arguments.name = gameInfo.getOwner().name.orEmpty()
                            }
                        }

                        arguments.nextLaunchId()
                        h2cCloseGame(true)

                        // Launch free spins game
                        InterruptedGameManager.getInstance().launchWithRoll(arguments, "", object: RequestCallback {
                            override fun callback(completionObject: Any?, responseObject: Any?, serviceError: Error?) {
                                val completion = arguments.completionFn
                                SoftAssert.checkCondition(completion != null, "Game launch callback is null!")
                                if (serviceError == null && completion != null) {
                                    completion.callback(completionObject, responseObject, null)
                                } else {
                                    // A failed relaunch, or a missing completion callback,
                                    // force-closes the game.
                                    h2cCloseGame(true)
                                }
                            }
                        })
                    }
                }
                launched = true
            }
            fsbPayload = null
            fsbResponse = null

            return launched
        }

        /**
         * Tells the page it has focus. It is sent only as part of the gameContainerReady sequence.
         */
        private fun sendFocus() {
            val msg = JsonObject()
            msg.addProperty("msgId", "setFocus")
            msg.add("isOnFocus", JsonPrimitive(true))
            postToGame(msg)
        }

        /**
         * Builds launchGame from the launch arguments and their payload entry: ids, token, table
         * data, brand, currency and cookie-based auth fields. A pending free-spin id from
         * findTableToPlay takes precedence over the payload's fsbId and is cleared after use.
         * Nothing is sent without launch arguments.
         */
        private fun sendLaunchGame() {
            val launcherArguments = gameLaunchArguments
            if (launcherArguments != null) {
                val payload = launcherArguments.payloadEntry
                val currency = MfRAMService.getInstance().currencyFrom(MfJson.getStringByPath(payload, "cur"))

                val msg = JsonObject()
                if (StringUtils.isNonEmptyString(pendingFsbId)) {
                    msg.addProperty("fsbId", pendingFsbId)
                    pendingFsbId = null
                } else {
                    val fsbId = MfJson.getLongByPath(payload, "fsbId", 0L)
                    msg.addProperty("fsbId", fsbId.toString())
                }

                msg.addProperty("msgId", "launchGame")
                msg.addProperty("openningMode", launcherArguments.statusCode.toString())
                msg.addProperty("userId", StringUtils.nullToEmpty(MfJson.getStringByPath(launcherArguments.cookies, "u")))
                msg.addProperty("token", StringUtils.nullToEmpty(MfJson.getStringByPath(payload, "xtk")))
                msg.add("hostId", JsonPrimitive(AppFlavorHelper.getFlavor()))
                msg.addProperty("tableId", TableManager.tableIdOf(payload))
                msg.add("siteId", JsonPrimitive(LicenseProfile.current.getBrandId()))
                msg.addProperty("tableName", launcherArguments.name)
                msg.addProperty("requestSeat", "-1")
                msg.addProperty("key", "0")
                msg.addProperty("tableTypeId", MfJson.getLongByPath(payload, "ttId", 0L).toString())
                // A missing ttId defaults to 0 and a missing maxS defaults to 1.
                msg.addProperty("maxSeats", MfJson.getLongByPath(payload, "maxS", 1L).toString())

                // VS replaces the flavor brand name while Vegas branding is active.
                if (MfRAMService.getInstance().withVegasBrandingActive()) {
                    msg.addProperty("brand", "VS")
                } else {
                    msg.addProperty("brand", BuildFlavor.getBrandName())
                }
                if (payload != null) {
                    // playType and vendorId are added only when the payload exists.
                    msg.add("playType", JsonPrimitive(GameLaunchManager.getPlayerType(payload)))
                    msg.addProperty("vendorId", GameLaunchManager.getVariantId(payload).toString())
                }
                // The same currency value is sent under both currency and cur.
                msg.addProperty("currency", currency)
                msg.addProperty("cur", currency)
                msg.add("technologies", JsonPrimitive(2))

                val cookies = launcherArguments.cookies
                if (cookies != null) {
                    addAuthCookies(msg, cookies)
                }

                msg.addProperty("sInst", MfJson.getStringByPath(payload, "sInst"))
                msg.addProperty("sAddr", MfJson.getStringByPath(payload, "sAddr"))

                val launchDataStr = msg
                with(MfLogger) {
                    this@MfCasinoGameTableContainer.infoLogLz(LogModule.UGC) { "Mf - UGC - h2c_startContainer : $launchDataStr" }
                }
                postToGame(msg)
            }
        }

        /**
         * Sends the time zone, using the license profile's zone when the user setting is
         * PYRTZ_Default. It also sends server time and time since session start, both converted
         * from seconds to milliseconds. Example: server time 1000 s and session start 400 s give
         * 1000000 and 600000.
         */
        private fun sendSettingsInfo() {
            var timeZone = MfRAMService.getInstance().getSettings().timeZone
            if (PYRTimeZone.PYRTZ_Default == timeZone) {
                timeZone = LicenseProfile.current.getTimeZone()
            }

            val nowInSeconds = Configuration.getServerTime()
            val elapsedSinceLogin = nowInSeconds - Authentication.getSessionStartTime()

            val timeZoneStr = timeZone.swigValue().toString()

            val jsonMsg = JsonObject()
            jsonMsg.addProperty("msgId", "settingsInfo")

            val settings = JsonObject()

            val tzInfo = JsonObject()
            tzInfo.addProperty("name", "PS/TimeZone")
            tzInfo.addProperty("category", "0")
            tzInfo.addProperty("value", timeZoneStr)

            val serverTime = JsonObject()
            serverTime.addProperty("name", "PS/ServerTime")
            serverTime.addProperty("category", "1")
            serverTime.addProperty("value", TimeUnit.SECONDS.toMillis(nowInSeconds.toLong()).toString())

            val elapsedTime = JsonObject()
            elapsedTime.addProperty("name", "PS/ElapseSinceLogin")
            elapsedTime.addProperty("category", "1")
            elapsedTime.addProperty("value", TimeUnit.SECONDS.toMillis(elapsedSinceLogin.toLong()).toString())

            settings.add("timeZone", tzInfo)
            settings.add("serverTime", serverTime)
            settings.add("elapseSinceLogin", elapsedTime)
            jsonMsg.add("settings", settings)

            postToGame(jsonMsg)
        }

        private fun sendUpdateSettings() {
            val prefs = MfPreferences.getInstance()
            // One preference drives sound, voice and alerts alike; animation speed is always
            // NORMAL.
            val soundsOn = prefs.getBoolean("mfprefs_sounds_on")
            val msg = JsonObject()
            msg.addProperty("msgId", "updateSettings")
            msg.addProperty("soundEnabled", soundsOn)
            msg.addProperty("voiceEnabled", soundsOn)
            msg.addProperty("alertEnabled", soundsOn)
            msg.addProperty("animationSpeed", "NORMAL")
            postToGame(msg)
        }

        /**
         * Records a count of 1 for the metric, tagged with the game's owner name, type, family and
         * provider. Missing names become empty strings.
         */
        private fun reportHealth(gameVariant: CasinoGameInfo, kind: AppHealthMetric) {
            val healthData = HealthReportData(
                gameVariant.getOwner().name ?: "",
                gameVariant.getGameType(),
                gameVariant.familyId,
                gameVariant.providerId,
                gameVariant.providerName ?: ""
            )
            MfAppHealthClient.withClient { client -> client.recordWithInfo(kind, 1L, healthData) }
        }

        /**
         * Null when no fragment is attached or it is another type; callers then skip their
         * fragment updates.
         */
        private fun getGameFragment(): MfCasinoGameTableFragment? {
            return fragment as? MfCasinoGameTableFragment
        }

        /**
         * Only one request runs at a time: the counter is raised on entry, and a nonzero previous
         * value just undoes the raise. On success, the second element of the data array is sent as
         * updateXcToken with the auth cookies. On an error, missing cookies or an empty token, it
         * retries after 1000 ms while a web view exists.
         */
        private fun requestXcToken() {
            if (xcTokenRequests++ == 0) {
                with(MfLogger) {
                    this@MfCasinoGameTableContainer.infoLogLz(LogModule.UGC) { "Mf - UGC - h2c_sendXCToken, requesting..." }
                }
                MfRAMService.getInstance().updateInterruptedGames(object : RequestCallback {
                    override fun callback(completionObject: Any?, games: Any?, error: Error?) {
                        val cookies = MfRAMService.getInstance().getCookiesCache(PYRWebTokenType.PYRT_RationalWebServices)
                        var xcToken = ""

                        if (cookies != null && error == null) {
                            val data = MfJson.getArrayByPath(games as JsonElement?, "data")
                            xcToken = StringUtils.nullToEmpty(if (data!!.size() > 1) MfJson.asString(data.get(1)) else null)
                            if (xcToken.isNotEmpty()) {
                                val msg = JsonObject()
                                msg.addProperty("msgId", "updateXcToken")
                                msg.add("host", JsonPrimitive(AppFlavorHelper.getFlavor()))
                                msg.addProperty("userId", StringUtils.nullToEmpty(MfJson.getStringByPath(cookies, "u")))
                                msg.addProperty("token", xcToken)

                                with(MfLogger) {
                                    msg.infoLogLz(LogModule.UGC) { "MF - UGC - h2c_sendXCToken submitting: $msg" }
                                }

                                addAuthCookies(msg, cookies)
                                postToGame(msg)
                                --xcTokenRequests
                                return
                            }
                        }

                        App.sHandler.postDelayed({
                            --xcTokenRequests
                            if (webView != null) {
                                requestXcToken()
                            }
                        }, 1000L)
                    }
                })
            } else {
                --xcTokenRequests
            }
        }

        /**
         * Shows the message and passes a handler that force-closes the game.
         */
        private fun showErrorAndClose(message: String) {
            MessageBoxHelper.showMessageBox(
                message,
                null,
                true,
                { h2cCloseGame(true) }
            )
        }

        /**
         * Sends the JSON text to the page by running lb2gmPostMsg with the text in single quotes.
         */
        private fun postToGame(msg: JsonObject) {
            val raw = MfJson.toJsonText(msg)
            executeCommand("lb2gmPostMsg('$raw')")
        }

        private fun openDeposit() {
            // Opens the deposit screen only for a logged-in user; otherwise the request is
            // dropped. The two handlers below follow the same rule.
            if (MfRAMService.getInstance().isLoggedIn()) {
                MfDeepLinking.showScreen("sn.deposit")
            }
        }

        private fun openIceManager() {
            if (MfRAMService.getInstance().isLoggedIn()) {
                MfDeepLinking.showScreen("sn.ice")
            }
        }

        private fun openPlayingHistory() {
            if (MfRAMService.getInstance().isLoggedIn()) {
                MfDeepLinking.showScreen("sn.playing.history")
            }
        }

        /**
         * rollType 0 opens sn.instant.bonus and 1 opens sn.instant.spins, passing rollId (default
         * 0) under the session id key. Other types are logged and ignored, as are all requests
         * while logged out.
         */
        private fun handleOpenBonusManager(msg: JsonObject) {
            if (MfRAMService.getInstance().isLoggedIn()) {
                val rollType = MfJson.getIntByPath(msg, "rollType", -1)
                val screenName = when (rollType) {
                    0 -> "sn.instant.bonus"
                    1 -> "sn.instant.spins"
                    else -> {
                        with(MfLogger) {
                            this@MfCasinoGameTableContainer.failLogLz(LogModule.UGC) { "Mf - UGC - onUGCEvent_openBonusManager, invalid rollType: $rollType" }
                        }
                        null
                    }
                }

                if (screenName != null) {
                    val rollId = MfJson.getIntByPath(msg, "rollId", 0).toLong()
                    val extras = JsonObject()
                    extras.addProperty(MfActionFactory.sessionId, rollId)
                    MfDeepLinking.showScreen(screenName, extras)
                }
            }
        }

        /**
         * Maps notificationType to a screen action. Type 2 opens a live-person screen (the auth
         * variant when logged in), the help centre or the FAQ, depending on flags, as a modal on
         * phones and a dialog elsewhere. Type 17 opens sn.instant.mgtickets, styled wide on
         * tablets and full-screen otherwise. Type 10 opens the responsible-gaming menu targeting
         * sn.restrict-max-playing-time. Type 11 calls PanicManager directly, and other types do
         * nothing.
         */
        private fun handleSendNotification(msg: JsonObject) {
            val viewerType = MfJson.asInt(msg.get("notificationType"), -1)
            var action: JsonObject? = null

            when (viewerType) {
                2 -> {
                    val presentationMode = if (DisplayUtils.isPhone) MfScreenNames.MfPresentationMode.MODAL else MfScreenNames.MfPresentationMode.DIALOG
                    if (FeatureFlag.LIVE_PERSON.on()) {
                        val newTarget = if (Authentication.isLoggedIn()) "sn.live_person_auth" else "sn.live_person"
                        action = ShowScreenAction.buildShowScreenJsonWithMode(newTarget, presentationMode)
                    } else if (FeatureFlags.isHelpCenterEnabled()) {
                        action = ShowScreenAction.buildShowScreenJsonWithMode("sn.help-center", presentationMode)
                    } else {
                        action = ShowScreenAction.buildShowScreenJsonWithMode("sn.faq", presentationMode)
                    }
                }

                17 -> {
                    action = ShowScreenAction.buildShowScreenJsonWithMode("sn.instant.mgtickets", MfScreenNames.MfPresentationMode.DIALOG)

                    val style = if (DisplayUtils.isTablet) "@wide-screen-dialog" else "@platform-screen-full-screen"
                    ShowScreenAction.setStyle(action, style)
                }

                10 -> {
                    val presentationMode = if (DisplayUtils.isPhone) MfScreenNames.MfPresentationMode.MODAL else MfScreenNames.MfPresentationMode.DIALOG
                    action = ShowScreenAction.buildShowScreenJsonWithMode("sn.menu-responsible-gaming", presentationMode)

                    ShowScreenAction.setTarget(action, "sn.restrict-max-playing-time")
                }

                11 -> PanicManager.onPanicClicked()
            }

            if (action != null) {
                // The action runs against the current navigator fragment when it is a game root
                // fragment, and with null otherwise.
                val rootFragment = NavigatorFacade.getCurrentFragment() as? MfGameRootFragment
                MfActionFactory.getInstance().handleAction(rootFragment, action)
            }
        }

        /**
         * Handles only the first error per container. It records an analytics event with the
         * errorId, which defaults to 0. When the launch arguments name the game and the id
         * resolves to a non-blank message, the message is shown 100 ms later with a force-close
         * handler.
         */
        private fun handleError(msg: JsonObject) {
            if (!errorReported) {
                errorReported = true
                val errorId = MfJson.getIntByPath(msg, "errorId", 0)
                val message = gameLaunchArguments?.name?.let {
                    ErrorMessages.resolveMessage(errorId, it, webComponentVisualInterface?.fragment)
                }
                val description = errorId.toString()
                AnalyticsTracker.trackEventWithArgs(description, "", "gameLaunch")

                if (message != null && !message.isBlank()) {
                    App.sHandler.postDelayed({ showErrorAndClose(message) }, 100L)
                }
            }
        }

        /**
         * Compares against the build scheme rather than secureScheme, so links in the app's own
         * scheme are never opened externally.
         */
        private fun isExternalUri(uri: Uri): Boolean {
            return uri.scheme != MfBuildConfig.SCHEME
        }
    }
}
