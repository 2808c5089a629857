/*
 * Binds the search layout's child views to typed fields so callers can use them without repeated
 * lookups. inflate creates the layout and passes its root to bind, which looks up each required
 * child by id in a fixed order and throws on the first one that is absent. The root view fills
 * both rootView and contentLayout, so those two fields refer to the same view.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchBinding implements ViewBinding {
    /**
     * Returned by getRoot, as the ViewBinding contract requires.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout contentLayout;
    public final RecyclerView resultsList;
    public final FrameLayout resultsContainer;
    public final TextView emptyTitle;
    public final TextView emptySubtitle;
    public final Group emptyGroup;
    public final SearchView searchView;

    private SearchBinding(
            ConstraintLayout rootView,
            ConstraintLayout contentLayout,
            RecyclerView resultsList,
            FrameLayout resultsContainer,
            TextView emptyTitle,
            TextView emptySubtitle,
            Group emptyGroup,
            SearchView searchView) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.resultsList = resultsList;
        this.resultsContainer = resultsContainer;
        this.emptyTitle = emptyTitle;
        this.emptySubtitle = emptySubtitle;
        this.emptyGroup = emptyGroup;
        this.searchView = searchView;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SearchBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached so that the root view itself is returned. It is added
        // to parent by hand only when attachToParent is true, which then requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchBinding bind(View rootView) {
        // Every required child must be present; otherwise the missing id is reported
        int id;
        // A failed lookup breaks out with id still set to the missing child's id. The lookup order
        // decides which id is reported when several are absent; for example, results_list is
        // reported before search_view.
        missingId: {
            // The root must be a ConstraintLayout, or this cast throws ClassCastException before
            // any child is looked up.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;
            id = ResourceIds2.results_list;
            RecyclerView resultsList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (resultsList == null) {
                break missingId;
            }

            id = ResourceIds2.results_container;
            FrameLayout resultsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (resultsContainer == null) {
                break missingId;
            }

            id = ResourceIds2.empty_title;
            TextView emptyTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyTitle == null) {
                break missingId;
            }

            id = ResourceIds2.empty_subtitle;
            TextView emptySubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptySubtitle == null) {
                break missingId;
            }

            id = ResourceIds2.empty_group;
            Group emptyGroup = (Group) ViewBindings.findChildViewById(rootView, id);
            if (emptyGroup == null) {
                break missingId;
            }

            id = ResourceIds2.search_view;
            SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }

            // contentLayout is passed twice: once as the root and once as the content field.
            return new SearchBinding(contentLayout, contentLayout, resultsList,
                    resultsContainer, emptyTitle, emptySubtitle, emptyGroup, searchView);
        }
        // Reached only after a failed lookup; getResourceName turns the numeric id into its
        // resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
