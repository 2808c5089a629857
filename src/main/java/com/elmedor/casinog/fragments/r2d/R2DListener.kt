/*
 * Callbacks that a step uses to drive its host. The host moves between positions, dismisses the
 * whole screen or a single consent flow, and toggles loading, retry and web view header state.
 */
package com.elmedor.casinog.fragments.r2d

import android.view.View
import com.elmedor.ConsentType
import com.elmedor.mpbba.api.Navigator

interface R2DListener {
    fun moveForward()
    fun moveBack(position: Int?)
    fun moveForward(position: Int?)
    /**
     * Callers may leave out the completion listener, and it then arrives as null.
     */
    fun dismiss(onCompletedListener: Navigator.OnCompletedListener? = null)
    /**
     * resumePreviousFlow defaults to false when the caller omits it.
     */
    fun dismissFlow(flow: ConsentType, resumePreviousFlow: Boolean = false)
    fun updateNavigationElements()
    fun showLoadingAnimation(showLoadingAnimation: Boolean)
    fun showBlockingLoadingAnimation(showLoadingAnimation: Boolean)
    fun onViewVisibility(view: View?, visible: Boolean)
    fun onWebViewTitleUpdated(title: String?)
    fun onWebViewBackButtonUpdated(isVisible: Boolean)
    fun skipStep()
    fun skipToEnd()
    fun showRetryMessage(show: Boolean)
}
