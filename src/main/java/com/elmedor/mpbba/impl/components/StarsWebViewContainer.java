/*
 * Hosts a web page that talks to native code through bridge modules kept in a map keyed by each
 * module's object name. When a page finishes navigating, per-page flags are reset and a JavaScript
 * API script is injected, building the modules first. That script is read once from assets and
 * shared by all instances. The page then sends an init message that runs every module's init
 * commands, asks for an auth token and may mark the bridge ready, which tells the app module and
 * dismisses the loading view. Incoming script messages are URL-decoded, then routed to mini-game
 * ticket handling, to the init handler or to the first module that claims them, and otherwise go
 * to the base class.
 */
package com.elmedor.mpbba.impl.components;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.components.starsweb.AppModule;
import com.elmedor.mpbba.api.components.starsweb.AuthModule;
import com.elmedor.mpbba.api.components.starsweb.AuthModuleIDP;
import com.elmedor.mpbba.api.components.starsweb.ClientUtilsModule;
import com.elmedor.mpbba.api.components.starsweb.MinimalAuthModule;
import com.elmedor.mpbba.api.components.starsweb.MitIdModule;
import com.elmedor.mpbba.api.components.starsweb.SoundModule;
import com.elmedor.mpbba.api.components.starsweb.StarsWebModule;
import com.elmedor.mpbba.api.components.starsweb.StarsWebRootModule;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpbba.impl.utils.MiniGamesUtils;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpbba.impl.utils.ResourcesUtils;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRWebTokenType;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StarsWebViewContainer extends BaseWebViewContainer {

	public static final String INIT_STARS_WEB = "initStarsWeb";

	private String webTag;

	private static final String STARS_WEB_JS_API_FILENAME = "starsweb_api.js";
	/**
	 * Static, so one cached copy serves every container. It stays null until the asset read
	 * succeeds. connectScreen starts a read whenever it is still null, so containers that connect
	 * before the first read finishes may each start their own.
	 */
	private static String starsWebJavaInitScriptFile;

	/**
	 * A module added under an existing object name replaces the earlier one. The getters below
	 * look modules up by fixed keys and check their type.
	 */
	private final HashMap<String, StarsWebModule> starsWebModuleMap = new HashMap<>();

	/**
	 * Ensures updateReady is sent at most once per page. didFinishNavigation clears it so each new
	 * page gets its own ready signal.
	 */
	private boolean readySent = false;
	private boolean authUpdated = false;
	private boolean authenticatedContainer = false;
	private boolean idpTokenUpdated = false;
	private boolean rationalWebServiceTokenUpdated = false;
	/**
	 * True when navigation finished before the asset script was cached, so the file reader
	 * listener has to do the injection later.
	 */
	private boolean apiInjectionPending = false;

	private final HashMap<String, ExternalSchemeData> externalSchemeDataMap = new HashMap<>();

	/**
	 * When true, updateReadyState hands screenLoadedDismissalDelay to postDelayed instead of
	 * hiding the loading view at once.
	 */
	protected boolean screenLoadedDismissalDelayed = false;
	protected int screenLoadedDismissalDelay = 0;

	/**
	 * Caches the script for all instances, then posts a zero-delay task. If a navigation finished
	 * while the script was missing, that task injects the script with module building and enables
	 * force close, which is the step didFinishNavigation could not finish.
	 */
	private final ResourcesUtils.FileReaderListener fileReaderListener = new ResourcesUtils.FileReaderListener() {
		@Override
		public void onResult(String fileContent) {
			setStarsWebJavaInitScriptFile(fileContent);
			PlatformApplication.getInstance().postDelayed(() -> {
				if (apiInjectionPending) {
					apiInjectionPending = false;
					injectClientJavaScriptCode(fileContent, true);
					ClientUtilsModule clientUtilsModule = getClientUtilsModule();
					if (clientUtilsModule != null) {
						clientUtilsModule.enableForceClose();
					}
				}
			}, 0);
		}

		@Override
		public void onError(Exception exception) {
			// A failed read is only logged. The static script stays null, so the next
			// connectScreen tries the read again.
			webLog(true, "readAssetFile()", exception.getMessage());
		}
	};

	@NonNull
	public StarsWebViewContainer setWebTag(@Nullable String webTag) {
		this.webTag = webTag;
		return this;
	}

	public boolean isResumed() {
		Fragment fragment = getFragment();
		return fragment != null && fragment.isResumed();
	}

	@Override
	public void connectScreen(@NonNull WebComponentVisualInterface webComponentVisualInterface) {
		super.connectScreen(webComponentVisualInterface);
		if (starsWebJavaInitScriptFile == null) {
			Context context = webComponentVisualInterface.getVisualInterfaceContext();
			if (context != null) {
				ResourcesUtils.readAssetFile(context, STARS_WEB_JS_API_FILENAME, fileReaderListener);
			}
		}
	}

	/**
	 * The bridge is usable when the base reports hybrid auth support, when a token update has
	 * completed for this page, or when auth is not required at all.
	 */
	public boolean isStarsWebBridgeReady() {
		return hasSupportForAuthAndNonAuthMode() || authUpdated || !isAuthRequired();
	}

	@Override
	public boolean shouldClose() {
		// When the page can respond, closing is handed to it through sendBeforeClose, and false
		// keeps the screen open for now. With no client module, for example before the modules are
		// built, the screen closes directly.
		if (isStarsWebBridgeReady()) {
			ClientUtilsModule clientUtilsModule = getClientUtilsModule();
			if (clientUtilsModule != null) {
				clientUtilsModule.sendBeforeClose();
				return false;
			}
		}
		return true;
	}

	@Nullable
	protected String getPayload() {
		return null;
	}

	protected void addStarsWebModule(@NonNull StarsWebModule module) {
		// The container is attached before createModule, so a module can use it while it is being
		// created. It is registered only afterwards.
		module.setWebContainer(this);
		module.createModule();
		starsWebModuleMap.put(module.objectName(), module);
	}

	protected void initStarsWebModules() {
		// Modules are built only while the map is empty, so repeated injections with module
		// building do not duplicate them. An empty map can mean nothing has been built yet or
		// destroyContainer has cleared it. The auth module used depends on isAuthRequired and
		// withIDPTokenRequired.
		if (starsWebModuleMap.size() == 0) {
			addStarsWebModule(new ClientUtilsModule());
			addStarsWebModule(new AppModule());
			addStarsWebModule(new StarsWebRootModule(getPayload()));
			addStarsWebModule(new SoundModule());
			if (isAuthRequired()) {
				if (withIDPTokenRequired()) {
					addStarsWebModule(new AuthModuleIDP());
				} else {
					addStarsWebModule(new AuthModule());
				}
			} else if (addMinimalAuthModule()) {
				addStarsWebModule(new MinimalAuthModule());
			}
			if (Configuration.withMitId()) addStarsWebModule(new MitIdModule());
		}
	}

	protected boolean addMinimalAuthModule() {
		return false;
	}

	@NonNull
	public static StarsWebViewContainer getStarsWebViewContainer() {
		return new StarsWebViewContainer();
	}

	public void setAuthenticatedContainer() {
		authenticatedContainer = true;
	}

	@Override
	protected String getWebTag() {
		return webTag;
	}

	@NonNull
	protected JSONObject addValueToJsonObject(@NonNull JSONObject object, @NonNull String key, @NonNull String value) {
		try {
			object.put(key, value);
		} catch (JSONException e) {
			// Do nothing
		}
		return object;
	}

	@NonNull
	protected JSONObject createSimpleJsonObject(@NonNull String key, @NonNull String value) {
		return addValueToJsonObject(new JSONObject(), key, value);
	}

	@Override
	protected void createJsObjectInterfaces() {
		super.createJsObjectInterfaces();
		// Messages from this handler also have each path segment URL-decoded in
		// processJavaScriptMessage.
		addJsObjectInterface("$encodedStars");
	}

	@Override
	protected void didFinishNavigation() {
		super.didFinishNavigation();
		// A new page must send init again and receive tokens again before ready is re-sent.
		readySent = false;
		authUpdated = false;
		idpTokenUpdated = false;
		rationalWebServiceTokenUpdated = false;
		// Passing true builds the modules before the API script runs. If the asset has not been
		// read yet, it is injected once the read completes.
		apiInjectionPending = (starsWebJavaInitScriptFile == null);
		// With a null script, injectClientJavaScriptCode does nothing, not even build modules.
		// apiInjectionPending lets the file reader listener finish the injection.
		injectClientJavaScriptCode(starsWebJavaInitScriptFile, true);
		injectOTConsentScript();
		ClientUtilsModule clientUtilsModule = getClientUtilsModule();
		if (clientUtilsModule != null) {
			clientUtilsModule.enableForceClose();
		}
	}

	private void injectOTConsentScript() {
		// Runs only in app mode with web consent enabled. The returned string is injected as
		// script content without building modules.
		if(PlatformApplication.getInstance().isAppMode() && PlatformApplication.getInstance().withOneTrustWebConsent()) {
			String externalScriptUrl = PlatformApplication.getInstance().getOneTrustConsentJSForWebView();
			if (!TextUtils.isEmpty(externalScriptUrl)) {
				injectClientJavaScriptCode(externalScriptUrl);
			}
		}

	}

	protected boolean withIDPTokenRequired() {
		return false;
	}

	@NonNull
	protected StringBuilder getInitStarsWebCommands() {
		StringBuilder commands = new StringBuilder();
		// Iteration follows HashMap order, not the order modules were added, so the combined
		// commands must not depend on module order.
		for (StarsWebModule module : getStarsWebModules().values()) {
			commands.append(module.getInitStarsWebCommands());
		}
		return commands;
	}

	protected void updateReadyState() {
		// Called from onInitRequest and from token updates, so whichever of init or auth completes
		// last triggers ready, and only once per page.
		if (!readySent && isStarsWebBridgeReady()) {
			readySent = true;
			AppModule appModule = getAppModule();
			if (appModule != null) {
				appModule.updateReady(true);
			}
			if (isScreenLoadedOnBridgeReady()) {
				if (screenLoadedDismissalDelayed) {
					// A weak reference keeps the pending task from holding the container alive.
					// The task hides the loading view only if it is still visible when the task
					// runs.
					PlatformApplication.getInstance().postDelayed(createDelayedDismissalRunnable(new WeakReference<>(this)), screenLoadedDismissalDelay);
				} else {
					handleLoadingOff();
				}
			}
		}
	}

	protected boolean isScreenLoadedOnBridgeReady() {
		return true;
	}

	private static Runnable createDelayedDismissalRunnable(WeakReference<StarsWebViewContainer> weakRef) {
		return () -> {
			StarsWebViewContainer starsWebViewContainer = weakRef.get();
			if (starsWebViewContainer != null && starsWebViewContainer.isLoadingViewVisible) {
				starsWebViewContainer.handleLoadingOff();
			}
		};
	}

	@Override
	public void destroyContainer() {
		// Each module is destroyed and the map cleared before base teardown, so module lookups
		// afterwards return null.
		for (StarsWebModule starsWebModule : getStarsWebModules().values()) {
			starsWebModule.destroy();
		}
		starsWebModuleMap.clear();
		super.destroyContainer();
	}

	@Override
	public void onPause() {
		super.onPause();
		dispatchEventToStars("starspause");
	}

	@Override
	public void onResume() {
		super.onResume();
		dispatchEventToStars("starsresume");
		// The page gets the resume event before the modules' own onResume runs.
		for (StarsWebModule starsWebModule : starsWebModuleMap.values()) {
			starsWebModule.onResume();
		}
	}

	@Override
	public void onDetachFromActivity() {
		for (StarsWebModule starsWebModule : getStarsWebModules().values()) {
			starsWebModule.detachFromActivity();
		}
	}

	@Override
	protected boolean webTokenUpdateRequired() {
		return true;
	}

	@Override
	protected boolean webTokenUpdateWithAuthParamsRequired() {
		return false;
	}

	@Override
	protected void onWebTokenUpdated(@NonNull String token, @NonNull String userId, @NonNull String sessionId) {
		super.onWebTokenUpdated(token, userId, sessionId);
		authUpdated = true;
		updateAuthFunction(token, userId, sessionId);
		updateReadyState();
	}

	@Override
	protected void onWebTokenUpdated(@NonNull String token, @NonNull String userId, @NonNull String sessionId, PYRWebTokenType tokenType) {
		if(withIDPTokenRequired()) {
			switch (tokenType) {
				case PYRT_IDP:
					idpTokenUpdated = true;
					updateAuthIDPToken(token);
					break;
				case PYRT_RationalWebServices:
					rationalWebServiceTokenUpdated = true;
					updateAuthFunction(token, userId, sessionId);
					break;
			}
			if(idpTokenUpdated && rationalWebServiceTokenUpdated) {
				authUpdated = true;
				updateReadyState();
			}
		}
	}

	@Override
	protected void onPageFinishLoadingAgain() {
		// A reload of the same page is handled as a fresh navigation, which resets the flags and
		// injects again.
		didFinishNavigation();
	}

	@Override
	protected final void processJavaScriptMessage(@NonNull String message, @NonNull String handlerName) {
		if (isValidJScriptMsgHandler(handlerName) && (message.length() > 0)) {
			// Segments are split from the raw message. Only for the encoded handler is each
			// segment decoded here, because the whole-message decode below does not update
			// urlParameters.
			String[] urlParameters = WebViewScreenUtils.splitPath(message);
			if ("$encodedStars".equals(handlerName)) {
				for (int i = 0; i < urlParameters.length; ++i) {
					try {
						urlParameters[i] = URLDecoder.decode(urlParameters[i], "UTF-8");
					} catch (UnsupportedEncodingException | IllegalArgumentException exception) {
						LogUtils.logException(false, exception);
					}
				}
			}
			try {
				// If decoding fails, the message stays raw and the failure is only logged.
				message = URLDecoder.decode(message, "UTF-8");
			} catch (UnsupportedEncodingException | IllegalArgumentException exception) {
				LogUtils.logException(false, exception);
			}
			int miniGameIndex = message.indexOf("minigames/ticket/");
			if (miniGameIndex >= 0) {
				// Splits from the mini-game marker onward and passes the segments at indices 2 to
				// 4. With fewer than five segments nothing is done. Either way the message is
				// consumed and reaches neither the modules nor the base class.
				urlParameters = WebViewScreenUtils.splitPath(message.substring(miniGameIndex));
				if (urlParameters.length >= 5) {
					MiniGamesUtils.handleMiniGameTicketRequest(this, urlParameters[2], urlParameters[3], urlParameters[4]);
				}
				return;
			} else {
				if (processJavaScriptMessage(message, urlParameters, handlerName)) return;
			}
		}
		super.processJavaScriptMessage(message, handlerName);
	}

	protected boolean processJavaScriptMessage(@NonNull String message, @NonNull String[] urlParameters, @NonNull String handlerName) {
		// The init message is checked before any module. After that, the first module that returns
		// true consumes the message, in HashMap iteration order.
		if (INIT_STARS_WEB.equals(message)) {
			onInitRequest();
			return true;
		}
		for (StarsWebModule starsWebModule : getStarsWebModules().values()) {
			if (starsWebModule.processJavaScriptMessage(message, urlParameters, handlerName)) {
				return true;
			}
		}
		return false;
	}

	public void onInitRequest() {
		// When auth is not required, updateReadyState succeeds right after the init commands run.
		// Otherwise ready waits for a token update.
		executeCommand(getInitStarsWebCommands().toString());
		requestAuthToken(false);
		updateReadyState();
	}

	@Override
	protected boolean handleApplicationUrl(@NonNull Uri uri) {
		String scheme = uri.getScheme();
		// Only schemes added through registerFallbackUrlForScheme are handled here. If the
		// external open fails, the fallback URL is loaded when one is set and the stored error
		// message is shown. True is returned in both cases, so the base never handles these
		// schemes.
		ExternalSchemeData externalSchemeData = externalSchemeDataMap.get(scheme);
		if (externalSchemeData != null) {
			Fragment fragment = getFragment();
			if (!(PlatformApplicationImpl.getInstance().openExternalUrl(uri, false))) {
				if (webView != null && !TextUtils.isEmpty(ExternalSchemeData.getFallbackUrl(externalSchemeData))) {
					webView.loadUrl(ExternalSchemeData.getFallbackUrl(externalSchemeData));
				}
				Notifications.notifyShowGenericMessage(null, ExternalSchemeData.getErrorMessage(externalSchemeData),
						"PYRScreenId_Unknown", false, fragment);
			}
			return true;
		} else {
			return super.handleApplicationUrl(uri);
		}
	}

	public boolean handleExecuteMessage(@NonNull List<String> params, @NonNull String path) {
		// Checks run in order, so a first parameter of "close" wins over any path. Unmatched paths
		// go to the one-argument processJavaScriptMessage, and the message still counts as
		// handled.
		if (params.size() >= 1 && "close".equals(params.get(0))) {
			closeWebScreen();
			return true;
		}
		if ("menu/requests/responsible-gaming/deposit-limit".equals(path)) {
			notifyPresentationRequestWithParam(Notifications.PresentationActions.DEPOSIT_LIMIT, null, true);
			return true;
		}
		if ("cashier/history".equals(path)) {
			notifyPresentationRequestWithParam(Notifications.PresentationActions.CASHIER_HISTORY, null, false);
			return true;
		}
		if (params.size() >= 1 && "ice".equals(params.get(0))) {
			notifyPresentationRequestWithParam(Notifications.PresentationActions.OPEN_ICE, path, false);
			return true;
		}
		processJavaScriptMessage(path);
		return true;
	}

	public void registerFallbackUrlForScheme(@NonNull String scheme, @NonNull String errorMessage, @Nullable String fallbackUrl) {
		// Registering a scheme again replaces its earlier error message and fallback URL.
		externalSchemeDataMap.put(scheme, new ExternalSchemeData(errorMessage, fallbackUrl));
	}

	@Nullable
	protected AppModule getAppModule() {
		// Yields null when modules are not built or the key holds another type, so callers must
		// check for null.
		StarsWebModule module = getStarsWebModules().get("starsweb.app");
		return (module instanceof AppModule) ? ((AppModule) module) : null;
	}

	@Nullable
	protected AuthModule getAuthModule() {
		StarsWebModule module = getStarsWebModules().get("starsweb.auth");
		return (module instanceof AuthModule) ? ((AuthModule) module) : null;
	}

	protected AuthModuleIDP getAuthModuleIDP(){
		// Uses the same key as getAuthModule. The type check decides which of the two getters
		// returns the module.
		StarsWebModule module = getStarsWebModules().get("starsweb.auth");
		return (module instanceof AuthModuleIDP)? ((AuthModuleIDP) module): null;
	}

	@Override
	protected void handleLogout() {
		// The auth module is told about logout before the base class handles it.
		AuthModule authModule = getAuthModule();
		if (authModule != null) {
			authModule.handleLogout();
		}
		super.handleLogout();
	}

	@Override
	protected void handleLogin(long userId, String token) {
		super.handleLogin(userId, token);
		// After login a new auth token is requested, so it can reach the page through the bridge.
		requestAuthToken(false);
	}

	@Override
	public boolean loadInitialURLWithToken() {
		// The first URL loads without a token. Auth reaches the page through the bridge after init
		// instead.
		return false;
	}

	@Override
	public void navigateToPage(@NonNull String payload) {
		dispatchEventToStars("starsnavigate", payload);
	}

	protected void dispatchEventToStars(@NonNull String event) {
		dispatchEventToStars(event, null);
	}

	public void dispatchEventToStars(@NonNull String event, @Nullable String payload) {
		ClientUtilsModule clientUtilsModule = getClientUtilsModule();
		if (clientUtilsModule != null) {
			clientUtilsModule.sendEventToStars(event, payload);
		}
	}

	@Override
	protected void onBroadcastMessage(@NonNull String message, @Nullable Fragment fragment) {
		// Broadcasts from this container's own fragment are not echoed back. Others reach the page
		// as {"message": message}.
		if ((fragment == null) || (fragment != getFragment())) {
			dispatchEventToStars("starsbroadcast", createSimpleJsonObject("message", message).toString());
		}
	}

	protected void injectClientJavaScriptCode(@Nullable String scriptContent) {
		injectClientJavaScriptCode(scriptContent, false);
	}

	/**
	 * Modules are built before loadUrl, so their handlers exist when the script runs. A null web
	 * view or script makes the whole call a no-op.
	 */
	protected void injectClientJavaScriptCode(@Nullable String scriptContent, boolean initModules) {
		WebView webView = getWebView();
		if ((webView != null) && (scriptContent != null)) {
			String url = "javascript:" + scriptContent;
			webLog(true, "injectClientJavaScriptCode()", url);
			if (initModules) {
				initStarsWebModules();
			}
			webView.loadUrl(url);
		}
	}

	private static void setStarsWebJavaInitScriptFile(String starsWebJavaInitScriptFile) {
		StarsWebViewContainer.starsWebJavaInitScriptFile = starsWebJavaInitScriptFile;
	}

	protected HashMap<String, StarsWebModule> getStarsWebModules() {
		return starsWebModuleMap;
	}

	private void updateAuthFunction(@NonNull String token, @NonNull String userId, @NonNull String sessionId) {
		AuthModule authModule = getAuthModule();
		if (authModule != null) {
			authModule.updateAuthToken(token, userId, sessionId, true);
		}
	}

	private void updateAuthIDPToken(@NonNull String idpToken) {
		AuthModuleIDP authModule = getAuthModuleIDP();
		if(authModule != null) {
			authModule.updateIDPToken(idpToken);
		}
	}

	@Override
	protected void onMitIdUpdated(@NonNull String idToken) {
		super.onMitIdUpdated(idToken);
		MitIdModule mitIdModule = getMitIdModule();
		if(mitIdModule != null) {
			mitIdModule.updateMitIdToken(idToken);
		}
	}

	@Nullable
	protected MitIdModule getMitIdModule() {
		StarsWebModule module = getStarsWebModules().get("starsweb.mitid");
		return (module instanceof MitIdModule)? ((MitIdModule) module): null;
	}

	public boolean isReadySent() {
		return readySent;
	}

	@Nullable
	private ClientUtilsModule getClientUtilsModule() {
		// Null until modules are built. Until then, events sent through dispatchEventToStars are
		// dropped and shouldClose returns true.
		StarsWebModule module = getStarsWebModules().get("starsweb.$client");
		return (module instanceof ClientUtilsModule) ? ((ClientUtilsModule) module) : null;
	}

	/**
	 * Holds the error message and optional fallback URL that handleApplicationUrl uses for one
	 * registered scheme.
	 */
	public static class ExternalSchemeData {

		@NonNull
		private final String errorMessage;
		@Nullable
		private final String fallbackUrl;

		public ExternalSchemeData(@NonNull final String errorMessage, @Nullable final String fallbackUrl) {
			this.errorMessage = errorMessage;
			this.fallbackUrl = fallbackUrl;
		}

		static String getErrorMessage(ExternalSchemeData externalSchemeData) {
			return externalSchemeData.errorMessage;
		}

		static String getFallbackUrl(ExternalSchemeData externalSchemeData) {
			return externalSchemeData.fallbackUrl;
		}
	}

	@Override
	protected void setLoadingViewVisible(boolean visible) {
		super.setLoadingViewVisible(visible);
		AppModule appModule = getAppModule();
		if (appModule != null) {
			appModule.updateLoading(visible);
		}
	}

	@Override
	@Nullable
	public PYRWebTokenType getTokenType() {
		// Containers marked with setAuthenticatedContainer use RationalWebServices tokens.
		// Otherwise the base class chooses the type.
		return authenticatedContainer? PYRWebTokenType.PYRT_RationalWebServices : super.getTokenType();
	}
}
