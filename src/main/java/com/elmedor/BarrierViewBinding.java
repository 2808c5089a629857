/*
 * Binds a ConstraintLayout root that holds a Barrier and two TextViews to typed public fields.
 * bind looks up each child by its resource ID in a fixed order, and the first one missing ends the
 * lookup. That ID's resource name then goes into a NullPointerException. getRoot returns the same
 * view that was passed to bind.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

public final class BarrierViewBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  public final ConstraintLayout layout;

  public final TextView labelView;

  public final TextView valueView;

  private BarrierViewBinding(ConstraintLayout rootView, Barrier barrier,
      ConstraintLayout layout, TextView labelView, TextView valueView) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.layout = layout;
    this.labelView = labelView;
    this.valueView = valueView;
  }

  public static BarrierViewBinding bind(View rootView) {
    int id;
    // Each failed lookup falls out of this block with id still set to the ID just tried, so a
    // missing labelView reports R.id.labelView.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier != null) {
        // The root itself fills both rootView and layout, so it must be a ConstraintLayout; any
        // other view type throws ClassCastException here.
        ConstraintLayout layout = (ConstraintLayout) rootView;
        id = R.id.labelView;
        TextView labelView = ViewBindings.findChildViewById(rootView, id);
        if (labelView != null) {
          id = R.id.valueView;
          TextView valueView = ViewBindings.findChildViewById(rootView, id);
          if (valueView != null) {
            return new BarrierViewBinding((ConstraintLayout) rootView, barrier, layout, labelView, valueView);
          }
        }
      }
    }
    // Reached only when a lookup returned null, and id then names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
