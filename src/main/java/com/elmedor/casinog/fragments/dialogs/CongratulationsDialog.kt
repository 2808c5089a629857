/*
 * Shows a bottom sheet that congratulates the user and offers two buttons, explore and deposit.
 * onCreateView inflates the binding, onViewCreated fills the texts from translation keys and wires
 * the buttons, and applyStyle styles the root from a named style object. Both buttons log an
 * analytics event and dismiss the sheet; the deposit button also asks for the deposit screen
 * first. The binding lives only between onCreateView and onDestroyView.
 */
package com.elmedor.casinog.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.AnalyticsTracker
import com.elmedor.CongratulationsBinding
import com.elmedor.DisplayUtils
import com.elmedor.LobbyTranslations
import com.elmedor.MfActionFactory
import com.elmedor.ShowScreenAction
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.fragments.BaseBottomSheetDialog
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.FragmentDelegate

class CongratulationsDialog : BaseBottomSheetDialog(), FragmentDelegate {

    companion object {
        /**
         * Used both as the reported screen name and as the screen tracked when the view is
         * created.
         */
        private const val SN_CONGRATULATIONS = "sn.r2d.rmf-congratulations"
        private const val MESSAGE_KEY_CONGRATU_1 = "TXTMOB_Congratulations_2"
        private const val MESSAGE_KEY_MAKE_DEPOSIT = "TXTWCL_You_have_successfully_created__ELL"
        private const val MESSAGE_KEY_MAKE_DEPOSIT_1 = "TXTWCL_Make_your_first_deposit_and_cl_ELL"
    }

    /**
     * Null outside the view's lifetime; onViewCreated skips all setup when it is null.
     */
    private var binding: CongratulationsBinding? = null

    override fun getScreenName(): String {
        return SN_CONGRATULATIONS
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = CongratulationsBinding.inflate(inflater, container, false)
        // Safe to force here because the binding was assigned on the previous line.
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.trackScreen(SN_CONGRATULATIONS)
        this.binding?.let {
            // On small screens the logo is hidden to leave room for the text.
            it.logo.visibility = if(DisplayUtils.isSmallScreen) View.GONE else View.VISIBLE
            it.titleText.text = LobbyTranslations.translate(MESSAGE_KEY_CONGRATU_1)
            // The two translated sentences are joined with one space, giving "first second".
            it.descriptionText.text = StringBuilder().run { append(LobbyTranslations.translate(MESSAGE_KEY_MAKE_DEPOSIT)).append(' ')
                append(LobbyTranslations.translate(MESSAGE_KEY_MAKE_DEPOSIT_1))
            }.toString()

            with(it.exploreButton) {
                text = LobbyTranslations.translate("TXTCLI_Explore_ElmeDor")

                // Inside this listener, it is the clicked button, not the binding from the outer
                // let.
                setOnClickListener {
                    onExploreClick(this@CongratulationsDialog, it)
                }
            }
            with(it.depositButton) {
                text = LobbyTranslations.translate("TXTCLI_Deposit")

                setOnClickListener {
                    onDepositClick(this@CongratulationsDialog, it)
                }
            }
        }
    }

    /**
     * Takes the dialog explicitly, so the click handler dismisses the same sheet that set the
     * listener.
     */
    private fun onDepositClick(congratulationsDialog: CongratulationsDialog, view: View) {
        AnalyticsTracker.trackButton("deposit")

        // The deposit screen is requested through MfActionFactory before the sheet is dismissed.
        MfActionFactory.getInstance().handleAction(
            null,
            ShowScreenAction.buildShowScreenJson("sn.deposit")
        )

        congratulationsDialog.dismiss()
    }

    /**
     * Only logs the click and closes the sheet; nothing else is opened.
     */
    private fun onExploreClick(congratulationsDialog: CongratulationsDialog, view: View) {
        AnalyticsTracker.trackButton("exploreElmeDor")
        congratulationsDialog.dismiss()
    }

    override fun applyStyle(view: View) {
        // Looks up the named style in StyleManager2, converts it with MfJson.asObject and applies
        // it to the given view through StyleBinder.
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("@r2d-rmf-congratulations-style")))
    }
}
