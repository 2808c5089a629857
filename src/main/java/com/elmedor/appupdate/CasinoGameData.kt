package com.elmedor.appupdate

import com.google.gson.JsonObject

/**
 * A game's live table state as its live topic reports it (LiveGamesSubscriber patches it and
 * replaces it on the game): whether the game is played live, and how many players sit at it with
 * and without promotion seats.
 */
class CasinoGameData(private val json: JsonObject) {
    val totalParticipants: Long
        get() = MfJson.getLongByPath(json, "totalParticipants", 0L)

    val totalParticipantsWithPromotions: Long
        get() = MfJson.getLongByPath(json, "totalParticipantsWithPromotions", 0L)

    fun getJson(): JsonObject = json

    fun isLiveModality(): Boolean = "live" == MfJson.getStringByPath(json, "modality")
}
