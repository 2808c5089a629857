/*
 * Each tracking call here does nothing unless the flag from MfRAMService allows it, and then
 * passes screens, button taps, tabs, input fills, errors and result lists to the AnalyticsListener
 * set through setDelegate. Screen, button-tap and tab calls also go to the library's optional
 * analytics delegate. The context builders turn casino games, poker cash games, tournaments and
 * widgets into a pair of a schema string and a field map. Callers pass those pairs to
 * trackButtonTap, trackScreenView or trackCasinoGames. The singleton also holds the last screen
 * sent and a map of pending entries, which putEntry fills, acquireEntry counts and a delayed
 * handler task removes.
 */
package com.elmedor

import com.elmedor.casinog.App
import com.elmedor.casinog.models.SPCasinoObject
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.library.Library
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mppoker.GameItem

object AnalyticsTracker {

    /**
     * Map key for a casino game's variant id in buildCasinoGameContext; the other keys there are
     * written inline.
     */
    private const val variantIdKey = "variantId"

    /**
     * Entry held in pendingEvents: count starts at 0 and acquireEntry raises it, while enabled
     * comes from storeEntry, and putEntry always passes false.
     */
    class EventEntry(
        val label: String,
        val value: String,
        var count: Int = 0,
        val enabled: Boolean = false
    )

    /**
     * While null, calls that go only to the listener send nothing, but screen, button-tap and tab
     * calls still reach the library analytics delegate.
     */
    private var delegate: AnalyticsListener? = null

    fun setDelegate(listener: AnalyticsListener?) {
        delegate = listener
    }

    /**
     * Holds the screen last sent, so trackScreenView drops a screen that repeats the one before
     * it.
     */
    private var lastScreenName: String = ""

    /**
     * Entries keyed by a caller token: putEntry adds them, acquireEntry reads them, and only the
     * delayed expiry removes them.
     */
    private val pendingEvents = HashMap<Long, EventEntry>()

    @JvmStatic
    fun onSessionStart() {
        if (isTrackingEnabled()) {
            delegate?.resume()
        }
    }

    @JvmStatic
    fun onSessionEnd() {
        if (isTrackingEnabled()) {
            delegate?.pause()
        }
    }

    fun trackAction(action: String, inputType: InputField.InputType)
    {
        if (action.isNotEmpty() && isTrackingEnabled()) {
            delegate?.trackInputFocus(action, inputType)
        }
    }

    fun trackButton(name: String?) {
        if (!name.isNullOrEmpty() && isTrackingEnabled()) {
            trackButtonTap(name)
        }
    }

    fun trackButtonTap(name: String, contexts: List<Any?>? = null) {
        if (name.isNotEmpty() && isTrackingEnabled()) {
            // The cast is unchecked and erased, so the element types are not checked here; callers
            // must pass Pair<String, Map<String, Any?>> items such as the builders below return.
            @Suppress("UNCHECKED_CAST")
            delegate?.trackButtonClick(name, contexts as List<Pair<String, Map<String, Any?>>>?)
            // Add data analytics
            Library.consumerDependencyProvider.analyticsDelegate?.let { analyticsDelegate ->
                val result = contexts?.toString() ?: ""
                // The library delegate gets the context list as its toString text, or an empty
                // string when contexts is null.
                analyticsDelegate.trackButtonTap(name, result)
            }
        }
    }

    /**
     * Lets a nullable builder result be passed straight in, for example buildWidgetContext
     * returning null for a null cid.
     */
    fun trackButtonTapWithContext(name: String, context: Pair<String, Map<String, Any?>>?) {
        // A null context gives an empty list.
        trackButtonTap(name, listOfNotNull(context))
    }

    /**
     * Sends one casino-game context per game as a results field with the given label and size;
     * length is not checked against games.size, and an empty list sends nothing.
     */
    fun trackCasinoGames(label: String, games: List<SPCasinoObject>, length: Int) {
        if (games.isNotEmpty() && isTrackingEnabled()) {
            val actions = mutableListOf<Pair<String, Map<String, Any?>>>()
            for (game in games) {
                actions.add(buildCasinoGameContext(game))
            }
            val field = InputField("", label, null, actions, size = length)
            delegate?.trackResults(field)
        }
    }

    fun trackEvent(eventKey: String) {
        trackEventDetails(eventKey, null, null, null)
    }

    fun trackEventWithArgs(eventKey: String, arg1: String?, arg2: String?) {
        trackEventDetails(eventKey, arg1, arg2, null)
    }

    fun trackEventDetails(eventKey: String, arg1: String?, arg2: String?, arg3: String?) {
        // Rejects empty keys and the literal text "null". Only eventKey and arg1 go through
        // StringUtils.redactEmails, and arg2 and arg3 reach trackError unchanged.
        if (eventKey.isNotEmpty() && eventKey != "null" && isTrackingEnabled()) {
            delegate?.trackError(StringUtils.redactEmails(eventKey), StringUtils.redactEmails(arg1), arg2, arg3)
        }
    }

    fun trackEventWithLabel(key: String, label: InputField.InputType?, value: String) {
        trackEventWithList(key, label, value, null)
    }

    fun trackEventWithList(key: String, label: InputField.InputType?, value: String, options: List<String>?) {
        trackStructuredEvent(key, label, value, options, null)
    }

    fun trackStructuredEvent(key: String, label: InputField.InputType?, value: String, options: List<String>?, optionLabels: List<String>?) {
        if (key.isNotEmpty() && isTrackingEnabled()) {
            // A blank value such as "  " becomes an empty label; any other value is kept as is,
            // spaces included.
            val labelText = if (value.isBlank()) "" else value
            delegate?.let { delegate ->
                val field = InputField(
                    name = key,
                    label = labelText,
                    values = options?.toTypedArray(),
                    labels = optionLabels?.toTypedArray()
                )
                delegate.trackInputFill(key, label, field)
            }
        }
    }

    fun trackMessage(message: String) {
        if (message.isNotEmpty() && isTrackingEnabled()) {
            delegate?.trackLinkClick(message)
        }
    }

    fun trackScreen(screen: String) {
        trackScreenView(screen, null)
    }

    fun trackScreenView(screen: String, context: Pair<String, Map<String, Any?>>?) {
        // The order matters: lastScreenName changes only when all checks pass, so the screens A,
        // A, B send A and then B.
        if (screen != "sn.gai.dontsend" && screen.isNotEmpty() && isTrackingEnabled() && lastScreenName != screen) {
            lastScreenName = screen
            delegate?.trackScreen(screen, context)
            // Add data analytics
            Library.consumerDependencyProvider.analyticsDelegate?.let { analyticsDelegate ->
                analyticsDelegate.trackScreenName(screen)
            }
        }
    }

    fun trackTab(tabName: String) {
        if (tabName.isNotEmpty() && isTrackingEnabled()) {
            // The listener gets the lowercased name, so "Poker" becomes "poker", while the library
            // delegate below gets the name as passed.
            val lowerCase = tabName.lowercase()
            delegate?.trackTab(lowerCase)
            // Add data analytics
            Library.consumerDependencyProvider.analyticsDelegate?.let { analyticsDelegate ->
                analyticsDelegate.trackTabTap(tabName, "")
            }
        }
    }

    /**
     * A new entry for an existing key replaces the old one and resets its count to 0.
     */
    fun putEntry(key: Long, label: String, value: String) {
        storeEntry(key, label, value, false)
    }

    fun buildCasinoGameContext(game: SPCasinoObject): Pair<String, Map<String, Any?>> {
        val data = mutableMapOf<String, Any?>()
        data["gameId"] = game.gameId
        data[variantIdKey] = game.variantId
        data["gameName"] = game.gameName

        if (game.vendorName.isNotBlank()) {
            data["vendorName"] = game.vendorName
        }

        // Only positive jackpot values are written; zero or a negative value leaves the key out.
        if (game.jackpotValue > 0) {
            data["jackpotValue"] = game.jackpotValue
        }

        if (!game.jackpotCurrency.isNullOrBlank()) {
            // For a "PLAY" currency in any case, the currency is read from the payload's
            // jackpot.currency. If that value is missing, blank or also "PLAY", no jackpotCurrency
            // key is written.
            if (game.jackpotCurrency.equals("PLAY", ignoreCase = true)) {
                val payload = game.payload
                if (payload != null) {
                    val jackpotSection = MfJson.getElementByPath(payload, "jackpot")
                    if (jackpotSection != null) {
                        val playmoneyCurrency = MfJson.getStringAt(MfJson.getElementByPath(jackpotSection, "currency"))
                        if (!playmoneyCurrency.isNullOrBlank() && !playmoneyCurrency.equals("PLAY", ignoreCase = true)) {
                            data["jackpotCurrency"] = playmoneyCurrency
                        }
                    }
                }
            } else {
                data["jackpotCurrency"] = game.jackpotCurrency
            }
        }

        data["isPlayMoney"] = game.pff

        val gametags = game.gametags
        if (!gametags.isNullOrEmpty()) {
            val tags = mutableListOf<String>()
            // Each tag is cut to 30 characters and only indexes 0 through 20 are kept, so at most
            // 21 tags are sent; later items are looped over but dropped.
            game.gametags.forEachIndexed { index, item ->
                val tag = if (item.length > 30) item.substring(0, 30) else item
                if (index <= 20) {
                    tags.add(tag)
                }
            }
            data["gameTags"] = tags
        }

        return "iglu:com.starsgroup/casino_game/jsonschema/2-0-2" to data
    }

    fun buildPokerCashGameContext(gameId: Int): Pair<String, Map<String, Any?>> {
        val data = mutableMapOf<String, Any?>()
        data["typeId"] = gameId
        return "iglu:com.starsgroup/poker_cash_game/jsonschema/1-0-0" to data
    }

    fun buildTournamentContext(game: GameItem): Pair<String, Map<String, Any?>> {
        val data = mutableMapOf<String, Any?>()
        data["tournamentId"] = game.getTournamentId()
        data["buyIn"] = game.getMinBuyIn()
        data["currency"] = game.getCurrency()
        data["gameType"] = PokerTypeNames.getGameTypeName(game.getGameType())
        return "iglu:com.starsgroup/poker_tournament/jsonschema/1-0-0" to data
    }

    fun buildWidgetContext(cid: String?, cgwid: String): Pair<String, Map<String, Any?>>? {
        // A null cid yields no context, which trackButtonTapWithContext turns into an empty list.
        if (cid == null) {
            return null
        }
        val data = mutableMapOf<String, Any?>()
        // Every "sn." is removed, so "sn.lobby" gives "lobby", but widgetId below is computed from
        // the unchanged cgwid.
        data["widgetName"] = cgwid.replace("sn.", "")
        data["widgetId"] = UuidGenerator.nameBasedUuid(cgwid)
        data["widgetContext"] = cid
        return "iglu:com.starsgroup/widget/jsonschema/1-0-2" to data
    }

    fun clearList(contexts: List<Any>) {
    }

    fun acquireEntry(token: Long): EventEntry? {
        val entry = pendingEvents[token]
        // With tracking off, the entry is returned without being counted or scheduled for removal;
        // an unknown token returns null.
        if (isTrackingEnabled() && entry != null) {
            val count = entry.count
            entry.count = count + 1
            // The first acquisition schedules removal of the entry after the configured delay.
            if (count == 0) {
                // The lobby setting is scaled by 1000 into the milliseconds postDelayed takes, so
                // a setting of 5 gives 5000. Later acquisitions only raise count.
                val delay = (1000 * MfLobbyService.getInstance().snowplowCleanupDelay).toLong()
                App.sHandler.postDelayed({ expireEntry(token) }, delay)
            }
        }
        return entry
    }

    private fun storeEntry(key: Long, eventKey: String, eventValue: String, enabled: Boolean) {
        // While tracking is off nothing is stored, so acquireEntry later returns null for that
        // key.
        if (isTrackingEnabled()) {
            pendingEvents[key] = EventEntry(eventKey, eventValue, enabled = enabled)
        }
    }

    private fun removeEntry(key: Long) {
        if (pendingEvents.containsKey(key)) {
            pendingEvents.remove(key)
        }
    }

    /**
     * Called by the task that acquireEntry posts; it removes whatever entry holds the key at that
     * moment.
     */
    private fun expireEntry(key: Long) {
        removeEntry(key)
    }

    /**
     * The setting is read on every call, so a change applies from the next event.
     */
    fun isTrackingEnabled(): Boolean = MfRAMService.getInstance().withTrackerAnalytics()

    fun nonNullPairs(vararg pairs: Pair<Any?, Any?>?): List<Pair<Any?, Any?>> =
        pairs.filterNotNull()
}
