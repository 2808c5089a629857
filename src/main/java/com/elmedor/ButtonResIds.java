/*
 * Exposes the primary and secondary button view ids from R.
 */
package com.elmedor;

public abstract class ButtonResIds {
    public static final int PRIMARY_BUTTON_ID = R.id.primary_button;
    public static final int SECONDARY_BUTTON_ID = R.id.secondary_button;
}
