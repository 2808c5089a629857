/*
 * View binding for a LinearLayout root that holds a title TextView and an action ImageButton. bind
 * looks up both children and throws if either is missing, and the root also serves as the
 * container field.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleActionBinding implements ViewBinding {
   private final LinearLayout rootView;
   public final LinearLayout container;
   public final TextView titleView;
   public final ImageButton actionButton;

   private TitleActionBinding(LinearLayout rootView, LinearLayout container, TextView titleView, ImageButton actionButton) {
      this.rootView = rootView;
      this.container = container;
      this.titleView = titleView;
      this.actionButton = actionButton;
   }

   public static TitleActionBinding bind(View rootView) {
      // The root must itself be a LinearLayout, or this cast throws ClassCastException.
      LinearLayout layout = (LinearLayout) rootView;
      // Holds the id currently being looked up, so the error names the first missing view: for
      // example, the button id when the title was found.
      int rootViewContainer = R.id.titleActionText;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, rootViewContainer);
      if (titleView != null) {
         rootViewContainer = R.id.titleActionButton;
         ImageButton actionButton = (ImageButton)ViewBindings.findChildViewById(rootView, rootViewContainer);
         if (actionButton != null) {
            return new TitleActionBinding(layout, layout, titleView, actionButton);
         }
      }

      String missingId = rootView.getResources()
                .getResourceName(rootViewContainer);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @Override
   public LinearLayout getRoot() {
      return rootView;
   }
}
