package com.elmedor

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * Shared handling of the form's text inputs: fields filled by a picker, fields locked to a value
 * and moving the focus into a field.
 */
object TextInputHelper {

    /**
     * The field takes no typing and no focus; a click on it goes to the caller's click listener.
     */
    @JvmStatic
    fun makeReadOnly(input: EditText) {
        input.keyListener = null
        input.isFocusable = false
        input.isCursorVisible = false
        input.isLongClickable = false
    }

    /**
     * Shows text (when given) in a field that can no longer be changed. A touch on the field, its
     * end icon or the info icon calls onLockedInput, which explains why it is locked.
     */
    @JvmStatic
    @JvmOverloads
    fun lockInput(
        text: String?,
        layout: TextInputLayout,
        input: TextInputEditText,
        infoIcon: ImageView? = null,
        onLockedInput: () -> Unit
    ) {
        if (text != null) {
            input.setText(text)
        }
        makeReadOnly(input)
        val listener = View.OnClickListener { onLockedInput() }
        input.setOnClickListener(listener)
        layout.setOnClickListener(listener)
        layout.setEndIconOnClickListener(listener)
        if (infoIcon != null) {
            infoIcon.visibility = View.VISIBLE
            infoIcon.setOnClickListener(listener)
        }
    }

    /**
     * Moves the focus into the field with the cursor after its text.
     */
    @JvmStatic
    fun focus(input: EditText) {
        input.requestFocus()
        input.setSelection(input.text?.length ?: 0)
    }
}
