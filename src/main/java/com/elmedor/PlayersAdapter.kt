/*
 * Shows tournament players in a RecyclerView. setPlayers swaps in a whole new list and redraws
 * every row. onCreateViewHolder inflates one tournament_player_row per holder, and
 * onBindViewHolder fills it from the list entry at that position.
 */
package com.elmedor

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mppoker.TournamentProvider

/**
 * Rows of a running tournament's player list: rank, flag and name, chips (or prize) and bounty.
 */
class PlayersAdapter : RecyclerView.Adapter<PlayersAdapter.PlayerHolder>() {
    /**
     * Starts empty, so the list shows no rows until setPlayers is first called.
     */
    private var players: List<TournamentProvider.Player> = emptyList()

    class PlayerHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rankText: TextView = view.findViewById(R.id.rankText)
        val nameText: TextView = view.findViewById(R.id.nameText)
        val chipsText: TextView = view.findViewById(R.id.chipsText)
        val bountyText: TextView = view.findViewById(R.id.bountyText)
    }

    /**
     * The lint warning is suppressed because the list is replaced wholesale with no diff, so every
     * row is rebound even when only one player changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setPlayers(players: List<TournamentProvider.Player>) {
        this.players = players
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlayerHolder =
        PlayerHolder(LayoutInflater.from(parent.context).inflate(R.layout.tournament_player_row, parent, false))

    override fun onBindViewHolder(holder: PlayerHolder, position: Int) {
        val player = players[position]
        holder.rankText.text = player.rank
        // The text from StringUtils.countryCodeToFlag comes first, joined to the name by one
        // space.
        holder.nameText.text = "${StringUtils.countryCodeToFlag(player.countryCode)} ${player.name}"
        holder.chipsText.text = player.chipsOrPrize
        holder.bountyText.text = player.bounty
    }

    override fun getItemCount(): Int = players.size
}
