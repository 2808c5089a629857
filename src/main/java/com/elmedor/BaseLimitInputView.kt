/*
 * Builds a form widget around one numeric limit field: subclasses supply the currency, the
 * number-field config and optional limit info, and the base wires them into a validator, a
 * FormTextField and optional info-label and quick-amount views. After bind, every edit is parsed
 * and pushed both to onValueChanged and to the quick-amount selector. Min and max errors show the
 * bound formatted in the limit's currency, and showInputMessage can lock the field so that a tap
 * explains why.
 */
package com.elmedor

import android.view.View
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.casinog.views.MfInfoLabelView
import com.elmedor.casinog.views.MfQuickLimitAmountsView
import com.elmedor.appupdate.Currency
import com.elmedor.appupdate.MoneyFormatter
import com.elmedor.mpsrv.LimitInfo
import java.math.BigDecimal
import java.text.DecimalFormat

abstract class BaseLimitInputView(view: View, title: String, fragment: Fragment) : BaseWidget(view, title, fragment) {
    companion object {
        /**
         * Pattern with no grouping and at most two fraction digits, using the default locale's
         * separator: 10.00 becomes "10", 12.5 stays "12.5" and 12.347 becomes "12.35".
         */
        private val decimalFormat = DecimalFormat("0.##")

        /**
         * An input type of 0 means the field accepts no typed input, so onVisibilityChanged hides the
         * keyboard for it.
         */
        private fun hasNoInputType(text: EditText) = text.inputType == 0
    }

    abstract val currency: String
    abstract val limitConfig: MfNumberField
    abstract val limitInfo: LimitInfo?

    protected val infoLabel = view.findViewById<MfInfoLabelView>(R.id.infoLabel)
    private val inputLayout = view.findViewById<TextInputLayout>(R.id.limitInputLayout)
    protected val inputField = view.findViewById<TextInputEditText>(R.id.limitInput)
    /**
     * The validator reads min, max and prefix from limitConfig, and the error provider below reads
     * those same bounds when it builds messages.
     */
    protected val limitModel = MfNumberValidator(limitConfig)
    protected val limitField = FormTextField(FieldType.LIMIT, inputField, inputLayout, currency, limitModel, LimitErrorProvider())
    protected val quickAmounts = view.findViewById<MfQuickLimitAmountsView>(R.id.quickLimitAmounts)

    override fun getFields(): List<FormTextField> = listOf(limitField)

    override fun validate(): Boolean = validateFields()

    /**
     * When the value is invalid, the widget takes focus itself, opens the keyboard so the user can
     * correct it and returns true; otherwise the base class decides.
     */
    override fun requestFocus(): Boolean {
        return if (!limitField.isValid()) {
            inputLayout?.requestFocus()
            UiUtils.showSoftInput2(inputField)
            true
        } else {
            super.requestFocus()
        }
    }

    override fun bind(json: JsonObject, position: Int) {
        super.bind(json, position)
        infoLabel?.visibility = View.GONE
        quickAmounts?.visibility = View.GONE
        limitField.bindEvents(FormTextField.ProofFieldEvents.ProofFieldEventType.NumberSigned, onFocusChanged = { hasFocus ->
            if (hasFocus) inputField?.let { UiUtils.showSoftInput2(it) }
        })
        // The watcher gets the config prefix through a lambda, so it reads the current prefix on
        // each edit; text that doesn't parse as a number reaches onValueChanged as null.
        inputField?.addTextChangedListener(object : PrefixTextWatcher(inputField, { limitModel.config.prefix }) {
            override fun onTextChanged(s: String) {
                val text = limitField.getText()
                onValueChanged(text.toBigDecimalOrNull())
                quickAmounts?.selectLimit(text)
            }
        })
    }

    abstract fun onValueChanged(amount: BigDecimal?)

    protected fun setInputText(text: String) {
        inputField?.let {
            it.setText(text)
            // Moves the caret to the end so that further typing appends to the value set in code.
            it.setSelection(it.length())
        }
    }

    protected fun setAmountText(amount: BigDecimal) {
        val number = decimalFormat.format(amount)
        setInputText(number)
    }

    override fun onVisibilityChanged(hasFocus: Boolean) {
        super.onVisibilityChanged(hasFocus)
        if (hasFocus) {
            if (inputField != null && hasNoInputType(inputField)) {
                UiUtils.hideKeyboard(inputField)
            }
        }
    }

    /**
     * A null limit is formatted as zero; with null info, the currency code passed on is null too.
     */
    protected open fun formatLimit(info: LimitInfo?, limit: BigDecimal?): String {
        val amount = limit?.let { AmountConverter.toLongAmount(it) } ?: 0L
        return MoneyFormatter.formatAmount(amount, Currency.fromCode(info?.currency), 2, 0)
    }

    private inner class LimitErrorProvider : FieldValidator() {
        override fun create(field: FormTextField, result: ValidationResult): FieldValidationResult = when (result) {
            // Min and Max failures get a translated message carrying the formatted bound; any
            // other result uses the default handling.
            ValidationResult.Min -> FieldValidationResult(false, LobbyTranslations.translate("TXTMOB_Min_limitX_N0", formatLimit(limitInfo, limitModel.config.minValue)))
            ValidationResult.Max -> FieldValidationResult(false, LobbyTranslations.translate("TXTMOB_Max_limitX_N0", formatLimit(limitInfo, limitModel.config.maxValue)))
            else -> super.create(field, result)
        }
    }

    private fun showLockedDialog(time: String?) {
        InfoDialogs.show(LobbyTranslations.translate("TXTMOB_Limit_is_locked"), time, fragment = fragment)
    }

    protected fun showInputMessage(time: String?) {
        // Locks only when both the layout and the field exist; tapping the locked field shows the
        // locked dialog with the given time, which may be null.
        inputLayout?.let { layout ->
            inputField?.let { field ->
                TextInputHelper.lockInput(null, layout, field) {
                    showLockedDialog(time)
                }
            }
        }
    }
}
