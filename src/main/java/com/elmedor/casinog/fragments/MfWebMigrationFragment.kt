/*
 * A web migration fragment that finishes the MfAppStateWebMigrationPopup app state on dismiss.
 */
package com.elmedor.casinog.fragments

import com.elmedor.mf.appstate.MfAppStateWebMigrationPopup
import com.elmedor.mpbba.api.components.WebMigrationFragment

open class MfWebMigrationFragment : WebMigrationFragment() {

    override fun getStateToFinishOnDismiss(): Class<MfAppStateWebMigrationPopup> =
        MfAppStateWebMigrationPopup::class.java
}
