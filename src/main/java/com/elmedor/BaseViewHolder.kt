package com.elmedor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.elmedor.appupdate.CasinoGameInfo
import com.elmedor.appupdate.LobbyEvent

/**
 * Base of the lobby list holders. Adapters bind a position (with its game, if any, and the item
 * count) and pass on the attach, detach, recycle and visibility changes of the row; each hook
 * does nothing unless overridden.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    open fun bindItem(position: Int, gameInfo: CasinoGameInfo?, count: Int) {}

    open fun onRecycled() {}

    open fun onViewAttached() {}

    open fun onViewDetached() {}

    open fun onVisibilityChanged(visible: Boolean) {}

    open fun onLobbyEvent(code: Int, event: LobbyEvent, extra: Int) {}
}
