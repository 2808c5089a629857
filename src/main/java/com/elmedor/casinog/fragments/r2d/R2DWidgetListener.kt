/*
 * Callbacks that a widget uses to reach its host. Through them it moves between steps, changes the
 * action button, parent style and margins, shows loading, and adds or hides detail views tagged
 * with a DetailViewType.
 */
package com.elmedor.casinog.fragments.r2d

import android.content.Intent
import android.view.View
import com.elmedor.mpbba.api.Navigator

interface R2DWidgetListener {
    fun launchForActivityResult(intent: Intent)
    fun moveBack()
    /**
     * This overload of moveForward() also carries a validation flag and a callback. When the
     * callback runs is up to the implementer.
     */
    fun moveForward(shouldValidate: Boolean, callIfMoveForward: () -> Unit)
    fun moveForward()
    fun handleActions(actions: List<String>)
    fun overrideActionButtonText(text: String?)
    fun updateTextFields()
    fun showLoadingAnimation(show: Boolean)
    fun changeParentStyle(parentStyle: String)
    /**
     * Every margin defaults to null, so a caller can pass only the sides it names, e.g.
     * changeParentMargins(top = 8).
     */
    fun changeParentMargins(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null)
    fun updateNavigationElements()
    fun setNextButtonEnabled(isEnabled: Boolean)
    fun onViewVisibility(view: View?, visible: Boolean)
    fun onWebViewTitleUpdated(title: String?)
    fun onWebViewBackButtonUpdated(isVisible: Boolean)
    fun withFlipButton(withFlipButton: Boolean, text: String?)
    fun addDetailView(view: View, detailViewType: DetailViewType)
    fun hideDetailView(view: View)
    fun nextWidgetFocus()
    fun dismiss(onCompletedListener: Navigator.OnCompletedListener? = null)
}
