/*
 * Binds one screen layout to typed view fields. bind looks up each required child by id under the
 * given root in a fixed order and builds the binding only when every lookup succeeds; otherwise it
 * throws, naming the first id that was not found. inflate creates the layout from R.layout.screen,
 * adds it to a parent if asked, and then hands it to bind.
 */
package com.elmedor;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the R.layout.screen layout. Every child listed here is required, and the
 * root view is bound as well.
 */
public final class ScreenBinding implements ViewBinding {

    /**
     * The same view that was passed to bind, and the one getRoot returns.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button backButton;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final LinearLayoutCompat actionsLayout;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Not a child lookup: bind casts the root view itself into this field, so it refers to the
     * same object as rootView.
     */
    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final SwitchCompat toggleSwitch;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final TextView footerText;

    /**
     * Private, so instances come only from bind, after every required view was found.
     */
    private ScreenBinding(@NonNull ConstraintLayout rootView,
                          @NonNull Button backButton,
                          @NonNull Button nextButton,
                          @NonNull AppCompatImageView iconImage,
                          @NonNull LinearLayoutCompat actionsLayout,
                          @NonNull LinearLayout contentLayout,
                          @NonNull ConstraintLayout layout,
                          @NonNull SwitchCompat toggleSwitch,
                          @NonNull ScrollView scrollView,
                          @NonNull AppCompatTextView titleText,
                          @NonNull AppCompatTextView subtitleText,
                          @NonNull AppCompatTextView messageText,
                          @NonNull TextView footerText) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.iconImage = iconImage;
        this.actionsLayout = actionsLayout;
        this.contentLayout = contentLayout;
        this.layout = layout;
        this.toggleSwitch = toggleSwitch;
        this.scrollView = scrollView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.messageText = messageText;
        this.footerText = footerText;
    }

    @NonNull
    public static ScreenBinding bind(@NonNull View view) {
        // Each step stores its id in this variable before the lookup, so after a failed check it
        // still holds the id of the missing view and the error below can name it. Reordering the
        // lookups changes which id is reported when several are absent.
        int id = R.id.back_button;
        // findChildViewById searches the views under the root and returns null when none has the
        // id.
        Button backButton = ViewBindings.findChildViewById(view,  id);

        if (backButton != null) {
            id = R.id.next_button;
            Button nextButton = ViewBindings.findChildViewById(view, id);

            if (nextButton != null) {
                id = R.id.icon_image;
                AppCompatImageView iconImage = ViewBindings.findChildViewById(view, id);

                if (iconImage != null) {
                    id = R.id.actions_layout;
                    LinearLayoutCompat actionsLayout = ViewBindings.findChildViewById(view, id);

                    if (actionsLayout != null) {
                        id = R.id.content_layout;
                        LinearLayout contentLayout = ViewBindings.findChildViewById(view, id);

                        if (contentLayout != null) {
                            // The root must itself be a ConstraintLayout; this cast is not tied to
                            // an id, so a different root type fails with ClassCastException
                            // instead of the missing-view error.
                            ConstraintLayout layout = (ConstraintLayout) view;
                            id = R.id.toggle_switch;
                            SwitchCompat toggleSwitch = ViewBindings.findChildViewById(view, id);

                            if (toggleSwitch != null) {
                                id = R.id.scroll_view;
                                ScrollView scrollView = ViewBindings.findChildViewById(view, id);

                                if (scrollView != null) {
                                    id = R.id.title_text;
                                    AppCompatTextView titleText = ViewBindings.findChildViewById(view,  id);

                                    if (titleText != null) {
                                        id = R.id.subtitle_text;
                                        AppCompatTextView subtitleText = ViewBindings.findChildViewById(view,  id);

                                        if (subtitleText != null) {
                                            id = R.id.message_text;
                                            AppCompatTextView messageText = ViewBindings.findChildViewById(view,  id);

                                            if (messageText != null) {
                                                id = R.id.footer_text;
                                                TextView footerText = ViewBindings.findChildViewById(view,  id);

                                                if (footerText != null) {
                                                    // The root is cast again here, so rootView and
                                                    // layout hold the same view.
                                                    return new ScreenBinding((ConstraintLayout) view,
                                                            backButton, nextButton, iconImage, actionsLayout, contentLayout,
                                                            layout, toggleSwitch, scrollView,
                                                            titleText, subtitleText, messageText, footerText);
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

        // getResourceName gives the full name of the missing id in package:type/entry form, which
        // is appended to the message.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ScreenBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                   @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflated with attachToRoot false, so the parent's layout parameters apply without adding
        // the view; it is added by hand below when requested.
        View root = layoutInflater.inflate(R.layout.screen, viewGroup, false);

        // With attachToParent true, viewGroup must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            viewGroup.addView(root);
        }

        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
