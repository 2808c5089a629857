/*
 * Builds MfMessageBoxFragment dialogs, presents them through NavigatorFacade and logs the
 * navigation result when they complete. showMessageBox is the general path, anchored to a fragment
 * and taking gravity and title. The account, crash-test and developer-warning helpers compose
 * their text and buttons and then call it. showAlertBox instead presents through presentOverlay2
 * with no anchor. Each button pairs a label and an id with a Runnable action.
 */
package com.elmedor

import android.view.Gravity
import androidx.fragment.app.Fragment
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.MfMessageBoxFragment
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Translation

object MessageBoxHelper {

    @JvmStatic
    @JvmOverloads
    fun showMessageBox(
        message: String,
        anchorView: Fragment?,
        isError: Boolean,
        action: Runnable? = null,
        buttons: List<MessageBoxFragment.AlertScreenButton> = listOf(MessageBoxFragment.AlertScreenButton(LobbyTranslations.ok, "ok", action)),
        gravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL,
        title: String = App.getInstance().appName,
    ) {

        val messageOverlay = MfMessageBoxFragment()
        val messageBoxFragment = messageOverlay.init(title, message, false, buttons, isError, gravity)

        NavigatorFacade.presentTopDialog(
            messageBoxFragment,
            anchorView,
            Navigator.AnimationType.FADE_IN_OUT,
            object : Navigator.OnCompletedListener {
                override fun onCompleted(actionResult: Navigator.ActionResult) {
                    MfLogger.infoLogMessage(this, AlertResultLogger(actionResult))
                }
            }
        )
    }

    @JvmStatic
    @JvmOverloads
    fun showAlertBox(
        message: String,
        isError: Boolean,
        action: Runnable? = null,
        buttons: List<MessageBoxFragment.AlertScreenButton> = listOf(MessageBoxFragment.AlertScreenButton(LobbyTranslations.ok, "ok", action)),
    ) {

        // Unlike showMessageBox, the title is always the app name and no gravity is passed to
        // init.
        val title = App.getInstance().appName
        val dialog = MfMessageBoxFragment().init(title, message, false, buttons, isError)

        NavigatorFacade.presentOverlay2(
            dialog,
            Navigator.AnimationType.FADE_IN_OUT,
            object : Navigator.OnCompletedListener {
                override fun onCompleted(actionResult: Navigator.ActionResult) {
                    MfLogger.infoLogMessage(this, DialogResultLogger(actionResult))
                }
            }
        )
    }

    @JvmStatic
    fun showCannotOpenAccountDialog() {

        // Two translated paragraphs joined by a blank line.
        val message = LobbyTranslations.translate("TXTCLI_You_cannot_open_an_account_on__ELL") +
                "\n\n" +
                LobbyTranslations.translate("TXTMOB_Please_check_the_ElmeDorX_s_ELL")

        val buttons: MutableList<MessageBoxFragment.AlertScreenButton> = mutableListOf(
            MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Help_Center"), "help-center", Runnable { openHelpCenter() }),
            MessageBoxFragment.AlertScreenButton(Translation.translate("TXTCLI_Cancel"), "helpCenter", Runnable{ doNothing() }),
        )
        // Shown as an error, with no anchor fragment and the default gravity and title.
        showMessageBox(message, null, true, buttons = buttons)
    }

    private fun openHelpCenter() {
        // Navigation runs 500 ms later on App.sHandler instead of inside the button callback.
        object : Runnable {
            override fun run() {
                navigateToHelpCenter()
            }
        }.let { App.sHandler.postDelayed(it, 500) }
    }

    private fun navigateToHelpCenter() {
        val screenName = "sn.help-center"
        // Opens the help-center screen in dialog mode over the fragment NavigatorFacade reports as
        // current.
        MfActionFactory.getInstance().handleAction(
            NavigatorFacade.getCurrentFragment(), ShowScreenAction.buildShowScreenJsonWithMode(screenName, MfScreenNames.MfPresentationMode.DIALOG))
    }

    /**
     * Gives the Cancel button a non-null action with no effect of its own.
     */
    private fun doNothing() { }

    @JvmStatic
    fun showCrashTestDialog(anchorView: Fragment?) {
        // Tracked before the dialog is built, so the screen is recorded even if no button is
        // tapped.
        SessionTracker.trackScreen("sn.test-crash-reporting")
        val buttons: MutableList<MessageBoxFragment.AlertScreenButton> = mutableListOf(
            MessageBoxFragment.AlertScreenButton("Crash", "crash", Runnable { throwTestCrash() }),
            MessageBoxFragment.AlertScreenButton("Native Crash", "crash", Runnable { triggerNativeCrash() }),
            MessageBoxFragment.AlertScreenButton("No", "no", Runnable { navigateToAccount() }),
        )
        showMessageBox("If you tap 'Crash' button you will need to relaunch the app in order to send the crashlytics report.\n\n'Native Crash' on Android simulates memory issues, so try again if the app does not crash.", anchorView, false, buttons = buttons)
    }

    private fun throwTestCrash() {
        // Not caught here, so it propagates out of the button action.
        throw RuntimeException("Test Crash")
    }

    private fun triggerNativeCrash() {
        Configuration.kkndx()
    }

    private fun navigateToAccount() {
        // Only records the account screen; nothing navigates here.
        SessionTracker.trackScreen("sn.account")
    }

    @JvmStatic
    fun showDeveloperWarning(message: String, source: String?) {
        // Same as the full version with no error info.
        showDeveloperWarningFull(message, source)
    }

    @JvmStatic
    @JvmOverloads
    fun showDeveloperWarningFull(message: String, from: String?, errorInfo: String? = null) {
        // Outside debug mode the warning is dropped silently.
        if (MfLogger.DEBUG_MODE) {
            // Example: from "Net", message "timeout" and no errorInfo give "DEVELOPER WARNING!", a
            // blank line, "From: Net", then "Message: timeout" and a trailing blank line.
            val newMessage = java.lang.StringBuilder()
            newMessage.append("DEVELOPER WARNING!\n\n")
            if (from != null) {
                newMessage.append("From: ").append(from).append("\n")
            }
            newMessage.append("Message: ").append(message).append("\n\n")
            if (errorInfo != null) {
                newMessage.append(errorInfo)
            }

            // Shown as an error over the current fragment, with the default OK button.
            showMessageBox(newMessage.toString(), NavigatorFacade.getCurrentFragment(), true)
        }
    }

}
