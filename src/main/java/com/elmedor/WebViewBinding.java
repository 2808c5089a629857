package com.elmedor;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.elmedor.casinog.views.MfWebView;

/**
 * Binds a ConstraintLayout root that must contain casino_web_view, the web view that MfWebViewHolder bridges.
 */
public final class WebViewBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final MfWebView webView;

    private WebViewBinding(ConstraintLayout rootView, MfWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    /**
     * Throws NullPointerException naming the ID resource when casino_web_view is absent; a root that is
     * not a ConstraintLayout fails the cast.
     */
    public static WebViewBinding bind(View rootView) {
        int id = R.id.casino_web_view;
        MfWebView mfWebView = (MfWebView) ViewBindings.findChildViewById(rootView, id);
        if (mfWebView == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new WebViewBinding((ConstraintLayout) rootView, mfWebView);
    }


    @Override

    public ConstraintLayout getRoot() {

    
    return rootView;

    }
}
