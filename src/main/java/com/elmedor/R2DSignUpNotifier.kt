/*
 * One shared notifier exists, reached through instance; the private constructor blocks building
 * any other.
 */
package com.elmedor

import com.elmedor.appupdate.Observable2
import com.elmedor.mf.r2d.R2DSignUpDelegate

/** The observers of R2D sign-ups. */
class R2DSignUpNotifier private constructor() : Observable2<R2DSignUpDelegate>() {
    companion object {
        @JvmField
        val instance = R2DSignUpNotifier()
    }
}
