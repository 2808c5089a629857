/*
 * Callback interface with a single method that takes no arguments and returns nothing.
 */
package com.elmedor;

public interface Runnable2 {
    public void run();
}
