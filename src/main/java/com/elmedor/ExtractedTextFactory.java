/*
 * Builds an input-method ExtractedText snapshot from a Compose TextFieldValue. The snapshot holds
 * the full text, a normalized selection, and a single-line flag when the text contains no newline.
 */
package com.elmedor;

import android.view.inputmethod.ExtractedText;
import androidx.compose.ui.text.input.TextFieldValue;

public abstract class ExtractedTextFactory {
    public static final ExtractedText create(TextFieldValue state) {
        CharSequence textToBeCommited = state.getText();
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = textToBeCommited;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = state.getText().length();
        // A partialStartOffset of -1 reports the content as the whole text rather than a changed
        // sub-range.
        extractedText.partialStartOffset = -1;
        // Min and max normalize a reversed selection, so a selection running from 5 back to 2 is
        // reported as start 2, end 5.
        extractedText.selectionStart = TextRange2.getMin(state.getSelection());
        extractedText.selectionEnd = TextRange2.getMax(state.getSelection());

        boolean singleLine = !(kotlin.text.StringsKt.contains(state.getText(), '\n', false));
        extractedText.flags = !singleLine ? 0 : ExtractedText.FLAG_SINGLE_LINE;
        return extractedText;
    }
}
