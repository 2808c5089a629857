/*
 * Wraps an EditText owned by a FieldType and judges its trimmed text with a TextValidator. The
 * three constructors chain downward: a bare predicate becomes a validator that ignores the text,
 * and with no predicate AlwaysValidPredicate is used, so validate always yields Valid. Focus and
 * emptiness are read from the field itself, which may be null.
 */
package com.elmedor;

import android.view.View;
import android.widget.EditText;

import kotlin.jvm.functions.Function0;

public class EditTextValidator {
    private final FieldType host;
    private final EditText textField;
    private boolean enabled;
    private final TextValidator validator;

    public EditTextValidator(FieldType fragment, EditText editText, TextValidator validator) {
        this.host = fragment;
        this.textField = editText;
        this.validator = validator;
        // enabled starts true, and only setEnabled changes it afterward.
        this.enabled = true;
    }

    public EditTextValidator(FieldType fragment, EditText editText, Function0 predicate) {
        this(fragment, editText, new TextValidator() {
            @Override
            public ValidationResult validate(String text) {
                // The text is ignored; the predicate runs on every validation, TRUE maps to Valid
                // and FALSE to Empty, and a null result throws NullPointerException when unboxed.
                return (Boolean) predicate.invoke() ? ValidationResult.Valid : ValidationResult.Empty;
            }
        });
    }

    public EditTextValidator(FieldType fragment, EditText editText) {
        this(fragment, editText, AlwaysValidPredicate.INSTANCE);
    }

    public EditText getEditText() {
        return textField;
    }

    public FieldType getOwner() {
        return host;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean hasFocus() {
        View view = getEditText();
        // A missing field counts as unfocused.
        return view != null ? view.hasFocus() : false;
    }

    public boolean isEmpty() {
        EditText editText = getEditText();
        boolean empty = true;
        // No trimming happens here, so a field holding two spaces is not empty, although validate
        // would pass an empty string to the validator.
        if (editText != null) {
            CharSequence text = editText.getText();
            if (text != null && text.length() != 0) {
                empty = false;
            }
        }
        return empty;
    }

    public final boolean focusAndShowKeyboard() {
        View view = getEditText();
        // A field that cannot take focus returns false before any focus or keyboard call.
        if (view != null && !view.isFocusable()) {
            return false;
        }
        EditText editText = getEditText();
        if (editText != null) {
            // The field goes to UiUtils and then to TextInputHelper.focus, and the method reports
            // true whenever the field exists.
            UiUtils.focusAndShowKeyboard$default(UiUtils.INSTANCE, editText, null, 0L, 6, null);
            TextInputHelper.focus(editText);
            return true;
        }
        return false;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public ValidationResult validate() {
        EditText editText = getEditText();
        String obj = kotlin.text.StringsKt.trim(String.valueOf(editText != null ? editText.getText() : null)).toString();
        return validator.validate(obj);
    }
}
