package com.elmedor;

import android.view.View;

public interface WindowInsetsHandler {
    /**
     * Returns the insets to use after handling those given for view.
     */
    InsetsCompat onApplyWindowInsets(View view, InsetsCompat windowInsets);
}
