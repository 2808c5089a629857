/*
 * Holds an array of four ThreadLocal slots created at class load, and a constant flag that
 * isEnabled reports as false.
 */
package com.elmedor;

public abstract class ThreadLocalHolder {
    private static final boolean enabled = false;
    private static final ThreadLocal[] threadLocals;

    static {
        ThreadLocal[] threadLocalArr = new ThreadLocal[4];
        for (int i = 0; i < 4; i++) {
            threadLocalArr[i] = new ThreadLocal();
        }
        threadLocals = threadLocalArr;
    }

    public static final boolean isEnabled() {
        return enabled;
    }
}
