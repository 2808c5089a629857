package com.elmedor

import android.text.InputFilter

/**
 * The rules of one form field: its config, the filters put on its EditText and the check of its
 * text.
 */
interface PostcodeInput : TextValidator {
    val config: FieldValidationConfig
    val inputFilters: Array<InputFilter>
}
