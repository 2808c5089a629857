package com.elmedor

import android.view.View
import androidx.fragment.app.Fragment

/** A section divider line of the lobby list; its layout has nothing to bind. */
class SeparatorViewHolder(view: View) : LobbyAdapterViewHolder(view) {
    override fun bindFragment(fragment: Fragment) {}
}
