/*
 * Runs the account-reinstatement flow as an app state: initState shows either the completion
 * dialog or the base offer, and each later step is a new info dialog shown through showDialog from
 * button or dismiss callbacks. From the base dialog, Reinstate leads to a confirm dialog that
 * sends the reinstate request. Declining leads, for self-exclusion, to a cancel dialog and
 * otherwise straight to logout. The completion and error dialogs are public entry points. Every
 * dialog's data is built by the private InfoDialogData subclass, so each one is tied to this state
 * class.
 */
package com.elmedor.casinog.fragments.dialogs

import androidx.fragment.app.Fragment
import com.elmedor.LicenseProfile
import com.elmedor.LobbyTranslations
import com.elmedor.MfActionFactory
import com.elmedor.NavigatorFacade
import com.elmedor.UkConfig
import com.elmedor.appupdate.MfBuildConfig
import com.elmedor.casinog.fragments.MfInfoDialogFragment
import com.elmedor.casinog.fragments.MfInfoDialogFragment.InfoDialogData
import com.elmedor.mf.appstate.MfAppState
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.api.components.MessageBoxFragment.AlertScreenButton
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.PYRAccountReinstateType
import com.elmedor.mpsrv.PYRAccountReinstateType.PYRART_BanByRegulator
import com.elmedor.mpsrv.PYRAccountReinstateType.PYRART_SelfExclusion
import com.elmedor.mpsrv.Regulator
import com.elmedor.mpsrv.Translation

/**
 * isStateCompleted picks the first dialog, and reinstateType (self-exclusion by default) picks
 * texts, button labels, the decline path and the request sent.
 */
class SelfExcludeReinstatePopup(
	val isStateCompleted: Boolean = false,
	private val reinstateType: PYRAccountReinstateType = PYRART_SelfExclusion
) : MfAppState() {


	/**
	 * For self-exclusion (true) the user is asked once more through the cancel dialog; any other
	 * reinstate type logs out here.
	 */
	private fun handleCancelChoice(closeByButtonCancel: Boolean) {
		if (closeByButtonCancel)
			showCancelDialog()
		else
			logoutUnlessReinstated(false)
	}

	/**
	 * Passing true does nothing, so reinstated paths stay logged in; false requests a logout with
	 * the flag true.
	 */
	private fun logoutUnlessReinstated(reinstate: Boolean) {
		if (!reinstate)
			Authentication.requestLogout(true)
	}

	/**
	 * Every dialog in this flow goes through here as a DIALOG screen with a fade animation and TOP
	 * priority unless the caller gives another.
	 */
	private fun showDialog(dialog: Fragment, priority: Navigator.DialogPriority = Navigator.DialogPriority.TOP) {
		val request = Navigator.PresentationRequest(
			ScreenType.DIALOG,
			dialog,
			Navigator.AnimationType.FADE_IN_OUT,
			null,
			null,
			null
		)
		request.priority = priority
		NavigatorFacade.present3(request)
	}

	//show dialog with message that user is not excluded and can be reinstated
	//user can confirm reinstatement or not
	private fun showBaseDialog() {
		// Besides the texts, this flag decides whether declining shows the cancel dialog
		// (self-exclusion) or logs out at once (any other type).
		val isSelfExclusionReinstate = reinstateType == PYRART_SelfExclusion

		val dialog = MfInfoDialogFragment()
		showDialog(dialog.init(MfSelfExcludeReinstatePopupInfoData().apply {
			cancelable2 = false
			withCloseButton = true
			withIcon = false
			styleName = "@reinstate-base-info-style"
			title = LobbyTranslations.translate(if (isSelfExclusionReinstate)
				"TXTWCL_Your_self_exclusion_has_ended_1"
			else
				"TXTWCL_Reinstate_your_account"
			)
			description =
				if (isSelfExclusionReinstate)
					LobbyTranslations.translate(
						"TXTWCL_If_you_want_to_reinstate_your__ELL") +
							LobbyTranslations.translate("TXTWCL_If_you_would_prefer_to_remain__ELL")
				else
					LobbyTranslations.translate("TXTWCL_You_have_been_removed_from_the_ELL_3")


			buttons = ArrayList<AlertScreenButton>().apply {

				this += AlertScreenButton(
					LobbyTranslations.translate("TXTCLI_Reinstate"),
					CONFIRM_BUTTON
				) {
					showConfirmDialog()
				}

				this += AlertScreenButton(
					LobbyTranslations.translate("TXTWCL_Do_not_reinstate", "Do Not Reinstate"),
					CANCEL_BUTTON
				) {
					// Declining takes the same path as dismissing below, so closing the dialog
					// counts as choosing not to reinstate.
					handleCancelChoice(isSelfExclusionReinstate)
				}
			}

			onDismissListener = {
				handleCancelChoice(isSelfExclusionReinstate)
			}

		}, "ReinstateBaseDialog"))
	}

	/**
	 * Each exit from this dialog (OK, the safety link or dismiss) ends in a logout request.
	 */
	private fun showCancelDialog() {
		val dialog = MfInfoDialogFragment()
		showDialog(dialog.init(MfSelfExcludeReinstatePopupInfoData().apply {
			cancelable2 = false
			withCloseButton = true
			withIcon = false
			styleName = "@reinstate-base-info-style"
			title = LobbyTranslations.translate("TXTWCL_You_have_opted_not_to_reinstat_ELL")
			description = LobbyTranslations.translate("TXTWCL_You_have_opted_not_to_reinstat_ELL_1")

			buttons = ArrayList<AlertScreenButton>().apply {
				this += AlertScreenButton(LobbyTranslations.translate("TXTCLI_OK"), CONFIRM_BUTTON) {
					logoutUnlessReinstated(false)
				}
				this += AlertScreenButton(Translation.translate("TXTWCL_How_else_can_I_stay_safeX"),
					CANCEL_BUTTON
				) {
					// The responsible-gaming action is started before the logout is requested.
					MfActionFactory.getInstance().performActionWithoutFragment("sn.responsiblegaming")
					logoutUnlessReinstated(false)
				}
			}

			onDismissListener = {
				logoutUnlessReinstated(false)
			}
		}, "ReinstateCancelDialog"))
	}

	/**
	 * Has no close button or description, so the user leaves only through Confirm, which sends the
	 * request, or Cancel, which declines.
	 */
	private fun showConfirmDialog() {
		val dialog = MfInfoDialogFragment()
		showDialog(dialog.init(MfSelfExcludeReinstatePopupInfoData().apply {
			cancelable2 = false
			withCloseButton = false
			withIcon = false
			withDescription = false
			styleName = "@reinstate-confirm-info-style"
			title = LobbyTranslations.translate("TXTWCL_Confirm_you_want_to_reinstate__ELL")


			// Self-exclusion uses the plain Reinstate label, and any other type uses the
			// confirm-and-reinstate label.
			val reinstateButton =
				LobbyTranslations.translate(if (reinstateType == PYRART_SelfExclusion)
					"TXTCLI_Reinstate"
				else
					"TXTMOB_Confirm_and_reinstate"
				)

			val confirmButton = AlertScreenButton(
				reinstateButton,
				CONFIRM_BUTTON
			) {
				// The request carries the same type the popup was built with; nothing else happens
				// here after it is sent.
				Regulator.requestReinstateAccount(reinstateType)
			}

			val cancelButton = AlertScreenButton(
				Translation.translate("TXTCLI_Cancel"),
				CANCEL_BUTTON
			) {
				// Cancel is routed like the base dialog's decline: self-exclusion shows the cancel
				// dialog and other types log out.
				handleCancelChoice(reinstateType == PYRART_SelfExclusion)
			}

			buttons = listOf(confirmButton, cancelButton)
		}, "ReinstateConfirmDialog"))
	}

	/**
	 * Runs when the state starts; a completed state skips straight to the success message.
	 */
	override fun initState() {
		if (isStateCompleted)
			showCompleteDialog()
		else
			showBaseDialog()
	}


	/**
	 * Every button and the dismiss pass true, so none of them logs the user out.
	 */
	fun showCompleteDialog() {

		// True for a regulator ban or when the current region is the UK one. Then an HTML
		// text with links and a single OK button replace the deposit-limit and responsible-gaming
		// buttons.
		val withMessageBtn =
			reinstateType == PYRART_BanByRegulator ||
					LicenseProfile.current is UkConfig

		val dialog = MfInfoDialogFragment()
		showDialog(dialog.init(MfSelfExcludeReinstatePopupInfoData().apply {
			cancelable2 = false
			withCloseButton = true
			withIcon = false

			styleName = "@reinstate-complete-info-style"
			title = LobbyTranslations.translate("TXTWCL_Your_account_has_been_reinstat_ELL")

			if (withMessageBtn) {
				htmlDescription =
					LobbyTranslations.translate("TXTWCL_You_have_been_reinstated_and_c_ELL") +
							"\n\n" +
							LobbyTranslations.translate(
								"TXTMOB_If_you_want_to_better_understa_ELL",
								MfBuildConfig.SCHEME + "://account-history-statement",
								MfBuildConfig.SCHEME + "://help-center"
							) +
							"\n\n" +
							LobbyTranslations.translate("TXTCLI_A_summary_of_your_pre_ban_acti_ELL") +
							"\n\n" +
							LobbyTranslations.translate(
								"TXTMOB_For_guidance_about_Gambling_ri_ELL",
								MfBuildConfig.SCHEME + "://responsible-gaming-settings",
								"{{#resolve}}mc_responsible{{/resolve}}"
							) +
							"\n"
			} else {

				description =
					LobbyTranslations.translate("TXTCLI_To_continue_playing_safelyX_ou_ELL") +
							"\n\n" +
							LobbyTranslations.translate("TXTWCL_Visit_our_Responsible_gaming_p_ELL") +
							"\n"
			}

			// The UK or regulator-ban case offers only OK, and the other case offers deposit
			// limits and responsible gaming.
			buttons = if (withMessageBtn)
				ArrayList<AlertScreenButton>().apply {
					this += AlertScreenButton(
						LobbyTranslations.translate("TXTCLI_OK"),
						CONFIRM_BUTTON
					) {
						logoutUnlessReinstated(true)
					}
				}
			else
				ArrayList<AlertScreenButton>().apply {
					this += AlertScreenButton(
						LobbyTranslations.translate("TXTCLI_Set_Deposit_Limit"),
						CONFIRM_BUTTON
					) {
						// Opens the deposit-limit screen; the following call passes true and so
						// does not log out.
						MfActionFactory.getInstance().performActionWithoutFragment("sn.change.deposit.limits")
						logoutUnlessReinstated(true)
					}
					this += AlertScreenButton(
						LobbyTranslations.translate("TXTWCL_Responsible_gaming"),
						CANCEL_BUTTON
					) {
						MfActionFactory.getInstance().performActionWithoutFragment("sn.responsiblegaming")
						logoutUnlessReinstated(true)
					}
				}

			onDismissListener = {
				logoutUnlessReinstated(true)
			}

		}, "ReinstateCompleteDialog"))
	}

	/**
	 * Title and description are fixed English strings rather than translation keys, and both OK
	 * and dismiss request logout.
	 */
	fun showErrorDialog() {
		val dialog = MfInfoDialogFragment()
		showDialog(dialog.init(MfSelfExcludeReinstatePopupInfoData().apply {
			cancelable2 = false
			withCloseButton = true
			styleName = "@reinstate-base-info-style"
			title = "Self-exclusion cannot be removed due to system error"
			description = "Process could not be completed, please try later"

			buttons = ArrayList<AlertScreenButton>().apply {
				this += AlertScreenButton(LobbyTranslations.translate("TXTCLI_OK"), CONFIRM_BUTTON) {
					logoutUnlessReinstated(false)
				}
			}

			onDismissListener = {
				logoutUnlessReinstated(false)
			}
		}, "ReinstateErrorDialog"))
	}


	/**
	 * Each dialog built here registers SelfExcludeReinstatePopup as the state class to finish on
	 * dismiss.
	 */
	private class MfSelfExcludeReinstatePopupInfoData : InfoDialogData() {

		init {
			setStateClassToFinishOnDismiss(SelfExcludeReinstatePopup::class.java)
		}
	}

	companion object {
		/**
		 * Button identifiers shared by every dialog in this flow; each first button is CONFIRM and
		 * each second is CANCEL.
		 */
		const val CONFIRM_BUTTON = "CONFIRM_BTN"
		const val CANCEL_BUTTON = "CANCEL_BTN"
	}
}
