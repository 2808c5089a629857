/*
 * Binds the form_screen layout to typed view references. inflate builds the view tree, adds it to
 * a parent if asked, and passes it to bind. bind looks up 32 required children by ID and hands
 * them, together with the root, to the private constructor. The lookups run in a fixed order and
 * stop at the first missing view, which throws an exception naming that ID, so a returned binding
 * always holds every view. The root must be a CoordinatorLayout; it is stored both as the root and
 * as contentLayout. Adding or removing a view means changing a field, a constructor parameter and
 * a bind step together.
 */
package com.elmedor;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Meets the ViewBinding contract by returning from getRoot the same view that was passed to bind.
 */
public final class FormScreenBinding implements ViewBinding {
    /**
     * Each public field is final and assigned once in the constructor from a view that bind has
     * already checked for null, so no field is null on a built binding.
     */
    public final RelativeLayout bannerLayout;
    public final TextView bannerText;
    public final CardView cardView;
    public final ImageView closeImage;
    public final TextInputEditText codeInput;
    public final TextInputLayout codeInputLayout;
    /**
     * Not looked up as a child: it is the root view itself, the same object that rootView holds.
     */
    public final CoordinatorLayout contentLayout;
    public final TextView descriptionText;
    /**
     * The two divider fields are typed as plain View, so bind accepts any view class carrying
     * those IDs.
     */
    public final View dividerBottom;
    public final View dividerTop;
    public final RelativeLayout emptyStateLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout emailInputLayout;
    public final ImageView footerImage;
    public final RelativeLayout footerLayout;
    public final TextView footerText;
    public final TextView forgotPasswordText;
    public final ImageView helpImage;
    public final TextView helpText;
    /**
     * A ListView cast, so a view with this ID that is not a ListView fails in bind with
     * ClassCastException rather than the missing-view error.
     */
    public final ListView itemList;
    public final TextView listHeaderText;
    public final ImageView logoImage;
    public final TextView subtitleText;
    public final TextView titleText;
    public final Button submitButton;
    public final RelativeLayout toolbarLayout;
    public final TextView termsText;
    public final CheckBox termsCheckBox;
    public final TextInputEditText passwordInput;
    public final TextInputLayout passwordInputLayout;
    public final TextView signUpText;
    public final CheckBox rememberCheckBox;
    /**
     * Private and exposed only through getRoot. It always refers to the view that bind received.
     */
    private final CoordinatorLayout rootView;
    /**
     * Typed as plain View like the dividers, so no cast can fail for it in bind.
     */
    public final View overlayView;

    /**
     * The constructor is private, so bind is the only way to build a binding. Its parameters
     * follow bind's lookup order, not the field order, and many share a type (ten TextViews, four
     * ImageViews). Swapping two same-typed arguments in bind's call would still compile but would
     * store the wrong views.
     */
    private FormScreenBinding(CoordinatorLayout coordinatorLayout, RelativeLayout relativeLayout, ImageView imageView, TextView textView, TextView textView2, TextView textView3, TextInputEditText textInputEditText, TextInputLayout textInputLayout, View view, View view2, CoordinatorLayout coordinatorLayout2, CheckBox checkBox, TextInputEditText textInputEditText2, TextInputLayout textInputLayout2, RelativeLayout relativeLayout2, ImageView imageView2, TextView textView4, TextView textView5, TextView textView6, Button button, ImageView imageView3, TextInputEditText textInputEditText3, TextInputLayout textInputLayout3, ImageView imageView4, TextView textView7, RelativeLayout relativeLayout3, TextView textView8, View view3, CardView cardView, TextView textView9, ListView listView, CheckBox checkBox2, TextView textView10, RelativeLayout relativeLayout4) {
        // The first argument is the root. The eleventh, coordinatorLayout2, is the same object in
        // bind's call.
        this.rootView = coordinatorLayout;
        this.toolbarLayout = relativeLayout;
        this.logoImage = imageView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.descriptionText = textView3;
        this.emailInput = textInputEditText;
        this.emailInputLayout = textInputLayout;
        this.dividerTop = view;
        this.dividerBottom = view2;
        // Receives the root again, so contentLayout and getRoot return one and the same
        // CoordinatorLayout.
        this.contentLayout = coordinatorLayout2;
        this.rememberCheckBox = checkBox;
        this.passwordInput = textInputEditText2;
        this.passwordInputLayout = textInputLayout2;
        this.footerLayout = relativeLayout2;
        this.footerImage = imageView2;
        this.footerText = textView4;
        this.forgotPasswordText = textView5;
        this.signUpText = textView6;
        this.submitButton = button;
        this.closeImage = imageView3;
        this.codeInput = textInputEditText3;
        this.codeInputLayout = textInputLayout3;
        this.helpImage = imageView4;
        this.helpText = textView7;
        this.bannerLayout = relativeLayout3;
        this.bannerText = textView8;
        this.overlayView = view3;
        this.cardView = cardView;
        this.listHeaderText = textView9;
        this.itemList = listView;
        this.termsCheckBox = checkBox2;
        this.termsText = textView10;
        this.emptyStateLayout = relativeLayout4;
    }

    /**
     * The return type narrows ViewBinding's View to CoordinatorLayout. This is valid because bind
     * cast the root before any binding could be built.
     */
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without letting the inflater attach, then attaches by hand if asked. The binding is
     * built either way from the inflated root, not from the parent.
     */
    public static FormScreenBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // When viewGroup is non-null it supplies layout parameters for the inflated root. Passing
        // false keeps the inflater from attaching it, so the root is added at most once.
        View root = layoutInflater.inflate(R.layout.form_screen, viewGroup, false);
        // viewGroup may be null only when attachToParent is false; otherwise addView would be
        // called on null.
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Any view missing from the inflated layout makes this call throw, and the view already
        // added to the parent is not removed.
        return bind(root);
    }

    /**
     * Each lookup stores its ID in id before searching, so when a check fails, id names exactly
     * the view that was missing. A view that has the right ID but the wrong class throws
     * ClassCastException at its cast instead.
     */
    public static FormScreenBinding bind(View view) {
        int id = ResourceIds2.toolbar_layout;
        // findChildViewById returns null when no descendant of view has the ID, and the null check
        // then falls through to the throw at the end.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
        if (relativeLayout != null) {
            id = ResourceIds2.logo_image;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
            if (imageView != null) {
                id = ResourceIds2.title_text;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView != null) {
                    id = ResourceIds2.subtitle_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView2 != null) {
                        id = ResourceIds2.description_text;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView3 != null) {
                            id = ResourceIds2.email_input;
                            TextInputEditText textInputEditText = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                            if (textInputEditText != null) {
                                id = ResourceIds2.email_input_layout;
                                TextInputLayout textInputLayout = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                if (textInputLayout != null) {
                                    id = ResourceIds2.divider_top;
                                    // No cast here, so any view class with this ID passes.
                                    View dividerTopView = ViewBindings.findChildViewById(view, id);
                                    if (dividerTopView != null) {
                                        id = ResourceIds2.divider_bottom;
                                        View dividerBottomView = ViewBindings.findChildViewById(view, id);
                                        if (dividerBottomView != null) {
                                            // The root itself is cast only after the first nine
                                            // lookups succeed. A root that is not a
                                            // CoordinatorLayout throws ClassCastException here,
                                            // not the missing-view error.
                                            CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                                            id = ResourceIds2.remember_check_box;
                                            // Lookups resume after the root cast in the same
                                            // one-at-a-time order, and each remaining view must
                                            // also exist for a binding to be built.
                                            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
                                            if (checkBox != null) {
                                                id = ResourceIds2.password_input;
                                                TextInputEditText textInputEditText2 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                if (textInputEditText2 != null) {
                                                    id = ResourceIds2.password_input_layout;
                                                    TextInputLayout textInputLayout2 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                    if (textInputLayout2 != null) {
                                                        id = ResourceIds2.footer_layout;
                                                        RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                        if (relativeLayout2 != null) {
                                                            id = ResourceIds2.footer_image;
                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                            if (imageView2 != null) {
                                                                id = ResourceIds2.footer_text;
                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textView4 != null) {
                                                                    id = ResourceIds2.forgot_password_text;
                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textView5 != null) {
                                                                        id = ResourceIds2.sign_up_text;
                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textView6 != null) {
                                                                            id = ResourceIds2.submit_button;
                                                                            // A Button cast; a different widget with this ID
                                                                            // fails with ClassCastException.
                                                                            Button button = (Button) ViewBindings.findChildViewById(view, id);
                                                                            if (button != null) {
                                                                                id = ResourceIds2.close_image;
                                                                                ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                if (imageView3 != null) {
                                                                                    id = ResourceIds2.code_input;
                                                                                    TextInputEditText textInputEditText3 = (TextInputEditText) ViewBindings.findChildViewById(view, id);
                                                                                    if (textInputEditText3 != null) {
                                                                                        id = ResourceIds2.code_input_layout;
                                                                                        TextInputLayout textInputLayout3 = (TextInputLayout) ViewBindings.findChildViewById(view, id);
                                                                                        if (textInputLayout3 != null) {
                                                                                            id = ResourceIds2.help_image;
                                                                                            ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                                                                            if (imageView4 != null) {
                                                                                                id = ResourceIds2.help_text;
                                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textView7 != null) {
                                                                                                    id = ResourceIds2.banner_layout;
                                                                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                    if (relativeLayout3 != null) {
                                                                                                        id = ResourceIds2.banner_text;
                                                                                                        TextView textView8 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (textView8 != null) {
                                                                                                            id = ResourceIds2.overlay_view;
                                                                                                            // Typed as plain View, so only its absence can stop
                                                                                                            // the chain at this step.
                                                                                                            View overlay = ViewBindings.findChildViewById(view, id);
                                                                                                            if (overlay != null) {
                                                                                                                id = ResourceIds2.card_view;
                                                                                                                // This is the androidx CardView, so a view of
                                                                                                                // another CardView class with this ID fails the
                                                                                                                // cast.
                                                                                                                CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (cardView != null) {
                                                                                                                    id = ResourceIds2.list_header_text;
                                                                                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                    if (textView9 != null) {
                                                                                                                        id = ResourceIds2.item_list;
                                                                                                                        ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
                                                                                                                        if (listView != null) {
                                                                                                                            id = ResourceIds2.terms_check_box;
                                                                                                                            CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(view, id);
                                                                                                                            if (checkBox2 != null) {
                                                                                                                                id = ResourceIds2.terms_text;
                                                                                                                                TextView textView10 = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                                if (textView10 != null) {
                                                                                                                                    id = ResourceIds2.empty_state_layout;
                                                                                                                                    // The last of the 32 lookups. Only when it succeeds
                                                                                                                                    // does the constructor run.
                                                                                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                                                                                                    if (relativeLayout4 != null) {
                                                                                                                                        // coordinatorLayout is passed twice, as the root and
                                                                                                                                        // as contentLayout. The argument order must match
                                                                                                                                        // the constructor's parameter order exactly.
                                                                                                                                        return new FormScreenBinding(coordinatorLayout, relativeLayout, imageView, textView, textView2, textView3, textInputEditText, textInputLayout, dividerTopView, dividerBottomView, coordinatorLayout, checkBox, textInputEditText2, textInputLayout2, relativeLayout2, imageView2, textView4, textView5, textView6, button, imageView3, textInputEditText3, textInputLayout3, imageView4, textView7, relativeLayout3, textView8, overlay, cardView, textView9, listView, checkBox2, textView10, relativeLayout4);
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
                    }
                }
            }
        }
        // Example: if banner_text is absent, the 24 lookups before it succeed, id holds
        // banner_text, every enclosing if falls through, and the message shows that ID's full
        // resource name. getResourceName can itself throw if id is not a known resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
