/*
 * View binding for the video player layout. It holds typed references to the root ConstraintLayout
 * and ten child views that are found by ID. inflate creates the layout and hands it to bind, which
 * looks up each required view in a fixed order and fails on the first one that is absent. After a
 * successful bind, callers reach the views through the public final fields.
 */
package com.elmedor;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmedor.casinog.views.ExoPlayerView;

public final class VideoPlayerBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it receives.
   */
  private final ConstraintLayout rootView;

  public final ImageView thumbnailImage;

  public final TextView captionText;

  public final ExoPlayerView playerView;

  public final RelativeLayout playerContainer;

  public final View overlay;

  public final ExoPlayerView secondaryPlayerView;

  public final RelativeLayout secondaryContainer;

  public final ConstraintLayout controlsLayout;

  public final TextView durationText;

  public final ProgressBar loadingSpinner;

  private VideoPlayerBinding(ConstraintLayout rootView, ImageView thumbnailImage,
      TextView captionText, ExoPlayerView playerView,
      RelativeLayout playerContainer, View overlay,
      ExoPlayerView secondaryPlayerView, RelativeLayout secondaryContainer,
      ConstraintLayout controlsLayout, TextView durationText,
      ProgressBar loadingSpinner) {
    // Only bind calls this constructor, and only after every lookup has succeeded, so no field is
    // null.
    this.rootView = rootView;
    this.thumbnailImage = thumbnailImage;
    this.captionText = captionText;
    this.playerView = playerView;
    this.playerContainer = playerContainer;
    this.overlay = overlay;
    this.secondaryPlayerView = secondaryPlayerView;
    this.secondaryContainer = secondaryContainer;
    this.controlsLayout = controlsLayout;
    this.durationText = durationText;
    this.loadingSpinner = loadingSpinner;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static VideoPlayerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater use the parent for layout
    // params without adding the view. Attaching happens below only when the caller asks for it.
    View root = inflater.inflate(R.layout.video_player, parent, false);
    if (attachToParent) {
      // On this path the parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static VideoPlayerBinding bind(View rootView) {
    // Holds the ID currently being looked up, so after a break it names the missing view.
    int id;
    // Any failed lookup breaks out of this block to the error path below. Reaching the end of the
    // block returns the binding.
    missingId: {
      id = ResourceIds2.thumbnail_image;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view has the ID.
      ImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = ResourceIds2.caption_text;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = ResourceIds2.player_view;
      ExoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = ResourceIds2.player_container;
      RelativeLayout playerContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerContainer == null) {
        break missingId;
      }

      id = ResourceIds2.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = ResourceIds2.secondary_player_view;
      ExoPlayerView secondaryPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryPlayerView == null) {
        break missingId;
      }

      id = ResourceIds2.secondary_container;
      RelativeLayout secondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondaryContainer == null) {
        break missingId;
      }

      id = ResourceIds2.controls_layout;
      ConstraintLayout controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = ResourceIds2.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = ResourceIds2.loading_spinner;
      ProgressBar loadingSpinner = ViewBindings.findChildViewById(rootView, id);
      if (loadingSpinner == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, which throws ClassCastException for any other
      // root type.
      return new VideoPlayerBinding((ConstraintLayout) rootView, thumbnailImage, captionText,
          playerView, playerContainer, overlay, secondaryPlayerView, secondaryContainer,
          controlsLayout, durationText, loadingSpinner);
    }
    // getResourceName turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports a layout that lacks a required view; this path returns
    // nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
