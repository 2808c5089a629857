package com.elmedor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.elmedor.casinog.fragments.MfInfoDialogFragment
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.ScreenType
import com.elmedor.mpbba.api.components.MessageBoxFragment

/**
 * Shows a message in the info dialog. The dialog opens over the given fragment, else over the
 * screen with the given navigator tag, else over the current screen.
 */
object InfoDialogs {

    private const val DEFAULT_STYLE = "@info-dialog-style"

    /**
     * An HTML message, or one whose links should work, goes in as HTML; anything else as plain
     * text. Without buttons the dialog has no action buttons, only its close button if shown.
     */
    @JvmStatic
    @JvmOverloads
    fun showInfoDialog(
        message: CharSequence,
        hasCloseButton: Boolean = true,
        title: String? = null,
        messageAutolink: Boolean = false,
        isHtml: Boolean = false,
        styleName: String? = DEFAULT_STYLE,
        fragment: Fragment? = null,
        priority: Navigator.DialogPriority = Navigator.DialogPriority.NONE,
        tag: String? = null,
        buttons: List<MessageBoxFragment.AlertScreenButton>? = null,
        screenName: String? = null,
    ) {
        val data = MfInfoDialogFragment.InfoDialogData()
        data.setTitle(title)
        data.withTitle = !title.isNullOrEmpty()
        if (isHtml || messageAutolink) {
            data.htmlDescription = message.toString()
        } else {
            data.description = message
        }
        data.withIcon = false
        data.withCloseButton = hasCloseButton
        data.styleName = styleName
        data.setAutoDismissOnLogout(true)
        buttons?.let { data.setButtons(it) }
        screenName?.let { data.setScreenName(it) }
        val request = Navigator.PresentationRequest(
            ScreenType.DIALOG,
            MfInfoDialogFragment().init(data),
            Navigator.AnimationType.FADE_IN_OUT,
            null,
            null
        )
        request.parentFragment = fragment
        request.parentFragmentTag = tag
        request.priority = priority
        NavigatorFacade.present3(request)
    }

    @JvmStatic
    @JvmOverloads
    fun showMessage(
        message: CharSequence,
        hasCloseButton: Boolean = true,
        title: String? = null,
        messageAutolink: Boolean = false,
        isHtml: Boolean = false,
        style: String? = DEFAULT_STYLE,
        fragment: Fragment? = null,
        priority: Navigator.DialogPriority = Navigator.DialogPriority.NONE,
        tag: String? = null,
    ) = showInfoDialog(message, hasCloseButton, title, messageAutolink, isHtml, style, fragment, priority, tag)

    fun show(
        message: CharSequence,
        title: String? = null,
        showCloseButton: Boolean = true,
        styleName: String? = DEFAULT_STYLE,
        fragment: Fragment? = null,
        tag: String? = null,
    ) = showInfoDialog(message, showCloseButton, title, styleName = styleName, fragment = fragment, tag = tag)

    fun showStyledDialog(
        message: CharSequence,
        hasCloseButton: Boolean,
        title: String?,
        messageAutolink: Boolean,
        isHtml: Boolean,
        styleName: String?,
        tag: String?,
    ) = showInfoDialog(message, hasCloseButton, title, messageAutolink, isHtml, styleName, tag = tag)

    /**
     * A dialog with a single action button and no close button.
     */
    fun showMessageDialog(message: CharSequence, title: String?, button: MessageBoxFragment.AlertScreenButton, tag: String?) =
        showInfoDialog(message, false, title, tag = tag, buttons = listOf(button))

    fun showTitledDialog(message: CharSequence, title: String?, button: MessageBoxFragment.AlertScreenButton, tag: String?) =
        showMessageDialog(message, title, button, tag)

    /**
     * The message is HTML; the dialog is reported under screenName.
     */
    fun showDialog(message: CharSequence, styleName: String?, title: String?, screenName: String?) =
        showInfoDialog(message, true, title, isHtml = true, styleName = styleName, screenName = screenName)

    fun showInfo(title: String?, message: CharSequence, fragmentManager: FragmentManager? = null) =
        showInfoDialog(message, true, title)

    /**
     * The notice for an address in a province the app does not serve.
     */
    @JvmStatic
    fun showNotice(fragmentManager: FragmentManager?) =
        showInfo(null, LobbyTranslations.translate("TXTMOB_Please_enter_a_valid_address"), fragmentManager)

    /**
     * The first-deposit prompt at the end of sign-up: Deposit runs onDeposit, Close runs onClose.
     */
    @JvmStatic
    fun showCallbackDialog(callbacks: R2DFormUtils.DepositPromptCallbacks, tag: String?) =
        showInfoDialog(
            LobbyTranslations.translate("TXTWCL_Make_your_first_deposit_and_cl_ELL"), false,
            LobbyTranslations.translate("TXTMOB_Congratulations_2"), tag = tag,
            buttons = depositButtons(callbacks)
        )

    /**
     * The verify-account prompt at the end of sign-up: Verify My Account runs onVerifyAccount, then
     * Deposit and Close as in [showCallbackDialog].
     */
    @JvmStatic
    fun showCallbackDialogAlt(callbacks: R2DFormUtils.DepositPromptCallbacks, tag: String?) =
        showInfoDialog(
            LobbyTranslations.translate("TXTCLI_We_need_to_verify_your_account_ELL"), false,
            LobbyTranslations.translate("TXTCLI_Verify_Account"), tag = tag,
            buttons = listOf(
                MessageBoxFragment.AlertScreenButton(
                    LobbyTranslations.translate("TXTCLI_Verify_My_Account"), "verifyMyAccount", Runnable { callbacks.onVerifyAccount() }
                )
            ) + depositButtons(callbacks)
        )

    private fun depositButtons(callbacks: R2DFormUtils.DepositPromptCallbacks) = listOf(
        MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Deposit"), "deposit", Runnable { callbacks.onDeposit() }),
        MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Close"), "close", Runnable { callbacks.onClose() })
    )
}
