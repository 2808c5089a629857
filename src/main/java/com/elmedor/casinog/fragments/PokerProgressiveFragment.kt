/*
 * Shows the progressive poker screen under a collapsing toolbar: a promo image from the lobby
 * service's progressive-plus assets, then a ViewPager2 of tabs whose number and content depend on
 * device type and the kick-off info flag. With the flag off, an app bar offset listener resizes
 * the pager to fill the space below the toolbar. With it on, a menu item opens a game info screen
 * that carries the target and player count. The fragment dismisses itself when the user is not
 * logged in on resume, and on logout unless the reset-to-lobby flag is on. The view binding exists
 * only between onCreateView and onDestroyView.
 */
package com.elmedor.casinog.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.elmedor.EventListener
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.elmedor.HomeScreenBinding
import com.elmedor.ResourceUtils
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.MfActionFactory
import com.elmedor.LobbyTranslations
import com.elmedor.ItemLabelFormatter
import com.elmedor.NavigatorFacade
import com.elmedor.PokerLobbyManager
import com.elmedor.ShowScreenAction
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mpbba.api.FragmentTagDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType
import com.elmedor.mpsrv.Translation
import com.elmedor.RequestCallback

internal class PokerProgressiveFragment : AbstractCollapsingToolbarFragment(),
    FragmentTagDelegate {

    private val layoutResId = R.layout.pokerProgressiveLayout
    /**
     * Parsed once, when the fragment is constructed, from the lobby service's progressive-plus
     * element; only promoUrl is read from it.
     */
    private val assetsInfo = run {
        val lobbyService = MfLobbyService.getInstance()
        val element = lobbyService.getPokerProgressivePlus()
        MfJson.fromJsonElement<AssetsInfo>(element, AssetsInfo::class.java)
    }
    private var binding: HomeScreenBinding? = null
    /**
     * Cached status bar height in pixels; 0 means it has not been measured yet.
     */
    private var statusBarHeight: Int = 0


    private fun getTranslatedTitle(): String? {
        return LobbyTranslations.translate(ItemLabelFormatter.INSTANCE.getGameNameKey())
    }

    override val layout: Int
        get() = layoutResId

    override fun getPlaceHolderImage(categoryId: String?): Int {
        return ResourceUtils.pickRandomPrimaryIcon()
    }

    override fun gaiScreenName(): String = "sn.poker-progressive"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        binding = HomeScreenBinding.bind(view)
        return view
    }

    @Suppress("DEPRECATION")
    private fun getStatusBarHeight(): Int {
        // Only a positive cached value is reused, so a reading of 0 is retried on the next call.
        // On API 30 and above the inset comes from the window metrics, ignoring visibility; older
        // versions read the stable inset from the attached view, or 0 without one.
        if (statusBarHeight <= 0) {
            statusBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val windowInsets = requireActivity().windowManager
                    .currentWindowMetrics.windowInsets
                windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.statusBars()).top
            } else {
                view?.rootWindowInsets?.stableInsetTop ?: 0
            }
        }
        return statusBarHeight
    }

    private fun isKickOffInfoEnabled() = FeatureFlag.KICK_OFF_INFO_BUTTON.on()

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (DisplayUtils.isTablet) {
            val size = DisplayUtils.getRealScreenSize()
            // On tablets the logo is capped at a quarter of the real screen width; for example,
            // 1600 px wide gives a maximum height of 400 px.
            binding?.logoImage?.maxHeight = size.x / 4
        }

        assetsInfo.promoUrl?.let { loadImage(it) }
        initTabs()

        // Without the kick-off info button, the pager height follows the app bar's collapse so the
        // tabs fill the rest of the screen.
        if (!isKickOffInfoEnabled()) {
            binding?.appBar?.apply {
                addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                    updateInfoTabHeight(this, appBarLayout, verticalOffset)
                })
            }
        }
    }

    override fun shouldClose() = true

    override fun getUniqueCustomFragmentTag() = TAG

    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            override fun onEventLogout() {
                // Dismisses on logout only while the reset-to-lobby flag is off; with it on, this
                // listener leaves the screen open.
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    NavigatorFacade.dismissFragmentAnimated(this@PokerProgressiveFragment, Navigator.AnimationType.SYMMETRIC)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the progressive-plus provider only when the fragment itself is destroyed, not
        // when just its view is.
        PokerLobbyManager.getInstance().releaseProgressivePlusProvider()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, whatever the logout flag, so the screen closes whenever the
        // user is not logged in.
        if (!MfRAMService.getInstance().isLoggedIn) {
            NavigatorFacade.dismissFragmentAnimated(this, Navigator.AnimationType.SYMMETRIC)
        }
    }

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("poker-category-style")))
    }

    override fun shouldInflateMenu(): Boolean {
        // The menu appears only when kick-off info is enabled and game info exists for this
        // category.
        return isKickOffInfoEnabled() && MfFeatureGate.hasPokerGameInfo(CAT_ID)
    }

    override fun onMenuItemAction() {
        // When the promo images feature is on, the info screen is shown for the kick-off category
        // instead of CAT_ID.
        val categoryId =
            if (MfFeatureGate.isEnabled("withPPPKickOffPromoImages")) {
                "poker-progressive-kick-off"
            } else {
                CAT_ID
            }
        val jsonAction = ShowScreenAction.buildShowScreenJsonWithParams(
            "sn.poker-game-info",
            categoryId,
            MfScreenNames.MfPresentationMode.PUSHED
        )

        // The target and player count are added to the action JSON in an ngData object, and the
        // action is handled with a null first argument.
        val target = MfLobbyService.getInstance().pppTarget
        val players = MfLobbyService.getInstance().pppPlayersCount
        val ngData = JsonObject()
        ngData.addProperty("target", target)
        ngData.addProperty("players", players)

        jsonAction.add("ngData", ngData)
        MfActionFactory.getInstance().handleAction(null, jsonAction)
    }

    private fun updateInfoTabHeight(
        appBarLayout: AppBarLayout,
        collapsingToolbarLayout: AppBarLayout,
        verticalOffset: Int
    ) {
        binding?.pager?.apply {
            // verticalOffset is 0 when the app bar is fully expanded and negative as it collapses,
            // so subtracting it makes the pager taller: screen 2000, app bar 600, offset -200 and
            // status bar 50 give 2000 - 600 + 200 - 50 = 1550 px.
            this.layoutParams?.height =
                resources.displayMetrics.heightPixels - appBarLayout.height - verticalOffset - getStatusBarHeight()
            requestLayout()
        }
    }

    private fun initTabs() {

        // Pages: phones get list, stats and info, while tablets get list and info. With kick-off
        // info on, the last page is dropped, which leaves phones with list and stats and tablets
        // with the list only.
        class CategoryInfoForAdapter constructor(
            fragmentManager: FragmentManager,
            lifecycle: Lifecycle
        ) : FragmentStateAdapter(fragmentManager, lifecycle) {

            /**
             * Each fragment will be instantiated only of necessary.
             */
            private val webFragment: WebScreenFragment by lazy {
                // The web fragment starts with an empty URL. The real URL comes from resolving the
                // configured tag and, on success, is written into both the arguments and the url
                // field before loading. If the config holds no tag, nothing is resolved. Being
                // lazy, it is built at most once per adapter.
                val wsFragment = MfCategoryInfoWebFragment.newInstance(
                    "",
                    Translation.translate("TXTCLI_Info"),
                    "sn.progressive-plus-kick-off-info"
                )
                MfJson.getStringAt(MfLobbyServiceExt.getConfigValue("cfg", "ppp-info-resolver-tag"))?.apply {
                    UrlResolverService.getInstance().resolveWithUgc(
                        this,
                        PYRWebTokenType.PYRT_None,
                        true,
                        object: RequestCallback {
                            override fun callback(daoResultData: Any?, data: Any?, error: Error?) {
                                if (UrlResolverService.isValidResolvedUrl(error, data)) {
                                    val url = data.toString()
                                    wsFragment.arguments?.putString(WebScreenFragment.urlKey, url)
                                    wsFragment.url = url
                                    wsFragment.showAndLoad(url)
                                }
                            }
                        }
                    )
                }
                wsFragment
            }

            override fun createFragment(position: Int): Fragment {
                val fragment: Fragment = when (position) {
                    0 -> PokerProgressiveListFragment()
                    1 -> {
                        // Position 1 is the stats page except on tablets without kick-off info,
                        // where it is the info web page.
                        if (isKickOffInfoEnabled() || !DisplayUtils.isTablet) {
                            PokerProgressiveStatsFragment()
                        } else {
                            webFragment
                        }
                    }

                    else -> webFragment
                }
                return fragment
            }

            override fun getItemCount(): Int {
                // Example: a phone with kick-off info on gives 3 - 1 = 2 pages.
                val tabCout = if (DisplayUtils.isTablet) {
                    2
                } else {
                    3
                }
                return tabCout - if (isKickOffInfoEnabled()) 1 else 0
            }
        }

        val adapter = CategoryInfoForAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding?.apply {
            pager.adapter = adapter

            // With a single page, the tab strip stays as the layout set it and no mediator is
            // attached; this is the tablet case with kick-off info on.
            if (adapter.itemCount > 1) {
                tabs.visibility = View.VISIBLE
                TabLayoutMediator(tabs, pager) { tab, position ->
                    //This is the place where tab title is set.
                    tab.text = when (position) {
                        // Titles follow createFragment's layout: position 1 is info on tablets and
                        // stats on phones, and position 2, which exists only on phones, is info.
                        0 -> if (DisplayUtils.isTablet) {
                            //Tablets
                            LobbyTranslations.translate("TXTCLI_Games")
                        } else {
                            //Phones show the fragment title.
                            getTranslatedTitle()
                        }

                        1 -> LobbyTranslations.translate(
                            if (DisplayUtils.isTablet)
                                "TXTCLI_Info"
                            else
                                "TXTCLI_Stats"
                        )

                        else -> Translation.translate("TXTCLI_Info")
                    }
                }.attach()
            }
        }
    }

    companion object {
        const val CAT_ID = "poker-progressive"

        const val TAG = "PokerProgressiveFragment"

        /**
         * The translated title and the image flag are passed as arguments; the title is translated
         * when the instance is created.
         */
        @JvmStatic
        fun newInstance() = PokerProgressiveFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_TITLE", getTranslatedTitle())
                putBoolean("ARG_SHOW_IMAGE", true)
            }
        }
    }

    /**
     * Gson maps the promo_url JSON key to promoUrl.
     */
    inner class AssetsInfo(
        @SerializedName("promo_url")
        val promoUrl: String?
    )
}
