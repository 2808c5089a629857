/*
 * Displays a horizontal row of menu items with an underline view that marks the selected one by
 * taking its width and x position. Both child views are looked up in onFinishInflate, so the other
 * methods assume the layout is inflated. Selection moves the underline either instantly or by
 * animating position and width together over 400 ms.
 */
package com.elmedor.mppoker.impl;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.elmedor.mppoker.R;

/** @noinspection WeakerAccess*/
public class HorizontalMenuSelectorView extends FrameLayout {
    /**
     * Length in milliseconds of the underline move and resize.
     */
    public static final int UNDERLINE_ANIMATION_DURATION = 400;

    private LinearLayout itemsContainer;
    private View selectedItemUnderlineView;

    public HorizontalMenuSelectorView(Context context) {
        this(context, null);
    }

    public HorizontalMenuSelectorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalMenuSelectorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSelectedItem(View item, boolean animate) {
        // Posting defers the work until after pending layout, when the item's measured width and x
        // are known.
        selectedItemUnderlineView.post(() -> {
            int itemIndex = itemsContainer.indexOfChild(item);
            // Items not in the container are ignored. A zero width hides the underline, though it
            // is still moved.
            if (itemIndex >= 0) {
                int itemWidth = item.getMeasuredWidth();
                selectedItemUnderlineView.setVisibility(itemWidth > 0 ? VISIBLE : GONE);
                float itemX = item.getX();
                if (animate) {
                    animateSelectedItem(itemWidth, itemX);
                } else {
                    updateUnderlinePosition(itemWidth, itemX);
                }
            }
        });
    }

    /**
     * Indexes at or beyond the child count are ignored; a negative index gives a null child, which
     * indexOfChild does not find, so nothing moves.
     */
    public void setSelectedItem(int index) {
        if (index < itemsContainer.getChildCount()) {
            setSelectedItem(itemsContainer.getChildAt(index), false);
        }
    }

    /**
     * Sets the underline width through its layout params, which requests a new layout, and places
     * it with a translation rather than a margin.
     */
    private void updateUnderlinePosition(int width, float x) {
        ViewGroup.LayoutParams layoutParams = selectedItemUnderlineView.getLayoutParams();
        layoutParams.width = width;
        selectedItemUnderlineView.setLayoutParams(layoutParams);
        selectedItemUnderlineView.setTranslationX(x);
    }

    /**
     * addView gives the child LinearLayout params, which the cast relies on; the weight is then
     * set on that same object.
     */
    public void addItem(View view, float weight) {
        itemsContainer.addView(view);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = weight;
    }

    public void setWeightSum(float sum) {
        itemsContainer.setWeightSum(sum);
    }

    /**
     * Animates from the underline's current translation and layout width to the target, e.g. from
     * x 0, width 100 to x 200, width 150; each width frame is applied through setLayoutParams so
     * the view is laid out again.
     */
    public void animateSelectedItem(int width, float x) {
        float currentX = selectedItemUnderlineView.getTranslationX();
        ObjectAnimator transitionAnimator = ObjectAnimator.ofFloat(selectedItemUnderlineView, "translationX", currentX, x);
        ValueAnimator widthAnimator = ValueAnimator.ofInt(selectedItemUnderlineView.getLayoutParams().width, width);
        widthAnimator.addUpdateListener(animation -> {
            int animatedValue = (int) animation.getAnimatedValue();
            ViewGroup.LayoutParams layoutParams = selectedItemUnderlineView.getLayoutParams();
            layoutParams.width = animatedValue;
            selectedItemUnderlineView.setLayoutParams(layoutParams);
        });

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(transitionAnimator, widthAnimator);
        animatorSet.setDuration(UNDERLINE_ANIMATION_DURATION);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    public ViewGroup getContainer() {
        return itemsContainer;
    }

    public int indexOfItem(View view) {
        return itemsContainer.indexOfChild(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        itemsContainer = findViewById(R.id.horizontal_menu_items_container);
        selectedItemUnderlineView = findViewById(R.id.horizontal_menu_selected_item_underline);
    }

    /**
     * Overrides the frame's own padding, so padding set on this view only insets the items
     * container.
     */
    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        itemsContainer.setPadding(left, top, right, bottom);
    }

    public void setUnderlineColor(@ColorInt int color) {
        selectedItemUnderlineView.setBackgroundColor(color);
    }
}
