/*
 * Decides on entering which migration screen to show, falling back to a translated warning message
 * box followed by finish. Without web migration from Authentication, only the warning is shown.
 * Otherwise the showAppDownloadMsgOnMigration gate (default off) leads to an app prompt for the
 * target site, provided a license profile exists for it. Without that gate, a registered
 * sn.migration web rule opens that screen as a dialog; failing that, the showLegacyMigration gate
 * (default on) presents MfWebMigrationFragment modally.
 */
package com.elmedor.mf.appstate

import com.elmedor.AlertDialogs
import com.elmedor.DisplayUtils
import com.elmedor.LicenseProfile
import com.elmedor.LobbyTranslations
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.ShowScreenAction
import com.elmedor.WebRamLauncher
import com.elmedor.casinog.fragments.MfAsyncRequestHandler
import com.elmedor.casinog.fragments.MfWebMigrationFragment
import com.elmedor.appupdate.MfFeatureGate
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRLicense

class MfAppStateWebMigrationPopup : MfAppState(null) {
    private fun showMigrationMessage() {
        AlertDialogs.showMessageBox(LobbyTranslations.migrationWarning)
        finish()
    }

    override fun enterState() {
        if (Authentication.useWebMigration()) {
            if (MfFeatureGate.isEnabledWithDefault("showAppDownloadMsgOnMigration", false)) {
                val targetSiteId = Authentication.getMigrationTargetSiteId()
                val profiles = LicenseProfile.findByLicense(targetSiteId)
                if (profiles != null) {
                    // On tablets migrating to PYRL_DE, the navigator is first reset to the
                    // sn.account screen before the prompt, but only when that screen and its tag
                    // are both found.
                    if (DisplayUtils.isTablet && targetSiteId == PYRLicense.PYRL_DE) {
                        val description = MfAsyncRequestHandler.findNavigatorScreen("sn.account")
                        if (description != null) {
                            val tag = description.screenTag
                            if (tag != null) {
                                NavigatorFacade.resetToScreen(tag, null)
                            }
                        }
                    }

                    val data = ShowScreenAction.buildShowScreenJson("sn.prompt-migrate-source-app")
                    MfActionFactory.getInstance().handleAction(null, data)
                    // Returning here means the warning below is shown only when no profile matches
                    // the target site.
                    return
                }
                showMigrationMessage()
            } else if (WebRamLauncher().hasRule("sn.migration")) {
                val data = ShowScreenAction.buildShowScreenJsonWithMode("sn.migration", MfScreenNames.MfPresentationMode.DIALOG)
                MfActionFactory.getInstance().handleAction(null, data)
            } else if (MfFeatureGate.isEnabledWithDefault("showLegacyMigration", true)) {
                NavigatorFacade.presentModal3(MfWebMigrationFragment().init(), Navigator.AnimationType.DEFAULT, null)
            } else {
                showMigrationMessage()
            }
        } else {
            showMigrationMessage()
        }
    }

    override fun webMigration(): Boolean {
        return false
    }
}
