package com.elmedor.mpbba.api;

import com.elmedor.mpbba.api.utils.Finishable;

public interface StateFinishOnDismiss {
    /**
     * This will return the state class to finish on dismiss if there is one.
     * If not just return null.
     */
    default Class<? extends Finishable> getStateToFinishOnDismiss() {
        // Null means nothing is finished when the screen is dismissed.
        return null;
    }
}
