/*
 * Runs debounced casino game searches on a background dispatcher and exposes the results and a
 * loading flag through LiveData. Each startSearch call cancels the previous job, waits, decodes
 * the query, and then either looks up one game by an id pair or searches the game cache by text.
 * The matches are flattened into results and posted, loading is cleared, and at most twenty games
 * are reported to analytics.
 */
package com.elmedor

import kotlinx.coroutines.Dispatchers
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.BonusCategory
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.MfGameCache
import com.elmedor.casinog.models.CasinoSearchResult
import com.elmedor.casinog.models.SPCasinoObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.LinkedList

class CasinoSearchViewModel : ViewModel() {

    private val scope = Dispatchers.Default

    private val resultsLiveData = MutableLiveData<LinkedList<CasinoSearchResult>>()
    val results: LiveData<LinkedList<CasinoSearchResult>>
        get() = resultsLiveData

    private val loadingLiveData = MutableLiveData(false)
    val loading: LiveData<Boolean>
        get() = loadingLiveData

    private var searchJob: Job? = null
    /**
     * Scheduled once at construction to turn loading on. It is cancelled when a search finishes
     * and again when the model is cleared, so if it has not fired by then, loading is never shown.
     */
    private var timeoutHandle: GameEventListener? = null

    init {
        timeoutHandle = CounterAnimator.instance.delayed {
            loadingLiveData.postValue(true)
        }
    }

    fun startSearch(query: String) {
        // Cancelling the job that is still waiting means that, of queries typed less than 325 ms
        // apart, only the last one runs a search.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(scope) {
            // wait for typing to settle before searching
            delay(325)
            val searchQuery = Uri.decode(query)
            // The raw query is used only in the log line, and the lookup uses the decoded text.
            val searchResults = findGames(query, searchQuery)
            resultsLiveData.postValue(searchResults)
            // The timeout callback is cancelled before loading is cleared, so it cannot turn
            // loading back on afterwards.
            timeoutHandle?.cancel()
            loadingLiveData.postValue(false)
            // Analytics receives at most 20 games, but the total it reports is the full result
            // count.
            publishResults(searchQuery, searchResults, 20)
        }
    }

    private fun findGames(query: String, decoded: String?): LinkedList<CasinoSearchResult> {
        val start = System.currentTimeMillis()
        val variant: CasinoGameInfo?
        val groupSet: Map<BonusCategory, Set<CasinoGameInfo>>?

        if (decoded == null) {
            groupSet = null
            variant = null
        } else if (decoded.contains("_")) {
            groupSet = null
            // A query with an underscore is read as a game id and variant id pair instead of text,
            // e.g. "12_34".
            variant = parseVariant(decoded)
        } else {
            groupSet = MfGameCache.search(decoded)
            variant = null
        }

        // A text search yields every game of every non-empty category. Otherwise there is at most
        // one result, or an empty list when no game was found.
        val results = groupSet?.let { groupToResults(groupSet) } ?: singleResult(variant)
        val durationMs = System.currentTimeMillis() - start
        MfLogger.debugWithModule(this, LogModule.LOBBIES) {
            "Search Casino Games for query=$query Time= ${durationMs}milliseconds " +
                " games=${results.size}"
        }
        return results
    }

    private fun singleResult(game : CasinoGameInfo?): LinkedList<CasinoSearchResult> {
        val results = LinkedList<CasinoSearchResult>()
        if (game != null) {
            results.add(CasinoSearchResult(game, game.getLobbyTitle(), game.getLocalizedTitle()))
        }
        return results
    }

    private fun parseVariant(query: String): CasinoGameInfo? {
        val parts = query.split("_")
        val gid = parts[0]
        // Only the first two parts are used. "12_34_5" looks up 12 and 34, while "12_" gives an
        // empty vid whose toLong throws, so null is returned.
        val vid = if (parts.size > 1) parts[1] else ""
        return try {
            MfGameCache.getGameByIds(gid.toLong(), vid.toLong())
        } catch (e: NumberFormatException) {
            //gType or vType not a valid number
            MfLogger.debugWithModule(this, LogModule.LOBBIES) { "Not a valid gType or vType" }
            null
        }
    }

    private fun groupToResults(groupSet: Map<BonusCategory, Set<CasinoGameInfo>>?): LinkedList<CasinoSearchResult> {
        val all = LinkedList<CasinoSearchResult>()
        if (groupSet != null) {
            for ((bonusCategory, variants) in groupSet) {
                // The route serves both as the result's name and as the key for its localized
                // string, which is fetched once per non-empty category.
                val name = bonusCategory.route
                if (variants.isNotEmpty()) {
                    val localizedName = MfLobbyService.getInstance().getL10nString(name)
                    variants.forEach {
                        all.add(CasinoSearchResult(it, name, localizedName))
                    }
                }
            }
        }
        return all
    }

    private fun publishResults(query: String?, results: LinkedList<CasinoSearchResult>, limit: Int) {
        val casinoGames = ArrayList<SPCasinoObject>()

        val length = results.size
        var i = 0
        while (i < length && i < limit) {
            val result = results[i]
            if (result != null) {
                val variant = result.variant
                if (variant != null) {
                    // The game type becomes the category id and the owner's name becomes the
                    // category name.
                    val casinoObject = toCasinoObject(variant.getGameType(), variant.getOwner().name, variant)
                    if (casinoObject != null) {
                        casinoGames.add(casinoObject)
                    }
                }
            }
            i++
        }

        // Null or empty queries are not reported.
        if (query != null && query.isNotEmpty()) {
            AnalyticsTracker.trackCasinoGames(query, casinoGames, results.size)
        }
    }

    private fun toCasinoObject(categoryId: Long, categoryName: String?, game: CasinoGameInfo?): SPCasinoObject? {
        if (game != null) {
            val owner = game.getOwner()
            val tags = ArrayList(owner.tagNames)
            val mgf = game.getLastCurrency()
            // A game with no last currency reports an empty currency code.
            val currency = if (mgf != null) mgf.code else ""
            if (categoryName != null) {
                return SPCasinoObject(
                    categoryId.toInt(),
                    game.getVariantId().toInt(),
                    categoryName,
                    game.getDisplayDeveloper(),
                    game.getLastValue(),
                    currency,
                    tags,
                    game.isPlayForFun(),
                    game.getInfoJson())
            }
        }
        // Nothing is built when the game or its category name is null, and publishResults then
        // skips that game.
        return null
    }

    override fun onCleared() {
        // viewModelScope cancels searchJob itself, but the timeout callback is cancelled here by
        // hand.
        timeoutHandle?.cancel()
        timeoutHandle = null
        super.onCleared()
    }
}
