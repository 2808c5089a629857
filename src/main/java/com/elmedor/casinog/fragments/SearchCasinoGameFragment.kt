/*
 * Shows a search field above a grid of casino games and reruns the search as the text changes.
 * Each text change records whether the field is empty, stores the query as the lobby tag and calls
 * `viewModel.startSearch`. The `results` LiveData then feeds `updateGamesCount` and the adapter,
 * and `loading` forces a full adapter refresh. `onViewCreated` writes the stored lobby tag back
 * into the field, which fires the text listener and so starts the first search. View-bound fields
 * live only between `onCreateView` and `onDestroyView`.
 */
package com.elmedor.casinog.fragments

import android.annotation.SuppressLint
import com.elmedor.UiUtils
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import com.google.gson.JsonObject
import com.elmedor.BottomSpacingDecoration
import com.elmedor.CasinoSearchViewModel
import com.elmedor.R
import com.elmedor.GameListAdapter
import com.elmedor.DisplayUtils
import com.elmedor.LobbyReloadListener
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.RecyclerLayoutBinding
import com.elmedor.SectionDecoration
import com.elmedor.TextChangeListener
import com.elmedor.TopSpacingDecoration
import com.elmedor.ViewUtils2
import com.elmedor.AccessibilityHelper
import com.elmedor.EventListener
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.App
import com.elmedor.casinog.models.CasinoSearchResult
import com.elmedor.casinog.views.MfGridLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.FragmentDelegate
import com.elmedor.mpbba.api.Navigator

class SearchCasinoGameFragment : BaseFragment() {

    /**
     * Both colors are read from the style manager when the fragment is constructed. Red marks a
     * non-empty query whose result count equals the last unfiltered count; green is used for every
     * other count.
     */
    private val countRedColor =
        StyleBinder.parseColorElement(StyleManager2.getInstance().getStyle("overlay-searchgames-search-games-games-count-red"))
    private val countGreenColor =
        StyleBinder.parseColorElement(StyleManager2.getInstance().getStyle("overlay-searchgames-search-games-games-count-green"))
    private val viewModel by viewModels<CasinoSearchViewModel>()
    private var binding: RecyclerLayoutBinding? = null
    private var gamesAdapter: GameListAdapter? = null
    private var itemDecoration: SectionDecoration? = null
    /**
     * Holds the result count last received while the search field was empty, as the baseline for
     * later queries.
     */
    private var lastGamesCount: Int = 0
    /**
     * The text listener sets this before each search is started, and `updateGamesCount` reads it.
     */
    private var isSearchEmpty: Boolean = true
    private var lobbyReloadListener: LobbyReloadListener? = null

    /**
     * Reruns the search with the field's current text; if the view is gone, `binding` is null and
     * nothing happens.
     */
    private fun setupLobbyListener() {
        lobbyReloadListener = object : LobbyReloadListener() {
            override fun onLobbyReload(identical: Boolean) {
                binding?.apply {
                    viewModel.startSearch(searchInput.text.toString())
                }
            }
        }
    }

    /**
     * Consumes only the IME search action by dropping focus and hiding the keyboard, since typing
     * has already started the search. Any other action returns false so default handling proceeds.
     */
    private fun handleEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        var handled = false
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            v.clearFocus()
            UiUtils.hideKeyboard(v)
            handled = true
        }
        return handled
    }

    private fun clearSearchText(viewBinding: RecyclerLayoutBinding, view: View) {
        // Setting null text fires the text listener with empty text, which hides the clear icon
        // and the count views, clears the lobby tag and starts an empty search.
        viewBinding.searchInput.setText(null)
    }

    /**
     * The section decoration is reset first so its sections are recomputed for the new list.
     * Example: with an empty field, 120 results store 120 and show green "120". After typing, 120
     * results again show a bold red "0", while 7 results show green "7".
     */
    private fun updateGamesCount(gamesCount: Int) {
        itemDecoration?.reset()
        // Remember the unfiltered count while the search field is empty
        if (isSearchEmpty) {
            lastGamesCount = gamesCount
        }
        if (lastGamesCount == gamesCount && !isSearchEmpty) {
            binding?.titleText?.run {
                setTextColor(countRedColor)
                setTypeface(null, Typeface.BOLD)
                text = 0.toString()
                textSize = 16f
            }
        } else {
            binding?.titleText?.run {
                setTextColor(countGreenColor)
                setTypeface(null, Typeface.NORMAL)
                text = gamesCount.toString()
                textSize = 15f
            }
        }
    }


    /**
     * On logout the fragment dismisses itself only while the reset-to-lobby feature flag is off.
     */
    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            override fun onEventLogout() {
                if (FeatureFlag.RESET_TO_LOBBY_ON_LOGOUT.off()) {
                    NavigatorFacade.dismissFragment(
                        this@SearchCasinoGameFragment,
                        Navigator.AnimationType.SYMMETRIC, null
                    )
                }
            }
        }
    }

    override fun gaiScreenName(): String {
        return "sn.games.search"
    }

    override fun getScreenOrientation(): FragmentDelegate.ScreenOrientation {
        return FragmentDelegate.ScreenOrientation.DEFAULT
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = RecyclerLayoutBinding.inflate(inflater, container, false)
        // `binding` stays non-null from here until `onDestroyView`.
        return binding!!.root
    }

    /**
     * The fragment can outlive its view, so view-bound references are dropped here.
     */
    override fun onDestroyView() {
        binding = null
        gamesAdapter = null
        itemDecoration = null
        lobbyReloadListener = null
        super.onDestroyView()
    }

    /**
     * Reapplies the navigation bar color on each focus change, only while both the activity and
     * the view exist.
     */
    override fun onFragmentFocusChanged(hasFocus: Boolean) {
        super.onFragmentFocusChanged(hasFocus)
        val activity: FragmentActivity? = getActivity()
        val view: View? = getView()
        if (activity != null && view != null) {
            DisplayUtils.setNavigationBarColor(activity, view, R.color.NAVIGATION_BAR, true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each time loading turns true, the whole adapter is redrawn.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading == true && gamesAdapter != null) {
                gamesAdapter?.notifyDataSetChanged()
            }
        }

        setupLobbyListener()
        val styleObject: JsonObject = StyleManager2.getJson("overlay-searchgames-style")
        // Missing padding keys default to 0.
        val topPadding: Int = MfJson.asInt(styleObject.get("topPadding"), 0)
        val bottomPadding: Int = MfJson.asInt(styleObject.get("groupBottomPadding"), 0)
        binding?.also { viewBinding ->
            viewBinding.searchInput.hint = LobbyTranslations.translate("TXTCLI_Search")
            viewBinding.searchInput.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(text: String) {
                    // This is computed before `startSearch`, so the count logic sees the state of
                    // the query that was just issued.
                    isSearchEmpty = TextUtils.isEmpty(text)
                    viewBinding.closeImage.visibility = if (isSearchEmpty) View.GONE else View.VISIBLE
                    viewBinding.subtitleText.visibility = if (isSearchEmpty) View.GONE else View.VISIBLE
                    viewBinding.titleText.visibility = if (isSearchEmpty) View.GONE else View.VISIBLE
                    // The query is kept in the lobby service, and the field is refilled from it
                    // when the view is created again.
                    MfLobbyService.getInstance().setLobbyTag(text)
                    viewModel.startSearch(text)
                }
            })
            viewBinding.searchInput.setOnEditorActionListener { v, actionId, event ->
                handleEditorAction(
                    v,
                    actionId,
                    event
                )
            }
            viewBinding.searchInput.tag = "search"
            viewBinding.closeImage.tag = "clear"
            viewBinding.closeImage.setOnClickListener { view ->
                clearSearchText(viewBinding, view)
            }
            viewBinding.recyclerView.setHasFixedSize(true)
            // One column count, defaulting to 1, is shared by the layout manager, the adapter and
            // all three decorations so they agree on the grid.
            val columnCount = MfJson.asInt(styleObject["columnCount"], 1)
            val layoutManager =
                MfGridLayoutManager(activity, columnCount)
            viewBinding.recyclerView.setLayoutManager(layoutManager)
            gamesAdapter = GameListAdapter(this, columnCount)
            viewBinding.recyclerView.adapter = gamesAdapter
            itemDecoration = SectionDecoration(gamesAdapter, columnCount)
            val spacingDecoration = TopSpacingDecoration(topPadding, columnCount)
            val bottomDecoration = BottomSpacingDecoration(bottomPadding, columnCount)
            // Decorations are added in the order section, top spacing, bottom spacing.
            itemDecoration?.let { viewBinding.recyclerView.addItemDecoration(it) }
            viewBinding.recyclerView.addItemDecoration(spacingDecoration)
            viewBinding.recyclerView.addItemDecoration(bottomDecoration)

            // The count is updated before the list so the decoration reset happens before the new
            // items are bound.
            viewModel.results.observe(viewLifecycleOwner) { list ->
                val gamesCount = list.toList().size
                updateGamesCount(gamesCount)
                gamesAdapter?.updateList(list)
            }

            // Restoring the tag fires the text listener, which starts the first search. Selecting
            // all then lets the next keystroke replace the old query.
            viewBinding.searchInput.setText(MfLobbyService.getInstance().lobbyTag)
            viewBinding.searchInput.selectAll()
            viewBinding.searchInput.requestFocus()
            StyleBinder.applyStyleObject(view, styleObject)
            AccessibilityHelper.instance.setupAccessibility(viewBinding.searchInput, viewBinding.closeImage)
        }
    }

    /**
     * Posts the dismissal on `App.sHandler` with a 25 ms delay and returns false, leaving the
     * actual closing to that runnable.
     */
    override fun shouldClose(): Boolean {
        val searchFragment = this
        App.sHandler.postDelayed(Runnable { navigateBack(searchFragment) }, 25)
        return false
    }

    private fun navigateBack(fragment: SearchCasinoGameFragment) {
        NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC, null)
    }
}
