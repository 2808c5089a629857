/*
 * Contract for adding and removing Compose remember observers and node lifecycle callbacks, and
 * for accepting a no-argument Kotlin function as an action.
 */
package com.elmedor;

import kotlin.jvm.functions.Function0;

public interface ActionCallbacks2 {
    void addListener(androidx.compose.runtime.RememberObserver listener);

    void onAction(Function0 action);

    void removeAdapter(androidx.compose.runtime.ComposeNodeLifecycleCallback observer);

    void removeListener(androidx.compose.runtime.ComposeNodeLifecycleCallback observer);

    void removeTarget(androidx.compose.runtime.RememberObserver target);
}
