package com.elmedor.mpbba.api.components;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/**
 * A listener interface that can be implemented by screen components to receive focus change events.
 */
public interface ScreenReporter {

    /**
     * Empty by default, so implementers override it only when they need focus events.
     */
    default void onFocusChanged(@NonNull Fragment fragment, boolean isInFocus) {
        //intentional empty implementation
    }

}
