/*
 * Callback contract for start, stop and destroy lifecycle events.
 */
package com.elmedor;

public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
