/*
 * Binds the animated card layout: bind looks up two MfLottieAnimationView children and a TextView
 * by ID under a RelativeLayout root, and inflate creates that layout first and then hands it to
 * bind. Callers reach the views through the public final fields and the root through getRoot.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elmedor.casinog.views.MfLottieAnimationView;

public final class AnimatedCardBinding implements ViewBinding {
   private final RelativeLayout rootView;
   public final MfLottieAnimationView primaryAnimation;
   public final MfLottieAnimationView secondaryAnimation;
   public final TextView messageView;

   private AnimatedCardBinding(RelativeLayout rootView, MfLottieAnimationView primaryAnimation, MfLottieAnimationView secondaryAnimation, TextView messageView) {
      this.rootView = rootView;
      this.primaryAnimation = primaryAnimation;
      this.secondaryAnimation = secondaryAnimation;
      this.messageView = messageView;
   }

   /**
    * The views are looked up in the order primary, secondary, message, and id always holds the ID
    * being searched, so on the first miss control falls through with id naming the missing view.
    * The root is cast to RelativeLayout without a check.
    */
   public static AnimatedCardBinding bind(View view) {
      int id = ResourceIds2.primary_animation;
      MfLottieAnimationView primary = (MfLottieAnimationView)ViewBindings.findChildViewById(view, id);
      if (primary != null) {
         id = ResourceIds2.secondary_animation;
         MfLottieAnimationView secondary = (MfLottieAnimationView)ViewBindings.findChildViewById(view, id);
         if (secondary != null) {
            id = ResourceIds2.message_view;
            TextView message = (TextView)ViewBindings.findChildViewById(view, id);
            if (message != null) {
               return new AnimatedCardBinding((RelativeLayout)view, primary, secondary, message);
            }
         }
      }

      String missingId = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static AnimatedCardBinding inflate(LayoutInflater layoutInflater, ViewGroup parent, boolean attachToParent) {
      // Inflated unattached so the parent only supplies layout params, then added by hand only
      // when attachToParent is true.
      View root = layoutInflater.inflate(R.layout.animated_card, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   public RelativeLayout getRoot() {
      return rootView;
   }
}
