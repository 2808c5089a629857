/*
 * Two integer icon identifier constants with consecutive values.
 */
package com.elmedor;

public abstract class IconIds {
    public static final int ICON_FIRST = 2131231155;
    public static final int ICON_SECOND = 2131231156;
}
