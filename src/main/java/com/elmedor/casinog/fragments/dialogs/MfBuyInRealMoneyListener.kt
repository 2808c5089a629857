/*
 * Once a navigator action completes, shows the notice shown before real money. Only from that
 * notice's callback does it build a show-screen action for the fixed screen name and send it to
 * the action factory's handleAction.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.MfActionFactory
import com.elmedor.ShowScreenAction
import com.elmedor.mpbba.api.Navigator

class MfBuyInRealMoneyListener internal constructor() : Navigator.OnCompletedListener {
    private val sRmfScreenName = "sn.rmf"

    override fun onCompleted(pActionResult: Navigator.ActionResult) {
        // The real-money page is opened only from the notice callback, never directly.
        MfActionFactory.showBeforeRealMoneyNotice {
            openRealMoneyPage()
        }
    }

    private fun openRealMoneyPage() {
        val dataObj = ShowScreenAction.buildShowScreenJson(sRmfScreenName)
        MfActionFactory.getInstance().handleAction(null, dataObj)
    }

}
