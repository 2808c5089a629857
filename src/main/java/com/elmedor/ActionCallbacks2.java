package com.elmedor;

import kotlin.jvm.functions.Function0;

/**
 * Registration contract; listeners and observers are removed through separate methods.
 */
public interface ActionCallbacks2 {
    void addListener(lc1 listener);

    void onAction(Function0 action);

    void removeAdapter(og8 observer);

    void removeListener(og8 observer);

    void removeTarget(lc1 target);
}
