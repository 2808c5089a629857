package com.elmedor.mf

import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.elmedor.AppHealthMetric
import com.elmedor.CrashReporter
import com.elmedor.FeatureFlags
import com.elmedor.GameLaunchManager
import com.elmedor.JsonMergeException
import com.elmedor.JsonMerger
import com.elmedor.LaunchErrorReport
import com.elmedor.LogLevel
import com.elmedor.MainThreadRunner
import com.elmedor.MfLogger
import com.elmedor.ProgressService
import com.elmedor.RequestCallback
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.LogModule
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfLobbyServiceExt
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.OrderedChainRule
import com.elmedor.casinog.App
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpbba.api.utils.UrlUtils
import com.elmedor.mpsrv.Error
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object MfGamesService {

    interface GamesReadyListener {
        fun onGamesReady()
    }

    private val dotRegex = Regex("\\.")
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO
    private val listeners = CopyOnWriteArrayList<WeakReference<GamesReadyListener>>()

    private var gamesReady = false
    private var pendingJob: Job? = null

    /**
     * Builds the map of queryName → query string from the lobby's category config.
     * Filters to [filterCategories] if provided; patches are applied, entries without a query argument
     * are skipped and missing configurations are reported.
     */
    private fun buildQueryMap2(filterCategories: List<String>?): Map<String, String> {
        val result = mutableMapOf<String, String>()
        val queryConfigJson = MfJson.asObject(MfLobbyService.getInstance().getQueryObject())
        var categories = MfLobbyService.getInstance().getCasinoGameCategories()
        if (filterCategories != null) {
            categories = categories.filter { it.route in filterCategories }
        }
        for (json in categories) {
            // Categories that are not OrderedChainRule produce no queries.
            if (json !is OrderedChainRule) continue
            for (queryKey in json.getChain()) {
                // Each chain entry is split on literal dots and its second segment names the query
                // config, so "cat.slots.extra" looks up "slots"; an entry with no dot gives null
                // and is skipped.
                val key = queryKey.split(dotRegex).let { if (it.size > 1) it[1] else null }
                if (StringUtils.isNonEmptyString(key)) {
                    // When the config has no entry for the key, the query is left out of the map
                    // and only a crash log is written, so that category is never fetched.
                    queryConfigJson[key]?.let { result[queryKey] = applyPatches(it) }
                        ?: CrashReporter.logException(
                            Throwable("MfGamesService - buildQueryMap() - queryConfiguration[queryArg] is null"),
                            "Bad data is coming -> MfGamesService - buildQueryMap() - " +
                                "queryConfiguration[queryArg] is null, queryArg = $key"
                        )
                }
            }
        }
        return result
    }

    /**
     * Applies any active `patches` entries in [jsonElement] onto the base object, returning merged JSON.
     */
    private fun applyPatches(jsonElement: JsonElement): String {
        val patches = MfJson.getArrayByPath(jsonElement, "patches")
        var payload = jsonElement.toString()

        // With no patches the element's own JSON string is returned unchanged.
        if (patches.size() > 0) {
            val objectMapper = ObjectMapper()
            for (patch in patches) {
                val patchOn = MfJson.asBoolean(MfJson.getElementByPath(patch, "on"), false)
                if (patchOn) {
                    // Each active patch is merged onto the payload left by the previous one, so
                    // patch order decides which value wins.
                    val patchService = objectMapper.readTree(MfJson.getElementByPath(patch, "d").toString())
                    val payloadJson = objectMapper.readTree(payload)
                    try {
                        JsonMerger.merge(patchService, payloadJson)
                    } catch (e: JsonMergeException) {
                        CrashReporter.recordException(e)
                    }
                    payload = payloadJson.toString()
                }
            }
        }

        return payload
    }

    /**
     * Posts a game-fetch request for the given [query] and suspends until the callback fires.
     * Returns the response [JsonObject], or null on error / non-JSON result.
     */
    private suspend fun awaitGamesFor(query: String, queryName: String): JsonObject? =
        suspendCoroutine { cont ->
            GameLaunchManager.fetchGamesForCategory(query, queryName, object : RequestCallback {
                override fun callback(dataType: Any?, data: Any?, error: Error?) {
                    with(MfLogger) {
                        MfLogger.debugLog(LogModule.CCMS, LogLevel.SUCCESS) {
                            "Mf - getGamesFor (ACK) $queryName${error?.let { ", status:$it" }.orEmpty()}"
                        }
                    }
                    val success = error == null && data is JsonObject
                    // An error or non-JSON data resumes with null, and that query is then left out
                    // of queryResponses. The callback must fire only once, because a second resume
                    // of the same continuation throws.
                    cont.resume(if (success) data as JsonObject else null)
                }
            })
        }

    /**
     * Notifies the lobby, the RAM service and all registered listeners, dropping listeners that were collected.
     */
    private fun notifyGamesReady2() {
        MfLobbyService.getInstance().postLobbyReload(false)
        MfRAMService.getInstance().notifyGamesReady()
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val weakRef = iterator.next()
            val listener = weakRef.get()
            if (listener != null) {
                listener.onGamesReady()
            } else {
                // CopyOnWriteArrayList iterates over a snapshot, so removing from the list inside
                // this loop is allowed and does not affect the current pass.
                listeners.remove(weakRef)
            }
        }
        // ProgressService.clearState runs through MainThreadRunner.
        MainThreadRunner.execute { ProgressService.clearState() }
    }

    /**
     * Persists [response] for [category] in the games cache.
     */
    private suspend fun fetchRange(category: String, response: JsonObject, pos: Int) {
        withContext(dispatcher) { MfGameCache.putResponse(category, response, pos) }
    }

    fun addListener(listener: GamesReadyListener) {
        listeners.add(WeakReference(listener))
    }

    fun removeListener(listener: GamesReadyListener) {
        val iterator = listeners.iterator()
        while (iterator.hasNext()) {
            val weakRef = iterator.next()
            // Matching is by identity, and only the first matching entry is removed.
            if (weakRef.get() === listener) {
                listeners.remove(weakRef)
                break
            }
        }
    }

    @JvmStatic
    fun isGamesReady(): Boolean = gamesReady

    @JvmStatic
    fun setGamesReady(ready: Boolean) {
        gamesReady = ready
    }

    /**
     * Entry point for a full lobby refresh. Fetches all categories and, when [withCacheClearing]
     * is true, removes existing game data before storing the new batch.
     * Also loads the refresh rules when enabled and none are loaded yet.
     */
    fun refresh(withCacheClearing: Boolean) {
        fetchCategories(null, withCacheClearing)
        if (FeatureFlags.isEnabled() && MfLobbyServiceExt.getRefreshRules.isEmpty()) {
            MfLobbyServiceExt.loadRefreshRules()
        }
    }

    /**
     * Builds the queries from the lobby config, posts them in parallel, and stores the responses.
     * Any in-flight fetch is cancelled before a new one starts. On completion notifies all [GamesReadyListener]s.
     *
     * @param filterCategories If non-null, only categories in this list are fetched.
     * @param withCacheClearing If true and any response arrived, clears cached game data before storing the new responses.
     */
    fun fetchCategories(filterCategories: List<String>? = null, withCacheClearing: Boolean = false) {
        with(MfLogger) {
            this@MfGamesService.infoLog(LogModule.CCMS) {
                "MfGamesService - startFetchingCategories | auxState ${MfLobbyService.getInstance().getAuxState()}" +
                    " | filterCategories.size = ${filterCategories?.size ?: 0} | withCacheClearing = $withCacheClearing"
            }
        }
        // Cancelling the previous job means an older fetch cannot overwrite the cache after a
        // newer one has started.
        pendingJob?.cancel()
        pendingJob = CoroutineScope(dispatcher).launch {
            val queryResponses = ConcurrentHashMap<String, JsonObject>()
            val queryMap = buildQueryMap2(filterCategories)
            val jobs = queryMap.map { (queryName, queryStr) ->
                async {
                    with(MfLogger) {
                        this@async.infoLog(LogModule.CCMS) {
                            "MfGamesService - queryName = $queryName | QUERY - $queryStr"
                        }
                    }
                    awaitGamesFor(queryStr, queryName)?.let { queryResponses[queryName] = it }
                }
            }
            // All queries must finish before the cache is touched, so clearing and storing happen
            // in one pass.
            jobs.awaitAll()
            // gamesReady stays false while the cache is being cleared and refilled.
            setGamesReady(false)
            // The cache is cleared only when at least one response arrived, so a fetch where every
            // query failed keeps the old data.
            if (withCacheClearing && queryResponses.isNotEmpty()) {
                if (filterCategories == null) {
                    MfGameCache.clearAll()
                } else {
                    for (category in filterCategories) {
                        MfGameCache.removeCategory(category)
                    }
                }
            }
            queryMap.map { (queryName, queryStr) ->
                queryResponses[queryName]?.let { response ->
                    val rangeStart =
                        MfJson.getIntByPath(MfJson.parseObject(queryStr), "range.pos", 0)
                    fetchRange(queryName, response, rangeStart)
                }
            }
            if (FeatureFlag.FREE_SPINS_PROMPT.on()) MfGameCache.updateFreeSpinFlags()
            setGamesReady(true)
            MfGameCache.refresh()
            // The job reference is dropped here unless a newer fetch has already replaced it, so a
            // later fetchCategories has nothing left to cancel.
            if (pendingJob === coroutineContext[Job]) pendingJob = null
            // Listeners are notified through App.sHandler after the cache is marked ready and
            // refreshed.
            App.sHandler.post { notifyGamesReady2() }
        }
    }

    /**
     * Records an analytics timer entry for a completed REST game-fetch request.
     * Includes method, category, host, path, and an optional error report.
     */
    fun recordHealthData(
        method: String,
        category: String,
        urlString: String,
        endTime: Long,
        error: Error?,
        startTime: Long
    ) {
        MfAppHealthClient.accessor.withClient { client ->
            val elapsedTime = endTime - startTime
            val url = UrlUtils.safeParseUri("MfGamesService.recordHealthData()", urlString)
            with(MfLogger) {
                this@MfGamesService.infoLog(LogModule.CCMS) {
                    "MfGamesService recordRestHealthData | category -> $category | elapsedTime = $elapsedTime | uri = $url"
                }
            }
            // A missing path or host becomes an empty tag value instead of null.
            val path = url.path ?: ""
            val host = url.host ?: ""
            val tags = hashMapOf(
                "method" to method,
                "category" to category,
                "host" to host,
                "path" to path
            )
            val errorReport = error?.let { LaunchErrorReport(it.code.toInt(), it.info.toString()) }
            client.recordTimer(AppHealthMetric.Rest, elapsedTime, tags, errorReport)
        }
    }

}
