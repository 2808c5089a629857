package com.elmedor

import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRStarsRewardStatus

/**
 * A tap on the table's Stars Rewards widget: a player who has not opted in gets the opt-in screen,
 * every other player the rewards info screen.
 */
object RewardsWidgetClickHandler {
    @JvmStatic
    fun handleClick() {
        if (Authentication.getStarsRewardInfo()?.getStarsRewardStatus() == PYRStarsRewardStatus.PYRRS_NotOptedIn) {
            MfScreenNames.requestScreen("sn.starsrewards.optin", MfScreenNames.MfPresentationMode.DIALOG, "@platform-screen-big-dialog")
        } else {
            MfScreenNames.requestScreen("sn.starsrewards.info", MfScreenNames.MfPresentationMode.OVERLAY, "@platform-screen-big-dialog")
        }
    }
}
