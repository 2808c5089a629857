/*
 * WebView client that tracks whether the latest page load succeeded: onPageStarted clears both
 * flags, either onReceivedError overload sets hasError, and onPageFinished sets pageLoaded only at
 * full progress. isPageLoadingSuccessful combines the two flags, and a render-process crash is
 * routed to an MfWebView's crash listener. Every callback wraps its body in a catch of Throwable
 * and reports it through WebViewUtils, so no exception escapes into the WebView.
 */
package com.elmedor.casinog.views;

import android.graphics.Bitmap;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.elmedor.SoftAssert;
import com.elmedor.mpsrv.api.SrvWebViewClient;
import com.elmedor.mpsrv.impl.WebViewUtils;

public abstract class MfWebViewClient extends SrvWebViewClient {
    /**
     * Set by any received error and cleared only when the next page starts.
     */
    private boolean hasError;
    private boolean pageLoaded;
    private final String tag;

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        try {
            super.onReceivedError(view, request, error);
            this.hasError = true;
        } catch (Throwable th) {
            WebViewUtils.reportWebViewException(th, "MfWebViewClient.onReceivedError(WebView?, WebResourceRequest?, WebResourceError?)");
        }
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        try {
            super.onReceivedError(view, errorCode, description, failingUrl);
            this.hasError = true;
        } catch (Throwable th) {
            WebViewUtils.reportWebViewException(th, "MfWebViewClient.onReceivedError(WebView?, Int, String?, String?)");
        }
    }

    public MfWebViewClient(String tag) {
        this.tag = tag;
    }

    public final boolean isPageLoadingSuccessful() {
        return this.pageLoaded && !this.hasError;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        boolean loaded = false;
        try {
            super.onPageFinished(view, url);
            // For example, a finish at progress 80 leaves pageLoaded false, and so does a null
            // view.
            if (view != null && view.getProgress() == 100) {
                loaded = true;
            }
            this.pageLoaded = loaded;
        } catch (Throwable th) {
            WebViewUtils.reportWebViewException(th, "MfWebViewClient.onPageFinished()");
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            super.onPageStarted(view, url, favicon);
            this.pageLoaded = false;
            this.hasError = false;
        } catch (Throwable th) {
            WebViewUtils.reportWebViewException(th, "MfWebViewClient.onPageStarted()");
        }
    }

    @Override // android.webkit.WebViewClient
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            super.onRenderProcessGone(view, detail);
            // When the check yields false, the method returns false, which under the WebView
            // contract lets the app process crash or be killed.
            boolean checkCondition = SoftAssert.checkCondition(view == null || view instanceof MfWebView, "The used web view is not able to handle render process crash");
            if (checkCondition) {
                MfWebView mfWebView = (MfWebView) view;
                if (mfWebView != null) {
                    mfWebView.setHasCrashed(true);
                }
                MfWebView.WebViewCrashListener webViewCrashListener = mfWebView != null ? mfWebView.getWebViewCrashListener() : null;
                if (webViewCrashListener != null) {
                    webViewCrashListener.webViewHasCrashed();
                }
                if (view != null) {
                    view.destroy();
                }
                // Returning true tells WebView that the app handled the exit; the view was
                // destroyed first because WebView cannot reuse it after its renderer is gone.
                return true;
            }
            return false;
        } catch (Throwable th) {
            WebViewUtils.reportWebViewException(th, "MfWebViewClient.onRenderProcessGone()");
            return true;
        }
    }
}
