/*
 * Runs a change-password screen that checks the current, new and confirmation fields on every
 * keystroke and submits the new password once every rule passes. Rule rows are rebuilt from the
 * server's strength criteria plus two or three local checks. validateForm then marks each row
 * passed or failed. When touch ID is on, the current-password field and its rule are hidden.
 * Submit then goes through MfAppStateContext, and a biometric success callback sends the request.
 * In weak-password mode a banner is shown, and closing the screen without a successful change
 * requests a logout.
 */
package com.elmedor.casinog.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.elmedor.AnalyticsTracker
import com.elmedor.DisplayUtils
import com.elmedor.EventListener
import com.elmedor.FragmentChangePasswordBinding
import com.elmedor.HapticFeedback
import androidx.core.view.ViewCompat
import com.elmedor.LobbyTranslations
import com.elmedor.MessageBoxHelper
import com.elmedor.MfValidationRule
import com.elmedor.NavigatorFacade
import com.elmedor.TextChangeListener
import com.elmedor.UiUtils
import com.elmedor.ValidationMessageView
import com.elmedor.R
import com.elmedor.WindowInsetsHandler
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.FingerprintLogin
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.MfPreferences
import com.elmedor.appupdate.MfPreferencesDelegate
import com.elmedor.appupdate.MfRAMService
import com.elmedor.appupdate.StyleManager2
import com.elmedor.mf.appstate.MfAppStateContext
import com.elmedor.mpsrv.AcceptanceStatus
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.Error
import com.elmedor.mpsrv.PYRAcceptanceCriterionType
import javax.crypto.Cipher

class ChangePasswordFragment : BaseNavigationBarFragment() {
    /**
     * Set from the ARG_WEAK_PASS argument in onCreate; it decides whether the banner is shown and
     * whether closing logs the user out.
     */
    private var weakPassword: Boolean = false
    /**
     * Set only by the change-password success callback; shouldClose reads it to skip the forced
     * logout.
     */
    private var passwordChanged: Boolean = false
    private var binding: FragmentChangePasswordBinding? = null
    /**
     * Cipher from the last biometric success; biometric failure clears it, and it is used to
     * encrypt the password after a change or error.
     */
    private var pendingCipher: Cipher? = null
    /**
     * True only when the biometric cipher is usable and the touch ID preference is on;
     * updateTouchIdState recomputes it.
     */
    private var touchIdEnabled: Boolean =
        FingerprintLogin.getInstance().canUseBiometricCipher(App.getContext()) && MfPreferences.getInstance()
            .getBooleanOrDefault("mfprefs_touchid_on")
    private var preferencesDelegate: MfPreferencesDelegate? = null
    private val ruleViews = mutableListOf<ValidationMessageView>()

    override fun getLeftButtons(): Nothing? = null
    override fun getRightButtons(): Nothing? = null

    /**
     * The third message is added only without touch ID, so the list holds two or three entries;
     * updateRuleViews tags them by position.
     */
    private fun buildRuleMessages(): kotlin.collections.ArrayList<String> {
        return kotlin.collections.arrayListOf(
            LobbyTranslations.translate("TXTMOB_New_password_must_differ_from__ELL"),
            LobbyTranslations.translate("TXTMOB_Passwords_must_match")
        ).also { if (!touchIdEnabled) it.add(LobbyTranslations.translate("TXTMOB_Current_password_must_be_corre_ELL")) }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        weakPassword = arguments?.getBoolean("ARG_WEAK_PASS", false) ?: false
    }

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        container: android.view.ViewGroup?,
        savedInstanceState: android.os.Bundle?
    ): android.view.View? {
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: android.os.Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tablets attach the inset handling to the activity's content root, phones to the
        // fragment's own container.
        val contentView = if (DisplayUtils.isTablet) {
            requireActivity().window?.decorView?.findViewById<View>(android.R.id.content) as? ViewGroup
        } else {
            view.findViewById<View>(R.id.contentContainer)
        }
        contentView?.let {
            val insets = WindowInsetsHandler(requireActivity().window)
            // The same handler is registered both for inset changes and for inset animations, so
            // layout follows the keyboard while it animates.
            ViewCompat.setOnApplyWindowInsetsListener(it, insets)
            ViewCompat.setWindowInsetsAnimationCallback(it, insets)
        }
        updateTouchIdState(null)
        setupInputListeners()
        setupSubmitButton()
        ensurePreferencesDelegate()
        // Checking an empty password fills the rule list with the server criteria before the user
        // types anything.
        updateRuleViews(checkPasswordStrength(""))
        binding?.takeIf { weakPassword }?.weakPasswordMessage?.apply {
            text = "${LobbyTranslations.translate("TXTCLI_Your_password_may_not_contain__ELL")} ${LobbyTranslations.translate("TXTCLI_Before_you_can_start_playingX__ELL")}"
            visibility = android.view.View.VISIBLE
        }
        StyleBinder.applyStyleObject(view, MfJson.asObject(StyleManager2.getInstance().getStyle("change-password-style")))
    }

    /**
     * Creates the listener only once per view; onDestroyView destroys it and clears the field, so
     * a new view gets a fresh one.
     */
    private fun ensurePreferencesDelegate() {
        if (preferencesDelegate == null) {
            preferencesDelegate = object : MfPreferencesDelegate() {
                override fun onEventPreferenceChanged(preferenceKey: String) {
                    if ("sn.change.pass" != gaiScreenName()) {
                        return
                    }
                    // Only a change to the touch ID preference re-runs the visibility logic; other
                    // keys are ignored.
                    if ("mfprefs_touchid_on" == preferenceKey) {
                        updateTouchIdState(null)
                    }
                }
            }
        }
    }

    /**
     * A non-null enable replaces the device capability check, but the preference must still be on.
     * Passing false forces touch ID off and shows the current-password field.
     */
    private fun updateTouchIdState(enable: Boolean?) {
        touchIdEnabled = (enable ?: FingerprintLogin.getInstance().canUseBiometricCipher(App.getContext())) && MfPreferences.getInstance()
            .getBooleanOrDefault("mfprefs_touchid_on")
        binding?.let {
            if (touchIdEnabled) {
                it.currentPasswordContainer.visibility = android.view.View.GONE
            } else {
                it.currentPasswordContainer.visibility = android.view.View.VISIBLE
            }
        }
    }

    override fun onDestroyView() {
        preferencesDelegate?.destroy()
        preferencesDelegate = null
        binding = null
        // The rule views belong to the destroyed layout, so they are dropped and rebuilt for the
        // next view.
        ruleViews.clear()
        super.onDestroyView()
    }

    private fun checkPasswordStrength(text: String): AcceptanceStatus? {
        return Authentication.checkPasswordStrength(
            MfRAMService.getInstance().starsId,
            text,
            Configuration.generateNewRequestId()
        )
    }

    protected override fun createRamServiceModelDelegate(): EventListener = object : EventListener() {
        override fun onChangePassword() {
            passwordChanged = true
            // With touch ID on, the password held by Configuration is encrypted with the pending
            // cipher after both success and error.
            if (touchIdEnabled) {
                applyCipherToPassword()
            }
            NavigatorFacade.dismissFragment(this@ChangePasswordFragment)
        }

        override fun onChangePasswordError(error: Error) {
            MessageBoxHelper.showMessageBox(error.message, this@ChangePasswordFragment, true)
            if (touchIdEnabled) {
                applyCipherToPassword()
            }
        }

        // In touch ID mode the Authentication.changePassword request is sent from here, after the
        // form is validated again.
        override fun onBiometricAuthenticationSuccessWithCipher(cipher: Cipher?) {
            pendingCipher = cipher
            if (this@ChangePasswordFragment.validateForm()) {
                val password = binding?.newPasswordInput?.text?.toString() ?: ""
                AnalyticsTracker.putEntry(Authentication.changePassword(password), "changePassword", "password")
            }
        }

        override fun onBiometricAuthenticationFailure() {
            pendingCipher = null
            // Falling back to password mode shows the current-password field and adds its rule,
            // which changes the rule count and forces a rebuild.
            updateTouchIdState(false)
            updateRuleViews(checkPasswordStrength(""))
            this@ChangePasswordFragment.validateForm()
        }
    }

    override fun gaiScreenName(): String = "sn.change.pass"

    private fun applyCipherToPassword() {
        pendingCipher?.let {
            FingerprintLogin().encryptSafely(it, Configuration.getPassword())
        }
    }

    private fun setupInputListeners() {
        binding?.apply {
            currentPasswordInput.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(string: String) {
                    this@ChangePasswordFragment.validateForm()
                }
            })
            newPasswordLayout.hint = LobbyTranslations.translate("")
            newPasswordInput.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(string: String) {
                    this@ChangePasswordFragment.validateForm()
                }
            })
            confirmPasswordInput.addTextChangedListener(object : TextChangeListener() {
                override fun onTextChange(string: String) {
                    this@ChangePasswordFragment.validateForm()
                }
            })
            // Pressing go on the confirmation field follows the same submit path as the button,
            // but it consumes the event even when validation fails.
            confirmPasswordInput.setOnEditorActionListener { v, actionId, event ->
                // 2 is the IME "go" action
                if (2 == actionId) {
                    UiUtils.hideKeyboard(v)
                    if (this@ChangePasswordFragment.validateForm()) {
                        if (touchIdEnabled) {
                            MfAppStateContext.getInstance().changePassword(newPasswordInput.text.toString())
                        } else {
                            AnalyticsTracker.putEntry(
                                Authentication.changePassword(newPasswordInput.text.toString()),
                                "changePassword",
                                "password"
                            )
                        }
                    }
                    return@setOnEditorActionListener true
                }
                return@setOnEditorActionListener false
            }
        }
    }

    private fun setupSubmitButton() {
        binding?.apply {
            submitButton.setOnClickListener {
                if (this@ChangePasswordFragment.validateForm()) {
                    UiUtils.hideKeyboard(submitButton)
                    if (touchIdEnabled) {
                        MfAppStateContext.getInstance().changePassword(newPasswordInput.text.toString())
                    } else {
                        AnalyticsTracker.putEntry(
                            Authentication.changePassword(newPasswordInput.text.toString()),
                            "changePassword",
                            "password"
                        )
                    }
                }
            }
        }
    }

    /**
     * Rebuilds the rows only when the expected count changes. With touch ID off and four criteria
     * there are 3 + 4 = 7 views: indices 0, 2, 4 and 6 go to the first column and 1, 3 and 5 to
     * the second.
     */
    private fun updateRuleViews(status: AcceptanceStatus?) {
        val ruleMessages = buildRuleMessages()
        val criteria = status?.criteria

        binding?.apply {
            // The early return compares counts only. If the criteria change but their number stays
            // the same, the existing rows and labels are kept.
            if (ruleViews.size == ruleMessages.size + (criteria?.size ?: 0)) {
                return
            }
            hc3rulesline1.removeAllViews()
            hc3rulesline2.removeAllViews()
            ruleViews.clear()

            // Server criteria come first and carry no tag; validateForm later matches them by
            // label text.
            criteria?.forEach { criterion ->
                val ruleView = ValidationMessageView(requireContext(), STYLE_CHANGE_PASSWORD_RULE)
                ruleView.setValidationRule(MfValidationRule(criterion.label, false))
                ruleViews.add(ruleView)
            }

            // Local rules are tagged so validateForm can find them
            ruleMessages.forEachIndexed { index, message ->
                val ruleView = ValidationMessageView(requireContext(), STYLE_CHANGE_PASSWORD_RULE)
                ruleView.setValidationRule(MfValidationRule(message, false))
                ruleView.tag = when (index) {
                    0 -> TAG_NEW_PASSWORD
                    1 -> TAG_CONFIRM_PASSWORD
                    2 -> TAG_CURRENT_PASSWORD
                    else -> null
                }
                ruleViews.add(ruleView)
            }

            // Rules alternate between the two columns
            ruleViews.forEachIndexed { index, ruleView ->
                if (index % 2 == 0) {
                    hc3rulesline1.addView(ruleView)
                } else {
                    hc3rulesline2.addView(ruleView)
                }
            }
        }
    }

    /**
     * Returns true only when the server accepts the new password and every local rule passes. Each
     * rule row's animation is updated as a side effect.
     */
    private fun validateForm(): Boolean {
        var status: AcceptanceStatus? = null
        binding?.apply {
            var result = true

            // This rule exists only without touch ID, so in touch ID mode the current password is
            // never compared.
            ruleViews.find { it.tag == TAG_CURRENT_PASSWORD }?.let {
                val matches = currentPasswordInput.text.toString() == Configuration.getPassword()
                it.playStateAnimation(matches)
                result = matches
            }

            // An empty new password fails every rule except the current-password one and returns
            // before the server check.
            if (!StringUtils.isNonEmptyString(newPasswordInput.text.toString())) {
                ruleViews.forEach {
                    if (it.tag != TAG_CURRENT_PASSWORD) {
                        it.playStateAnimation(false)
                    }
                }
                return false
            }

            status = checkPasswordStrength(newPasswordInput.text.toString())
            // Called on each keystroke; the row layout is rebuilt only if the criteria count
            // differs from the last check.
            updateRuleViews(status)

            status?.criteria?.forEach { criterion ->
                ruleViews.find { it.getValidationRule()?.text == criterion.label }?.playStateAnimation(
                    criterion.type == PYRAcceptanceCriterionType.PYRAC_AcceptanceCriterionTypeAccepted
                )
            }

            ruleViews.find { it.tag == TAG_NEW_PASSWORD }?.let {
                // Passes when the new password differs from the one Configuration returns.
                val matches = Configuration.getPassword() != newPasswordInput.text.toString()
                it.playStateAnimation(matches)
                result = result && matches
            }

            ruleViews.find { it.tag == TAG_CONFIRM_PASSWORD }?.let {
                val matches = confirmPasswordInput.text.toString() == newPasswordInput.text.toString()
                it.playStateAnimation(matches)
                result = result && matches
            }

            // A null status or one that is not accepted returns false even when all local rules
            // pass.
            return status?.accepted == true && result
        }
        return false
    }

    override fun getTitleText(): String = LobbyTranslations.translate("TXTCLI_Change_Password")

    override fun shouldClose(): Boolean {
        val shouldClose = super.shouldClose()
        // In weak-password mode, closing without a successful change requests a logout.
        if (shouldClose && weakPassword && !passwordChanged) {
            Authentication.requestLogout(true)
        }
        return shouldClose
    }

    override fun onPause() {
        // Leaving the screen cancels any biometric prompt in progress and hides the keyboard.
        FingerprintLogin.getInstance().cancel()
        UiUtils.hideKeyboard(view)
        super.onPause()
    }

    fun triggerHapticFeedback(isSuccess: Boolean) {
        HapticFeedback.perform(isSuccess, this)
    }

    companion object {
        const val STYLE_CHANGE_PASSWORD_RULE = "change-password-rule-style"
        const val TAG_NEW_PASSWORD = ".newPassword"
        const val TAG_CONFIRM_PASSWORD = ".confirmPassword"
        const val TAG_CURRENT_PASSWORD = ".currentPassword"

        @JvmStatic
        fun newInstance(isWeakPassword: Boolean = false): ChangePasswordFragment {
            return ChangePasswordFragment().apply {
                arguments = Bundle().apply { putBoolean("ARG_WEAK_PASS", isWeakPassword) }
            }
        }
    }
}
