/*
 * Exposes a chat entry layout's two text views and image view as fields, with a ConstraintLayout
 * as the root. bind looks each view up once and either returns a binding with every field set or
 * throws, so no field is null after construction.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ChatEntryBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout container;

  public final TextView primaryText;

  public final TextView secondaryText;

  public final ImageView iconImage;

  /**
   * Private, so instances come only from bind, which passes the same root view as both rootView
   * and container.
   */
  private ChatEntryBinding(ConstraintLayout rootView, ConstraintLayout container,
      TextView primaryText, TextView secondaryText, ImageView iconImage) {
    this.rootView = rootView;
    this.container = container;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.iconImage = iconImage;
  }

  public static ChatEntryBinding bind(View rootView) {
    int id;
    // Each step stores the ID before the lookup, so breaking out of this labeled block leaves id
    // naming the missing view; e.g. if secondaryText is absent, id holds R.id.secondaryText at the
    // throw.
    missingId: {
      // Throws ClassCastException before any child lookup if the root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.primaryText;
      TextView primaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.secondaryText;
      TextView secondaryText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      return new ChatEntryBinding(container, container, primaryText,
          secondaryText, iconImage);
    }
    // Turns the numeric ID into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
