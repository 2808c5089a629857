/*
 * Callback for a changed ValueType2 value, flagged as user-initiated or not.
 */
package com.elmedor;

public interface ValueChangeListener {
    void onValueChanged(ValueType2 type, boolean userInitiated);
}
