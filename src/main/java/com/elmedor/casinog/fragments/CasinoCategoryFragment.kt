/*
 * Shows one casino category's games as a grid in a RecyclerView, configured from fragment
 * arguments that onCreate passes into a CasinoCategoryViewModel. onCreateView calls bindView,
 * which sets up the LiveData observers, the grid layout manager and its span lookup, the adapter
 * and the item spacing. onConfigurationChanged runs bindView again on the same view so the column
 * counts follow the new configuration. Pull-to-refresh asks MfGamesService for a refresh at most
 * every 10 seconds, and the searchResults observer stops the spinner. The companion factories
 * write the argument keys that onCreate reads back, so the two must use the same keys.
 */
package com.elmedor.casinog.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.elmedor.SessionTracker
import com.elmedor.CasinoCategoryViewModel
import com.elmedor.CasinoGamesAdapter
import com.elmedor.DisplayUtils
import com.elmedor.GridSpanLookup
import com.elmedor.SpacingItemDecoration
import com.elmedor.R
import com.elmedor.NavigatorFacade
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.mf.MfGamesService
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.casinog.models.CasinoSearchResult
import com.elmedor.casinog.views.MfGridLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator

class CasinoCategoryFragment : BaseNavigationBarFragment() {
    private var gridAdapter: CasinoGamesAdapter? = null
    private var spanLookup: GridSpanLookup? = null
    private val viewModel: CasinoCategoryViewModel by viewModels()
    /**
     * Time of the last accepted pull-to-refresh; it starts at 0, so the first pull is always
     * accepted.
     */
    private var lastRefreshMillis = 0L

    /**
     * Falls back to an empty string when the view model holds no category id.
     */
    val categoryId: String
        get() {
            return viewModel.categoryId() ?: ""
        }

    override fun getTitleText(): String? {
        return viewModel.titleText()
    }

    override fun gaiScreenName(): String {
        // Falls back to "sn.see-more-games" whether the arguments are null or lack the key; both
        // factories store "sn.all-games-" plus the category id unless a name is given.
        val staticScreenName = arguments?.getString("ARG_GAI_SCREEN_NAME", "sn.see-more-games") ?: "sn.see-more-games"
        return staticScreenName
    }
    override fun isTabBarVisible(): Boolean {
        return false
    }

    override fun hasDrawer(drawerType: FragmentDelegate.DrawerType): Boolean {
        return when (drawerType) {
            // Only the right drawer can be shown, and only in the "sports" build flavor.
            FragmentDelegate.DrawerType.RIGHT -> BuildFlavor.isFlavor("sports")
            else -> false
        }
    }



    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, inState: Bundle?): View? {
        return bindView(inflater.inflate(R.layout.fragmentCasinoCategory, container, false))
    }

    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)
        // The screen is tracked on each focus gain, so returning to this fragment records it
        // again.
        if (hasFocus) {
            SessionTracker.trackScreen(gaiScreenName())
        }
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.also {
            // Comes from ARG_ENABLE_PULL_TO_REFRESH, which defaults to true.
            it.isEnabled = viewModel.isPullToRefreshEnabled()
            it.setOnRefreshListener {
                // Refreshes at most once every 10 seconds
                val now = System.currentTimeMillis()
                // Example: a pull 4000 ms after the last accepted one fails the check, so the
                // spinner is turned off with no request; only accepted pulls move
                // lastRefreshMillis, so rejected pulls never lengthen the wait.
                if (now - lastRefreshMillis > 10000L) {
                    lastRefreshMillis = now
                    MfGamesService.refresh(true)
                } else {
                    it.isRefreshing = false
                }

            }
        }
    }

    private fun bindView(inView: View): View {
        // bindView runs again on every configuration change with the same viewLifecycleOwner, so
        // old observers are removed first; otherwise each rotation would add another callback.
        viewModel.isLoaded().removeObservers(viewLifecycleOwner)
        viewModel.isLoaded().observe(viewLifecycleOwner) { isLoaded ->
            if (isLoaded) {
                gridAdapter?.notifyDataSetChanged()
            }
        }

        viewModel.searchResults().removeObservers(viewLifecycleOwner)
        viewModel.searchResults().observe(viewLifecycleOwner) { result: List<CasinoSearchResult>? ->
            if (result != null) {
                gridAdapter?.setResults(result)
            }
            // Runs on every emission, including null, so a refresh that yields no results still
            // ends the spinner.
            inView.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)?.isRefreshing = false
        }

        val resources = resources
        // footerLayout is used only for live-casino tiles on a landscape tablet; every other case
        // uses rowLayout.
        val gridColumnResId = if (DisplayUtils.isTablet && DisplayUtils.isLandscape && viewModel.tileDesign() == CasinoGameTileDesign.LIVE_CASINO) {
            R.integer.footerLayout
        } else {
            R.integer.rowLayout
        }
        val categoryColumnCount = resources.getInteger(gridColumnResId)
        val theSingleSpan = resources.getInteger(R.integer.itemLayout)

        val recyclerView = inView.findViewById<RecyclerView>(R.id.gamesRecyclerView)

        val layoutManager: GridLayoutManager = MfGridLayoutManager(activity, categoryColumnCount)

        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // Items the adapter reports as full width take every column.
                if (gridAdapter?.isFullWidthItem(position) == true) {
                    return categoryColumnCount
                } else {
                    // Example: with 6 columns and theSingleSpan 2, positions 0 to 2 (6 / 2 - 1 =
                    // 2) take 2 spans each, so three larger tiles fill the first row; later
                    // positions take 1 span, six to a row.
                    return if (position <= categoryColumnCount / theSingleSpan - 1) theSingleSpan else 1
                }
            }
        })

        recyclerView.layoutManager = layoutManager

        (recyclerView.itemAnimator as? SimpleItemAnimator)?.setSupportsChangeAnimations(false)

        val suggestions = viewModel.suggestions()

        // A new adapter is built on every bindView, so after a configuration change the grid
        // restarts from the view model's suggestions with the column counts just computed.
        gridAdapter = CasinoGamesAdapter(suggestions, categoryColumnCount, theSingleSpan,
            viewModel.styleObject(), viewModel.listSource(), false, this, viewModel.layoutStyle(), viewModel.tileDesign(), viewModel.listFilter(), viewModel.listExtras())
        recyclerView.adapter = gridAdapter
        gridAdapter?.also {
            spanLookup = GridSpanLookup(it, categoryColumnCount)
        }

        // Old decorations are cleared because bindView can run again; otherwise the spacing would
        // add up with each call.
        while (recyclerView.itemDecorationCount > 0) {
            recyclerView.removeItemDecorationAt(0)
        }

        recyclerView.addItemDecoration(SpacingItemDecoration(*viewModel.itemSpacings()))

        StyleBinder.applyStyleObject(inView, viewModel.styleObject())

        return inView
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        view?.also {
            // view is null when no view exists, and then nothing is rebound.
            bindView(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments initialize is never called. ARG_FILTER_TAGS is set only by the second
        // factory, and OFF_TAGS only by the first when non-null, so each read has a default or may
        // be null.
        arguments?.also { args ->
            viewModel.initialize(args.getString("ARG_CATEGORY_ID"),args.getBoolean("ARG_SHOW_LEGAL_FOOTER",false),
                args.getStringArrayList("ARG_FILTER_TAGS"), args.getString("ARG_TITLE"),
                CasinoGameTileDesign.parse(args.getString("ARG_TILE_DESIGN", "")),
                args.getBoolean("ARG_ENABLE_PULL_TO_REFRESH",true),
                args.getString("OFF_TAGS", ""))
        }
    }

    override fun onLogout() {
        super.onLogout()
        NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null)
    }

    companion object {
        /**
         * tileDesign is stored with toString and read back with CasinoGameTileDesign.parse in
         * onCreate, so the two must round-trip.
         */
        @JvmStatic
        fun newInstance(categoryId: String, title: String? = "", showLegalFooter: Boolean = false, gaiScreenName: String = "sn.all-games-" + categoryId, tileDesign: CasinoGameTileDesign = CasinoGameTileDesign.DEFAULT, enablePullToRefresh: Boolean = true, offTagsString: String? = null): CasinoCategoryFragment {
            return CasinoCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_CATEGORY_ID", categoryId)
                    putString("ARG_TITLE", title)
                    putBoolean("secondary", true)
                    putBoolean("ARG_SHOW_LEGAL_FOOTER", showLegalFooter)
                    putString("ARG_GAI_SCREEN_NAME", gaiScreenName)
                    putString("ARG_TILE_DESIGN", tileDesign.toString())
                    putBoolean("ARG_ENABLE_PULL_TO_REFRESH", enablePullToRefresh)
                    offTagsString?.also {
                        putString("OFF_TAGS", offTagsString)
                    }
                }
            }
        }

        fun newInstance(categoryId: String, tags: ArrayList<String>, showLegalFooter: Boolean = false, gaiScreenName: String = "sn.all-games-" + categoryId, tileDesign: CasinoGameTileDesign = CasinoGameTileDesign.DEFAULT, enablePullToRefresh: Boolean = true): CasinoCategoryFragment {
            return CasinoCategoryFragment().apply {
                arguments = Bundle().apply {
                    putString("ARG_CATEGORY_ID", categoryId)
                    putBoolean("secondary", true)
                    putStringArrayList("ARG_FILTER_TAGS", tags)
                    putBoolean("ARG_SHOW_LEGAL_FOOTER", showLegalFooter)
                    putString("ARG_GAI_SCREEN_NAME", gaiScreenName)
                    putString("ARG_TILE_DESIGN", tileDesign.toString())
                    putBoolean("ARG_ENABLE_PULL_TO_REFRESH", enablePullToRefresh)
                }
            }
        }
    }
}
