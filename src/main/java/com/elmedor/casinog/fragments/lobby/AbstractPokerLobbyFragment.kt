/*
 * Poker lobby base that picks a poker layout name from the RAM service state and a feature flag,
 * then fetches that layout's rows from the lobby service while the request is timed with
 * RequestTracker. A second feature flag decides whether the row view holders are unbound and
 * dropped when the view is destroyed or later, when the fragment itself is destroyed.
 */
package com.elmedor.casinog.fragments.lobby

import com.google.gson.JsonArray
import com.elmedor.RequestTracker
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService

abstract class AbstractPokerLobbyFragment : AbstractLobbyFragment() {

    abstract override fun gaiScreenName(): String

    override fun getStylesheetTag(): String {
        return "poker-lobby-style"
    }

    // ##RowsManipulation ===========================================================================
    private fun clearRows() {
        rowViewHolders.forEach {
            it.unbind()
        }
        rowViewHolders.clear()
    }

    // ##Lifecycle ==================================================================================
    override fun onDestroyView() {
        // With the flag off, rows are released together with the view; onDestroy checks on()
        // instead, deferring release to fragment destruction.
        with (FeatureFlag.WITH_NAV_GRAPH_VIEW_CLEARANCE) {
            if (off()) clearRows()
        }

        super.onDestroyView()
    }

    override fun onDestroy() {
        with (FeatureFlag.WITH_NAV_GRAPH_VIEW_CLEARANCE) {
            if (on()) clearRows()
        }

        super.onDestroy()
    }

    // ##Transformation =============================================================================
    override fun transformRows(): JsonArray {
        return transformRowsMfcoreRelease()
    }

    internal fun transformRowsMfcoreRelease(): JsonArray {
        with (MfRAMService.getInstance()) {
            // Branch order sets priority: with migration active and play money mode also true, the
            // result is still "poker-real-money-migration".
            var layoutType = when {
                isBrandMigrationActivated() -> "poker-real-money-migration"
                isPlayMoneyMode() -> "poker-play-money"
                with (FeatureFlag.POKER_LOBBY_BAR) { on() } -> "poker-real-money-lobby-bar"
                else -> "poker-real-money"
            }

            // The tag joins layout and payload key, e.g. "getRows_poker-play-money.<key>", and
            // finish is called only after the fetch returns.
            val requestTagUuid = RequestTracker.start("getRows_$layoutType.$payloadKey")
            val rows = MfLobbyService.getInstance().getLayoutArray(layoutType, payloadKey)
            RequestTracker.finish(requestTagUuid)
            return rows
        }
    }

}
