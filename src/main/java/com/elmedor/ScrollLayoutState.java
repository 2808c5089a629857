/*
 * Exposes paging and scrolling operations, plus two offsets derived from page count and section
 * index.
 */
package com.elmedor;

public interface ScrollLayoutState {
    boolean isExpanded();

    Object animateScrollBy(float offset, Continuation continuation);

    int getPageCount();

    IntPair2 getAnimationSpec();

    int getSectionIndex();

    Object scrollToPage(int page, Continuation continuation);

    default float getBaseOffset() {
        // Example: 3 pages in section 2 give 3 + 2 * 500 = 1003, or 1103 when expanded.
        return getPageCount() + getSectionIndex() * 500;
    }

    default float getExpandedOffset() {
        return isExpanded() ? getBaseOffset() + 100 : getBaseOffset();
    }
}
