/*
 * Routes WebView callbacks for navigation, page loading, errors and renderer crashes to the
 * BaseWebViewContainer that created the client. The container is held weakly and is used only
 * while it still exists and still owns the WebView that raised the callback, so callbacks from a
 * stale WebView are ignored. A finished page moves a loading container to LOADED, main-frame
 * errors set ERROR, and a lost renderer closes the screen and destroys the container. Each
 * callback catches any Throwable and reports it through WebViewUtils so that it does not escape
 * into WebView.
 */
package com.elmedor.mpbba.impl.components;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpsrv.api.SrvWebViewClient;
import com.elmedor.mpsrv.impl.WebViewUtils;

import java.lang.ref.WeakReference;

public class BaseWebViewClient extends SrvWebViewClient{

    @NonNull
    private final BaseWebViewContainerHolder container;

    public BaseWebViewClient(BaseWebViewContainer container) {
        this.container = new BaseWebViewContainerHolder(container);
    }

    /**
     * Returns true when the WebView must not load the URL itself. URLs the application accepts go
     * to handleApplicationURLRequest. Any other URL gives true and is suppressed. Without a
     * matching container it returns false, and WebView loads normally.
     */
    private boolean handleUrl(WebView view, @NonNull Uri url) {
        webLog(view, "handleUrl()", url.toString());
        BaseWebViewContainer container = BaseWebViewContainerHolder.getContainerForView(this.container, view);
        boolean success = false;

        if (container != null) {
            boolean shouldLoadUrl;
            if (PlatformApplicationImpl.getInstance().canHandleUrl(url.toString())) {
                shouldLoadUrl = container.handleApplicationURLRequest(url);
            } else {
                webLog(view, "handleUrl() - suppressing", url.toString());
                shouldLoadUrl = true;
            }

            // When the container lets the URL load and has custom headers, it is loaded here with
            // those headers and true is returned, so WebView does not also load it without them.
            // With no headers, false lets WebView load it normally.
            if (!shouldLoadUrl && (container.getCustomHeaders() != null)) {
                view.loadUrl(url.toString(), container.getCustomHeaders());
                success = true;
            } else {
                success = shouldLoadUrl;
            }
        }

        return success;
    }

    private void webLog(WebView view, @SuppressWarnings("SameParameterValue") String title,
                        @SuppressWarnings("SameParameterValue") String details) {
        BaseWebViewContainer container = BaseWebViewContainerHolder.getContainerForView(this.container, view);
        if (container != null) {
            container.webLog(false, title, details);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            webLog(view, "onPageFinished()", url);
            BaseWebViewContainer container = BaseWebViewContainerHolder.getContainerForView(this.container, view);
            if (container != null) {
                // Only a finish while LOADING counts as the navigation finishing; later finishes
                // go to onPageFinishLoadingAgain. didFinishNavigation runs even when the container
                // keeps the state at LOADING.
                if (container.getState() == BaseWebViewContainer.State.LOADING) {
                    if (container.shouldSetStateToLoadedWhenPageLoadFinished()) {
                        container.setState(BaseWebViewContainer.State.LOADED);
                    }
                    container.didFinishNavigation();
                } else {
                    container.onPageFinishLoadingAgain();
                }
            }
        } catch (Throwable e) {
            WebViewUtils.reportWebViewException(e, "BaseWebViewClient.onPageFinished()");
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            super.onPageStarted(view, url, favicon);
            webLog(view, "onPageStarted()", url);
        } catch (Throwable e) {
            WebViewUtils.reportWebViewException(e, "BaseWebViewClient.onPageStarted()");
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            // Returning true tells WebView the crash was handled, so the app keeps running; the
            // dead WebView is not reused, because its container is destroyed.
            super.onRenderProcessGone(view, detail);
            BaseWebViewContainer container = BaseWebViewContainerHolder.getContainerForView(this.container, view);
            if (container != null) {
                container.forceCloseWebScreen();
                container.destroyContainer();
            }
        } catch (Throwable e) {
            WebViewUtils.reportWebViewException(e, "BaseWebViewClient.onRenderProcessGone()");
        }

        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            // Forwards to the older overload so both paths log the error and set ERROR. The newer
            // callback also fires for subresources, so only main-frame errors are forwarded.
            if (request.isForMainFrame()) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }
        } catch (Throwable e) {
            WebViewUtils.reportWebViewException(e, "BaseWebViewClient.onReceivedError(WebView, WebResourceRequest, WebResourceError)");
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            webLog(view, "onReceivedError()", "error received during connection to " + failingUrl + ": " + description + "(" + errorCode + ")");
            BaseWebViewContainer container = BaseWebViewContainerHolder.getContainerForView(this.container, view);
            if (container != null) {
                // Any forwarded error moves the container to ERROR, whatever state it was in.
                container.setState(BaseWebViewContainer.State.ERROR);
            }
        } catch (Throwable e) {
            WebViewUtils.reportWebViewException(e, "BaseWebViewClient.onReceivedError(WebView, int, String, String)");
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // If parsing or handling throws, the failure is reported and false lets WebView load
            // the URL itself.
            return handleUrl(view, UrlUtils.safeParseUri("BaseWebViewClient", url));
        } catch (Throwable e) {
            WebViewUtils.reportWebViewException(e, "BaseWebViewClient.shouldOverrideUrlLoading(WebView, String)");
        }

        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        try {
            // Both overloads share handleUrl, so old and new WebView versions route URLs the same
            // way.
            return handleUrl(view, request.getUrl());
        } catch (Throwable e) {
            WebViewUtils.reportWebViewException(e, "BaseWebViewClient.shouldOverrideUrlLoading(WebView, WebResourceRequest)");
        }

        return false;
    }

    private static class BaseWebViewContainerHolder {
        @NonNull
        private WeakReference<BaseWebViewContainer> containerWeakReference;

        private BaseWebViewContainerHolder(BaseWebViewContainer container) {
            containerWeakReference = new WeakReference<>(container);
        }

        private BaseWebViewContainer get(WebView webView) {
            BaseWebViewContainer container = containerWeakReference.get();
            // Compared by identity: if the container now uses another WebView, callbacks from the
            // old one are dropped.
            if (container == null || container.getWebView() != webView) {
                // no longer valid or is different
                return null;
            } else {
                return container;
            }
        }

        static BaseWebViewContainer getContainerForView(BaseWebViewContainerHolder holder, WebView webView) {
            return holder.get(webView);
        }
    }
}
