package com.elmedor

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elmedor.casinog.models.LobbyItem

/**
 * Navbar widget bound to a lobby item. refreshSessionTimer shows the status line of
 * StatusBarHelper (server time, session timer, limit) in the holder's view, ticking each second.
 */
abstract class BaseLobbyViewHolder(view: View, uuid: String) : WidgetViewHolder(view, uuid) {
    private var timerRunnable: TimerTickRunnable? = null

    override fun bindItem(item: LobbyItem) {
        bind(item)
    }

    open fun bind(lobbyItem: LobbyItem) {}

    /**
     * Replaces any earlier timer label, so repeated calls keep a single one ticking.
     */
    fun refreshSessionTimer() {
        val handler = StatusBarHelper.getMainHandler()
        timerRunnable?.let { handler.removeCallbacks(it) }
        timerRunnable = null
        val group = itemView as? ViewGroup ?: return
        group.findViewWithTag<View>("timers")?.let { group.removeView(it) }
        val license = LicenseProfile.current
        if (license.isSessionEnabled() && (StatusBarHelper.shouldShowTime() ||
                    StatusBarHelper.shouldShowSessionTimer() || StatusBarHelper.shouldShowLimit())) {
            val textView = TextView(itemView.context)
            textView.tag = "timers"
            group.addView(textView)
            timerRunnable = TimerTickRunnable(textView).also { handler.post(it) }
        }
    }
}
