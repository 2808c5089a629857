/*
 * A web-view holder that shows plain HTML text and styles it from the style path "<style
 * name>/dialog". When the view is attached to a window, it applies that style to the container's
 * web view. setWindowWidth applies the same style path to a dialog window, but only when the
 * view's context is an Activity. close asks the platform navigator to dismiss the owning fragment
 * with a symmetric animation.
 */
package com.elmedor.mpbba.impl.components;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Window;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.StyleManager;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpbba.impl.StyleManagerImpl;
import com.elmedor.mpbba.impl.views.BaseWebViewHolderView;

public class SimpleHtmlWebViewHolderView extends BaseWebViewHolderView {

    public SimpleHtmlWebViewHolderView(@NonNull Context context) {
        super(context);
    }

    public SimpleHtmlWebViewHolderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleHtmlWebViewHolderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The web view and the dialog window both resolve their style through this one builder, so
     * they read the same entry: a style name "blue" becomes buildPath of {"blue", "dialog"}.
     */
    private String getStylePathPath(String styleName) {
        return StyleManagerImpl.buildPath(new String[]{styleName, "dialog"});
    }

    @Override
    public void close() {
        PlatformApplicationImpl.navigator().dismiss(getFragment(), Navigator.AnimationType.SYMMETRIC, null);
    }

    @Override
    @Nullable
    public Context getVisualInterfaceContext() {
        return getContext();
    }

    @NonNull
    @Override
    public BaseWebViewContainer getWebViewContainer() {
        // Each call builds a new SimpleHtmlWebViewContainer, so callers should keep the instance
        // they receive.
        return new SimpleHtmlWebViewContainer();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Styling is skipped with no error when there is no container, no style name or no web
        // view yet.
        if (webViewContainer != null) {
            String styleName = getStyleName();
            if (styleName != null) {
                WebView webView = webViewContainer.getWebView();
                if (webView != null) {
                    StyleManager.applyStyle(null, getStylePathPath(styleName), webView, null);
                }
            }
        }
    }

    /**
     * Requires the current container to be a SimpleHtmlWebViewContainer, which is the type
     * getWebViewContainer supplies; the cast fails for any other type.
     */
    public void setHtmlText(String htmlText) {
        ((SimpleHtmlWebViewContainer)webViewContainer).setHtmlText(htmlText);
    }

    public void setWindowWidth(Window dialogWindow) {

        String styleName = getStyleName();
        if (dialogWindow == null || styleName == null) {
            return;
        }
        String stylePathPath = getStylePathPath(styleName);
        Context ctx = getContext();
        // Only an Activity context is passed on as the styling context; for any other context the
        // window is left unstyled.
        if (ctx instanceof Activity) {
            StyleManager.applyStyle(null, stylePathPath, dialogWindow, ctx);
        }
    }
}
