/*
 * Wraps one lobby game's two JSON objects, the lobby info and the game description, and exposes
 * their fields through getters that each read a lazy value, computed once on first use. Several
 * values chain together. The flags come from the masked features field. The first tag comes from
 * the provider list chosen by variant id. The localized title comes from the lobby title, which is
 * looked up by game type and room name. The only changing state is the jackpot tracker (last
 * currency, value and key), which only updateJackpot writes; the constructor seeds it from the
 * first enabled jackpot when feature bit 1 is set.
 */
package com.elmedor.appupdate

import com.google.gson.JsonObject
import com.elmedor.LobbyTranslations
import com.elmedor.MfLogger
import com.elmedor.GameLaunchManager
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import java.util.Locale

class CasinoGameInfo(
    private var owner: LobbyTile,
    private val infoJson: JsonObject,
    private val gameJson: JsonObject
) {
    @JvmField
    var active: Boolean = false

    /** Live table state, starting from the lobby info; LiveGamesSubscriber replaces it. */
    var data: CasinoGameData = CasinoGameData(infoJson)
    private val roomName: Lazy<String?> = lazy { readRoomName(false) }
    private val playForFun: Lazy<Boolean> = lazy { MfJson.getBooleanOr(gameJson, "pFF", false) }
    private val tournamentId: Lazy<Long> = lazy { MfJson.getLongByPath(gameJson, "ttId", 0L) }
    private val variantId: Lazy<Long> = lazy { MfJson.getLongByPath(gameJson, "vId", 0L) }
    private val variantType: Lazy<Long> = lazy { MfJson.getLongByPath(gameJson, "vType", 0L) }
    private val gameType: Lazy<Long> = lazy { MfJson.getLongByPath(gameJson, "gType", 0L) }
    /**
     * Joins game type and variant type with an underscore: game type 3 and variant type 1 give
     * "3_1". Locale.ROOT keeps the digits ASCII whatever the device locale is.
     */
    private val typeKey: Lazy<String> = lazy {
        "%d_%d".format(Locale.ROOT, getGameType(), getVariantType())
    }
    private val lobbyTitle: Lazy<String?> = lazy {
        MfLobbyService.getInstance().findGameTypeByCode(getGameType(), getRoomName())
    }
    /**
     * When no lobby title was found, an empty string is looked up instead.
     */
    private val localizedTitle: Lazy<String> = lazy {
        MfLobbyService.getInstance().getL10nString(getLobbyTitle() ?: "")
    }

    /**
     * Only the low 16 bits are kept, so any flag above 32768 reads as unset; every hasFlag check
     * reads this masked value.
     */
    private val features: Lazy<Long> = lazy { MfJson.getLongByPath(gameJson, "ftrs", 0L) and 0xffff }
    /**
     * A missing bet or stake limit reads as -1.
     */
    private val minBet: Lazy<Long> = lazy { MfJson.getLongByPath(gameJson, "minBet", -1L) }
    private val maxBet: Lazy<Long> = lazy { MfJson.getLongByPath(gameJson, "maxBet", -1L) }

    /**
     * A missing pType defaults to 1, so this is true only when the JSON explicitly holds 2.
     */
    private val specialType: Lazy<Boolean> =
        lazy { 2L == MfJson.getLongByPath(gameJson, "pType", 1L) }

    private val providers: Lazy<List<String>> = lazy { providersFor(getVariantId()) }
    private val maxStake: Lazy<Long> = lazy { MfJson.getLongByPath(gameJson, "maxS", -1L) }
    private val developer: Lazy<String> = lazy {
        StringUtils.orDefault(MfJson.getStringByPath(gameJson, "developer"), "")
    }
    private val numberOf: Lazy<Int> = lazy { MfJson.getIntByPath(infoJson, "numOf", 0) }
    private val flag1: Lazy<Boolean> = lazy { hasFlag(1) }
    private val flag16: Lazy<Boolean> = lazy { hasFlag(16) }
    private val flag8: Lazy<Boolean> = lazy { hasFlag(8) }
    private val flag512: Lazy<Boolean> = lazy { hasFlag(512) }
    private val flag8192: Lazy<Boolean> = lazy { hasFlag(8192) }
    /**
     * Zero and the -1 default both count as having no minimum bet.
     */
    private val hasMinBet: Lazy<Boolean> = lazy { 0L < getMinBet() }
    /**
     * Empty string when the variant id maps to no providers.
     */
    private val firstTag: Lazy<String> = lazy { if (providers.value.isNotEmpty()) providers.value.get(0) else "" }

    /**
     * Play-for-fun games always use the PLAY currency and ignore "cur"; otherwise a missing "cur"
     * leaves the currency null.
     */
    private val currency: Lazy<Currency?> = lazy {
        if (isPlayForFun()) Currency.PLAY
        else MfJson.getStringByPath(gameJson, "cur")?.let { currencyOf(it) }
    }

    /**
     * A non-empty info "desc" is used as given. Otherwise a fixed text key is chosen by
     * classification and translated. An unknown classification is logged and keeps the missing or
     * empty text, which ends up as an empty string.
     */
    private val description: Lazy<String> = lazy {
        var text = MfJson.getStringByPath(infoJson, "desc")
        if (!StringUtils.isNonEmptyString(text)) {
            text = when (getClassification()) {
                1 -> "TXTMOB_Be_a_superheroX_a_spy_or_a_sup_ELL"
                2 -> "TXTMOB_You_can_win_big_on_the_worldXs_ELL"
                3 -> "TXTMOB_You_can_win_big_on_the_worldXs_ELL_1"
                4 -> "TXTMOB_This_is_where_the_live_action__ELL"
                5 -> "TXTMOB_The_real_beautiful_gameX_ItXs__ELL"
                else -> {
                    MfLogger.failLogMessage(MfLogger, UnknownClassificationMessage)
                    text
                }
            }
            text = if (text != null) LobbyTranslations.translate(text) else ""
        }
        StringUtils.nullToEmpty(text)
    }

    private val lines: Lazy<String> = lazy { getProp("lines") }

    private val providerTitle: Lazy<String> = lazy {
        // Read once on first access, so a later setOwner does not change this title.
        StringUtils.normalizeForSearch(owner.getNameValue())
    }

    /**
     * The match ignores case, so "TRUE" also sets the flag; a missing prop reads as empty and
     * gives false.
     */
    private val multiplierFlag: Lazy<Boolean> = lazy {
        "true" == getProp("Multiplier").lowercase(Locale.ROOT)
    }

    private val wildsFlag: Lazy<Boolean> = lazy {
        "true" == getProp("Wilds").lowercase(Locale.ROOT)
    }

    /**
     * Jackpot tracker state, written only together in updateJackpot. These are declared above init
     * so they already hold their defaults when init calls updateJackpot.
     */
    private var lastCurrency: Currency? = null
    private var lastValue: Long = 0L
    private var lastKey: Long = 0L

    /**
     * Zero means not resolved yet; see getClassification.
     */
    private var classification: Int = 0

    /**
     * Seeds the tracker from the first object in "jpots" that is not disabled, with force set so
     * the reading is accepted even though lastCurrency is still null. Non-object entries and
     * disabled jackpots are skipped.
     */
    init {
        if (isFlag1()) {
            for (jackpotElement in MfJson.getArrayByPath(gameJson, "jpots")) {
                if (MfJson.isObject(jackpotElement)) {
                    val jackpot = JackpotPayload(jackpotElement as JsonObject)
                    if (!jackpot.isDisabled()) {
                        updateJackpot(jackpot, true)
                        break
                    }
                }
            }
        }
    }

    /**
     * Returns the string stored under the given name in "props", or an empty string when that name
     * is absent.
     */
    private fun getProp(name: String): String {
        val props = MfJson.asObject(gameJson.get("props"))
        return if (props.has(name)) {
            MfJson.asStringOr(props.get(name), "")
        } else {
            ""
        }
    }

    private fun hasFlag(value: Int): Boolean =
        0L != (value.toLong() and getFeatures())

    /**
     * Maps a variant id to the provider names used as tags; the first entry becomes the first tag.
     * Unlisted ids give an empty list, and id 22 gives a single empty name.
     */
    private fun providersFor(variantId: Long): List<String> {
        return when (variantId) {
            0L, 2L -> listOf("In House", "Stars Group")
            1L -> listOf("Leander")
            3L -> listOf("Evolution")
            4L -> listOf("Net Ent")
            5L -> listOf("Lite")
            7L, 100L -> listOf("NYX")
            8L, 11L, 25L -> listOf("PlayTech")
            9L -> listOf("Greentube")
            10L, 38L -> listOf("Microgaming")
            12L -> listOf("Play N Go", "play and go")
            13L -> listOf("Ingenuity")
            14L -> listOf("Stars Slots")
            15L -> listOf("Thunderkick")
            16L -> listOf("Pragmatic")
            17L -> listOf("Onseo")
            18L -> listOf("Core")
            19L -> listOf("Sky Wind")
            20L -> listOf("RTG")
            21L -> listOf("High 5", "high five", "hi 5", "hi five")
            22L -> listOf("")
            23L -> listOf("Blueprint")
            24L -> listOf("YGGDRASIL")
            26L -> listOf("IGT")
            27L -> listOf("StakeLogic")
            28L -> listOf("Cayetano")
            29L -> listOf("Inspired")
            30L -> listOf("SG Digital")
            31L -> listOf("Relax")
            32L -> listOf("ELK")
            33L -> listOf("iSoftbet")
            34L -> listOf("Winafar")
            35L -> listOf("Push")
            37L -> listOf("Pragmatic Live")
            39L -> listOf("RubyPlay")
            else -> emptyList()
        }
    }

    private fun getFeatures(): Long =
        features.value

    fun isPlayForFun(): Boolean =
        playForFun.value

    fun getInfoJson(): JsonObject = infoJson

    fun getTournamentId(): Long =
        tournamentId.value

    fun getRoomName(): String? =
        roomName.value

    /**
     * When uppercase is true and the name is non-empty, returns toKey of it, which lowercases.
     * Otherwise returns the raw "ttRName" value, possibly null. The cached room name always uses
     * the raw form.
     */
    fun readRoomName(uppercase: Boolean): String? {
        val name = MfJson.getStringByPath(gameJson, "ttRName")
        return if (uppercase && name != null && name.isNotEmpty()) toKey(name) else name
    }

    fun getVariantId(): Long =
        variantId.value

    fun getVariantType(): Long =
        variantType.value

    fun getGameJson(): JsonObject = gameJson

    fun getFirstTag(): String =
        firstTag.value

    fun getProviders(): List<String> =
        providers.value

    fun isFlag16(): Boolean =
        flag16.value

    fun hasMinBetFlag(): Boolean =
        hasMinBet.value

    fun isFlag8(): Boolean =
        flag8.value

    fun isFlag1(): Boolean =
        flag1.value

    fun isFlag8192(): Boolean =
        flag8192.value

    fun isSpecialType(): Boolean =
        specialType.value

    fun isFlag512(): Boolean =
        flag512.value

    fun setOwner(newOwner: LobbyTile) {
        this.owner = newOwner
    }

    /**
     * Takes a new jackpot reading and returns true only when the tracker changed. The value comes
     * from the pool in the game's currency, else (for real-money games) the pool in the payload's
     * currency, else the payload's pval. It is stored only when above zero and when it counts as a
     * new reading, as worked out below.
     */
    fun updateJackpot(
        payload: JackpotPayload,
        force: Boolean
    ): Boolean {
        if (payload.isDisabled()) {
            return false
        }
        var currency = getCurrency()
        var amount = Companion.findMatchingAmount(currency, payload)
        if (amount == null) {
            // For play-for-fun games the fallback equals the current currency, so no second search
            // happens. Otherwise the payload currency is tried, and it replaces the game currency
            // even when no pool matches it.
            val fallback = if (isPlayForFun()) currency else currencyOf(payload.getCurrency())
            if (fallback != currency) {
                amount = Companion.findMatchingAmount(fallback, payload)
                currency = fallback
            }
        }
        val updatedValue = if (null != amount) {
            amount.getValue()
        } else {
            payload.getPayValue()
        }
        // A rise always counts, and so does a drop of more than 1000000. For example, last 5000
        // then 5200 gives -200 and updates, while last 5000 then 4000 gives 1000 and is ignored
        // unless the currency or key also changed.
        val valueExceedsThreshold = lastValue - updatedValue
        val isDifferentPool =
            valueExceedsThreshold < 0 || valueExceedsThreshold > 1000000 ||
            lastCurrency != currency || lastKey != payload.getKey()
        // Without force, the currency must equal the last accepted one, so a currency change is
        // taken only when force is set. From the initial null lastCurrency, only a null currency
        // passes without force.
        val shouldSkipInitial = (force || lastCurrency == currency) and isDifferentPool
        val hasWinning = 0L < updatedValue
        val shouldUpdate = shouldSkipInitial and hasWinning
        if (shouldUpdate) {
            lastValue = updatedValue
            lastCurrency = currency
            lastKey = payload.getKey()
        }
        return shouldUpdate
    }

    /**
     * A resolved id of 0 cannot be told apart from the unresolved state, so it is looked up again
     * on every call.
     */
    fun getClassification(): Int {
        if (this.classification == 0) {
            this.classification = GameLaunchManager.resolveCategoryId(getGameJson())
        }
        return this.classification
    }

    fun getCurrency(): Currency? =
        currency.value

    fun getDescription(): String =
        description.value

    fun getDeveloper(): String =
        developer.value

    /**
     * Falls back to the first provider tag when the developer field is blank.
     */
    fun getDisplayDeveloper(): String {
        val developer = getDeveloper()
        return if (developer.isBlank()) getFirstTag() else developer
    }

    fun getGameType(): Long =
        gameType.value

    // The health report names a game by its variant, its first provider and its developer.
    val familyId: Long
        get() = getVariantId()

    val providerId: String
        get() = getFirstTag()

    val providerName: String?
        get() = getDisplayDeveloper()

    fun getLobbyTitle(): String? =
        lobbyTitle.value

    fun getLocalizedTitle(): String =
        localizedTitle.value

    fun getTypeKey(): String =
        typeKey.value

    fun getOwner(): LobbyTile = owner

    fun isMultiplier(): Boolean =
        multiplierFlag.value

    fun isWilds(): Boolean =
        wildsFlag.value

    fun getLastCurrency(): Currency? =
        lastCurrency

    fun getLastKey(): Long = lastKey

    fun getLastValue(): Long = lastValue

    fun getLines(): String =
        lines.value

    fun getMaxBet(): Long =
        maxBet.value

    fun getMaxStake(): Long =
        maxStake.value

    fun getMinBet(): Long =
        minBet.value

    fun getProviderTitle(): String =
        providerTitle.value

    fun getNumberOf(): Int = numberOf.value

    companion object {
        /**
         * Returns the first pool, in array order, whose resolved currency equals the given one and
         * whose value is above zero. Pools with zero or negative values are passed over, and the
         * result is null when none qualify.
         */
        private fun findMatchingAmount(
            currency: Currency?,
            payload: JackpotPayload
        ): JackpotPayload.JackpotAmount? {
            val pools = payload.getPools()
            for (pool in pools) {
                val amountCurrency = currencyOf(pool.getCurrency())
                val isMatching = amountCurrency == currency
                if (isMatching && 0L < pool.getValue()) {
                    return pool
                }
            }
            return null
        }

        @JvmStatic
        fun replaceSpaces(value: String): String = value.replace(' ', '_')

        /**
         * The code "XXX" is replaced by the user's currency from the app, uppercased before
         * lookup; any other code is looked up as given.
         */
        private fun currencyOf(rawCurrency: String): Currency? {
            if ("XXX" == rawCurrency) {
                val app = App.getInstance()
                val defaultCurrency = app.getUserCurrency().uppercase(Locale.ROOT)
                return Currency.fromCode(defaultCurrency)
            }
            return Currency.fromCode(rawCurrency)
        }

        @JvmStatic
        fun toKey(value: String): String {
            val lower = value.lowercase(Locale.ROOT)
            val key = replaceSpaces(lower)
            return key
        }
    }
}
