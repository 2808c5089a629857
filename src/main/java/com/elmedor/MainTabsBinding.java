/*
 * View binding for the main_tabs layout. bind looks up each required child by id in a fixed order
 * and fails with a NullPointerException naming the first id that is missing. inflate builds the
 * layout without attaching it, adds it to the parent if asked, then binds it. The root
 * ConstraintLayout is exposed both by getRoot and as contentLayout.
 */
package com.elmedor;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public final class MainTabsBinding implements ViewBinding {
   public final ImageView imageLogo;
   /**
    * The inflated layout's top view, returned by getRoot.
    */
   private final ConstraintLayout rootView;
   public final FrameLayout frameContainer;
   public final ImageView imageView;
   /**
    * This is the same object as the root, since bind casts the root view itself rather than
    * looking up a child.
    */
   public final ConstraintLayout contentLayout;
   public final ProgressBar progressBar;
   public final TabLayout tabLayout;
   public final TextView titleText;
   public final TextView subtitleText;
   public final ConstraintLayout footerLayout;
   public final ViewPager viewPager;

   /**
    * Private, so instances only come from bind, after every lookup has succeeded.
    */
   private MainTabsBinding(ConstraintLayout rootView, ImageView imageView, FrameLayout frameContainer, ViewPager viewPager, ImageView imageLogo, ConstraintLayout contentLayout, ProgressBar progressBar, TabLayout tabLayout, TextView titleText, TextView subtitleText, ConstraintLayout footerLayout) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.frameContainer = frameContainer;
      this.viewPager = viewPager;
      this.imageLogo = imageLogo;
      this.contentLayout = contentLayout;
      this.progressBar = progressBar;
      this.tabLayout = tabLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerLayout = footerLayout;
   }

   public static MainTabsBinding bind(View rootView) {
      // id always holds the id of the current lookup, so when a child such as view_pager is
      // missing, the loop exits with R.id.view_pager and the error message names it.
      int id = R.id.image_view;
      ImageView imageView = (ImageView)ViewBindings.findChildViewById(rootView, id);
      if (imageView != null) {
         id = R.id.frame_container;
         FrameLayout frameContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, id);
         if (frameContainer != null) {
            id = R.id.view_pager;
            ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView, id);
            if (viewPager != null) {
               id = R.id.image_logo;
               ImageView imageLogo = (ImageView)ViewBindings.findChildViewById(rootView, id);
               if (imageLogo != null) {
                  // The root itself must be a ConstraintLayout; any other root type throws
                  // ClassCastException here, before the remaining lookups.
                  ConstraintLayout contentLayout = (ConstraintLayout)rootView;
                  id = R.id.progress_bar;
                  ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(rootView, id);
                  if (progressBar != null) {
                     id = R.id.tab_layout;
                     TabLayout tabLayout = (TabLayout)ViewBindings.findChildViewById(rootView, id);
                     if (tabLayout != null) {
                        id = R.id.title_text;
                        TextView titleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                           id = R.id.subtitle_text;
                           TextView subtitleText = (TextView)ViewBindings.findChildViewById(rootView, id);
                           if (subtitleText != null) {
                              id = R.id.footer_layout;
                              ConstraintLayout footerLayout = (ConstraintLayout)ViewBindings.findChildViewById(rootView, id);
                              if (footerLayout != null) {
                                 // contentLayout is passed twice, once as the root and once as the
                                 // contentLayout field.
                                 return new MainTabsBinding(contentLayout, imageView, frameContainer, viewPager, imageLogo, contentLayout, progressBar, tabLayout, titleText, subtitleText, footerLayout);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // This point is reached only when a lookup returned null; the message is built from that
      // id's resource name.
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static MainTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Passing false uses the parent for layout params without attaching; with attachToParent
      // true, parent must not be null or addView throws.
      View view = inflater.inflate(R.layout.main_tabs, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
