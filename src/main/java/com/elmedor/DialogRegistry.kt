package com.elmedor

import androidx.fragment.app.Fragment
import java.util.WeakHashMap

/**
 * Remembers the info dialogs created so far, each with the flag it was registered with; a dialog
 * is forgotten once nothing else holds it.
 */
object DialogRegistry {
    private val dialogs = WeakHashMap<Fragment, Boolean>()

    @JvmStatic
    fun register(flag: Boolean, dialog: Fragment) {
        dialogs[dialog] = flag
    }
}
