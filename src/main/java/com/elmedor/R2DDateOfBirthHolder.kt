/*
 * A form widget for one date-of-birth text field that keeps data.dateOfBirth as the parsed Date,
 * or null. bindData wires a FormTextField for events and a DateTextWatcher that parses every
 * change with the configured format. onVisibilityChanged prefills the date from the user info in
 * MfRAMService and may lock the field. isValid depends on that parsed value: with no date it
 * refocuses the field and fails before the base check. hasContent runs validate and then restores
 * the configured hint.
 */
package com.elmedor

import android.graphics.Typeface
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.elmedor.FormTextField.ProofFieldEvents.ProofFieldEventType
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.appupdate.MfRAMService
import com.elmedor.mpsrv.PYRUserDataUpdateType
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class R2DDateOfBirthHolder(itemView: View, widgetId: String, fragment: Fragment?) :
    BaseWidget(itemView, widgetId, fragment) {

    private val textLayout: TextInputLayout? = itemView.findViewById(R.id.dateOfBirthLayout)
    private val editText: TextInputEditText? = itemView.findViewById(R.id.dateOfBirthInput)
    private val dateConfig = R2dConfig.INSTANCE.dateConfig
    /**
     * The DateFormatter serves both as the field validator and as the formatter used while typing.
     */
    private val validator = DateFormatter(dateConfig)
    private val changeObserver = DateFormatValidator()
    private val hint = LobbyTranslations.translate("TXTCLI_Date_of_Birth")

    private val field = FormTextField(FieldType.DATE_OF_BIRTH, editText, textLayout, hint, validator, changeObserver)

    /**
     * Always returns true, so every editor action is consumed; only NEXT moves focus to the next
     * widget. It is registered only on tablets.
     */
    private fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_NEXT) {
            widgetListener?.nextWidgetFocus()
        }
        return true
    }

    /**
     * Only while the field has focus, the trimmed text and cursor end go to validator.format and
     * the result is stored as formattedValue; the cursor is null only when editText is null.
     */
    private fun formatEditedText(formField: FormTextField) = when {
        formField.hasFocus() -> (formField.editText?.text.toString().trim() to formField.editText?.selectionEnd).let {
            if (it.second != null) {
                formField.formattedValue = validator.format(it.first, it.second!!) // write back the formatted value
            }
        }
        else -> {}
    }

    override fun isValid(): Boolean {
        // Blank text is reset to an empty string, and the layout hint is updated with the flag
        // false.
        if (!StringUtils.isNonEmptyString(editText?.text?.toString())) {
            editText?.setText("")
            textLayout?.let {
                updateFieldHint(it, hint, false)
            }
        }
        // With no parsed date, focus and the keyboard go to the field, and false is returned
        // without running the base validation.
        if (data?.dateOfBirth == null) {
            textLayout?.requestFocus()
            UiUtils.showSoftInput2(editText)
            return false
        }
        return super.isValid()
    }

    override fun getFields(): List<FormTextField> {
        return listOf(field)
    }

    /**
     * One date field maps to three separate update types: day, month and year.
     */
    override fun getUpdateTypes(): List<PYRUserDataUpdateType> =
        listOf(
            PYRUserDataUpdateType.PYRUPD_DateOfBirthDay,
            PYRUserDataUpdateType.PYRUPD_DateOfBirthMonth,
            PYRUserDataUpdateType.PYRUPD_DateOfBirthYear
        )

    override fun hasContent(): Boolean {
        editText?.let {
            // The accessibility label is refreshed only when the text is non-blank and differs
            // from the configured hint.
            if (!it.text.isNullOrBlank() && it.text?.toString() != dateConfig.hint) {
                AccessibilityHelper.updateAccessibilityLabel(it)
            }
        }
        val result = validate()
        // The hint is set after validate, so it is shown again whatever validation changed.
        editText?.setHint(dateConfig.hint)
        return result
    }

    override fun bindData(obj: JsonObject, state: Int) {
        super.bindData(obj, state)

        textLayout?.isEndIconVisible = false

        // On focus change the configured hint is shown or cleared, as the callback's flag directs.
        field.bindEvents(
            ProofFieldEventType.NumberSigned, "dateOfBirth",
            onTextChanged = {
                formatEditedText(field)
            },
            onFocusChanged = { showHint ->
                editText?.setHint(if (showHint) dateConfig.hint else "")
            }
        )

        editText?.apply {
            // Monospace gives every digit and separator the same width.
            typeface = Typeface.MONOSPACE

            addTextChangedListener(object : DateTextWatcher(editText, dateConfig.pattern, dateConfig.hint) {
                override fun onTextChange(date: String, validationCount: Int) {
                    try {
                        // A failed parse sets null, so a partly typed date never leaves an earlier
                        // value in data.
                        data?.dateOfBirth = dateConfig.format.parse(date)
                    } catch (ex: ParseException) {
                        data?.dateOfBirth = null
                    }
                }
            })
        }

        if (DisplayUtils.isTablet) {
            editText?.setOnEditorActionListener(::onEditorAction)
        }
    }

    fun getWidgetId(): String = "sn.r2d.dateofbirth"

    override fun onVisibilityChanged(active: Boolean) {
        super.onVisibilityChanged(active)
        if (active) {
            AnalyticsTracker.trackScreen(getWidgetId())
            SessionTracker.trackScreen(getWidgetId())
            editText?.let { AccessibilityHelper.requestAccessibilityFocus(it) }

            // -1 marks a missing date in the user info.
            val dateOfBirth = MfRAMService.getInstance().userInfo?.dateOfBirth ?: -1L
            if (dateOfBirth != -1L) {
                // The stored value is in seconds and Date takes milliseconds, so 1000 seconds
                // becomes 1,000,000 ms.
                data?.dateOfBirth = Date(dateOfBirth * 1000)

                // The field is locked only when both views exist and resubmission is disabled;
                // touching it then shows a translated message.
                if (editText != null && textLayout != null && !R2dConfig.INSTANCE.isRmfResubmissionEnabled()) {
                    TextInputHelper.lockInput(
                        null, textLayout, editText,
                        onLockedInput = {
                            val message = LobbyTranslations.translate("TXTMOB_Date_of_Birth_is_locked")
                            InfoDialogs.showMessage(message)
                        }
                    )
                }
            }

            // setText runs the watcher added in bindData, which parses the text back into
            // data.dateOfBirth.
            data?.dateOfBirth?.let { dob ->
                editText?.setText(SimpleDateFormat(dateConfig.pattern, Locale.getDefault()).format(dob))
            }
        }
    }
}
