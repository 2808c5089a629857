package com.elmedor

import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.elmedor.appupdate.CasinoGameInfo

/**
 * Base of the casino game tile adapters of a lobby category: holds the games, binds each to its
 * holder and passes the holders' attach, detach and recycle on. Animations (tile videos) run only
 * while enabled, i.e. while the lobby is resumed.
 */
abstract class BaseCasinoGameAdapter(
    protected val title: String,
    protected val config: JsonObject,
    games: List<CasinoGameInfo>,
    private var animationsEnabled: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected val items: MutableList<CasinoGameInfo> = games.toMutableList()

    fun setItems(games: List<CasinoGameInfo>) {
        items.clear()
        items.addAll(games)
        notifyDataSetChanged()
    }

    fun setAnimationsEnabled(enabled: Boolean) {
        if (animationsEnabled != enabled) {
            animationsEnabled = enabled
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = items.size

    open fun bindItem(viewHolder: CasinoGameViewHolder, position: Int) {
        viewHolder.bindItem(position, items[position], itemCount)
        viewHolder.onVisibilityChanged(animationsEnabled)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as CasinoGameViewHolder, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onViewAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onViewDetached()
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? BaseViewHolder)?.onRecycled()
    }
}
