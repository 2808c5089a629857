/*
 * Subclasses supply rule storage and click handling by action key. processClickToLaunch is
 * concrete and passes URIs to MfDeepLinking.
 */
package com.elmedor.library.delegate

import android.net.Uri
import androidx.fragment.app.Fragment
import com.elmedor.mf.deeplinks.MfDeepLinking

abstract class MfEngineClickToLaunchDelegate {
    abstract fun getRules(): Map<String, Any>
    abstract fun setRules(rules: Map<String, Any>)
    abstract fun performClick(actionKey: String): Boolean
    /**
     * Lets Java callers omit the parent fragment.
     */
    @JvmOverloads
    fun processClickToLaunch(uri: Uri, parentFragment: Fragment? = null): Boolean = MfDeepLinking.handleDeeplink(uri, parentFragment)
}
