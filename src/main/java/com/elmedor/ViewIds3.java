/*
 * Holds two button view ids from the generated R class as constants.
 */
package com.elmedor;

public abstract class ViewIds3 {
    public static final int primaryButtonId = R.id.primaryButton;
    public static final int secondaryButtonId = R.id.secondaryButton;
}
