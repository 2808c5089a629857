/*
 * Holds the root LinearLayout of R.layout.join_club and eight form views: three EditText inputs,
 * two Buttons, two TextViews and one SwitchCompat. bind looks each up by ID once and stores it in
 * a final field, and inflate hands its freshly built tree to bind. The binding therefore keeps
 * pointing at the views found when it was built.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the join_club layout's root and its child views.
 */
public final class JoinClubBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Filled by ViewBindings.findChildViewById, which returns null when the ID is absent from the
     * root's descendants, so any of these view fields may be null.
     */
    public final Button cancelButton;
    public final EditText clubIdInput;
    public final EditText inviteCodeInput;
    public final Button joinButton;
    public final EditText nameInput;
    public final TextView privacyNoteText;
    /**
     * Declared as SwitchCompat; bind's generic lookup is cast to this type, so another view class
     * under R.id.termsCheckBox throws ClassCastException when bind runs.
     */
    public final SwitchCompat termsCheckBox;
    public final TextView termsLink;

    private JoinClubBinding(LinearLayout rootView, Button cancelButton, EditText clubIdInput, EditText inviteCodeInput, Button joinButton, EditText nameInput, TextView privacyNoteText, SwitchCompat termsCheckBox, TextView termsLink) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.clubIdInput = clubIdInput;
        this.inviteCodeInput = inviteCodeInput;
        this.joinButton = joinButton;
        this.nameInput = nameInput;
        this.privacyNoteText = privacyNoteText;
        this.termsCheckBox = termsCheckBox;
        this.termsLink = termsLink;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static JoinClubBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static JoinClubBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With false, a non-null parent only supplies layout params and the addView below
        // attaches; attachToParent true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.join_club, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static JoinClubBinding bind(View rootView) {
        // The root must be a LinearLayout or this cast throws ClassCastException; the lookups
        // follow the constructor's parameter order, one per field.
        return new JoinClubBinding((LinearLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.cancelButton),
                ViewBindings.findChildViewById(rootView, R.id.clubIdInput),
                ViewBindings.findChildViewById(rootView, R.id.inviteCodeInput),
                ViewBindings.findChildViewById(rootView, R.id.joinButton),
                ViewBindings.findChildViewById(rootView, R.id.nameInput),
                ViewBindings.findChildViewById(rootView, R.id.privacyNoteText),
                ViewBindings.findChildViewById(rootView, R.id.termsCheckBox),
                ViewBindings.findChildViewById(rootView, R.id.termsLink));
    }
}
