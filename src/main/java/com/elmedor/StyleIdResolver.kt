package com.elmedor

import com.elmedor.mppoker.PKRTournGroupTypes
import java.util.Locale

/**
 * Names the lobby style of a poker item: "<key>_style_<ratio>x1", where the key is the item's
 * tournament group when it has one, else "cash"/"zoom" for cash tables and the item type name
 * otherwise. For example a Spin & Go at ratio 2 gives "spinandgo_style_2x1".
 */
object StyleIdResolver {
    fun resolveStyleId(request: PokerGameInfo, ratio: Float): String {
        val key = if (request.tournGroup != PKRTournGroupTypes.PKRTGT_None) {
            PokerTypeNames.getTournGroupName(request.tournGroup)
        } else {
            categoryOf(request)
        }
        return String.format(Locale.ROOT, "%s_style_%dx1", key, Math.round(ratio))
    }

    private fun categoryOf(request: PokerGameInfo): String =
        if (PokerTypeNames.isCashType(request.gameItemType)) {
            if (request.isZoom) "zoom" else "cash"
        } else {
            PokerTypeNames.getGameItemTypeName(request.gameItemType)
        }
}
