/*
 * Mutable scroll record made of a slot, a count, a time, a nullable offset and an index range.
 */
package com.elmedor;

import kotlin.ranges.IntRange;

public interface ScrollState {
   ScrollSlot getSlot();

   int getCount();

   void setCount(int count);

   long getTime();

   void setTime(long time);

   Long getOffset();

   void setOffset(Long offset);

   IntRange getRange();
}
