package com.elmedor;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Pages a list: the limit starts at one page and grows by a page, with a call to loadMore, each
 * time the list is scrolled to its end while it holds as many items as the limit.
 */
public abstract class PagingScrollListener extends RecyclerView.OnScrollListener {
    private final int pageSize;
    private final LinearLayoutManager layoutManager;
    private int limit;

    public PagingScrollListener(int pageSize, LinearLayoutManager layoutManager) {
        this.pageSize = pageSize;
        this.layoutManager = layoutManager;
        this.limit = pageSize;
    }

    public int getLimit() {
        return limit;
    }

    public abstract void loadMore();

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (layoutManager == null || (dx <= 0 && dy <= 0)) {
            return;
        }
        final int itemCount = layoutManager.getItemCount();
        if (itemCount >= limit && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            limit += pageSize;
            loadMore();
        }
    }
}
