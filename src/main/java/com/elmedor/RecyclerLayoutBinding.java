/*
 * View binding for the recycler layout. bind looks up each required child by id in a fixed order.
 * If every child is found, it builds an immutable holder of them; the first missing child raises
 * NullPointerException naming that id's resource. inflate inflates the layout without attaching
 * it, adds it to the parent if asked, then binds it. The root is the bound view itself cast to
 * FrameLayout, and the same view also serves as listContainer.
 */
package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutBinding implements ViewBinding {
    public final AppCompatImageView closeImage;
    public final TextView subtitleText;

    public final ConstraintLayout emptyStateLayout;

    public final ConstraintLayout headerLayout;
    public final RecyclerView recyclerView;
    /**
     * Private and exposed only through getRoot.
     */
    private final FrameLayout rootView;
    public final AppCompatImageView iconImage;
    public final EditText searchInput;
    public final FrameLayout listContainer;

    public final TextView titleText;


    public static final RecyclerLayoutBinding bind(final View view) {
        // id is reassigned before each lookup, so when a lookup fails the thrown message names the
        // view that was missing.
        int id = R.id.headerLayout;
        final ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

        if (constraintLayout != null) {

            // The listTitleText id fills titleText. Several fields, such as subtitleText,
            // iconImage and closeImage, use names that differ from their ids.
            id = R.id.listTitleText;
            final TextView titleTextView = (TextView) ViewBindings.findChildViewById(view, id);

            if (titleTextView != null) {

                id = R.id.listSubtitleText;
                final TextView subtitleTextView = (TextView) ViewBindings.findChildViewById(view, id);

                if (subtitleTextView != null) {

                    id = R.id.emptyStateLayout;
                    final ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, id);

                    if (constraintLayout2 != null) {

                        id = R.id.listIconImage;
                        final AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);

                        if (appCompatImageView != null) {

                            // The root itself becomes the list container, so listContainer and
                            // getRoot return the same object. A root of another type throws
                            // ClassCastException here rather than NullPointerException.
                            final FrameLayout frameLayout = (FrameLayout) view;

                            id = R.id.recyclerView;
                            final RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(view, id);

                            if (recycler != null) {

                                id = R.id.listCloseImage;
                                final AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);

                                if (imageView != null) {

                                    id = R.id.searchInput;
                                    final EditText editText = (EditText) ViewBindings.findChildViewById(view, id);

                                    if (editText != null) {

                                        // Arguments follow the constructor's order: root, header,
                                        // title, subtitle, empty state, icon, container, recycler,
                                        // close image, search input.
                                        return new RecyclerLayoutBinding(frameLayout,
                                                constraintLayout, titleTextView, subtitleTextView, constraintLayout2,
                                                appCompatImageView, frameLayout, recycler, imageView, editText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // This is reached only after a lookup returned null. id still holds that lookup's id; for
        // example, a missing searchInput reports R.id.searchInput.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }


    public final static RecyclerLayoutBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {

        // Passing the parent with attach false lets the parent supply layout params, and the
        // inflated view itself is returned as the root. parent must be non-null when
        // attachToParent is true, since addView is called on it.
        final View inflate = inflater.inflate(R.layout.recyclerLayout, parent, false);
        if (attachToParent) parent.addView(inflate);
        return bind(inflate);

    }


    /**
     * Private, so bind is the only creator and every field is non-null.
     */
    private RecyclerLayoutBinding(final FrameLayout rootView, final ConstraintLayout headerLayout, final TextView titleText,
            final TextView subtitleText, final ConstraintLayout emptyStateLayout, final AppCompatImageView iconImage,
            final FrameLayout listContainer, final RecyclerView recyclerView, final AppCompatImageView closeImage,
            final EditText searchInput) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyStateLayout = emptyStateLayout;
        this.iconImage = iconImage;
        this.listContainer = listContainer;
        this.recyclerView = recyclerView;
        this.closeImage = closeImage;
        this.searchInput = searchInput;
    }


    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
