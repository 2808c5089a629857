package com.elmedor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.casinog.views.viewholders.RacesHeaderViewHolder
import com.elmedor.mf.casinoraces.models.MfCasinoRace

/**
 * The races list of CasinoRacesFragment: the races header (full row), then one RaceCardHolder card
 * per race. With fullInfo the cards show the whole leaderboard (the leaderboard screen) and no
 * header; the user's row is kept for LeaderboardItemDecoration.
 */
class CasinoRacesAdapter(
    races: List<MfCasinoRace>,
    private val isClickable: Boolean = false,
    private val fullInfo: Boolean = false,
    private val isLobbyWidget: Boolean = false,
    private val onBackPressed: () -> Unit = {}
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onUserRowBound(row: View)
    }

    companion object {
        const val TYPE_RACE = 0
        const val TYPE_HEADER = 3
    }

    // RaceCardHolder reads its race from this list, so it is updated in place.
    private val races = races.toMutableList()

    /** The current user's leaderboard row of the last bound card, or null. */
    var userRow: View? = null
        private set

    private val listener = object : Listener {
        override fun onUserRowBound(row: View) {
            userRow = row
        }
    }

    private val headerCount get() = if (fullInfo) 0 else 1

    fun updateRaces(newRaces: List<MfCasinoRace>) {
        races.clear()
        races.addAll(newRaces)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = races.size + headerCount

    override fun getItemViewType(position: Int): Int = if (position < headerCount) TYPE_HEADER else TYPE_RACE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_HEADER) {
            RacesHeaderViewHolder(RacesHeaderBinding.inflate(inflater, parent, false).root, isLobbyWidget)
        } else {
            RaceCardHolder(RaceCardBinding.inflate(inflater, parent, false).root, listener, races, fullInfo, onBackPressed)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is RacesHeaderViewHolder -> holder.bind()
            is RaceCardHolder -> {
                holder.itemView.isClickable = isClickable
                holder.bindRace(position - headerCount)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onViewDetached()
    }
}
