package com.elmedor;

import android.text.TextUtils;

/**
 * Who closed a conversation, as sent in a dialog's "closedBy" field. Stored by ordinal, so the order
 * of the constants must stay.
 */
public enum CloseReason {
    AGENT,
    CONSUMER,
    SYSTEM;

    /**
     * Returns the reason named by the server, or null when the field is empty or unknown.
     */
    public static CloseReason parse(String closedBy) {
        if (TextUtils.isEmpty(closedBy)) {
            return null;
        }
        for (CloseReason reason : values()) {
            if (reason.name().equalsIgnoreCase(closedBy)) {
                return reason;
            }
        }
        return null;
    }
}
