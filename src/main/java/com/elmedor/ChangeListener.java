/*
 * Callback notified of a change, receiving a ChangeListener as argument.
 */
package com.elmedor;

public interface ChangeListener {
    void onChanged(ChangeListener changeListener);
}
