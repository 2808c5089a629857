/*
 * Shows one poker category as a collapsing-toolbar screen whose ViewPager2 pages come from the
 * first section of a lobby layout, with a TabLayout on top. onViewCreated sets up the overlay
 * controller and calls createTabFragments with the category's config. createTabFragments compares
 * its inputs with the last ones, loads the header image and video, builds the lobby items,
 * installs a PokerCategoryPagerAdapter, picks the start page and then calls initTabBar, which
 * attaches the TabLayoutMediator and styles the tabs. For the home-games category a page callback
 * shows or hides the action button and moves focus between child page delegates. onDestroyView
 * releases the mediator, adapter, callback and cached inputs, so the next view is built from
 * scratch.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.elmedor.CategoryTypes
import com.elmedor.EventListener
import com.elmedor.FragmentTableServiceDelegate
import com.elmedor.GamesProviderRegistry
import com.elmedor.HomeScreenBinding
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.LobbyListRegistry
import com.elmedor.PokerCategoryPagerAdapter
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.PokerCategoryConfig
import com.elmedor.ResourceUtils
import com.elmedor.ShowScreenAction
import com.elmedor.casinog.models.Detail
import com.elmedor.casinog.models.LobbyItem
import com.elmedor.casinog.models.LobbySection
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfTableServiceDelegate
import com.elmedor.appupdate.StyleManager2
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Translation
import java.lang.ref.WeakReference

class PokerCategoryFragment : AbstractCollapsingToolbarFragment() {

    /**
     * Bound in onCreateView and cleared in onDestroyView. Every use goes through a null check, so
     * calls made outside the view lifecycle do nothing.
     */
    private var binding: HomeScreenBinding? = null
    /**
     * The inputs of the last rebuild in createTabFragments, compared on each call to skip
     * rebuilding. They start as null, which forces the first rebuild, and onDestroyView resets
     * them to null.
     */
    private var lastHideSuggested: Boolean? = null
    private var lastClassification: String? = null
    private var lastImageUrl: String? = null
    /**
     * Created only when MfGameRootFragment.isShowing() is true at view creation. It is destroyed
     * in onDestroyView.
     */
    private var tableServiceDelegate: MfTableServiceDelegate? = null
    /**
     * Kept so that a later initTabBar can detach the previous mediator before attaching a new one
     * to the same pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null
    /**
     * The child page that was last told it has focus. The reference is weak so this fragment does
     * not keep a removed page alive.
     */
    private var focusedDelegate: WeakReference<FragmentDelegate?> =
        WeakReference<FragmentDelegate?>(null)

    /**
     * Every occurrence of "poker-" and "pff-" is removed, not only a leading prefix. For example,
     * "poker-mtteptprague" becomes "mtteptprague". The value is an empty string when the argument
     * is missing, and it is computed once from the arguments.
     */
    private val strippedCategoryId: String by lazy {
        arguments?.getString("ARG_CATEGORY_ID")
            ?.replace("poker-", "")
            ?.replace("pff-", "")
            ?: ""
    }

    override val layout: Int = R.layout.poker_category_fragment

    companion object {

        const val PAGE_ID_EPT_PRAGUE_INFO = "PAGE_ID_EPT_PRAGUE_INFO"
        const val PAGE_ID_EPT_SOCHI_INFO = "PAGE_ID_EPT_SOCHI_INFO"

        /**
         * ARG_SHOW_IMAGE is always set to true. Title and style id may be null and are stored as
         * given.
         */
        @JvmStatic
        fun newInstance(
            categoryId: String,
            title: String?,
            styleId: String?
        ): PokerCategoryFragment {
            val fragment: PokerCategoryFragment = PokerCategoryFragment()

            val args: Bundle = Bundle()
            args.putString("ARG_CATEGORY_ID", categoryId)
            args.putString("ARG_TITLE", title)
            args.putString("ARG_STYLE_ID", styleId)
            args.putBoolean("ARG_SHOW_IMAGE", true)
            fragment.setArguments(args)

            return fragment
        }

        private fun setTabTitle(
            binding: HomeScreenBinding,
            tab: TabLayout.Tab,
            position: Int
        ) {
            // The pager adapter must already be a PokerCategoryPagerAdapter when the mediator asks for
            // titles. createTabFragments sets the adapter before it calls initTabBar.
            tab.setText((binding.pager.getAdapter() as PokerCategoryPagerAdapter).getItemTitle(position))
        }

        /**
         * Opens the "sn.join.club" screen as a dialog through the action factory, with this
         * fragment as the host.
         */
        private fun onJoinClubClicked(fragment: PokerCategoryFragment, view: View?) {
            val json: JsonObject = ShowScreenAction.buildShowScreenJsonWithMode(
                "sn.join.club",
                MfScreenNames.MfPresentationMode.DIALOG
            )
            MfActionFactory.getInstance().handleAction(fragment, json)
        }

        /**
         * The pager height becomes the screen height minus the app bar height minus the offset.
         * AppBarLayout reports 0 when expanded and negative values while collapsing. For example,
         * with heightPixels 2000, an app bar of 600 and an offset of -200, the height is
         * 2000-600+200=1600, so the pager grows as the bar collapses.
         */
        private fun adjustPagerHeight(
            binding: HomeScreenBinding,
            appBar: AppBarLayout,
            appBarLayout: AppBarLayout?,
            verticalOffset: Int
        ) {
            val layoutParams: ViewGroup.LayoutParams? = binding.pager.getLayoutParams()
            layoutParams?.let {
                it.height =
                    appBar.getResources().getDisplayMetrics().heightPixels - binding.appBar.height - verticalOffset
            }
            binding.pager.requestLayout()
        }
    }

    /**
     * Does nothing with one item or none, and in that case the tabs' visibility is left as it is.
     * With two or more items it shows the tabs and replaces any earlier mediator.
     */
    private fun initTabBar(items: List<LobbyItem>) {
        val size: Int = items.size
        if (1 < size) {
            binding?.let {
                val binding: HomeScreenBinding = it
                val b = binding
                val tabs: TabLayout? = binding.tabs
                tabs?.let {
                    it.setVisibility(View.VISIBLE)
                    val tabLayout: TabLayout = it
                    val categoryId: String? = arguments?.getString("ARG_CATEGORY_ID")
                    // For the two EPT categories, every tab gets one fixed style instead of its
                    // item's own style.
                    val specialImageBackgroundsOnPageForEpt: Boolean =
                        (categoryId?.let { categoryId == "poker-mtteptprague" } == true) or
                                (categoryId?.let { categoryId == "poker-mtteptsochi" } == true)

                    // attach the TabLayout to the ViewPager
                    tabLayoutMediator?.detach()
                    tabLayoutMediator = TabLayoutMediator(tabLayout, b.pager) { tab: TabLayout.Tab, position: Int ->
                        setTabTitle(
                            b,
                            tab,
                            position
                        )
                    }.also { it.attach() }
                    // Tabs may not exist yet when this runs, so styling waits for a layout pass
                    // that has tabs. The listener removes itself after that pass. Tab i is styled
                    // with items[i], so tabs and items must stay in the same order.
                    tabLayout.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View?, left: Int, top: Int, right: Int, bottom: Int,
                            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                        ) {

                            tabLayout.context?.let {
                                // The tab rendering may be delayed
                                if (tabLayout.tabCount > 0) {
                                    tabLayout.removeOnLayoutChangeListener(this)
                                    val tabCount: Int = tabLayout.tabCount
                                    for (i in 0 until tabCount) {
                                        val tab: TabLayout.Tab? = b.tabs?.getTabAt(i)
                                        tab?.let {
                                            val tabView: ViewGroup? = it.view
                                            tabView?.let {
                                                val finalStyleStr: String? =
                                                    if (specialImageBackgroundsOnPageForEpt) "pkr-branded-menu-ept-info-item-style" else items[i].style
                                                val childCount: Int = tabView.childCount
                                                for (childIndex in 0 until childCount) {
                                                    val child: View? = tabView.getChildAt(childIndex)
                                                    if (child is TextView) {
                                                        val line: TextView = child
                                                        // The tag holds the name of the style already
                                                        // applied, which skips the JSON lookup and restyling
                                                        // on repeat passes.
                                                        if (line.tag != finalStyleStr) {
                                                            val styleObj =
                                                                StyleManager2.getJson(
                                                                    finalStyleStr
                                                                )
                                                            StyleBinder.applyStyleElement(
                                                                child,
                                                                styleObj
                                                            )
                                                            line.tag = finalStyleStr
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    })
                }
            }
        }
    }

    /**
     * Chooses the layout id: the "mtt" menu for the mtt classification, the plain menu otherwise,
     * and the home-games menu for "poker-homegames_all". As a side effect it hides the logo for
     * categories that CategoryTypes.hidesLogo accepts, except home games. Only the first section
     * is used.
     */
    private fun buildLobbyItems(hideSuggested: Boolean, classification: String?): List<LobbyItem> {
        var lobbyId: String =
            if (classification == "mtt") "pkr-branded-lobby-menu-mtt" else "pkr-branded-lobby-menu"
        val categoryId: String? = arguments?.getString("ARG_CATEGORY_ID")
        if ("poker-homegames_all" == categoryId) {
            lobbyId = "pkr-branded-lobby-home-games-menu"
        } else if (CategoryTypes.hidesLogo(categoryId)) {
            binding?.logoImage?.let { it.setVisibility(View.GONE) }
        }

        var items: List<LobbyItem> = emptyList<LobbyItem>()
        val sections: List<LobbySection> = MfLobbyService.getInstance()
            .getLayoutSections(lobbyId) as List<LobbySection>
        val showEmptyMessage: Boolean
        // With no sections, a single empty LobbyItem is returned so the pager still has one page.
        // If the first section's lobbyItems is null, the result is an empty list.
        if (sections.size > 0) {
            // When hideSuggested is true or the category is excluded by the feature gate, items
            // whose detail pageId is "suggested" are dropped.
            showEmptyMessage =
                hideSuggested || MfFeatureGate.isCategoryExcluded(categoryId.orEmpty())
            val modifiable: List<LobbyItem>? =
                sections.get(0).lobbyItems
            if (modifiable != null) {
                val filtered: MutableList<LobbyItem> = ArrayList<LobbyItem>()
                val iterator: Iterator<LobbyItem> = modifiable.iterator()
                while (iterator.hasNext()) {
                    val lobbyItem: LobbyItem = iterator.next()
                    if (showEmptyMessage
                        && "suggested" == lobbyItem.detail?.pageId
                    ) {
                        continue
                    }
                    filtered.add(lobbyItem)
                }
                items = filtered
                // An EPT category left with exactly one item gets two pages: that item, retitled
                // "Games", and a new Info item whose pageId is the matching PAGE_ID constant. This
                // early return skips the final return.
                if (items.size == 1) {
                    if (categoryId == "poker-mtteptprague") {
                        val category: LobbyItem = items.get(0)
                        category.title = Translation.translate("TXTCLI_Games")
                        val info: LobbyItem = LobbyItem()
                        info.title = Translation.translate("TXTCLI_Info")
                        info.detail = Detail(pageId = PAGE_ID_EPT_PRAGUE_INFO)
                        return listOf(category, info)
                    }
                    else if (categoryId == "poker-mtteptsochi") {
                        val category: LobbyItem = items.get(0)
                        category.title = Translation.translate("TXTCLI_Games")
                        val info: LobbyItem = LobbyItem()
                        info.title = Translation.translate("TXTCLI_Info")
                        info.detail = Detail(pageId = PAGE_ID_EPT_SOCHI_INFO)
                        return listOf(category, info)
                    }
                }
            }
        } else {
            items = listOf(LobbyItem())
        }
        return items
    }

    private fun isEptCategory(): Boolean {
        val categoryId: String? = arguments?.getString("ARG_CATEGORY_ID")
        return "poker-mtteptprague" == categoryId || "poker-mtteptsochi" == categoryId
    }

    /**
     * True only when the stripped id is not empty, the registry resolves an entry with a non-null
     * group, and the feature gate reports game info for that group.
     */
    override fun shouldInflateMenu(): Boolean {
        var eligible: Boolean = false
        if (0 < strippedCategoryId.length) {
            val listEntry: LobbyListRegistry.ListEntry? =
                LobbyListRegistry.INSTANCE.resolveEntry(strippedCategoryId)
            listEntry?.let {
                it.group?.let {
                    eligible = MfFeatureGate.hasPokerGameInfo(it)
                }
            }
        }
        return eligible
    }

    /**
     * Opens "sn.poker-game-info" as a modal for the category's group. The group id is null when
     * the registry has no entry. No host fragment is passed to the action handler.
     */
    override fun onMenuItemAction() {
        val listEntry: LobbyListRegistry.ListEntry? =
            LobbyListRegistry.INSTANCE.resolveEntry(strippedCategoryId)
        val gamePanelGroupId: String? = listEntry?.group
        val json: JsonObject = ShowScreenAction.buildShowScreenJsonWithParams(
            "sn.poker-game-info", gamePanelGroupId, MfScreenNames.MfPresentationMode.MODAL
        )

        MfActionFactory.getInstance().handleAction(null, json)
    }

    /**
     * The base style is applied first, and "poker-category-style" is layered over it.
     */
    override fun applyStyle(view: View) {
        super.applyStyle(view)

        val style: JsonObject =
            MfJson.asObject(StyleManager2.getInstance().getStyle("poker-category-style"))
        StyleBinder.applyStyleObject(view, style)
    }

    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            override fun onEventLogout() {
                super.onEventLogout()

                // The fragment is dismissed on logout only while RESET_TO_LOBBY_ON_LOGOUT is off.
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    NavigatorFacade.dismissFragment(
                        this@PokerCategoryFragment,
                        Navigator.AnimationType.SYMMETRIC,
                        null
                    )
                }
            }
        }
    }

    /**
     * Rebuilds when the classification or image URL changes, or when hideSuggested is false and
     * the last value was not false. Example: the first call from onViewCreated (true, "") rebuilds
     * because lastClassification is null. A later call with the same config and false rebuilds,
     * which brings back suggested pages. A second call with false, or a call back to true, is
     * skipped. videoUrl is not part of the check.
     */
    fun createTabFragments(
        classification: String,
        imageUrl: String,
        videoUrl: String,
        hideSuggested: Boolean
    ) {
        if (((false != lastHideSuggested) && !hideSuggested) ||
            lastClassification != classification ||
            lastImageUrl != imageUrl
        ) {
            lastHideSuggested = hideSuggested
            lastClassification = classification
            lastImageUrl = imageUrl


            loadImage(imageUrl)
            if (0 < videoUrl.length) {
                loadVideo(videoUrl)
            }

            // The cached inputs above are stored before the build, so a call with the same inputs
            // made during the build would be skipped.
            val items = buildLobbyItems(hideSuggested, classification)
            val categoryId = arguments?.getString("ARG_CATEGORY_ID")
            binding?.let { b ->
                categoryId?.let {
                    val styleId: String? = arguments?.getString("ARG_STYLE_ID")

                    val pagerAdapter = PokerCategoryPagerAdapter(
                        childFragmentManager,
                        viewLifecycleOwner.lifecycle,
                        items,
                        styleId.orEmpty(),
                        it
                    )
                    // The adapter must be set before initTabBar, because the mediator reads tab
                    // titles from it.
                    b.pager.adapter = pagerAdapter

                    // Start page: home games without Ksi opens page 2 and shows the action button.
                    // Ksi active or an EPT category opens page 0. Any other category opens page 2
                    // when there are more than two items and otherwise keeps the pager's default.
                    if ("poker-homegames_all" == it && !GamesProviderRegistry.isKsiActive()) {
                        b.pager.currentItem = 2
                        b.actionButton?.let { it.setVisibility(View.VISIBLE) }
                    }
                    if (GamesProviderRegistry.isKsiActive() || it == "poker-mtteptprague" || it == "poker-mtteptsochi") {
                        b.pager.currentItem = 0
                    } else if (items.size > 2) {
                        b.pager.currentItem = 2
                    }
                }
            }

            initTabBar(items)
        }
    }

    override fun gaiScreenName(): String =
        // disable specific GA for Category class
        "sn.gai.dontsend"

    override fun getPlaceHolderImage(categoryId: String?): Int {
        return if (DisplayUtils.isTablet)
            ResourceUtils.pickSecondaryIconForKey(categoryId)
        else
            ResourceUtils.pickPrimaryIconForKey(categoryId)
    }

    /**
     * The `!!` throws if the base class returns no view, so the binding is always set after this
     * returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rv: View? = super.onCreateView(inflater, container, savedInstanceState)
        rv?.let {
            binding = HomeScreenBinding.bind(it)
        }
        return rv!!
    }

    /**
     * Order matters here. The page callback is unregistered and the mediator detached before the
     * adapter is cleared. The cached inputs are reset so that the next onViewCreated rebuilds the
     * pages instead of being skipped.
     */
    override fun onDestroyView() {
        tableServiceDelegate?.destroy()
        tableServiceDelegate = null

        with(binding) {
            this?.let {
                it.pager.unregisterOnPageChangeCallback(pageChangedCallback)
                tabLayoutMediator?.detach()
                tabLayoutMediator = null
                it.pager.adapter = null
            }
            binding = null
        }
        super.onDestroyView()

        lastHideSuggested = null
        lastClassification = null
        lastImageUrl = null
    }

    override fun onPause() {
        super.onPause()
        stateDelegate?.fadeOverlay(false)
    }

    override fun onResume() {
        super.onResume()

        // auto-close this fragment once the user logs out
        if (!MfRAMService.getInstance().isLoggedIn) {
            NavigatorFacade.dismissFragmentAnimated(this, Navigator.AnimationType.SYMMETRIC)
        }
    }

    /**
     * The overlay controller is created before createTabFragments. The first build passes
     * hideSuggested=true, so "suggested" pages start filtered out. The action button click and the
     * page callback are wired only for "poker-homegames_all". The app bar listener that resizes
     * the pager is added only for EPT categories.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { b ->
            val delegate = MfOverlayController(gaiScreenName())
            stateDelegate = delegate
            delegate.onCreateView(b.root, layoutInflater, savedInstanceState)

            val config: PokerCategoryConfig =
                PokerCategoryConfig.forCategory(arguments?.getString("ARG_CATEGORY_ID") ?: "")
            createTabFragments(
                config.classification ?: "",
                config.imageUrl ?: "",
                config.videoUrl ?: "",
                true
            )
            stateDelegate?.fadeOverlay(false)

            if (DisplayUtils.isTablet) {
                // On tablets the logo is capped at a quarter of the screen width, for example 400
                // px on a 1600 px-wide screen.
                b.logoImage.setMaxHeight(DisplayUtils.getScreenSize(requireContext()).x / 4)
            }
            if ("poker-homegames_all" == arguments?.getString("ARG_CATEGORY_ID")) {
                val fragment = this@PokerCategoryFragment
                b.actionButton.setOnClickListener { onJoinClubClicked(fragment, it) }
                b.pager.registerOnPageChangeCallback(pageChangedCallback)
            }
            if (MfGameRootFragment.isShowing()) {
                tableServiceDelegate = FragmentTableServiceDelegate(this@PokerCategoryFragment)
            }
            if (isEptCategory()) {
                val appBar: AppBarLayout = b.appBar
                appBar.addOnOffsetChangedListener(
                    AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                        adjustPagerHeight(b, appBar, appBarLayout, verticalOffset)
                    }
                )
            }
        }
    }

    override fun shouldClose(): Boolean {
        return true
    }

    /**
     * Registered only for home games. The action button is visible only on page 2. When the
     * selected page is a FragmentDelegate other than the focused one, the old page is told it lost
     * focus before the new one gains it. The callback returns early if the adapter has been
     * cleared.
     */
    private val pageChangedCallback: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {

            binding?.let {
                it.actionButton?.let {
                    it.setVisibility(
                        if (2 == position) View.VISIBLE else View.GONE
                    )
                }
                val pagerAdapter: PokerCategoryPagerAdapter = it.pager.adapter as PokerCategoryPagerAdapter?
                    ?: return
                val taggedFragment: Fragment? = pagerAdapter.findFragmentAt(position)
                val fragmentDelegate: FragmentDelegate? = focusedDelegate.get()
                if (taggedFragment is FragmentDelegate
                    && taggedFragment != fragmentDelegate
                ) {
                    if (fragmentDelegate != null) {
                        fragmentDelegate.onFragmentFocusChanged(false)
                    }
                    (taggedFragment as FragmentDelegate).onFragmentFocusChanged(true)
                    focusedDelegate = WeakReference<FragmentDelegate?>(taggedFragment)
                }
            }
        }
    }
}
