/*
 * Shows the contact-support page for both logged-in and logged-out users. The constructor requests
 * user info, and the update it receives is kept. When the page closes, a logged-in user whose age
 * is not verified is logged out, unless the new UK age verification flow is disabled. The token
 * type and the token-based first load both follow the login state.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.UserInfo;

public class ContactSupportWebViewContainer extends BaseWebViewContainer {

    private static final String CONTACT_SUPPORT_RD_TAG = "contact-support-rd";

    private UserInfo userInfo;
    private String params;

    protected ContactSupportWebViewContainer() {
        // Requested at construction so userInfo can arrive before the page sends its close URL.
        BaseWebViewContainer.requestUserInfo(false);
    }

    public static ContactSupportWebViewContainer getContactSupportWebViewContainer(String param) {
        ContactSupportWebViewContainer contactSupportWebViewContainer = new ContactSupportWebViewContainer();
        contactSupportWebViewContainer.params = param;

        return contactSupportWebViewContainer;
    }

    @Override
    protected String composeAuthTokenCommand(String token) {
        return String.format("ps.adapt.getAppRef().authToken(%s)", token);
    }

    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();
        hideLoadingView();
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return Authentication.isLoggedIn() ? PYRWebTokenType.PYRT_RationalWebServices : PYRWebTokenType.PYRT_None;
    }

    @Override
    protected String getWebTag() {
        // Params, when present, replace the default tag instead of being appended to it.
        return TextUtils.isEmpty(params) ? CONTACT_SUPPORT_RD_TAG : params;
    }

    @Override
    public boolean loadInitialURLWithToken() {
        return Authentication.isLoggedIn();
    }

    @Override
    protected void onUserInfoUpdated(long id, UserInfo user) {
        this.userInfo = user;
    }

    @Override
    protected void processJavaScriptMessage(@NonNull String message, @NonNull String jsHandler) {
        if (isValidJScriptMsgHandler(jsHandler)) {
            // The page can ask for a token explicitly; composeAuthTokenCommand passes the token to
            // the page's authToken call.
            if ("bba/requestAuthToken".equalsIgnoreCase(message)) {
                requestAuthToken(true);
                return;
            }
        }
        super.processJavaScriptMessage(message, jsHandler);
    }

    @Override
    protected boolean processURL(WebViewScreenUtils.UriDetails uriDetails) {
        if (Configuration.isApplicationScheme(uriDetails.scheme)) {
            if ("support".equalsIgnoreCase(uriDetails.host) &&
                    "close".equalsIgnoreCase(uriDetails.path)) {
                closeWebScreen();
                // Without user info the logout is skipped.
                if (Authentication.isLoggedIn() && !Authorization.isNewUkAgeVerificationFlowDisabled()
                        && userInfo != null && !userInfo.getIsAgeVerified()) {
                    Authentication.requestLogout(true);
                }

                return true;
            }
        }
        return super.processURL(uriDetails);
    }

    @Override
    public void setUrl(String webTag) {
        // Example: "x?a=1" becomes "x?a=1&androidversion=" followed by the OS release string; null
        // is passed through unchanged.
        if (webTag != null) {
            webTag += "&androidversion=" + Build.VERSION.RELEASE;
        }

        super.setUrl(webTag);
    }
}
