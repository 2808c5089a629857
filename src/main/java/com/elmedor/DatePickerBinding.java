/*
 * View binding for a date-picker layout. inflate builds the layout from R.layout.datePickerLayout
 * and hands it to bind. bind finds the date picker, title, icon and confirm button by ID and keeps
 * them together with the root ConstraintLayout, throwing an exception that names the first
 * required child it cannot find.
 */
package com.elmedor;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DatePickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final DatePicker datePicker;
  public final TextView titleText;
  public final ImageView iconView;
  public final Button confirmButton;
  /**
   * This is the same object as rootView, because the root layout is passed for both.
   */
  public final ConstraintLayout container;

  private DatePickerBinding(
    ConstraintLayout rootView,
    DatePicker datePicker,
    TextView titleText,
    ImageView iconView,
    Button confirmButton,
    ConstraintLayout container) {

    this.rootView = rootView;
    this.datePicker = datePicker;
    this.titleText = titleText;
    this.iconView = iconView;
    this.confirmButton = confirmButton;
    this.container = container;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DatePickerBinding inflate(
    LayoutInflater inflater,
    ViewGroup parent,
    boolean attachToParent) {
    // Inflates without attaching, so the parent is used only for layout params. Attaching, when
    // asked for, happens in the next step, and that step then needs a non-null parent.
    View root = inflater.inflate(R.layout.datePickerLayout, parent, false);
    if (attachToParent) parent.addView(root);
    return bind(root);
  }

  public static DatePickerBinding bind(View view) {
    // viewId always holds the ID being looked up, so the exception below names the first missing
    // view; for example, a missing title reports the resource name of R.id.titleText.
    int viewId = R.id.datePicker;
    DatePicker datePicker = (DatePicker) ViewBindings.findChildViewById(view, viewId);
    if (datePicker != null) {
      viewId = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(view, viewId);
      if (titleText != null) {
        viewId = R.id.iconView;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, viewId);
        if (iconView != null) {
          viewId = R.id.confirmButton;
          Button button = (Button) ViewBindings.findChildViewById(view, viewId);
          if (button != null) {
            // The view passed in must itself be a ConstraintLayout, or this cast fails.
            ConstraintLayout rootLayout = (ConstraintLayout) view;
            return new DatePickerBinding(rootLayout, datePicker, titleText, iconView, button, rootLayout);
          }
        }
      }
    }

    throw new NullPointerException(
      "Missing required view with ID: ".concat(view.getResources().getResourceName(viewId)));
  }
}
