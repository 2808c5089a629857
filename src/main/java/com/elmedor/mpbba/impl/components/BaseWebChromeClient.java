/*
 * Chrome client for the web view of a BaseWebViewContainer. It logs console output and sends
 * new-window requests to the platform's external URL opener. It also passes page titles to the
 * container and hands file-chooser requests to the navigator's image picker. Each callback catches
 * every Throwable and reports it through WebViewUtils, so no exception reaches the WebView.
 */
package com.elmedor.mpbba.impl.components;

import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpsrv.impl.WebViewUtils;

import java.lang.ref.WeakReference;

class BaseWebChromeClient extends WebChromeClient {

    /**
     * Weak, so this client does not keep the container alive; callbacks skip the container once it
     * has been collected.
     */
    private final WeakReference<BaseWebViewContainer> webViewContainer;

    public BaseWebChromeClient(BaseWebViewContainer webViewContainer) {
        this.webViewContainer = new WeakReference<>(webViewContainer);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        try {
            // Logs each message as "source:line message".
            BaseWebViewContainer.webLog(false, this.getClass(),
                    "onConsoleMessage()", consoleMessage.sourceId() +
                            ":" + consoleMessage.lineNumber() + " " + consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        } catch (Throwable e) {
            WebViewUtils.reportWebViewException(e, "BaseWebChromeClient.onConsoleMessage()");
            // On failure the message is reported as not handled.
            return false;
        }
    }

    @Override
    public boolean onCreateWindow(WebView view, final boolean isDialog, final boolean isUserGesture, final Message resultMsg) {
        String url = null;

        try {
            // requestFocusNodeHref fills the message data with the focused link under "url". Any
            // failure here is ignored, and a null or empty result falls back to the hit test
            // below.
            Message href = view.getHandler().obtainMessage();
            view.requestFocusNodeHref(href);
            url = href.getData().getString("url");
        } catch (Throwable t) {
        }

        try {
            if (TextUtils.isEmpty(url)) {
                // Get the link we've clicked on.
                WebView.HitTestResult result = view.getHitTestResult();
                url = result.getExtra();
            }
            if (url != null && url.startsWith("external-")) {
                url = url.substring(9);
            }
            // Open the new window as an external URL.
            PlatformApplication.getInstance().openExternalUrl(url);
        } catch (Throwable e) {
            WebViewUtils.reportWebViewException(e, "BaseWebChromeClient.onCreateWindow()");
        }

        // Returning false tells WebView no new window was created, so resultMsg is never sent.
        return false;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        try {
            super.onReceivedTitle(view, title);
            // The title is dropped if the container has been collected.
            BaseWebViewContainer container = webViewContainer.get();
            if (container != null) {
                container.setWebViewTitle(title);
            }
        } catch (Throwable t) {
            WebViewUtils.reportWebViewException(t, "BaseWebChromeClient.onReceivedTitle()");
        }
    }

    @Override
    public boolean onShowFileChooser(final WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        try {
            BaseWebViewContainer.webLog(false, this.getClass(), "onShowFileChooser()",
                    webView.getUrl());

            Navigator navigator = PlatformApplicationImpl.navigator();
            // fileChooserParams are ignored; the picker receives filePathCallback to deliver the
            // chosen URIs.
            navigator.startImagePicker(filePathCallback);
        } catch (Throwable t) {
            WebViewUtils.reportWebViewException(t, "BaseWebChromeClient.onShowFileChooser()");
        }

        // Returning true tells WebView that filePathCallback will be invoked.
        return true;
    }

}
