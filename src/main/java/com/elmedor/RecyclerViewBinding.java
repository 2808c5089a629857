/*
 * View binding for a layout whose root is itself a RecyclerView, so the root and the recyclerView
 * field are the same object.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerViewBinding implements ViewBinding {
   private final RecyclerView rootView;
   public final RecyclerView recyclerView;

   private RecyclerViewBinding(RecyclerView rootView, RecyclerView recyclerView) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
   }

   public static RecyclerViewBinding bind(View rootView) {
      if (rootView == null) {
         // A null root throws at once, and a root that is not a RecyclerView fails the cast with
         // ClassCastException.
         throw new NullPointerException("rootView");
      } else {
         RecyclerView recyclerView = (RecyclerView) rootView;
         return new RecyclerViewBinding(recyclerView, recyclerView);
      }
   }

   @Override
   public RecyclerView getRoot() {
      return rootView;
   }
}
