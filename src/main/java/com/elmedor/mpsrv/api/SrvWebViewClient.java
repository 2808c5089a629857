/*
 * Reports WebView events through WebViewUtils and tracks loads in WebViewLogger. The client's
 * callbacks handle page starts, main-frame HTTP errors, SSL errors and render-process loss, each
 * inside a catch-all that reports any Throwable instead of letting it reach WebView. The nested
 * SrvWebView registers with WebViewLogger in every constructor and records each load. Its
 * one-argument loadUrl shares a static busy flag and queue across all instances, drained by a 500
 * ms timer on the main Handler, so such loads start at most one per window.
 */
package com.elmedor.mpsrv.api;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.Engine;
import com.elmedor.mpsrv.PYREnvironment;
import com.elmedor.mpsrv.impl.WebViewUtils;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

public class SrvWebViewClient extends WebViewClient {

    /**
     * Tied to the main Looper, so each delayed processNextEntry runs on the UI thread whichever
     * thread posted it.
     */
    static final Handler sHandler = new Handler(Looper.getMainLooper());
    /**
     * Pending one-argument loadUrl calls from every SrvWebView, in arrival order; entries hold
     * their view weakly so the queue does not keep a view alive.
     */
    static Queue<WebLoadEntry> loadRequests = new LinkedList<>();
    /**
     * Set when a one-argument load starts and cleared only when its 500 ms timer runs
     * processNextEntry; page completion plays no part.
     */
    static boolean isLoading = false;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            super.onPageStarted(view, url, favicon);

            WebViewLogger.updateData(view, url, true);

            WebViewUtils.reportPageStarted(url);
        } catch (Throwable throwable) {
            WebViewUtils.reportWebViewException(throwable, "SrvWebViewClient.onPageStarted()");
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        try {
            super.onReceivedHttpError(view, request, errorResponse);

            // Subresource failures, such as a missing image or script, are ignored; only the main
            // document's status code and URL are reported.
            if (request.isForMainFrame()) {
                WebViewUtils.reportHttpError(errorResponse.getStatusCode(), request.getUrl());
            }
        } catch (Throwable throwable) {
            WebViewUtils.reportWebViewException(throwable, "SrvWebViewClient.onReceivedHttpError(WebView, WebResourceRequest, WebResourceResponse)");
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        try {
            if (Engine.isStarted() && Configuration.isInternalBuild() && Configuration.getEnvironment() != PYREnvironment.PYRE_PR) {
                handler.proceed();
            } else {
                WebViewUtils.reportSslError(error);
                handler.cancel();
            }
        } catch (Throwable throwable) {
            WebViewUtils.reportWebViewException(throwable, "SrvWebViewClient.onReceivedSslError()");
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    @Override
    public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
        try {
            WebViewUtils.logRenderProcessGone(view, detail);

            return super.onRenderProcessGone(view, detail);
        } catch (Throwable throwable) {
            WebViewUtils.reportWebViewException(throwable, "SrvWebViewClient.onRenderProcessGone()");
            // If logging throws, false is returned, the same as WebViewClient's default of not
            // handling the loss.
            return false;
        }
    }

    public static class SrvWebView extends WebView
    {

        public SrvWebView(Context context) {
            super(context);

            registerWebView();
        }

        public SrvWebView(Context context, AttributeSet attrs) {
            super(context, attrs);

            registerWebView();
        }

        public SrvWebView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            registerWebView();
        }

        @Override
        public void loadUrl(@NonNull String url)
        {
            // Example: A, B and C requested together: A starts now and B and C queue; at 500 ms
            // processNextEntry loads B, which re-arms the timer, so C starts near 1000 ms and the
            // flag clears near 1500 ms.
            if (isLoading)
            {
                loadRequests.add(new WebLoadEntry(url, this));
            }
            else
            {
                isLoading = true;
                WebViewLogger.updateData(this, url, true);
                super.loadUrl(url);

                final SrvWebView safeView = this;
                sHandler.postDelayed(() -> safeView.processNextEntry(), 500);
            }

        }

        /**
         * Header-carrying loads bypass the busy flag and queue and start at once, even during
         * another view's window; logging follows the load here.
         */
        @Override
        public void loadUrl(@NonNull String url, @NonNull Map<String, String> additionalHttpHeaders)
        {
            super.loadUrl(url, additionalHttpHeaders);
            WebViewLogger.updateData(this, url, true);
        }

        private void processNextEntry()
        {
            // Cleared before the poll so that view.loadUrl below, dispatching to this class's
            // one-argument override, starts at once and schedules the next drain.
            isLoading = false;
            WebLoadEntry entry = loadRequests.poll();

            if (entry != null)
            {
                WebView view = entry.webViewWeakReference.get();

                // A view that was collected or detached is skipped and the method recurses to the
                // next entry; with an empty queue it simply returns, leaving the flag cleared.
                if (view == null || view.getParent() == null)
                {
                    processNextEntry();
                }
                else
                {
                    view.loadUrl(entry.url);
                }
            }
        }

        private void registerWebView()
        {
            WebViewLogger.registerWebView(this);
        }

        @Override
        protected void finalize() throws Throwable
        {
            WebViewLogger.finalize(this);
            super.finalize();
        }

        @Override
        public void loadData(@NonNull String data, @Nullable String mimeType, @Nullable String encoding)
        {
            super.loadData(data, mimeType, encoding);
            // Records the data itself, with false where URL loads pass true, and like the header
            // overload does not touch the queue.
            WebViewLogger.updateData(this, data, false);
        }
    }

    static class WebLoadEntry
    {
        String url;
        WeakReference<WebView> webViewWeakReference;

        public WebLoadEntry(String url, WebView view)
        {
            this.url = url;
            webViewWeakReference = new WeakReference<WebView>(view);
        }
    }
}
