/*
 * View binding for a ConstraintLayout that holds a title text, an icon image and a subtitle text.
 * bind looks up each child by id in that order and builds the binding only when all three are
 * found. The passed root view serves as both the root and the content layout.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutBinding implements ViewBinding {
   private final ConstraintLayout rootLayout;
   public final TextView titleText;
   public final ImageView iconImage;
   public final ConstraintLayout contentLayout;
   public final TextView subtitleText;

   private LayoutBinding(ConstraintLayout rootLayout, TextView titleText, ImageView iconImage, ConstraintLayout contentLayout, TextView subtitleText) {
      this.rootLayout = rootLayout;
      this.titleText = titleText;
      this.iconImage = iconImage;
      this.contentLayout = contentLayout;
      this.subtitleText = subtitleText;
   }

   public static LayoutBinding bind(View view) {
      int id = R.id.title_text;
      TextView titleText = (TextView)ViewBindings.findChildViewById(view, id);
      if(titleText != null) {
         id = R.id.icon_image;
         ImageView iconImage = (ImageView)ViewBindings.findChildViewById(view, id);
         if(iconImage != null) {
            // The cast is unchecked, so a root that is not a ConstraintLayout throws
            // ClassCastException, but only after the title and icon lookups succeed.
            ConstraintLayout layout = (ConstraintLayout)view;
            id = R.id.subtitle_text;
            TextView subtitleText = (TextView)ViewBindings.findChildViewById(view, id);
            if(subtitleText != null) {
               return new LayoutBinding((ConstraintLayout)view, titleText, iconImage, layout, subtitleText);
            }
         }
      }

      // id still holds the first id that was not found, so the message names that view; for
      // example, a missing icon reports the icon_image resource name.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }
}
