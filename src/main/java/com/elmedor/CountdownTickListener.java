/*
 * A single-method callback whose onTick takes no arguments and returns nothing.
 */
package com.elmedor;

public interface CountdownTickListener {
    void onTick();
}
