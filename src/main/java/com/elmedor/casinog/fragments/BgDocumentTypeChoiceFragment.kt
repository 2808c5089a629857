/*
 * Shows a fixed list of BgNationalDocumentType values with no search or preferred list, with the
 * type passed to newInstance preselected. Picking an item sends it back as a fragment result and
 * dismisses the fragment. An info label above the list opens a dialog explaining the document
 * types.
 */
package com.elmedor.casinog.fragments

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import com.elmedor.BaseListAdapter
import com.elmedor.BundleUtils
import com.elmedor.ChoiceListAdapter
import com.elmedor.BgNationalDocumentType
import com.elmedor.InfoDialogs
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.casinog.App
import com.elmedor.casinog.fragments.choice.BaseChoiceFragment
import com.elmedor.mpbba.api.Navigator

class BgDocumentTypeChoiceFragment : BaseChoiceFragment() {

    private val mDocumentType: BgNationalDocumentType?
        get() {
            // API 33 and later use the typed getSerializable; older levels use the untyped
            // overload with a safe cast, so a missing or wrongly typed argument yields null and
            // nothing is preselected.
            return (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable(ARG_DOCUMENT_TYPE, BgNationalDocumentType::class.java)
            } else {
                arguments?.getSerializable(ARG_DOCUMENT_TYPE) as? BgNationalDocumentType
            })
        }

    override fun getTitleText(): String {
        return LobbyTranslations.translate("TXTCLI_Your_PIN_1")
    }

    override fun createListAdapter(): BaseListAdapter<BgNationalDocumentType>? {
        // On selection the result goes out under "blacklistCheckRequestKey" with the value stored
        // under SELECTED_DOCUMENT_TYPE, so the listener must register that same key and read that
        // entry; the fragment is then dismissed with the symmetric animation.
        return ChoiceListAdapter(documentTypes, mDocumentType, null, { t: BgNationalDocumentType ->
            setFragmentResult("blacklistCheckRequestKey", BundleUtils.toBundle(Pair(SELECTED_DOCUMENT_TYPE, t)))
            NavigatorFacade.dismissFragmentAnimated(this, Navigator.AnimationType.SYMMETRIC)
        })
    }

    override fun createPreferredListAdapter(): BaseListAdapter<BgNationalDocumentType>? {
        return null;
    }

    override fun withSearch(): Boolean {
        return false;
    }

    /**
     * A new list is built on each read, and the order of the adds is the order shown.
     */
    private val documentTypes: ArrayList<BgNationalDocumentType>
        get () {
        val documentTypes: ArrayList<BgNationalDocumentType> = ArrayList()
        documentTypes.add(BgNationalDocumentType.UnifiedCivilNumber)
        documentTypes.add(BgNationalDocumentType.PersonalIdentificationNumber)
        documentTypes.add(BgNationalDocumentType.PersonalNumberOfForeigner)
        return documentTypes
    }

    override fun onBackPressed(): Boolean {
        // Returning true marks back as handled here, and the dismissal itself runs 25 ms later on
        // App.sHandler.
        App.sHandler.postDelayed({ navigateBack(this) }, 25)
        return true
    }

    private fun navigateBack(fragment: BgDocumentTypeChoiceFragment) {
        NavigatorFacade.dismissFragmentAnimated(fragment, Navigator.AnimationType.SYMMETRIC)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing is shown when infoLabel is null; otherwise it is made visible and tapping it
        // calls showPinInfo.
        infoLabel?.apply {
            this.visibility = View.VISIBLE
            setInfo(LobbyTranslations.translate("TXTCLI_Personal_Identification_Number_ELL")) {
                showPinInfo()
            }
        }
    }

    override fun gaiScreenName(): String {
        return "sn.native.signup.blacklistcheck.documenttypepick"
    }

    private fun showPinInfo() {
        // The three translated explanations are joined with blank lines into one dialog body.
        InfoDialogs.showInfoDialog((LobbyTranslations.translate("TXTCLI_UCN_EGNX_For_permanent_residen_ELL")
                + "\n\n" +
                LobbyTranslations.translate("TXTCLI_PNF_LNCHX_If_you_are_not_a_lon_ELL")
                + "\n\n" +
                LobbyTranslations.translate("TXTCLI_PINX_This_is_a_number_issued_t_ELL")), true, LobbyTranslations.translate("TXTCLI_PIN_types"), false, false, "@info-dialog-style", tag = tag)
    }

    companion object {
        const val SELECTED_DOCUMENT_TYPE = "SELECTED_DOCUMENT_TYPE"
        private const val ARG_DOCUMENT_TYPE = "ARG_DOCUMENT_TYPE"

        /**
         * The given type is stored in the arguments, where mDocumentType reads it back as the
         * preselected item.
         */
        fun newInstance(documentType: BgNationalDocumentType): BgDocumentTypeChoiceFragment {
            val fragment = BgDocumentTypeChoiceFragment()
            val args = Bundle()
            args.putSerializable(ARG_DOCUMENT_TYPE, documentType)
            fragment.arguments = args
            return fragment
        }
    }
}
