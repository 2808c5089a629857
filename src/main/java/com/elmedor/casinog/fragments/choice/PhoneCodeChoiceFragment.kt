/*
 * Lets the user pick a dialling code and stores the chosen PhoneCodeInfo on MfRAMService, which
 * both adapters read to mark the current entry. Unlike the pickers opened through present, it is
 * created with newInstance, which takes no arguments or completion callback. The full list is
 * PhoneNumbers.availableCodes, and the preferred list is derived from the current selection.
 */
package com.elmedor.casinog.fragments.choice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.PhoneCodeAdapter
import com.elmedor.PhoneNumbers
import com.elmedor.appupdate.MfRAMService
import com.elmedor.casinog.models.PhoneCodeInfo
import com.elmedor.mpbba.api.Navigator

class PhoneCodeChoiceFragment : BaseChoiceFragment() {

    companion object {
        fun newInstance() = PhoneCodeChoiceFragment()
    }

    private val phoneCodeListener: (PhoneCodeInfo) -> Unit = { phoneCodeInfo: PhoneCodeInfo ->
        MfRAMService.getInstance().selectedPhoneCodeInfo = phoneCodeInfo

        NavigatorFacade.dismissFragment(
            this@PhoneCodeChoiceFragment,
            Navigator.AnimationType.SYMMETRIC,
            null
        )
    }

    override fun gaiScreenName(): String = "sn.r2d.sms_phonecodes"

    override fun createListAdapter(): PhoneCodeAdapter =
        PhoneCodeAdapter(
            PhoneNumbers.availableCodes,
            MfRAMService.getInstance().selectedPhoneCodeInfo,
            phoneCodeListener
        )

    override fun createPreferredListAdapter(): PhoneCodeAdapter {
        // The selection is read once, so the preferred codes and the marked entry are built from
        // the same value.
        val selectedPhoneCodeInfo = MfRAMService.getInstance().selectedPhoneCodeInfo
        return PhoneCodeAdapter(
            PhoneNumbers.getCodesWithSelected(selectedPhoneCodeInfo),
            selectedPhoneCodeInfo,
            phoneCodeListener
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = super.onCreateView(inflater, container, savedInstanceState).apply {
        // The hint uses the same translation key as the country search, and it is skipped when the
        // base view has no search field.
        searchField?.hint = LobbyTranslations.translate("TXTMOB_Search_Country")
    }
}
