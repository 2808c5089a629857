/*
 * View binding for a registration form layout: a root ConstraintLayout with four text inputs,
 * their four input layouts, a button row, a title and a divider. bind looks up each required view
 * by ID in a fixed order and throws on the first one that is absent. When every lookup succeeds,
 * bind builds the binding, and its public final fields give direct access to the views. Callers
 * pass an already inflated root.
 */
package com.elmedor;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class RegistrationFormBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as contentLayout.
   */
  private final ConstraintLayout rootView;

  public final TextInputEditText firstNameInput;

  public final TextInputEditText lastNameInput;

  public final TextInputEditText emailInput;

  public final TextInputEditText phoneInput;

  public final LinearLayoutCompat buttonRow;

  /**
   * Not found by ID. bind fills it by casting the root view itself.
   */
  public final ConstraintLayout contentLayout;

  public final TextInputLayout firstNameLayout;

  public final TextInputLayout lastNameLayout;

  public final TextInputLayout emailLayout;

  public final TextInputLayout phoneLayout;

  public final AppCompatTextView titleText;

  public final View divider;

  private RegistrationFormBinding(ConstraintLayout rootView,
      TextInputEditText firstNameInput, TextInputEditText lastNameInput,
      TextInputEditText emailInput, TextInputEditText phoneInput,
      LinearLayoutCompat buttonRow, ConstraintLayout contentLayout,
      TextInputLayout firstNameLayout, TextInputLayout lastNameLayout,
      TextInputLayout emailLayout, TextInputLayout phoneLayout,
      AppCompatTextView titleText, View divider) {
    // Only bind calls this constructor, and only after every lookup has succeeded, so no field is
    // null.
    this.rootView = rootView;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.buttonRow = buttonRow;
    this.contentLayout = contentLayout;
    this.firstNameLayout = firstNameLayout;
    this.lastNameLayout = lastNameLayout;
    this.emailLayout = emailLayout;
    this.phoneLayout = phoneLayout;
    this.titleText = titleText;
    this.divider = divider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static RegistrationFormBinding bind(View rootView) {
    // Holds the ID currently being looked up, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this block to the error path below. Reaching the end of the
    // block returns the binding.
    missingId: {
      id = ResourceIds2.first_name_input;
      // ViewBindings.findChildViewById searches the root's descendants and returns null when no
      // view has the ID.
      TextInputEditText firstNameInput = ViewBindings.findChildViewById(rootView, id);
      if (firstNameInput == null) {
        break missingId;
      }

      id = ResourceIds2.last_name_input;
      TextInputEditText lastNameInput = ViewBindings.findChildViewById(rootView, id);
      if (lastNameInput == null) {
        break missingId;
      }

      id = ResourceIds2.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = ResourceIds2.phone_input;
      TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = ResourceIds2.button_row;
      LinearLayoutCompat buttonRow = ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the root is not a ConstraintLayout, and it
      // happens before the remaining lookups.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = ResourceIds2.first_name_layout;
      TextInputLayout firstNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstNameLayout == null) {
        break missingId;
      }

      id = ResourceIds2.last_name_layout;
      TextInputLayout lastNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastNameLayout == null) {
        break missingId;
      }

      id = ResourceIds2.email_layout;
      TextInputLayout emailLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailLayout == null) {
        break missingId;
      }

      id = ResourceIds2.phone_layout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ResourceIds2.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds2.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast again for rootView, so rootView and contentLayout refer to the same view.
      return new RegistrationFormBinding((ConstraintLayout) rootView, firstNameInput,
          lastNameInput, emailInput, phoneInput, buttonRow, contentLayout, firstNameLayout,
          lastNameLayout, emailLayout, phoneLayout, titleText, divider);
    }
    // getResourceName turns the failing ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException reports a layout that lacks a required view; this path returns
    // nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
