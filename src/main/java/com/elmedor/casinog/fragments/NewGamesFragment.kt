/*
 * Shows a web popup styled from "new-games-popup-style" that closes itself three seconds after its
 * view is created. If the web view is resized before then, the pending close is cancelled and the
 * popup stays open. newInstance sets the default arguments with the screen name "sn.newgames".
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.View
import com.elmedor.R
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.dialogs.WebScreenPopupFragment
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2

class NewGamesFragment : WebScreenPopupFragment() {

    override fun resizeWebView(width: Int, height: Int) {
        // A resize means the content has loaded, so the auto-close is cancelled. If no close is
        // pending, removing the callback does nothing.
        App.sHandler.removeCallbacks(dismissRunnable)
        super.resizeWebView(width, height)
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        // The named style is read as an object and applied to the child views of the newGamesPopup
        // container.
        val style = MfJson.asObject(StyleManager2.getInstance().getStyle("new-games-popup-style"))
        StyleBinder.applyChildStyles(v.findViewById(R.id.newGamesPopup), style, true)
        // Close the popup automatically after three seconds
        App.sHandler.postDelayed(dismissRunnable, 3000L)
    }

    companion object {

        /**
         * Returns a fresh fragment instance.
         */
        @JvmStatic
        fun newInstance(url: String, title: String?): NewGamesFragment {
            val frag = NewGamesFragment()
            WebScreenFragment.putDefaultArguments(
                frag, url, title, "sn.newgames"
            )
            return frag
        }
    }

    /**
     * Posting and removing must use this one instance, because removeCallbacks only drops
     * callbacks that match it.
     */
    private val dismissRunnable = Runnable { dismiss() }
}
