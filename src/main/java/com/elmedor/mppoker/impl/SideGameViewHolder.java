package com.elmedor.mppoker.impl;

import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.api.SrvWebViewClient;
import com.elmedor.mpsrv.impl.WebViewUtils;

import java.lang.ref.WeakReference;

/**
 * SideGameViewHolder - holds web view for side game
 */
public class SideGameViewHolder {

	/** Side game view holder listener */
	public interface SideGameViewHolderListener {
		/** notify, that navigation is finished */
		void onDidFinishNavigation();
		/** notify, that render process is gone */
		void onRenderProcessGone();
		/** Notify, that message was posted */
		void onPostMessage(long gameId, @NonNull String msg, @NonNull String bridge);
	}

	/** Constants prefix for get app ref js calls */
	public static final String GET_APP_REF_PREFIX = "ps.adapt.getAppRef().";

	/** Command to disable web alerts */
	public static final String DISABLE_WEB_ALERTS_COMMAND = "window.alert=function () { return undefined; };";

	/** Listener */
	@NonNull
	private WeakReference<SideGameViewHolderListener> sideGameViewHolderListener = new WeakReference<>(null);

	/** Id of current game */
	private long gameId = 0;

	/** Web view for the side game */
	@Nullable
	private WebView webView;

	/** String of currently attached url */
	private String url = null;

	/** Disable web alerts and notify listener, that navigation is finished */
	private void didFinishNavigation() {
		// A newly loaded page gets a fresh window.alert, so alerts are suppressed again after
		// every finished navigation to the current url, before the listener hears about it.
		executeJavascript(DISABLE_WEB_ALERTS_COMMAND);
		SideGameViewHolderListener sideGameViewHolderListener = this.sideGameViewHolderListener.get();
		if (sideGameViewHolderListener != null) sideGameViewHolderListener.onDidFinishNavigation();
	}

	/** Native forward to process url. Use GameId from attach capture. */
	private boolean processMiniGameURL(String url) {
		// Uses the game id stored by the latest attach, so a holder that is re-attached forwards
		// the new id.
		return processMiniGameURL(gameId, url);
	}

	/** Get supported bridges. */
	private static native Object[] getSupportedBridges();

	/** Get initial script to be executed in webview, after load */
	private static native String getInitialJS();

	/** Native call to handle mini game url. */
	private static native boolean processMiniGameURL(long gameId, String url);

	/** Setup web view - settings, listeners and proxy objects. */
	private void setupWebView() {
		// Does nothing until attach has created the view.
		if (webView == null) return;

		webView.setBackgroundColor(Color.TRANSPARENT);
		WebViewUtils.setSoftwareLayerForOldChrome(webView);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// The client holds this holder only weakly, so the WebView does not keep the holder alive.
		webView.setWebViewClient(new SideGameViewClient(this));

		WebSettings webSettings = webView.getSettings();
		// Appends the same suffix as ViewConstants.WEB_AGENT_EXTRA to the platform user agent.
		webSettings.setUserAgentString(webView.getSettings().getUserAgentString() + " (PSMobile3) (PSWebCashierEmbedded)");
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setDisplayZoomControls(false);
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true);

		/* Add interOp object - default, for rest of the site */
		webView.addJavascriptInterface(new JsObject("interOp"), "interOp");

		/* Add bridges for side games to work. */
		for (Object o : getSupportedBridges()) {
			// Only String entries become bridges; any other element is skipped. Each name becomes
			// a JS global whose postMessage is tagged with that name.
			if (o instanceof String) {
				String gameType = (String) o;
				webView.addJavascriptInterface(new JsObject(gameType), gameType);
			}
		}
	}

	/** Js custom object */
	@SuppressWarnings("unused")
	class JsObject {
		/** Bridge name */
		private String _bridge;
		/** Constructor */
		public JsObject(String bridge) {
			_bridge = bridge;
		}
		/** Post message */
		@JavascriptInterface
		@SuppressWarnings("unused")
		public void postMessage(String msg) {
			// Runs on a WebView background thread, not the UI thread. Any throwable is reported
			// here rather than passed back into the WebView.
			try {
				if (sideGameViewHolderListener.get() != null) {
					// The game id is read when the message arrives, so after a re-attach it
					// carries the new id.
					sideGameViewHolderListener.get().onPostMessage(gameId, msg, _bridge);
				}
			} catch (Throwable t) {
				WebViewUtils.reportWebViewException(t, "SideGameViewHolder.postMessage()");
			}
		}
	}

	/** Web view client */
	private static class SideGameViewClient extends SrvWebViewClient {
		/** Weak link to container */
		private final WeakReference<SideGameViewHolder> container;
		/** Constructor */
		private SideGameViewClient(SideGameViewHolder container) {
			this.container = new WeakReference<>(container);
		}
		/** Handle page event */
		@Override
		public void onPageFinished(WebView view, String url_str) {
			try {
				/* If current url, execute initial script and notify User */
				if (url_str.equals(container.get().url)) {
					SideGameViewHolder holder = container.get();
					if (holder != null) {
						// The native initial script runs before alerts are disabled and before the
						// listener is notified.
						holder.executeJavascript(getInitialJS());
						holder.didFinishNavigation();
					}
				}
			} catch (Throwable t) {
				WebViewUtils.reportWebViewException(t, "SideGameViewClient.onPageFinished()");
			}
		}

		/** Handle overriding url  */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			try {
				String urlStr = request.getUrl().toString();
				/* Report empty url. */
				if (urlStr.isEmpty()) Logger.reportError("Empty URL requested in side games.");

				/* If current url, forward to native. */
				if (urlStr.equals(container.get().url)) {
					SideGameViewHolder holder = container.get();
					if (holder != null) {
						holder.processMiniGameURL(urlStr);
					}
				}
			} catch (Throwable t) {
				WebViewUtils.reportWebViewException(t, "SideGameViewClient.shouldOverrideUrlLoading(WebView, WebResourceRequest)");
			}
			// Always false, so the WebView loads every url itself.
			return false;
		}

		/** Handle overriding url, deprecated variant.  */
		@Deprecated
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url_str) {
			// Same logic as the request-based variant, for platforms that call only this older
			// overload; it does not report empty urls.
			try {
				/* If current url, forward to native. */
				if (url_str.equals(container.get().url)) {
					SideGameViewHolder holder = container.get();
					if (holder != null) {
						holder.processMiniGameURL(url_str);
					}
				}
			} catch (Throwable t) {
				WebViewUtils.reportWebViewException(t, "SideGameViewClient.shouldOverrideUrlLoading(WebView, String)");
			}
			return false;
		}

		/** Render process gone - detach and notify listener */
		@Override
		@TargetApi(Build.VERSION_CODES.O)
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			try {
				super.onRenderProcessGone(view, detail);
				SideGameViewHolder holder = container.get();
				if (holder != null) {
					// The listener is read before detach, because detach clears the weak
					// reference.
					SideGameViewHolderListener listener = holder.sideGameViewHolderListener.get();
					holder.detach();
					if (null != listener) {
						listener.onRenderProcessGone();
					}
				}
			} catch (Throwable t) {
				WebViewUtils.reportWebViewException(t, "SideGameViewClient.onRenderProcessGone()");
			}
			// The view was destroyed by detach above, so it must not be used after this.
			return true; /* do not terminate the app */
		}
	}

	/** Attach to current container */
	public void attach(@NonNull ViewGroup container, long gameId, @NonNull String url, @Nullable SideGameViewHolderListener sideGameViewHolderListener) {
		// Destroys any previous view and drops the previous listener, so a holder owns at most one
		// WebView.
		detach();
		this.sideGameViewHolderListener = new WeakReference<>(sideGameViewHolderListener);

		this.gameId = gameId;
		webView = new WebView(container.getContext());
		setupWebView();

		container.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		// Loads only after setupWebView, so the client and bridges exist before the first page.
		// detach cleared url, so this always loads.
		setUrl(url);
	}

	/** Detach web view and current listener */
	public void detach() {
		if (webView != null) {
			// The view is removed from its parent before it is destroyed.
			ViewParent mParent = webView.getParent();
			if (mParent instanceof ViewGroup) {
				((ViewGroup) mParent).removeView(webView);
			}
			webView.loadUrl("about:blank");
			webView.destroy();
			webView = null;
			// Cleared so the next setUrl loads even an identical address.
			url = null;
		}
		// The listener is cleared even when no view existed.
		sideGameViewHolderListener.clear();
	}

	/** Execute Javascript command. Log the command */
	public void executeJavascript(String command) {
		if (webView != null) {
			webLog("executeJavascript()", command);
			webView.evaluateJavascript(command, null);
		}
	}

	/** Set url to load to. Check against currently set url. */
	public void setUrl(String urlStr) {
		if (webView != null) {
			/* If changed URL */
			if (!urlStr.equals(url)) {
				/* Save and load it */
				url = urlStr;
				webView.loadUrl(urlStr);
			}
		}
	}

	/** Append name of the class to the given one, and pass to common logging */
	private void webLog(String functionName, String message) {
		Logger.log(true, getClass().getSimpleName() + "." + functionName + ": " + message);
	}
}
