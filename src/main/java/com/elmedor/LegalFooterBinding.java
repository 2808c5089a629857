/*
 * Holds the views of the legal_footer layout under a FrameLayout root: the clockView and
 * legalHtmlView texts, an inner container and the regulatoryContainer FlexboxLayout. Both inflate
 * overloads finish in bind, so the lookups by id run once per inflated footer.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds the legal_footer layout's root and its child views.
 */
public final class LegalFooterBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final TextView clockView;
    public final FrameLayout container;
    public final TextView legalHtmlView;
    public final FlexboxLayout regulatoryContainer;

    private LegalFooterBinding(FrameLayout rootView, TextView clockView, FrameLayout container, TextView legalHtmlView, FlexboxLayout regulatoryContainer) {
        this.rootView = rootView;
        this.clockView = clockView;
        this.container = container;
        this.legalHtmlView = legalHtmlView;
        this.regulatoryContainer = regulatoryContainer;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static LegalFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the view is inflated unattached and
     * then added with addView.
     */
    public static LegalFooterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.legal_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root must be a FrameLayout; a child id missing from the layout leaves its field null.
     */
    public static LegalFooterBinding bind(View rootView) {
        return new LegalFooterBinding((FrameLayout) rootView,
                ViewBindings.findChildViewById(rootView, R.id.clockView),
                ViewBindings.findChildViewById(rootView, R.id.container),
                ViewBindings.findChildViewById(rootView, R.id.legalHtmlView),
                ViewBindings.findChildViewById(rootView, R.id.regulatoryContainer));
    }
}
