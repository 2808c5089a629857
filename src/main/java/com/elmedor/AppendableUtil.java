/*
 * Wraps single-character and char-sequence appends to any Appendable so callers need not catch the
 * checked IOException, which is rethrown unchecked.
 */
package com.elmedor;

import java.io.IOException;

abstract class AppendableUtil {
    static void appendChar(Appendable appendable, char c) {
        try {
            appendable.append(c);
        } catch (IOException e) {
            // The RuntimeException keeps the IOException as its cause.
            throw new RuntimeException(e);
        }
    }

    static void appendSequence(Appendable appendable, CharSequence charSequence) {
        try {
            appendable.append(charSequence);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
