/*
 * Dims the window behind a view hosted in a dialog and hides both system bars. dimBehindWindow
 * calls applyDim with showBars false, and dimBehindWindowDefault replaces dimAmount with 1.0f, the
 * fully dark dim, when mask bit 1 is set. Views whose parent is not a dialog window provider get
 * null and are left unchanged.
 */
package com.elmedor;

import android.view.View;
import android.view.ViewParent;
import android.view.Window;
import androidx.compose.ui.window.DialogWindowProvider;
import androidx.core.view.WindowInsetsControllerCompat;

public abstract class WindowDimKt {
    public static final WindowInsetsControllerCompat dimBehindWindow(View view, float dimAmount) {
        return applyDim(view, false, dimAmount);
    }

    public static WindowInsetsControllerCompat dimBehindWindowDefault(View view, float dimAmount, int mask, Object marker) {
        if ((mask & 1) != 0) {
            dimAmount = 1.0f;
        }
        return dimBehindWindow(view, dimAmount);
    }

    /**
     * Returns null when the parent is not a DialogWindowProvider or has no window. Otherwise it sets
     * the dim amount, shows or hides both system bars and returns the controller.
     */
    private static final WindowInsetsControllerCompat applyDim(View view, boolean showBars, float dimAmount) {
        ViewParent parent = view.getParent();
        Window window = null;
        DialogWindowProvider dialogWindowHost = parent instanceof DialogWindowProvider ? (DialogWindowProvider) parent : null;
        if (dialogWindowHost == null) {
            return null;
        }
        Window window2 = dialogWindowHost.getWindow();
        if (window2 != null) {
            window2.setDimAmount(dimAmount);
            window = window2;
        }
        if (window == null) {
            return null;
        }
        // The controller is built for this window and its decor view, so show and hide act on that
        // dialog window's bars.
        WindowInsetsControllerCompat controller = InsetsControllers.of(window, window.getDecorView());
        int behavior = 1;
        if (showBars) {
            controller.show(InsetTypes.Companion.statusBars());
            controller.show(InsetTypes.Companion.navigationBars());
        } else {
            if (showBars) {
                throw new AppException();
            }
            controller.hide(InsetTypes.Companion.statusBars());
            controller.hide(InsetTypes.Companion.navigationBars());
            behavior = 2;
        }
        // The behaviour code keeps its first value when bars are shown and takes the second when
        // they are hidden, and is applied after the bars change.
        controller.setSystemBarsBehavior(behavior);
        return controller;
    }
}
