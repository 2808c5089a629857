/*
 * Shows a page tagged by a parameter string, whose first URL is loaded with a RationalWebServices
 * token. It requests user info on construction and keeps the latest reply. When the page says it
 * is ready for interaction, the loading view is hidden. If the user info says real money is not
 * allowed, the screen then closes and the WEB_RMF presentation is requested.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.UserInfo;

public class TheDealWebViewContainer extends BaseWebViewContainer {
	private final String params;
	private UserInfo userInfo = null;
	/**
	 * Set once the WEB_RMF redirect starts, so a repeated ready message cannot request it again.
	 */
	private boolean openningRMF = false;

	protected TheDealWebViewContainer(@NonNull final String params) {
		super();
		this.params = params;
		Authentication.requestUserInfo(false);
	}

	@NonNull
	public static TheDealWebViewContainer getTheDealWebViewContainer(@NonNull final String params) {
		return new TheDealWebViewContainer(params);
	}

	@Override
	public PYRWebTokenType getTokenType() {
		return PYRWebTokenType.PYRT_RationalWebServices;
	}

	@Override
	protected String getWebTag() {
		return params;
	}

	@Override
	public boolean loadInitialURLWithToken() {
		return true;
	}

	@Override
	protected boolean shouldSetStateToLoadedWhenPageLoadFinished() {
		// Loading is not ended when the page load finishes. The ready-for-interaction message ends
		// it instead.
		return false;
	}

	@Override
	protected boolean closeOnBackPressed() {
		return true;
	}

	@Override
	protected void onUserInfoUpdated(final long uiCreatedTimeStamp, final UserInfo theInformation) {
		userInfo = theInformation;
	}

	@Override
	protected void processJavaScriptMessage(@NonNull String message, @NonNull final String objectName) {
		// The match ignores case. If user info has not arrived yet, only the loading view is
		// hidden and no redirect happens.
		if (isValidJScriptMsgHandler(objectName) && "game/readyForUserInteraction".equalsIgnoreCase(message)) {
			handleLoadingOff();
			if(userInfo != null && !userInfo.getIsRealMoneyOk() && !openningRMF ) {
				openningRMF = true;
				closeWebScreen();
				notifyPresentationRequest(Notifications.PresentationActions.WEB_RMF, null, false);
			}
		} else {
			super.processJavaScriptMessage(message, objectName);
		}
	}
}
