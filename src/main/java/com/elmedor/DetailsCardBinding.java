/*
 * Binds a card layout's child views by id into final fields so callers can reach them without
 * repeated lookups. bind searches the given root for each required child in a fixed order and
 * fails fast on the first one that is absent; on success the root itself, cast to
 * ConstraintLayout, becomes the binding's root.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elmedor.casinog.views.AspectRatioImageView;

public final class DetailsCardBinding implements ViewBinding {
   public final TextView badgeView;
   public final Button actionButton;
   public final CardView cardView;
   public final RecyclerView listView;
   public final ConstraintLayout headerLayout;
   public final ConstraintLayout footerLayout;
   public final LinearLayout infoLayout;
   public final ConstraintLayout statusLayout;
   public final ConstraintLayout contentLayout;
   public final AspectRatioImageView imageView;
   public final TextView subtitleView;
   public final TextView titleView;
   public final TextView descriptionView;
   /**
    * Kept private and exposed only through getRoot, which the ViewBinding interface requires.
    */
   private final ConstraintLayout rootLayout;
   public final TextView priceView;
   public final TextView dateView;

   /**
    * Private, so instances come only from bind; the argument order differs from the field
    * declaration order, so a new view must be added to both this parameter list and the bind call
    * in matching positions.
    */
   private DetailsCardBinding(ConstraintLayout rootLayout, TextView titleView, CardView cardView, ConstraintLayout contentLayout, AspectRatioImageView imageView, Button actionButton, TextView subtitleView, TextView descriptionView, RecyclerView listView, ConstraintLayout headerLayout, ConstraintLayout footerLayout, LinearLayout infoLayout, TextView badgeView, ConstraintLayout statusLayout, TextView priceView, TextView dateView) {
      this.rootLayout = rootLayout;
      this.titleView = titleView;
      this.cardView = cardView;
      this.contentLayout = contentLayout;
      this.imageView = imageView;
      this.actionButton = actionButton;
      this.subtitleView = subtitleView;
      this.descriptionView = descriptionView;
      this.listView = listView;
      this.headerLayout = headerLayout;
      this.footerLayout = footerLayout;
      this.infoLayout = infoLayout;
      this.badgeView = badgeView;
      this.statusLayout = statusLayout;
      this.priceView = priceView;
      this.dateView = dateView;
   }

   /**
    * Each lookup goes through ViewBindings.findChildViewById on the given view; a null result at
    * any step skips the rest and falls through to the exception below.
    */
   public static DetailsCardBinding bind(View view) {
      // id is reassigned before every lookup, so when one fails it still holds that view's id and
      // the exception names the right view; if image_view is missing, id equals R.id.image_view
      // when the message is built.
      int id = R.id.title_view;
      TextView titleView = (TextView)ViewBindings.findChildViewById(view, id);
      if (titleView != null) {
         id = R.id.card_view;
         CardView cardView = (CardView)ViewBindings.findChildViewById(view, id);
         if (cardView != null) {
            id = R.id.content_layout;
            ConstraintLayout contentLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
            if (contentLayout != null) {
               id = R.id.image_view;
               AspectRatioImageView imageView = (AspectRatioImageView)ViewBindings.findChildViewById(view, id);
               if (imageView != null) {
                  id = R.id.action_button;
                  Button actionButton = (Button)ViewBindings.findChildViewById(view, id);
                  if (actionButton != null) {
                     id = R.id.subtitle_view;
                     TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, id);
                     if (subtitleView != null) {
                        id = R.id.description_view;
                        TextView descriptionView = (TextView)ViewBindings.findChildViewById(view, id);
                        if (descriptionView != null) {
                           id = R.id.list_view;
                           RecyclerView listView = (RecyclerView)ViewBindings.findChildViewById(view, id);
                           if (listView != null) {
                              id = R.id.header_layout;
                              ConstraintLayout headerLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                              if (headerLayout != null) {
                                 // The root is cast without a check, so a root that is not a
                                 // ConstraintLayout throws ClassCastException rather than the
                                 // missing-view exception.
                                 ConstraintLayout rootLayout = (ConstraintLayout)view;
                                 id = R.id.info_layout;
                                 LinearLayout infoLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                 if (infoLayout != null) {
                                    id = R.id.badge_view;
                                    TextView badgeView = (TextView)ViewBindings.findChildViewById(view, id);
                                    if (badgeView != null) {
                                       id = R.id.status_layout;
                                       ConstraintLayout statusLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, id);
                                       if (statusLayout != null) {
                                          id = R.id.price_view;
                                          TextView priceView = (TextView)ViewBindings.findChildViewById(view, id);
                                          if (priceView != null) {
                                             id = R.id.date_view;
                                             TextView dateView = (TextView)ViewBindings.findChildViewById(view, id);
                                             if (dateView != null) {
                                                return new DetailsCardBinding(rootLayout, titleView, cardView, contentLayout, imageView, actionButton, subtitleView, descriptionView, listView, headerLayout, rootLayout, infoLayout, badgeView, statusLayout, priceView, dateView);
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the numeric id into its resource name for the message of the
      // NullPointerException.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Returns the view originally passed to bind.
    */
   @Override
   public ConstraintLayout getRoot() {
      return rootLayout;
   }
}
