package com.elmedor

import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * One text field of a form: its EditText and layout, its label, the rules its text follows and the
 * messages its results give (FieldValidator's unless a factory is passed). The layout's hint shows the label, or the message of a failed check.
 */
class FormTextField @JvmOverloads constructor(
    type: FieldType,
    editText: EditText?,
    val layout: TextInputLayout?,
    val label: String,
    val rules: PostcodeInput,
    private val resultFactory: ProducerFactory? = null,
    private val checkHintTruncation: Boolean = false
) : EditTextValidator(type, editText, rules) {

    companion object {
        /**
         * Messages of a field built without its own result factory.
         */
        private val defaultResults = FieldValidator()
    }

    object ProofFieldEvents {
        /**
         * What a field takes: it sets the keyboard of the field's EditText.
         */
        enum class ProofFieldEventType(val inputType: Int) {
            Text(InputType.TYPE_CLASS_TEXT),
            Name(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME or InputType.TYPE_TEXT_FLAG_CAP_WORDS),
            Address(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS or InputType.TYPE_TEXT_FLAG_CAP_WORDS),
            Email(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            Password(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD),
            Number(InputType.TYPE_CLASS_NUMBER),
            NumberSigned(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED),
            DocumentNumber(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
            FiscalCode(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS),
            Postcode(InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS),
            PostcodeNumeric(InputType.TYPE_CLASS_NUMBER)
        }
    }

    /**
     * The name the field was bound under (e.g. "email").
     */
    var eventName: String? = null
        private set

    /**
     * False while formattedValue writes the text, so text watchers can skip their own writes.
     */
    var isFormatEnabled = true
        private set

    private var edited = false
    private var textWatcher: TextWatcher? = null

    /**
     * Sets the keyboard and filters of the field, shows the label and reports text and focus
     * changes. On leaving an edited field its result is shown.
     */
    @JvmOverloads
    fun bindEvents(
        type: ProofFieldEvents.ProofFieldEventType,
        name: String? = null,
        onTextChanged: ((String) -> Unit)? = null,
        onFocusChanged: ((Boolean) -> Unit)? = null
    ) {
        eventName = name
        layout?.hint = label
        val input = editText ?: return
        release()
        input.inputType = type.inputType
        input.filters = rules.inputFilters
        textWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                edited = true
                // A shown error goes as soon as the text is valid.
                if (layout?.error != null && currentValidation().isValid) {
                    updateValue(label, true)
                }
                onTextChanged?.invoke(s?.toString().orEmpty())
            }
        }.also { input.addTextChangedListener(it) }
        input.setOnFocusChangeListener { _, hasFocus ->
            onFocusChanged?.invoke(hasFocus)
            if (!hasFocus && edited) {
                isValid()
            }
        }
    }

    /**
     * Removes the listeners bindEvents set.
     */
    fun release() {
        editText?.let { input ->
            textWatcher?.let { input.removeTextChangedListener(it) }
            input.onFocusChangeListener = null
        }
        textWatcher = null
    }

    fun wasEdited(): Boolean = edited

    /**
     * The trimmed text, empty without an EditText.
     */
    fun getText(): String = editText?.text?.toString()?.trim().orEmpty()

    /**
     * Writes a formatted text, with the cursor at its end.
     */
    var formattedValue: String?
        get() = editText?.text?.toString()
        set(value) {
            val input = editText ?: return
            if (value == null || value == input.text?.toString()) return
            isFormatEnabled = false
            input.setText(value)
            input.setSelection(value.length.coerceAtMost(input.length()))
            isFormatEnabled = true
        }

    /**
     * The result of the current text with its message, without showing it.
     */
    fun currentValidation(): FieldValidationResult = (resultFactory ?: defaultResults).create(this, validate())

    /**
     * Checks the text and shows the result on the layout.
     */
    fun isValid(): Boolean {
        val result = currentValidation()
        updateValue(if (result.isValid) label else result.label, result.isValid)
        return result.isValid
    }

    /**
     * Shows text as the layout's hint; an invalid field puts the layout in its error state. With
     * the truncation check on, a text too long for one line is shown as the error text instead.
     */
    fun updateValue(text: String, isValid: Boolean) {
        val til = layout ?: return
        til.hint = text
        til.error = if (isValid) null else " "
        if (!isValid && checkHintTruncation && ViewUtils2.hasMultipleErrorLines(til)) {
            til.hint = label
            til.error = text
        }
    }
}
