/*
 * Lets the user filter a poker tournament list through a SearchView, on top of the list and
 * overlay handling of PokerGamesResultFragment. Both text changes and submits go through
 * applySearchQuery, which pushes the query into pokerAdapter and switches the stateDelegate
 * overlay on. The adapter's onCategoryUpdated callback then sets the scroll position and switches
 * the overlay off. When a non-empty query finds nothing, that callback falls back to the
 * unfiltered list and shows emptyGroup. Scroll state is saved in onSaveInstanceState, read in
 * onViewStateRestored and applied on the next category update.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.Lifecycle
import com.elmedor.AnalyticsTracker
import com.elmedor.EventListener
import com.elmedor.PokerGameListAdapter
import com.elmedor.LobbyTranslations
import com.elmedor.LoadingMode
import com.elmedor.NavigatorFacade
import com.elmedor.PokerTableInfo
import com.elmedor.SearchBinding
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.ListProvider

class SearchPokerTournamentsFragment : PokerGamesResultFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every use is null-checked and does nothing
     * while there is no view.
     */
    private var searchBinding: SearchBinding? = null
    /**
     * Applied once by the next onCategoryUpdated and then cleared, so only the first update after
     * recreation restores the scroll position; later updates scroll to the top.
     */
    private var savedRecyclerState: Parcelable? = null
    /**
     * Last text passed to applySearchQuery, starting empty; comparing against it turns repeated
     * identical text into a no-op.
     */
    private var searchQuery: String = ""
    /**
     * Set when a non-empty query found zero items; it keeps emptyGroup visible and stops the
     * fallback from repeating until the query changes.
     */
    private var emptySearchHandled: Boolean = false

    override fun gaiScreenName(): String = "sn.branded.lobby/search-mtt"

    override fun getTitleText(): String =
        MfScreenNames.getScreenTitle(gaiScreenName())

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation =
        FragmentDelegate.ScreenOrientation.DEFAULT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        styleId = "pkr-search-mtt"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SearchBinding.inflate(inflater, container, false).also {
            searchBinding = it
        }

        // A new overlay controller is built for each view and bound to the root that was just
        // inflated.
        stateDelegate = MfOverlayController(
            gaiScreenName(),
            LoadingMode.GAME_LOADER
        )

        return binding.root.also {
            stateDelegate?.onCreateView(binding.root, inflater, savedInstanceState)
        }
    }

    override fun onDestroyView() {
        searchBinding = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved only while the view exists; the key matches the one read in onViewStateRestored.
        searchBinding?.resultsList?.layoutManager?.let { lm ->
            outState.putParcelable("KEY_RECYCLER_VIEW_STATE", lm.onSaveInstanceState())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = searchBinding ?: return

        binding.searchView.queryHint = LobbyTranslations.translate("TXTCLI_Search")

        // Submit and every keystroke both reach applySearchQuery and report the event handled;
        // submitting text that was already typed does nothing because the query is unchanged.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                applySearchQuery(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                applySearchQuery(newText)
                return true
            }
        })

        binding.searchView.setOnClickListener { openSearch(binding, it) }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let { state ->
            savedRecyclerState = state.getParcelable<Parcelable>("KEY_RECYCLER_VIEW_STATE")
        }
    }

    override fun createPokerAdapter(categoryId: String): PokerGameListAdapter {
        // The boolean argument tells the adapter whether the fragment is resumed at the moment the
        // adapter is built.
        return PokerGameListAdapter(
            categoryId,
            30,
            itemStyle,
            null,
            lifecycle.currentState == Lifecycle.State.RESUMED,
            object : PokerGameListAdapter.Listener {

                override fun onCategoryUpdated(
                    name: String?,
                    category: PokerTableInfo,
                    itemListInfo: ListProvider.ItemListInfo,
                    buyInCurrency: String
                ) {
                    if (savedRecyclerState != null) {
                        searchBinding?.resultsList?.layoutManager?.let { layoutManager ->
                            layoutManager.onRestoreInstanceState(savedRecyclerState)
                            savedRecyclerState = null
                        }
                    } else {
                        searchBinding?.resultsList?.scrollToPosition(0)
                    }
                    // Switches the overlay back off with false after each update; the fallback
                    // below switches it on again until the next update.
                    stateDelegate?.fadeOverlay(false)

                    // No matches for the query: fall back to the unfiltered list
                    if (!emptySearchHandled
                        && itemListInfo.totalCount == 0L
                        && searchQuery.isNotEmpty()
                    ) {
                        // Example: query "xyz" gives totalCount 0, so the flag is set and the
                        // adapter gets empty search text. The next update, say with 12 items,
                        // skips this block because of the flag, and emptyGroup stays visible above
                        // the full list while searchQuery is still "xyz".
                        emptySearchHandled = true
                        pokerAdapter?.setSearchText("")
                        stateDelegate?.fadeOverlay(true)
                    }

                    searchBinding?.emptyGroup?.visibility =
                        if (emptySearchHandled) View.VISIBLE else View.GONE
                }

                override fun onGamesUpdated(updatedGames: List<GameItem>) {
                    AnalyticsTracker.clearList(updatedGames)
                }
            }
        )
    }

    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            override fun onEventLogout() {
                // Closes this screen on logout only while RESET_TO_LOBBY_ON_LOGOUT is off; with
                // the flag on, this listener does nothing.
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    NavigatorFacade.dismissFragment(
                        this@SearchPokerTournamentsFragment,
                        Navigator.AnimationType.SYMMETRIC,
                        null
                    )
                }
            }
        }
    }

    private fun applySearchQuery(query: String?) {
        val newQuery = query.orEmpty()
        if (newQuery != searchQuery) {
            // A changed query, including a null treated as empty, clears the fallback flag so an
            // empty result for it can trigger the fallback again.
            emptySearchHandled = false
            searchQuery = newQuery

            // Clearing the query hides emptyGroup at once instead of waiting for the next category
            // update.
            if (newQuery.isEmpty()) {
                searchBinding?.emptyGroup?.visibility = View.GONE
            }

            pokerAdapter?.setSearchText(searchQuery)
            stateDelegate?.fadeOverlay(true)
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(category: String?): SearchPokerTournamentsFragment {
            return SearchPokerTournamentsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("secondary", true)
                    putString("ARG_CATEGORY_ID", category)
                }
            }
        }

        private fun openSearch(binding: SearchBinding, view: View?) {
            binding.searchView.isIconified = false
        }
    }
}
