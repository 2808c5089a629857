package com.elmedor

import com.elmedor.appupdate.CasinoGameInfo

/**
 * The row shown while a poker list has no games. Binding tells the owner whether a filter of the
 * list is active; a tap then clears it.
 */
class EmptyListViewHolder(
    binding: ItemEmptyListBinding,
    private val lobbyKey: String,
    private val onFilterState: ((Boolean) -> Unit)?,
    private val onClearFilter: (() -> Unit)?
) : BaseViewHolder(binding.root) {

    override fun bindItem(position: Int, gameInfo: CasinoGameInfo?, count: Int) {
        val filtered = PokerLobbyManager.hasAnyFilterCriteria(lobbyKey)
        onFilterState?.invoke(filtered)
        if (filtered) itemView.setOnClickListener { onClearFilter?.invoke() }
        else itemView.setOnClickListener(null)
    }
}
