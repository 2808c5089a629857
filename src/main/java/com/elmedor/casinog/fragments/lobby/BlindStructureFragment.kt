/*
 * Builds the tournament blinds sub-screen from TournamentSubScreenFragment's row rendering, adding
 * only its screen name, its argument bundle and a forced redraw after styling.
 */
package com.elmedor.casinog.fragments.lobby

import android.os.Bundle
import android.view.View
import com.elmedor.TournamentManager

class BlindStructureFragment : TournamentSubScreenFragment() {
    override fun gaiScreenName(): String = "sn.tournament.blinds"

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        // Forces a full redraw each time the style is applied.
        redrawRows(true)
    }

    override fun redrawRows(forced: Boolean) {
        super.redrawRows(forced)
    }

    companion object {
        @JvmStatic
        fun newInstance(payloadKey: String): BlindStructureFragment {
            val fragment = BlindStructureFragment()
            val dataBundle = Bundle().apply {
                // Prefixes the key, so "blinds" becomes "layout.blinds"; the tournament is fixed
                // from TournamentManager at creation time.
                putString("payload_key", "layout.$payloadKey")
                putString("screen_name", "sn.tournament.blinds")
                putString(
                    "ARG_TOURNAMENT_DESC",
                    TournamentManager.tournamentKey
                )
                putBoolean("showRegisterButton", true)
                putBoolean("ARG_SHOW_OVERLAY", true)
                putBoolean("ARG_SHOW_MAINTENANCE", true)
                putBoolean("secondary", true)
            }
            fragment.arguments = dataBundle
            return fragment
        }
    }
}
