/*
 * An app state that walks the user through a review of their monthly net deposit limit in up to
 * two dialogs. initState presents the INFO dialog, which offers to keep or remove the limit. A
 * button handler saves the user's choice through MfCashier, moves state to KEEP or SET, and calls
 * showDialog again to present a second dialog with its own text and buttons. Each showDialog call
 * registers a navigator listener keyed to the new dialog's screen tag and stores the fragment,
 * which logout uses to dismiss it.
 */
package com.elmedor.mf.appstate

import androidx.fragment.app.Fragment
import com.elmedor.LobbyTranslations
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.casinog.fragments.MfInfoDialogFragment
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpbba.impl.PlatformApplicationImpl
import com.elmedor.mpsrv.PYRLimitType
import com.elmedor.mpsrv.PYRNetDepositLimitUserChoice
import com.elmedor.mpsrv.VectorLimitInfo

class MfAppStateNetDepositsInfoPopup(
    private val title: String,
    private val message: String,
    private val limits: VectorLimitInfo
) : MfAppState() {
    /**
     * Listener added by the latest showDialog call; each showDialog call overwrites it, and
     * removePresentationListener sets it back to null.
     */
    private var presentationListener: Navigator.OnPresentationChangeListener? = null
    /**
     * Chooses which content showDialog builds; starts at INFO and is changed only by the keep and
     * remove handlers.
     */
    private var state = DepositsState.STATE_INFO
    /**
     * Fragment from the most recent showDialog call, so logout can dismiss whatever dialog is
     * currently up.
     */
    private var dialogFragment: Fragment? = null

    /**
     * INFO is the first prompt, KEEP follows the keep choice and SET follows the remove choice.
     */
    enum class DepositsState {
        STATE_INFO,
        STATE_KEEP,
        STATE_SET
    }

    /**
     * Returns the formatted amount of the first entry whose type is the monthly net deposit limit,
     * using that entry's currency code; with null limits or no such entry it returns an empty
     * string.
     */
    private fun formatMonthlyLimit(limits: VectorLimitInfo?): String {
        if (limits != null) {
            val it = limits.iterator()
            while (it.hasNext()) {
                val info = it.next()
                if (info.type == PYRLimitType.PYRLT_MonthlyNetDepositLimit) {
                    return MoneyFormatter.formatAmount(info.amount, Currency.fromCode(info.currency), 0, 0)
                }
            }
        }
        return ""
    }

    /**
     * Safe to call repeatedly, because the field is cleared and a second call finds null and does
     * nothing.
     */
    private fun removePresentationListener() {
        val listener = this.presentationListener
        if (listener != null) {
            PlatformApplicationImpl.navigator()
                .removeOnPresentationChangeListener(listener)
            this.presentationListener = null
        }
    }

    /**
     * Each branch sets the title, description, buttons, analytics screen name and the state class
     * for the dialog data; the INFO branch passes null as the class to finish on dismiss, while
     * KEEP and SET pass this class.
     */
    private fun showDialog() {
        val dialogScreenName: String?
        val title: String
        val description: String
        val buttons: List<MessageBoxFragment.AlertScreenButton>
        val stateClass: Class<*>?
        when (this.state) {
            DepositsState.STATE_INFO -> {
                title = LobbyTranslations.translate("TXTCLI_Review_Net_Deposit_Limit")
                description = this.message
                buttons = listOf(
                    MessageBoxFragment.AlertScreenButton(
                        LobbyTranslations.translate("TXTWCL_Keep_net_deposit_limit"),
                        "keepNetDepositLimit"
                    ) { this@MfAppStateNetDepositsInfoPopup.onKeepClicked() },
                    MessageBoxFragment.AlertScreenButton(
                        LobbyTranslations.translate("TXTCLI_Remove_net_deposit_limit"),
                        "removeNetDepositLimit"
                    ) { this@MfAppStateNetDepositsInfoPopup.onRemoveClicked() }
                )
                dialogScreenName = "sn.prompt-net-deposits-info"
                stateClass = null
            }
            DepositsState.STATE_KEEP -> {
                title = LobbyTranslations.translate("TXTCLI_Net_Deposit_Limit_Retained")
                // The formatted monthly limit is passed as the argument of the first translated
                // string, and the two remaining texts follow after a blank line.
                description = LobbyTranslations.translate(
                    "TXTCLI_Your_Net_Deposit_Limit_of_N0_w_ELL",
                    formatMonthlyLimit(this.limits)
                ) + "\n\n" + LobbyTranslations.translate("TXTWCL_You_can_track_and_manage_your__ELL") + " " + LobbyTranslations.translate(
                    "TXTWCL_If_you_have_any_questions_cont_ELL"
                )
                buttons = listOf(
                    MessageBoxFragment.AlertScreenButton(
                        LobbyTranslations.translate("TXTWCL_Okay"),
                        "okay"
                    ) { this@MfAppStateNetDepositsInfoPopup.onDismissClicked() },
                    MessageBoxFragment.AlertScreenButton(
                        StringUtils.fromHtml(
                            LobbyTranslations.translate("TXTWCL_Xa_hrefXXN0XXView_your_net_dep_ELL")
                        ).toString(), "viewYourNetDepositLimit"
                    ) { this@MfAppStateNetDepositsInfoPopup.onViewLimitClicked() }
                )
                dialogScreenName = "sn.prompt-net-deposits-keep"
                stateClass = MfAppStateNetDepositsInfoPopup::class.java
            }
            DepositsState.STATE_SET -> {
                title = LobbyTranslations.translate("TXTCLI_Net_Deposit_Limit_Removed")
                description = LobbyTranslations.translate(
                    "TXTCLI_Your_current_Net_Deposit_Limit_ELL",
                    formatMonthlyLimit(this.limits)
                ) + " " + LobbyTranslations.translate("TXTCLI_To_continue_playing_safelyX_ou_ELL")
                buttons = listOf(
                    MessageBoxFragment.AlertScreenButton(
                        LobbyTranslations.translate("TXTCLI_Set_Deposit_Limit"),
                        "setNetDepositLimit"
                    ) { this@MfAppStateNetDepositsInfoPopup.onSetLimitClicked() },
                    MessageBoxFragment.AlertScreenButton(
                        LobbyTranslations.translate("TXTCLI_Not_Now"),
                        "notNow"
                    ) { this@MfAppStateNetDepositsInfoPopup.onNotNowClicked() }
                )
                dialogScreenName = "sn.prompt-net-deposits-set"
                stateClass = MfAppStateNetDepositsInfoPopup::class.java
            }
        }
        // The dialog can be cancelled, shows a close button and dismisses itself on logout, so the
        // dismiss listener below can fire without any button being pressed.
        val fragment = MfInfoDialogFragment().init(
            MfInfoDialogFragment.InfoDialogData().apply {
                this.title = title
                htmlDescription = description
                this.buttons = buttons
                styleName = "@net-deposits-info-style"
                cancelable2 = true
                withCloseButton = true
                setAutoDismissOnLogout(true)
                screenName = dialogScreenName
                stateClassToFinishOnDismiss = stateClass
            }
        )
        val presentationRequest = Navigator.PresentationRequest(
            ScreenType.DIALOG,
            fragment,
            Navigator.AnimationType.FADE_IN_OUT,
            null,
            null
        )
        presentationRequest.priority = Navigator.DialogPriority.REGULAR
        // The returned tag identifies this dialog, and the listener compares it with every
        // presentation change.
        val screenTag = NavigatorFacade.present3(presentationRequest)
        val listener = object : Navigator.OnPresentationChangeListener {
            override fun onPresentationChange(presentationChange: Navigator.PresentationChange) {
                // Only the dismissal of this exact dialog counts; changes to other screens and
                // other change types are ignored.
                if (presentationChange.screenTag == screenTag &&
                    presentationChange.type == Navigator.PresentationChangeType.DISMISS
                ) {
                    // Closing the initial prompt without choosing counts as a dismissal
                    if (this@MfAppStateNetDepositsInfoPopup.state == DepositsState.STATE_INFO) {
                        MfCashier.saveDepositLimitChoice(PYRNetDepositLimitUserChoice.PYRNDLC_Dismiss)
                    }
                    // After its dialog closes, the listener unregisters whichever listener the
                    // field currently holds.
                    this@MfAppStateNetDepositsInfoPopup.removePresentationListener()
                }
            }
        }
        // Registered only after present3 returns, because the listener needs screenTag to match
        // changes.
        PlatformApplicationImpl.navigator().addOnPresentationChangeListener(listener)
        this.presentationListener = listener
        this.dialogFragment = fragment
    }

    /**
     * The choice is saved, then state changes before showDialog, so the new dialog gets KEEP
     * content and the INFO listener finds state is not INFO when the first dialog closes.
     */
    private fun onKeepClicked() {
        MfCashier.saveDepositLimitChoice(PYRNetDepositLimitUserChoice.PYRNDLC_Keep)
        this.state = DepositsState.STATE_KEEP
        showDialog()
        removePresentationListener()
    }

    /**
     * Same order as the keep handler, but records Remove and moves to SET, so the next dialog
     * offers to set a new limit.
     */
    private fun onRemoveClicked() {
        MfCashier.saveDepositLimitChoice(PYRNetDepositLimitUserChoice.PYRNDLC_Remove)
        this.state = DepositsState.STATE_SET
        showDialog()
        removePresentationListener()
    }

    /**
     * The Okay button only unregisters the listener; closing the dialog itself is left to the
     * dialog.
     */
    private fun onDismissClicked() {
        removePresentationListener()
    }

    /**
     * Opens the net deposit limits screen through the action factory without a host fragment.
     */
    private fun onViewLimitClicked() {
        MfActionFactory.getInstance().performActionWithoutFragment("sn.net.deposit.limits")
        removePresentationListener()
    }

    /**
     * Opens the screen for changing deposit limits, then unregisters the listener.
     */
    private fun onSetLimitClicked() {
        MfActionFactory.getInstance().performActionWithoutFragment("sn.change.deposit.limits")
        removePresentationListener()
    }

    private fun onNotNowClicked() {
        removePresentationListener()
    }

    /**
     * Entering this state always starts with the INFO dialog, because state begins as STATE_INFO.
     */
    override fun initState() {
        showDialog()
    }

    /**
     * Dismisses the last presented dialog if one exists, then returns the base class result
     * unchanged.
     */
    override fun logout(): Boolean {
        val fragment = this.dialogFragment
        if (fragment != null) {
            NavigatorFacade.dismissFragmentDefault(fragment)
        }
        return super.logout()
    }
}
