/*
 * RecyclerView decoration that sets a top offset on each item whose adapter position is below
 * minPosition.
 */
package com.elmedor;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmedor.casinog.App;

public final class TopSpacingDecoration extends RecyclerView.ItemDecoration {
    private final int minPosition;
    private final int topOffset;

    public TopSpacingDecoration(int topOffsetDp, int minPosition) {
        this.minPosition = minPosition;
        Context context = App.getContext();
        // Converted from dp to pixels once, with the application context, so later density changes
        // do not alter it.
        this.topOffset = DisplayUtils.dpToPx(context, topOffsetDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With minPosition 1, only position 0 is offset. A view with no adapter position reports
        // -1, so it also gets the offset whenever minPosition is 0 or more.
        if (position < minPosition) {
            outRect.top = topOffset;
        }
    }
}
