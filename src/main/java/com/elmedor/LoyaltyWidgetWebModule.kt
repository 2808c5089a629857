package com.elmedor

import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.components.starsweb.BaseStarsWebModule

/**
 * Module of the loyalty widget pages, under "starsweb.loyalty": the lobby widget opens the
 * loyalty details and loyalty game screens through it.
 */
class LoyaltyWidgetWebModule : BaseStarsWebModule() {
    override fun objectName(): String = "starsweb.loyalty"

    override fun buildFunctions(funcs: MutableMap<String, (String, Array<String>) -> Boolean>) {
        super.buildFunctions(funcs)
        funcs["openDetails"] = ::openDetails
        funcs["openGame"] = ::openGame
    }

    private fun openDetails(command: String, args: Array<String>): Boolean {
        MfScreenNames.requestScreen(MfScreenNames.kMfSN_starsRewardsDetails, MfScreenNames.MfPresentationMode.OVERLAY, null)
        return true
    }

    private fun openGame(command: String, args: Array<String>): Boolean {
        MfScreenNames.requestScreen(MfScreenNames.kMfSN_starsRewardsGame, MfScreenNames.MfPresentationMode.DIALOG, "@platform-screen-big-dialog-no-navigation-bar")
        return true
    }
}
