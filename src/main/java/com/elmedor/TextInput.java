package com.elmedor;

public interface TextInput {

    /**
     * Sets the text input value.
     */
    void setText(AnnotatedText text);

    /**
     * Returns the entered text.
     */
    AnnotatedText getText();

    /**
     * No validity rule is fixed here. Each implementation decides its own.
     */
    boolean isValid();

}
