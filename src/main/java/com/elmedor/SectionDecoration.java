package com.elmedor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws a category header above the first row of each category of a grid whose categories each
 * start on a new row, and leaves room for it. A header is built once per category and kept until
 * reset(), so reset() must be called when the categories or their counts change.
 */
public final class SectionDecoration extends RecyclerView.ItemDecoration {
    private final CategoryIndexProvider provider;
    private final int columns;
    private final Map<Long, View> headers = new HashMap<>();

    public SectionDecoration(CategoryIndexProvider provider, int columns) {
        this.provider = provider;
        this.columns = Math.max(1, columns);
    }

    public void reset() {
        headers.clear();
    }

    // True for the positions of a category's first row: the first row of the grid, or a row whose
    // row above belongs to another category.
    private boolean startsCategory(int position) {
        if (position < 0 || provider.getCategoryIndex(position) < 0) {
            return false;
        }
        return position < columns || provider.getCategoryIndex(position) != provider.getCategoryIndex(position - columns);
    }

    private View headerFor(RecyclerView parent, int position) {
        long category = provider.getCategoryIndex(position);
        View header = headers.get(category);
        if (header == null) {
            RecyclerView.ViewHolder holder = provider.onCreateCategoryViewHolder(parent);
            provider.bindCategoryViewHolder(holder, position);
            header = holder.itemView;
            int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
            header.measure(View.MeasureSpec.makeMeasureSpec(Math.max(0, width), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            headers.put(category, header);
        }
        return header;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (startsCategory(position)) {
            outRect.top = headerFor(parent, position).getMeasuredHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // One header per row, drawn over the row's first column.
            if (position % columns == 0 && startsCategory(position)) {
                View header = headerFor(parent, position);
                canvas.save();
                canvas.translate(parent.getPaddingLeft(), child.getTop() - header.getMeasuredHeight());
                header.draw(canvas);
                canvas.restore();
            }
        }
    }
}
