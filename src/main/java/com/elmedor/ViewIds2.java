/*
 * Holds the dialog_text view id as a static constant.
 */
package com.elmedor;

public abstract class ViewIds2 {
    public static final int viewId = R.id.dialog_text;
}
