/*
 * Shows a panel for choosing how many stacks to add, from 1 up to a given maximum, using a slider
 * and plus and minus buttons. setup must run after the layout's child views exist, since it looks
 * each one up by id; it fills the texts, wires the controls and then shows the panel. The chosen
 * count is the slider progress plus one, kept on the add button's label and passed to the callback
 * when that button is tapped.
 */
package com.elmedor.mppoker.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mppoker.R;
import com.elmedor.mpsrv.Translation;

public class AddStacksView extends FrameLayout {
    public interface OnAddStacksClicked {
        void onAddStacks(int stacks);
    }

    public AddStacksView(Context context) {
        super(context);
    }

    public AddStacksView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AddStacksView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps slider progress to a stack count by adding one, so progress 0 means 1 stack; returns 0
     * when the layout has no slider.
     */
    private int getStackSize() {
        ProgressBar slider = findViewById(R.id.add_stacks_slider);
        return slider != null ? slider.getProgress() + 1 : 0;
    }

    /**
     * With animate set, the sliding animation also sets the final visibility; otherwise the change
     * is instant.
     */
    public void setStacksVisibility(boolean visible, boolean animate) {
        if (animate) {
            AnimationHelper.animateVerticalSlidingView(this, visible);
        } else {
            setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setup(String title, String message, long maxStacks, @NonNull OnAddStacksClicked addStacksClicked, @NonNull OnClickListener closeListener, boolean animate) {
        TextView titleView = findViewById(R.id.add_stacks_title);
        titleView.setText(title);

        TextView messageView = findViewById(R.id.add_stacks_message);
        messageView.setText(message);

        TextView closeButton = findViewById(R.id.add_stacks_close_button);
        closeButton.setText(Translation.translate("TXTCLI_Cancel"));
        closeButton.setOnClickListener(closeListener);

        TextView addButton = findViewById(R.id.add_stacks_add_button);
        // Matches the count for the progress of 0 set below, so the label is right before the
        // slider is moved.
        addButton.setText(String.valueOf(1));
        addButton.setOnClickListener(view -> addStacksClicked.onAddStacks(getStackSize()));

        SeekBar slider = findViewById(R.id.add_stacks_slider);
        // Progress runs from 0 to maxStacks - 1, so for maxStacks 10 the counts offered are 1 to
        // 10.
        slider.setMax((int) maxStacks - 1);
        slider.setProgress(0);
        slider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                addButton.setText(String.valueOf(getStackSize()));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // incrementProgressBy keeps progress within 0..max and fires onProgressChanged, which
        // refreshes the add button label.
        findViewById(R.id.add_stacks_plus).setOnClickListener(view -> {
            slider.incrementProgressBy(1);
        });
        findViewById(R.id.add_stacks_minus).setOnClickListener(view -> {
            slider.incrementProgressBy(-1);
        });

        setStacksVisibility(true, animate);
    }
}
