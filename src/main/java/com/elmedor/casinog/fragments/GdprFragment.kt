/*
 * Builds the consent step of account signup. The signup values travel in the arguments Bundle and
 * are read back through private getters. The view shows consent switches whose linked labels are
 * filled in once their URLs resolve asynchronously. The per-switch listeners and the select-all
 * listener keep each other in sync. updateSelectAllState enables the create-account button only
 * while the required switches are checked. Pressing the button shows progress, calls
 * createNewAccount and then keeps the button disabled. A create-account error reported through the
 * event delegate dismisses the fragment.
 */
package com.elmedor.casinog.fragments

import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import com.elmedor.AccessibilityHelper
import com.elmedor.AnalyticsTracker
import com.elmedor.EventListener
import com.elmedor.GdprBinding
import com.elmedor.InputField
import com.elmedor.LicenseProfile
import com.elmedor.LobbyReloadListener
import com.elmedor.LobbyTranslations
import com.elmedor.MainThreadRunner
import com.elmedor.NavigatorFacade
import com.elmedor.ProgressService
import com.elmedor.RequestCallback
import com.elmedor.LinkClickMovementMethod
import com.elmedor.R
import com.elmedor.appupdate.FeatureFlag
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.appupdate.UrlResolverService
import com.elmedor.mf.deeplinks.MfDeepLinking
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpsrv.Authorization
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRWebTokenType
import java.util.Date

class GdprFragment : CreateAccountFragment() {

    companion object {

        /**
         * Stores the values under fixed keys that the private getters read back. Document type and
         * number are written only when non-null, so documentType can detect absence with
         * containsKey. A null dateOfBirth is still written as a null Serializable and reads back
         * as null.
         */
        fun newInstance(
            starsId: String,
            password: String,
            email: String,
            dateOfBirth: Date? = null,
            nationalDocumentType: Long? = null,
            nationalDocumentNumber: String? = null,
        ): GdprFragment {
            val fragment = GdprFragment()
            val args = Bundle()
            args.putString("ARG_STARS_ID", starsId)
            args.putString("ARG_PASSWORD", password)
            args.putString("ARG_EMAIL", email)
            if (nationalDocumentType != null) args.putLong("ARG_DOCUMENT_TYPE", nationalDocumentType)
            if (nationalDocumentNumber != null) args.putString("ARG_DOCUMENT_NUMBER", nationalDocumentNumber)
            args.putString("ARG_EMAIL", email)
            args.putSerializable("ARG_DATE_OF_BIRTH", dateOfBirth)
            fragment.arguments = args
            return fragment
        }


        /**
         * Turns the resolved URL object into a string, sends it to analytics and opens it outside
         * the app; the View argument is not used.
         */
        private fun openDeepLink(toolTip: Any, v: View) {
            val toolTipText: String = toolTip.toString()
            AnalyticsTracker.trackMessage(toolTipText)
            MfDeepLinking.openExternalUrl(toolTipText)
        }

        private fun goBack(fragment: GdprFragment) {
            NavigatorFacade.dismissFragmentAnimated(fragment, Navigator.AnimationType.SYMMETRIC)
        }

        /**
         * isSelectedAllToggled stays true while the loop runs, so each toggle's own listener,
         * fired by setting isChecked, skips its per-switch analytics event. The bulk change is
         * tracked once as selectAll instead, and null entries are skipped.
         */
        private fun onSelectAllChanged(
            fragment: GdprFragment,
            checkBoxes: Array<SwitchCompat?>,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            fragment.isSelectedAllToggled = true
            AnalyticsTracker.trackEventWithLabel("selectAll",
                InputField.InputType.kBEInputType_switch, isChecked.toString()
            )
            for (checkBox in checkBoxes) checkBox?.isChecked = isChecked
            fragment.isSelectedAllToggled = false
        }

        private fun onToggleChanged(
            checkBoxes: Array<SwitchCompat?>,
            fragment: GdprFragment,
            selectAllListener: CompoundButton.OnCheckedChangeListener?,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Unchecking any switch always clears select-all. Checking one sets select-all only
            // once every visible switch in the array is checked; for example, with four of five
            // already on, checking the fifth turns select-all on. The select-all listener is
            // detached during this update so it doesn't push the value back onto every toggle.
            if (!isChecked || areAllChecked(*checkBoxes)) fragment.binding?.selectAllSwitch?.let {
                fragment.setCheckedSilently(
                    it, selectAllListener, isChecked
                )
            }
            // Only visible switches changed one at a time are tracked. Switches with no mapping in
            // getTagForView, such as age consent and data collection, are tracked with an empty
            // label.
            if (buttonView.visibility == View.VISIBLE && !fragment.isSelectedAllToggled) {
                AnalyticsTracker.trackEventWithLabel(fragment.getTagForView(buttonView),
                    InputField.InputType.kBEInputType_switch, isChecked.toString()
                )
            }
            fragment.updateSelectAllState()
        }

        private fun onContinueClicked(
            fragment: GdprFragment,
            mBinding: GdprBinding,
            v: View
        ) {
            // If any required argument is missing, the method returns before the progress
            // indicator is posted or any request is made.
            val starsId: String = fragment.starsId ?: return
            val password: String = fragment.password ?: return
            val email: String = fragment.email ?: return
            val dateOfBirth: Date? = fragment.dateOfBirth
            MainThreadRunner.post { ProgressService.showProgress() }
            // The trimmed promo code is sent only when its field is visible; otherwise null is
            // passed.
            if (Authorization.isMarketingPromoCodeFieldVisible()) {
                fragment.createNewAccount(
                    starsId,
                    password,
                    email,
                    fragment.binding?.marketingSwitch?.isChecked ?: false,
                    fragment.binding?.promoCodeInput?.text.toString().trim(),
                    dateOfBirth,
                    fragment.documentType,
                    fragment.documentNumber
                )
            } else {
                fragment.createNewAccount(
                    starsId,
                    password,
                    email,
                    fragment.binding?.marketingSwitch?.isChecked ?: false,
                    null,
                    dateOfBirth,
                    fragment.documentType,
                    fragment.documentNumber
                )
            }
            // The flag is set before the button is disabled, so later switch changes cannot
            // re-enable it through updateSelectAllState.
            fragment.isAccountRequestSent = true
            mBinding.createAccountButton.isEnabled = false
        }

        /**
         * Null entries are skipped and switches that are not VISIBLE count as checked, so hidden
         * consents never block. For example, [checked, unchecked but GONE, null] gives true, and
         * an empty array also gives true.
         */
        private fun areAllChecked(vararg checkBoxes: CompoundButton?): Boolean {
            var checked = true
            for (checkBox in checkBoxes) {
                checkBox ?: continue
                checked = checked and (checkBox.isChecked or (checkBox.visibility != View.VISIBLE))
            }
            return checked
        }

        private fun trackSignupPage() {
            AnalyticsTracker.trackScreen("sn.native.wizard.signup.page3")
        }

        /**
         * Serves the close path from shouldClose and dismisses with the same symmetric animation
         * as goBack.
         */
        private fun closeFragment(fragment: GdprFragment) {
            NavigatorFacade.dismissFragmentAnimated(fragment, Navigator.AnimationType.SYMMETRIC)
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null outside the view lifecycle;
     * for that reason the helpers and callbacks reach it through safe calls.
     */
    var binding: GdprBinding? = null

    private var lobbyReloadListener: LobbyReloadListener? = null

    /**
     * True only while onSelectAllChanged is pushing its value onto the toggles.
     */
    var isSelectedAllToggled = false

    /**
     * Never reset after being set, so the create-account button stays disabled for the rest of
     * this instance.
     */
    private var isAccountRequestSent = false

    override fun applyStyle(view: View) {
        super.applyStyle(view)
        StyleBinder.applyStyleObject(view, StyleManager2.getJson("@gdpr-style"))
    }

    override fun createRamServiceModelDelegate(): EventListener {
        return object : EventListener() {
            /**
             * Only the create-account error event is overridden; it dismisses this fragment.
             */
            override fun onEventCreateNewAccountError(error: Error) {
                NavigatorFacade.dismissFragment(
                    this@GdprFragment, Navigator.AnimationType.SYMMETRIC, null
                )
            }
        }
    }

    private val starsId: String? get() = arguments?.getString("ARG_STARS_ID")

    private val password: String? get() = arguments?.getString("ARG_PASSWORD")

    private val email: String? get() = arguments?.getString("ARG_EMAIL")

    /**
     * The containsKey check is needed because getLong returns 0 for a missing key, which could not
     * be told apart from a stored value.
     */
    private val documentType: Long? get() = arguments?.takeIf { it.containsKey("ARG_DOCUMENT_TYPE") }?.getLong("ARG_DOCUMENT_TYPE")

    private val documentNumber: String? get() = arguments?.getString("ARG_DOCUMENT_NUMBER")

    private val dateOfBirth: Date?
        get() {
            val args = arguments
            return args?.let {
                // API 33 and later use the type-checked getSerializable. Older versions use the
                // untyped call with a safe cast, so a stored non-Date yields null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("ARG_DATE_OF_BIRTH", Date::class.java)
                } else {
                    it.getSerializable("ARG_DATE_OF_BIRTH") as? Date
                }
            }
        }

    override fun getTitleText(): String = LobbyTranslations.translate("TXTCLI_Privacy_Policy")

    override fun onBackPressed(): Boolean {
        // The dismissal is posted 25 ms later on the app handler instead of running inline, and
        // returning true marks back as handled.
        App.sHandler.postDelayed({ goBack(this@GdprFragment) }, 25)
        return true
    }

    override fun shouldClose(): Boolean {
        AnalyticsTracker.trackButton("close")
        // Tracks the close tap and posts the dismissal with the same 25 ms delay; returning true
        // reports the close as handled.
        App.sHandler.postDelayed({ closeFragment(this@GdprFragment) }, 25)
        return true
    }


    override fun gaiScreenName(): String {
        return "sn.native.wizard.signup.page3"
    }


    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = GdprBinding.inflate(layoutInflater, viewGroup, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        lobbyReloadListener?.destroy()
        lobbyReloadListener = null
        binding = null
    }

    /**
     * Maps switch ids to analytics labels; any other id yields an empty string.
     */
    private fun getTagForView(view: View): String {
        return if (view.id == R.id.switchMarketing) {
            "marketing"
        } else if (view.id == R.id.switchEula) {
            "eula"
        } else if (view.id == R.id.switchPrivacy) {
            "privacy"
        } else if (view.id == R.id.switchGameRules) {
            "game-rules"
        } else {
            ""
        }
    }

    /**
     * The button is enabled only if no request has been sent and the required consents are
     * checked. Age, privacy and gaming account are always checked for, plus data collection when
     * the license enables it; marketing is optional. A required switch that is GONE counts as
     * checked.
     */
    private fun updateSelectAllState() {
        val toggles: MutableList<SwitchCompat?> = arrayListOf(
            binding?.ageConsentSwitch,
            binding?.privacySwitch,
            binding?.gamingAccountSwitch
        )

        if (LicenseProfile.current.isDataCollectionEnabled()) toggles.add(binding?.dataCollectionSwitch)

        val selectAll = binding?.createAccountButton
        selectAll?.isEnabled = !isAccountRequestSent && areAllChecked(*toggles.toTypedArray())
    }

    /**
     * Detaches the current listener, sets the state and then attaches the given listener, so this
     * change fires no callback. The listener passed in replaces whatever was attached before.
     */
    private fun setCheckedSilently(
        checkBox: CompoundButton?,
        listener: CompoundButton.OnCheckedChangeListener?,
        isChecked: Boolean
    ) {
        if (checkBox == null) return

        checkBox.setOnCheckedChangeListener(null)
        checkBox.isChecked = isChecked
        checkBox.setOnCheckedChangeListener(listener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val mBinding = binding ?: return

        // Marketing comes first so the listener loop below covers all five switches; marketing is
        // not among the required ones in updateSelectAllState.
        val checkBoxes: Array<SwitchCompat?> = arrayOf(
            mBinding.marketingSwitch,
            mBinding.ageConsentSwitch,
            mBinding.privacySwitch,
            mBinding.gamingAccountSwitch,
            mBinding.dataCollectionSwitch
        )

        StyleBinder.applyStyleObject(view, StyleManager2.getJson("@gdpr-style"))

        // Passed as the first format argument to the age label and to the age-consent and
        // play-money links.
        val ageConsent: String = MfRAMService.getInstance().ageConsent

        val isPlayMoneyCopyEnabled = FeatureFlag.ACCOUNT_CREATION_PLAY_MONEY_NOTIFICATION.on()
        mBinding.playMoneyContainer.visibility = if (isPlayMoneyCopyEnabled) View.VISIBLE else View.GONE

        // The two translated sentences are passed as descriptionString, so setLinkText puts them
        // in front of the linked text.
        if (isPlayMoneyCopyEnabled) {
            val spanLink = mBinding.playMoneyText.apply { isClickable = true }
            val spanLinkDescription = LobbyTranslations.translate(
                "TXTWCL_Just_so_you_knowX_youXre_about_ELL"
            ) + " " + LobbyTranslations.translate("TXTWCL_WeXll_need_a_few_more_details__ELL") + " "

            setLinkText(
                spanLink,
                "TXTWCL_Read_more_about_play_money_and_ELL",
                "mc_eula",
                ageConsent,
                spanLinkDescription
            )
        }

        // The promo heading, input visibility and heading text all follow one check, so the
        // heading falls back to the generic text when the field is hidden.
        val isPromoCodeVisible = Authorization.isMarketingPromoCodeFieldVisible()
        val headingTextKey =
            if (isPromoCodeVisible) "TXTCLI_How_did_you_hear_about_PokerSt_ELL" else "TXTMOB_Nearly_Done"
        mBinding.promoCodeTitle.visibility = if (isPromoCodeVisible) View.VISIBLE else View.GONE
        mBinding.promoCodeTitle.text = LobbyTranslations.translate(headingTextKey)
        mBinding.promoCodeInput.visibility = if (isPromoCodeVisible) View.VISIBLE else View.GONE
        mBinding.promoCodeInput.hint = LobbyTranslations.translate("TXTCLI_Optional")
        mBinding.promoCodeInput.setTag(
            AccessibilityHelper.getInputTagKey(),
            "promoCode"
        )
        mBinding.promoCodeTitle.visibility = if (isPromoCodeVisible) View.VISIBLE else View.GONE
        mBinding.promoCodeInput.visibility = if (isPromoCodeVisible) View.VISIBLE else View.GONE
        mBinding.promoCodeInput.hint = LobbyTranslations.translate("TXTCLI_Optional")

        mBinding.saferGamblingText.apply {
            if (FeatureFlag.SAFER_GAMBLING_SIGNUP_MESSAGE.on()) {
                text =
                    StringUtils.fromHtml(LobbyTranslations.translate("TXTMOB_Gambling_is_supposed_to_be_fun_ELL"))
                movementMethod = LinkMovementMethod.getInstance()
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // The divider copies the text's visibility, so it has to be set after the flag block
        // above.
        mBinding.saferGamblingDivider.visibility = mBinding.saferGamblingText.visibility

        mBinding.marketingSwitch.text = StringUtils.fromHtml(LobbyTranslations.translate("TXTMOB_I_consent_to_receive_details_o_ELL"))

        mBinding.ageConsentSwitch.text = StringUtils.fromHtml(
            LobbyTranslations.translate(
                "TXTCLI_I_confirm_that_I_am_at_least_N_ELL",
                ageConsent
            )
        )

        mBinding.privacySwitch.text = StringUtils.fromHtml(LobbyTranslations.translate("TXTCLI_I_have_read_and_understood_the_ELL_6"))

        mBinding.dataCollectionSwitch.text = StringUtils.fromHtml(LobbyTranslations.translate("TXTCLI_I_have_read_and_understood_the_ELL_8"))
        // Uses the same license check that decides whether updateSelectAllState requires this
        // switch.
        mBinding.dataCollectionSwitch.visibility =
            if (LicenseProfile.current.isDataCollectionEnabled()) View.VISIBLE else View.GONE

        mBinding.gamingAccountSwitch.text = StringUtils.fromHtml(LobbyTranslations.translate("TXTCLI_I_have_read_and_understood_the_ELL_7"))

        mBinding.selectAllSwitch.text = LobbyTranslations.translate("TXTCLI_Select_All")

        val createAccountTextKey =
            if (LicenseProfile.current.isDemoMode()) "TXTCLI_Continue" else "TXTCLI_Create_Account"
        mBinding.createAccountButton.text = LobbyTranslations.translate(createAccountTextKey)

        // Under secure login, the link text is shown straight away. A tap handler is attached only
        // if the URL resolves without error while the fragment is resumed; otherwise tapping the
        // link does nothing.
        if (LicenseProfile.current.isSecureLogin()) {
            mBinding.accountSecurityText.text = LobbyTranslations.translate("TXTCLI_For_your_protectionX_we_offer__ELL")
            val toolTipTextView = mBinding.accountSecurityLink
            toolTipTextView.text =
                LobbyTranslations.translate("TXTMOB_Tap_here_to_learn_more_about_t_ELL")
            // Gives the plain text the default link colour so it looks clickable.
            toolTipTextView.setTextColor(toolTipTextView.linkTextColors.defaultColor)
            UrlResolverService.getInstance()
                    .resolve("account_security_webpage",
                        PYRWebTokenType.PYRT_None,
                        object : RequestCallback {
                    override fun callback(
                        toolTip: Any?,
                        userData: Any?,
                        error: Error?
                    ) {
                        if (error == null && userData != null && this@GdprFragment.isResumed) {
                            toolTipTextView.setOnClickListener { v: View ->
                                GdprFragment.openDeepLink(
                                    userData,
                                    v
                                )
                            }
                        }
                    }
                })
        } else {
            mBinding.accountSecurityText.visibility = View.GONE
            mBinding.accountSecurityLink.visibility = View.GONE
        }

        // Replaces the plain labels set above with linked versions once each URL resolves.
        setupLinks(ageConsent)

        // Both listeners capture checkBoxes. The toggle listener keeps a reference to the
        // select-all listener so setCheckedSilently can reattach it.
        val onSelectAllListener: CompoundButton.OnCheckedChangeListener? =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                onSelectAllChanged(
                    this, checkBoxes, buttonView, isChecked
                )
            }
        val onToggleListener: CompoundButton.OnCheckedChangeListener? =
            CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
                onToggleChanged(
                    checkBoxes, this, onSelectAllListener, buttonView, isChecked
                )
            }
        // Indices 0 to 4 cover all five entries of checkBoxes.
        for (i in 0..4) checkBoxes[i]?.setOnCheckedChangeListener(onToggleListener)
        mBinding.selectAllSwitch.setOnCheckedChangeListener(onSelectAllListener)
        mBinding.createAccountButton.setOnClickListener { v ->
            onContinueClicked(
                this, mBinding, v
            )
        }
        // This visibility is set before updateSelectAllState runs, so the first button state
        // already treats a hidden gaming-account switch as satisfied.
        mBinding.gamingAccountSwitch.visibility =
            if (LicenseProfile.current.isLobbyBannerShown()) View.VISIBLE else View.GONE

        mBinding.trustIcon.visibility = if (FeatureFlag.TRUST_ICON.on()) View.VISIBLE else View.GONE

        updateSelectAllState()

        // The screen view is tracked one second after the view is created.
        App.sHandler.postDelayed({ trackSignupPage() }, 1000)

        // A reload with different content re-resolves the link labels. The listener is destroyed
        // and cleared in onDestroyView, so each new view builds a fresh one.
        if (lobbyReloadListener == null) {
            lobbyReloadListener = object : LobbyReloadListener() {
                override fun onLobbyReload(identical: Boolean) {
                    if (!identical) {
                        setupLinks(ageConsent)
                    }
                }
            }
        }

        AccessibilityHelper.registerInput(mBinding.promoCodeInput)
    }

    /**
     * Returns null without doing anything when the view is gone. Otherwise it starts one URL
     * resolution per consent label.
     */
    private fun setupLinks(ageConsent: String?): GdprBinding? {
        return binding?.also {
            setLinkText(
                it.ageConsentSwitch,
                "TXTCLI_I_confirm_that_I_am_at_least_N_ELL",
                "mc_eula",
                ageConsent,
                null
            )

            setLinkText(
                it.privacySwitch,
                "TXTCLI_I_have_read_and_understood_the_ELL_6",
                "mc_privacy",
                null,
                null
            )


            setLinkText(
                it.gamingAccountSwitch,
                "TXTCLI_I_have_read_and_understood_the_ELL_7",
                "gaming_account_agreement",
                null,
                null
            )
        }
    }
    private fun getScreenNameForView(textView: TextView): String {

        // When binding is null every branch is null and never equals an Int id, so the result
        // falls through to the page screen name.
        val screenName = when (textView.id) {
            binding?.ageConsentSwitch?.id -> "sn.eula-info"
            binding?.playMoneyText?.id -> "sn.eula-info"
            binding?.privacySwitch?.id -> "sn.privacypolicy"
            binding?.gamingAccountSwitch?.id -> "sn.gamingaccount"

            else -> gaiScreenName()
        }

        return screenName
    }

    /**
     * Attaches a click-tracking movement method, then resolves urlTag asynchronously. On success
     * the label is re-translated with the URL as the last argument, after inputString when one is
     * given, and descriptionString is put in front. The result goes through removeAnchorTags
     * before HTML parsing; on an error or a null response the text is left as it was.
     */
    private fun setLinkText(
        mainTxtView: TextView,
        labelTag: String,
        urlTag: String,
        inputString: String?,
        descriptionString: String?
    ) {

        mainTxtView.movementMethod = LinkClickMovementMethod(getScreenNameForView(mainTxtView))

        UrlResolverService.getInstance().let { urlResolverService ->

            val urlInfoCallback = object : RequestCallback {
                override fun callback(source: Any?, responseObject: Any?, error: Error?) {
                    if (error == null && responseObject != null) {
                        val urlValue = responseObject.toString()
                        val mainText = if (inputString != null) {
                            LobbyTranslations.translate(labelTag, inputString, urlValue)
                        } else {
                            LobbyTranslations.translate(labelTag, urlValue)
                        }

                        val finalText = if (descriptionString != null) {
                            descriptionString + mainText
                        } else {
                            mainText
                        }
                        mainTxtView.text = StringUtils.fromHtml(StringUtils.removeAnchorTags(finalText))
                    }
                }
            }

            val selectedProvince = MfRAMService.getInstance().selectedProvince

            // The EULA link depends on the selected country and province
            if (!(selectedProvince == null || urlTag != "mc_eula")) {
                // Reached only for mc_eula with a province selected. Any other tag, such as
                // mc_privacy, always takes the plain resolve.
                urlResolverService.resolveWithParams(
                    urlTag, PYRWebTokenType.PYRT_None,
                    urlInfoCallback, MfRAMService.getInstance().selectedCountry.isoCode,
                    selectedProvince.code
                )
            } else {
                urlResolverService.resolve(
                    urlTag,
                    PYRWebTokenType.PYRT_None,
                    urlInfoCallback
                )
            }
        }
    }
}
