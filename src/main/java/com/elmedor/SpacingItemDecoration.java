/*
 * Item decoration that gives every RecyclerView item the same offsets from a list of up to four
 * spacings.
 */
package com.elmedor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
   // Spacings in the order left, top, right, bottom; missing entries are left unchanged
   private final int[] spacings;

   public SpacingItemDecoration(int... spacings) {
      this.spacings = spacings;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      super.getItemOffsets(outRect, view, parent, state);
      // Example: spacings (8, 4) set left to 8 and top to 4, right and bottom keep what the base
      // call produced, and entries past the fourth are ignored.
      int count = this.spacings.length;

      for (int index = 0; index < count; ++index) {
         if (index != 0) {
            if (index != 1) {
               if (index != 2) {
                  if (index == 3) {
                     outRect.bottom = this.spacings[index];
                  }
               } else {
                  outRect.right = this.spacings[index];
               }
            } else {
               outRect.top = this.spacings[index];
            }
         } else {
            outRect.left = this.spacings[index];
         }
      }
   }
}
