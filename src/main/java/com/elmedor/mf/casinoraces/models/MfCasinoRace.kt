/*
 * Models one casino race as read by Gson, with its games, the user's spin count and a set of
 * status flags. Games are built lazily from the multi-game JSON array, or else from the single
 * gameInfo object, and cached in a transient field. Every status flag goes through status(), which
 * corrects the stored status string against the server clock. The flags compare RaceStatus
 * ordinals, so they depend on the order in which the enum constants are declared.
 */
package com.elmedor.mf.casinoraces.models

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.elmedor.GameCategoryFilter
import com.elmedor.TimeFormatUtils
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.LobbyTile
import com.elmedor.appupdate.MfGameCache
import com.elmedor.appupdate.MfJson
import com.elmedor.mf.casinoraces.MfCasinoRacesProvider

data class MfCasinoRace(

    @Expose
    @SerializedName("id")
    var id: String,

    @Expose
    @SerializedName("name")
    var name: String,

    @Expose
    @SerializedName("startTime")
    var startTime: Long,

    @Expose
    @SerializedName("endTime")
    var endTime: Long,

    @Expose
    @SerializedName("prizeDetails")
    var prizeDetails: MfPrizeDetails,

    @Expose
    @SerializedName("minBet")
    var minBet: Long,

    @Expose
    @SerializedName("liveRaceImgUrl")
    val liveRaceImgUrl: String?,

    @Expose
    @SerializedName("ldcntRaceImgUrl")
    val ldcntRaceImgUrl: String?,

    @Expose
    @SerializedName("gameInfo")
    private val gameInfo: JsonObject,

    @Expose
    @SerializedName("multiGameList")
    private val multiGameList: JsonArray? = null,

    @Expose
    @SerializedName("maxSpins")
    var maxSpins: Int,

    @Expose
    @SerializedName("numOfPlayers")
    var numOfPlayers: Int,

    @Expose
    @SerializedName("status")
    private var status: String,

    @Expose
    @SerializedName("leaderboard")
    var leaderboard: List<MfLeaderboard>,

    @Expose
    @SerializedName("userRaceStanding")
    var userRaceStanding: MfLeaderboard,

    @Expose
    @SerializedName("raceType")
    private var raceType: Int?,

    @Expose
    @SerializedName("tncVersion")
    var tncVersion: String? = null,

    @Expose
    @SerializedName("promoUrl")
    val promoUrl: String? = null
) {

    /**
     * Game type and variant type read from gameInfo
     */
    var gameType = MfJson.getIntByPath(gameInfo, "gType", 0)
    var variantType = MfJson.getIntByPath(gameInfo, "vType", 0)

    /**
     * Cached games list, use the games property instead
     */
    @Transient
    private var gamesCache: List<CasinoGameInfo>? = emptyList()
    /**
     * The list is rebuilt whenever the cache is null or empty, so a race with no visible game
     * repeats the lookup on every access.
     */
    val games: List<CasinoGameInfo>
        get() {
            var cached = gamesCache
            if (cached.isNullOrEmpty()) {
                cached = getOpaqueGameList()
                gamesCache = cached
            }
            return cached
        }

    private fun getOpaqueGameList(): List<CasinoGameInfo> {
        val list = ArrayList<CasinoGameInfo>()
        if (multiGameList != null) {
                for (i in 0 until multiGameList.size()) {
                    // From each tile, takes the first entry that is not play-for-fun and keeps it
                    // only if MfGameCache reports it as visible.
                    val game = LobbyTile(multiGameList[i].asJsonObject).entries.firstOrNull { !it.isPlayForFun() }
                    game?.let {
                        if (MfGameCache.isVisibleGame(it)) {
                            list.add(it)
                        }
                    }
                }
                // If no tile gives a visible game, falls back to the single gameInfo variant; that
                // fallback is added without a visibility check.
                if (list.size == 0) {
                    getOpaqueGameVariant()?.let { list.add(it) }
                }
        } else {
            getOpaqueGameVariant()?.let { list.add(it) }
        }
        return list
    }

    fun getOpaqueGameVariant(): CasinoGameInfo? {
        return LobbyTile(gameInfo).entries.firstOrNull { !it.isPlayForFun() }
    }

    fun getTotalSpins(): Long? {
        var spins: Long? = null
        // Uses the first leaderboard entry flagged as the user; returns null when the user has no
        // entry.
        val leaderboardEntry = leaderboard.firstOrNull { it.isUser }
        leaderboardEntry?.let {
            spins = it.totalSpins
        }
        return spins
    }

    /**
     * The ordinal range REGOPEN until REGCLOSED covers REGOPEN and STARTED, so registration stays
     * possible after the race has started but not once registration has closed.
     */
    val isCanRegister get() = !isRegistered && status().ordinal in RaceStatus.REGOPEN.ordinal until RaceStatus.REGCLOSED.ordinal
    /**
     * Uses declaration order, so both CANCELLED and ABORTED count as cancelled; likewise
     * COMPLETED, CANCELLED and ABORTED all count as completed.
     */
    val isCancelled get() = RaceStatus.CANCELLED <= status()
    val isCompleted get() = RaceStatus.COMPLETED <= status()
    /**
     * raceType is a bit mask: a raceType of 3 is both featured and a live-casino leaderboard race.
     * A null raceType gives false.
     */
    val isFeaturedRace get() = raceType?.let { rt -> RACETYPE_FEATURED == (rt and RACETYPE_FEATURED) } ?: false
    /**
     * True only when multiGameList has at least two entries; a null list counts as zero.
     */
    val isMultiRaceGame get() = multiGameList?.size() ?: 0 > 1
    val isMultiRaceLiveDealerGame get() = raceType?.let { rt -> (rt and RACETYPE_LIVECASINOLEADERBOARD)  != 0  && GameCategoryFilter.INSTANCE.isLivePair(gameType, variantType) } ?: false
    /**
     * Covers REGOPEN, STARTED and REGCLOSED.
     */
    val isNextRace get() = status().ordinal in RaceStatus.REGOPEN.ordinal until RaceStatus.COMPLETED.ordinal
    val isRegisterOpen get() = RaceStatus.REGOPEN == status()
    val isRegistered get() = MfCasinoRacesProvider.instance.isUserRace(id)
    /**
     * Covers STARTED and REGCLOSED.
     */
    val isRunning get() = status().ordinal in RaceStatus.STARTED.ordinal until RaceStatus.COMPLETED.ordinal

    /**
     * Before the race starts, the relevant time is its start; after that, it is its end.
     */
    fun statusTime() = when(status()) {
        RaceStatus.NONE,
        RaceStatus.CREATED,
        RaceStatus.ANNOUNCED,
        RaceStatus.REGOPEN -> startTime
        else -> endTime // RaceStatus.STARTED,RaceStatus.REGCLOSED,RaceStatus.COMPLETED,RaceStatus.CANCELLED,RaceStatus.ABORTED
    }

    fun status() : RaceStatus {
        // valueOf throws IllegalArgumentException if the stored string matches no constant name.
        var raceStatus = RaceStatus.valueOf(status)
        // Both checks run in turn: a stored ANNOUNCED race whose start and end times are both
        // before the server time becomes STARTED and then COMPLETED. NONE, CANCELLED and ABORTED
        // are never changed.
        if (raceStatus <= RaceStatus.REGOPEN && raceStatus >= RaceStatus.CREATED) {
            // Check whether the race started
            if (startTime < TimeFormatUtils.INSTANCE.serverDate.time) {
                raceStatus = RaceStatus.STARTED
            }
        }
        if (raceStatus <= RaceStatus.REGCLOSED && raceStatus >= RaceStatus.STARTED) {
            // Check whether the race completed
            if (endTime < TimeFormatUtils.INSTANCE.serverDate.time) {
                raceStatus = RaceStatus.COMPLETED
            }
        }
        return raceStatus
    }

    enum class RaceStatus {
        NONE,
        CREATED, ANNOUNCED, REGOPEN, STARTED, REGCLOSED, COMPLETED, CANCELLED, ABORTED
    }

    companion object {
        const val RACETYPE_FEATURED = 1
        const val RACETYPE_LIVECASINOLEADERBOARD = 2
    }
}
