/*
 * Once a navigator action completes, shows a message box on the buy-in fragment's parent fragment
 * with the given message. The box has two buttons: a call-to-action button that runs the supplied
 * action, then a cancel button.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.LobbyTranslations
import com.elmedor.MessageBoxHelper
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment

class MfBuyInAlertCtaListener internal constructor(
    private val ctaTitle: String,
    private val action: Runnable,
    private val message: String,
    private val fragment: MfBuyInFragment) : Navigator.OnCompletedListener {
    override fun onCompleted(pActionResult: Navigator.ActionResult) {

        // The list's initial capacity is 1, but two buttons are added; ArrayList grows to hold
        // them. List order sets the button order.
        val buttons: MutableList<MessageBoxFragment.AlertScreenButton> = ArrayList(1)
        buttons.add(MessageBoxFragment.AlertScreenButton(ctaTitle, action))
        // The cancel button uses the translated cancel label, the literal "cancel" and a null
        // action.
        buttons.add(MessageBoxFragment.AlertScreenButton(LobbyTranslations.cancel, "cancel", null))

        MessageBoxHelper.showMessageBox(
                message,
                fragment.parentFragment,
                true,
                null,
                buttons)
    }
}
