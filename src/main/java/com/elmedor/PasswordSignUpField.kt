/*
 * Collects a sign-up password, stores each change in the shared step data, and shows strength
 * rules that animate as accepted or not. On bind, FormTextField callbacks are hooked up. Each text
 * change calls updateRules, which fetches an AcceptanceStatus, rebuilds the rule views if needed
 * and animates each one. validatePassword adds the empty check and the field hint. It runs on
 * blur, on validate and when the step becomes visible. On tablets the rules sit in a separate
 * container that is shown as a detail view while the field has focus.
 */
package com.elmedor

import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient
import com.elmedor.casinog.fragments.r2d.DetailViewType
import com.elmedor.casinog.views.StyleBinder
import com.elmedor.appupdate.MfJson
import com.elmedor.appupdate.StyleManager2
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mf.r2d.R2DSignUpDelegate
import com.elmedor.mpsrv.AcceptanceStatus
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration
import com.elmedor.mpsrv.PYRAcceptanceCriterionType

/**
 * Password field of the R2D sign up flow, showing the password strength rules.
 *
 * @param view The view of this step
 * @param parent The fragment this step is presented in
 */
class PasswordSignUpField(view : View, returnLabel : String, parent: Fragment?)
    : BaseWidget(view, returnLabel, parent) {

    private val passwordLayout: TextInputLayout? = view.findViewById(R.id.password_layout)
    private val passwordInput: TextInputEditText? = view.findViewById(R.id.password_input)
    private val passwordLabel = LobbyTranslations.translate("TXTCLI_Password")
    private val fieldType = DocumentFieldFormatter(DocumentFieldKind.Password)

    private val validator = FormTextField(
        FieldType.PASSWORD,
        passwordInput,
        passwordLayout,
        passwordLabel,
        fieldType
    )
    private var signUpDelegate : R2DSignUpDelegate? = null
    private var bound = false

    //region Password Triggered Validations

    private val ruleViews = ArrayList<ValidationMessageView>()
    /**
     * On phones the rules are split across these two columns. On tablets they are hidden in bind
     * and tabletRulesContainer is used instead.
     */
    private val leftRulesContainer: LinearLayoutCompat? = view.findViewById(R.id.password_rules_left)
    private val rightRulesContainer: LinearLayoutCompat? = view.findViewById(R.id.password_rules_right)
    /**
     * Inflated with no parent. It reaches the screen only through addDetailView in
     * setRulesVisible.
     */
    private val tabletRulesContainer: LinearLayoutCompat? =
        LayoutInflater.from(view.context).inflate(
            R.layout.password_rules_tablet,
            null,
            false
        ) as? LinearLayoutCompat

    private fun renderCriteria(acceptanceStatus: AcceptanceStatus) {
        val criteriaCount = acceptanceStatus.criteria.size
        val isTablet = DisplayUtils.isTablet
        // Skips the rebuild when the view count already equals the criteria count. If the count
        // matches, views are not rebuilt even when the labels have changed. && binds tighter than
        // ||, so each side pairs a device type with its own count.
        if (isTablet && tabletRulesContainer?.childCount == criteriaCount || !isTablet && ruleViews.size == criteriaCount) return
        leftRulesContainer?.removeAllViews()
        rightRulesContainer?.removeAllViews()
        tabletRulesContainer?.removeAllViews()
        ruleViews.clear()

        // Example: with five criteria on a phone, indexes 0, 2 and 4 go left and 1 and 3 go right.
        // With no fragment no views are made, so ruleViews stays empty and the next call rebuilds
        // again.
        acceptanceStatus.criteria.forEachIndexed { index,criterion ->
            fragment?.let {fragment ->
                val view =
                    ValidationMessageView(
                        fragment.requireContext(),
                        "@r2d-password-validation-rule-style"
                    )
                // Each rule starts unaccepted. updateRules later finds the view by this label
                // text.
                view.setValidationRule(
                    MfValidationRule(criterion.label, false))

                if (isTablet) tabletRulesContainer?.addView(view)
                else if (index % 2 == 0) leftRulesContainer?.addView(view)
                else rightRulesContainer?.addView(view)

                ruleViews.add(view)
            }
        }
    }

    private fun checkPasswordStrength() : AcceptanceStatus {
        val requestId = Configuration.generateNewRequestId()
        // Stores the new request id under signUp and password in AnalyticsTracker before the
        // strength check is sent with it. A missing username or password is sent as an empty
        // string.
        AnalyticsTracker.putEntry(requestId, "signUp", "password")
        return Authentication.checkPasswordStrength(
            data?.username ?: "",
            data?.password ?: "",
            requestId
        )
    }

    private fun updateRules(): Boolean {
        val acceptanceStatus = checkPasswordStrength()
        renderCriteria(acceptanceStatus)
        acceptanceStatus.criteria.forEach { criterion ->
            val view = ruleViews.find { it.getValidationRule()?.text == criterion.label }
            view?.playStateAnimation(criterion.type == PYRAcceptanceCriterionType.PYRAC_AcceptanceCriterionTypeAccepted)
        }

        // The result is the overall accepted flag, not derived from the individual criteria.
        return acceptanceStatus.accepted
    }
    //endregion


    //**************************************************************************
    // 							Base Step Overrides
    //**************************************************************************

    override fun getFields() =
        listOf(validator)


    /**
     * An empty or null password sets the empty-field hint, animates every rule as failed, logs the
     * event and returns false without running the strength check.
     */
    private fun validatePassword() : Boolean {
        // check if password is empty
        if (!StringUtils.isNonEmptyString(data?.password)){
            passwordLayout?.let {
                updateFieldHint(
                    it,
                    LobbyTranslations.translate("TXTMOB_Field_cannot_be_empty"),
                    false
                )
            }

            ruleViews.forEach { it.playStateAnimation(false) }

            EmptyPasswordLogger()
            return false
        }

        val isValid = updateRules()

        // Restores the plain label as hint, marked valid or invalid by the check result.
        passwordLayout?.let { updateFieldHint(it, passwordLabel, isValid) }

        MfAppHealthClient.getOrCreateInstance()

        return isValid
    }

    private fun setRulesVisible(show : Boolean) {
        if (show) {
            // Returns early when there is no container or it is already visible, so styling and
            // addDetailView run once per showing.
            val container = tabletRulesContainer ?: return
            if (container.visibility == View.VISIBLE) return

            container.visibility = View.VISIBLE
            StyleBinder.applyStyleObject(
                container,
                MfJson.asObject(StyleManager2.getInstance().getStyle("@r2d-password-rules-tablet-style"))
            )
            widgetListener
                ?.addDetailView(container, DetailViewType.PASSWORD_DETAIL_VIEW)
        } else {
            // Force re-render and hide rules
            validatePassword()
            tabletRulesContainer?.visibility = View.GONE
        }
    }

    //*****************************************************
    // 					BaseWidget Overrides
    //*****************************************************

    override fun bind(
        body: JsonObject,
        previous: Int
    ) {
        super.bind(body, previous)

        // use FormTextField for field callbacks
        validator.bindEvents(
            FormTextField.ProofFieldEvents.ProofFieldEventType.Password,
            "password",
            { password ->
                MfAppHealthClient.getOrCreateInstance()
                // Ignores text equal to the stored password, and any text that arrives before bind
                // sets bound at its end.
                if (password != (data?.password ?: "") && this.bound) {
                    data?.password = password
                    updateRules()
                }
            },
            { hasFocus ->
                if ((DisplayUtils.isTablet)) setRulesVisible(hasFocus)
                else if (!hasFocus && validator.wasEdited())
                    validatePassword()

            }
        )

        // show the end icon that toggles the password visibility
        passwordLayout?.setEndIconVisible(true)

        // hide the password text initially
        passwordInput?.transformationMethod = PasswordTransformationMethod.getInstance()

        // Users can click the end icon to toggle hide/show password text.
        // This overrides the default behaviour set by TextInputLayout
        passwordLayout?.setEndIconOnClickListener {
            val editText = passwordLayout?.editText
            // Saves the caret position so it is put back after the transformation method is
            // swapped.
            val textLength = editText?.selectionEnd ?: 0
            when {
                // the password text is currently hidden
                (editText?.transformationMethod is PasswordTransformationMethod) -> {
                    editText?.transformationMethod = null
                    // Logs false when the text becomes shown and true when it becomes hidden.
                    PasswordVisibilityLogger(false)()
                }
                else -> {
                    editText?.transformationMethod =
                        PasswordTransformationMethod.getInstance()
                    PasswordVisibilityLogger(true)()
                }
            }

            editText?.setSelection(textLength)
        }

        // Clears the input when onSignUp fires. unbind destroys this delegate.
        signUpDelegate = object : R2DSignUpDelegate() {
            override fun onSignUp(value: String?) {
                passwordInput?.setText("")
            }
        }

        if (DisplayUtils.isTablet) {
            leftRulesContainer?.visibility = View.GONE
            rightRulesContainer?.visibility = View.GONE
        }

        // The text callback acts only after this is set.
        bound = true
    }

    override fun unbind() {
        super.unbind()
        signUpDelegate?.destroy()
        signUpDelegate = null
    }

    override fun validate() : Boolean {
        // Field-level checks run first. The password check runs only if they pass.
        if (!validateFields())
            return false

        return validatePassword()
    }

    override fun onVisibilityChanged(visible : Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            MfAppHealthClient.getOrCreateInstance()
            SessionTracker.trackScreen(screenName())
            AnalyticsTracker.trackScreen(screenName())
            passwordInput?.let { AccessibilityHelper.configure(it) }

            // Refresh the rule views
            renderCriteria(checkPasswordStrength())

            // Restore a previously entered password
            val password = data?.password
            // Any non-null stored password, even an empty one, is put back and validated. An empty
            // one takes the empty-hint path. A setText that repeats the stored value is ignored by
            // the text callback.
            if (password != null) {
                passwordInput?.setText(password)
                validatePassword()
            }
        }
    }

    override fun screenName(): String {
        return "sn.r2d.credentials"
    }

}
