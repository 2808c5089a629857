/*
 * Draggable FrameLayout whose touch moves are turned into translation offsets, clamped to keep the
 * view inside its parent, or inside the screen while the parent has no size. Each clamped offset
 * is also kept as a fraction of the container size and, when a style name is set, saved through
 * StyleManagerImpl under "offset-x" or "offset-y". After the view is attached, the stored
 * fractions are applied again to the container's current size, so the view keeps its relative
 * position. A gesture that ends more than MAX_DISTANCE_FOR_CLICK pixels from where it started
 * reaches the children as a cancel, so a drag is not taken as a click.
 */
package com.elmedor.mpbba.impl.views;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.StyleManagerImpl;
import com.elmedor.mpbba.impl.utils.DisplayUtils;

public class FloatingView extends FrameLayout {

    /**
     * Distance in raw pixels, checked on each axis separately, from the ACTION_DOWN point; going
     * beyond it on either axis turns the release into a cancel.
     */
    public static final int MAX_DISTANCE_FOR_CLICK = 20;

    /**
     * Last raw pointer position of the current drag; downX being null means no drag is in
     * progress, and ACTION_MOVE and ACTION_UP check it.
     */
    private Float downX = null;
    private Float downY = null;
    /**
     * Raw position at ACTION_DOWN; the click-distance check on ACTION_UP measures from here.
     */
    private Float firstDownX = null;
    private Float firstDownY = null;
    private boolean isMovable = true;
    /**
     * Last clamped offset as a fraction of the container size; stays null until a translation has
     * been set while the container size is above 0.
     */
    private Float translationXPercent = null;
    private Float translationYPercent = null;
    private String styleName;

    public FloatingView(@NonNull Context context) {
        super(context);
    }

    public FloatingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the parent's laid-out height when the parent is a ViewGroup with a height above 0, and
     * otherwise falls back to the screen height.
     */
    private int getContainerHeight() {
        Point containerSize = DisplayUtils.getScreenSize(getContext());
        ViewParent viewParent = getParent();
        int result = containerSize.y;
        if (viewParent instanceof ViewGroup) {
            int parentHeight = ((ViewGroup) viewParent).getHeight();
            if (parentHeight > 0) {
                result = parentHeight;
            }
        }
        return result;
    }

    private int getContainerWidth() {
        Point containerSize = DisplayUtils.getScreenSize(getContext());
        ViewParent viewParent = getParent();
        int containerWidth = containerSize.x;
        if (viewParent instanceof ViewGroup) {
            int parentWidth = ((ViewGroup) viewParent).getWidth();
            if (parentWidth > 0) {
                containerWidth = parentWidth;
            }
        }
        return containerWidth;
    }

    /**
     * A null event or a non-movable view clears all four positions, which ends the drag; on a
     * non-movable view ACTION_DOWN still records firstDown, but downX stays null, so no movement
     * follows.
     */
    private void setPosition(MotionEvent event) {
        if (event != null && isMovable) {
            downX = event.getRawX();
            downY = event.getRawY();
        } else {
            downX = null;
            downY = null;
            firstDownX = null;
            firstDownY = null;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE: {
                if (downX != null) {
                    // Adds the movement since the previous event: for example, downX 100 and rawX
                    // 112 moves the view 12 px right; the reference point is then reset so the
                    // next event adds only its own delta.
                    setTranslationX(getTranslationX() + (event.getRawX() - downX));
                    setTranslationY(getTranslationY() + (event.getRawY() - downY));
                    setPosition(event);
                }

                break;
            }
            case MotionEvent.ACTION_UP: {
                if (downX != null) {
                    // Measured from the first down point, not the last move: down at x 50 and up
                    // at x 75 gives dx 25, which is above 20, so the children get a cancel.
                    float dx = Math.abs(firstDownX - event.getRawX());
                    float dy = Math.abs(firstDownY - event.getRawY());
                    if (dx > MAX_DISTANCE_FOR_CLICK || dy > MAX_DISTANCE_FOR_CLICK) {
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    setPosition(null);
                }

                break;
            }
            case MotionEvent.ACTION_DOWN:
                setPosition(event);
                firstDownX = event.getRawX();
                firstDownY = event.getRawY();

                break;
            default:
                // Any other action, such as ACTION_CANCEL or a second pointer going down, drops
                // the drag state.
                setPosition(null);
        }

        super.dispatchTouchEvent(event);
        // Always reports the event as handled, so this view receives the rest of the gesture even
        // when no child takes it.
        return true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Posted so the parent has been laid out before the size is read; skipped when the context
        // is gone or is a MutableContextWrapper with no base. For example, a fraction of 0.25 in
        // an 800 px wide container gives an offset of 200.
        post(() -> {
            Context context = getContext();
            if (context == null || (context instanceof MutableContextWrapper && ((MutableContextWrapper) context).getBaseContext() == null)) {
                return;
            }
            if (translationXPercent != null) {
                setTranslationX(getContainerWidth() * translationXPercent);
            }
            if (translationYPercent != null) {
                setTranslationY(getContainerHeight() * translationYPercent);
            }
        });
    }

    public void setMovable(boolean isMovable) {
        this.isMovable = isMovable;
    }

    public void setStyleName(String styleName) {
        this.styleName = styleName;
    }

    @Override
    public void setTranslationX(float translationX) {
        int containerWidth = getContainerWidth();
        // Clamps to the range 0 to containerWidth minus the view width, with max applied last, so
        // a view wider than its container gets 0. For example, container 1000, width 200 and a
        // requested 900 give 800 and a fraction of 0.8.
        translationX = Math.max(0, Math.min(containerWidth - getWidth(), translationX));
        if (containerWidth > 0) {
            translationXPercent = translationX / containerWidth;
        }
        if (styleName != null) {
            // Saved on every call, which includes each ACTION_MOVE during a drag.
            StyleManagerImpl.saveStyleData(getContext(), styleName, "offset-x", translationX);
        }
        super.setTranslationX(translationX);
    }

    @Override
    public void setTranslationY(float translationY) {
        int containerHeight = getContainerHeight();
        // Same clamping and fraction rule as setTranslationX, applied to the height.
        translationY = Math.max(0, Math.min(containerHeight - getHeight(), translationY));
        if (containerHeight > 0) {
            translationYPercent = translationY / containerHeight;
        }
        if (styleName != null) {
            StyleManagerImpl.saveStyleData(getContext(), styleName, "offset-y", translationY);
        }
        super.setTranslationY(translationY);
    }
}
