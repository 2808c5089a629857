/*
 * Resolves lobby display strings from translation keys. translate handles TEMP and CUSTOM: keys
 * first, then asks Translation, and falls back to translateCached when the result is blank.
 * translateCached keeps each key's first result in a shared cache until refreshLobbyData clears
 * it. refreshLobbyData also reloads the lobby map and list from MfLobbyService. The lazy labels
 * are resolved on first read and are not reset by that refresh.
 */
package com.elmedor

import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.Translation

object LobbyTranslations {

    fun withTicketIcon(text: String): String =
        "🎟\uFE0F $text"   // 🎟 plus variation-selector-16

    /**
     * Null until refreshLobbyData first runs, and only that method writes it.
     */
    var lobbyMap: Map<*, *>? = null
        private set;

    var lobbyList: ArrayList<*>? = null
        private set;

    /**
     * Shared by translateCached and refreshLobbyData, keyed by the raw key including any stars.
     */
    private val cache = HashMap<String, String>()
    /**
     * Each lazy label is computed once on first access and kept for the object's lifetime.
     */
    val login by lazy { translate("TXTCLI_Login") }
    val cancel by lazy { translate("TXTCLI_Cancel") }
    val signUp by lazy { translate("TXTCLI_Sign_Up") }
    val ok by lazy { translate("TXTCLI_OK") }
    @JvmStatic
    val moreInformation by lazy { translate("TXTCLI_More_information") }
    val migrationWarning by lazy { Translation.getMigrationWarning() }
    val cashier by lazy { translate("TXTCLI_Cashier") }
    val freeroll by lazy { translate("TXTCLI_Freeroll") }

    val playMoney by lazy { translate("TXTCLI_Play_Money") }
    val realMoney by lazy { translate("TXTCLI_Real_Money") }

    val min by lazy { translate("TXTCLI_Min") }
    val max by lazy { translate("TXTCLI_Max") }

    val freeSpins by lazy { translate("TXTCLI_Free_Spins") }
    val no by lazy { translate("TXTCLI_No") }
    val done by lazy { translate("TXTCLI_Done") }
    val ticket by lazy { translate("TXTCLI_Ticket") }
    val yes by lazy { translate("TXTCLI_Yes") }

    private val lobbyReloadListener = object : LobbyReloadListener() {
        // A reload with isNoUpdate true leaves the map, list and cache as they are.
        override fun onLobbyReload(isNoUpdate: Boolean) {
            if (!isNoUpdate) {
                refreshLobbyData()
            }
        }
    }

    @JvmStatic
    fun translate(key: String): String = translate(key, "", "", "", "", "")
    @JvmStatic
    fun translate(key: String, p0: String): String = translate(key, p0, "", "", "", "")
    @JvmStatic
    fun translate(key: String, p0: String, p1: String, p2: String, p3: String): String = translate(key, p0, p1, p2, p3, "")
    @JvmStatic
    fun translate(key: String, p0: String = "", p1: String = "", p2: String = "", p3: String = "", p4: String = ""): String {
        if(key.startsWith("TEMP")) {
            SessionInitializer.translateTemp(key, p0, p1, p2, p3, p4 )?.let {return it}
        }
        if(key.startsWith("CUSTOM:")) {
            return key.removePrefix("CUSTOM:")
        }
        val translation = Translation.translate(key, p0, p1, p2, p3, p4)
        // The fallback ignores p0 to p4, so a blank result is served from the cache without
        // parameters.
        return StringUtils.nullToEmpty(if (translation.isBlank()) translateCached(key) else translation)
    }

    operator fun get(key: String): String = translate(key)

    @JvmOverloads
    fun translateOrSelf(key: String, p0: String = ""): String =
        translate(key, p0).takeIf { it.isNotBlank() } ?: key

    fun translateTags(source: String?): String =
        if (source != null) StringUtils.nullToEmpty(Translation.parseTags(source)) else ""

    /**
     * Translates the key only once and keeps the result until the lobby data is refreshed.
     * Optionally strips trailing punctuation from the result.
     */
    @JvmStatic
    fun translateCached(key: String, trimTrailingPunctuation: Boolean = false): String {
        var translation: String? = null
        // This value is cached by getOrPut, so a later branding change shows only after
        // refreshLobbyData.
        if(key == "casino_races"){
            translation = if(MfRAMService.getInstance().withVegasBrandingActive()) {
                "Vegas Races"
            } else "Casino Races "
        }

        return cache.getOrPut(key) {
            translation ?: translateWithPlaceholders(key).let { StringUtils.nullToEmpty(it) }
        }.let { value ->
            if (trimTrailingPunctuation) value.replace(Regex("""\s*\p{Punct}+\s*$"""), "") else value
        }
    }

    /**
     * Keys containing '*' are translated without the stars and with positional placeholders.
     */
    private fun translateWithPlaceholders(key: String): String? {
        // "*KEY*" is looked up as "KEY", with literal {0}, {1} and {2} passed as its parameters.
        return if (key.contains("*")) {
            val i = key.replace("*", "")
            Translation.translate(i, "{0}", "{1}", "{2}")
        } else Translation.translate(key)
    }

    fun getStarsId(): String = Translation.translate("TXTCLI_Stars_ID")

    fun refreshLobbyData() {
        lobbyMap = MfLobbyService.getInstance().i18nMap
        lobbyList = MfLobbyService.getInstance().vegasRtwList
        cache.clear()
    }
}
