/*
 * Runs one form step that collects three deposit limits (24 hours, 7 days, 30 days) and checks
 * them against each period's minimum, maximum and ordering rules. bind wires the views, listeners
 * and currency toggle, then refreshFields loads the stored text for the selected currency, and
 * applyDepositLimits shows, hides or locks each field. Each text change goes through
 * limitTypeHandler, which saves the typed text under the current currency and a minor-unit amount
 * in the default currency, using -1 for an empty or unreadable entry. validate runs validateLimits
 * and then validateRequiredLimits, and the no-limits switch skips both. Each failure records an
 * English message and a field key, and reportInvalidLimit sends these to analytics once per
 * distinct message.
 */
package com.elmedor

import androidx.core.content.ContextCompat
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.FormTextField.ProofFieldEvents.ProofFieldEventType
import com.elmedor.casinog.fragments.MfMessageBoxFragment
import com.elmedor.casinog.fragments.dialogs.DepositLimitsExplainedBottomSheetDialog
import com.elmedor.casinog.fragments.dialogs.DepositLimitsExplainedDialog
import com.elmedor.casinog.models.r2d.DepositLimitInfo
import com.elmedor.casinog.utils.HtmlUtils
import com.elmedor.casinog.views.MfErrorView
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MfCashier
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.mpbba.api.Navigator
import com.elmedor.mpbba.api.components.MessageBoxFragment
import com.elmedor.mpsrv.Translation

/**
 * Form step where the player sets daily, weekly and monthly deposit limits,
 * optionally entered in the local currency.
 */
class DepositLimitsViewHolder(
    view: View,
    tag: String,
    fragment: Fragment?
) : BaseWidget(
    view,
    tag,
    fragment
) {

    /**
     * Read once when the holder is built and may be null; every branch that uses limit info checks
     * for null first.
     */
    private val depositLimits = DepositLimitsManager.instance.cachedLimits
    private val localCurrency = MfCashier.currencyType
    /**
     * Amounts stored in the depositLimit*Value fields are always in this currency, whichever
     * currency the player types in.
     */
    private val defaultCurrency = DepositLimitsManager.instance.currency
    /**
     * Decides which pair of data fields text is read from and written to, which symbol prefixes
     * the inputs, and whether typed amounts are converted. bind sets it to true when the two
     * currencies differ, then back to false if the config turns local currency off.
     */
    private var useLocalCurrency = false

    private val dailyLayout = view.findViewById<TextInputLayout>(R.id.d_daily_limit_layout)
    private val dailyInput = view.findViewById<TextInputEditText>(R.id.d_daily_limit_et)
    private val dailyIcon = view.findViewById<ImageView>(R.id.d_daily_limit_iv)
    private val dailyLabel = LobbyTranslations.translate("TXTCLI_24_hours")
    /**
     * The provider gets a reference to currencyPrefix rather than a string, so the prefix is read
     * fresh each time and follows the currency toggle.
     */
    private val dailyLimitProvider = LimitProvider(depositLimits?.dailyLimitInfo, ::currencyPrefix)
    /**
     * getFields returns this field, and limitTypeHandler reads the typed text from it.
     */
    private val dailyLimitField = FormTextField(
        FieldType.DEPOSIT_LIMITS_DAILY,
        dailyInput,
        dailyLayout,
        dailyLabel,
        dailyLimitProvider,
    )

    private val weeklyLayout = view.findViewById<TextInputLayout>(R.id.d_weekly_limit_layout)
    private val weeklyInput = view.findViewById<TextInputEditText>(R.id.d_weekly_limit_et)
    private val weeklyIcon = view.findViewById<ImageView>(R.id.d_weekly_limit_iv)
    private val weeklyLabel = LobbyTranslations.translate("TXTCLI_7_days")
    private val weeklyLimitProvider = LimitProvider(depositLimits?.weeklyLimitInfo, ::currencyPrefix)
    private val weeklyLimitField = FormTextField(
        FieldType.DEPOSIT_LIMITS_WEEKLY,
        weeklyInput,
        weeklyLayout,
        weeklyLabel,
        weeklyLimitProvider,
    )

    private val monthlyLayout = view.findViewById<TextInputLayout>(R.id.d_monthly_limit_layout)
    private val monthlyInput = view.findViewById<TextInputEditText>(R.id.d_monthly_limit_et)
    private val monthlyIcon = view.findViewById<ImageView>(R.id.d_monthly_limit_iv)
    private val monthlyLabel = LobbyTranslations.translate("TXTCLI_30_days")
    private val monthlyLimitProvider = LimitProvider(depositLimits?.monthlyLimitInfo, ::currencyPrefix)
    private val monthlyLimitField = FormTextField(
        FieldType.DEPOSIT_LIMITS_MONTHLY,
        monthlyInput,
        monthlyLayout,
        monthlyLabel,
        monthlyLimitProvider,
    )

    /**
     * refreshFields moves focus here after reloading the inputs, but only while the step is
     * active.
     */
    private val focusTarget = view.findViewById<EditText>(R.id.d_focus_target)
    private val noLimitSection = view.findViewById<LinearLayout>(R.id.d_no_limits_ll)
    private val noLimitsLabel = view.findViewById<TextView>(R.id.d_no_limit_tv)
    private val noLimitSwitch = view.findViewById<SwitchCompat>(R.id.d_no_limit_sw)
    private val localCurrencyButton = view.findViewById<TextView>(R.id.d_local_currency_tv)
    private val regulationsBanner = view.findViewById<RelativeLayout>(R.id.d_regulations_rl)
    private val explainLink = view.findViewById<TextView>(R.id.d_explain_tv)
    private val defaultCurrencyButton = view.findViewById<TextView>(R.id.d_currency_tv)
    private val currencyToggleRow = view.findViewById<LinearLayoutCompat>(R.id.d_currency_ll)

    private val errorView = view.findViewById<MfErrorView>(R.id.d_error_view)

    /**
     * Picked once when the holder is built: the UK partner config gets the "regulations require"
     * text, and every other partner gets the general text.
     */
    private val regulationText = LobbyTranslations.translate(
        if (LicenseProfile.partner is UkConfig) {
            "TXTMOB_Regulations_require_you_to_set_ELL"
        } else {
            "TXTMOB_Deposit_limits_can_help_you_ma_ELL"
        }
    )

    /**
     * Holds the English message of the latest validation failure, and lastErrorKey holds its field
     * key ("24Hours", "7Day" or "30Day").
     */
    private var lastError = ""
    /**
     * The message last sent to analytics; reportInvalidLimit compares against it so that running
     * validation again with the same failure sends nothing new.
     */
    private var lastReportedError = ""
    private var lastErrorKey = ""

    /**
     * Both the session tracker and the analytics tracker use this name.
     */
    fun getScreenName(): String = "sn.r2d.depositlimits"

    override fun onVisibilityChanged(selected: Boolean) {
        super.onVisibilityChanged(selected)

        if (selected) {
            SessionTracker.trackScreen(getScreenName())
            AnalyticsTracker.trackScreen(getScreenName())
            // Accessibility linking and the announcement happen only when all three inputs exist
            // in the layout; the announcement reads out the current currency prefix.
            if (dailyInput != null && weeklyInput != null && monthlyInput != null) {
                AccessibilityHelper.linkFields(dailyInput, weeklyInput, monthlyInput)
                AccessibilityHelper.announce(currencyPrefix)
            }
        }
    }

    /**
     * Restyles both currency buttons for the current toggle, then fills the inputs from the stored
     * text for that currency, or empty text when none is stored. It then reapplies visibility,
     * locking and validation through applyDepositLimits.
     */
    private fun refreshFields() {
        localCurrencyButton?.let {
            it.background = ContextCompat.getDrawable(
                it.context,
                if (useLocalCurrency) R.drawable.bg_currency_selected else R.drawable.bg_currency_unselected
            )
        }
        defaultCurrencyButton?.let {
            it.background = ContextCompat.getDrawable(
                it.context,
                if (!useLocalCurrency) R.drawable.bg_currency_selected else R.drawable.bg_currency_unselected
            )
        }
        // For example, after switching to local currency with depositLimitLocal24 holding "50",
        // the daily input shows "50"; the default-currency text stays in depositLimit24 untouched.
        if (useLocalCurrency) {
            dailyInput?.setText(getData()?.depositLimitLocal24 ?: "")
            weeklyInput?.setText(getData()?.depositLimitLocal7 ?: "")
            monthlyInput?.setText(getData()?.depositLimitLocal30 ?: "")
        } else {
            dailyInput?.setText(getData()?.depositLimit24 ?: "")
            weeklyInput?.setText(getData()?.depositLimit7 ?: "")
            monthlyInput?.setText(getData()?.depositLimit30 ?: "")
        }
        applyDepositLimits()
        if (isActive()) {
            focusTarget?.requestFocus()
        }
    }

    /**
     * Runs when the no-limits switch changes. In no-limit mode every input is disabled and emptied
     * and the error view is hidden. Otherwise the inputs are enabled again, refilled from the
     * stored text, and checked again. limitTypeHandler does not overwrite stored text while the
     * switch is checked, so the values can come back when the switch is turned off.
     */
    private fun updateFieldDisplay() {
        val noLimitMode = getData()?.noDepositLimit ?: false
        dailyInput?.setFieldState(noLimitMode, if (useLocalCurrency) getData()?.depositLimitLocal24 ?: "" else getData()?.depositLimit24 ?: "")
        weeklyInput?.setFieldState(noLimitMode, if (useLocalCurrency) getData()?.depositLimitLocal7 ?: "" else getData()?.depositLimit7 ?: "")
        monthlyInput?.setFieldState(noLimitMode, if (useLocalCurrency) getData()?.depositLimitLocal30 ?: "" else getData()?.depositLimit30 ?: "")

        if (noLimitMode) {
            errorView?.hide()
        } else {
            clearErrors()
            validateLimits()
        }
    }

    /**
     * The first argument ends up in lastError as the English message and the second in
     * lastErrorKey as the field key, which is the order reportInvalidLimit sends them in.
     */
    private fun setLastFieldState(lastField: String, lastValue: String) {
        lastError = lastField
        lastErrorKey = lastValue
    }

    /**
     * In no-limit mode the input is disabled and its text cleared; otherwise it is enabled and
     * shows the given value.
     */
    private fun EditText.setFieldState(noLimitMode: Boolean, value: String) {
        this.isEnabled = !noLimitMode
        this.setText(if (noLimitMode) "" else value)
    }

    /**
     * Because && binds tighter than ||, this is true when requiredWhat contains the type as a
     * substring, or when it equals "all". For example, "daily|weekly" makes "daily" required but
     * not "monthly"; a null requiredWhat makes nothing required.
     */
    private fun isLimitRequired(limitType: String): Boolean {
        val requiredWhat = depositLimits?.requiredWhat
        return requiredWhat != null && requiredWhat.contains(limitType) || requiredWhat == "all"
    }

    /**
     * Handles three cases. A required but empty (-1) limit marks the hint and the step invalid and
     * shows the required message. A required or filled-in limit has its hint and validity follow
     * isValid. An optional empty limit changes nothing. The second case does not touch the error
     * view.
     */
    private fun showLimitErrors(
        limitType: String,
        value: Long,
        view: TextInputLayout,
        title: String,
        requiredMessage: String,
        isValid: Boolean
    ) {
        when {
            isLimitRequired(limitType) && value == -1L -> {
                updateFieldHint(view, title, false)
                setValid(false)
                errorView?.showError(requiredMessage)
            }
            isLimitRequired(limitType) || value != -1L -> {
                updateFieldHint(view, title, isValid)
                setValid(isValid)
            }
        }
    }

    /**
     * The currency symbol followed by a space, used as the input prefix and in the accessibility
     * announcement.
     */
    private val currencyPrefix: String
        get() = "${currencyForDisplay.symbol} "

    private val currencyForDisplay: Currency
        get() = if (useLocalCurrency) localCurrency else defaultCurrency

    // The amount is in minor units of the default currency and is shown in the given currency.
    private fun formatAmount(amount: Long, currencyCode: String): String {
        // Converts only when the target currency differs from the default currency. If the
        // conversion returns null, the original amount is formatted in the default currency
        // instead.
        val currency = Currency.fromCode(currencyCode)
        val converted = if (currency == defaultCurrency) amount else MoneyFormatter.INSTANCE.convertCurrency(amount, defaultCurrency, currency)
        return if (converted != null) MoneyFormatter.formatAmount(converted, currency, 2, 0) else MoneyFormatter.formatAmount(amount, defaultCurrency, 2, 0)
    }

    // Untranslated message sent with the analytics event for an invalid limit
    private fun englishErrorMessage(key: String, amount: Long): String {
        // Divides minor units by 100.0, so 5000 becomes "50.0". An unknown key gives an empty
        // string, and reportInvalidLimit then skips reporting because the message is blank.
        return when (key) {
            "TXTMOB_Your_24_hours_limit_cannot_exc_ELL" -> "Your 24 hours limit cannot exceed ${amount / 100.0}"
            "TXTMOB_Your_30_days_limit_cannot_exce_ELL" -> "Your 30 days limit cannot exceed ${amount / 100.0}"
            "TXTMOB_Your_24_hours_limit_cannot_be__ELL" -> "Your 24 hours limit cannot be less than ${amount / 100.0}"
            "TXTMOB_Your_7_days_limit_cannot_be_le_ELL" -> "Your 7 days limit cannot be less than ${amount / 100.0}"
            "TXTMOB_Your_7_days_limit_must_be_less_ELL" -> "Your 7 days limit must be less than or equal to ${amount / 100.0}"
            "TXTMOB_Your_24_hours_limit_must_be_le_ELL" -> "Your 24 hours limit must be less than or equal to ${amount / 100.0}"
            "TXTMOB_Your_7_days_limit_cannot_excee_ELL" -> "Your 7 days limit cannot exceed ${amount / 100.0}"
            "TXTMOB_Your_30_days_limit_cannot_be_l_ELL" -> "Your 30 days limit cannot be less than ${amount / 100.0}"
            else -> ""
        }
    }

    /**
     * Parses the text as a BigDecimal and turns it into minor units with AmountConverter. When
     * local currency is selected, the result is then converted into the default currency. Empty or
     * non-numeric text, or a conversion that returns null, gives -1, which the validators treat as
     * "no limit entered".
     */
    private fun convertToDefault(amount: String): Long {
        val convertedToMinorAmount = amount.toBigDecimalOrNull()?.let {
            AmountConverter.toLongAmount(it)
        }
        return if (useLocalCurrency && convertedToMinorAmount != null) {
            MoneyFormatter.INSTANCE.convertCurrency(convertedToMinorAmount, localCurrency, defaultCurrency) ?: -1L
        } else {
            convertedToMinorAmount ?: -1L
        }
    }

    // Shows a limit that is already set on the account and locks the "no limits" switch
    private fun showFixedLimit(
        limitInfo: DepositLimitInfo,
        layout: TextInputLayout,
        input: TextInputEditText,
        icon: ImageView,
        onInfoClick: () -> Unit
    ) {
        // Nothing happens for a limit that is not set. Once one is, the no-limits switch is
        // disabled, and nothing in this class enables it again.
        if (limitInfo.isSet()) {
            noLimitSwitch?.isEnabled = false
            val limitCurrency = Currency.fromCode(limitInfo.currency)
            // The fixed amount is converted into the currency being displayed; if the conversion
            // returns null, -1 is locked into the field.
            val amount = if (limitCurrency == currencyForDisplay) {
                limitInfo.amount
            } else {
                MoneyFormatter.INSTANCE.convertCurrency(limitInfo.amount, limitCurrency, currencyForDisplay) ?: -1L
            }
            val value = AmountConverter.convertMinorAmountToValue(amount).toString()
            TextInputHelper.lockInput(value, layout, input, icon, onInfoClick)
        }
    }

    /**
     * Shows each period only when its info is visible, and shows the no-limits section only when
     * requiredNoLimit is set. Validation runs before fixed limits are written into the inputs, so
     * it checks the values stored before this call. Afterwards each period with both a layout and
     * an input is locked if fixed, and run through limitTypeHandler so the data matches the input
     * text.
     */
    private fun applyDepositLimits() {
        if (depositLimits != null) {
            dailyLayout?.visibility = if (depositLimits.dailyLimitInfo.isVisible) View.VISIBLE else View.GONE
            weeklyLayout?.visibility = if (depositLimits.weeklyLimitInfo.isVisible) View.VISIBLE else View.GONE
            monthlyLayout?.visibility = if (depositLimits.monthlyLimitInfo.isVisible) View.VISIBLE else View.GONE
            noLimitSection?.visibility = if (depositLimits.requiredNoLimit) View.VISIBLE else View.GONE
            validateLimits()
            if (dailyLayout != null && dailyInput != null) {
                showFixedLimit(depositLimits.dailyLimitInfo, dailyLayout, dailyInput, dailyIcon) { showFixedLimitsInfo() }
                limitTypeHandler(LimitType.Daily)
            }
            if (weeklyLayout != null && weeklyInput != null) {
                showFixedLimit(depositLimits.weeklyLimitInfo, weeklyLayout, weeklyInput, weeklyIcon) { showFixedLimitsInfo() }
                limitTypeHandler(LimitType.Weekly)
            }
            if (monthlyLayout != null && monthlyInput != null) {
                showFixedLimit(depositLimits.monthlyLimitInfo, monthlyLayout, monthlyInput, monthlyIcon) { showFixedLimitsInfo() }
                limitTypeHandler(LimitType.Monthly)
            }
        }
    }

    override fun requiresInput(): Boolean {
        // When the no-limits switch is on, the step needs no input, whatever the base class would
        // say.
        if (noLimitSwitch != null && noLimitSwitch.isChecked) return false
        return super.requiresInput()
    }

    /**
     * The order of steps matters here. The switch listener is registered before the switch state
     * is set, so setting isChecked later runs setNoLimitMode. The currency toggle is decided
     * before the button styles, and the config can turn local currency off after the buttons are
     * styled, which is why refreshFields restyles them.
     */
    override fun bind(obj: JsonObject, statuses: Int) {
        super.bind(obj, statuses)
        regulationsBanner?.visibility =
            if (DisplayUtils.isSmallScreen && !DisplayUtils.isTablet) View.GONE else View.VISIBLE
        noLimitsLabel?.text = LobbyTranslations.translate("TXTMOB_No_Limits")
        // On phones the explanation opens as a bottom sheet and elsewhere as a dialog.
        // LinkMovementMethod is needed for taps on the link spans to reach the click handler.
        explainLink?.text = HtmlUtils.fromHtmlWithClick(fragment, regulationText) {
            if (DisplayUtils.isPhone) {
                DepositLimitsExplainedBottomSheetDialog().show()
            } else {
                DepositLimitsExplainedDialog().show(getFragmentManager(), R2dConfig.INSTANCE.dialogStyle)
            }
        }
        explainLink?.movementMethod = LinkMovementMethod.getInstance()

        noLimitSwitch?.setOnCheckedChangeListener { _, isChecked -> setNoLimitMode(isChecked) }

        // Hides the toggle when both currencies are the same; otherwise it starts with local
        // currency selected.
        currencyToggleRow?.apply {
            if (localCurrency == defaultCurrency) {
                visibility = View.GONE
            } else {
                useLocalCurrency = true
                visibility = View.VISIBLE
            }
        }

        localCurrencyButton?.apply {
            setOnClickListener { selectLocalCurrency(it) }
            text = localCurrency.code
            background = ContextCompat.getDrawable(
                context, if (useLocalCurrency) R.drawable.bg_currency_selected else R.drawable.bg_currency_unselected
            )
        }

        // Overwrites the text set just above with the upper-case currency code.
        localCurrencyButton?.text = localCurrency.code.uppercase()
        defaultCurrencyButton?.apply {
            setOnClickListener { selectDefaultCurrency(it) }
            text = defaultCurrency.code
            background = ContextCompat.getDrawable(
                context, if (!useLocalCurrency) R.drawable.bg_currency_selected else R.drawable.bg_currency_unselected
            )
        }

        // Each setup call registers the field events and a prefix text watcher that saves the
        // value on every change.
        setupDailyField()
        setupWeeklyField()
        setupMonthlyField()

        if (!R2dConfig.INSTANCE.isDepositLimitsLocalCurrencyEnabled) {
            currencyToggleRow?.visibility = View.GONE
            useLocalCurrency = false
        }
        // Sets the switch from the config default; the listener above runs if this changes its
        // state.
        noLimitSwitch?.isChecked = R2dConfig.INSTANCE.isNoDepositLimitsSelected

        refreshFields()

        // Saved data that already says "no limit" wins over the config default and checks the
        // switch after the fields are refreshed.
        if (getData()?.noDepositLimit == true)
            noLimitSwitch?.isChecked = true

    }

    /**
     * Stores the flag in the step data, updates the inputs and errors, and logs the new state as
     * "true" or "false".
     */
    private fun setNoLimitMode(isChecked: Boolean) {
        getData()?.noDepositLimit = isChecked
        updateFieldDisplay()
        AnalyticsTracker.trackEventWithLabel("noLimits", InputField.InputType.kBEInputType_switch, isChecked.toString())
    }

    private fun selectLocalCurrency(view: View) {
        // Switching currency is ignored while the no-limits switch is checked, or when there is no
        // switch at all, since a null switch does not compare equal to false.
        if (noLimitSwitch?.isChecked == false) {
            useLocalCurrency = true
            refreshFields()
        }
    }

    private fun selectDefaultCurrency(view: View) {
        // Same guard as for the local currency button: nothing changes unless the switch exists
        // and is off.
        if (noLimitSwitch?.isChecked == false) {
            useLocalCurrency = false
            refreshFields()
        }
    }

    /**
     * Selects which field, data keys and value slot limitTypeHandler works on.
     */
    private enum class LimitType {
        Daily,
        Weekly,
        Monthly
    }

    // Stores the entered limit text and its amount in the default currency
    private val limitTypeHandler: (type: LimitType) -> Unit = handler@{ type ->
        val limitField = when (type) {
            LimitType.Daily -> dailyLimitField
            LimitType.Weekly -> weeklyLimitField
            LimitType.Monthly -> monthlyLimitField
        }

        // Returns early when the field has no input view, so nothing is stored for that period.
        if (limitField.editText == null) return@handler
        val v = limitField.getText()

        // Text is saved only while the switch exists and is off, into the local or default keys
        // according to the toggle; this keeps entered text from being wiped when the inputs are
        // emptied for no-limit mode.
        if (noLimitSwitch?.isChecked == false) {
            if (useLocalCurrency) {
                when (type) {
                    LimitType.Daily -> getData()?.depositLimitLocal24 = v
                    LimitType.Weekly -> getData()?.depositLimitLocal7 = v
                    LimitType.Monthly -> getData()?.depositLimitLocal30 = v
                }
            } else {
                when (type) {
                    LimitType.Daily -> getData()?.depositLimit24 = v
                    LimitType.Weekly -> getData()?.depositLimit7 = v
                    LimitType.Monthly -> getData()?.depositLimit30 = v
                }
            }
        }

        // The minor-unit amount is always recomputed, even in no-limit mode. For example, empty
        // text stores -1, and "20" typed in local currency stores the converted default-currency
        // amount.
        val amountValue = convertToDefault(v)

        when (type) {
            LimitType.Daily -> getData()?.depositLimit24Value = amountValue
            LimitType.Weekly -> getData()?.depositLimit7Value = amountValue
            LimitType.Monthly -> getData()?.depositLimit30Value = amountValue
        }
    }

    /**
     * The event callback runs validateLimits only when the field reports itself invalid, and then
     * focuses the input. The watcher adds the currency prefix; unlike the weekly and monthly
     * watchers, it does not reset the field hint before saving.
     */
    private fun setupDailyField() {
        dailyLimitField.bindEvents(
            ProofFieldEventType.NumberSigned,
            "24Hours"
        ) { isValid ->
            dailyInput?.let {
                if (!isValid) validateLimits()
                TextInputHelper.focus(it)
            }
        }
        dailyInput?.let { input ->
            input.addTextChangedListener(object : PrefixTextWatcher(
                input,
                ::currencyPrefix
            ) {
                override fun onTextChanged(textValue: String) {
                    limitTypeHandler(LimitType.Daily)
                }
            })
        }
    }

    /**
     * Uses the "30Day" key, which is the same key the validators record for monthly failures. The
     * watcher resets the monthly hint to valid before saving, so an old error look clears while
     * the player types.
     */
    private fun setupMonthlyField() {
        monthlyLimitField.bindEvents(
            ProofFieldEventType.NumberSigned,
            "30Day"
        ) { isValid ->
            monthlyInput?.let {
                if (!isValid) validateLimits()
                TextInputHelper.focus(it)
            }
        }
        monthlyInput?.let { input ->
            input.addTextChangedListener(object : PrefixTextWatcher(
                input,
                ::currencyPrefix
            ) {
                override fun onTextChanged(textValue: String) {
                    monthlyLayout?.let {
                        updateFieldHint(it, monthlyLabel, true)
                    }
                    limitTypeHandler(LimitType.Monthly)
                }
            })
        }
    }

    /**
     * Works like the monthly setup but uses the "7Day" key and the weekly layout and label.
     */
    private fun setupWeeklyField() {
        weeklyLimitField.bindEvents(
            ProofFieldEventType.NumberSigned,
            "7Day"
        ) { isValid ->
            weeklyInput?.let {
                if (!isValid) validateLimits()
                TextInputHelper.focus(it)
            }
        }
        weeklyInput?.let { input ->
            input.addTextChangedListener(object : PrefixTextWatcher(
                input,
                ::currencyPrefix
            ) {
                override fun onTextChanged(textValue: String) {
                    weeklyLayout?.let {
                        updateFieldHint(it, weeklyLabel, true)
                    }
                    limitTypeHandler(LimitType.Weekly)
                }
            })
        }
    }

    /**
     * Applies only when the config asks for an explicit no-limits choice and the switch is off. If
     * all three values are empty (-1), it asks the player to confirm and reports failure, so the
     * step does not move on by itself.
     */
    private fun checkRequiredLimits(dailyValue: Long, weeklyValue: Long, monthlyValue: Long): Boolean {
        if (depositLimits?.requiredNoLimit == true && !isNoDepositLimit()) {
            if (dailyValue == -1L && weeklyValue == -1L && monthlyValue == -1L) {
                showNoLimitsConfirmation()
                return false
            }
        }
        return true
    }

    /**
     * "Yes" moves the form forward through moveForwardAction; "No" has no action and just closes
     * the dialog.
     */
    private fun showNoLimitsConfirmation() {
        val title = Translation.translate("TXTCLI_Deposit_Limits")
        val description = LobbyTranslations.translate("TXTMOB_You_havenXt_set_any_deposit_li_ELL")
        val buttons = mutableListOf<MessageBoxFragment.AlertScreenButton>()
        buttons.add(MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_Yes"), "yes") { moveForwardAction() })
        buttons.add(MessageBoxFragment.AlertScreenButton(LobbyTranslations.translate("TXTCLI_No"), "no", null))

        NavigatorFacade.presentTopDialog(
            MfMessageBoxFragment().init(
                title, description, true, buttons,
                false
            ), null, Navigator.AnimationType.FADE_IN_OUT, null
        )
    }

    private fun moveForwardAction() {
        // Nothing happens when there is no widget listener.
        getWidgetListener()?.moveForward()
    }

    override fun validate(): Boolean {
        // In no-limit mode the step is valid without checking any field.
        if (isNoDepositLimit()) return true

        // Because && short-circuits, the required-limit checks, and the confirmation dialog they
        // can open, run only after the range and ordering checks pass.
        val requirementsMet = validateLimits() && validateRequiredLimits()

        if (requirementsMet) {
            setValid(true)
        } else {
            reportInvalidLimit()
        }

        return requirementsMet
    }

    private fun reportInvalidLimit() {
        // Sends an event only when both the message and the key are non-blank and the message
        // differs from the one last sent, so the same failure is reported once.
        if (!lastError.isBlank() && !lastErrorKey.isBlank() &&
            lastReportedError != lastError
        ) {
            lastReportedError = lastError
            runTracking {
                AnalyticsTracker.trackEventDetails("INVALID_LIMIT", lastError,
                    "deposit", lastErrorKey)
            }
        }
    }

    /**
     * The list always has three entries, in daily, weekly, monthly order; a period that is hidden,
     * or all three when there is no limit info, appears as null.
     */
    override fun getFields(): List<FormTextField?> {
        return listOf(
            dailyLimitField.takeIf { depositLimits != null && depositLimits.dailyLimitInfo?.isVisible == true },
            weeklyLimitField.takeIf { depositLimits != null && depositLimits.weeklyLimitInfo?.isVisible == true },
            monthlyLimitField.takeIf { depositLimits != null && depositLimits.monthlyLimitInfo?.isVisible == true }
        )
    }

    /**
     * Resets all three hints to valid, then checks daily, weekly and monthly in that order. The
     * first period that fails sets the step invalid, shows its message, marks its hint, reports,
     * and returns false, so later periods are not checked on that pass.
     */
    private fun validateLimits(): Boolean {
        dailyLayout?.let { updateFieldHint(it, dailyLabel, true) }
        weeklyLayout?.let { updateFieldHint(it, weeklyLabel, true) }
        monthlyLayout?.let { updateFieldHint(it, monthlyLabel, true) }

        val dailyLimitInfo = depositLimits?.dailyLimitInfo
        if (dailyLimitInfo != null) {
            // A missing weekly or monthly value falls back to that period's maximum. A stored -1
            // is not null, though, so an empty field stays -1 and the ordering rules below skip
            // it.
            val valuesWeekly = getData()?.depositLimit7Value ?: depositLimits?.weeklyLimitInfo?.maxLimit ?: -1L
            val valuesDaily = getData()?.depositLimit24Value ?: -1L
            val valuesMonthly = getData()?.depositLimit30Value ?: depositLimits?.monthlyLimitInfo?.maxLimit ?: -1L
            val validNums: Boolean
            val textLabel: String?

            when {
                // Below the minimum counts only for a value that was entered; an empty value (-1)
                // is never "too small".
                valuesDaily < dailyLimitInfo.minLimit && valuesDaily != -1L -> {
                    validNums = false
                    textLabel = LobbyTranslations.translate(
                        "TXTMOB_Your_24_hours_limit_cannot_be__ELL",
                        formatAmount(dailyLimitInfo.minLimit, currencyForDisplay.code)
                    )
                    setLastFieldState(
                        englishErrorMessage("TXTMOB_Your_24_hours_limit_cannot_be__ELL", dailyLimitInfo.minLimit),
                        "24Hours"
                    )
                }
                // The daily limit must not exceed the weekly one, but only when the weekly value
                // is filled in and at least the daily minimum. For example, with a daily minimum
                // of 1000, daily 10000 and weekly 5000 fail with 5000 in the message; weekly 500
                // skips this rule and is left to the weekly check.
                valuesDaily > valuesWeekly && valuesWeekly != -1L && valuesWeekly >= dailyLimitInfo.minLimit -> {
                    validNums = false
                    textLabel = LobbyTranslations.translate(
                        "TXTMOB_Your_24_hours_limit_must_be_le_ELL",
                        formatAmount(valuesWeekly, currencyForDisplay.code)
                    )
                    setLastFieldState(
                        englishErrorMessage("TXTMOB_Your_24_hours_limit_must_be_le_ELL", valuesWeekly),
                        "24Hours"
                    )
                }
                // The same rule against the monthly value, using the same "must be less" message
                // key.
                valuesDaily > valuesMonthly && valuesMonthly != -1L && valuesMonthly >= dailyLimitInfo.minLimit -> {
                    validNums = false
                    textLabel = LobbyTranslations.translate(
                        "TXTMOB_Your_24_hours_limit_must_be_le_ELL",
                        formatAmount(valuesMonthly, currencyForDisplay.code)
                    )
                    setLastFieldState(
                        englishErrorMessage("TXTMOB_Your_24_hours_limit_must_be_le_ELL", valuesMonthly),
                        "24Hours"
                    )
                }
                // An empty daily value (-1) reaches this branch and passes whenever the maximum is
                // -1 or more.
                valuesDaily <= dailyLimitInfo.maxLimit -> {
                    validNums = true
                    textLabel = null
                }
                else -> {
                    validNums = false
                    textLabel = LobbyTranslations.translate(
                        "TXTMOB_Your_24_hours_limit_cannot_exc_ELL",
                        formatAmount(dailyLimitInfo.maxLimit, currencyForDisplay.code)
                    )
                    setLastFieldState(
                        englishErrorMessage("TXTMOB_Your_24_hours_limit_cannot_exc_ELL", dailyLimitInfo.maxLimit),
                        "24Hours"
                    )
                }
            }
            setValid(validNums)
            // Passes null as the message when the daily value is valid.
            errorView?.showError(textLabel)
            if (validNums.not()) {
                dailyLayout?.let {
                    updateFieldHint(it, dailyLabel, false)
                }
                reportInvalidLimit()
                return false
            }
        }

        val weeklyLimitInfo = depositLimits?.weeklyLimitInfo
        if (weeklyLimitInfo != null) {
            // Unlike the daily check, an empty weekly value stays -1 here and does not fall back
            // to the maximum; the monthly value still does.
            val valuesWeekly = getData()?.depositLimit7Value ?: -1L
            val valuesMonthly = getData()?.depositLimit30Value ?: depositLimits?.monthlyLimitInfo?.maxLimit ?: -1L
            val validNums: Boolean
            val textLabel: String?

            when {
                valuesWeekly < weeklyLimitInfo.minLimit && valuesWeekly != -1L -> {
                    validNums = false
                    textLabel = LobbyTranslations.translate(
                        "TXTMOB_Your_7_days_limit_cannot_be_le_ELL",
                        formatAmount(weeklyLimitInfo.minLimit, currencyForDisplay.code)
                    )
                    setLastFieldState(
                        englishErrorMessage("TXTMOB_Your_7_days_limit_cannot_be_le_ELL", weeklyLimitInfo.minLimit),
                        "7Day"
                    )
                }
                // The weekly limit must not exceed a filled-in monthly value that is at least the
                // weekly minimum.
                valuesWeekly > valuesMonthly && valuesMonthly != -1L && valuesMonthly >= weeklyLimitInfo.minLimit -> {
                    validNums = false
                    textLabel = LobbyTranslations.translate(
                        "TXTMOB_Your_7_days_limit_must_be_less_ELL",
                        formatAmount(valuesMonthly, currencyForDisplay.code)
                    )
                    setLastFieldState(
                        englishErrorMessage("TXTMOB_Your_7_days_limit_must_be_less_ELL", valuesMonthly),
                        "7Day"
                    )
                }
                valuesWeekly <= weeklyLimitInfo.maxLimit -> {
                    validNums = true
                    textLabel = null
                }
                else -> {
                    validNums = false
                    textLabel = LobbyTranslations.translate(
                        "TXTMOB_Your_7_days_limit_cannot_excee_ELL",
                        formatAmount(weeklyLimitInfo.maxLimit, currencyForDisplay.code)
                    )
                    setLastFieldState(
                        englishErrorMessage("TXTMOB_Your_7_days_limit_cannot_excee_ELL", weeklyLimitInfo.maxLimit),
                        "7Day"
                    )
                }
            }
            setValid(validNums)
            errorView?.showError(textLabel)
            if (validNums.not()) {
                weeklyLayout?.let {
                    updateFieldHint(it, weeklyLabel, false)
                }
                reportInvalidLimit()
                return false
            }
        }

        val monthlyLimitInfo = depositLimits?.monthlyLimitInfo
        if (monthlyLimitInfo != null) {
            // The monthly limit has no ordering rule, only its own minimum and maximum.
            val valuesMonthly = getData()?.depositLimit30Value ?: -1L
            val validNums: Boolean
            val textLabel: String?

            when {
                valuesMonthly < monthlyLimitInfo.minLimit && valuesMonthly != -1L -> {
                    validNums = false
                    textLabel = LobbyTranslations.translate(
                        "TXTMOB_Your_30_days_limit_cannot_be_l_ELL",
                        formatAmount(monthlyLimitInfo.minLimit, currencyForDisplay.code)
                    )
                    setLastFieldState(
                        englishErrorMessage("TXTMOB_Your_30_days_limit_cannot_be_l_ELL", monthlyLimitInfo.minLimit),
                        "30Day"
                    )
                }
                valuesMonthly <= monthlyLimitInfo.maxLimit -> {
                    validNums = true
                    textLabel = null
                }
                else -> {
                    validNums = false
                    textLabel = LobbyTranslations.translate(
                        "TXTMOB_Your_30_days_limit_cannot_exce_ELL",
                        formatAmount(monthlyLimitInfo.maxLimit, currencyForDisplay.code)
                    )
                    setLastFieldState(
                        englishErrorMessage("TXTMOB_Your_30_days_limit_cannot_exce_ELL", monthlyLimitInfo.maxLimit),
                        "30Day"
                    )
                }
            }
            setValid(validNums)
            errorView?.showError(textLabel)
            if (validNums.not()) {
                monthlyLayout?.let {
                    updateFieldHint(it, monthlyLabel, false)
                }
                reportInvalidLimit()
                return false
            }
        }

        return true
    }

    private fun validateRequiredLimits(): Boolean {
        // Unlike validateLimits, missing values count as -1 here and never fall back to the
        // maximum.
        val valuesDaily = getData()?.depositLimit24Value ?: -1L
        val valuesWeekly = getData()?.depositLimit7Value ?: -1L
        val valuesMonthly = getData()?.depositLimit30Value ?: -1L

        if (!checkRequiredLimits(valuesDaily, valuesWeekly, valuesMonthly)) return false

        val dailyLimitInfo = depositLimits?.dailyLimitInfo
        // A period passes only when it is visible and its value lies within min and max inclusive;
        // an empty value (-1) fails whenever the minimum is above -1.
        val passedDailyRequired = isLimitValid(valuesDaily, dailyLimitInfo)
        dailyLayout?.let {
            showLimitErrors(
                "daily", valuesDaily, it, dailyLabel,
                LobbyTranslations.translate("TXTMOB_Daily_limit_is_requiredX"), passedDailyRequired
            )
        }
        // Records the English "required" message so a failed validate reports it.
        if (isLimitRequired("daily") && valuesDaily == -1L) setLastFieldState("Daily limit is required.", "24Hours")

        val weeklyLimitInfo = depositLimits?.weeklyLimitInfo
        // The weekly limit must also be at least the daily limit, but only when the daily one
        // passed.
        val passedWeeklyRequired = isLimitValid(valuesWeekly, weeklyLimitInfo).and(
            !passedDailyRequired || valuesWeekly >= valuesDaily
        )
        weeklyLayout?.let {
            showLimitErrors(
                "weekly", valuesWeekly, it, weeklyLabel,
                LobbyTranslations.translate("TXTMOB_Weekly_limit_is_requiredX"), passedWeeklyRequired
            )
        }
        if (isLimitRequired("weekly") && valuesWeekly == -1L) setLastFieldState("Weekly limit is required.", "7Day")

        val monthlyLimitInfo = depositLimits?.monthlyLimitInfo
        // The monthly limit is compared against whichever of the daily and weekly limits passed.
        // For example, daily 1000 passes, weekly 500 fails and monthly 800 is checked only against
        // 1000, so it passes.
        val passedMonthlyRequired = isLimitValid(valuesMonthly, monthlyLimitInfo).and(
            if (passedDailyRequired && passedWeeklyRequired) {
                valuesMonthly >= valuesDaily && valuesMonthly >= valuesWeekly
            } else if (passedDailyRequired && !passedWeeklyRequired) {
                valuesMonthly >= valuesDaily
            } else if (!passedDailyRequired && passedWeeklyRequired) {
                valuesMonthly >= valuesWeekly
            } else {
                true
            }
        )
        monthlyLayout?.let {
            showLimitErrors(
                "monthly", valuesMonthly, it, monthlyLabel,
                LobbyTranslations.translate("TXTMOB_Monthly_limit_is_requiredX"), passedMonthlyRequired
            )
        }
        if (isLimitRequired("monthly") && valuesMonthly == -1L) setLastFieldState("Monthly limit is required.", "30Day")

        depositLimits?.let {
            // requiredWhat is split on "|" and each token turns into a pass/fail result.
            // isLimitRequired uses substring matching, but here tokens must match exactly. Unknown
            // tokens count as passing.
            val validReq = it.requiredWhat?.split("|")?.map { type ->
                when (type) {
                    "none" -> {
                        // For "none", every limit that was entered must still pass. The return
                        // inside the inline map leaves validateRequiredLimits itself with false.
                        if (valuesDaily != -1L && !passedDailyRequired) return false
                        if (valuesWeekly != -1L && !passedWeeklyRequired) return false
                        if (valuesMonthly != -1L && !passedMonthlyRequired) return false
                        true
                    }
                    "all" -> {
                        passedDailyRequired.and(passedWeeklyRequired).and(passedMonthlyRequired)
                    }
                    "daily" -> passedDailyRequired
                    "weekly" -> passedWeeklyRequired
                    "monthly" -> passedMonthlyRequired
                    else -> true
                }
            }

            // A null or empty token list means nothing more to check; otherwise every token must
            // pass. For example, "daily|monthly" needs both the daily and the monthly checks to
            // pass.
            if (!validReq.isNullOrEmpty()) {
                return validReq.all { valid -> valid }
            }
        }
        return true
    }

    private fun isNoDepositLimit(): Boolean {
        // Missing step data counts as "limits wanted".
        return getData()?.noDepositLimit ?: false
    }

    private fun showFixedLimitsInfo() {
        // Opens only when the config flag is set. The text is made of two translated paragraphs
        // with a blank line between them.
        if (R2dConfig.INSTANCE.isFixedLimitsDialogEnabled) {
            InfoDialogs.showInfo(
                LobbyTranslations.translate("TXTWCL_Responsible_Gaming_Limits"),
                LobbyTranslations.translate("TXTMOB_Per_Spanish_License_requiremen_ELL") + "\n\n" +
                        LobbyTranslations.translate("TXTMOB_You_can_adjust_the_limits_via__ELL"),
                fragmentManager = getFragmentManager()
            )
        }
    }

    private fun isLimitValid(value: Long, limitInfo: DepositLimitInfo?): Boolean {
        // Fails when there is no limit info or the period is hidden, so a hidden period never
        // passes a required check.
        val isVisible = limitInfo != null && limitInfo.isVisible
        val minLimit = limitInfo?.minLimit
        val maxLimit = limitInfo?.maxLimit
        if (!isVisible || minLimit == null || maxLimit == null) {
            return false
        }
        // Both bounds are inclusive: a value equal to minLimit or maxLimit passes.
        if (value < minLimit) {
           return false
        }
        if (value > maxLimit) {
           return false
        }
        return true
    }

}
