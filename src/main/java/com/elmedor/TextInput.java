package com.elmedor;

import androidx.compose.ui.text.AnnotatedString;

public interface TextInput {

    /**
     * Sets the text input value.
     */
    void setText(AnnotatedString text);

    /**
     * Returns the entered text.
     */
    AnnotatedString getText();

    /**
     * No validity rule is fixed here. Each implementation decides its own.
     */
    boolean isValid();

}
