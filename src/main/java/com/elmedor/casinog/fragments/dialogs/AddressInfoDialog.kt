/*
 * Shows a bottom sheet with a translated message whose links can be tapped, a country picker and a
 * confirm button that closes the sheet. The view binding exists only between onCreateView and
 * onDestroyView, and onViewCreated fills it. show() presents the sheet through NavigatorFacade at
 * top priority, unless a screen with the same tag is already open.
 */
package com.elmedor.casinog.fragments.dialogs

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.AnalyticsTracker
import com.elmedor.CountryPickerFormBinding
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.fragments.BaseBottomSheetDialog
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mpbba.api.Navigator

/**
 * Displays address information.
 */
internal class AddressInfoDialog : BaseBottomSheetDialog() {

    private var binding: CountryPickerFormBinding? = null
    private var dismissible: Boolean = true

    /**
     * dismissible is never reassigned in this class, so this always returns true.
     */
    override fun isForceFullScreen(): Boolean {
        return dismissible
    }

    override fun applyStyle(view: View) {
        StyleBinder.applyStyleObject(
            view,
            MfJson.asObject(StyleManager2.getInstance().getStyle("@r2d-address-info-style"))
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is kept only until onDestroyView clears it, so the fragment holds no views
        // after they are destroyed.
        binding = CountryPickerFormBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.trackScreen("sn.address_info")
        // binding is null outside the view lifecycle, and then nothing is filled.
        binding?.let {
            val message = LobbyTranslations.translate("TXTMOB_In_order_to_change_this_inform_ELL")
            // The message is parsed as HTML with the lobby's URL regex. When that regex is null,
            // null is passed as the match pattern.
            it.titleText.text = HtmlUtils.fromHtmlWithMatch(
                null, message, MfLobbyService.getInstance().resolveUrlRegex?.toRegex()
            )
            // The movement method is needed so that links in the parsed text respond to taps.
            it.titleText.movementMethod = LinkMovementMethod.getInstance()
            it.countryPicker.configure(false, null)
            it.confirmButton.setOnClickListener { dismiss() }
        }
    }

    override fun show() {
        // This returns early when a screen with this dialog's tag is already shown, so repeated
        // calls do not stack copies.
        if (NavigatorFacade.isTagInScreens(dialogTagValue)) {
            return
        }
        NavigatorFacade.presentDialog3(
            this,
            null,
            Navigator.DialogPriority.TOP,
            Navigator.AnimationType.NONE,
            null
        )
    }
}
