/*
 * A clickable text span that turns a tap into an accessibility action on a stored node, passing
 * its own span id in the action arguments.
 */
package com.elmedor;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {

    private final int actionId;
    private final AccessibilityNodeInfoCompat clickHandler;
    private final int spanId;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat clickHandler, int actionId) {
        this.spanId = spanId;
        this.clickHandler = clickHandler;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View v) {
        Bundle extras = new Bundle();
        // Each click builds a fresh Bundle holding only this span's id, then runs the stored
        // action id on the stored node with it.
        extras.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        clickHandler.performAction(actionId, extras);
    }
}
