/*
 * Opens the EvdeDex fragment from a screen description, an optional parent fragment and JSON
 * extras, or from a deep link URI.
 */
package com.elmedor.library.delegate

import android.net.Uri
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.appupdate.ScreenDesc

interface EvdeDexDelegate {
    fun showEvdeDexFragment(screen: ScreenDesc, parentFragment: Fragment?, extraData: JsonObject)
    fun handleEvdeDexDeeplink(uri: Uri)
}
