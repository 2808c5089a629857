/*
 * Shows one of several Swiss web pages as a bridge container, chosen by a URL type. That type also
 * serves as the web tag and drives URL resolution. On top of its parent it can open form-download
 * links outside the web view, turns an "auth" execute message into a native login, and allows
 * multiple windows.
 */
package com.elmedor.mpbba.impl.components;

import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.PYRSwissURLType;
import com.elmedor.mpsrv.UrlResolver;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;

import java.util.List;

public class SwissStarsWebContainer extends StarsWebViewContainer {

	private final PYRSwissURLType urlType;

	public SwissStarsWebContainer(@NonNull final PYRSwissURLType urlType) {
		super();
		this.urlType = urlType;
	}

	@NonNull
	public static String getScreenName(@NonNull PYRSwissURLType swissURLType) {
		String screenName;
		switch (swissURLType) {
			case PYRSUT_PersonalDetails:
				screenName = "PYRScreenId_PersonalDetails";
				break;

			case PYRSUT_Signup:
				screenName = "PYRScreenId_SignUp";
				break;

			case PYRSUT_CommPreferences:
				screenName = "PYRScreenId_CommunicationPrefs";
				break;

			case PYRSUT_SupportForm:
			case PYRSUT_SupportChat:
			case PYRSUT_SubmitDocuments:
				screenName = "PYRScreenId_ContactSupport";
				break;

			case PYRSUT_DepositLimits:
				screenName = "PYRScreenId_RestrictDepositLimit";
				break;

			case PYRSUT_Login:
				screenName = "PYRScreenId_WebLogin";
				break;

			case PYRSUT_Migration:
				screenName = "PYRScreenId_WebMigration";
				break;

			default:
				screenName = "PYRScreenId_Unknown";
				break;
		}

		return screenName;
	}

	@NonNull
	public static SwissStarsWebContainer getSwissStarsWebContainer(@NonNull PYRSwissURLType swissURLType) {
		return new SwissStarsWebContainer(swissURLType);
	}


	@Override
	protected String getWebTag() {
		return urlType.name();
	}

	@Override
	protected boolean processURL(WebViewScreenUtils.UriDetails uriDetails) {
		if(uriDetails.uri != null && uriDetails.path != null) {
			// Links under "/downloadforms/" are opened externally only when the app has started
			// and the patch-off feature flag is not visible. Otherwise the parent processes them.
			if(uriDetails.path.contains("/downloadforms/") && PlatformApplication.getInstance().isStarted() && !Authorization.isFeatureVisible("ng_ch_downloadforms_patch_off")){
				PlatformApplication.getInstance().openExternalUrl(uriDetails.uri.toString());
				return  true;
			}
		}
		return  super.processURL(uriDetails);
	}

	@Override
	public boolean handleExecuteMessage(@NonNull List<String> params, @NonNull String path) {
		// Needs at least three parameters. The second and third go to onPerformLogin in order. The
		// message counts as handled even with no visual interface.
		if (params.size() >= 3 && "auth".equals(params.get(0))) {
			WebComponentVisualInterface vi = getWebComponentVisualInterface();
			if (vi != null) {
				vi.onPerformLogin(params.get(1), params.get(2));
			}
			return true;
		}
		return super.handleExecuteMessage(params, path);
	}

	@Override
	protected void initWebSettings(@NonNull final WebSettings theWebSettings) {
		super.initWebSettings(theWebSettings);
		theWebSettings.setSupportMultipleWindows(true);
	}

	@Override
	protected long resolveUrl() {
		// A null URL type is reported as a non-fatal error and resolves to zero flags.
		long webViewFlags = 0L;
		if (urlType != null) {
			webViewFlags = UrlResolver.resolveUrl(urlType);
		} else {
			SrvApplicationImpl.getInstance().reportNonFatalError("SwissStarsWebContainer null PYRSwissURLType");
		}
		return webViewFlags;
	}
}
