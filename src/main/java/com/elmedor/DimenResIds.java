/*
 * Holds one integer resource id constant, assigned in a static initializer.
 */
package com.elmedor;

public abstract class DimenResIds {
    public static final int dimenId;

    static {
        dimenId = 2131165320;
    }
}
