/*
 * Shows one poker lobby category tab: a grid of games or clubs, a filter button with category
 * filter widgets, and a buy-in range slider. onCreate reads the category id and style, and
 * onCreateView inflates the binding once and hands it to configureBinding. configureBinding builds
 * either a club adapter or a poker game adapter, the grid, paging, and the filter delegate. The
 * poker adapter's onCategoryUpdated callback sets up the slider and rebuilds the filters and empty
 * state once counts arrive. Slider moves store the selected buy-in range and push it through
 * PokerLobbyManager back into the adapter's filter. releaseResources tears this down from
 * onDestroyView or onDestroy, depending on a feature flag.
 */
package com.elmedor.casinog.fragments

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.JsonObject
import com.elmedor.AnalyticsTracker
import com.elmedor.ClubListAdapter
import com.elmedor.DisplayUtils
import com.elmedor.R
import androidx.core.content.res.ResourcesCompat
import com.elmedor.GamesProviderRegistry
import com.elmedor.InputField
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.PagingScrollListener
import com.elmedor.PokerCategoryBinding
import com.elmedor.PokerGameListAdapter
import com.elmedor.PokerLobbyCallback
import com.elmedor.PokerLobbyManager
import com.elmedor.PokerTableInfo
import com.elmedor.PokerTypeNames
import androidx.lifecycle.LifecycleObserver
import com.elmedor.ScreenTrackable
import com.elmedor.SpacingItemDecoration
import com.elmedor.WidgetHolderFactory
import com.elmedor.WidgetViewHolder
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfOverlayController
import com.elmedor.appupdate.MfPokerDelegate
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.ImageViewWithNudge
import com.elmedor.casinog.views.MfGridLayoutManager
import com.elmedor.casinog.views.RangeSlider
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mppoker.GameItem
import com.elmedor.mppoker.HomeGamesProvider
import com.elmedor.mppoker.ListProvider
import com.elmedor.mpsrv.Translation

/**
 * Fragmento principal para la visualización de tabs de categorías de Poker.
 * Se encarga de la integración entre la lista de juegos (RecyclerView), el sistema
 * de filtros y el slider de buy-in.
 *
 * @property categoryId el ID de la categoría que gestiona este tab
 */
open class PokerCategoryTabFragment :
    Fragment, LifecycleObserver, PokerCategoryTrnInterface, ScreenTrackable {
    /**
     * Read from ARG_CATEGORY_ID in onCreate; when null, the filter writes in requestRange,
     * resetFilters and the delegate are skipped, and buildScreenId yields the text "null".
     */
    private var categoryId: String? = null

    /**
     * Fragments are recreated through the no-argument constructor, so all inputs travel in the
     * arguments bundle set by newInstance.
     */
    constructor()
    /**
     * Created in configureBinding and destroyed in releaseResources; it forwards filter toggles
     * into PokerLobbyManager only while the fragment is resumed.
     */
    private var pokerDelegate: MfPokerDelegate? = null
    /**
     * Created once per view in configureBinding and nulled in releaseResources, so a rebuilt
     * binding gets a fresh overlay.
     */
    private var loadingOverlay: MfOverlayController? = null

    /**
     * Referencia al ViewBinding de este fragmento.
     */
    private var binding: PokerCategoryBinding? = null

    /**
     * Callback para escuchar eventos del lobby de poker relacionados con este fragmento.
     */
    private var lobbyCallback: PokerLobbyCallback? = object :
        PokerLobbyCallback {
        // The clubs page hands this callback to the home games provider in onResume; both updates
        // and successful requests refresh the clubs empty state and post a lobby reload. onDestroy
        // sets the field to null.
        override fun onUpdate() {
            refreshLobby()
        }
        override fun onSuccess(requestId: Long) {
            refreshLobby()
        }

        override fun onError(error: com.elmedor.mppoker.Error) { }
    }
    /**
     * Assigned in onCreate, before onCreateView calls configureBinding, which reads it; reading it
     * earlier throws.
     */
    private lateinit var styleConfig: JsonObject
    /**
     * Only one of the two adapters is built per view: clubs pages get clubAdapter, every other
     * page gets pokerAdapter.
     */
    private var pokerAdapter: PokerGameListAdapter? = null
    private var clubAdapter: ClubListAdapter? = null
    /**
     * Kept so loadMore can read the listener's current limit.
     */
    private var scrollListener: PagingScrollListener? = null
    /**
     * Last range shown on the slider, 0 to Long.MAX_VALUE until setSliderRange first runs;
     * resetFilters reuses these so a reset keeps the buy-in range.
     */
    private var selectedMinBuyIn: Long = 0
    private var selectedMaxBuyIn = Long.MAX_VALUE
    /**
     * Makes initSlider run once per filter session and gates updateEmptyState and slider
     * visibility; reset after a filter clear and in releaseResources.
     */
    private var sliderInitialized = false
    /**
     * Set by setFilterInactive and consumed on the next lifecycle event that finds the fragment
     * resumed.
     */
    private var filtersCleared = false

    /**
     * Listener de cambios globales en los filtros del lobby para mantener sincronizada la UI de este tab.
     */
    private val dataLayerFilterDelegate: PokerLobbyManager.FilterListener =
        object : PokerLobbyManager.FilterListener {
            // Pushes this category's current filter from PokerLobbyManager into the adapter, which
            // requests matching items.
            override fun requestItems() {
                if (pokerAdapter != null) {
                    pokerAdapter!!.setFilter(PokerLobbyManager.getFilters().get(categoryId))
                }
            }

            // In-flight requests are cancelled now, but the adapter reset waits for
            // applyUserVisibility.
            override fun setFilterInactive() {
                filtersCleared = true
                if (pokerAdapter != null) {
                    pokerAdapter!!.cancelRequests()
                }
            }
        }

    /**
     * Widget holders for the category filter row; cleared together with the container so holders
     * and child views stay in step.
     */
    private val categoryViews: MutableList<WidgetViewHolder> = ArrayList()

    /**
     * Verifica si hay un mínimo de opciones seleccionadas en los grupos de filtros activos.
     * Utilizado para decidir la visibilidad del botón de filtros.
     */
    private fun hasMinimumFilterOptions(): Boolean {
        // Returns true as soon as one filter element counts at least filterMinOptions (default 2)
        // toggle values that match available types. Example: minOptions 2, an item of filterType 2
        // whose filterValues hold the names of both available game types gives activeCount 2, so
        // true.
        for (filterElement in MfJson.asArray(MfLobbyService.getInstance().getLayoutElement("pkr-branded-lobby-filter"))) {
            val filterGroups = MfJson.getArrayByPath(filterElement, "items")
            val minOptions: Int = MfJson.getIntByPath(filterElement, "filterMinOptions", 2)
            // The counter is per element, not per item, so matches from several toggle items in
            // the same element add up.
            var activeCount = 0
            for (item in filterGroups) {
                val action: JsonObject? = MfJson.getObjectByPath(item, "action")
                if (("action-toggle-filter" == MfJson.getStringByPath(action, "uuid"))) {
                    val filterData: JsonObject? = MfJson.getObjectByPath(action, "filterData")
                    // A missing filterType reads as -1 and falls to the else branch, adding
                    // nothing.
                    val filterType: Int = MfJson.getIntByPath(filterData, "filterType", -1)
                    val filterValues: Array<String>? = MfJson.getStringArray(filterData, "filterValues")
                    // When no available ranges are known, no values are counted.
                    val types = PokerLobbyManager.getAvailableRanges()
                    if (types != null) {
                        when (filterType) {
                            // Type 1 counts four separate type lists, each only when it has more
                            // than one entry.
                            1 -> {
                                if (types.getTableVariantTypes() != null && types.getTableVariantTypes().size > 1) {
                                    for (type in types.getTableVariantTypes()) {
                                        val name: String = PokerTypeNames.getTableVariantName(type)
                                        if (filterValues != null && filterValues.contains(name)) activeCount++
                                    }
                                }
                                if (types.getTableHasCapTypes() != null && types.getTableHasCapTypes().size > 1) {
                                    for (type in types.getTableHasCapTypes()) {
                                        val name: String = PokerTypeNames.getTableHasCapName(type)
                                        if (filterValues != null && filterValues.contains(name)) activeCount++
                                    }
                                }
                                if (types.getTableHasAnteTypes() != null && types.getTableHasAnteTypes().size > 1) {
                                    for (type in types.getTableHasAnteTypes()) {
                                        val name: String = PokerTypeNames.getTableHasAnteName(type)
                                        if (filterValues != null && filterValues.contains(name)) activeCount++
                                    }
                                }
                                if (types.getGameCategoryTypes() != null && types.getGameCategoryTypes().size > 1) {
                                    for (type in types.getGameCategoryTypes()) {
                                        val name: String = PokerTypeNames.getGameCategoryName(type)
                                        if (filterValues != null && filterValues.contains(name)) activeCount++
                                    }
                                }
                            }

                            // Types 2, 3, 4, 6 and 9 need only a non-empty list, unlike type 1.
                            2 -> if (types.getGameTypes() != null && types.getGameTypes().size > 0) {
                                for (type in types.getGameTypes()) {
                                    val name: String = PokerTypeNames.getGameTypeName(type)
                                    if (filterValues != null && filterValues.contains(name)) activeCount++
                                }
                            }

                            3 -> if (types.getMaxTableSizeTypes() != null && types.getMaxTableSizeTypes().size > 0) {
                                for (type in types.getMaxTableSizeTypes()) {
                                    val name: String = PokerTypeNames.getMaxTableSizeName(type)
                                    if (filterValues != null && filterValues.contains(name)) activeCount++
                                }
                            }

                            4 -> if (types.getGameSpeeds() != null && types.getGameSpeeds().size > 0) {
                                for (type in types.getGameSpeeds()) {
                                    val name: String = PokerTypeNames.getTournSpeedName(type)
                                    if (filterValues != null && filterValues.contains(name)) activeCount++
                                }
                            }

                            // Types 9 and 6 both match against tournament variant names.
                            9, 6 -> if (types.getTournVariantTypes() != null && types.getTournVariantTypes().size > 0) {
                                for (type in types.getTournVariantTypes()) {
                                    val name: String = PokerTypeNames.getTournVariantName(type)
                                    if (filterValues != null && filterValues.contains(name)) activeCount++
                                }
                            }

                            else -> {}
                        }
                    }
                    // Checked after each toggle item, so the threshold can be met partway through
                    // an element.
                    if (activeCount >= minOptions) {
                        return true
                    }
                }
            }
        }
        // Reached when no element, no toggle item or no threshold was met.
        return false
    }

    private fun configureBinding(binding: PokerCategoryBinding, savedInstanceState: Bundle?) {
        // An existing overlay is kept, so the overlay is set up only once per view.
        if (loadingOverlay == null) {
            // Tell the loadingOverlay that the view has been created
            loadingOverlay = MfOverlayController("sn.gai.dontsend")
            loadingOverlay!!.onCreateView(binding.root, layoutInflater, savedInstanceState)
        }

        // The category id, plus "/suggested" on the suggested page, also serves as the adapter's
        // category name; "poker-cash" becomes "poker-cash/suggested".
        val screenId: String = buildScreenId()

        // The clubs page never creates a PokerGameListAdapter. Every pokerAdapter call in this class
        // is therefore a no-op there.
        if (isClubsPage) {
            // clubList lives in the companion, so it is shared by every instance of this fragment.
            val clubs = GamesProviderRegistry.getClubs()
            clubList = clubs
            clubAdapter = ClubListAdapter(clubs)
            updateClubsEmptyState()
        } else {
            // Written by onSaveInstanceState: true when the category had filter criteria before
            // recreation, false on a first creation.
            val isRotatedAndFiltering = savedInstanceState?.getBoolean("IS_ROTATED_AND_FILTERING", false) ?: false

            initPokerAdapter(screenId, isRotatedAndFiltering)
        }

        // Spacing
        val spacongs = StyleBinder.parseSpacing(
            MfJson.asStringOr(
                MfJson.asObject(MfJson.getObjectByPath(styleConfig, "collection"))["gap"], "0"
            )
        )
        // Span count is set here once; onConfigurationChanged later updates it in place.
        val columns =
            DisplayUtils.getColumnCount(resources)
        val layoutManager = MfGridLayoutManager(activity, columns)
        binding.recyclerView.setLayoutManager(layoutManager)
        val itemAnimator = binding.recyclerView.getItemAnimator()
        // Changed items rebind in place without the change cross-fade.
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.setSupportsChangeAnimations(false)
        }
        // The club adapter takes precedence; on other pages the poker adapter is attached.
        binding.recyclerView.setAdapter(if (clubAdapter != null) clubAdapter else pokerAdapter)
        // Tablets keep more off-screen rows cached.
        binding.recyclerView.setItemViewCacheSize(if (DisplayUtils.isTablet) 30 else 10)
        // Tells the RecyclerView that adapter changes do not alter its own size.
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(*spacongs))
        // Pages of 30; loadMore raises the adapter's request size to the listener's current limit,
        // or 30 when the listener is gone.
        val listener: PagingScrollListener =
            object : PagingScrollListener(30, layoutManager) {
                override fun loadMore() {
                    if (pokerAdapter != null) {
                        pokerAdapter!!.setRequestSize(if (scrollListener != null) scrollListener!!.getLimit() else 30)
                    }
                }
            }
        binding.recyclerView.addOnScrollListener(listener)
        scrollListener = listener
        // Logs the tap, then hands this category's filter payload to the action factory on the
        // current fragment.
        binding.filterBar.filterButton.setOnClickListener(View.OnClickListener { v: View? ->
            AnalyticsTracker.trackButton("filter")
            MfActionFactory.getInstance().handleAction(
                NavigatorFacade.getCurrentFragment(), getFilterPayload(categoryId)
            )
        })
        pokerDelegate = object : MfPokerDelegate() {
            override fun onFilterButtonChecked(
                filterType: Int,
                filterValues: List<String>,
                filterValuesExcluded: List<String>?,
                isChecked: Boolean
            ) {
                // A tab that is not resumed ignores the toggle, so only the resumed tab writes it
                // into PokerLobbyManager.
                if (isResumed()) {
                    val id = categoryId
                    if (id != null) {
                        PokerLobbyManager.applyFilterChange(
                            id,
                            filterType,
                            filterValues,
                            filterValuesExcluded,
                            isChecked
                        )
                    }
                }
            }

            // A pool block change redraws every row.
            override fun onPoolBlockStateUpdated() {
                if (pokerAdapter != null) {
                    pokerAdapter!!.notifyDataSetChanged()
                }
            }
        }
        // Style is applied after the views are configured.
        StyleBinder.applyStyleObject(binding.root, styleConfig)
    }

    /**
     * String concatenation turns a null categoryId into "null", which trackScreenView checks for.
     */
    private fun buildScreenId(): String {
        return categoryId + (if (this.isSuggestedPage) "/suggested" else "")
    }

    private fun updateEmptyState(isEmpty: Boolean) {
        // Until the slider exists, updates leave filters, button and slider untouched.
        if (!sliderInitialized) return

        if (binding != null && binding!!.rangeSlider != null) {
            binding!!.rangeSlider.visibility = View.VISIBLE
        }

        val id = categoryId
        if (id != null) {
            // Filters are rebuilt first, then the filter button is marked selected when any
            // criterion is set for the category.
            rebuildCategoryFilters(id)
            updateFilterButtonState(
                PokerLobbyManager.hasAnyFilterCriteria(
                    id
                )
            )
        }

        updateSliderVisibility(isEmpty)
    }

    /**
     * Builds the poker adapter with a listener that drives the slider, filters and empty state,
     * then registers the filter delegate.
     */
    private fun initPokerAdapter(categoryName: String, isRotatatedAndFiltering: Boolean) {
        val listener: PokerGameListAdapter.Listener = object : PokerGameListAdapter.Listener {
            override fun onCategoryUpdated(
                category: String?,
                info: PokerTableInfo,
                itemListInfo: ListProvider.ItemListInfo,
                userBuyInCurrency: String
            ) {
                // Any category update dismisses the loading overlay.
                if (loadingOverlay != null) {
                    loadingOverlay!!.fadeOverlay(false)
                }
                // With totalCount 0 the slider is skipped and updateEmptyState(true) runs, which
                // returns early unless the slider was already built.
                val totalCount: Long = itemListInfo.getTotalCount()
                PokerLobbyManager.notifyTableItem(info, totalCount)
                updateSliderVisibility(totalCount == 0L)
                if (totalCount > 0) {
                    // The item list info is stored only before the first slider setup.
                    if (!sliderInitialized) {
                        val id = categoryId
                        if (id != null) {
                            PokerLobbyManager.putItemListInfo(id, itemListInfo)
                        }
                    }
                    // initSlider returns early once it has succeeded, so later updates pass
                    // through cheaply.
                    initSlider(
                        totalCount,
                        itemListInfo.getAvailableRanges().getMinBuyIn(),
                        itemListInfo.getAvailableRanges().getMaxBuyIn(),
                        info.isPlayMoney,
                        info.gameType,
                        userBuyInCurrency
                    )

                    if (pokerAdapter != null) {
                        // Request size 0 means the adapter started empty because the filter was
                        // already loaded; this first pass sets the stored filter and size 30,
                        // which starts real loading. Only a rotation restore with filters
                        // refreshes the empty state here, while later passes always do.
                        if (pokerAdapter!!.getRequestSize() == 0) {
                            pokerAdapter!!.setFilterAndSize(
                                PokerLobbyManager.getFilters().get(categoryId), 30
                            )
                            if (isRotatatedAndFiltering || totalCount == 0L) {
                                updateEmptyState(totalCount == 0L)
                            }
                        } else {
                            updateEmptyState(totalCount == 0L)
                        }
                    }
                } else {
                    updateEmptyState(totalCount == 0L)
                }
                // The empty-state panel shows only on a home games page with no tables; on other
                // pages it is hidden.
                val binding = this@PokerCategoryTabFragment.binding
                binding?.emptyStateContainer?.setVisibility(
                    if (
                        (this@PokerCategoryTabFragment.isHomeGamesPage && totalCount == 0L)
                    ) View.VISIBLE else View.GONE
                )
            }

            override fun onGamesUpdated(items: List<GameItem>) {
                AnalyticsTracker.clearList(items)
            }
        }

        // When ensureFilterLoaded returns true the adapter starts with 0 entries and waits for the
        // first update to set size 30; otherwise it starts at 30.
        val numberOfEntries: Int = if (PokerLobbyManager.ensureFilterLoaded(categoryName)) {
            0
        } else {
            30
        }

        // True only for a poker category that is shown on neither the clubs nor the home games
        // page.
        val isPokerCategory: Boolean =
            !(this.isClubsPage || this.isHomeGamesPage || !isPokerCategory(categoryId))
        @Suppress("UNUSED_VARIABLE")
        val showTourAddCallout = FeatureFlag.LEGAL_FOOTER.on() && isHomeGamesPage

        // The adapter starts expanded only if the fragment is already resumed, and
        // applyUserVisibility toggles it later. A non-numeric TOURN_ID parses to null. The last
        // two lambdas send filter button state and clear-filter clicks back here.
        this.pokerAdapter = PokerGameListAdapter(
            categoryName,
            numberOfEntries,
            styleConfig,
            null,
            lifecycle.currentState == Lifecycle.State.RESUMED,
            listener,
            arguments?.getString("TOURN_ID")?.toBigIntegerOrNull(),
            null,
            null,
            null,
            null,
            this,
            isPokerCategory,
            false,
            { filterIsChecked ->  updateFilterButtonState(filterIsChecked) },
            { onClearFilterButtonClick() }
        )

        // Registered under categoryId; releaseResources removes it with the same key and delegate.
        PokerLobbyManager.addFilterListener(categoryId, dataLayerFilterDelegate)
    }

    /**
     * Subclasses get the binding, which is null before onCreateView and after releaseResources.
     */
    protected fun getBinding(): PokerCategoryBinding? = binding

    private fun initSlider(
        tableCount: Long,
        minBuyIn: Long,
        maxBuyIn: Long,
        isPlayMoney: Boolean,
        gameType: String?,
        tableCurrency: String
    ) {
        // Suggested pages and lists below the service's slider threshold get no slider; with
        // threshold 20 and 12 tables, nothing is built.
        if (sliderInitialized) {
            return
        }

        if (this.isSuggestedPage || MfLobbyService.getInstance().getNativePokerSliderThreshold() > tableCount) {
            return
        }

        // Play money uses PLAY, an empty currency code falls back to USD, and any other code is
        // resolved by Currency.fromCode.
        val currency: Currency = if (isPlayMoney) {
            Currency.PLAY
        } else {
            if (tableCurrency.isNotEmpty()) {
                Currency.fromCode(tableCurrency)
            } else {
                Currency.USD
            }
        }

        val steps: List<Long>? = configureSliderSteps(gameType, currency, minBuyIn, maxBuyIn)
        // Four or more steps are needed; otherwise sliderInitialized stays false and
        // updateEmptyState keeps returning early.
        if (steps != null && steps.size > 3) {
            val filter = PokerLobbyManager.getFilters().get(categoryId)

            var startIndex = 0
            var endIndex = steps.size - 1

            // Thumbs start on the steps equal to the stored filter's min and max. With steps
            // [1,5,10,25,50], min 5 and max 25 give start 1 and end 3. Unmatched bounds keep the
            // outer ends, and a step equal to both sets only the start.
            filter?.let {
                var i = 0
                for (step in steps) {
                    if (step == filter.getMinBuyIn()) {
                        startIndex = i
                    } else if (step == filter.getMaxBuyIn()) {
                        endIndex = i
                    }
                    i++
                }
            }

            setupRangeSlider(steps, currency, startIndex, endIndex)
            sliderInitialized = true
        }
    }

    private fun setupRangeSlider(
        buyInSteps: List<Long>,
        currency: Currency,
        startIndex: Int,
        endIndex: Int
    ) {
        // Label spans come from the "label" object of the tab style.
        val labelSpans = StyleBinder.buildTextSpans(
            MfJson.getObjectByPath(styleConfig, "label")
        )

        if (binding == null || binding!!.rangeSlider == null) {
            return
        }

        val slider = binding!!.rangeSlider
        slider.setValueSeparator(StringUtils.styled(" - ", labelSpans))
        slider.setThickness(3f)
        slider.setThumbsColor(Color.TRANSPARENT)
        slider.setThumb(
            ResourcesCompat.getDrawable(
                slider.getResources(),
                R.drawable.rangeSliderThumb,
                null
            )
        )
        slider.setStepsApart(2)
        slider.setMin(0)
        // The slider works on step indices from 0 to size-1; buyInSteps maps them back to buy-in
        // amounts.
        slider.setMax(buyInSteps.size - 1)
        slider.setStart(startIndex)
        slider.setEnd(endIndex)


        // The initialization flag stores the first range and labels without sending an analytics
        // event.
        setSliderRange(buyInSteps.get(startIndex), buyInSteps.get(endIndex), currency, true)

        slider.setRangeChangeListener(object : RangeSlider.RangeChangeListener {
            // Each drag updates the labels and stored range and logs analytics; only
            // initialRangeHasChanged sends a request.
            override fun onRangeChanged(start: Int, end: Int) {
                val min = buyInSteps[start]
                val max = buyInSteps[end]
                setSliderRange(min, max, currency)
            }

            // Requests use the stored selected values, which onRangeChanged has already set from
            // the current thumbs.
            override fun initialRangeHasChanged() {
                loadingOverlay?.fadeOverlay(false)
                requestRange(
                    categoryId,
                    slider.getContext(),
                    selectedMinBuyIn,
                    selectedMaxBuyIn
                )
            }
        })
        slider.notifyRangeChanged()
    }

    private fun setSliderRange(min: Long, max: Long, currency: Currency, isInitialization: Boolean = false) {
        // Stored before the binding check, so resetFilters can reuse the range even when the view
        // is gone.
        selectedMinBuyIn = min
        selectedMaxBuyIn = max
        // The TXTCLI-keyed texts go on the slider labels, while the plain "Min"/"Max" variants
        // with the extra flag build the analytics label.
        val minValue = getValueText("TXTCLI_Min", min, currency, styleConfig)
        val maxValue = getValueText("TXTCLI_Max", max, currency, styleConfig)

        if (binding == null || binding!!.rangeSlider == null) {
            return
        }

        val slider = binding!!.rangeSlider
        val minLabel =
            getValueText("Min", min, currency, styleConfig, true)
        val maxLabel =
            getValueText("Max", max, currency, styleConfig, true)

        if (!isInitialization) {
            AnalyticsTracker.trackEventWithLabel(
                "filterSliderRange",
                InputField.InputType.kBEInputType_range,
                "$minLabel - $maxLabel"
            )
        }

        slider.setLabelTexts(minValue, maxValue)
    }

    private fun updateSliderVisibility(isEmpty: Boolean) {
        binding?.let {
            // Visibility follows sliderInitialized alone.
            if (sliderInitialized) {
                it.rangeSlider.visibility = View.VISIBLE
            } else {
                it.rangeSlider.visibility = View.GONE
            }
        }
    }

    internal fun updateFilterButtonState(isFiltered: Boolean) {
        // Selected state, and the nudge on an ImageViewWithNudge, both mirror whether a filter is
        // active.
        binding?.filterBar?.let { filterBinding ->
            filterBinding.filterButton?.let { button ->
                button.isSelected = isFiltered
                (button as? ImageViewWithNudge)?.nudgeVisible = isFiltered
            }
        }
    }

    private fun rebuildCategoryFilters(categoryId: String) {
        // Filter state for the category is selected and ensured in PokerLobbyManager before the UI
        // is rebuilt from it.
        PokerLobbyManager.selectFilterState(categoryId)
        PokerLobbyManager.ensureFilter(categoryId)
        val isPokerCategory = isPokerCategory(categoryId)
        binding?.let {
            if (isPokerCategory) {
                it.categoryFilterContainer.visibility = View.VISIBLE
                // The filter button appears only when hasMinimumFilterOptions finds enough
                // matching options.
                it.filterBar.filterButton.visibility = if (this.hasMinimumFilterOptions()) View.VISIBLE else View.GONE
            } else {
                // Hide filter button and container for non-table-based categories
                it.filterBar.filterButton.visibility = View.GONE
                it.categoryFilterContainer.visibility = View.GONE
                return
            }

            // Old holders and views are dropped before the widgets are recreated from the layout
            // element.
            categoryViews.clear()
            it.categoryFilterContainer.removeAllViews()

            // i counts every layout item, hidden ones included, so each widget is bound with its
            // position in the layout list.
            var i = 0

            for (filterItem in MfJson.asArray(MfLobbyService.getInstance().getLayoutElement("pkr-branded-lobby-category-filter"))) {
                val item: JsonObject = MfJson.asObject(filterItem)
                val visible: Boolean = MfJson.asBoolean(item["visibility"], false)
                if (visible) {
                    val style: String = MfJson.asStringOr(item["style"], "")
                    val holder = WidgetHolderFactory.createWidget(
                        MfJson.asStringOr(item["uuid"], "default"),
                        style,
                        it.categoryFilterContainer,
                        this
                    )
                    WidgetHolderFactory.bindJson(holder, item, i)
                    // Each widget gets a generated id, unique among views.
                    holder.itemView.id = View.generateViewId()
                    categoryViews.add(holder)
                    it.categoryFilterContainer.addView(holder.itemView, i)
                }
                i = i + 1
            }
        }
    }

    internal fun onClearFilterButtonClick() {
        // The overlay is shown while the reset request runs; the next category update or onPause
        // fades it out.
        if (loadingOverlay != null) loadingOverlay!!.fadeOverlay(true)
        resetFilters()
    }

    private fun refreshLobby() {
        // Also hides the overlay and refreshes the clubs message before the lobby reload is
        // posted.
        updateClubsEmptyState()
        MfLobbyService.getInstance().postLobbyReload(false)
    }

    private fun updateClubsEmptyState() {
        loadingOverlay?.fadeOverlay(false)
        binding?.let {
            // Without clubs, a translated message is shown and the empty-state action is hidden.
            if (!GamesProviderRegistry.hasClubs()) {
                it.emptyStateContainer.visibility = View.VISIBLE
                it.emptyStateText.text = Translation.translate("TXTMOB_You_have_no_clubs_associated_w_ELL_1")
                it.emptyStateAction.visibility = View.GONE
            } else {
                it.emptyStateContainer.visibility = View.GONE
            }
        }
    }

    private fun trackScreenView() {
        var screenId = buildScreenId()
        // A null category id falls back to gaiScreenName, for example the page id.
        if (screenId == "null") {
            screenId = gaiScreenName()
        }

        // "poker-cash" is tracked as "poker-all-games-cash"; replace changes every occurrence of
        // the prefix.
        if (screenId.startsWith("poker-")) {
            screenId = screenId.replace("poker-", "poker-all-games-")
        }

        AnalyticsTracker.trackScreen(screenId)
    }

    /**
     * Forces a request for a new range.
     *
     * @param categoryId the ID of the associated filter state
     * @param context   the context required by the request model
     * @param min       the minimum of the new range
     * @param max       the maximum of the new range
     */
    fun requestRange(categoryId: String?, context: Context?, min: Long, max: Long) {
        // With a null id nothing is stored, but the adapter still receives whatever filter the
        // null key maps to.
        if (categoryId != null) {
            PokerLobbyManager.setBuyInRange(categoryId, min, max, false)
        }
        if (pokerAdapter != null) pokerAdapter!!.setFilter(PokerLobbyManager.getFilters().get(categoryId))
    }

    /** Resets the filters and requests the list again within the stored min/max.  */
    fun resetFilters() {
        // Clears the button state, resets the filter while keeping its buy-in, then re-requests
        // the slider's stored range.
        val id = categoryId
        if (id != null) {
            updateFilterButtonState(false)
            PokerLobbyManager.resetFilterKeepBuyIn(id)
            requestRange(categoryId, this.getContext(), selectedMinBuyIn, selectedMaxBuyIn)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Only a resumed fragment updates the span count of its grid layout manager.
        if (lifecycle.currentState == Lifecycle.State.RESUMED) {
            val columnCount: Int = DisplayUtils.getColumnCount(resources)
            val layoutManager = if (binding?.recyclerView?.layoutManager is GridLayoutManager) {
                binding?.recyclerView?.layoutManager as GridLayoutManager?
            } else {
                null
            }
            layoutManager?.setSpanCount(columnCount)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        categoryId = arguments?.getString("ARG_CATEGORY_ID")
        val style: JsonObject = MfJson.asObject(
            StyleManager2.getInstance().getStyle("poker-category-tab-style")
        )

        styleConfig = style
        // As an observer, this fragment receives every lifecycle event in onLifecycleEvent.
        lifecycle.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With WITH_NAV_GRAPH_VIEW_CLEARANCE on, releaseResources waits for onDestroy, so a
        // recreated view reuses this binding and skips configureBinding.
        if (binding == null) {
            binding = PokerCategoryBinding.inflate(inflater, container, false)
            if (binding != null) configureBinding(binding!!, savedInstanceState)
        }
        return if (binding != null) binding!!.root else null
    }

    override fun onDestroy() {
        // With the flag on, resources are released here instead of in onDestroyView.
        if (FeatureFlag.WITH_NAV_GRAPH_VIEW_CLEARANCE.on()) {
            releaseResources()
        }
        val id = categoryId
        if (id != null) {
            // Filter state for the category is removed only when it holds no criteria.
            PokerLobbyManager.removeFilterIfEmpty(id)
        }
        lobbyCallback = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        // With the flag off, each destroyed view releases its adapter, overlay and binding at
        // once.
        if (FeatureFlag.WITH_NAV_GRAPH_VIEW_CLEARANCE.off()) {
            releaseResources()
        }
        super.onDestroyView()
    }

    override fun gaiScreenName(): String {
        // Order: "sn.all-games-" plus the category id, then the page id, then a fixed fallback.
        val categoryId = arguments?.getString("ARG_CATEGORY_ID")
        if (categoryId != null) {
            return "sn.all-games-" + categoryId
        }

        val pageId = arguments?.getString("ARG_PAGE_ID")
        if (pageId != null) {
            return pageId
        }

        return "sn.gai.dontsend"
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    fun onLifecycleEvent() {
        // ON_ANY fires on every transition; the tab counts as visible only while resumed.
        applyUserVisibility(lifecycle.currentState == Lifecycle.State.RESUMED)
    }

    override fun onPause() {
        super.onPause()
        // A paused tab never leaves the loading overlay showing.
        if (loadingOverlay != null) loadingOverlay!!.fadeOverlay(false)
    }

    override fun onResume() {
        super.onResume()
        // Clubs pages request the user's clubs each time they resume; responses arrive through
        // lobbyCallback.
        if (isClubsPage) {
            val p: HomeGamesProvider? = GamesProviderRegistry.getHomeGamesProvider(lobbyCallback)
            p?.requestUserClubs()
        }
        trackScreenView()
        gaiPublishScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved for configureBinding after recreation; a null category is looked up under a
        // placeholder key.
        outState.putBoolean("IS_ROTATED_AND_FILTERING", PokerLobbyManager.hasAnyFilterCriteria(categoryId ?: "FakeNoCategory"))
        super.onSaveInstanceState(outState)
    }

    private fun applyUserVisibility(isVisibleToUser: Boolean) {
        if (isResumed()) {
            // A pending clear is applied only when the tab is resumed and visible. A loaded filter
            // resets the adapter to no filter and size 0 until the next update; otherwise the
            // filter is simply cleared. The slider is then rebuilt from the next update.
            if (filtersCleared && isVisibleToUser) {
                if (PokerLobbyManager.ensureFilterLoaded(buildScreenId())) {
                    if (pokerAdapter != null) pokerAdapter!!.setFilterAndSize(null, 0)
                } else {
                    if (pokerAdapter != null) pokerAdapter!!.setFilter(null)
                }
                sliderInitialized = false
                filtersCleared = false
            }

            // Expand this view when we are resumed & visible to the user
            if (pokerAdapter != null) {
                // Rows expand only while the tab is resumed and visible.
                pokerAdapter!!.setExpanded(isVisibleToUser, false)
            }
        }
    }

    private fun releaseResources() {
        // The delegate and filter listener are dropped before the adapter, so no callback reaches
        // a cancelled adapter. Clearing binding and sliderInitialized makes the next view build a
        // fresh slider.
        if (pokerDelegate != null) {
            pokerDelegate!!.destroy()
            pokerDelegate = null
        }
        PokerLobbyManager.removeFilterListener(categoryId, dataLayerFilterDelegate)
        if (pokerAdapter != null) {
            pokerAdapter!!.cancelRequests()
            pokerAdapter = null
        }
        if (loadingOverlay != null) {
            loadingOverlay!!.onDestroyView()
            loadingOverlay = null
        }
        binding = null
        sliderInitialized = false
        super.onDestroyView()
    }

    private val isHomeGamesPage: Boolean
        get() {
            // Either the MTT or the cash home games page id counts as a home games page.
            val pageId = arguments?.getString("ARG_PAGE_ID")
            return PAGE_ID_HOME_GAMES_MTT == pageId || PAGE_ID_HOME_GAMES_CASH == pageId
        }

    private val isClubsPage: Boolean
        get() = PAGE_ID_HOME_GAMES_CLUBS == arguments?.getString("ARG_PAGE_ID")

    private val isSuggestedPage: Boolean
        get() = PAGE_ID_SUGGESTED == arguments?.getString("ARG_PAGE_ID")

    /**
     * Determines if a category ID belongs to a Poker category.
     *
     * @param categoryId the ID of the category to check
     * @return true if the category is a Poker category.
     */
    private fun isPokerCategory(categoryId: String?): Boolean {
        // The first matching prefix decides: "poker-cash-holdem" is true, "poker-mtt-stud" is
        // false because of the excluded ending, and "casino-x" is false.
        for (prefix in pokerCategoryPrefixes) {
            if ((categoryId?.startsWith(prefix) == true)) {
                for (excluded in excludedCategoryPrefixes) {
                    if (categoryId.endsWith(excluded)) {
                        return false
                    }
                }
                return true
            }
        }
        return false
    }

    companion object {
        /**
         * Companion state, so it is shared by all instances for as long as the class stays loaded.
         */
        private var clubList: List<Any?> = ArrayList()

        /**
         * Compared against ARG_PAGE_ID by the page properties above.
         */
        const val PAGE_ID_HOME_GAMES_MTT: String = "sn.home-games-mtt"
        const val PAGE_ID_HOME_GAMES_CASH: String = "sn.home-games-cash"
        const val PAGE_ID_HOME_GAMES_CLUBS: String = "sn.home-games-clubs"
        const val PAGE_ID_SUGGESTED: String = "suggested"

        private val pokerCategoryPrefixes: List<String> = listOf(
            "poker-mtt", "poker-pff-mtt",
            "poker-cash", "poker-pff-cash",
            "poker-sng", "poker-pff-sng"
        )
        /**
         * Despite the name, these are matched as endings with endsWith.
         */
        private val excludedCategoryPrefixes: List<String> = listOf(
            "carddraw", "badugi", "stud"
        )

        /**
         * Factory method para crear una nueva instancia del fragmento.
         *
         * @param categoryId el ID de la categoría
         * @param pageId el ID de la página
         * @param styleId el ID del estilo
         * @param tournId el ID opcional de torneo
         * @return Nueva instancia de PokerCategoryTabFragment
         */
        fun newInstance(categoryId: String? = null, pageId: String? = null, styleId: String? = null, tournId: String? = null): PokerCategoryTabFragment {
            // All four arguments are stored even when null; TOURN_ID is parsed as a BigInteger in
            // initPokerAdapter.
            val fragment =  PokerCategoryTabFragment()
            val args = Bundle()
            args.putString("ARG_CATEGORY_ID", categoryId)
            args.putString("ARG_PAGE_ID", pageId)
            args.putString("ARG_STYLE_ID", styleId)
            args.putString("TOURN_ID", tournId)
            fragment.setArguments(args)
            return fragment
        }
    }
}
