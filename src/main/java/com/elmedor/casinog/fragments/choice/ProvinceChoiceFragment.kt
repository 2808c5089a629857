/*
 * Shows a dialog-style list of a country's provinces or states and records the user's pick in
 * MfRAMService, either at once or only after a confirmation dialog. Each tap goes through
 * provinceListener. Without the uni-client flag it writes the pick to MfRAMService and closes the
 * screen. With the flag it only highlights the pick. In confirmation mode the Confirm button calls
 * showStateDialog, which opens a dialog tagged with caller id 105 or 106 and installs the matching
 * delegate in dialogDelegate. Cancelling reverts to originalProvince, which createListAdapter
 * captures. onAttach must read the arguments before onCreateView checks withConfirmation.
 */
package com.elmedor.casinog.fragments.choice

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.elmedor.AddressFormatter
import com.elmedor.AnalyticsTracker
import com.elmedor.ChoiceListAdapter
import com.elmedor.ConsentType
import com.elmedor.FlowRegistry
import com.elmedor.GeoLocations
import com.elmedor.InputField
import com.elmedor.DisplayUtils
import com.elmedor.LicenseProfile
import com.elmedor.MfActionFactory
import com.elmedor.LobbyTranslations
import com.elmedor.NavigatorFacade
import com.elmedor.NewJerseyConfig
import com.elmedor.R2dConfig
import com.elmedor.ShowScreenAction
import com.elmedor.UserInfoChecker
import com.elmedor.casinog.App
import com.elmedor.casinog.models.Province
import com.elmedor.casinog.models.R2DData
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.BuildFlavor
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfDialogServiceDelegate
import com.elmedor.appupdate.MfLobbyService
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.MfScreenNames
import com.elmedor.appupdate.MfUniClientService
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mf.appstate.MfAppStateStateSelectPopup
import com.elmedor.mpbba.api.Navigator

class ProvinceChoiceFragment : BaseChoiceFragment() {
    /**
     * Read from ARG_WITH_CONFIRMATION in onAttach. It makes onCreateView show the title and
     * Confirm button and hide search, and it decides whether restoreAppState restarts sign-up.
     */
    private var withConfirmation: Boolean = false
    /**
     * Holds at most one live delegate for the dialog opened by showStateDialog. A delegate clears
     * this field itself on any event except a resume, and onDestroyView clears it too.
     */
    private var dialogDelegate: MfDialogServiceDelegate? = null
    /**
     * The province in effect when createListAdapter ran. A cancel or close event in either dialog
     * writes it back to both MfRAMService and selectedProvince.
     */
    private var originalProvince: Province? = null
    /**
     * The current pick. onConfirmClicked and dismissConfirmStateDialog read it to get the state
     * code.
     */
    var selectedProvince: Province? = null

    /**
     * onAttach overwrites this from ARG_FILTER_MODE, with ALL when the key is missing. It is
     * passed to every province lookup here.
     */
    private var filterMode = AddressFormatter.ProvinceScope.ALL
    
    /**
     * Evaluated once when the fragment object is built, so this instance keeps the value even if
     * the flag changes. gaiScreenName and dismissConfirmStateDialog query the flag again on each
     * call.
     */
    private val uniClientEnabled = FeatureFlag.UNI_CLIENT.on()
    /**
     * With the uni-client flag the pick is only highlighted and the screen stays open for Confirm;
     * MfRAMService gets it only on EVENT_LEAVE_ACCEPTED. Without the flag it is written through
     * immediately and the screen closes.
     */
    private val provinceListener: (Province) -> Unit = { province ->
        selectedProvince = province

        if (!uniClientEnabled) {
            val ram = MfRAMService.getInstance()
            ram.selectedProvince = province
            // обнуляем salectedCity, если там не соответсвует новому province
            val oldCityName = ram.selectedCity?.name
            // The old city survives only if a city with the same name exists in the new province.
            // If no city was set it stays null. If the old name is absent from the new list, find
            // returns null and clears it.
            ram.selectedCity = if (oldCityName == null) null else 
                GeoLocations.listCities(MfRAMService.getInstance().userInfoCountryCode, province.code)
                    .find { it.name == ram.selectedCity?.name }
        }

        getR2DData()?.missingProvinceError = (selectedProvince == null)
        AnalyticsTracker.trackStructuredEvent("province", InputField.InputType.kBEInputType_dropdown, province.name, null, null)

        if (uniClientEnabled) {
            updateSelection(selectedProvince)
        } else {
            NavigatorFacade.dismissFragment(
                this@ProvinceChoiceFragment,
                Navigator.AnimationType.SYMMETRIC,
                null
            )
        }
    }

    /**
     * Called once the confirm dialog and this screen are dismissed. It restarts sign-up app state
     * only in confirmation mode.
     */
    internal fun restoreAppState() {
        if (withConfirmation)
            MfAppStateContext.getInstance().startSignUp()
    }

    /**
     * Returns null when there are no arguments. On API 33+ the typed overload is used. Older
     * versions use the untyped call plus a safe cast, so an object of another type also yields
     * null.
     */
    private fun getR2DData(): R2DData? {
        val arguments = arguments ?: return null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            return arguments.getParcelable("data", R2DData::class.java)
        @Suppress("DEPRECATION") val obj = arguments.getParcelable<Parcelable>("data")
        return obj as? R2DData
    }
    /**
     * Posting defers the dismissal until after the current onDialogEvent call has returned,
     * instead of running it inside the callback.
     */
    private fun scheduleDismissConfirmStateDialog() {
        App.sHandler.post { dismissConfirmStateDialog(this@ProvinceChoiceFragment) }
    }

    /**
     * Reacts only to caller id 105, which showStateDialog assigns to supported states.
     */
    private fun createConfirmStateDelegate() {
        dialogDelegate = object : MfDialogServiceDelegate() {
            override fun onDialogEvent(callerId: Int, event: String) {
                if (callerId != 105)
                    return

                // Any event other than a resume ends this delegate: it destroys itself and clears
                // the field. A resume keeps it listening for the final outcome.
                if (event != "EVENT_DIALOG_RESUMED") {
                    destroy()
                    dialogDelegate = null
                }

                when (event) {
                    "EVENT_LEAVE_CANCELED",
                    "EVENT_DIALOG_CLOSED" -> {
                        // Cancel or close reverts the pick in MfRAMService and in this fragment,
                        // then re-highlights the original row.
                        MfRAMService.getInstance().selectedProvince = originalProvince;
                        selectedProvince = originalProvince;
                        updateSelection(selectedProvince)
                    }

                    "EVENT_LEAVE_ACCEPTED" -> {
                        // Нужно закомитить selectedProvince
                        val ram = MfRAMService.getInstance();
                        // Accept commits the pick to MfRAMService and sets isUniClientEnabled. It
                        // then schedules this screen's dismissal, whose completion starts the
                        // uni-client switch or restores app state.
                        ram.selectedProvince = selectedProvince
                        MfUniClientService.isUniClientEnabled = true

                        scheduleDismissConfirmStateDialog()
                    }
                }
            }
        }
    }

    private fun showStateDialog(stateCode: String) {
        // Without a current fragment to act on, no dialog is shown and no delegate is created.
        val currentFragment = NavigatorFacade.getCurrentFragment() ?: return

        // A state counts as supported when the partner's allowed list contains its code. That
        // choice picks both the screen name and the caller id, 105 or 106.
        val isSupportedState = LicenseProfile.partner.getAllowedCountries().contains(stateCode)
        val json = ShowScreenAction.buildShowScreenJsonWithMode(
            if (isSupportedState) "sn.prompt-confirm-state" else "sn.prompt-unsupported-state",
            MfScreenNames.MfPresentationMode.DIALOG
        )
        json.addProperty("caller_id", if (isSupportedState) 105 else 106)
        json.add("ngData", JsonObject().apply {
            addProperty("state", stateCode)
        })

        // The extra switch_brand_to property is added only for an unsupported code equal to the
        // New Jersey code in the "SC" build flavor.
        if (!isSupportedState && stateCode == NewJerseyConfig.getCode() && BuildFlavor.kind == "SC") {
            json.addProperty("switch_brand_to", "1")
        }

        MfActionFactory.getInstance().handleAction(currentFragment, json)

        // The delegate type matches the caller id just written into the JSON, so the dialog's
        // events reach the handler that checks that id.
        if (isSupportedState)
            createConfirmStateDelegate()
        else
            createUnsupportedStateDelegate(stateCode)
    }

    /**
     * Reacts only to caller id 106, which showStateDialog assigns to unsupported states.
     */
    private fun createUnsupportedStateDelegate(stateCode: String) {
        dialogDelegate = object : MfDialogServiceDelegate() {
            override fun onDialogEvent(callerId: Int, event: String) {
                if (callerId != 106)
                    return

                if (event != "EVENT_DIALOG_RESUMED") {
                    destroy()
                    dialogDelegate = null
                }

                when (event) {
                    "EVENT_LEAVE_CANCELED",
                    "EVENT_DIALOG_CLOSED" -> {
                        MfRAMService.getInstance().selectedProvince = originalProvince
                        selectedProvince = originalProvince
                        updateSelection(selectedProvince)
                    }

                    "EVENT_LEAVE_ACCEPTED" -> {
                        // On accept, the license for the state is looked up and its one-link URL
                        // is opened when one exists and is non-empty. Otherwise nothing happens.
                        // In both cases the selection is not reverted.
                        val license = LicenseProfile.findByCode(stateCode)

                        if (license != null) {
                            val url = MfLobbyService.getInstance().getOneLinkUrl(license.getCode())

                            if (StringUtils.isNonEmptyString(url)) {
                                App.getInstance().openUri(url)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Always updates the main adapter. The preferred list is updated only when the uni-client flag
     * is off.
     */
    private fun updateSelection(selected: Any?) {
        val adapter = listAdapter
        adapter?.setSelectedItem(selected)
        adapter?.notifyDataSetChanged()
        if(!uniClientEnabled){
            preferredListAdapter?.apply {
                setSelectedItem(selected)
                notifyDataSetChanged()
            }
        }
    }

    override fun createListAdapter(): ChoiceListAdapter<Province> {
        originalProvince =
            if(uniClientEnabled){
                // With the uni-client flag, the original province is whichever province of the
                // selected country has the partner's code. As a side effect it is written to
                // MfRAMService, and null is written when no code matches.
                AddressFormatter.getProvinces((MfRAMService.getInstance().selectedCountry).isoCode, filterMode)
                    .find{ it.code == LicenseProfile.partner.getCode() }
                    .also { MfRAMService.getInstance().selectedProvince = it }
            }
            else{
                MfRAMService.getInstance().selectedProvince
            }


        // The list's country is the partner's upper code under the uni-client flag, otherwise the
        // user-info country code. A blank value falls back to the selected country, so an empty
        // user-info code lists the provinces of selectedCountry.isoCode.
        val regulatorCountryCode = if(uniClientEnabled) LicenseProfile.partner.getUpperCode() else MfRAMService.getInstance().userInfoCountryCode
        val countryCode = if (regulatorCountryCode.isBlank()) MfRAMService.getInstance().selectedCountry.isoCode else regulatorCountryCode
        selectedProvince = originalProvince
        return ChoiceListAdapter(
            listItems = GeoLocations.listProvinces(countryCode, filterMode),
            selectedItem = MfRAMService.getInstance().selectedProvince,
            listener = provinceListener
        )
    }
    /**
     * Shares provinceListener with the main list, so a tap in either list takes the same path.
     */
    override fun createPreferredListAdapter() =
        ChoiceListAdapter(
            listItems = GeoLocations.getSelectedProvinces(),
            selectedItem = MfRAMService.getInstance().selectedProvince,
            listener = provinceListener
        )

    override fun gaiScreenName(): String {
        // Checked in order, so the uni-client name wins even when R2D native is also enabled.
        return if (FeatureFlag.UNI_CLIENT.on()) {
            "sn.native.signup.states"
        } else if (R2dConfig.INSTANCE.isR2dNativeEnabled()) {
            "sn.r2d.county"
        } else {
            "sn.native.signup.provinces"
        }
    }

    override fun getStateToFinishOnDismiss(): Class<MfAppStateStateSelectPopup> {
        return MfAppStateStateSelectPopup::class.java
    }

    override fun getStyleName(): String {
        // The big dialog style is used only on tablets while the ChangeAddress flow is active.
        return if (DisplayUtils.isTablet && FlowRegistry.isActive(ConsentType.ChangeAddress)) {
            "@platform-screen-big-dialog"
        } else {
            "@wide-screen-dialog"
        }
    }

    override fun getTitleText(): String {
        val userInfo = MfRAMService.getInstance().getUserInfo()
        val isoCode = MfRAMService.getInstance().getSelectedCountry().isoCode

        // The first matching branch wins, and each branch tests either the user info or the
        // selected country's ISO code case-insensitively. For example, a German user with selected
        // country "ie" gets the county title because IE is checked first.
        return when {
            UserInfoChecker.isIrishUser(userInfo) || isoCode.equals("IE", ignoreCase = true) -> LobbyTranslations.translate("TXTMOB_Select_County")
            UserInfoChecker.isGermanUser(userInfo) || isoCode.equals("DE", ignoreCase = true) -> LobbyTranslations.translate("TXTMOB_Select_State")
            UserInfoChecker.isFrenchUser(userInfo) || isoCode.equals("FR", ignoreCase = true) -> LobbyTranslations.translate("TXTMOB_Select_Department")
            UserInfoChecker.isCanadianUser(userInfo) || isoCode.equals("CA", ignoreCase = true) -> LobbyTranslations.translate("TXTMOB_Select_Province")
            UserInfoChecker.isBrazilianUser(userInfo) || isoCode.equals("BR", ignoreCase = true) -> LobbyTranslations.translate("TXTMOB_Select_State_District")
            
            else -> MfScreenNames.getScreenTitle(gaiScreenName())
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.also { arguments ->
            filterMode = AddressFormatter.ProvinceScope.valueOf(arguments.getString(ARG_FILTER_MODE, "ALL"))
            withConfirmation = arguments.getBoolean(ARG_WITH_CONFIRMATION, false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val result = super.onCreateView(inflater, container, savedInstanceState)

        // Confirmation mode shows the title and Confirm button and hides helper and search. The
        // preferred list is hidden only when the uni-client flag is also on.
        if (withConfirmation) {
            title?.apply {
                text = LobbyTranslations.translate("TXTMOB_What_State_are_you_playing_fro_ELL")
                visibility = View.VISIBLE
            }

            actionButton?.apply {
                text = LobbyTranslations.translate("TXTCLI_Confirm")
                visibility = View.VISIBLE
                setOnClickListener { onConfirmClicked(this@ProvinceChoiceFragment, it) }
            }

            helperView?.visibility = View.GONE
            searchLayout?.visibility = View.GONE

            if (uniClientEnabled) {
                preferredRecyclerView?.visibility = View.GONE
            }
        }

        return result
    }

    override fun onDestroyView() {
        // Destroys a still-pending delegate so that dialog events arriving after the view is gone
        // are not handled here.
        dialogDelegate?.destroy()
        dialogDelegate = null

        super.onDestroyView()
    }

    
    companion object {
        const val ARG_TITLE = "title"
        const val ARG_FILTER_MODE = "filter_mode"
        const val ARG_WITH_CONFIRMATION = "with_confirmation"

        /**
         * The filter mode is stored by enum name for onAttach's valueOf. r2DData goes under
         * "data", where getR2DData reads it, and may be null.
         */
        fun newInstance(
            filterMode: AddressFormatter.ProvinceScope = AddressFormatter.ProvinceScope.ALL,
            withConfirmation: Boolean = false,
            r2DData: R2DData? = null
        ): ProvinceChoiceFragment {
            val fragment = ProvinceChoiceFragment()
            val args = Bundle().apply {
                putString(ARG_FILTER_MODE, filterMode.name)
                putBoolean(ARG_WITH_CONFIRMATION, withConfirmation)
                putParcelable("data", r2DData)
            }
            fragment.arguments = args
            return fragment
        }


        /**
         * Builds the fragment through newInstance and hands it to present2 together with the
         * completion callback.
         */
        fun present(onCompleted: () -> Unit, filterMode : AddressFormatter.ProvinceScope, withConfirmation: Boolean = false, r2DData: R2DData?) {
            BaseChoiceFragment.present2(newInstance(filterMode, withConfirmation, r2DData), onCompleted)
        }

        /**
         * Does nothing when no province is selected.
         */
        private fun onConfirmClicked(fragment: ProvinceChoiceFragment, view: View) {
            fragment.selectedProvince?.also { province -> fragment.showStateDialog(province.code) }
        }

        /**
         * Once the dismissal completes, the uni-client flag and a non-null state code start a
         * switch to that state, and app state is restored only when progress reports 4. Otherwise
         * app state is restored at once.
         */
        private fun dismissConfirmStateDialog(fragment: ProvinceChoiceFragment) {

            // Закрываем попап
            NavigatorFacade.dismissFragment(fragment, Navigator.AnimationType.SYMMETRIC, object : Navigator.OnCompletedListener {
                override fun onCompleted(result: Navigator.ActionResult) {
                    val stateCode = fragment.selectedProvince?.code
                    if (FeatureFlag.UNI_CLIENT.on() && stateCode != null) {
                        MfUniClientService.beginSwitch(stateCode, object : MfUniClientService.ProgressListener() {
                            override fun onProgress(progress: Int, isOutstate: Boolean){
                                if (progress == 4) {
                                    fragment.restoreAppState()
                                }
                            }
                        })
                    } else {
                        fragment.restoreAppState()
                    }
                }
            })
        }
    }
}
