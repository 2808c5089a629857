/*
 * Base fragment for a paged grid of poker games. Subclasses supply the screen name and the
 * adapter, which is built from the category id argument, and may change the column count.
 * onViewCreated puts a grid layout manager, the adapter and a paging scroll listener on the
 * recyclerView, and the listener's loadMore passes its current limit back to the adapter as the
 * request size. Styling is looked up by styleId, so it must be assigned before applyStyle or
 * itemStyle run. Lifecycle callbacks switch the adapter's expanded state on and off and cancel its
 * requests when the view is torn down.
 */
package com.elmedor.casinog.fragments

import com.elmedor.UiUtils
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elmedor.PokerGameListAdapter
import com.elmedor.DisplayUtils
import com.elmedor.NavigatorFacade
import com.elmedor.PagingScrollListener
import com.elmedor.SpacingItemDecoration
import com.elmedor.R
import com.elmedor.ViewUtils2
import com.elmedor.casinog.views.MfGridLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.Navigator

abstract class PokerGamesResultFragment : BaseNavigationBarFragment() {
    /**
     * Set only in onViewCreated, so it stays null if the layout has no recyclerView.
     */
    protected var scrollListener: PagingScrollListener? = null
        private set

    var pokerAdapter: PokerGameListAdapter? = null

    lateinit var styleId: String

    /**
     * Reads the "item" sub-object of the style registered under styleId; if the lateinit styleId
     * was never assigned, this throws.
     */
    protected val itemStyle: JsonObject
        get() = MfJson.asObject(MfJson.asObject(StyleManager2.getInstance().getStyle(styleId)).get(STYLE_KEY_ITEM))

    abstract override fun gaiScreenName(): String

    /**
     * The default returns null, which leaves the grid without an adapter unless a subclass
     * overrides it.
     */
    open fun createPokerAdapter(categoryId: String): PokerGameListAdapter? = null

    open val columns: Int
        get() = DisplayUtils.getColumnCount(resources)

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        val style = MfJson.asObject(StyleManager2.getInstance().getStyle(styleId))
        val recyclerView: RecyclerView? =
            view.findViewById(R.id.recyclerView)
        // The decoration is added only while none exists, so repeated applyStyle calls don't stack
        // spacing; a missing collection gap falls back to "0".
        if (recyclerView != null && recyclerView.itemDecorationCount == 0) {
            val gap: JsonElement? = MfJson.asObject(MfJson.getObjectByPath(style, "collection")).get("gap")
            val spacing = StyleBinder.parseSpacing(
                MfJson.asStringOr(gap, "0")
            )
            recyclerView.addItemDecoration(SpacingItemDecoration(*spacing))
        }
        StyleBinder.applyStyleObject(view, style)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val rv =
            view?.findViewById<RecyclerView>(R.id.recyclerView)
        val layoutManager = rv?.layoutManager as? GridLayoutManager
        // Reads columns again so the grid re-flows to the new span count after a configuration
        // change, without recreating the adapter.
        layoutManager?.spanCount = columns
    }

    override fun onDestroyView() {
        // Requests are cancelled while the adapter is still reachable, before the reference is
        // cleared and the view is destroyed.
        pokerAdapter?.cancelRequests()
        pokerAdapter = null
        super.onDestroyView()
    }

    override fun onLogout() {
        NavigatorFacade.dismissFragmentAnimated(this, Navigator.AnimationType.SYMMETRIC)
    }

    override fun onPause() {
        super.onPause()
        pokerAdapter?.setExpanded(false)
        stateDelegate?.fadeOverlay(false)
        UiUtils.hideKeyboard(view)
    }

    override fun onResume() {
        super.onResume()
        pokerAdapter?.setExpanded(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A missing argument bundle or key gives an empty category id instead of null.
        val categoryId: String = this.arguments?.getString(ARG_CATEGORY_ID).orEmpty()
        pokerAdapter = createPokerAdapter(categoryId)

        val columns = columns
        val layoutManager = MfGridLayoutManager(activity, columns)
        val recyclerView =
            view.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView?.let { rv ->
            rv.layoutManager = layoutManager

            // Search results use no item animator; other lists only skip change animations
            if (gaiScreenName() == "sn.branded.lobby/search-mtt") {
                rv.itemAnimator = null
            } else {
                val animator = rv.itemAnimator
                if (animator is androidx.recyclerview.widget.SimpleItemAnimator) {
                    val defaultAnimator = animator
                    defaultAnimator.supportsChangeAnimations = false
                }
            }
            rv.adapter = pokerAdapter

            // loadMore hands the adapter the listener's current limit; if scrollListener is not
            // assigned yet, it falls back to INITIAL_PAGE_SIZE (30).
            val listener = object : PagingScrollListener(INITIAL_PAGE_SIZE, layoutManager) {
                override fun loadMore() {
                    pokerAdapter?.setRequestSize(scrollListener?.limit ?: INITIAL_PAGE_SIZE)
                }
            }

            rv.addOnScrollListener(listener)
            scrollListener = listener
        }
    }

    companion object {
        const val ARG_CATEGORY_ID = "ARG_CATEGORY_ID"
        const val LOADER_ID_POKER_GAMES_RESULT = 1005
        const val STYLE_KEY_ITEM = "item"
        const val INITIAL_PAGE_SIZE = 30
    }
}
