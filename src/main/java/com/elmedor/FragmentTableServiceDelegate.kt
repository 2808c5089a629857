package com.elmedor

import androidx.fragment.app.Fragment
import com.elmedor.appupdate.MfTableServiceDelegate
import com.elmedor.mpbba.api.Navigator

/**
 * Table listener of a screen shown over the game tables: when a table opens, the screen steps
 * aside through performDismiss.
 */
open class FragmentTableServiceDelegate(private val fragment: Fragment) : MfTableServiceDelegate() {

    override fun onGameOpened(game: GameHandle, index: Int) {
        performDismiss()
    }

    open fun performDismiss() {
        if (fragment.isAdded) {
            NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.DEFAULT, null)
        }
    }
}
