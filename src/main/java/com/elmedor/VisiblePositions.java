/*
 * Builds the list of item indices a lazy layout should keep composed. Pinned items outside the
 * current interval come first, then every index of the interval in ascending order. The interval
 * comes from BeyondBoundsInfo and is clipped to the item count.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;

import kotlin.ranges.IntRange;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;

public abstract class VisiblePositions {
    public static final List computeVisiblePositions(LazyLayoutItemProvider listAdapter, LazyLayoutPinnedItemList ids, BeyondBoundsInfo range) {
        // With no interval and no pinned items there is nothing to keep, so an empty list is
        // returned at once.
        if (!range.hasIntervals() && ids.isEmpty()) {
            return CollectionsKt.emptyList();
        }
        List list = new ArrayList<>();
        // The end is clamped to the last item; an interval of 5..20 over 12 items becomes 5..11.
        // Without intervals, the empty range makes the range loop below add nothing.
        IntRange visibleRange = range.hasIntervals() ? new IntRange(range.getStart(), Math.min(range.getEnd(), listAdapter.getItemCount() - 1)) : IntRange.Companion.getEMPTY();
        int size = ids.size();
        for (int i = 0; i < size; i++) {
            LazyLayoutPinnedItemList.PinnedItem pinnedItem = (LazyLayoutPinnedItemList.PinnedItem)ids.get(i);
            // Finds the pinned item's current index from its key and last known index. The bounds
            // check below drops any result outside 0 to itemCount - 1.
            int index = ItemProviders.findIndexByKey(listAdapter, pinnedItem.getKey(), pinnedItem.getIndex());
            int first = visibleRange.d();
            // Pinned items outside the visible range are added first.
            if ((index > visibleRange.f() || first > index) && index >= 0 && index < listAdapter.getItemCount()) {
                list.add(Integer.valueOf(index));
            }
        }
        int n = visibleRange.d();
        int last = visibleRange.f();
        // An empty range has its first value above its last, so nothing is appended.
        if (n <= last) {
            while (true) {
                // Range indices go after the pinned ones. A pinned item inside the range was
                // skipped above, so it appears only once, here.
                list.add(Integer.valueOf(n));
                if (n == last) {
                    return list;
                }
                ++n;
            }
        }
        return list;
    }
}
