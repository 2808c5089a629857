/*
 * Once a navigator action completes, shows the stored poker error through
 * AlertDialogs.showPkrError and ignores the action result.
 */
package com.elmedor.casinog.fragments.dialogs

import com.elmedor.AlertDialogs
import com.elmedor.mppoker.Error
import com.elmedor.mpbba.api.Navigator

class MfBuyInErrorDismissListener internal constructor(private val error: Error) : Navigator.OnCompletedListener {
    override fun onCompleted(pActionResult: Navigator.ActionResult) {
        AlertDialogs.showPkrError(error)
    }

}
