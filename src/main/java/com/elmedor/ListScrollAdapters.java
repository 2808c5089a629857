/*
 * Adapts a PagerState to the LazyAnimateScrollScope interface, so code written for animated
 * lazy-list scrolling can drive a pager by treating each page as one item. Every method reads or
 * moves the same PagerState: item indices are page indices, and the item step is page size plus
 * spacing.
 */
package com.elmedor;

import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.gestures.ScrollableState;
import kotlin.collections.CollectionsKt;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.foundation.pager.PageInfo;

public abstract class ListScrollAdapters {
    public static final LazyAnimateScrollScope createListScrollAdapter(final PagerState source) {
        return new LazyAnimateScrollScope() {
            @Override
            public int getFirstVisibleItemIndex() {
                return source.getFirstVisiblePage();
            }

            @Override
            public void snapToItem(ScrollScope scrollScope, int index, int scrollOffset) {
                // Converts the pixel offset into a fraction of one page plus spacing; for example,
                // 50 px with a 200 px page-plus-spacing step gives 0.25.
                float offsetFraction = scrollOffset / (float) source.getPageSizeWithSpacing();
                PagerState pagerState = source;
                pagerState.snapToPage(index, offsetFraction);
            }

            @Override
            public int getItemCount() {
                return source.getPageCount();
            }

            @Override
            public float calculateDistanceTo(int index, int targetOffset) {
                // The distance is the page difference times the page step, plus the extra offset.
                // For example, current page 2, target 5, step 300 and offset 10 give 3*300+10 =
                // 910. A target before the current page gives a negative distance.
                return targetOffset + ((float) (index - source.getCurrentPage()) * getVisibleItemsAverageSize());
            }

            @Override
            public int getFirstVisibleItemScrollOffset() {
                return source.getFirstVisiblePageOffset();
            }

            @Override
            public int getVisibleItemsAverageSize() {
                // All pages share one size, so the average is simply the fixed step of size plus
                // spacing.
                return source.getPageSize() + source.getPageSpacing();
            }

            @Override
            public int getLastVisibleItemIndex() {
                List visiblePages = source.getLayoutInfo().getVisiblePagesInfo();
                // CollectionsKt.last throws NoSuchElementException when no page is visible.
                return ((PageInfo) CollectionsKt.last(visiblePages)).getIndex();
            }

            @Override
            public int getVisibleItemScrollOffset(int index) {
                // Searches the visible pages linearly for the given index and returns that page's
                // offset, or 0 if the page is not visible.
                List visiblePages = source.getLayoutInfo().getVisiblePagesInfo();
                int size = visiblePages.size();
                int position = 0;
                Object obj;
                while (true) {
                    if (position >= size) {
                        obj = null;
                        break;
                    }
                    obj = visiblePages.get(position);
                    if (((PageInfo) obj).getIndex() == index) {
                        break;
                    }
                    position++;
                }
                PageInfo pageInfo = (PageInfo) obj;
                if (pageInfo != null) {
                    return pageInfo.getOffset();
                }
                return 0;
            }

            @Override
            public Object scroll(Function2 block, Continuation continuation) {
                // Delegates to the pager's own scroll, so block runs in a ScrollScope bound to the
                // same state that the other methods read.
                Object result = ScrollableState.scroll(source, null, block, continuation, 1, null);
                // A suspended call hands back the suspension marker, a finished one Unit.
                return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
            }
        };
    }
}
