/*
 * Keeps the player's casino bonus games current from STOMP messages on a per-user topic and offers
 * availability checks over them. After initDelegates, a STOMP error or a user-info event calls
 * subscribeTopic, which replaces any topic subscription and then runs subscribe. subscribe chains
 * a login check, a cookie fetch and web-token extraction, then sends a player-status or
 * session-data request, and retries after a minute if that request fails. Incoming messages update
 * snapshot or bonusGames and notify CasinoBonusGameObservable on App.sHandler, and the logout
 * handler clears both.
 */
package com.elmedor.appupdate

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.elmedor.AppFlavorHelper
import com.elmedor.CrashReporter
import com.elmedor.EventListener
import com.elmedor.GameLaunchManager
import com.elmedor.JsonMerger
import com.elmedor.LogLevel
import com.elmedor.MfLogger
import com.elmedor.RequestCallback
import com.elmedor.StompClientManager
import com.elmedor.casinog.App
import com.elmedor.casinog.models.MfCasinoBonusGame
import com.elmedor.casinog.models.MfCasinoBonusGame.BonusGameStatus.BONUS_AVAILABLE_TO_PLAY
import com.elmedor.casinog.models.MfCasinoBonusGame.BonusGameStatus.BONUS_COMPLETED
import com.elmedor.casinog.models.MfCasinoBonusGame.BonusGameStatus.BONUS_PLAYING
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType
import java.math.BigInteger
import java.util.Locale
import ua.naiksoftware.stomp.dto.StompMessage

object MfCasinoBonusGameProvider {
    private val gson = Gson()
    private var stompDelegate: MfStompServiceDelegate? = null
    private var userDelegate: EventListener? = null
    // Releases the current topic subscription, if any.
    private var disposeTopic: (() -> Unit)? = null
    /**
     * Used only under SOTDv2, it holds the merged JSON object of games keyed by string; when it is
     * null, the next message merges into an empty object.
     */
    var snapshot: JsonNode? = null

    var bonusGames: List<MfCasinoBonusGame> = emptyList()

    /** Whether any held bonus game still has spins left. */
    @JvmStatic
    fun hasSpinsAvailable(): Boolean = bonusGames.any { it.spins > 0 }

    /** Whether any held bonus game still has tickets left. */
    @JvmStatic
    fun hasTicketsAvailable(): Boolean = bonusGames.any { it.tickets > 0 }

    // Drops the cached bonus games when the user logs out
    private val logoutListener = object : EventListener() {
        override fun onEventLogout() {
            bonusGames = emptyList()
            snapshot = null
        }
    }

    private fun subscribe() {
        requireLogin(object : RequestCallback {
            override fun callback(source: Any?, response: Any?, error: Error?) {
                // Only a successful login and token chain reaches here, with the u, token and
                // signature map from WebTokenCallback; an earlier error ends the attempt without a
                // retry.
                if (error == null && response is MutableMap<*, *>) {
                    val params = response as MutableMap<String, String>

                    params.putAll(buildRequestParams())

                    if (MfRAMService.getInstance().isWithSOTDv2) {
                        GameLaunchManager.fetchPlayerStatus(params, object : RequestCallback {
                            override fun callback(source: Any?, response: Any?, error: Error?) {
                                if (error != null) {
                                    // After a failed fetch, the whole chain, including the login
                                    // check and token fetch, starts again 60000 ms (one minute)
                                    // later.
                                    App.sHandler.postDelayed({ subscribe() }, 60000L)
                                }
                            }
                        })
                    } else {
                        GameLaunchManager.fetchSessionData(params, object : RequestCallback {
                            override fun callback(source: Any?, response: Any?, error: Error?) {
                                if (error != null) {
                                    App.sHandler.postDelayed({ subscribe() }, 60000L)
                                }
                            }
                        })
                    }

                }
            }
        })
    }

    /**
     * Wraps next in WebTokenCallback so the caller gets token fields rather than the raw cookie
     * response; when the user is logged out, next gets error code -1 at once.
     */
    private fun requireLogin(next: RequestCallback) {
        if (MfRAMService.getInstance().isLoggedIn) {
            fetchWebToken(WebTokenCallback(next))
        } else {
            next.callback(null, null, Error(-1, "Not logged in!"))
        }
    }

    private fun fetchWebToken(next: RequestCallback) {
        val ram = MfRAMService.getInstance()
        val type = PYRWebTokenType.PYRT_RationalWebServices

        if (ram.isLoggedIn) {
            MfRAMService.getInstance().getCookies(type, true, CookiesCallback(ram, type, next))
        } else {
            next.callback(null, null, Error(-1, "Not logged in!"))
        }
    }


    @JvmStatic
    fun initDelegates() {
        // Each delegate calls subscribeTopic, so a STOMP error resubscribes and a user-info event
        // subscribes with the current user's webId; calling this again replaces both delegates.
        stompDelegate = object : MfStompServiceDelegate() {
            override fun onErrorReceived() {
                subscribeTopic()
            }
        }
        userDelegate = object : EventListener() {
            override fun onEventUserInfo() {
                super.onEventUserInfo()
                subscribeTopic()
            }
        }
    }

    /**
     * Country is "de" whenever Vegas branding is active, and otherwise the geo code lowercased
     * with Locale.ROOT, so "AT" becomes "at" whatever the device locale is.
     */
    fun buildRequestParams(): Map<String, String> {
        return mapOf(
                "pathname" to GameLaunchManager.getCcmsPath(),
                "platform" to "4",
                "locale" to App.getSimpleLanguage(),
                "l" to App.getSimpleLanguage(),
                "country" to if (MfRAMService.getInstance().withVegasBrandingActive()) {
                    "de"
                } else {
                    MfRAMService.getInstance().geoCountryCode.lowercase(Locale.ROOT)
                },
                "h" to AppFlavorHelper.getFlavor().toString(),
                "site" to Configuration.getSiteId().swigValue().toString()
        )
    }

    private fun onStompMessage(message: StompMessage) {
        MfLogger.infoLog(this, LogModule.STMP, LogLevel.SUCCESS) {
            "Bonus game STOMP msg: $message"
        }
        val destination = message.findHeader("destination")
        if (destination != null && destination.startsWith("/topic/userbonus/snapshotupdate/")) {
            val rawMsgString = message.payload
            val objectMapper = ObjectMapper()
            val newPayload = objectMapper.readTree(rawMsgString)
            if (MfRAMService.getInstance().isWithSOTDv2) {
                // Re-parsing the stored snapshot's text gives a separate tree for the merge, so
                // the snapshot stays unchanged and the comparison below can see a difference.
                var finalPayload = objectMapper.readTree(snapshot?.toString() ?: JsonObject().toString())
                JsonMerger.merge(newPayload, finalPayload)
                val typeToken = object : TypeToken<Map<String, MfCasinoBonusGame>>() {}.type
                // Only the values of the merged map are kept, in map order; a failed parse yields
                // an empty list.
                var gamesFromMap = MfJson.fromJsonType<Map<String, MfCasinoBonusGame>>(finalPayload.toString(), typeToken)?.values?.toList() ?: emptyList()
                // Observers are notified only when the merged JSON differs from the stored
                // snapshot, so a repeated message causes no update.
                if (snapshot != finalPayload) {
                    snapshot = finalPayload
                    bonusGames = gamesFromMap
                    App.sHandler.post { CasinoBonusGameObservable.INSTANCE.notifyBonusGamesUpdated() }
                }
            } else {
                // Without SOTDv2, the update is applied to the first held game, or to this empty
                // completed game when none is held.
                val defaultBonusGame =
                        MfCasinoBonusGame("", "", BigInteger("0") , 0, BONUS_COMPLETED, "", BigInteger("0"), 0, 0)
                // The game goes through Gson to text and through Jackson to a tree so JsonMerger
                // can combine it with the update; MfJson then turns it back into a game.
                var sourceString = gson.toJson(bonusGames.firstOrNull() ?: defaultBonusGame)
                val source = objectMapper.readTree(sourceString)
                JsonMerger.merge(newPayload, source)
                val typeToken = object : TypeToken<MfCasinoBonusGame>() {}.type
                var myMfCasinoBonusGame = MfJson.fromJsonType<MfCasinoBonusGame>(source.toString(), typeToken);
                if (myMfCasinoBonusGame != bonusGames.firstOrNull() && myMfCasinoBonusGame != null) {
                    bonusGames = listOf(myMfCasinoBonusGame)
                    App.sHandler.post { CasinoBonusGameObservable.INSTANCE.notifyBonusGamesUpdated() }
                }
            }
        }
    }

    private fun subscribeTopic() {
        val user = MfRAMService.getInstance().userInfo
        val id = user?.webId ?: ""
        if (MfRAMService.getInstance().isCasinoBonusGameVisible) {
            val topic = "/topic/userbonus/snapshotupdate/$id"
            // The previous subscription is released first, so at most one topic subscription is
            // held at a time.
            disposeTopic?.invoke()
            val topicSubscription = StompClientManager.INSTANCE.getStompClient()?.topic(topic)?.subscribe(StompMessageHandler, ErrorHandler)
            disposeTopic = { topicSubscription?.dispose() }
            subscribe()
        }
    }

    private object StompMessageHandler : (StompMessage) -> Unit {
        override fun invoke(stompMessage: StompMessage) {
            onStompMessage(stompMessage)
        }
    }

    private object ErrorHandler : (Throwable) -> Unit {
        override fun invoke(throwable: Throwable) {
            CrashReporter.recordException(throwable)
        }
    }

    val isPlayAvailable: Boolean
        get() {
            // Only the first game is checked. With no games, bonusGame is null and the result is
            // false, and a playing game with 0 tickets also gives false.
            val bonusGame = bonusGames.getOrNull(0)
            return (BONUS_AVAILABLE_TO_PLAY == bonusGame?.status ||
                    BONUS_PLAYING == bonusGame?.status) && (bonusGame.tickets > 0)
        }

    val isSpinsAvailable: Boolean
        get() = bonusGames.any {
            (it.status == BONUS_AVAILABLE_TO_PLAY || it.status == BONUS_PLAYING) && (it.spins > 0)
        }

    private class CookiesCallback(
        private val ram: MfRAMService,
        private val type: PYRWebTokenType,
        private val next: RequestCallback
    ) : RequestCallback {
        override fun callback(source: Any?, response: Any?, error: Error?) {
            // Being logged out by the time the reply arrives also fails the chain; the error text
            // is then null because no error arrived.
            if (error != null || !ram.isLoggedIn) {
                next.callback(null, null, Error(-1, error?.errStr))
            } else {
                // What is passed on is the cached cookie value for this token type, not the call's
                // response.
                val cookies = ram.getCookiesCache(type)
                next.callback(null, cookies, null)
            }
        }
    }

    private class WebTokenCallback(private val next: RequestCallback) : RequestCallback {
        override fun callback(source: Any?, response: Any?, error: Error?) {
            if (error != null || response !is JsonObject) {
                next.callback(null, null, Error(-1, error?.errStr))
            } else {
                val data = response as JsonElement
                val cookies = mutableMapOf<String, String>()
                // Missing u, token or signature values become empty strings, so the map always
                // holds all three keys.
                cookies["u"] = StringUtils.nullToEmpty(MfJson.getStringByPath(data, "u"))
                cookies["token"] = StringUtils.nullToEmpty(MfJson.getStringByPath(data, "token"))
                cookies["signature"] = StringUtils.nullToEmpty(MfJson.getStringByPath(data, "signature"))
                next.callback(null, cookies, null)
            }
        }
    }

}
