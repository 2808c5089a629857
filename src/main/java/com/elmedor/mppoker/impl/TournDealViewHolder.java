package com.elmedor.mppoker.impl;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mppoker.GameManager;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.UrlResolver;
import com.elmedor.mpsrv.api.SrvWebViewClient;
import com.elmedor.mpsrv.impl.WebViewUtils;

import java.lang.ref.WeakReference;

/** Tournament Deal Web View holder and binding to server util functions. */
public class TournDealViewHolder {

	/* Prefix for get app ref js calls. */
	public static final String GET_APP_REF_PREFIX = "ps.adapt.getAppRef().";

	/* Log handler injection script to enable get logs from the WebView. */
	public static final String JS_INJECT_SCRIPT = String.join("",
			"(function() {",
			"window.alert = function() {",
			"return undefined;",
			"};",
			"function stringifySafe(obj) {",
			"try {",
			"return JSON.stringify(obj);",
			"} catch (err) {",
			"return 'Stringify error';",
			"}",
			"}",
			"function log(type, args) {",
			"ATDLogHandler.postMessage(",
			"`JS ${type}: ${Object.values(args)",
			".map(v => typeof(v) === 'undefined' ? 'undefined' : typeof(v) === 'object' ? stringifySafe(v) : v.toString())",
			".join(', ')}`",
			");",
			"}",
			"let originalLog = console.log;",
			"let originalWarn = console.warn;",
			"let originalError = console.error;",
			"let originalDebug = console.debug;",
			"console.log = function() { log('log', arguments); originalLog.apply(null, arguments); };",
			"console.warn = function() { log('warning', arguments); originalWarn.apply(null, arguments); };",
			"console.error = function() { log('error', arguments); originalError.apply(null, arguments); };",
			"console.debug = function() { log('debug', arguments); originalDebug.apply(null, arguments); };",
			"window.addEventListener('error', function(e) {",
			"log('uncaught', [`${e.message} at ${e.filename}:${e.lineno}:${e.colno}`]);",
			"});",
			"return 'ok';",
			"})()"
	);

	/* Javascript function wrapper. */
	public static final String JS_FUNCTION_WRAPPER = "(function(){try{%s;return 'ok';}catch(err){return err.message;}})()";

	/* WebView javascript call on login. */
	public static final String LOGIN_COMMAND_FORMAT = GET_APP_REF_PREFIX + "login(%s)";

	/** Reference to current game id */
	private long gameId;
	/** Reference to URL resolver listener */
	@Nullable
	private UrlResolverListener urlResolverListener;
	/** Reference to Authentication listener */
	@Nullable
	private AuthenticationListener authenticationListener;

	/** Listener */
	@NonNull
	private WeakReference<TournDealViewHolderListener> tournDealViewHolderListener = new WeakReference<>(null);


	/* Static helpers used by the nested listener classes. */
	static long getGameId(TournDealViewHolder holder) {
		// Accessors through which the static nested listener and client classes, which hold the
		// holder only weakly, reach its state.
		return holder.gameId;
	}
	static WeakReference<TournDealViewHolderListener> getTournDealViewHolderListener(TournDealViewHolder holder) {
		return holder.tournDealViewHolderListener;
	}
	static void notifyDidFinishNavigation(TournDealViewHolder holder) {
		holder.didFinishNavigation();
	}
	static void forwardLoadUrl(TournDealViewHolder holder, String url) {
		holder.loadUrl(url);
	}
	static void forwardLogin(TournDealViewHolder holder, String token) {
		holder.login(token);
	}
	static void logMessage(String msg) {
		webLog(msg);
	}


	/** Inject log script, request auth params and notify listener, that navigation is finished */
	private void didFinishNavigation() {
		if (webView != null) {
			// The log script is injected again on every page finish. Its callback value is 'ok'
			// when injection succeeded.
			webView.evaluateJavascript(JS_INJECT_SCRIPT,value -> {
				webLog("ATD - inject script '" + value + "'");
				// Auth params are requested only while no request is pending (id 0). loadUrl
				// resets the id, so each load issues at most one request.
				if (authenticationListener != null
						&& AuthenticationListener.getCurrentTokenRequestId(authenticationListener) == 0) {
					AuthenticationListener.setCurrentTokenRequestId(authenticationListener,
							Authentication.requestWebAuthParams(PYRWebTokenType.PYRT_RationalWebServices, false));
					webLog("ATD - loaded. Requesting auth params.");
				}
			});
		}
		// The listener is notified at once and does not wait for the injection callback.
		TournDealViewHolderListener tournDealViewHolderListener = this.tournDealViewHolderListener.get();
		if (tournDealViewHolderListener != null) tournDealViewHolderListener.onDidFinishNavigation();
	}

	/** Helper method, to do actual load of the url, if web view is not null. */
	private void loadUrl(String url) {
		if (webView != null) {
			if (authenticationListener != null) {
				/* Do not receive old token responses. */
				AuthenticationListener.setCurrentTokenRequestId(authenticationListener, 0);
			}
			// The page is loaded only after the pending token id has been reset. The page finish
			// then triggers a fresh auth request.
			webView.loadUrl(url);
			webLog("ATD - loading.");
		}
	}
	/** WebView on login call */
	private void login(String token) {
		if (webView != null) {
			/* Wrap command */
			String wrapperCommand = String.format(JS_FUNCTION_WRAPPER, String.format(LOGIN_COMMAND_FORMAT, token));
			webView.evaluateJavascript(wrapperCommand, value -> webLog("ATD - login '" + value + "'"));
			webLog("ATD - login.");
		}
	}

	/** Web view client for the tournament deal. */
	private static class TournWebViewClient extends SrvWebViewClient {
		/** Weak link to container */
		private final WeakReference<TournDealViewHolder> container;
		/** Constructor */
		private TournWebViewClient(TournDealViewHolder container) {
			this.container = new WeakReference<>(container);
		}

		/** Handle page finished */
		@Override public void onPageFinished(WebView view, String url) {
			try {
				TournDealViewHolder holder = container.get();
				// Every page finish counts here, whatever its url.
				if (holder != null) TournDealViewHolder.notifyDidFinishNavigation(holder);
			} catch (Throwable t) {
				WebViewUtils.reportWebViewException(t, "TournWebViewClient.onPageFinished()");
			}
		}

		/** Render process gone - detach and notify listener */
		@Override
		@TargetApi(Build.VERSION_CODES.O)
		public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
			try {
				super.onRenderProcessGone(view, detail);
				TournDealViewHolder holder = container.get();
				if (holder != null) {
					// The listener is read before detach, because detach clears the weak
					// reference.
					TournDealViewHolderListener listener = holder.tournDealViewHolderListener.get();
					holder.detach();
					if (null != listener) {
						listener.onRenderProcessGone();
					}
				}
			} catch (Throwable t) {
				WebViewUtils.reportWebViewException(t, "TournWebViewClient.onRenderProcessGone()");
			}
			// The view was destroyed by detach above and must not be used after this.
			return true; /* do not terminate the app */
		}
	}

	/** URL resolver listener */
	private static class UrlResolverListener extends UrlResolver.Listener {
		/** Id of the current url resolver request */
		private long urlResolverRequestId = 0;
		/** Weak link to container */
		private final WeakReference<TournDealViewHolder> container;
		/** Constructor */
		private UrlResolverListener(TournDealViewHolder container) {
			this.container = new WeakReference<>(container);
		}

		/** Helper to set url resolver request id. */
		static void setUrlResolverRequestId(UrlResolverListener listener, long requestId) {
			listener.urlResolverRequestId = requestId;
		}

		/** Called upon successfully resolving URL. */
		@Override public void onUrlResolved(long requestId, @NonNull String url) {
			// Results for any request other than the latest resolveUrl are ignored.
			if (urlResolverRequestId != requestId) return;
			TournDealViewHolder holder = container.get();
			if (holder != null) {
				TournDealViewHolder.forwardLoadUrl(holder, url);
			}
		}

		/** Called on receiving an error from trying to resolving URL. */
		@Override public void onUrlResolvedError(com.elmedor.mpsrv.Error err) {
			// Errors from other requests are ignored, so stale failures never show an error.
			if (err.getRequestId() != urlResolverRequestId) return;
			TournDealViewHolder holder = container.get();
			if (holder != null) {
				String msg = "ATD - resolving URL error " + (int) err.getErrCode() + " " + err.getErrStr();
				TournDealViewHolder.logMessage(msg);
				/* Show error. */
				GameManager.showTournDealError(getGameId(holder), err.getErrCode(), err.getErrTitle(), err.getErrStr());
			}
		}
	}

	/** Authentication listener */
	private static class AuthenticationListener extends Authentication.Listener {
		/** Id of the current auth params request */
		private long currentTokenRequestId = 0;
		/** Weak reference to client. */
		private final WeakReference<TournDealViewHolder> container;
		/** Constructor */
		private AuthenticationListener(TournDealViewHolder container) {
			this.container = new WeakReference<>(container);
		}

		/** Helper for getting current auth params request id. */
		static long getCurrentTokenRequestId(AuthenticationListener listener) {
			return listener.currentTokenRequestId;
		}
		/** Helper for setting auth params request id. */
		static void setCurrentTokenRequestId(AuthenticationListener listener, long requestId) {
			listener.currentTokenRequestId = requestId;
		}

		/** Auth params error handler */
		@Override
		public void onWebAuthParamsError(@NonNull com.elmedor.mpsrv.Error err, @NonNull PYRWebTokenType tokenType) {
			if (err.getRequestId() != currentTokenRequestId) return;
			// Errors for other token types are ignored even when the id matches.
			if (tokenType != PYRWebTokenType.PYRT_RationalWebServices) return;
			TournDealViewHolder holder = container.get();
			if (holder != null) {
				String msg = "ATD - auth params error " + (int) err.getErrCode() + " " + err.getErrStr();
				TournDealViewHolder.logMessage(msg);
				/* Show error. */
				GameManager.showTournDealError(getGameId(holder), err.getErrCode(), err.getErrTitle(), err.getErrStr());
			}
		}

		/** Authentication params successfull answer  */
		@Override
		public void onWebAuthParamsUpdated(
				long requestId, @NonNull PYRWebTokenType tokenType, @NonNull String token) {
			// Both the request id and the token type must match before login is invoked.
			if (currentTokenRequestId != requestId || tokenType != PYRWebTokenType.PYRT_RationalWebServices) return;
			TournDealViewHolder holder = container.get();
			if (holder != null) {
				TournDealViewHolder.forwardLogin(holder, token);
			}
		}
	}

	/** Tournament deal web view. */
	@Nullable private WebView webView;

	/** JS interface receiving log messages from the web view */
	@Keep
	public static class ATDLogHandler {
		/**
		 * Called from JS on a WebView background thread. It only logs and holds no holder
		 * reference.
		 */
		@JavascriptInterface
		public void postMessage(String msg) {
			webLog("ATD - " + msg);
		}
	}

	/** Tournament Deal view holder listener */
	public interface TournDealViewHolderListener {
		/** notify, that navigation is finished */
		void onDidFinishNavigation();
		/** notify, that render process is gone */
		void onRenderProcessGone();
	}

	/** Setup web view - settings, listeners and java objects. */
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		if (webView != null) {
			webView.setBackgroundColor(Color.TRANSPARENT);
			WebViewUtils.setSoftwareLayerForOldChrome(webView);
			webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webView.setWebViewClient(new TournWebViewClient(this));
			WebSettings webSettings = webView.getSettings();
			// The same user agent suffix as the side game view.
			webSettings.setUserAgentString(webView.getSettings().getUserAgentString() + ViewConstants.WEB_AGENT_EXTRA);
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setDisplayZoomControls(false);
			webSettings.setDomStorageEnabled(true);
			webSettings.setDatabaseEnabled(true);
			// The name must stay ATDLogHandler, because the injected script calls
			// ATDLogHandler.postMessage.
			webView.addJavascriptInterface(new ATDLogHandler(), "ATDLogHandler");
		}
	}

	/** Pass the message to common logging */
	private static void webLog(String message) {
		Logger.log(false, message);
	}

	/** Atach tournament deal holder. */
	public void attach(@NonNull FrameLayout container, long gameId, @NonNull String url, @Nullable TournDealViewHolderListener tournDealViewHolderListener) {
		// Tears down the previous view and listeners, so responses to earlier requests cannot
		// reach the new page.
		detach();
		this.gameId = gameId;

		this.webView = new WebView(container.getContext());
		this.webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		container.addView(this.webView);
		// New listeners start with request ids 0, so nothing is accepted until the ids are set.
		this.urlResolverListener = new UrlResolverListener(this);
		this.authenticationListener = new AuthenticationListener(this);
		this.tournDealViewHolderListener = new WeakReference<>(tournDealViewHolderListener);

		/* Setup web view. */
		setupWebView();

		/* Initiate resolving url. */
		long resUrlReqId = UrlResolver.resolveUrl(url);
		/* Set req id. */
		UrlResolverListener.setUrlResolverRequestId(urlResolverListener, resUrlReqId);

		webLog("ATD - resolving URL.");
	}

	/** Detach tournament deal holder. */
	public void detach() {
		if (this.webView != null) {
			ViewParent mParent = webView.getParent();
			if (mParent instanceof ViewGroup) {
				((ViewGroup) mParent).removeView(this.webView);
			}
			this.webView.loadUrl("about:blank");
			this.webView.destroy();
			this.webView = null;
		}
		if (this.urlResolverListener != null) {
			this.urlResolverListener.delete();
			// Nulled so that a second detach skips the delete.
			this.urlResolverListener = null;
		}
		if (this.authenticationListener != null) {
			this.authenticationListener.delete();
			this.authenticationListener = null;
		}
		// The listener is cleared even when no view existed.
		this.tournDealViewHolderListener.clear();
	}
}
