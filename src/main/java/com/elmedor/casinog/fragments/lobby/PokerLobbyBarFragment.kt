/*
 * Builds a lobby screen from a JSON layout fetched by payload key: a collapsible app bar holding a
 * banner, a tab strip bound to a ViewPager2 of category pages, and a container of floating
 * widgets. transformRows fetches the rows, and redrawRows sorts each row into banner, navigation
 * items or floating items before calling setupBanner and setupTabs. The WITH_STARS_WEB_BANNERS
 * flag picks between two banners: a zone view built in onResume and revealed through a handler
 * post, or the layout's own WebView, which asks MfStarsCRM for a zone URL and loads it. Companion
 * state is shared by all instances: needsReload, barHeight, pulseScheduled and a weak reference to
 * the fragment whose view exists. onCreateView may drop the binding on a dark-mode change before
 * it inflates, and setupTabs wires its listeners and mediator once per binding.
 */
package com.elmedor.casinog.fragments.lobby

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.reflect.TypeToken
import com.elmedor.AnalyticsTracker
import com.elmedor.DisplayUtils
import com.elmedor.EventListener
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmedor.LogLevel
import com.elmedor.MessageBoxHelper
import com.elmedor.MfLogger
import com.elmedor.PokerLobbyBarBinding
import com.elmedor.R
import com.elmedor.RequestTracker
import com.elmedor.RequestCallback
import com.elmedor.ScreenTrackable
import com.elmedor.WebUtils
import com.elmedor.WebViewHolderView
import com.elmedor.WidgetHolderFactory
import com.elmedor.boolOrDefault
import com.elmedor.casinog.App
import com.elmedor.casinog.behavior.LobbyBarLayoutBehavior
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.models.navigation.LobbyBannerModel
import com.elmedor.casinog.models.navigation.LobbyTabModel
import com.elmedor.casinog.views.MfWebViewClient
import com.elmedor.casinog.views.MfWebView
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfStarsCRM
import com.elmedor.appupdate.MfUniClientService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.impl.WebViewUtils
import java.lang.ref.WeakReference

class PokerLobbyBarFragment : AbstractLobbyFragment(), FragmentDelegate {
    companion object {
        /**
         * Shared by every instance. It is set on login, on logout and on each onCreateView, and
         * cleared only in onResume when the zone banner turns out visible.
         */
        internal var needsReload = false
        /**
         * Nothing in this class resets it, so the tab-strip pulse is scheduled at most once while
         * the class stays loaded.
         */
        private var pulseScheduled = false

        @JvmStatic
        fun newInstance(): PokerLobbyBarFragment {
            return PokerLobbyBarFragment()
        }

        /**
         * Set to 1 when no banner URL resolves, and to the banner's bottom edge by the web banner
         * layout listener.
         */
        private var barHeight = 0

        /**
         * Held weakly so the static field does not keep a destroyed fragment alive. It is set in
         * onViewCreated and cleared in onDestroyView.
         */
        private var instanceRef = WeakReference<PokerLobbyBarFragment?>(null)

        @JvmStatic
        fun viewCreatedCasinoLobbyBarFragment(): PokerLobbyBarFragment? {
            return instanceRef.get()
        }
    }

    /**
     * Kept across onCreateView calls and inflated only while null, either the first time or after
     * resetOnClearanceChange drops it.
     */
    private var binding: PokerLobbyBarBinding? = null
    /**
     * ViewPager2 reports the initial page through onPageSelected. This flag lets that first report
     * skip analytics, so only later page changes are tracked.
     */
    private var pageSelectedOnce = false
    /**
     * Mirrors whether offsetListener is registered, so the banner layout listener adds or removes
     * it only on a real change.
     */
    private var offsetListenerAttached = false
    /**
     * Makes setupTabs add the tab listener and TabLayoutMediator only once per binding. It is
     * reset together with the binding.
     */
    private var tabsInitialized = false

    /**
     * Derived from the first laid-out tab in setupTabs and applied as the banner's bottom margin,
     * which reserves room for the tab strip.
     */
    private var tabHeight = 0
    /**
     * The dark-mode value seen last; null until resetOnClearanceChange first runs with the flag
     * on.
     */
    private var lastClearance: Boolean? = null
    /**
     * The page to restore after a theme change drops the binding. It is consumed once in
     * restoreViewPagerStateOnThemeChange.
     */
    private var pendingPageIndex: Int? = null

    private var banner: LobbyBannerModel = LobbyBannerModel()
    private var navigationItems: ArrayList<LobbyTabModel> = arrayListOf()
    private var currentTabs: ArrayList<LobbyTabModel> = arrayListOf()
    private var floatingItems: JsonArray = JsonArray()

    /**
     * Points to the newest zone view from createZoneView. onResume reads its height and
     * onDestroyView stops its loading.
     */
    private var bannerViewRef: WeakReference<WebViewHolderView?> = WeakReference(null)
    /**
     * Kept so setupBanner can remove the previous layout listener before it installs a new one.
     */
    private var bannerLayoutListener: View.OnLayoutChangeListener? = null

    /**
     * Flags a reload on login and logout so the next onResume rebuilds the banner for the new
     * session.
     */
    var ramServiceModelDelegate: EventListener = object : EventListener() {
        override fun onEventLogin(userName: String) {
            needsReload = true
            super.onEventLogin(userName)
        }

        override fun onEventLogout() {
            needsReload = true
            super.onEventLogout()
        }
    }

    /**
     * Serves one page per visible tab. A tab with an empty category id gets the home page; any
     * other tab gets a fragment from the factory keyed by "sn." plus the id.
     */
    class ViewPagerAdapter(
        fragmentActivity: Fragment,
        private var categories: ArrayList<LobbyTabModel>
    ) :
        FragmentStateAdapter(fragmentActivity) {

        /**
         * Stable ids let FragmentStateAdapter keep a page's fragment when updateData reorders
         * tabs. Tabs with equal filter and category get equal ids.
         */
        private fun getTabId(tabModel: LobbyTabModel): Long {
            return (tabModel.filter.hashCode() + tabModel.categoryId.hashCode()).toLong()
        }

        /**
         * fragmentCache holds every BaseFragment page still current. fragmentByPosition maps each
         * position to the fragment created last for it.
         */
        private val fragmentCache = arrayListOf<Fragment>()
        private val fragmentByPosition = hashMapOf<Int, Fragment>()

        override fun createFragment(position: Int): Fragment {

            val catId = categories[position].categoryId

            MfLogger.infoLog(MfLogger, LogModule.LOBBIES, LogLevel.SUCCESS) {
                "Create fragment for category: $catId at position: $position"
            }

            val tabCatId = categories[position].categoryId
            val fragment = if (tabCatId.isEmpty())
                PokerHomeFragment.newInstance()
            else
                MfLobbyFragmentFactory.getFragmentFor("sn." + tabCatId)

            // Only BaseFragment pages are tracked, because setHasFocus casts each cached entry to
            // BaseFragment. When a position is rebuilt, its old fragment leaves the cache.
            if (fragment is BaseFragment) {
                // setHasFocus looks up the fragment last created for the page position.
                fragmentByPosition.put(position, fragment)?.let { fragmentCache.remove(it) }
                fragmentCache.add(fragment)  // Store the fragment instance
            }

            return fragment
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        /**
         * Returns "" for an out-of-range position. Callers turn that into "poker_lobby_bar".
         */
        fun getCategoryId(position: Int): String {
            return if (position < categories.size) categories[position].categoryId else ""
        }

        /**
         * An empty id maps to position 0 without searching. An id that no tab has gives -1, which
         * onLobbyDeeplink rejects.
         */
        fun getItemPosition(catId: String): Int {
            if (catId.isEmpty()) return 0
            categories.forEachIndexed { index, category ->
                if (category.categoryId == catId) {
                    return index
                }
            }
            return -1
        }

        override fun getItemId(position: Int): Long {
            return getTabId(categories[position])
        }

        /**
         * Must agree with getItemId, so that after updateData the adapter drops fragments whose
         * tab no longer exists.
         */
        override fun containsItem(itemId: Long): Boolean {
            return categories.any { getTabId(it) == itemId }
        }

        @SuppressLint("NotifyDataSetChanged")
        fun updateData(newCategories: ArrayList<LobbyTabModel>) {
            categories = newCategories
            notifyDataSetChanged()
        }

        /**
         * Tells each tracked fragment whether it is the one last created at this position. The
         * check compares identity, so an evicted fragment always gets false.
         */
        fun setHasFocus(position: Int) {
            fragmentCache.forEach { f ->
                val fragment = f as BaseFragment
                fragment.onFragmentFocusChanged(fragmentByPosition[position] === f)
            }
        }
    }

    /**
     * Fires only on full expand or full collapse. With the zone-banner flag on it hides the web
     * banner; with the flag off it changes nothing.
     */
    private val offsetListener: AppBarStateChangeListener =
        object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: ToolbarState) {
                if (FeatureFlag.WITH_STARS_WEB_BANNERS.on()) {
                    binding?.webBanner?.visibility = View.GONE
                } else if (binding?.webBanner?.visibility != View.VISIBLE) {
                    return
                }
            }
        }


    /**
     * Takes effect only when the view sits directly in a CollapsingToolbarLayout; for any other
     * parent it does nothing.
     */
    private fun applyBottomMargin(view: View?) {
        (view?.layoutParams as? CollapsingToolbarLayout.LayoutParams)?.bottomMargin = tabHeight
    }

    /**
     * With no URL the banner shrinks to 1 px and barHeight becomes 1; with a URL it wraps its
     * content. The pre-draw listener removes itself and returns false, which cancels the current
     * frame so the banner draws at its new size on the next one.
     */
    private fun loadBannerUrl(url: String? = null) {
        // hide banner until page is loaded
        binding?.webBanner?.viewTreeObserver?.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding?.webBanner?.viewTreeObserver?.removeOnPreDrawListener(this)

                binding?.webBanner?.also { banner ->
                    if (url == null) {
                        banner.layoutParams.height = 1
                        barHeight = 1
                    } else {
                        banner.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    }
                    banner.requestLayout()
                }
                return false
            }
        })

        if (url != null) {
            binding?.webBanner?.loadUrl(url)
        }
    }

    private fun hasMultipleRows(rows: JsonArray): Boolean {
        return rows.size() > 1
    }

    /**
     * Category id of the current page, with "poker_lobby_bar" for the home page or an unknown
     * position.
     */
    private val currentLobbyBarSelection: String
        get() {
            val currentItem = binding?.viewPager?.currentItem ?: 0
            val adapter = binding?.viewPager?.adapter as ViewPagerAdapter?
            val categoryId = adapter?.getCategoryId(currentItem) ?: ""
            return categoryId.ifBlank { "poker_lobby_bar" }
        }

    /**
     * The selection is prefixed with "sn." before matching. For example, "poker-mtt" gives
     * "sn.wizard-tournaments", while the home page gives "sn.poker_lobby_bar" and falls through to
     * "sn.wizard".
     */
    val lobbyBarWizardName: String
        get() = when ("sn.$currentLobbyBarSelection") {
            "sn.poker-mtt" -> "sn.wizard-tournaments"
            "sn.poker-sng" -> "sn.wizard-sit-n-go"
            "sn.poker-cash" -> "sn.wizard-cash-games"
            else -> "sn.wizard"
        }

    override fun onLoginHook() {
        super.onLoginHook()
        this.refreshButtons(binding?.root)
    }

    public override fun gaiScreenName(): String {
        return "sn.poker.lobbybar"
    }

    override fun getPayloadKey(): String {
        return "pkr-lobbybar-menu"
    }

    override fun getStylesheetTag(): String {
        return "poker-lobby-bar-style"
    }

    /**
     * Back first returns the pager to page 0 and consumes the event. Only from page 0, or with no
     * binding, does FragmentDelegate's default handling run.
     */
    override fun onBackPressed(): Boolean {
        return binding?.let { b ->
            if (b.viewPager.currentItem > 0) {
                b.viewPager.setCurrentItem(0, true)
                return true
            }
            super<FragmentDelegate>.onBackPressed()
        } ?: super<FragmentDelegate>.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reapplies the current banner so its size and listeners match the new configuration.
        setupBanner(banner)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Must run before the null check: on a dark-mode change it clears the binding, which
        // forces a fresh inflate with the new theme.
        resetOnClearanceChange()
        if (binding == null) {
            binding =
                PokerLobbyBarBinding.inflate(inflater, container, false).also {
                    setupViewPager(it)
                }
        }

        this.refreshButtons(binding?.root)
        // Forces the next onResume to rebuild the zone banner for every new view.
        needsReload = true
        return binding?.root
    }

    override fun onDestroy() {
        clearChildFragments(childFragmentManager)
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Stops whichever banner the flag selects: the layout's WebView, or the WebView inside the
        // zone view.
        if (FeatureFlag.WITH_STARS_WEB_BANNERS.off()) {
            binding?.webBanner?.stopLoading()
        } else {
            bannerViewRef.get()?.webViewContainer?.webView?.stopLoading()
        }
        instanceRef = WeakReference(null)
        // Reset so the first onPageSelected of the next view is not tracked.
        pageSelectedOnce = false
        super.onDestroyView()
    }

    /**
     * Returns false and shows a developer warning when the id matches no tab; an empty id selects
     * page 0. With no binding it does nothing and still returns true.
     */
    fun onLobbyDeeplink(categoryId: String): Boolean {
        binding?.also { b ->
            val index = (b.viewPager.adapter as? ViewPagerAdapter)?.getItemPosition(categoryId)
            if (index == null || index == -1) {
                MessageBoxHelper.showDeveloperWarningFull(
                    "CatID is invalid or the category is not present : $categoryId",
                    gaiScreenName(),
                )
                return false
            }

            b.viewPager.setCurrentItem(index, true)
        }
        return true
    }

    override fun onLogout() {
        super.onLogout()
        this.refreshButtons(binding?.root)
    }

    override fun onResume() {
        super.onResume()

        // True when lobbies load on presentation and this lobby has not yet been marked presented.
        val shouldReloadNavigationHeader = (FeatureFlag.LOAD_LOBBIES_WHEN_PRESENTED.on()
                && !MfLobbyServiceExt.isPresented(lobbyKind))

        if (shouldReloadNavigationHeader || needsReload) {
            if (FeatureFlag.WITH_STARS_WEB_BANNERS.on()) {
                // Takes the banner only from the first row, and only when there is more than one
                // row; otherwise the banner from the last redraw is kept.
                val rows = transformRows()

                if (hasMultipleRows(rows)) {
                    val gson = Gson()
                    val banner = MfJson.getObjectByPath(rows[0], "banner")
                    this.banner = gson.fromJson(banner, LobbyBannerModel::class.java)
                }

                // Visibility defaults to false here, whereas setupBanner defaults it to true.
                val visible = boolOrDefault(banner.visibility, false)

                if (visible) {
                    // Cleared only when the banner shows, so a hidden banner is checked again on
                    // every resume.
                    needsReload = false
                    binding?.bannerContainer?.visibility = View.VISIBLE
                    // Old views are removed first so repeated resumes do not stack zone views.
                    binding?.bannerContainer?.removeAllViews()
                    binding?.bannerContainer?.addView(
                        createZoneView(
                            banner.data.zone,
                            binding?.root?.context ?: requireContext(),
                        )
                    )
                } else {
                    binding?.bannerContainer?.visibility = View.GONE
                }
            }
        }

        if (shouldReloadNavigationHeader) {
            // Marked presented before redrawRows, so its presented check passes and the tabs get
            // built.
            MfLobbyServiceExt.markPresented(lobbyKind)
            redrawRows(true)
        }

        // Because && binds tighter than ||, this reads as: flag off and web banner height 0, or
        // flag on and zone WebView height 0.
        val shouldAttachWebBanner = (FeatureFlag.WITH_STARS_WEB_BANNERS.off()
                && (binding?.webBanner?.height ?: 0) == 0
                || FeatureFlag.WITH_STARS_WEB_BANNERS.on()
                && (bannerViewRef.get()?.webViewContainer?.webView?.height ?: 0) == 0)

        // Retry the banner setup while the banner has no height
        if (shouldAttachWebBanner) {
            // Detached first so the offset listener comes back only once setupBanner finds a
            // banner with height.
            detachOffsetListener()
            setupBanner(banner)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instanceRef = WeakReference(this)
    }

    private fun setupViewPager(lobbyBinding: PokerLobbyBarBinding) {
        // The pager does not restore its own page. After a theme change, pendingPageIndex restores
        // it instead.
        lobbyBinding.viewPager.isSaveEnabled = false
        lobbyBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                binding?.also { b ->
                    b.viewPager.isUserInputEnabled = false
                    (b.viewPager.adapter as ViewPagerAdapter?)?.let {
                        it.setHasFocus(position)
                        if (pageSelectedOnce) {
                            val id = it.getCategoryId(position)
                            AnalyticsTracker.trackButton(id.ifBlank { "poker_lobby_bar" })
                        } else {
                            pageSelectedOnce = true
                        }
                    }
                }
                // Asks the app bar behavior to refresh after each page change.
                lobbyBinding.root.findViewById<AppBarLayout>(R.id.app_bar).also { appBar ->
                    (appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.also { lp ->
                        (lp.behavior as? LobbyBarLayoutBehavior)?.postRefresh()
                    }
                }
            }
        })
    }

    override fun isPresented(): Boolean = MfLobbyServiceExt.isPresented(lobbyKind)

    override fun redrawRows(forced: Boolean) {
        // Skips the redraw while the fragment is not resumed.
        if (!isResumed) return

        val rows = transformRows()

        // Rows are processed only when there is at least one, and never during a client switch.
        if (rows.size() > 0 && !MfUniClientService.isSwitchInProgress()) {
            val sNeeds = object : TypeToken<ArrayList<LobbyTabModel>>() {}.type

            rows.forEach {
                // Each row must be a JSON object; the non-null assertion throws otherwise.
                val j = MfJson.asObject(it)!!

                val hasBanner = j.has("banner")
                val hasNavigationItems = j.has("navigation_items")
                val hasFloatingItems = j.has("floating_items")

                // Only the first matching key counts for each row, so a row with both banner and
                // navigation_items updates only the banner.
                when {
                    hasBanner -> {
                        val gson = Gson()
                        val banner = MfJson.getObjectByPath(j, "banner")
                        this.banner = gson.fromJson(banner, LobbyBannerModel::class.java)
                    }

                    hasNavigationItems -> {
                        this.navigationItems =
                            Gson().fromJson(MfJson.getArrayByPath(j, "navigation_items"), sNeeds)
                    }

                    hasFloatingItems -> {
                        this.floatingItems = MfJson.getArrayByPath(j, "floating_items")!!
                    }

                    else -> {}
                }
            }

            setupBanner(banner)
            // When lobbies load on presentation, tabs are built only after onResume has marked
            // this lobby presented.
            if (FeatureFlag.LOAD_LOBBIES_WHEN_PRESENTED.off() || MfLobbyServiceExt.isPresented(
                    lobbyKind
                )
            ) {
                setupTabs(navigationItems)
            }

            // Each floating item becomes a widget that is appended to itemContainer, with its
            // index passed to the binder. A missing uuid picks the "default" widget.
            for ((fltIndex, f) in floatingItems.withIndex()) {
                binding?.itemContainer?.let { container ->
                    val item = MfJson.asObject(f)
                    val holder = WidgetHolderFactory.createWidget(
                        MfJson.asStringOr(item["uuid"], "default"), MfJson.asStringOr(item["style"], ""), container, this
                    )
                    WidgetHolderFactory.bindJson(holder, item, fltIndex)
                    container.addView(holder.itemView)
                }
            }
        }
    }

    /**
     * Tells the base class to call redrawRows on every resume.
     */
    override fun shouldRedrawRowsOnResume(): Boolean = true

    override fun shouldForceUpdateOnBrandedLobbiesUpdated(): Boolean {
        return false
    }

    /**
     * Brackets the synchronous layout lookup with RequestTracker start and finish calls named
     * after the payload key.
     */
    override fun transformRows(): JsonArray {
        val callId = RequestTracker.start("getRows_${getPayloadKey()}")
        val json = MfLobbyService.getInstance().getLayoutElement(getPayloadKey())
        RequestTracker.finish(callId)
        return MfJson.asArray(json)
    }

    /**
     * Reports only transitions into fully expanded (offset 0) or fully collapsed (|offset| at
     * least totalScrollRange). With a range of 300, an offset of -150 is ignored, while -300
     * reports COLLAPSED once. currentState lives in the companion, so all instances share it.
     */
    abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
        enum class ToolbarState {
            EXPANDED, COLLAPSED
        }

        companion object {
            private var currentState: ToolbarState = ToolbarState.EXPANDED
        }

        override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
            val newState: ToolbarState = if (i == 0) {
                if (currentState != ToolbarState.EXPANDED) {
                    ToolbarState.EXPANDED
                } else {
                    return
                }
            } else if (appBarLayout.totalScrollRange == 0) {
                return
            } else if (Math.abs(i) >= appBarLayout.totalScrollRange) {
                if (currentState != ToolbarState.COLLAPSED) {
                    ToolbarState.COLLAPSED
                } else {
                    return
                }
            } else {
                return
            }

            onStateChanged(appBarLayout, newState)
            // The state is stored after the callback, so a repeat of the same state returns early.
            currentState = newState
        }

        abstract fun onStateChanged(appBarLayout: AppBarLayout, state: ToolbarState)
    }

    private fun attachOffsetListener() {
        binding?.appBar?.addOnOffsetChangedListener(offsetListener)
        offsetListenerAttached = true
    }

    private fun detachOffsetListener() {
        binding?.appBar?.removeOnOffsetChangedListener(offsetListener)
        offsetListenerAttached = false
    }

    // Pulse animation 3s later
    private fun schedulePulse() {
        // Posts the pulse once, 3 seconds after the first banner page finishes loading.
        if (!pulseScheduled) {
            pulseScheduled = true
            val fragment = this
            App.sHandler.postDelayed({ startPulseAnimation(fragment) }, 3000)
        }
    }

    private fun startPulseAnimation(fragment: PokerLobbyBarFragment) {
        // Scrolls the tab strip 250 px to the right and back over 800 ms.
        ValueAnimator.ofInt(0, 250, 0).apply {
            duration = 800
            addUpdateListener { animator -> onPulseUpdate(fragment, animator) }
            start()
        }
    }

    private fun onPulseUpdate(fragment: PokerLobbyBarFragment, animator: ValueAnimator) {
        // Does nothing when the fragment's binding is gone.
        fragment.binding?.tabLayout?.scrollTo(animator.animatedValue as Int, 0)
    }

    /**
     * Its height comes from the banner style's "webView.height", falling back to WRAP_CONTENT. It
     * is pinned to all four parent edges and tagged so setupBanner and revealZoneViewNow can find
     * it. The trailing lambda reveals it.
     */
    private fun createZoneView(zoneName: String, context: Context): WebViewHolderView {
        val v = WebViewHolderView(context, null, banner.style, zoneName, true) {
            revealZoneView()
        }

        v.tag = "CRMZONE_VIEW_TAG_navigation"
        val h = MfJson.intByPath(
            StyleManager2.getInstance().getStyle(banner.style),
            "webView.height",
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val memParams = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            h,
        )
        memParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        memParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        memParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
        memParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID

        v.setLayoutMode(1)
        v.layoutParams = memParams

        // Replaces the reference, so only the newest zone view is stopped or measured later.
        bannerViewRef = WeakReference(v)

        return v
    }

    /**
     * Runs only with the clearance flag on. The first call just records the mode. On a later
     * change it saves the page, detaches the adapter, drops the binding, clears tabsInitialized
     * and clears presented lobbies, so everything rebuilds.
     */
    private fun resetOnClearanceChange() {
        if (!FeatureFlag.WITH_NAV_GRAPH_VIEW_CLEARANCE.on()) return

        if (lastClearance == null) {
            lastClearance = DisplayUtils.isDarkMode
        }

        if (lastClearance != DisplayUtils.isDarkMode) {
            lastClearance = DisplayUtils.isDarkMode
            pendingPageIndex = binding?.viewPager?.currentItem

            binding?.viewPager?.adapter = null
            binding = null
            tabsInitialized = false

            MfLobbyServiceExt.clearPresentedLobbies()
        }
    }

    // restores the page that was selected before the theme change
    private fun restoreViewPagerStateOnThemeChange() {
        // Runs before the next draw. From page 0 with more than one page, it first steps to page
        // 1, so the move to the saved index is a real page change even when that index is 0.
        binding?.viewPager?.also { pager ->
            pager.doOnPreDraw {
                pendingPageIndex?.let { index ->
                    val currentItem = pager.currentItem
                    val count = pager.adapter?.itemCount ?: 0
                    if (currentItem == 0 && count > 1) {
                        pager.setCurrentItem(1, false)
                    }
                    pager.setCurrentItem(index, false)
                    pendingPageIndex = null
                }
            }
        }
    }

    /**
     * Missing views or a null label are skipped. A null drawable keeps the old icon, but
     * visibility is always applied.
     */
    private fun bindTabView(
        layout: View?,
        labelText: String?,
        iconDrawable: Drawable?,
        isIconVisible: Boolean
    ) {
        val titleView = layout?.findViewById<TextView>(R.id.textView2)
        val iconView = layout?.findViewById<ImageView>(R.id.imageView)
        if (titleView != null && labelText != null) {
            titleView.text = labelText
        }
        if (iconView != null) {
            if (iconDrawable != null) {
                iconView.setImageDrawable(iconDrawable)
            }
            iconView.visibility = if (isIconVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setupTabs(tabs: ArrayList<LobbyTabModel>) {
        // Tabs without a visibility flag are hidden.
        val visibleTabs = ArrayList(tabs.filter { boolOrDefault(it.visibility, false) })
        // The mediator lambda reads this field, so tab views built after updateData use the newest
        // list.
        currentTabs = visibleTabs

        if (binding?.viewPager?.adapter == null) {
            binding?.viewPager?.adapter = ViewPagerAdapter(this, visibleTabs)
        } else {
            (binding?.viewPager?.adapter as ViewPagerAdapter).updateData(visibleTabs)
        }

        if (tabsInitialized) return

        binding?.also { b ->
            b.viewPager.offscreenPageLimit = visibleTabs.size + 1
            b.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                private fun setSelectedStyle(tab: TabLayout.Tab, isSelected: Boolean) {
                    val titleView = tab.customView?.findViewById<TextView>(R.id.textView2)
                    titleView?.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
                }

                override fun onTabSelected(tab: TabLayout.Tab) = setSelectedStyle(tab, true)
                override fun onTabUnselected(tab: TabLayout.Tab) = setSelectedStyle(tab, false)
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })

            // Shared by all tab callbacks of this mediator, so only the first tab with a known
            // width sets the height.
            var tabHeightApplied = false
            val fragment = this
            TabLayoutMediator(b.tabLayout, b.viewPager) { tab, position ->
                val visibleTabs = fragment.currentTabs
                // Skips positions beyond the current list, which can happen while the adapter and
                // the list are out of step.
                if (position >= visibleTabs.size) return@TabLayoutMediator

                val behavior = (b.appBar.layoutParams as? CoordinatorLayout.LayoutParams)
                    ?.behavior as? LobbyBarLayoutBehavior
                // Fading follows the banner's topCell flag, which defaults to false.
                behavior?.setFadeEnabled(boolOrDefault(fragment.banner.data.topCell, false))

                // Icons show only while the bar is expanded, or always when no behavior is
                // attached.
                val isExpanded = behavior?.isExpanded() ?: true

                val view = fragment.layoutInflater.inflate(R.layout.pkr_lobby_bar_tab_base, null)
                view.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                val icon = DisplayUtils.getDrawableByName(visibleTabs[position].icon)
                val style = MfJson.asObject(StyleManager2.getInstance().getStyle(visibleTabs[position].style))
                fragment.bindTabView(view, visibleTabs[position].title, icon, isExpanded)

                StyleBinder.applyStyleObject(view, style)

                tab.customView = view

                // init it from first view
                if (tab.view.isLaidOut && !tab.view.isLayoutRequested) {
                    if (!tabHeightApplied) {
                        // Height = width × the style's "nav_tab.ar" (default 0.72) + vertical
                        // padding. For example, a width of 200 with padding 8 and 8 gives 144 + 16
                        // = 160.
                        fragment.tabHeight =
                            (tab.view.width * MfJson.getFloatByPath(
                                style,
                                "nav_tab.ar",
                                0.72f
                            ) + (tab.view.paddingTop + tab.view.paddingBottom)).toInt()
                        b.tabLayout.layoutParams =
                            Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, fragment.tabHeight)
                        behavior?.setExpandedHeight(fragment.tabHeight)
                        tabHeightApplied = true
                    }
                } else {
                    // If the tab is not laid out yet, the height is computed on its first layout
                    // pass. The listener removes itself after one call.
                    tab.view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int,
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            if (!tabHeightApplied) {
                                fragment.tabHeight =
                                    (tab.view.width * MfJson.getFloatByPath(
                                        style,
                                        "nav_tab.ar",
                                        0.72f
                                    ) + (tab.view.paddingTop + tab.view.paddingBottom)).toInt()
                                b.tabLayout.layoutParams = Toolbar.LayoutParams(
                                    Toolbar.LayoutParams.MATCH_PARENT, fragment.tabHeight
                                )
                                behavior?.setExpandedHeight(fragment.tabHeight)
                                tabHeightApplied = true
                            }
                        }
                    })
                }
            }.attach()
        }

        // Runs after the mediator is attached, so the restored page also selects the matching tab.
        restoreViewPagerStateOnThemeChange()

        tabsInitialized = true
    }

    /**
     * Posted so the reveal runs on the main handler after the current callback returns. Without
     * the zone-banner flag it does nothing.
     */
    private fun revealZoneView() {
        if (FeatureFlag.WITH_STARS_WEB_BANNERS.on()) {
            val fragment = this
            App.sHandler.post { revealZoneViewNow(fragment) }
        }
    }

    private fun revealZoneViewNow(fragment: PokerLobbyBarFragment) {
        // Shows the container, then lets the tagged zone view wrap its content, replacing any
        // fixed height from the style.
        fragment.binding?.bannerContainer?.visibility = View.VISIBLE
        fragment.binding?.bannerContainer?.findViewWithTag<WebViewHolderView?>(
            "CRMZONE_VIEW_TAG_navigation"
        )
            ?.also { webViewContainer ->
                webViewContainer.layoutParams?.also { lp ->
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    webViewContainer.layoutParams = lp
                }
                webViewContainer.requestLayout()
            }
    }

    /**
     * The guard reads the field and not the parameter; every caller here passes the field.
     * Visibility defaults to true in this method.
     */
    private fun setupBanner(banner: LobbyBannerModel) {
        // There is no banner so we need to stop here!
        if (this.banner.data.zone.isEmpty()) return

        val visible = boolOrDefault(banner.visibility, true)
        val style = MfJson.asObject(StyleManager2.getInstance().getStyle(banner.style))
        if (FeatureFlag.WITH_STARS_WEB_BANNERS.on() && visible) {
            binding?.webBanner?.visibility = View.GONE
            binding?.bannerContainer?.findViewWithTag<WebViewHolderView?>(
                "CRMZONE_VIEW_TAG_navigation"
            )
                ?.also { webViewContainer ->
                    webViewContainer.webViewContainer.webView?.visibility = View.VISIBLE
                    webViewContainer.webViewContainer.webView?.layoutParams?.height =
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    // The offset listener is attached only when a tagged zone view exists.
                    attachOffsetListener()
                    webViewContainer.requestLayout()
                }

            // Leaves room for the tab strip under the zone banner.
            applyBottomMargin(binding?.bannerContainer)
        } else {
            binding?.bannerContainer?.visibility = View.GONE
            // Removes the previous listener so each setup keeps at most one.
            bannerLayoutListener?.let { binding?.webBanner?.removeOnLayoutChangeListener(it) }
            // Records the banner's bottom edge as barHeight. It attaches the offset listener once
            // the banner has height and detaches it when the banner collapses to 0.
            val listener = View.OnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
                if (bottom > 0) {
                    barHeight = bottom
                }

                if (bottom > 0 && !offsetListenerAttached) {
                    attachOffsetListener()
                } else if (bottom == 0 && offsetListenerAttached) {
                    detachOffsetListener()
                }
            }
            bannerLayoutListener = listener
            binding?.webBanner?.also { webBanner ->
                webBanner.webViewClient = object : MfWebViewClient(gaiScreenName()) {
                    override fun shouldOverrideUrlLoading(
                        view: WebView,
                        request: WebResourceRequest?
                    ): Boolean {
                        return if (WebUtils.handleUrl(
                                view,
                                request?.url,
                                this@PokerLobbyBarFragment
                            )
                        ) true
                        else super.shouldOverrideUrlLoading(view, request)
                    }

                    @Deprecated("Deprecated in Java")
                    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

                        return if (WebUtils.handleUrl(
                                view,
                                UrlUtils.safeParseUri("WebUtils.shouldOverrideUrlLoading()", url),
                                this@PokerLobbyBarFragment
                            )
                        ) true
                        else super.shouldOverrideUrlLoading(view, url)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {
                        try {
                            // Schedules the pulse, reserves space for the tab strip and starts
                            // watching the banner's size once a page finishes.
                            schedulePulse()
                            applyBottomMargin(binding?.webBanner)
                            binding?.webBanner?.addOnLayoutChangeListener(listener)
                            super.onPageFinished(view, url)
                        } catch (th: Throwable) {
                            WebViewUtils.reportWebViewException(
                                th,
                                "CasinoLobbyBarFragment.onPageFinished()"
                            )
                        }
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                        try {
                            // Stops size tracking while a new page loads, so heights during
                            // loading do not toggle the offset listener.
                            binding?.webBanner?.removeOnLayoutChangeListener(listener)
                            super.onPageStarted(view, url, favicon)
                        } catch (th: Throwable) {
                            WebViewUtils.reportWebViewException(
                                th,
                                "CasinoLobbyBarFragment.onPageStarted()"
                            )
                        }
                    }
                }

                webBanner.webViewCrashListener = object :
                    MfWebView.WebViewCrashListener {
                    // A crashed renderer hides the banner rather than leaving an empty view.
                    override fun webViewHasCrashed() {
                        binding?.webBanner?.visibility = View.GONE
                    }
                }

                webBanner.webChromeClient = WebChromeClient()
                webBanner.settings.javaScriptEnabled = true
                // The suffix is appended only when absent, because settings persist on this
                // WebView and repeated setups would stack it.
                if (webBanner.settings.userAgentString?.endsWith(" (PSMobile3) (PSWebCashierEmbedded)") != true)
                    webBanner.settings.userAgentString =
                        (binding?.webBanner?.settings?.userAgentString ?: "") + " (PSMobile3) (PSWebCashierEmbedded)"

                webBanner.measure(1, 1)
                // Sends the measured size in dp with the zone request.
                val width = DisplayUtils.pxToDp(binding?.webBanner?.measuredWidth ?: 0)
                val height = DisplayUtils.pxToDp(binding?.webBanner?.measuredHeight ?: 0)
                val size = Point(width, height)

                MfStarsCRM.getInstance()
                    .requestZoneAt(banner.data.zone, size, object : RequestCallback {
                        override fun callback(
                            request: Any?,
                            responseObject: Any?,
                            error: com.elmedor.mpsrv.Error?
                        ) {
                            // On an error, the banner collapses and the offset listener attaches.
                            // A non-string reply does the same and logs. A string equal to the
                            // loaded URL changes nothing; any other string is loaded.
                            if (error == null) {
                                if (responseObject is String) {
                                    if (responseObject != binding?.webBanner?.url) {
                                        loadBannerUrl(responseObject)
                                    }
                                } else {
                                    attachOffsetListener()
                                    loadBannerUrl()
                                    MfLogger.failLog(
                                        this, LogModule.LOBBIES
                                    ) { "Mf - Zone not resolved" }
                                }
                            } else {
                                attachOffsetListener()
                                loadBannerUrl()
                            }
                        }
                    })

                // Set right away, before the zone request answers.
                webBanner.visibility =
                    if (visible) View.VISIBLE else View.GONE

                // Applies the banner style to the web banner last, after visibility is set.
                StyleBinder.applyStyleElement(binding?.webBanner, style)
            }
        }
    }
}
