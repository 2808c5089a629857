/*
 * View binding for a layout whose root view is itself an MfWebView. inflate builds the layout,
 * attaches it when asked, and then calls bind. bind casts the root and exposes that one view both
 * as the root and as webView.
 */
package com.elmedor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elmedor.casinog.views.MfWebView;
import androidx.viewbinding.ViewBinding;

public final class WebViewLayoutBinding implements ViewBinding {
    private final MfWebView rootView;
    /**
     * The same object as the root view.
     */
    public final MfWebView webView;

    private WebViewLayoutBinding(MfWebView rootView, MfWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    public static WebViewLayoutBinding bind(View rootView) {
        // A null root throws NullPointerException with the message "rootView", and a root that is
        // not an MfWebView fails the cast with ClassCastException.
        if (rootView != null) {
            MfWebView mfWebView = (MfWebView) rootView;
            return new WebViewLayoutBinding(mfWebView, mfWebView);
        }
        throw new NullPointerException("rootView");
    }

    public static WebViewLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Passing the parent with attachToRoot false gives the view the parent's layout params but
        // leaves attaching to the explicit addView; viewGroup must not be null when attachToParent
        // is true.
        View inflate = layoutInflater.inflate(R.layout.web_view_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public MfWebView getRoot() {
        return this.rootView;
    }
}
