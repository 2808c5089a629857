package com.elmedor

import androidx.fragment.app.Fragment
import com.elmedor.mppoker.Error
import com.elmedor.mppoker.PKRBuyInRegErrorCode

/**
 * Gives buy-in errors that have a dialog of their own a first chance before a screen's generic
 * handling.
 */
object ErrorDispatcher {

    /**
     * Shows the shared-liquidity error, whose dialog offers account verification. Returns whether
     * the error was handled here.
     */
    fun handle(fragment: Fragment, error: Error?): Boolean {
        if (error != null && error.code == PKRBuyInRegErrorCode.PKRBIREC_FrNotAllowedSharedLiquidity.swigValue().toShort()) {
            AlertDialogs.showPkrError(error)
            return true
        }
        return false
    }
}
