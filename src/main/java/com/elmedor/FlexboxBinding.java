/*
 * View binding for a layout whose root is the FlexboxLayout itself, so rootView and flexboxLayout
 * are the same view.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import com.google.android.flexbox.FlexboxLayout;

public final class FlexboxBinding implements ViewBinding {
   private final FlexboxLayout rootView;
   public final FlexboxLayout flexboxLayout;

   private FlexboxBinding(FlexboxLayout rootView, FlexboxLayout flexboxLayout) {
      this.rootView = rootView;
      this.flexboxLayout = flexboxLayout;
   }

   /**
    * A null view throws NullPointerException naming rootView. A view that is not a FlexboxLayout
    * fails the cast with ClassCastException.
    */
   public static FlexboxBinding bind(View view) {
      if (view != null) {
         FlexboxLayout layout = (FlexboxLayout)view;
         return new FlexboxBinding(layout, layout);
      } else {
         throw new NullPointerException("rootView");
      }
   }

   @Override
   public FlexboxLayout getRoot() {
      return rootView;
   }
}
