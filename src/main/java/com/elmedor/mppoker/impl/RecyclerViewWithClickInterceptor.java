/*
 * Lets a RecyclerView report a confirmed single tap anywhere on it to a listener while keeping
 * normal scrolling, and can return the text of its chat adapter.
 */
package com.elmedor.mppoker.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/** @noinspection WeakerAccess*/
public class RecyclerViewWithClickInterceptor extends RecyclerView {
    @Nullable
    private OnClickListener onClickListener;

    private final GestureDetector gestureDetector;

    public RecyclerViewWithClickInterceptor(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewWithClickInterceptor(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewWithClickInterceptor(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // onSingleTapConfirmed fires only once the double-tap timeout passes without a second tap,
        // so a double tap does not count as a click.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (onClickListener != null) {
                    onClickListener.onClick(RecyclerViewWithClickInterceptor.this);
                }
                return true;
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Events the detector reports as handled are consumed here; all others go to the
        // RecyclerView's own scrolling handling.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public void setInterceptorClickListener(OnClickListener listener) {
        this.onClickListener = listener;
    }

    public String getChatContent() {
        // Assumes the adapter is a GameViewHolder.ChatViewAdapter; with no adapter set, an empty
        // string is returned.
        GameViewHolder.ChatViewAdapter adapter = (GameViewHolder.ChatViewAdapter) getAdapter();
        if (adapter != null) {
            return adapter.getChatString();
        }
        return "";
    }
}
