/*
 * Parses a poker deeplink into a route, a money filter, a suggested flag, and a lobby key and
 * title from the lobby manager, then derives the full name and game type from them. Equality and
 * hash use the parent route plus the suggested flag and filter only, so lobby and table name are
 * ignored.
 */
package com.elmedor

import com.elmedor.mppoker.PKRPMFilter

class PokerTableInfo private constructor(
    route: String,
    val isSuggested: Boolean,
    val filter: PKRPMFilter,
    val lobby: String,
    val tableName: String,
) : PokerRoute(route) {
    val isPlayMoney = filter == PKRPMFilter.PKRPMF_PlayMoney
    val fullName: String
    val gameType: String?

    init {
        // For route "x-sng" with play money, fullName is "poker-pff-x-sng" and gameType is "sng".
        fullName = "poker-" + (if (isPlayMoney) "pff-" else "") + route
        gameType =
            when {
                fullName.contains("-mtt") -> "mtt"
                fullName.contains("-sng") -> "sng"
                fullName.contains("-cash") -> "cash"
                fullName.contains("-sag") -> "sag"
                else -> null
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false
        other as PokerTableInfo

        if (isSuggested != other.isSuggested) return false
        if (filter != other.filter) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + isSuggested.hashCode()
        result = 31 * result + filter.hashCode()
        return result
    }

    companion object {
        fun parse(deeplink: String): PokerTableInfo {
            // replace removes every occurrence, not only a leading one.
            var route = deeplink.replace("poker-", "")
            val filter: PKRPMFilter

            if (route.contains("pff-")) {
                route = route.replace("pff-", "")
                filter = PKRPMFilter.PKRPMF_PlayMoney
            } else {
                filter = PKRPMFilter.PKRPMF_RealMoney
            }

            val isSuggested = route.endsWith("/suggested")
            // For "poker-pff-abc-cash/suggested", route is "abc-cash/suggested", isSuggested is
            // true and routeClean becomes "abc-cash".
            val i = route.indexOf('/')

            val routeClean = if (i >= 0) route.substring(0, i) else route

            // The tile lookups use the deeplink with only "poker-" removed, so "pff-" and any
            // slash suffix are kept.
            val tileId = deeplink.replace("poker-", "")
            val lobby = PokerLobbyManager.instance.getTileKey(tileId)
            val tableName = PokerLobbyManager.instance.getTileTitle(tileId)

            return PokerTableInfo(
                routeClean,
                isSuggested,
                filter,
                lobby,
                tableName,
            )
        }
    }
}
