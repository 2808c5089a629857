/*
 * A screen with two swipeable tabs, a feed and a rail, each page hosting a WebWidgetView. The base
 * class inflates fragment_the_rail through the layout property, and onCreateView binds that view
 * as HomeScreenBinding. onViewCreated sets the adapter and links the tabs to the pager, with
 * setTabTitle naming each tab by position. styleTabs restyles the tab labels on every layout
 * change. The tab strip is shown and styled only when there is more than one tab.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.EventListener
import com.elmedor.R
import com.elmedor.HomeScreenBinding
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mppoker.PKRHubWidgetType
import com.elmedor.mppoker.WebWidgetView
import com.elmedor.LobbyTranslations
import com.elmedor.ResourceUtils

class MfTheRailFragment : AbstractCollapsingToolbarFragment() {
    private var binding: HomeScreenBinding? = null

    override fun gaiScreenName(): String {
        return "sn.the-rail"
    }

    /**
     * Read by the base class's onCreateView to choose the layout to inflate.
     */
    override val layout: Int
        get() = layoutResId

    override fun getPlaceHolderImage(categoryId: String?): Int {
        // categoryId is ignored; each call returns a randomly picked icon.
        return ResourceUtils.pickRandomPrimaryIcon()
    }

    override fun shouldClose(): Boolean {
        return true
    }

    override fun createRamServiceModelDelegate(): EventListener? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Binds to the view the base class inflated, rather than inflating a second one.
        binding = HomeScreenBinding.bind(view)
        return view
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val viewPager2Adapter = ViewPagerAdapter()

        binding?.apply {
            pager.adapter = viewPager2Adapter

            val tabs = this.tabs
            // The adapter is set first because TabLayoutMediator.attach throws if the pager has no
            // adapter. attach then creates one tab per page and calls setTabTitle for each.
            TabLayoutMediator(tabs, pager) { tab, position ->
                setTabTitle(tab, position)
            }.attach()

            // This runs on every layout pass; styleTabs uses view tags to skip labels that are
            // already styled.
            tabs.addOnLayoutChangeListener {
                    v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
                styleTabs(this, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }

            // attach has already created one tab per page, so with the adapter's two pages the
            // strip is styled and shown; it is hidden only when there are fewer than two tabs.
            tabs.visibility =
                if (tabs.tabCount > 1) {
                    StyleBinder.applyStyleElement(
                        tabs,
                        MfJson.asObject(StyleManager2.getInstance().getStyle("pkr-branded-lobby-menu-style"))
                    )
                    View.VISIBLE
                } else {
                    View.GONE
                }
        }

        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("poker-therail-style")))
    }

    class ViewPagerAdapter : RecyclerView.Adapter<ViewPagerAdapter.PagerVH>() {

        /**
         * itemView is always the NestedScrollView made in onCreateViewHolder, which the casts
         * below rely on.
         */
        inner class PagerVH(view: View) : RecyclerView.ViewHolder(view) {
            fun bindWebView(position: Int) {
                // Position 0 shows the feed widget, and every other position shows the Twitch
                // widget.
                val t = when(position) {
                    0 -> PKRHubWidgetType.PKRHWT_Feed
                    else -> PKRHubWidgetType.PKRHWT_Twitch
                }

                // Every bind replaces the widget in the holder's scroll view and starts its session.
                var pagerWebView = WebWidgetView(itemView.context, t)
                (itemView as NestedScrollView).removeAllViews()
                (itemView as NestedScrollView).addView(pagerWebView)
                pagerWebView.startSession()
            }
        }

        override fun getItemCount(): Int {
            // A fixed count of two pages, matching the two titles in setTabTitle.
            return 2
        }

        override fun onBindViewHolder(holder: PagerVH, position: Int) {
            holder.bindWebView(position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PagerVH {
            val nestedScrollView = NestedScrollView(parent.context)
            // ViewPager2 requires each page to fill it, so the page is MATCH_PARENT in both
            // directions.
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            nestedScrollView.layoutParams = layoutParams
            return PagerVH(nestedScrollView)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): MfTheRailFragment {
            val fragment = MfTheRailFragment()
            val bundle = Bundle()
            // The title is looked up with the same screen key that gaiScreenName returns.
            bundle.putString(
                "ARG_TITLE",
                MfScreenNames.getScreenTitle("sn.the-rail")
            )
            bundle.putBoolean("ARG_SHOW_IMAGE", true)
            fragment.arguments = bundle
            return fragment
        }

    }

    private val layoutResId: Int = R.layout.fragment_the_rail
}

private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
    // Position 0 is labeled as the feed and every other position as The Rail, matching the widget
    // choice in bindWebView.
    tab.text = LobbyTranslations.translate(when(position) {
        0 -> "TXTMOB_Feed"
        else -> "TXTCLI_The_Rail"
    })
}

private fun styleTabs(
    theRailMenu: HomeScreenBinding,
    sender: View, @Suppress("UNUSED_PARAMETER") left: Int, @Suppress("UNUSED_PARAMETER") top: Int,
    @Suppress("UNUSED_PARAMETER") right: Int, @Suppress("UNUSED_PARAMETER") bottom: Int,
    @Suppress("UNUSED_PARAMETER") oldLeft: Int, @Suppress("UNUSED_PARAMETER") oldTop: Int,
    @Suppress("UNUSED_PARAMETER") oldRight: Int, @Suppress("UNUSED_PARAMETER") oldBottom: Int
) {
    // Styles each tab label once; the tag marks labels that are already styled
    if (theRailMenu.tabs.context == null)
        return

    val tabCount = theRailMenu.tabs.tabCount
    if (tabCount > 0) {
        // The style is fetched once per pass and applied to each TextView directly inside each
        // tab's view.
        val style = StyleManager2.getJson("poker-rail-menu-tab-style")
        for (tabNum in 0..<tabCount) {
            val t = theRailMenu.tabs.getTabAt(tabNum)
            val tabBar = t?.view ?: continue
            val childCount = tabBar.childCount
            for (childNum in 0..<childCount) {
                val tabSubview = tabBar.getChildAt(childNum)
                if (tabSubview is TextView) {
                    // The tag records that a label was already styled, so later layout changes
                    // leave it alone.
                    if (tabSubview.tag != "poker-rail-menu-tab-style") {
                        StyleBinder.applyStyleElement(tabSubview, style)
                        tabSubview.tag = "poker-rail-menu-tab-style"
                    }
                }
            }
        }
    }
}
