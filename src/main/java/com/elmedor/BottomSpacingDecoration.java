/*
 * Computes the pixel offset from dp once, at construction, and applies it item by item as the
 * RecyclerView lays out its children.
 */
package com.elmedor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmedor.casinog.App;

/**
 * Pads the bottom of the items of the last row, that is the last lastItems adapter positions.
 */
public final class BottomSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int lastItems;
    private final int bottomOffset;

    public BottomSpacingDecoration(int bottomOffsetDp, int lastItems) {
        this.lastItems = lastItems;
        Context context = App.getContext();
        this.bottomOffset = DisplayUtils.dpToPx(context, bottomOffsetDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Example: 10 items and lastItems 3 give a threshold of 7, so positions 7 to 9 get the
        // offset. NO_POSITION, a view not tied to an adapter position, gets none.
        if (position != RecyclerView.NO_POSITION && position >= state.getItemCount() - lastItems) {
            outRect.bottom = bottomOffset;
        }
    }
}
