/*
 * Hosts a WebView inside a FrameLayout and links it to a WebWidgetProvider subclass that drives
 * it. The provider is created first because init asks it for bridge names, and each name becomes a
 * JavaScript object whose postMessage forwards to the provider. Navigation requests are decided by
 * the provider's processURL. When the page at the provider's initial URL finishes loading, the
 * provider's initial script runs. startSession calls requestURL, and the provider's loadURL and
 * executeJS overrides act on this view's WebView.
 */
package com.elmedor.mppoker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.api.SrvWebViewClient;
import com.elmedor.mpsrv.impl.WebViewUtils;

public class WebWidgetView extends FrameLayout {
  private WebView webView;
  private Provider provider;

  /**
   * Creates an instance of {@code WebWidgetView}.
   *
   * @param context Current context for the widget view.
   * @param url Value passed to the native widget provider.
   */
  public WebWidgetView(Context context, String url) {
    super(context);
    // The provider must exist before init, because init reads provider.getSupportedBridges.
    provider = new Provider(url);
    init(context);
  }

  /**
   * Creates an instance of {@code WebWidgetView}.
   *
   * @param context Current context for the widget view.
   * @param widgetType Widget type to load.
   */
  public WebWidgetView(Context context, PKRHubWidgetType widgetType) {
    super(context);
    provider = new Provider(widgetType);
    init(context);
  }

  /**
   * Package-level accessor that the inner classes use to reach the provider.
   */
  static Provider getProvider(WebWidgetView view) {
    return view.provider;
  }

  private void init(Context context) {
    webView = new WebView(context);
    addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    WebSettings webSettings = webView.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setDomStorageEnabled(true);
    webSettings.setDatabaseEnabled(false);
    webSettings.setSupportZoom(false);
    webSettings.setBuiltInZoomControls(true);
    webSettings.setDisplayZoomControls(false);

    String userAgentText = webSettings.getUserAgentString();
    // Two tags are appended after the WebView's default agent text, which stays in front.
    userAgentText += " (PSMobile3)";
    userAgentText += " (PSWebCashierEmbedded)";
    webSettings.setUserAgentString(userAgentText);

    VectorString vs = provider.getSupportedBridges();
    // Each bridge name becomes a page-level JavaScript object with that exact name, and calling
    // its postMessage reaches the JSInterface built for it.
    for (String name : vs) {
      JSInterface jsi = new JSInterface(name);
      webView.addJavascriptInterface(jsi, name);
    }

    webView.setWebViewClient(new ViewClient());
  }

  public void executeJavascript(String js) {
    // The null callback means whatever value the script returns is discarded.
    webView.evaluateJavascript(js, null);
  }

  @Override
  protected void finalize() throws Throwable {
    // Release the native provider explicitly.
    provider.delete();
    super.finalize();
  }

  void loadUrl(String url) {
    webView.loadUrl(url);
  }

  /**
   * Starts the session by asking the provider for the widget URL.
   */
  public void startSession() {
    provider.requestURL();
  }

  private class Provider extends WebWidgetProvider {
    public Provider(PKRHubWidgetType widgetType) {
      super(widgetType);
    }
    public Provider(String url) {
      super(url);
    }

    @Override
    public void executeJS(@NonNull String js) {
      // These overrides send the provider's hooks to this view's WebView through the enclosing
      // instance.
      WebWidgetView.this.executeJavascript(js);
    }

    @Override
    public void loadURL(@NonNull String url) {
      WebWidgetView.this.loadUrl(url);
    }
  }

  private class JSInterface {
    /**
     * The bridge name is sent with every message so that the provider can tell the bridges apart.
     */
    private String name;

    JSInterface(String name) {
      this.name = name;
    }

    public String getName() { return name; }

    @JavascriptInterface
    public void postMessage(String message) {
      // Page script calls this method through @JavascriptInterface, so any Throwable is caught and
      // reported here and does not leave the call.
      try {
        getProvider(WebWidgetView.this).postMessage(name, message);
      } catch (Throwable exception) {
        WebViewUtils.reportWebViewException(exception, "WebWidgetView.postMessage()");
      }
    }
  }

  private class ViewClient extends SrvWebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      try {
        // A true result from processURL stops the WebView loading the URL; on an error, false lets
        // the load go ahead.
        return getProvider(WebWidgetView.this).processURL(url);
      } catch (Throwable exception) {
        WebViewUtils.reportWebViewException(exception, "WebWidgetView.shouldOverrideUrlLoading(WebView, String)");
        return false;
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      try {
        String url = request.getUrl().toString();
        // An empty URL is only logged and is still passed to processURL.
        if (url.isEmpty()) {
          Logger.reportError("Empty URL in widget.");
        }
        return getProvider(WebWidgetView.this).processURL(url);
      } catch (Throwable exception) {
        WebViewUtils.reportWebViewException(exception, "WebWidgetView.shouldOverrideUrlLoading(WebView, WebResourceRequest)");
        return false;
      }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      try {
        // The URLs are compared as exact strings, so the initial script runs only when the
        // finished URL matches character for character.
        boolean is_initial = getProvider(WebWidgetView.this).getInitialURL().equals(url);
        if (is_initial) {
          WebWidgetView.this.executeJavascript(getProvider(WebWidgetView.this).getInitialJS());
        }
      } catch (Throwable exception) {
        WebViewUtils.reportWebViewException(exception, "WebWidgetView.onPageFinished()");
      }
    }
  }
}
