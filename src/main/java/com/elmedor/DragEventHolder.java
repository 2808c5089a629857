/*
 * Immutable wrapper holding one Android DragEvent, exposed through a getter.
 */
package com.elmedor;

import android.view.DragEvent;

public final class DragEventHolder {
    private final DragEvent event;

    public DragEventHolder(DragEvent e) {
        this.event = e;
    }

    public final DragEvent getEvent() {
        return event;
    }
}
