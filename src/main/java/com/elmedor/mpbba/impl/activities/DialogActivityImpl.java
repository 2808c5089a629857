/*
 * Shrinks the activity's base view into a dialog by padding it. setDialogPadding takes width and
 * height fractions from a named "dialog" style, from the current fragment's requested minimums, or
 * from full-screen or default values. It turns them into side, top and bottom padding placed by a
 * vertical anchor, and applies the padding only when the resulting bounds change. It runs once in
 * onCreate, after every global layout through the registered listener, and after each
 * updateActivitySize; onDestroy removes the listener. The static isTopPaddingHandled flag is
 * shared by all instances and cleared on pause.
 */
package com.elmedor.mpbba.impl.activities;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;

import com.elmedor.mpbba.R;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.StyleManager;
import com.elmedor.mpbba.api.utils.ViewUtils;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpbba.impl.utils.DisplayUtils;
import com.elmedor.mpbba.impl.utils.NavigatorBundleUtils;

public class DialogActivityImpl extends BaseActivityImpl {

    /**
     * If the fraction of the base height left for content after padding falls below this, the
     * padding is cut back to REDUCED_PADDING_COEFFICIENT of the base height.
     */
    public static final float MIN_CONTENT_HEIGHT_THRESHOLD	= (float) 0.4;

    public static final float REDUCED_PADDING_COEFFICIENT	= (float) 0.6;

    /**
     * Used both to split horizontal padding evenly between the two sides and as the anchor when
     * none is given.
     */
    public static final float HALF							= (float) 0.5;

    public static final float FULL							= 1;

    /**
     * These defaults apply only when an anchor is set and no positive size was found.
     */
    public static final float DEFAULT_HEIGHT				= 0.6f;
    public static final float DEFAULT_WIDTH					= 0.8f;

    /**
     * Filled from the style; width and height are in screen-size units and are divided by the
     * screen size, while anchor is used as is.
     */
    public static class DialogSize {
        public float anchor;
        public float height;
        public float width;
    }

    /**
     * Last applied bounds in window coordinates; it is null until the first padding, so the first
     * computed bounds always count as changed.
     */
    private Rect dialogBounds = null;

    /**
     * Recomputes the padding after each layout pass.
     */
    private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = this::setDialogPadding;

    /**
     * Static, so it is shared by every instance; it is set when the status bar case forces full
     * size and cleared in onPause.
     */
    public static boolean isTopPaddingHandled = false;

    /**
     * Returns 0 when the status bar is hidden. It returns the status bar height when top-padding
     * handling is enabled, the activity is at least STARTED and the view sits at window y 0.
     * Otherwise, including when the platform dimension is not found, it returns defaultPadding.
     */
    private int handleTopPaddingIfNecessary(int locationY, int defaultPadding) {
        if (!isStatusBarVisible()) {
            return 0;
        } else if (PlatformApplicationImpl.navigator().getEnableTopPaddingHandling()
                && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED) && locationY == 0) {
            int statusBarHeightRes = getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (statusBarHeightRes > 0)
                return getResources().getDimensionPixelSize(statusBarHeightRes);
        }
        return defaultPadding;
    }

    /**
     * Treats a nonzero top of the visible display frame as a visible status bar; with no window it
     * assumes the bar is visible.
     */
    private boolean isStatusBarVisible() {
        boolean result = true;
        Rect rectangle = new Rect();
        Window window = getWindow();
        if (window != null) {
            window.getDecorView().getWindowVisibleDisplayFrame(rectangle);
            result = (rectangle.top != 0);
        }
        return result;
    }

    private void setDialogPadding() {
        Bundle extras = getIntent().getExtras();

        Point screenSize = DisplayUtils.getScreenSize(this);
        float certainWidth, certainHeight;
        float anchor;
        // Fractions of 1 produce zero padding below.
        if (forceFullScreenPresentation()) {
            certainWidth = FULL;
            certainHeight = FULL;
            anchor = 0;
        } else {
            DialogSize dialogSize = new DialogSize();
            String styleName = NavigatorBundleUtils.getStyleName(extras);
            if (styleName != null) {
                StyleManager.applyStyle(null, StyleManager.buildPath(styleName, "dialog"),
                        dialogSize, this);
            }

            // With no style the DialogSize fields stay 0, so both fractions are 0. Example: a
            // style width of 800 on a 1000-pixel screen gives 0.8.
            certainWidth = dialogSize.width / screenSize.x;
            certainHeight = dialogSize.height / screenSize.y;
            anchor = dialogSize.anchor;
        }

        int baseWidth = baseView.getMeasuredWidth();
        int baseHeight = baseView.getMeasuredHeight();
        // An unmeasured base view reports 0, so the screen size stands in.
        if (baseWidth == 0 || baseHeight == 0) {
            baseWidth = screenSize.x;
            baseHeight = screenSize.y;
        }
        // From here screenSize holds the base size, so the height ratio below is relative to the
        // base height, not the screen.
        screenSize.x = baseWidth;
        screenSize.y = baseHeight;
        // Runs before the requested-percent reads, with the viewport just set.
        computeFragmentMinimumSizes(screenSize);

        // A positive fragment request overrides the style fraction; 0 keeps it.
        float requestedWidth = getFragmentRequestedMinWidthPercent();
        if (requestedWidth > 0) {
            certainWidth = requestedWidth;
        }

        float requestedHeight = getFragmentRequestedMinHeightPercent();
        if (requestedHeight > 0) {
            certainHeight = requestedHeight;
        }

        // With anchor 0, unset sizes stay 0 and no padding is applied unless the status bar case
        // below fills them.
        if (anchor != 0) {
            if (certainWidth <= 0) {
                certainWidth = getDefaultWidth();
            }
            if (certainHeight <= 0) {
                certainHeight = getDefaultHeight();
            }
        }

        int[] locationInWindow = getLocationInWindow();
        int paddingTop = handleTopPaddingIfNecessary(locationInWindow[1], 0);
        // When the view touches the top under a visible status bar and no size was chosen, the
        // dialog fills the base view and only the top padding covers the status bar.
        if (paddingTop > 0 && certainWidth == 0 && certainHeight == 0) {
            isTopPaddingHandled = true;
            certainWidth = FULL;
            certainHeight = FULL;
        }
        // If either fraction is still 0 or less, the existing padding is left untouched.
        if (certainWidth > 0 && certainHeight > 0) {
            // Example: a base width of 1000 at 0.8 gives 200 px, split by HALF into 100 per side.
            float proposedWidth = baseWidth * (1 - certainWidth);
            final float availableHeight = baseHeight;
            float propposedHeight = availableHeight * (1 - certainHeight);

            //If anchor is 0, use default values
            if (anchor > 0) {
            } else if (anchor < 0) {
                // A negative anchor counts from the bottom, so -0.25 becomes 0.75; a positive
                // anchor is kept, and 0 centers at 0.5.
                anchor += 1.0f;
            } else {
                anchor = HALF;
            }

            // Example: a base height of 2000 at 0.3 gives 1400 of padding; the content share
            // 600/2000 = 0.3 is below 0.4, so the padding becomes 1200, leaving 800 for content.
            float comparedPaddingHeight = (baseHeight - propposedHeight) / screenSize.y;
            if (comparedPaddingHeight < MIN_CONTENT_HEIGHT_THRESHOLD) {
                propposedHeight = baseHeight * REDUCED_PADDING_COEFFICIENT;
            }
            int paddingLeftright = Math.round(proposedWidth * HALF);
            // The anchor splits the vertical padding: 0.75 of 1200 puts 900 on top and 300 below.
            int paddingTopInt = Math.round(propposedHeight * anchor);
            int paddingBottom = Math.round(propposedHeight * (1.0f - anchor));
            // Keeps at least the status bar height on top.
            paddingTopInt = Math.max(paddingTopInt, paddingTop);
            Rect newBounds = new Rect(
                    locationInWindow[0] + paddingLeftright,
                    locationInWindow[1] + paddingTopInt,
                    locationInWindow[0] + baseWidth - paddingLeftright,
                    locationInWindow[1] + baseHeight - paddingBottom);
            // Skipping unchanged bounds avoids setPadding, which requests another layout and would
            // fire the listener again.
            if (!newBounds.equals(dialogBounds)) {
                dialogBounds = newBounds;
                baseView.setPadding(paddingLeftright, paddingTopInt, paddingLeftright, paddingBottom);
            }
        }
    }

    /**
     * Lets a FragmentDelegate fragment compute its minimum sizes for the given viewport; other
     * fragments are ignored.
     */
    protected void computeFragmentMinimumSizes(@NonNull Point viewport) {
        Fragment tfragment = getCurrentFragment();
        if (tfragment instanceof FragmentDelegate) {
            ((FragmentDelegate) tfragment).computeMinimumSizes(viewport);
        }
    }

    /**
     * Subclasses return true to skip styles and fragment sizing defaults and use the whole base
     * view.
     */
    protected boolean forceFullScreenPresentation() {
        return false;
    }

    /**
     * Returns the default height of a fragment
     * in percent regarding the screen size
     * @return the default height in percent [0-1]
     */
    protected float getDefaultHeight() {
        return DEFAULT_HEIGHT;
    }

    /**
     * Returns the default width of a fragment
     * in percent regarding the screen size
     * @return the default width in percent [0-1]
     */
    protected float getDefaultWidth() {
        return DEFAULT_WIDTH;
    }

    @Override
    protected int getContentViewLayoutResId() {
        return R.layout.dialog_activity_main_layout;
    }

    /**
     * Returns 0, meaning no request, when the current fragment is not a FragmentDelegate.
     */
    protected float getFragmentRequestedMinHeightPercent() {
        Fragment current = getCurrentFragment();
        if (current instanceof FragmentDelegate) {
            return ((FragmentDelegate) current).getRequestedMinimumHeightPercent();
        }
        return 0;
    }

    protected float getFragmentRequestedMinWidthPercent() {
        Fragment tfragment = getCurrentFragment();
        if (tfragment instanceof FragmentDelegate) {
            return ((FragmentDelegate) tfragment).getRequestedMinimumWidthPercent();
        }
        return 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // If views are not yet measured, this first pass falls back to the screen size; the
            // listener recomputes after layout.
            if (!isFinishing()) {
                setDialogPadding();
                ViewUtils.safeAddOnGlobalLayoutListener(baseView, onGlobalLayoutListener);
            }
        } catch (Throwable t) {
            // Any failure in the first padding pass or in registering the listener goes to
            // reportExceptionAndRestart.
            reportExceptionAndRestart("onCreate() failed", t);
        }
    }

    @Override
    protected void onDestroy() {
        try {
            // Unregisters the listener so no layout callback reaches the destroyed activity.
            ViewUtils.safeRemoveOnGlobalLayoutListener(baseView, onGlobalLayoutListener);
        } catch(Throwable t) {
            reportExceptionAndRestart("onCreate() failed", t);
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the shared flag so the next start evaluates it again.
        isTopPaddingHandled = false;
    }

    @Override
    protected void updateActivitySize() {
        super.updateActivitySize();
        // Pads the view again after the parent has resized.
        setDialogPadding();
    }
}
