/*
 * Callback interface with three notifications: remembered, forgotten and abandoned.
 */
package com.elmedor;

public interface RememberObserver {
    void onAbandoned();

    void onForgotten();

    void onRemembered();
}
