/*
 * The view becomes known only through the first onApplyWindowInsets call, so until then the
 * animation callbacks do nothing. lastInsets keeps the latest insets from that listener for onEnd.
 */
package com.elmedor;

import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import java.util.List;

/**
 * Lays a screen out edge to edge: the window draws behind the system bars and the view it is set
 * on is padded by the bars and the keyboard, following the keyboard while it animates.
 */
public class WindowInsetsHandler extends WindowInsetsAnimationCompat.Callback implements OnApplyWindowInsetsListener {
    private View view;
    private WindowInsetsCompat lastInsets;

    public WindowInsetsHandler(Window window) {
        // Continue-on-subtree mode also passes animation callbacks on to the view's children.
        // Turning off decor fitting makes the window hand the bar insets to the app instead of
        // padding for them itself.
        super(DISPATCH_MODE_CONTINUE_ON_SUBTREE);
        WindowCompat.setDecorFitsSystemWindows(window, false);
    }

    @NonNull
    @Override
    public WindowInsetsCompat onApplyWindowInsets(@NonNull View view, @NonNull WindowInsetsCompat windowInsets) {
        this.view = view;
        this.lastInsets = windowInsets;
        applyPadding(view, windowInsets);
        // Returning CONSUMED stops children from applying the same insets again.
        return WindowInsetsCompat.CONSUMED;
    }

    @NonNull
    @Override
    public WindowInsetsCompat onProgress(@NonNull WindowInsetsCompat insets, @NonNull List<WindowInsetsAnimationCompat> runningAnimations) {
        if (view != null) {
            // Each animation frame pads the view with the interpolated insets, so the content
            // follows the keyboard as it moves.
            applyPadding(view, insets);
        }
        return insets;
    }

    @Override
    public void onEnd(@NonNull WindowInsetsAnimationCompat animation) {
        // At the end, the stored insets from the last onApplyWindowInsets are applied again,
        // replacing the padding from the last animation frame.
        if (view != null && lastInsets != null) {
            applyPadding(view, lastInsets);
        }
    }

    private static void applyPadding(View view, WindowInsetsCompat insets) {
        // Combining the types takes the larger value on each side. For example, with a 48 px
        // navigation bar and an 800 px keyboard, the bottom padding is 800.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
    }
}
