package com.elmedor

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.models.CasinoGameTileDesign
import com.elmedor.casinog.models.CasinoSearchResult
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mf.MfGamesService

/**
 * State of a casino category screen: the category's games (those carrying one of the filter tags,
 * when tags are given), reloaded each time the games service reports fresh games.
 */
class CasinoCategoryViewModel : ViewModel() {
    private var categoryId: String? = null
    private var title: String? = null
    private var filterTags: List<String>? = null
    private var offTags: List<String> = emptyList()
    private var tileDesign = CasinoGameTileDesign.DEFAULT
    private var pullToRefreshEnabled = true
    private var games: List<CasinoGameInfo> = emptyList()

    private val style: JsonObject =
        MfJson.asObject(StyleManager2.getInstance().getStyle("lobby-vertical-category-style"))
    private val loaded = MutableLiveData(false)
    private val results = MutableLiveData<List<CasinoSearchResult>?>()

    /** Held here because the games service keeps its listeners weakly. */
    private val gamesListener = object : MfGamesService.GamesReadyListener {
        override fun onGamesReady() {
            load()
        }
    }

    init {
        MfGamesService.addListener(gamesListener)
    }

    fun initialize(
        categoryId: String?, showLegalFooter: Boolean, filterTags: ArrayList<String>?, title: String?,
        tileDesign: CasinoGameTileDesign, pullToRefreshEnabled: Boolean, offTags: String?
    ) {
        this.categoryId = categoryId
        this.title = title
        this.filterTags = filterTags?.map { it.lowercase() }
        this.tileDesign = tileDesign
        this.pullToRefreshEnabled = pullToRefreshEnabled
        // Hidden badge tags are compared lowercased without spaces (see CasinoGameViewHolder).
        this.offTags = offTags.orEmpty().split(",").map { it.trim().lowercase().replace(" ", "") }.filter { it.isNotEmpty() }
        if (MfGamesService.isGamesReady()) {
            load()
        }
    }

    private fun load() {
        val id = categoryId ?: return
        @Suppress("UNCHECKED_CAST")
        val all = MfGameCache.getGamesByNames(MfGameCache.getNames(id)) as List<CasinoGameInfo>
        val tags = filterTags?.toSet()
        games = if (tags.isNullOrEmpty()) all else all.filter { it.getOwner().hasAnyTag(tags) }
        val name = MfLobbyService.getInstance().getL10nString(id)
        results.postValue(games.map { CasinoSearchResult(it, id, name) })
        loaded.postValue(true)
    }

    fun categoryId(): String? = categoryId

    /** The given title, else the category's localized name. */
    fun titleText(): String? =
        title?.takeIf { it.isNotEmpty() } ?: categoryId?.let { MfLobbyService.getInstance().getL10nString(it) }

    fun isPullToRefreshEnabled(): Boolean = pullToRefreshEnabled

    fun isLoaded(): LiveData<Boolean> = loaded

    fun searchResults(): LiveData<List<CasinoSearchResult>?> = results

    fun tileDesign(): CasinoGameTileDesign = tileDesign

    /** The games known so far, shown until the next results arrive. */
    fun suggestions(): List<CasinoGameInfo> = games

    fun styleObject(): JsonObject = style

    fun listSource(): String = categoryId.orEmpty()

    fun layoutStyle(): JsonObject = MfJson.asObject(MfJson.getObjectByPath(style, "collection"))

    fun listFilter(): List<String>? = filterTags

    fun listExtras(): List<String> = offTags

    /** Gaps around each tile: left, top, right, bottom. */
    fun itemSpacings(): IntArray = StyleBinder.parseSpacing(MfJson.asStringOr(layoutStyle()["gap"], "0"))

    override fun onCleared() {
        MfGamesService.removeListener(gamesListener)
        super.onCleared()
    }
}
