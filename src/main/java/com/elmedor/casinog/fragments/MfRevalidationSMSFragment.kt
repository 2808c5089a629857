/*
 * Shows a one-field form in which the user enters an SMS code to revalidate the session.
 * onCreateView inflates the binding, and onViewCreated fills in the translated title, button label
 * and hint and wires the button so the typed text goes to Authentication.revalidateUserSMS.
 * applyStyle loads the "revalidation-secondary-style" style and applies it to the children of the
 * revalidation content container. The fragment serves as its own navigation bar delegate, with a
 * translated title and no tab bar.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.elmedor.EventListener
import com.elmedor.FormInputBinding
import com.elmedor.LobbyTranslations
import com.elmedor.R
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.NavigationBarDelegate
import com.elmedor.mpsrv.Authentication

class MfRevalidationSMSFragment : BaseFragment(), NavigationBarDelegate {
    private var binding: FormInputBinding? = null
    
    companion object {
        @JvmStatic
        fun newInstance() = MfRevalidationSMSFragment()

        /**
         * Reads the field at click time and passes the text on without trimming or a length check.
         */
        private fun submitSmsCode(
            ih: FormInputBinding,
            view: View,
        ) {
            val code = ih.inputField.text.toString()
            Authentication.revalidateUserSMS(code)
        }
    }

    override fun createRamServiceModelDelegate(): EventListener? {
        return null
    }

    override fun applyStyle(view: View) {
        super.applyStyle(view)

        // The style is looked up by name in StyleManager2 and converted to a JsonObject before it
        // is applied.
        val revalidationSecondaryStyle: JsonObject = MfJson.toJsonObject(
            StyleManager2.getInstance().getStyle("revalidation-secondary-style")
        )
        val container = view.findViewById<View?>(R.id.revalidationContent)

        StyleBinder.applyChildStyles(container, revalidationSecondaryStyle, false)
    }

    override fun gaiScreenName() = "sn.revalidation.sms"

    /**
     * Returning itself makes the navigation bar use this class's title, tab bar and close
     * settings.
     */
    override fun getNavigationBarDelegate(): NavigationBarDelegate? {
        return this
    }

    override fun isTabBarVisible(): Boolean {
        return false
    }

    override fun getTitleText(): String? {
        return LobbyTranslations.translate("TXTCLI_Enter_SMS_Validation_Code")
    }

    override fun shouldClose(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FormInputBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        // Clearing the binding keeps the click lambda's view references from outliving the view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is set in onCreateView, so it is present here; let simply skips the setup if
        // it is not.
        binding?.let { ih ->

            val subtitleText =
                LobbyTranslations.translate("TXTCLI_Confirm_security_codeX_which_w_ELL")

            val pinText = LobbyTranslations.translate("TXTCLI_Proceed")

            val inputHintText = LobbyTranslations.translate("TXTCLI_SMS_Validation")

            // The title view shows the confirm-security-code text rather than the title text,
            // which comes from getTitleText.
            ih.titleText.text = subtitleText
            ih.actionButton.text = pinText
            ih.inputField.setHintText(inputHintText)
            ih.actionButton.setOnClickListener { view: View ->
                submitSmsCode(ih, view)
            }
        }
    }
}
