/*
 * Holds a static lookup table, built once, from the numeric value of a web client dialog type to
 * its GenericDialogInfo.
 */
package com.elmedor.mpbba.impl.utils

import com.elmedor.mpsrv.PYRWebClientDialogType

class ScreenUtils {

    companion object {
        /**
         * Keys are swigValue() integers, so lookups must use the same conversion; any type not
         * listed here returns null.
         */
        val genericScreensInfo: HashMap<Int, GenericDialogInfo> =
            hashMapOf<Int, GenericDialogInfo>().apply {
                this[PYRWebClientDialogType.PYRW_SetPokerPlayingTimeLimit.swigValue()] =
                    GenericDialogInfo("PYRScreenId_SetPokerPlayingTimeLimit", "PYRScreenId_SetPokerPlayingTimeLimit_Settings", true, false, false)
                this[PYRWebClientDialogType.PYRW_SelfExcluded.swigValue()] = GenericDialogInfo("PYRScreenId_SelfEclusionWelcomeMsg", "PYRScreenId_SelfEclusionWelcomeMsg", false, false, false)
                this[PYRWebClientDialogType.PYRW_SelfExclusionExpired.swigValue()] = GenericDialogInfo("PYRScreenId_SelfEclusionExpiredMsg", "PYRScreenId_SelfEclusionExpiredMsg", false, true, false)
            }
    }
}
