/*
 * Binds one lobby category row. bind parses the category JSON on an IO coroutine and derives the
 * title, show-all link, count threshold, games limit and an optional mosaic pattern. It then
 * switches to the main thread to set up the recycler's decorations and layout manager and hands
 * off to one of two adapter paths. Poker routes go through setupAdapter, whose listener renders
 * the count and visibility when the category updates; other categories go through bindCategory,
 * which builds an adapter and fills it from the game cache through loadGamesAsync. bind writes
 * categoryId, gamesLimit and pattern before either path reads them, and setResumed and unbind
 * later reload games or cancel pending work.
 */
package com.elmedor

import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.arasthel.spannedgridlayoutmanager.SpanSize
import com.arasthel.spannedgridlayoutmanager.SpannedGridLayoutManager
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.lobby.AbstractLobbyFragment
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.casinog.models.mosaic.Orientation
import com.elmedor.casinog.models.mosaic.Pattern
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.MfLinearLayoutManager
import com.elmedor.casinog.views.MosaicLayoutManager
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.ListProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

open class CategoryViewHolder(view: View, private val categoryKey: String?, fragment: Fragment?) :
    FilterBaseHolder(view, categoryKey, fragment) {
    protected val binding = CategoryBinding.bind(view)

    /**
     * Set from the "catId" field in bind and may be null; the adapters receive an empty string in
     * that case.
     */
    protected var categoryId: String? = null
    /**
     * Read from cfg "min" with a default of 0; renderGameCount shows the show-all view only when
     * the game count is at least this value.
     */
    protected var gameCountThreshold = 0
    /**
     * Set in bind from cfg "max", or "max_poker" for poker routes, and never below 4.
     */
    protected var gamesLimit: Int = 0
    /**
     * Built in bind; null when there are no mosaic rules or no category key, which selects a
     * horizontal linear layout instead of a mosaic.
     */
    protected var pattern: Pattern? = null

    /**
     * The adapter for non-poker categories, while listAdapter is for poker routes; whichever path
     * ran last is the one attached to the recycler.
     */
    protected var adapter: BaseCasinoGameAdapter? = null
    protected var listAdapter: PokerGameListAdapter? = null

    /**
     * When true, loadGamesAsync and setResumed leave itemView visibility alone, so subclasses can
     * manage visibility themselves.
     */
    protected open val isEmptyHidden: Boolean = false
    /**
     * Holds the delayed callback registered in bind that posts an adapter refresh; unbind cancels
     * it.
     */
    private var updateJob: GameEventListener? = null
    /**
     * Cancelled at the start of each bind, so a bind still running for earlier data stops before
     * the new one starts.
     */
    private var bindJob: Job? = null
    /**
     * Kept so applyPatternLayout can remove the previous global-layout listener before adding a
     * new one; otherwise listeners would pile up across rebinds.
     */
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /**
     * Taken from detail.title; a non-empty value enables the show-all link and its click handler
     * in bind.
     */
    protected var titleText: String? = ""

    /**
     * Time of the last accepted show-all click, used for a 600 ms debounce; -1 lets the first
     * click through.
     */
    protected var lastClickTime: Long = -1L

    /**
     * Passed to the home games provider; every update or success re-notifies both adapters, and
     * errors are ignored.
     */
    protected val adapterListener = object : PokerLobbyCallback {
        override fun onError(e: com.elmedor.mppoker.Error) {}
        override fun onUpdate() {
            refreshAdapters()
        }

        override fun onSuccess(result: Long) {
            refreshAdapters()
        }
    }

    /**
     * Position that bindCategory last built an adapter for; -1 forces the next bindCategory to
     * rebuild.
     */
    protected var boundPosition: Int = -1
    /**
     * Starts from the fragment's state at construction, so setResumed reloads games only when the
     * state actually changes.
     */
    private var resumed = fragment?.lifecycle?.currentState === Lifecycle.State.RESUMED

    /**
     * Style JSON for this category key; its "title", "collection", "gameCount" and "gameCountMore"
     * objects drive visibility, spacing and the show-all text.
     */
    protected val config: JsonObject = StyleManager2.getJson(categoryKey)

    /**
     * The row starts hidden and becomes visible only when games or a positive count arrive;
     * turning off change animations keeps the frequent notifyDataSetChanged calls from animating
     * every tile.
     */
    init {
        view.visibility = View.GONE
        val animator = binding.recycler.itemAnimator
        if (animator is SimpleItemAnimator) {
            animator.supportsChangeAnimations = false
        }
    }

    /**
     * Read once per holder; when on, renderGameCount replaces the title on every count update
     * instead of only filling a blank title.
     */
    private val dynamicCategoryNames = FeatureFlag.DYNAMIC_POKER_CATEGORY_NAMES.on()

    /**
     * Runs on the main thread from bind for non-poker categories: it creates a fresh adapter for a
     * new position and then suspends while loadGamesAsync fills it.
     */
    private suspend fun bindCategory(
        position: Int,
        categoryData: JsonObject,
        title: String?
    ) {
        // Leaving the poker path: cancel its requests and reset boundPosition, so the position
        // check below always passes and a new adapter is built.
        if (listAdapter != null) {
            listAdapter?.cancelRequests()
            boundPosition = -1
            listAdapter = null
        }

        // Binding the same position again without an intervening reset keeps the current adapter
        // and its games.
        if (boundPosition != position) {
            val detail = MfJson.asObject(
                categoryData.get("detail")
            )

            val design = CasinoGameTileDesign.parse(
                StringUtils.orDefault(
                    MfJson.getStringByPath(detail, "design"), ""
                )
            )

            // With no "maxItems" value the cap is Int.MAX_VALUE, so PatternAdapter is effectively
            // unlimited.
            val max = MfJson.asInt(
                categoryData.get("maxItems"),
                Int.MAX_VALUE
            )

            val cId = categoryId
            // Falls back to the lobby service's casinoTagsLimit when "max_tags" is absent.
            val maxOffTags = MfJson.asInt(
                categoryData.get("max_tags"),
                MfLobbyService.getInstance().casinoTagsLimit
            )
            val offTagsNotParsed = MfJson.asString(categoryData.get("off_tags"))
            // Null cId gives no tags. A non-empty "off_tags" string is split on '|' and only the
            // pieces StringUtils.isNonEmptyString accepts are kept, so "a||b" gives a and b.
            // Otherwise, with the flag on, the casino item's string tags are used (null if no item
            // matches); else the list is empty.
            val offTags =
                if (cId == null) listOf<String>() else if (offTagsNotParsed != null && offTagsNotParsed.isNotEmpty())
                    CATEGORY_SPLIT_REGEX.split(offTagsNotParsed, 0)
                        .filter { item -> StringUtils.isNonEmptyString(item) }
                else if (FeatureFlag.WITH_OFF_TAGS_FROM_CATEGORY_OBJECT.on())
                    MfLobbyService.getInstance().findCasinoItem(cId)?.offTags?.filterIsInstance<String>()
                else listOf<String>()

            // Both adapters start with an empty list; loadGamesAsync supplies the games once the
            // adapter is attached.
            adapter = if (design === CasinoGameTileDesign.LIVE_CASINO) {
                LiveCasinoAdapter(
                    config,
                    listOf(),
                    fragment?.lifecycle?.currentState === Lifecycle.State.RESUMED
                )
            } else {
                PatternAdapter(
                    categoryId ?: "",
                    config,
                    pattern,
                    listOf(),
                    fragment?.lifecycle?.currentState === Lifecycle.State.RESUMED,
                    max,
                    offTags,
                    maxOffTags
                )
            }

            binding.recycler.setItemViewCacheSize(if (DisplayUtils.isTablet) 10 else 3)
            binding.recycler.adapter = adapter

            // Recorded before loading, so a repeat bind at this position skips the rebuild.
            boundPosition = position

            loadGamesAsync(title)
        }
    }

    // Keeps only the first gamesLimit entries once the list reaches the requested limit
    private fun fetchGames(catId: String?, gamesLimit: Int): List<CasinoGameInfo> =
        (MfGameCache.getGamesList(catId) as List<CasinoGameInfo>)
            .also { MfLogger.debugWithModule(this, LogModule.LOBBIES) { "Get games from MfGamesCache -> categoryId=$catId  Limitation to $gamesLimit" } }
            .run {
                // A negative limit or a list shorter than the limit passes through whole; for
                // example, with limit 4, ten games keep indices 0 to 3 and three games stay as
                // three.
                if (gamesLimit < 0 || size < gamesLimit) this
                else filterIndexed  { index, _ -> index < this@CategoryViewHolder.gamesLimit}
            }

    /**
     * Either adapter may be null depending on which path ran last, so both calls are null-safe.
     */
    private fun refreshAdapters() {
        adapter?.notifyDataSetChanged()
        listAdapter?.notifyDataSetChanged()
    }

    /**
     * The title changes only when the dynamic-names flag is on or the current title is blank, and
     * only for a non-null title. The show-all text becomes "titleText count >" only when
     * gameCountMore.hidden is explicitly false, because the default is true.
     */
    private fun renderGameCount(title: String?, count: Long) {
        val gameCountMore = MfJson.asObject(config.get("gameCountMore"))
        with(binding) {
            if (dynamicCategoryNames || binding.title.text.isBlank())
                if(title != null)
                    binding.title.text = title
            binding.count.text = binding.count.context?.getString(R.string.gameCountFormat, count)
            // For example, threshold 5 and count 12 show the show-all view, while count 3 hides
            // it; this runs after bind, so it overrides the visibility bind set.
            if (gameCountThreshold <= count) {
                if (!MfJson.asBoolean(gameCountMore.get("hidden"), true)) {
                    if (!titleText.isNullOrEmpty()) {
                        val countStr =
                            binding.count.context.getString(R.string.gameCountFormat, count)
                        showAll.text = "$titleText $countStr >"
                    }
                }
                showAll.visibility = View.VISIBLE
            } else {
                showAll.visibility = View.GONE
            }
        }
    }

    /**
     * Creates the poker list adapter once and reuses it on later binds by passing the new key,
     * limit, config and pattern to setLobbyKey.
     */
    protected fun setupAdapter() {
        if (listAdapter == null) {
            val isResumed = fragment?.lifecycle?.currentState == Lifecycle.State.RESUMED
            val listener =  object : PokerGameListAdapter.Listener {
                override fun onGamesUpdated(games: List<GameItem>) {
                }

                // Unlike loadGamesAsync, this callback ignores isEmptyHidden and hides the row
                // whenever totalCount is zero or less.
                override fun onCategoryUpdated(title: String?, tableInfo: PokerTableInfo, info: ListProvider.ItemListInfo, extra: String) {
                    // Mosaic Hidden Empty
                    if (0 < info.totalCount) {
                        renderGameCount(title, info.totalCount)
                        applyMosaicSpan(info.totalCount.toInt())
                        itemView.visibility = View.VISIBLE
                    } else {
                        itemView.visibility = View.GONE
                    }
                }
            }

            listAdapter = PokerGameListAdapter(
                categoryId ?: "",
                gamesLimit,
                config,
                pattern,
                isResumed,
                listener
            )
            binding.recycler.adapter = listAdapter
            binding.recycler.setItemViewCacheSize(if (DisplayUtils.isTablet) 10 else 3)
        } else listAdapter?.setLobbyKey(categoryId ?: "", gamesLimit, config, pattern)
        // Reset so that a later non-poker bind rebuilds its adapter at any position.
        this.boundPosition = -1
    }

    /**
     * A horizontal pattern gets a fixed recycler height; any other pattern, including null, gets a
     * listener that grows the height to fit the laid-out children.
     */
    protected fun applyPatternLayout(pattern: Pattern?, spacings: IntArray) {
        val layoutParams = binding.recycler.layoutParams
        if (pattern != null && pattern.orientation == Orientation.HORIZONTAL) {
            if (FeatureFlag.NEW_LAYOUT.on()) {
                // Passing 0 for both specs means MeasureSpec.UNSPECIFIED, giving the view's
                // natural height. With an item height of 300 and a measured height of 40, the
                // recycler gets 300 - 80 = 220; with an item height of 0, the measured height is
                // added to the top margin instead.
                binding.measure.measure(0, 0)
                val measuredHeight = binding.measure.measuredHeight
                if (itemView.layoutParams.height != 0) {
                    layoutParams.height = itemView.layoutParams.height - measuredHeight * 2
                } else {
                    if (measuredHeight != 0) {
                        (layoutParams as ConstraintLayout.LayoutParams).setMargins(
                            (binding.recycler.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                            measuredHeight + ((binding.recycler.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0),
                            (binding.recycler.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                            (binding.recycler.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                        )
                    }
                }
            } else {
                val spans = pattern.getSpans()
                val spanSize = pattern.getSpanSize()

                // Height is the vertical padding plus spanSize × spans in dp; for example, span
                // size 120 with 2 spans gives 240 dp plus the padding.
                layoutParams.height =
                    (binding.recycler.paddingTop + binding.recycler.paddingBottom
                            + DisplayUtils.dpToPx(
                        binding.recycler.context, spanSize.toFloat() * spans
                    ))
            }
        } else {
            layoutListener?.let { binding.recycler.viewTreeObserver.removeOnGlobalLayoutListener(it) }
            val listener = object :
                ViewTreeObserver.OnGlobalLayoutListener {
                private var lastGlobalHeight = 0

                // Takes the lowest child bottom. When that value changes, it sets the height to
                // that bottom plus the fourth spacing value and refreshes the adapter. For
                // example, bottoms of 180 and 410 with a spacing of 8 give 418. The
                // lastGlobalHeight check stops the layout pass this triggers from looping.
                override fun onGlobalLayout() {
                    var maxBottom = 0f
                    for (i in 0..<binding.recycler.childCount) {
                        val child = binding.recycler.getChildAt(i)
                        maxBottom = maxBottom.coerceAtLeast(child.y + child.height)
                    }

                    val gh = maxBottom.toInt()
                    if (lastGlobalHeight != gh) {
                        lastGlobalHeight = gh
                        layoutParams.height = gh + spacings[3]
                        adapter?.notifyDataSetChanged()
                    }
                }
            }
            layoutListener = listener
            binding.recycler.viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * Returns null when the rules are missing or empty or the name is null or empty. The style's
     * verticalLayout picks the orientation, and the span size defaults to 120 without NEW_LAYOUT
     * and 0 with it.
     */
    protected fun buildPattern(mosaicRules: JsonArray?, patternName: String?): Pattern? {
        if ((mosaicRules?.size() ?: 0) <= 0 || patternName == null || patternName.isEmpty())
            return null
        val style = StyleManager2.getInstance().getStyle(patternName)
        val vertical = MfJson.getBooleanOr(style, "verticalLayout", false)
        val mosaicSpanSize = MfJson.getElementByPath(style, "mosaicSpanSize")
        return Pattern(
            if (vertical) Orientation.VERTICAL else Orientation.HORIZONTAL,
            MfJson.toStringList(mosaicRules),
            MfJson.asInt(mosaicSpanSize, if (!FeatureFlag.NEW_LAYOUT.on()) 120 else 0),
            true
        )
    }

    /**
     * Reads the full list for the count and the limited list for display on IO, then switches to
     * the main thread. With ten cached games and a limit of 4, the count shows 10 and the adapter
     * gets 4 items.
     */
    protected suspend fun loadGamesAsync(title: String?) {
        withContext(Dispatchers.IO) {
            val games = MfGameCache.getGamesList(categoryId) as List<CasinoGameInfo>
            MfLogger.debugWithModule(this, LogModule.LOBBIES) { "Get games from MfGamesCache -> categoryId=$categoryId  Limitation to $gamesLimit" }
            val gamesShown: List<CasinoGameInfo> = fetchGames(categoryId, gamesLimit)
            MfLogger.debugWithModule(this, LogModule.LOBBIES) { "Get games from MfGamesCache -> categoryId=$categoryId gamesSize=${games.size}  gamesShownSize=${gamesShown.size}" }
            withContext(Dispatchers.Main) {
                this@CategoryViewHolder.renderGameCount(title, games.size.toLong())
                applyMosaicSpan(games.size)
                adapter?.setItems(gamesShown)
                // Mosaic Hidden Empty
                if (!isEmptyHidden)
                    itemView.visibility = if (games.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Does nothing unless a pattern exists and the layout manager is a MosaicLayoutManager; each
     * call replaces the lookup, so spans always use the latest count passed to
     * pattern.getDimensions.
     */
    protected fun applyMosaicSpan(count: Int) {
        pattern?.apply {
            (binding.recycler.layoutManager as? MosaicLayoutManager)?.let {
                it.spanSizeLookup = SpannedGridLayoutManager.SpanSizeLookup { position: Int ->
                    getDimensions(position ?: 0, count).run { SpanSize(width, height) }
                }
            }
        }
    }

    /**
     * Progress is shown here and hidden in onItemUpdated at the end of the coroutine.
     */
    override fun bind(categoryData: JsonObject, position: Int) {
        MainThreadRunner.runOnMain {
            ProgressService.showProgress()
        }

        bindJob?.cancel()
        bindJob = CoroutineScope(Dispatchers.IO).launch {
            val mosaicRules = MfJson.getArrayByPath(categoryData, "mosaicRules")
            pattern =  buildPattern(mosaicRules, categoryKey)

            // The delayed callback runs off the main thread, so the refresh is posted to the app
            // handler.
            updateJob = CounterAnimator.instance.delayed {
                App.sHandler.post {
                    adapter?.notifyDataSetChanged()
                }
            }

            categoryId = MfJson.asString(categoryData.get("catId"))

            val cfg = MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "widget-lobby-cell-icons"))
            val isPokerCategory = PokerRoute.isPokerRoute(categoryId)
            val catOffTags = MfJson.asStringOr(categoryData.get("off_tags"), "")

            val showAllKey = if (isPokerCategory) "max_poker" else "max"
            gameCountThreshold = MfJson.asInt(cfg.get("min"), 0)
            // A missing or smaller cfg value such as 0 becomes 4; a value of 12 stays 12.
            gamesLimit = MfJson.asInt(cfg[showAllKey], 0).coerceAtLeast(4)

            val categoryTitleFromJson = MfJson.asStringOr(categoryData.get("lbl"), "")
            val titleOptions = MfJson.asObject(config.get("title"))

            // An empty "lbl" falls back to the game cache's supplementary title, or null when
            // categoryId is null.
            val title = if (categoryTitleFromJson.isEmpty())
                categoryId?.let { MfGameCache.getSuppTitle(it) }
            else categoryTitleFromJson

            val collectionOptions = MfJson.asObject(config.get("collection"))
            val gameCountOptions = MfJson.asObject(config.get("gameCount"))
            val categoryMargins = StyleBinder.parseSpacing(
                MfJson.asStringOr(
                    collectionOptions.get("gap"),
                    ""
                )
            )
            // "hidden" removes the title from layout; "lblHidden" makes it INVISIBLE so it still
            // takes space.
            val titleVisibility = when {
                MfJson.asBoolean(titleOptions.get("hidden"), false) -> View.GONE
                MfJson.asBoolean(titleOptions.get("lblHidden"), false) -> View.INVISIBLE
                else -> View.VISIBLE
            }
            titleText = MfJson.getStringAt(categoryData, "detail", "title")

            withContext(Dispatchers.Main) {
                if (isPokerCategory) {
                    // substringAfter returns the whole string when "poker-" is absent, so
                    // "poker-abc" gives "abc" and "abc" stays "abc".
                    val gameId = categoryId?.substringAfter("poker-") ?: ""
                    if (PokerLobbyManager.isHomeGameTile(gameId)) {
                        GamesProviderRegistry.getHomeGamesProvider(adapterListener)?.requestUserClubs()
                    }
                }

                binding.title.visibility = titleVisibility
                binding.title.text = title
                binding.count.visibility = if (MfJson.asBoolean(gameCountOptions.get("hidden"), false)) View.GONE else View.VISIBLE

                if (!titleText.isNullOrEmpty()) {
                    binding.showAll.visibility = View.VISIBLE
                    binding.showAll.text = titleText
                    binding.showAll.setOnClickListener {
                        val elapsedRealtime = SystemClock.uptimeMillis()
                        // uptimeMillis is monotonic, so a clock change can't block clicks; taps
                        // within 600 ms of the last accepted one are dropped.
                        if (lastClickTime + 600 < elapsedRealtime) {
                            lastClickTime = elapsedRealtime
                            if (PokerRoute.isPokerRoute(categoryId))
                                AnalyticsTracker.trackButton("branded-lobby-$categoryId")
                            else
                                AnalyticsTracker.trackButton("all-games-$categoryId")

                            App.getInstance().closeDrawers()
                            // The cast requires fragment to be an AbstractLobbyFragment and throws
                            // otherwise; off_tags carries the raw "off_tags" string from the
                            // category data.
                            val data = JsonObject()
                            data.addProperty("uuid", "action-lobby-show_all")
                            data.addProperty("d", categoryId)
                            data.addProperty("title", binding.title.text.toString())
                            data.addProperty(
                                "lobby",
                                (fragment as AbstractLobbyFragment).lobbyKind
                            )
                            data.addProperty("off_tags", catOffTags)
                            MfActionFactory.getInstance().handleAction(fragment, data)
                        }
                    }
                } else {
                    binding.count.visibility = View.GONE
                    binding.showAll.visibility = View.GONE
                    binding.showAll.setOnClickListener(null)
                }

                // All decorations are removed first, so rebinding doesn't stack spacing from
                // earlier binds.
                while (binding.recycler.itemDecorationCount > 0) {
                    binding.recycler.removeItemDecorationAt(0)
                }

                // Passing a copy keeps the decoration from sharing the array that
                // applyPatternLayout's listener reads.
                binding.recycler.addItemDecoration(SpacingItemDecoration(*categoryMargins.copyOf()))

                // applyPatternLayout runs only when a pattern exists; without one, the row uses a
                // plain horizontal linear layout.
                binding.recycler.layoutManager = if (pattern != null) {
                    val patternOrientation =
                        if (pattern!!.orientation == Orientation.HORIZONTAL)
                            SpannedGridLayoutManager.Orientation.HORIZONTAL
                        else
                            SpannedGridLayoutManager.Orientation.VERTICAL

                    val spans = pattern!!.getSpans()
                    val mosaicLayoutManager = MosaicLayoutManager(patternOrientation, spans)
                    applyPatternLayout(pattern, categoryMargins)
                    mosaicLayoutManager
                } else
                    MfLinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)

                // bindCategory suspends until the games are loaded, so onItemUpdated runs only
                // after the adapter is filled on the non-poker path.
                if (isPokerCategory) setupAdapter()
                else bindCategory(position, categoryData, title)

                onItemUpdated(categoryData, position)
            }
        }
    }

    /**
     * Subclass hook called at the end of bind; an override that skips super leaves the progress
     * from bind showing.
     */
    open fun onItemUpdated(data: JsonObject, position: Int) {
        MainThreadRunner.runOnMain {
            ProgressService.hideProgress()
        }
    }

    /**
     * Animation and expansion follow every call. Games reload only on a change to resumed while a
     * non-poker adapter exists, using the supplementary title rather than the "lbl" value.
     */
    override fun setResumed(isResumed: Boolean) {
        adapter?.setAnimationsEnabled(isResumed)
        listAdapter?.setExpanded(isResumed)
        if (isResumed != resumed) {
            resumed = isResumed
            if (resumed && adapter != null) {
                CoroutineScope(Dispatchers.IO).launch {
                    val games = MfGameCache.getGamesList(categoryId)
                    MfLogger.debugWithModule(this, LogModule.LOBBIES) { "Get games from MfGamesCache -> categoryId=$categoryId  gamesSize=${games.size}" }
                    val gamesShown = fetchGames(categoryId, gamesLimit)
                    val title = categoryId?.let { MfGameCache.getSuppTitle(it) }
                    withContext(Dispatchers.Main) {
                        adapter?.setItems(gamesShown)
                        this@CategoryViewHolder.renderGameCount(title, games.size.toLong())
                        applyMosaicSpan(games.size)
                        // Mosaic Hidden Empty
                        if (!isEmptyHidden)
                            itemView.visibility = if (games.isNotEmpty()) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    /**
     * Drops the poker adapter and cancels the delayed refresh; boundPosition is reset so the next
     * bindCategory rebuilds.
     */
    override fun unbind() {
        if (listAdapter != null) {
            listAdapter?.cancelRequests()
            boundPosition = -1
            listAdapter = null
        }
        updateJob?.cancel()
        updateJob = null
    }

    companion object {
        /**
         * The pipe is escaped because an unescaped '|' means alternation in a regex.
         */
        private val CATEGORY_SPLIT_REGEX = Regex("\\|")
    }
}
