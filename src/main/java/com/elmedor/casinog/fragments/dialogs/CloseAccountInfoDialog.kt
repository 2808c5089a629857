/*
 * Shows an informational bottom sheet about closing the account, with translated text containing
 * tappable links and buttons to contact support or dismiss. onCreateView inflates and keeps the
 * binding, onViewCreated fills the texts and wires the taps, and onDestroyView drops the binding.
 * Styling comes from StyleManager2: onThemeChanged applies it once in onViewCreated and again on
 * each theme change while the fragment is registered, from onViewCreated until onDestroyView.
 */
package com.elmedor.casinog.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.CloseAccountBinding
import com.elmedor.R
import com.elmedor.DisplayUtils
import com.elmedor.MfActionFactory
import com.elmedor.ShowScreenAction
import com.elmedor.ThemeChangeListener
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpbba.api.utils.NoSelectionLinkMovementMethod
import com.elmedor.LobbyTranslations.translate as translateWithDefaults

class CloseAccountInfoDialog : BaseAdaptBottomSheetDialogFragment(), NavigationBarDelegate, ThemeChangeListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so anything that can run outside that
     * window reaches the views through safe calls.
     */
    var binding: CloseAccountBinding? = null

    companion object {

        @JvmStatic
        fun newInstance(): CloseAccountInfoDialog {
            return CloseAccountInfoDialog()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return CloseAccountBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        binding = null
        // Unregistering here stops theme callbacks once the view is gone; they would otherwise
        // reach a null binding.
        StyleManager2.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // The string is parsed as HTML, so the first two sentences are joined by a space and
            // the third starts on a new line through <br>.
            val info = StringBuilder()
                .append(translateWithDefaults("TXTMOB_Once_your_account_is_closedX_y_ELL"))
                .append(" ")
                .append(translateWithDefaults("TXTMOB_We_will_retain_your_personal_d_ELL"))
                .append("<br>")
                .append(translateWithDefaults("TXTMOB_If_you_want_to_reopen_your_acc_ELL"))

            close_account_info.text = HtmlUtils.fromHtmlWithClick(this@CloseAccountInfoDialog, info.toString(), onClick = {
                MfActionFactory.getInstance().performActionFromString(this@CloseAccountInfoDialog, "sn.privacypolicy")
            })
            // A TextView passes taps to clickable spans only when a link-handling movement method
            // is set, so the link above would not respond without this.
            close_account_info.movementMethod = NoSelectionLinkMovementMethod.getInstance()

            // This link builds show-screen JSON for the responsible gaming menu in wide-dialog
            // mode and hands it to handleAction.
            close_account_session_limits.text =
                HtmlUtils.fromHtmlWithClick(this@CloseAccountInfoDialog, translateWithDefaults("TXTMOB_If_you_want_to_take_a_time_out_ELL"), onClick = {
                val action = ShowScreenAction.buildShowScreenJsonWithMode("sn.menu-responsible-gaming", MfScreenNames.MfPresentationMode.WIDE_DIALOG)
                MfActionFactory.getInstance().handleAction(this@CloseAccountInfoDialog, action)
            })

            close_account_session_limits.movementMethod = NoSelectionLinkMovementMethod.getInstance()

            contact_support.setOnClickListener { onContactSupportClicked(it) }
            close.setOnClickListener { onCloseClicked(it) }
        }
        // Styling once before registering means the first layout is styled even if no theme change
        // ever arrives.
        onThemeChanged()
        StyleManager2.getInstance().addListener(this)
    }

    override fun onThemeChanged() {
        val style = StyleManager2.getInstance().getStyle("@close-account-info-screen-style")
        val themeJson = MfJson.asObject(style)
        binding?.root?.let {
            StyleBinder.applyStyleObject(it, themeJson)
            // The navigation bar colour needs the hosting activity, so it is skipped while the
            // fragment is detached.
            activity?.let { activity ->
                DisplayUtils.setNavigationBarColor(activity, it, R.color.navigationBar, DisplayUtils.isDarkMode)
            }
        }
    }

    private fun onContactSupportClicked(view: View) {
        val action = ShowScreenAction.buildShowScreenJsonWithParams("sn.contact.support", "cs-close-account", MfScreenNames.MfPresentationMode.OVERLAY)
        MfActionFactory.getInstance().handleAction(this@CloseAccountInfoDialog, action)
    }

    private fun onCloseClicked(view: View) {
        dismissAllowingStateLoss()
    }
}
