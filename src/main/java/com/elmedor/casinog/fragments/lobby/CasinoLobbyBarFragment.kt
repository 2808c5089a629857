/*
 * Shows the casino lobby bar: a collapsing app bar with a banner above a tab strip, and a
 * ViewPager2 of category pages below it. redrawRows reads the lobby rows, taking row 0 as the
 * banner model and row 1's navigation_items as the tabs, then calls setupBanner and setupTabs to
 * build the views. onResume repeats the banner step after view creation, login or logout. The
 * banner is either the plain webView, whose URL comes from a CRM zone request, or, when
 * WITH_STARS_WEB_BANNERS is on, a tagged WebViewHolderView inside bannerContainer. Once the banner
 * has a height, an app bar offset listener shrinks the tab bar on collapse and restores it on
 * expand, and companion fields hold state shared by all instances that outlives view re-creation.
 */
package com.elmedor.casinog.fragments.lobby

import androidx.core.content.ContextCompat
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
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
import com.elmedor.CasinoLobbyBarBinding
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.EventListener
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmedor.LogLevel
import com.elmedor.MessageBoxHelper
import com.elmedor.MfLogger
import com.elmedor.RequestCallback
import com.elmedor.WebUtils
import com.elmedor.WebViewHolderView
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.BaseFragment
import com.elmedor.casinog.fragments.CasinoCategoryFragment
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.casinog.models.navigation.LobbyBannerModel
import com.elmedor.casinog.models.navigation.LobbyTabModel
import com.elmedor.casinog.views.MfWebView
import com.elmedor.casinog.views.MfWebViewClient
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfStarsCRM
import com.elmedor.appupdate.MfUniClientService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.impl.WebViewUtils
import java.lang.ref.WeakReference

/**
 * Every view access goes through binding?., which is set only between onCreateView and
 * onDestroyView, so late callbacks from web views, animators or the handler do nothing once the
 * view is gone.
 */
class CasinoLobbyBarFragment : AbstractLobbyFragment() {
    private var binding: CasinoLobbyBarBinding? = null
    /**
     * True while offsetChangeListener is registered on the app bar. enableOffsetListener and
     * disableOffsetListener keep it in step, and onBannerLayoutChanged checks it so the listener
     * is added only when it is not already listening.
     */
    private var offsetListening: Boolean = false
    /**
     * Lets onPageSelected skip analytics for the first page selection after each view creation;
     * onDestroyView resets it.
     */
    private var firstPageSelected = false
    /**
     * Holds the last parsed banner row. It keeps its previous value when the rows are not usable,
     * so onResume and onConfigurationChanged can apply it again.
     */
    private var lobbyBanner = LobbyBannerModel()
    private var navigationTabs = ArrayList<LobbyTabModel>()
    /**
     * setTabTextVisible swaps these sizes: the larger one goes with hidden icons (collapsed bar)
     * and the smaller one with shown icons.
     */
    private val largeTabTextSize = 14F
    private val smallTabTextSize = 11F
    /**
     * Weak handle to the zone view most recently built by createCrmZoneWidgetView, used to stop
     * its loading and read its height; bannerContainer holds the view itself.
     */
    private var crmZoneView: WeakReference<WebViewHolderView?> = WeakReference(null)
    /**
     * Kept so that setupTabs can detach the previous mediator before it attaches a new one to the
     * same tab layout and pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * A single instance for the fragment's lifetime, so the banner web view client can add it on
     * page finish and remove the same object on page start; it forwards to onBannerLayoutChanged.
     */
    private val bannerLayoutChangeListener = View.OnLayoutChangeListener { view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
        onBannerLayoutChanged(this, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
    }

    /**
     * Turns continuous app bar offsets into EXPANDED and COLLAPSED transitions, and calls
     * onStateChanged only when the state actually changes.
     */
    abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
        enum class ToolbarState {
            EXPANDED,
            COLLAPSED
        }

        override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
            // Example: with totalScrollRange 300, offset 0 reports EXPANDED, offset -300 reports
            // COLLAPSED, and -150 keeps whichever state was reported last.
            if (i == 0 && currentState != ToolbarState.EXPANDED) {
                onStateChanged(appBarLayout, ToolbarState.EXPANDED)
                currentState = ToolbarState.EXPANDED
            } else if (Math.abs(i) >= appBarLayout.totalScrollRange && currentState != ToolbarState.COLLAPSED) {
                onStateChanged(appBarLayout, ToolbarState.COLLAPSED)
                currentState = ToolbarState.COLLAPSED
            }
        }

        abstract fun onStateChanged(appBarLayout: AppBarLayout, state: ToolbarState)

        /**
         * currentState sits in a companion, so every listener instance in every fragment shares
         * one value and it survives view re-creation; a new listener can therefore start out
         * COLLAPSED.
         */
        companion object {
            private var currentState = ToolbarState.EXPANDED
        }
    }

    // MARK: - Collapsing behaviour
    private val offsetChangeListener = object : AppBarStateChangeListener() {
        // With web banners on, the plain webView is hidden and the bar still resizes. Otherwise
        // nothing happens while the plain banner is not visible or has never reported a positive
        // height.
        override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.ToolbarState) {
            if (FeatureFlag.WITH_STARS_WEB_BANNERS.on()) {
                binding?.webView?.visibility = View.GONE
            } else if (binding?.webView?.let { it.visibility != View.VISIBLE } == true || bannerLayoutHeight == 0) {
                return
            }

            // Collapsed hides the icons, enlarges the labels and halves the bar height with an
            // animation; expanded brings the icons back and sets the full height at once.
            if (state == AppBarStateChangeListener.ToolbarState.COLLAPSED) {
                setTabTextVisible(false)
                adjustLobbyBarHeights(true)
            } else if (state == AppBarStateChangeListener.ToolbarState.EXPANDED) {
                setTabTextVisible(true)
                adjustLobbyBarHeights()
            }
        }
    }

    /**
     * These fields are static, so all instances share them and they outlive any one view; of
     * these, only instanceRef is cleared in onDestroyView.
     */
    companion object {
        /**
         * Set once a reveal animation has been posted. Nothing in this class clears it, so the
         * reveal runs at most once per process.
         */
        private var revealScheduled = false
        /**
         * Holds the last positive bottom of the plain banner. It stays 0 until the banner has laid
         * out, and while it is 0 the offset listener does not resize the bar.
         */
        private var bannerLayoutHeight: Int = 0
        /**
         * Set by view creation, login and logout. onResume clears it only when it builds a visible
         * zone banner, so a hidden banner leaves it pending for the next resume.
         */
        private var reloadPending = false
        /**
         * Full tab bar height in pixels, measured from headerSpacer. A value of -1 or 0 means it
         * has not been measured, and adjustLobbyBarHeights measures again until it gets a positive
         * value.
         */
        private var measuredBarHeight = -1
        /**
         * Points at the fragment between onViewCreated and onDestroyView, so other code can reach
         * the instance that has a live view.
         */
        private var instanceRef: WeakReference<CasinoLobbyBarFragment?> = WeakReference(null)

        @JvmStatic
        fun newInstance(): CasinoLobbyBarFragment {
            return CasinoLobbyBarFragment()
        }

        /**
         * Returns null before the first onViewCreated, after onDestroyView, or once the fragment
         * has been collected.
         */
        @JvmStatic
        fun viewCreatedCasinoLobbyBarFragment(): CasinoLobbyBarFragment?
            = instanceRef.get()

        private fun revealBannerAnimation(fragment: CasinoLobbyBarFragment) {
            // Animates from 0 to 250 and back to 0 over 800 ms, and each value scrolls the tab
            // strip horizontally, so it slides 250 px to the side and returns.
            val anim = ValueAnimator.ofInt(0, 250, 0)
            anim.duration = 800

            anim.addUpdateListener {
                animateScroll(fragment, it)
            }

            anim.start()
        }

        private fun animateScroll(
            fragment: CasinoLobbyBarFragment,
            animation: ValueAnimator,
        ) {
            val value = animation.animatedValue as Int
            fragment.binding?.tabLayout?.scrollTo(value, 0)
        }

        /**
         * Writes the animated value into the shared params object and assigns it back to
         * headerSpacer; the reassignment is what makes the new height take effect.
         */
        private fun applyAnimatedHeight(
            layoutParams: ViewGroup.LayoutParams?,
            fragment: CasinoLobbyBarFragment,
            animation: ValueAnimator,
        ) {
            val value = animation.animatedValue as Int
            layoutParams?.height = value
            fragment.binding?.headerSpacer?.layoutParams = layoutParams
        }

        private fun onBannerLayoutChanged(
            fragment: CasinoLobbyBarFragment,
            view: View?,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
        ) {
            // Only a positive bottom is stored, so bannerLayoutHeight keeps the last real height
            // when the banner shrinks to 0.
            if (bottom > 0) {
                bannerLayoutHeight = bottom
            }

            // A banner that gains height turns collapsing on. One that drops to 0 while listening
            // gets the full bar and its icons back and stops listening, so the tabs are not left
            // shrunk with no banner above them.
            if (bottom > 0 && !fragment.offsetListening) {
                fragment.enableOffsetListener()
            } else if (bottom == 0 && fragment.offsetListening) {
                fragment.adjustLobbyBarHeights(false)
                fragment.setTabTextVisible(true)
                fragment.disableOffsetListener()
            }
        }

        private fun revealSmallBanner(fragment: CasinoLobbyBarFragment) {
            // The first page finish posts the reveal to run after 3000 ms; every later call
            // returns here.
            if (revealScheduled) {
                return
            }

            revealScheduled = true
            App.sHandler.postDelayed({ Companion.revealBannerAnimation(fragment) }, 3000)
        }

        /**
         * TabLayoutMediator callback for each tab: builds the custom tab view from the matching
         * visible tab model, marks it selected when it is the pager's current page, and applies
         * the tab's named style.
         */
        private fun configureTab(
            tabDataList: ArrayList<LobbyTabModel>,
            fragment: CasinoLobbyBarFragment,
            binding: CasinoLobbyBarBinding,
            tab: TabLayout.Tab,
            position: Int,
        ) {
            // The mediator may ask for positions beyond the visible tab data.
            if (position >= tabDataList.size) {
                // Such tabs are left without a custom view.
                return
            }

            // Inflated with no parent, so the layout root's params are not applied until TabLayout
            // attaches the view.
            val customView = fragment.layoutInflater.inflate(R.layout.lobbyBarTab, null)
            val icon = DisplayUtils.getDrawableByName(tabDataList[position].icon)
            val style =
                MfJson.asObject(StyleManager2.getInstance().getStyle(tabDataList[position].style))
            fragment.bindTabView(
                customView,
                tabDataList[position].title,
                icon,
                position == binding.viewPager.currentItem
            )
            StyleBinder.applyStyleObject(customView, style)
            tab.customView = customView
        }
    }

    /**
     * Resets the web view height to WRAP_CONTENT just before its next draw, then loads the URL.
     * The listener removes itself so it runs once, and returning false cancels that frame so the
     * view is drawn again at the new size.
     */
    private fun loadBannerUrl(responseObject: String) {
        binding?.webView?.viewTreeObserver?.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding?.webView?.viewTreeObserver?.removeOnPreDrawListener(this)
                binding?.webView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding?.webView?.requestLayout()
                return false
            }
        })

        binding?.webView?.loadUrl(responseObject)
    }

    /**
     * Callers check offsetListening first, so the listener is not registered twice.
     */
    private fun enableOffsetListener() {
        binding?.appBar?.addOnOffsetChangedListener(offsetChangeListener)
        offsetListening = true
    }

    /**
     * Usable rows need a banner at index 0 and navigation at index 1. Fewer than two rows, or a
     * switch in progress, makes the callers keep their current state.
     */
    private fun hasNavigationRows(rows: JsonArray): Boolean {
        return rows.size() > 1 && !MfUniClientService.isSwitchInProgress()
    }

    /**
     * Category id of the current page, or an empty string when there is no view, no adapter, or
     * the page lies past the tab list.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun getCurrentLobbyBarSelection(): String {
        val tabIndex = binding?.viewPager?.currentItem ?: 0
        val adapter = binding?.viewPager?.adapter as ViewPagerAdapter?
        return adapter?.getCategoryId(tabIndex) ?: ""
    }

    private fun disableOffsetListener() {
        binding?.appBar?.removeOnOffsetChangedListener(offsetChangeListener)
        offsetListening = false
    }

    /**
     * Builds the CRM zone widget for the banner zone. Its height comes from the banner style's
     * webView.height (WRAP_CONTENT when absent), it is constrained to every side of its parent,
     * and its callback goes to onZoneReady. The tag lets setupBanner, adjustLobbyBarHeights and
     * refreshBannerLayout find it again inside bannerContainer.
     */
    private fun createCrmZoneWidgetView(zone: String, context: Context): WebViewHolderView {
        val zoneView = WebViewHolderView(
            context,
            null,
            lobbyBanner.style,
            zone,
            true,
            { onZoneReady() }
        )

        zoneView.tag = "CRMZONE_VIEW_TAG_navigation"
        val featureHeight = MfJson.getIntByPath(
            StyleManager2.getInstance().getStyle(lobbyBanner.style),
            "webView.height",
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, featureHeight).apply {
            topToTop = ConstraintSet.PARENT_ID
            bottomToBottom = ConstraintSet.PARENT_ID
            leftToLeft = ConstraintSet.PARENT_ID
            rightToRight = ConstraintSet.PARENT_ID
        }

        zoneView.setLayoutMode(1)
        zoneView.layoutParams = layoutParams
        // Replaces the weak handle, so after a rebuild it points only at the newest widget.
        crmZoneView = WeakReference(zoneView)
        return zoneView
    }

    /**
     * Login and logout mark the banner for reload; the rebuild itself happens on the next onResume
     * while web banners are on.
     */
    var ramServiceModelDelegate: EventListener? = object : EventListener() {
        override fun onEventLogin(username: String) {
            reloadPending = true
            super.onEventLogin(username)
        }

        override fun onEventLogout() {
            reloadPending = true
            super.onEventLogout()
        }
    }

    override fun getPayloadKey(): String {
        return "lobbybar-menu"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = CasinoLobbyBarBinding.inflate(inflater, container, false)
        this.binding = binding
        // Each new view starts with a reload pending, so the first onResume builds the zone
        // banner.
        reloadPending = true
        return binding.root
    }

    /**
     * The delegate is released with the fragment, not with its view, so a login or logout that
     * happens while the view is gone still sets reloadPending.
     */
    override fun onDestroy() {
        ramServiceModelDelegate?.destroy()
        ramServiceModelDelegate = null
        super.onDestroy()
    }

    /**
     * Stops the banner web view that the current flag uses, before the binding is dropped.
     */
    override fun onDestroyView() {
        if (FeatureFlag.WITH_STARS_WEB_BANNERS.off()) {
            binding?.webView?.stopLoading()
        } else {
            crmZoneView.get()?.webViewContainer?.webView?.stopLoading()
        }

        binding = null
        // Clears the static handle and the first-selection flag so a re-created view starts fresh.
        instanceRef = WeakReference(null)
        firstPageSelected = false
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // True only when lazy loading is on and this lobby has not been presented yet. It rebuilds
        // the zone banner and triggers the first redrawRows below.
        val redrawLobby =
            (FeatureFlag.LOAD_LOBBIES_WHEN_PRESENTED.on() && !MfLobbyServiceExt.isPresented(lobbyKind))
        if ((redrawLobby || reloadPending) && FeatureFlag.WITH_STARS_WEB_BANNERS.on()) {
            val rows = transformRows()
            // Without usable rows, the banner parsed earlier is reused.
            if (hasNavigationRows(rows)) {
                lobbyBanner = Gson().fromJson(rows[0], LobbyBannerModel::class.java)
            }

            // Here a missing visibility value counts as hidden, unlike setupBanner, where it
            // counts as shown.
            val isVisible = MfJson.getBoolean(lobbyBanner.visibility, false)
            if (isVisible) {
                reloadPending = false
                binding?.bannerContainer?.visibility = View.VISIBLE
                // Old widgets are removed first, so the container holds a single tagged zone view.
                binding?.bannerContainer?.removeAllViews()
                binding?.bannerContainer?.addView(createCrmZoneWidgetView(
                    lobbyBanner.data.zone,
                    binding?.root?.context ?: requireContext()
                ))
            } else {
                binding?.bannerContainer?.visibility = View.GONE
            }
        }

        // Marked before the redraw so that redrawRows sees the lobby as presented and also builds
        // the tabs.
        if (redrawLobby) {
            MfLobbyServiceExt.markPresented(lobbyKind)
            redrawRows(true)
        }

        // Scrollable means the active banner web view currently has a nonzero height; a missing
        // view or a height of 0 counts as not scrollable.
        val isScrollable = if (FeatureFlag.WITH_STARS_WEB_BANNERS.off()) {
            val height = binding?.webView?.height
            height != null && height != 0
        } else {
            val webHeight = crmZoneView.get()?.webViewContainer?.webView?.height
            webHeight != null && webHeight != 0
        }

        // With no banner height, collapsing is turned off, the bar goes back to full height with
        // icons, and setupBanner runs again.
        if (!isScrollable) {
            disableOffsetListener()
            setTabTextVisible(true)
            adjustLobbyBarHeights(false)
            setupBanner(this.lobbyBanner)
        }
    }

    override fun onBackPressed(): Boolean {
        // Back on any page except the first returns to page 0 and is consumed; on page 0 the
        // parent handles it.
        binding?.let {
            if (it.viewPager.currentItem > 0) {
                it.viewPager.setCurrentItem(0, true)
                return true
            }
        }

        return super.onBackPressed()
    }

    /**
     * Applies the banner again, so the plain web view is measured again and, with web banners off,
     * its zone is requested at the new size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        setupBanner(lobbyBanner)
    }

    // MARK: - Deeplink
    fun onLobbyDeeplink(categoryId: String): Boolean {
        // An empty id resolves to page 0. An id that is not among the visible tabs, or a missing
        // adapter, shows a developer warning and returns false. With no view, nothing happens and
        // true is returned.
        binding?.let {
            val page = (it.viewPager.adapter as? ViewPagerAdapter)?.getItemPosition(categoryId)
            if (page == null || page == -1) {
                MessageBoxHelper.showDeveloperWarningFull(
                    "CatID is invalid or the category is not present : $categoryId",
                    gaiScreenName()
                )

                return false
            }

            it.viewPager.setCurrentItem(page, true)
        }

        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        instanceRef = WeakReference(this)
        binding?.viewPager?.let { viewPager ->
            viewPager.isSaveEnabled = false
            // Keeps page 0 from being swiped away, tells the pages which one has focus, tracks
            // analytics from the second selection on (a blank id is sent as my_casino), and
            // recolours the tabs.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    binding?.let { binding ->
                        binding.viewPager.isUserInputEnabled = position != 0
                        (binding.viewPager.adapter as ViewPagerAdapter?)?.let { adapter ->
                            adapter.setHasFocus(position)
                            if (firstPageSelected) AnalyticsTracker.trackButton(
                                adapter.getCategoryId(position)
                                    .let { if (it.isBlank()) "my_casino" else it })
                            else firstPageSelected = true
                        }
                    }
                    // Runs even when the binding is gone; updateTabSelection does nothing in that
                    // case.
                    updateTabSelection(position)
                }
            })
        }
    }

    override fun gaiScreenName(): String {
        return "sn.casino.lobbybar"
    }

    override fun shouldRedrawRowsOnResume(): Boolean {
        return false
    }

    override fun shouldForceUpdateOnBrandedLobbiesUpdated(): Boolean {
        return false
    }

    override fun isPresented(): Boolean {
        return MfLobbyServiceExt.isPresented(lobbyKind)
    }

    /**
     * With web banners on and the banner visible, the existing zone widget's web view is shown and
     * set to wrap its content. Otherwise the zone container is hidden and the plain webView is
     * configured, measured, given a zone request when web banners are off, and shown only when
     * visible. Here a missing visibility value defaults to shown.
     */
    private fun setupBanner(banner: LobbyBannerModel) {
        val isVisible = MfJson.getBoolean(banner.visibility, true)
        val jsonStyle = MfJson.asObject(StyleManager2.getInstance().getStyle(banner.style))

        if (FeatureFlag.WITH_STARS_WEB_BANNERS.on() && isVisible) {
            binding?.webView?.visibility = View.GONE
            binding?.bannerContainer?.findViewWithTag<WebViewHolderView>("CRMZONE_VIEW_TAG_navigation")
                ?.let {
                    it.webViewContainer?.webView?.visibility = View.VISIBLE
                    it.webViewContainer?.webView?.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    it.requestLayout()
                }
        } else {
            binding?.bannerContainer?.visibility = View.GONE
            // The same listener instance is added on page finish and removed on page start
            val layoutChangeListener = bannerLayoutChangeListener

            binding?.webView?.let {
                it.webViewClient = object : MfWebViewClient(gaiScreenName()) {
                    @TargetApi(Build.VERSION_CODES.N)
                    @RequiresApi(Build.VERSION_CODES.N)
                    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
                        // Links that WebUtils reports as handled stay out of the web view; all
                        // others fall back to MfWebViewClient.
                        return WebUtils.handleUrl(view, request?.url, this@CasinoLobbyBarFragment) || super.shouldOverrideUrlLoading(view, request)
                    }

                    @Suppress("DEPRECATION")
                    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                        // Older API path: the URL string is parsed first, then handled the same
                        // way.
                        return WebUtils.handleUrl(view, UrlUtils.safeParseUri("WebUtils.shouldOverrideUrlLoading()", url), this@CasinoLobbyBarFragment) || super.shouldOverrideUrlLoading(view, url)
                    }

                    override fun onPageFinished(view: WebView?, url: String?) {

                        try {
                            // Each finished page may schedule the reveal, but revealScheduled lets
                            // it run only once; the layout listener added here starts tracking the
                            // banner height.
                            revealSmallBanner(this@CasinoLobbyBarFragment)
                            binding?.webView?.addOnLayoutChangeListener(layoutChangeListener)
                            super.onPageFinished(view, url)
                        } catch (e: Throwable) {
                            WebViewUtils.reportWebViewException(e, "CasinoLobbyBarFragment.onPageFinished()")
                        }
                    }

                    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {

                        try {
                            binding?.webView?.removeOnLayoutChangeListener(layoutChangeListener)
                            super.onPageStarted(view, url, favicon)
                        } catch (e: Throwable) {
                            WebViewUtils.reportWebViewException(e, "CasinoLobbyBarFragment.onPageStarted()")
                        }
                    }
                }
                // A crashed renderer hides the banner; with web banners off, offsetChangeListener
                // then ignores collapse events.
                it.webViewCrashListener = object : MfWebView.WebViewCrashListener {
                    override fun webViewHasCrashed() {
                        binding?.webView?.visibility = View.GONE
                    }
                }
                it.webChromeClient = WebChromeClient()

                @SuppressLint("SetJavaScriptEnabled")
                it.settings.javaScriptEnabled = true
                // The suffix is appended only when it is missing, so repeated setupBanner calls do
                // not stack it.
                if (it.settings.userAgentString?.endsWith(" (PSMobile3) (PSWebCashierEmbedded)") != true)
                    it.settings.userAgentString = (binding?.webView?.settings?.userAgentString ?: "") + " (PSMobile3) (PSWebCashierEmbedded)"

                // measure before reading the size for the zone request
                it.measure(1, 1)

                // The zone request gets the measured size in dp, and a missing view gives 0.
                val webViewWidthInPx = binding?.webView?.measuredWidth ?: 0
                val webViewWidthInDp = DisplayUtils.pxToDp(webViewWidthInPx)
                val webViewHeightInPx = binding?.webView?.measuredHeight ?: 0
                val webViewHeightInDp = DisplayUtils.pxToDp(webViewHeightInPx)
                val webViewSize = Point(webViewWidthInDp, webViewHeightInDp)

                // Only the plain banner asks the CRM for its zone URL here; with web banners on,
                // no request is made.
                if (isVisible && FeatureFlag.WITH_STARS_WEB_BANNERS.off()) {
                    MfStarsCRM.getInstance().requestZoneAt(banner.data.zone, webViewSize, object : RequestCallback {
                        override fun callback(callbackId: Any?, responseObject: Any?, error: com.elmedor.mpsrv.Error?) {
                            // Errors are dropped. A String response is loaded only when it differs
                            // from the current URL, so the same zone is not reloaded on every
                            // setupBanner.
                            if (error == null) {
                                if (responseObject is String) {
                                    MfLogger.failLog(this, LogModule.LOBBIES) {
                                        "webview Mf - Zone not resolved binding?.bannerView?.url = ${binding?.webView?.url} /// responseObject = $responseObject"
                                    }
                                    if (responseObject != binding?.webView?.url)
                                        loadBannerUrl(responseObject)
                                } else {
                                    MfLogger.failLog(this, LogModule.LOBBIES) {
                                        "webview Mf - Zone not resolved"
                                    }
                                }
                            }
                        }
                    })
                }

                // Visibility follows the banner model even if no URL has arrived yet.
                binding?.webView?.visibility = if (isVisible) View.VISIBLE else View.GONE
                StyleBinder.applyStyleElement(binding?.webView, jsonStyle)
            }
        }
    }

    /**
     * Recolours the tabs for the new selection and passes no text or drawable, so titles and icons
     * stay as they are.
     */
    private fun updateTabSelection(selectedTabIndex: Int) {
        binding?.tabLayout?.let {
            for (i in 0..it.tabCount) {
                bindTabView(it.getTabAt(i)?.customView, isSelected = i == selectedTabIndex)
            }
        }
    }

    /**
     * A null text or drawable leaves the current one in place; the selected or unselected colour
     * is always applied to the label text and the icon tint.
     */
    @Suppress("SameParameterValue")
    private fun bindTabView(layout: View?, labelText: String? = null, iconDrawable: Drawable? = null, isSelected: Boolean) {
        val label: TextView? = layout?.findViewById(R.id.tabLabel)
        val icon: ImageView? = layout?.findViewById(R.id.tabIcon)
        val sColor = ContextCompat.getColor(requireContext(), if(isSelected) R.color.tabSelected else R.color.tabUnselected)
        label?.let {
            labelText?.let {
                label.text = labelText
            }
            label.setTextColor(sColor)
        }
        icon?.let {
            iconDrawable?.let {
                icon.setImageDrawable(iconDrawable)
            }
            icon.setColorFilter(sColor)
        }
    }

    /**
     * Sets the tab strip to the full bar height, or to half of it when collapsed, and places the
     * banner above it. Example: a cached height of 96 px gives 48 px when collapsed; the tab
     * layout changes at once while headerSpacer animates from its current height over 250 ms.
     * Expanding sets both at once.
     */
    private fun adjustLobbyBarHeights(toolbarCollapsed: Boolean = false) {
        binding?.headerSpacer?.measure(1,1)
        val tabLayoutParams = binding?.tabLayout?.layoutParams
        // Cached in the companion, so later calls and later views reuse the first positive
        // measurement; a reading of 0 is measured again next time.
        if (measuredBarHeight <= 0) {
            measuredBarHeight = binding?.headerSpacer?.measuredHeight ?: 0
        }
        val measured = if (toolbarCollapsed) {
            measuredBarHeight /2
        } else {
            measuredBarHeight
        }
        tabLayoutParams?.height = measured
        binding?.tabLayout?.layoutParams = tabLayoutParams
        val headerSpacerLayoutParams = binding?.headerSpacer?.layoutParams
        val anim =
            ValueAnimator.ofInt(headerSpacerLayoutParams?.height ?: 0, measured)
        if (toolbarCollapsed) {
            anim.duration = 250
            anim.addUpdateListener {
                applyAnimatedHeight(headerSpacerLayoutParams, this@CasinoLobbyBarFragment,
                    it)
            }
            anim.start()
        } else {
            headerSpacerLayoutParams?.height = measured
            binding?.headerSpacer?.layoutParams = headerSpacerLayoutParams
        }

        // The banner's bottom margin becomes headerSpacer's height as measured at the start of
        // this call, so the banner sits above the bar. With web banners on, the zone view and its
        // container are first set to wrap their content.
        if (FeatureFlag.WITH_STARS_WEB_BANNERS.on()) {
            binding?.bannerContainer?.findViewWithTag<WebViewHolderView?>("CRMZONE_VIEW_TAG_navigation")?.webViewContainer
                ?.webView?.let {
                it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.requestLayout()
            }
            binding?.bannerContainer?.let{
                it.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
                it.requestLayout()
            }

            val viewContainterLayoutParams = binding?.bannerContainer?.layoutParams as CollapsingToolbarLayout.LayoutParams?
            viewContainterLayoutParams?.bottomMargin = binding?.headerSpacer?.measuredHeight ?: 0
            binding?.bannerContainer?.layoutParams = viewContainterLayoutParams

        } else {
            val viewLayoutParams = binding?.webView?.layoutParams as CollapsingToolbarLayout.LayoutParams?
            viewLayoutParams?.bottomMargin = binding?.headerSpacer?.measuredHeight ?: 0
            binding?.webView?.layoutParams = viewLayoutParams
        }
    }

    /**
     * Only tabs marked visible reach the pager, and a missing visibility value counts as hidden.
     * An existing adapter is updated in place, so pages whose ids remain are kept.
     */
    private fun setupTabs(tabData: ArrayList<LobbyTabModel>) {
        val visibleTabs = tabData.filterTo(ArrayList()) { MfJson.getBoolean(it.visibility, false) }
        val adapter = binding?.viewPager?.adapter
        if (adapter == null) {
            binding?.viewPager?.adapter = ViewPagerAdapter(this, visibleTabs)
        } else {
            (binding?.viewPager?.adapter as ViewPagerAdapter).updateData(visibleTabs)
        }

        // The offscreen limit covers every page, so pages are kept rather than destroyed when off
        // screen. The old mediator is detached before a new one is attached, and the new one reads
        // the same visibleTabs list that the adapter received.
        binding?.let { binding ->
            binding.viewPager.offscreenPageLimit = visibleTabs.size + 1
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager,
                { tab, position -> configureTab(visibleTabs, this, binding, tab, position) }).also { it.attach() }
        }

        adjustLobbyBarHeights()
    }

    /**
     * Visible shows the icons with 11 sp labels; hidden removes the icons and enlarges the labels
     * to 14 sp.
     */
    private fun setTabTextVisible(visible: Boolean) {
        binding?.tabLayout?.let {
            for (i in 0..it.tabCount) {
                val tab = it.getTabAt(i)
                val customView = tab?.customView
                val icon: ImageView? = customView?.findViewById(R.id.tabIcon)
                icon?.visibility = if (visible) View.VISIBLE else View.GONE
                val label: TextView? = customView?.findViewById(R.id.tabLabel)
                label?.textSize = if (visible) smallTabTextSize else largeTabTextSize
            }
        }
    }

    /**
     * Row 0 becomes the banner and row 1's navigation_items array becomes the tab list. Once the
     * rows are usable the banner is applied, but the tabs are built only when lazy loading is off
     * or this lobby has been presented, so an unseen lobby does not create its pages yet.
     */
    override fun redrawRows(forced: Boolean) {
        val rows = transformRows()
        if (!hasNavigationRows(rows)) {
            return
        }

        val mapType = object : TypeToken<ArrayList<LobbyTabModel?>?>() {}.type
        lobbyBanner = Gson().fromJson(rows[0], LobbyBannerModel::class.java)
        navigationTabs = Gson().fromJson(MfJson.getArrayByPath(rows[1], "navigation_items"), mapType)

        setupBanner(this.lobbyBanner)

        if (FeatureFlag.LOAD_LOBBIES_WHEN_PRESENTED.off() || MfLobbyServiceExt.isPresented(lobbyKind)) {
            setupTabs(navigationTabs)
            adjustLobbyBarHeights()
        }
    }

    private fun onZoneReady() {
        if (FeatureFlag.WITH_STARS_WEB_BANNERS.on()) {
            // Posted to the main handler, so the layout change runs after the widget's callback
            // returns; with web banners off, the call is ignored.
            App.sHandler.post { refreshBannerLayout(this) }
        }
    }

    /**
     * Shows the container, applies WRAP_CONTENT to the zone view again (reassigning the params
     * makes it take effect), and recomputes the bar heights.
     */
    private fun refreshBannerLayout(fragment: CasinoLobbyBarFragment) {
        fragment.binding?.bannerContainer?.visibility = View.VISIBLE
        fragment.binding?.bannerContainer?.findViewWithTag<WebViewHolderView>("CRMZONE_VIEW_TAG_navigation")?.let { bannerView ->
            bannerView.layoutParams?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            bannerView.layoutParams = bannerView.layoutParams
            bannerView.requestLayout()
        }

        fragment.adjustLobbyBarHeights()
    }

    /**
     * Pages of the lobby bar. Each page id is derived from its tab's filter and categoryId, so
     * updateData keeps a page's fragment while those values stay the same, even if its title or
     * position changes. fragments and fragmentKeys are parallel lists of the created pages and are
     * used to send focus changes.
     */
    class ViewPagerAdapter(
        fragmentActivity: Fragment,
        categories: ArrayList<LobbyTabModel>
    ) : FragmentStateAdapter(fragmentActivity) {
        private var categories = categories
        private val prefix = "sn.lobby-bar-"
        private val fragments = ArrayList<Fragment>()
        private val fragmentKeys = ArrayList<Long>()

        private fun tabKey(tabModel: LobbyTabModel): Long {
            // The sum of the two string hashes, widened to Long; two tabs with equal filter and
            // categoryId share one id.
            return (tabModel.filter.hashCode() + tabModel.categoryId.hashCode()).toLong()
        }

        override fun getItemId(position: Int): Long {
            return tabKey(categories[position])
        }

        /**
         * FragmentStateAdapter uses this to decide which existing fragments to keep after a data
         * change.
         */
        override fun containsItem(itemId: Long): Boolean {
            return categories.any { tabKey(it) == itemId }
        }

        override fun getItemCount(): Int {
            return categories.size
        }

        /**
         * Position 0 with an empty filter and category becomes the main lobby page; any other tab
         * becomes a category page, filtered by its tag when it has one.
         */
        override fun createFragment(position: Int): Fragment {
            val category = categories[position].categoryId
            MfLogger.infoIfEnabled(MfLogger, LogModule.LOBBIES, LogLevel.SUCCESS) {
                "Create fragment for category: $category at position: $position"
            }

            val tileDesignConfig = MfLobbyService.getInstance().getCasinoConfigString("live_casino_tile_design")
                ?: ""

            // The live tile design applies only to the live_dealer category; a missing config is
            // parsed as an empty string.
            val tileDesign = if (category == "live_dealer") CasinoGameTileDesign.parse(tileDesignConfig)
                else CasinoGameTileDesign.DEFAULT
            val tag = categories[position].filter
            // The screen name falls back from the tab's own name to the prefix plus the category
            // (for example, sn.lobby-bar-slots for the category slots), and then to the bar's own
            // name.
            val screenName = if (categories[position].gaiScreenName.isNotEmpty()) {
                categories[position].gaiScreenName
            } else if (category.isNotEmpty()) {
                "$prefix$category"
            } else {
                "sn.casino.lobbybar"
            }

            val fragment = if (position == 0 && tag.isEmpty() && category.isEmpty()) {
                CasinoLobbyFragment.newInstance(screenName)
            } else {
                MfLogger.debugLog(this, LogModule.LOBBIES) {
                    "CasinoCategoryFragment show categoryId=$category  tags= $tag"
                }

                if (tag.isEmpty()) {
                    CasinoCategoryFragment.newInstance(category, "", true, screenName, tileDesign)
                } else {
                    CasinoCategoryFragment.newInstance(category, arrayListOf(tag), true, screenName, tileDesign)
                }
            }

            // An earlier entry with the same key is dropped first, which keeps one entry per key
            // and the two lists aligned.
            val key = getItemId(position)
            val oldIndex = fragmentKeys.indexOf(key)
            if (oldIndex >= 0) {
                fragmentKeys.removeAt(oldIndex)
                fragments.removeAt(oldIndex)
            }
            fragmentKeys.add(key)
            fragments.add(fragment)
            return fragment
        }

        /**
         * Swaps in the new tab list, drops the tracked fragments whose ids are gone, then
         * refreshes everything. Iterating backwards keeps the indices not yet visited valid while
         * entries are removed.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun updateData(newCategories: ArrayList<LobbyTabModel>) {
            categories = newCategories
            for (i in fragmentKeys.indices.reversed()) {
                if (!containsItem(fragmentKeys[i])) {
                    fragmentKeys.removeAt(i)
                    fragments.removeAt(i)
                }
            }
            notifyDataSetChanged()
        }

        /**
         * A position out of range gives an empty string instead of throwing.
         */
        fun getCategoryId(position: Int): String =
            if (position < categories.size) categories[position].categoryId else ""

        /**
         * An empty id maps to page 0. Otherwise the first tab with that id wins, and -1 means no
         * tab has it.
         */
        fun getItemPosition(catId: String): Int {
            if (catId.isEmpty()) {
                return 0
            }

            categories.forEachIndexed { i, cat ->
                if (cat.categoryId == catId) {
                    return i
                }
            }

            return -1
        }

        /**
         * Every created fragment is told whether its tab is at the selected position.
         */
        fun setHasFocus(position: Int) {
            // A position past the list gives no key, so every fragment receives false. Each
            // tracked fragment must be a BaseFragment, or the cast throws.
            val focusedKey = if (position < categories.size) getItemId(position) else null
            fragments.forEachIndexed { i, f ->
                (f as BaseFragment).onFragmentFocusChanged(fragmentKeys[i] == focusedKey)
            }
        }
    }
}
