/*
 * Binds a terms-agreement row with a single switch. bind reads the agreement text, sets up the
 * switch's link text and hides its divider. Each toggle is then recorded in data's
 * termsSwitchValues under this holder's uuid before the buttons refresh. validate refreshes the
 * buttons and shows or hides the error view based on allSwitchesValid, notes in data whether the
 * error is shown, and returns that flag.
 */
package com.elmedor

import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.elmedor.casinog.views.MfSwitchView
import com.elmedor.appupdate.MfJson

class TermsSwitchHolder(view: View, screenId: String, fragment: Fragment?) :
    TermsAgreementBase(view, screenId, fragment) {

    private val switchView: MfSwitchView? = view.findViewById(R.id.TERMS_SWITCH)

    override fun validate(): Boolean {
        updateButtonsState(true)

        // With no error view, only the flag is returned and termsErrorDisplayed stays unchanged.
        errorView?.let { view ->
            when {
                allSwitchesValid -> {
                    view.hide()
                    data?.termsErrorDisplayed = false
                }
                else -> {
                    data?.termsErrorDisplayed = true
                    view.showError(LobbyTranslations.translate("TXTMOB_You_need_to_accept_all_require_ELL"))
                }
            }
        }

        return allSwitchesValid
    }

    override fun onTermsError() {
        // Reports the failed continue attempt to analytics, then shows the same message validate
        // uses.
        AnalyticsTracker.trackEventDetails(
            "ACCEPT_ALL_REQUIRED_OPTIONS",
            "",
            "continue",
            "termOfAgreement"
        )
        errorView?.showError(LobbyTranslations.translate("TXTMOB_You_need_to_accept_all_require_ELL"))
    }

    override fun bind(item: JsonObject, position: Int) {
        super.bind(item, position)

        // A missing agreementText becomes an empty key.
        val text = MfJson.getStringByPath(item, "agreementText") ?: ""

        // The list holds this holder's one switch, and is empty when the layout lacks the view.
        switchViews = ArrayList(listOfNotNull(switchView))
        resolveTagUrl(
            termLink = switchView?.textView,
            key = text,
            tag = "mc_rg_account_balance_security",
            original = null,
            tokens = "sn.gai.dontsend"
        )
        switchView?.divider?.visibility = View.GONE
        // setOnCheckedChangeListener replaces any listener set by an earlier bind of this holder.
        val checkedListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
            data?.termsSwitchValues?.put(uuid, isChecked)
            updateButtonsState()
        }
        switchView?.switch?.setOnCheckedChangeListener(checkedListener)
    }

    companion object
}
