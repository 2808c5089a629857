/*
 * Decides whether to show a migration screen, and which one. showMigrationPrompt tries three cases
 * in order: the uni-client migration overlay, then a license-allowed overlay carrying username
 * data, then a plain screen picked from license values. Overlays go through showPrompt, which
 * stores a MigrationDialogDelegate in the shared dialogDelegate. That delegate opens the
 * configured migration URL when the user accepts, and clears itself when the dialog closes, which
 * is what isShowing reports.
 */
package com.elmedor.appupdate

import com.google.gson.JsonObject
import com.elmedor.LicenseProfile
import com.elmedor.MfActionFactory
import com.elmedor.PlayStoreHelper
import com.elmedor.ShowScreenAction
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpsrv.LicenseMismatchInfo

object MigrationPrompt {
    private val pendingMessages = HashMap<Any, Any>()
    /**
     * Not null from showPrompt until the matching dialog reports EVENT_DIALOG_CLOSED.
     */
    private var dialogDelegate: MfDialogServiceDelegate? = null

    @JvmStatic
    fun showMigrationPrompt(mismatchInfo: LicenseMismatchInfo? = null): Boolean {
        // Prefers the mismatch's country code and otherwise uses the logged-in user's, so it can
        // be null when neither is present.
        val subdivision = mismatchInfo?.countryCode ?: MfRAMService.getInstance().userInfo?.countryCode

        val uniClientMigration = FeatureFlag.UNI_CLIENT.off() && FeatureFlag.SIGNUP_MIGRATION.on()

        return when {
            // Checked first, so this overlay wins even when the license branch below would also
            // match.
            uniClientMigration && MfUniClientService.hasMigrationLicense() -> {
                return showPrompt(
                    107,
                    "uni_migrate",
                    "sn.prompt-migrate-state",
                    JsonObject().apply {
                        addProperty("state", MfUniClientService.getMigrateConfig())
                    })
            }

            // The second argument tells the profile whether this call comes from a license
            // mismatch.
            LicenseProfile.current.isAllowedFor(subdivision, mismatchInfo != null) -> {
                val ngData = JsonObject().apply {
                    addProperty("username", MfPreferences.getInstance().getString("mfprefs_starsid"))
                    addProperty("playstore", PlayStoreHelper.isPlayStoreBuild)
                }
                return showPrompt(108, "migrate-ruso", "sn.prompt-migrate-ruso", ngData)
            }

            else -> {
                val licenseCode = LicenseProfile.current.getCode()
                var migrateTo: CharSequence? = null
                var screenName = ""

                if (FeatureFlag.MIGRATE_TO_POKER.on()) {
                    migrateTo = MfLobbyService.getInstance().getLicenceValue(licenseCode, "migrate-to-poker")
                    screenName = "sn.migrate-to-poker"
                }

                // Runs only when the poker lookup gave nothing or was skipped, so screenName
                // follows the last lookup that ran. For example, if the poker value is empty and
                // the store value is set, "sn.migrate-playstore" is shown.
                if (migrateTo.isNullOrEmpty() && FeatureFlag.SELF_HOSTED_2_PLAY_STORE.on()) {
                    migrateTo = MfLobbyService.getInstance().getLicenceValue(licenseCode, "selfHosted2playStore")
                    screenName = "sn.migrate-playstore"
                }

                if (!migrateTo.isNullOrEmpty()) {
                    MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson(screenName))
                    return true
                }
                // This branch creates no delegate, so isShowing is unaffected either way.
                false
            }
        }
    }

    private fun showPrompt(dialogId: Int, config: String, screenName: String, ngData: JsonObject?): Boolean {
        // Set before the screen action is dispatched, so isShowing is already true once the
        // overlay is requested.
        dialogDelegate = MigrationDialogDelegate(dialogId, config)
        val screenJson = ShowScreenAction.buildShowScreenJsonWithMode(screenName, MfScreenNames.MfPresentationMode.OVERLAY)
        // The delegate matches dialog events on the same id, which is 107 or 108 here.
        screenJson.addProperty("caller_id", dialogId)
        if (ngData != null) {
            screenJson.add("ngData", ngData)
        }

        MfActionFactory.getInstance().handleAction(null, screenJson)

        return true
    }

    private class MigrationDialogDelegate(private val dialogId: Int, private val config: String) : MfDialogServiceDelegate() {
        override fun onDialogEvent(id: Int, event: String) {
            // Events for any other dialog id are ignored.
            if (id == dialogId) {
                if ("EVENT_LEAVE_ACCEPTED" == event) {
                    val licenseCode = LicenseProfile.current.getCode()
                    // Looks up the URL under "migration" and then the current license code in the
                    // web popup config for this prompt. If the value is missing or empty, nothing
                    // opens.
                    val url = MfJson.getStringAt(MfLobbyService.getInstance().getWebPopupConfig(config), "migration", licenseCode)
                    if (StringUtils.isNonEmptyString(url)) {
                        App.getInstance().openUri(url)
                    }
                }
                if ("EVENT_DIALOG_CLOSED" == event) {
                    // Releases the delegate and clears the shared reference, which ends isShowing.
                    destroy()
                    dialogDelegate = null
                }
            }
        }
    }

    /**
     * True from the moment a migration prompt is shown until its dialog reports that it closed.
     */
    @JvmStatic
    fun isShowing(): Boolean = dialogDelegate != null

    @JvmStatic
    fun isMigrationPending(): Boolean = isShowing()

    @JvmStatic
    fun ignore(upgrade: Boolean, message: String) {}
}
