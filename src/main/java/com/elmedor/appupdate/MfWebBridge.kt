package com.elmedor.appupdate

import android.util.Pair
import android.webkit.JavascriptInterface
import com.google.gson.JsonArray
import com.elmedor.GameEventListener
import com.elmedor.MessageBoxHelper
import com.elmedor.LobbyTranslations
import com.elmedor.SoftAssert
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.MfWebView
import com.elmedor.mpsrv.impl.WebViewUtils
import java.lang.ref.WeakReference
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Handles JavaScript <-> Native communication for the lobby web content.
 *
 * Responsibilities:
 *   - Receives messages from JavaScript via the "Android" JS interface
 *   - Routes known actions (game_query, i18n_query, subscribe2jackpot) to native handlers
 *   - Sends responses and events back to JavaScript via loadUrl
 *   - Manages jackpot subscriptions with batched update delivery (2.5s flush interval)
 *
 * To handle custom JS messages, extend this class and override [onPostMethod].
 */
open class MfWebBridge {

    private var webViewRef: WeakReference<MfWebView>? = null

    /** Number of pending batch-flush operations. Used to avoid scheduling duplicate flushes. */
    private var pendingFlushCount = 0

    private var pendingJackpots: ConcurrentHashMap<String, Pair<Long, Currency>> = ConcurrentHashMap()

    private val subscribedGames: MutableSet<String> = HashSet()

    private val gameEventListener: GameEventListener = object : GameEventListener() {
        override fun onGameUpdated(game: CasinoGameInfo) {
            val name = game.getRoomName()
            if (name != null && subscribedGames.contains(name)) {
                val currency = game.getLastCurrency()
                if (currency != null) {
                    scheduleJackpotUpdate(name, game.getLastValue(), currency)
                }
            }
        }
    }

    init {
        JackpotUpdateManager.getInstance().addObservable(gameEventListener)
    }

    // ------------------------------------------------------------------
    // Bridge instance to receive JS calls with name "Android"
    // ------------------------------------------------------------------
    protected inner class JsBridge {

        @JavascriptInterface
        fun postMessage(parameters: Array<String>?) {

            // Exceptions are reported here rather than thrown back into the WebView's JavaScript
            // thread.
            try {
                if (parameters == null) return

                if (parameters.isNotEmpty()) {

                    // The first item is the method name and the rest are its parameters; names is
                    // null when only the method is sent.
                    val names = if (parameters.size > 1) {
                        parameters.copyOfRange(1, parameters.size)
                    } else null

                    val id = parameters[0]

                    // process the message on the app handler
                    App.sHandler.post { onPostMethod(id, names) }

                } else {
                    MessageBoxHelper.showDeveloperWarningFull("Parameters are empty", "postMessage(parameters)", this.toString())
                }
            } catch (t: Throwable) {
                WebViewUtils.reportWebViewException(t, "MfBaseJavaScriptHandler.postMessage()")
            }
        }
    }

    /**
     * Override this method to handle custom JS messages delegated with Javascript
     * 'window.<Bridge>.postMessage()' method.
     *
     * Unknown methods should be passed to super.onPostMethod() for default handling.
     * Known methods (game_query, i18n_query, subscribe2jackpot) are handled by super.
     */
    open fun onPostMethod(method: String, params: Array<String>?): Boolean {
        // Returns true when the method was handled here.
        return when (method) {
            METHOD_GAME_QUERY -> {
                handleGameQuery(method, params)
                true
            }
            METHOD_SUBSCRIBE_2_JACKPOT -> {
                handleJackpotSubscribe(params)
                true
            }
            METHOD_I18N_QUERY -> {
                handleLocalizationQuery(method, params)
                true
            }
            else -> {
                false // unknown method — extending class should handle it
            }
        }
    }

    private fun handleGameQuery(method: String, params: Array<String>?) {

        // receive game parameters
        if (params == null) return

        if (params.isNotEmpty()) {

            // parse game unique id
            var gameId: String? = params[0]

            // restore roomName by gameId
            if (StringUtils.isNonEmptyString(gameId) && MfGameCache.getGameByName(gameId) == null) {
                // Not a known name: retry with underscores turned into hyphens as an id lookup,
                // and keep the original value if that finds nothing.
                val map = MfGameCache.findNameByIds(gameId!!.replace("_", "-"))

                if (map != null) {
                    gameId = map
                }
            }

            if (StringUtils.isNonEmptyString(gameId)) {

                // prepare new command for component
                val jsParams = ArrayList<String>(6)
                jsParams.add(method)
                jsParams.add(gameId!!)

                // complete html response
                val game = MfGameCache.getGameByName(gameId)
                if (game != null) {

                    val html = game.getOwner().getImageUrl(1)

                    jsParams.add(StringUtils.nullToEmpty(game.getOwner().getNameValue())) // provider
                    jsParams.add(html) // image path url
                    jsParams.add(game.getDescription()) // tooltip
                    jsParams.add(LobbyTranslations.translate("TXTMOB_Go_to_Game"))
                } else {

                    jsParams.add("") // provider
                    jsParams.add("") // image path url
                    jsParams.add("") // desc
                    jsParams.add("") // tooltip
                }

                // send response to JS
                sendToComponent(jsParams)
            }
        } else {
            MessageBoxHelper.showDeveloperWarningFull("Parameters are empty", "onGameQuery", this.toString())
        }
    }

    private fun handleLocalizationQuery(method: String, params: Array<String>?) {
        if (params == null) return
        // parse provide localization request to component
        if (params.isNotEmpty()) {

            val message = StringUtils.nullToEmpty(params[0])

            // The first parameter is the key; at most three more are passed as arguments, and any
            // extra ones are ignored.
            val translated = when (params.size) {
                0 -> ""
                1 -> LobbyTranslations.translate(message)
                2 -> LobbyTranslations.translate(message, params[1])
                3 -> LobbyTranslations.translate(message, params[1], params[2])
                else -> LobbyTranslations.translate(message, params[1], params[2], params[3])
            }

            // send response to JS
            val jsParams = ArrayList<String>(3)
            jsParams.add(method)
            // The key is echoed back so JS can match the reply to its request.
            jsParams.add(message)
            jsParams.add(translated)
            sendToComponent(jsParams)
        } else {
            MessageBoxHelper.showDeveloperWarningFull("Parameters are empty", "onLocalizationQuery", this.toString())
        }
    }

    private fun handleJackpotSubscribe(params: Array<String>?) {
        if (params == null) return
        // receive subscribe to jackpot updates request
        if (params.isNotEmpty()) {
            val name = params[0]

            var value: Long = 0
            var currency: Currency = Currency.ALL

            // A blank name is not subscribed but still gets one reply with empty value and
            // currency.
            if (!name.isBlank()) {
                // add component listener to callbacks for name
                subscribedGames.add(name)

                val game = MfGameCache.getGameByName(name)
                if (game != null && game.isFlag1()) {
                    value = game.getLastValue()
                    val lastCurrency = game.getLastCurrency()
                    if (lastCurrency != null) {
                        // The listener is registered only when the game has a jackpot and a known
                        // currency.
                        JackpotUpdateManager.getInstance().addListener(game.getLastKey(), name)
                        currency = lastCurrency
                    }
                }
            }

            // call function to update the jackpot
            scheduleJackpotUpdate(name, value, currency)
        } else {
            MessageBoxHelper.showDeveloperWarningFull("Parameters are empty", "onSubscribe2jackpot", this.toString())
        }
    }

    private fun scheduleJackpotUpdate(name: String, jackpotValue: Long, currency: Currency) {

        // adding jackpot values to map
        pendingJackpots[name] = Pair(jackpotValue, currency)
        // Only the call that raises the count from 0 schedules a flush; any other call undoes its
        // increment at once, so at most one flush is pending. Updates arriving inside the 2.5 s
        // window overwrite the same name in pendingJackpots, so the last value wins.
        if (pendingFlushCount++ == 0) {
            if (!isJackpotEnabled()) {
                // Roll back the increment so a later call can still schedule a flush.
                pendingFlushCount--
                return
            }

            App.sHandler.postDelayed({
                if (isJackpotEnabled()) {
                    sendJackpotUpdates()
                }
                // Dropping back to 0 here lets the next update start a new 2.5 s window.
                pendingFlushCount--
            }, 2500)
        } else {
            // a flush is already scheduled
            pendingFlushCount--
        }
    }

    private fun sendJackpotUpdates() {
        // copy pending jackpots and reset queue
        val copy = ConcurrentHashMap<String, Pair<Long, Currency>>(pendingJackpots)

        if (copy.size > 0) {
            // The next window's updates go to a fresh map while this copy is sent.
            pendingJackpots = ConcurrentHashMap()

            // collect data to send array
            var jsParams = ArrayList<String>(4)
            val jsChunks = ArrayList<JsonArray>()

            for ((key, value) in copy.entries) {
                jsParams.clear()

                // add game name
                jsParams.add(key)

                // add jackpot value and currency
                if (Currency.ALL == value.second) {
                    jsParams.add("")
                    jsParams.add("")
                } else {
                    jsParams.add(value.first.toString())
                    jsParams.add(value.second.code.uppercase(Locale.ROOT))
                }

                // Replace ArrayList<String> with JsonArray
                val arr = JsonArray()
                arr.add(jsParams[0]) // name
                arr.add(jsParams[1]) // value
                arr.add(jsParams[2]) // currency code
                jsChunks.add(arr)

                jsParams = ArrayList(3)
            }

            // start a fresh list if the check on the current one fails
            if (!SoftAssert.requireCondition(jsParams.size == 0)) {
                jsParams = ArrayList(2)
            }

            jsParams.add(METHOD_JACKPOT_UPDATE)
            jsParams.add(jsChunks.toString())
            sendToComponent(jsParams)
        }
    }

    // ------------------------------------------------------------------
    // JavaScript Interaction
    // ------------------------------------------------------------------

    protected fun sendToComponent(params: ArrayList<String>) {
        // send html into WebView
        val template = "javascript:window.hostToComponent(%s, '*')"
        // Parameters are sent as one JSON array, e.g.
        // window.hostToComponent(["i18n_query","KEY","Text"], '*').
        val command = String.format(template, MfJson.toJsonArray(params))
        evaluateJavascript(command)
    }

    fun bindWebView(webView: MfWebView?) {
        // Rebinding the same view is a no-op, so the interface is never added twice; the old view
        // loses "Android" before the new one gets it.
        if (this.webView != webView) {
            this.webView?.removeJavascriptInterface("Android")
            webViewRef = WeakReference(webView)
            webView?.addJavascriptInterface(JsBridge(), "Android")
        }
    }

    private fun evaluateJavascript(script: String) {
        // Only a weak reference is kept, so if the view has been collected the script is dropped.
        App.sHandler.post { webView?.loadUrl(script) }
    }

    private fun isJackpotEnabled(): Boolean = true

    var webView: MfWebView?
        get() = webViewRef?.get()
        set(value) {
            webViewRef = WeakReference(value)
        }

    companion object {

        private const val METHOD_JACKPOT_UPDATE = "jackpotupdateex"

        private const val METHOD_I18N_QUERY = "i18n_query"
        private const val METHOD_GAME_QUERY = "game_query"
        private const val METHOD_SUBSCRIBE_2_JACKPOT = "subscribe2jackpot"

    }
}
