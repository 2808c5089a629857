/*
 * A search contract: enabled and ready state, query input, a result callback, a result view per
 * text range, reset, and selecting an item.
 */
package com.elmedor;

public interface SearchController {
   boolean isEnabled();

   boolean isReady();

   VisitableBase getCurrentItem();

   void setQuery(CharSequence query);

   void setListener(SearchCallback callback);

   SearchResultView createView(TextRangeInfo range);

   void reset();

   boolean select(VisitableBase item);
}
