/*
 * Shows account web pages picked by a WebRamMode and links them to the app's authentication and
 * navigation. The factory fixes the mode and, where used, a generic-dialog type, a settings-screen
 * flag and a JSON payload. These decide the web tag, whether a token is used, and what data is
 * pushed into the page after login or on bba/loadingOff. Page messages reach
 * processJavaScriptMessage, which routes bba/ commands to logout, close, result, sign-up or
 * presentation requests and hands the rest to the parent. shouldClose decides dismissal, at times
 * passing the close to the page instead.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.components.WebComponentsEnums.WebRamMode;
import com.elmedor.mpbba.impl.utils.GenericDialogInfo;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpbba.impl.utils.NotificationsBundleUtils;
import com.elmedor.mpbba.impl.utils.ScreenUtils;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRLicenseConfigFeature;
import com.elmedor.mpsrv.PYRWebClientDialogType;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.Translation;
import com.elmedor.mpsrv.UserInfo;
import com.elmedor.mpsrv.api.StringUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class RamWebViewContainer extends BaseWebViewContainer {
    /**
     * Fixed first part of every web tag; getWebTag appends the query built from the mode.
     */
    private static final String BASE_RAM_TAG = "mp_ram_account";

    /**
     * Form for modes that need no generic type, settings flag or payload: type becomes
     * PYRW_Undefined's swig value, the screen is not a settings screen, and the payload is null.
     */
    public static RamWebViewContainer getRamWebViewContainer(WebRamMode webRamMode) {
        return getRamWebViewContainer(webRamMode, PYRWebClientDialogType.PYRW_Undefined.swigValue(), false, null);
    }

    /**
     * This factory is the only place the mode is set, because the constructor is protected and
     * leaves webRamMode null. A switch on a null enum, as in needsAuth, login and shouldClose,
     * throws NullPointerException. payloadJson is later spliced verbatim into JavaScript calls, so
     * it must be text the page can take as an argument, such as a JSON object.
     */
    public static RamWebViewContainer getRamWebViewContainer(WebRamMode webRamMode,  int type, boolean isSettingsScreen, String payloadJson) {
        RamWebViewContainer ramWebViewContainer = new RamWebViewContainer();
        ramWebViewContainer.webRamMode = webRamMode;
        ramWebViewContainer.type = type;
        ramWebViewContainer.isSettingsScreen = isSettingsScreen;
        ramWebViewContainer.payload = payloadJson;
        return ramWebViewContainer;
    }

    /**
     * Generic-dialog type; only GENERIC mode reads it, for the tag and for the GenericDialogInfo
     * lookup in ScreenUtils.
     */
    private int type = PYRWebClientDialogType.PYRW_Undefined.swigValue();
    /**
     * Adds menu=1 to GENERIC tags, and a true value keeps a GENERIC cancel from requesting logout.
     */
    private boolean isSettingsScreen = false;
    /**
     * Inserted with String.format %s, so a null payload reaches the JavaScript as the literal
     * null.
     */
    private String payload;
    private WebRamMode webRamMode;
    /**
     * Set by the page's bba/blockLogout message. Once true, a GENERIC close no longer requests
     * logout even when the dialog info has rebootOnCancel.
     */
    private boolean blockLogout;

    protected RamWebViewContainer() {
    }

    @Override
    protected String getWebTag() {
        // Only GENERIC appends mode and menu. With type 3 on a settings screen the tag ends in
        // &mode=3&menu=1, while any other mode gets only the ramlink parameter from getRamLink().
        return BASE_RAM_TAG +
                "?ramlink=" + webRamMode.getRamLink() +
                ((webRamMode == WebRamMode.GENERIC) ? "&mode=" + type + "&menu=" + (isSettingsScreen ? 1 : 0) : "");
    }

    @Override
    public PYRWebTokenType getTokenType() {
        // The three modes for which needsAuth is false get a null token type.
        return needsAuth() ? PYRWebTokenType.PYRT_RationalWebServices : null;
    }

    @Override
    public boolean loadInitialURLWithToken() {
        // getTokenType, this method and closeOnNonLoggedInResume all follow needsAuth. A page
        // therefore either loads with a token and closes on a non-logged-in resume, or does
        // neither.
        return needsAuth();
    }

    @Override
    protected void onUserInfoUpdated(long currentUserSessionId, UserInfo authenticatedUserInfo) {
        // Pushes the user's flag JSON into the page each time the base class reports new user
        // info; the JSON goes in unquoted, as a literal argument.
        executeCommand(String.format("ps.adapt.getAppRef().updateUserInfo(%s)", authenticatedUserInfo.getUserFlagsJson()));
    }

    /**
     * Decides whether bba/close also refreshes user info. GENERIC follows its dialog info's
     * updateUserInfo flag and is false when no info is registered for type.
     * COMPLETE_ACCOUNT_VERIFICATION is always false, and every other mode is true.
     */
    private boolean isRequiredUpdateOnClose() {
        boolean ret = false;
        if (webRamMode == WebRamMode.GENERIC) {
            GenericDialogInfo dialogInfo = ScreenUtils.Companion.getGenericScreensInfo().get(type);
            ret = (dialogInfo != null) && dialogInfo.getUpdateUserInfo();
        } else if (webRamMode != WebRamMode.COMPLETE_ACCOUNT_VERIFICATION) {
            ret = true;
        }

        return ret;
    }

    @Override
    protected String composeAuthTokenCommand(String encryptedToken) {
        // The encrypted token is placed unquoted as the argument, exactly as given.
        return String.format("ps.adapt.getAppRef().authToken(%s)", encryptedToken);
    }

    @Override
    protected boolean closeOnBackPressed() { return true; }

    @Override
    public void onConnectTwitch(long result) {
        // Only the connected-accounts page acts on Twitch connect results; other modes ignore both
        // success and error.
        if (webRamMode == WebRamMode.CONNECTED_ACCOUNTS) {
            reloadWebPage();
        }
    }

    @Override
    public void onConnectTwitchError(@NonNull com.elmedor.mpsrv.Error error) {
        if (webRamMode == WebRamMode.CONNECTED_ACCOUNTS) {
            onError(error);
        }
    }

    @Override
    public boolean closeOnNonLoggedInResume() {
        return needsAuth();
    }

    /**
     * True for every mode except FORGOT_PASSWORD, SIGN_UP and BLOCK_SELF_EXCLUSION_LOGIN, which
     * set false and fall into the empty default.
     */
    private boolean needsAuth() {
        boolean ret = true;
        switch(webRamMode) {
            case FORGOT_PASSWORD:
            case SIGN_UP:
            case BLOCK_SELF_EXCLUSION_LOGIN:
                ret = false;
            // no break
            default:
        }

        return ret;
    }

    @Override
    public void login(@NonNull String authenticatedUserName) {
        // super.login runs first, then each listed mode seeds the page with its data.
        // CHANGE_PASSWORD_SETTINGS sends the stored password as a quoted JavaScript string escaped
        // by escapeJsString. The payload modes send the payload as a raw argument, and other modes
        // send nothing.
        super.login(authenticatedUserName);
        switch(webRamMode) {
            case AVC_REMINDER_ON_LOGIN:
            case AVC_REMINDER_ON_LOGOUT:
                executeCommand(String.format("ps.adapt.getAppRef().avc(%s)", Authentication.getAvcReminderInfo()));
                break;
            case CHANGE_PASSWORD_SETTINGS:
                executeCommand(String.format("ps.adapt.getAppRef().tmpPwd(\"%s\")", escapeJsString(Configuration.getPassword())));
                break;
            case EULA_SETTINGS:
                executeCommand(String.format("ps.adapt.getAppRef().eulaOption(%s)", payload));
                break;
            case DEPOSIT_THRESHOLD:
                executeCommand(String.format("ps.adapt.getAppRef().depositThreshold(%s)", payload));
                break;
            case VALUE_PROPOSITION:
                executeCommand(String.format("ps.adapt.getAppRef().valueProposition(%s)", payload));
                break;
            case COMPLETE_ACCOUNT_VERIFICATION:
                executeCommand(String.format("ps.adapt.getAppRef().accountVerificationParams(%s)", payload));
                break;
            default:
        }
    }

    @Override
    protected boolean shouldSetStateToLoadedWhenPageLoadFinished() {
        return false;
    }

    @Override
    protected void processJavaScriptMessage(@NonNull String urlExtendedDetails, @NonNull String tag) {
        // A message with an invalid handler tag skips every case below and goes straight to the
        // parent.
        if (isValidJScriptMsgHandler(tag)) {

            // Three modes hand their payload to the page before the loader is hidden;
            // handleLoadingOff then runs for every mode.
            if ( "bba/loadingOff".equalsIgnoreCase(urlExtendedDetails)) {
                switch(webRamMode) {
                    case BLOCK_SELF_EXCLUSION_LOGIN:
                        executeCommand(String.format("ps.adapt.getAppRef().seExpire(%s)", payload));
                        break;
                    case LOGIN_LIMIT:
                        executeCommand(String.format("ps.adapt.getAppRef().pendingLimits(%s)", payload));
                        break;
                    case CVL_NOTIFICATION:
                        executeCommand(String.format("ps.adapt.getAppRef().setTierUpDownChest(%s)", payload));
                        break;
                    default:
                }
                handleLoadingOff();
                return;
            }
            else if ("bba/logout".equalsIgnoreCase(urlExtendedDetails)) {
                // AVC_REMINDER_ON_LOGOUT calls resumeLogout and closes instead of requesting a new
                // logout. SELF_EXCLUDE_SETTINGS with the ShowMsgOnSELogout feature posts
                // LOGOUT_AND_SHOW_MESSAGE with a translated title and message. Every other mode
                // calls requestLogout(true).
                if (WebRamMode.AVC_REMINDER_ON_LOGOUT == webRamMode) {
                    Authentication.resumeLogout();
                    closeWebScreen();
                } else if (WebRamMode.SELF_EXCLUDE_SETTINGS == webRamMode && Configuration.hasLicenseConfigFeature(PYRLicenseConfigFeature.PYRLCF_ShowMsgOnSELogout)) {
                    Bundle params = new Bundle();
                    String title = Translation.translate("TXTCLI_Self_Exclusion");
                    String message = Translation.translate("TXTCLI_YouXre_self_excludedX_This_mea_ELL")
                            + " " + Translation.translate("TXTCLI_YouXll_be_able_to_request_to_r_ELL");
                    params.putSerializable("PARAMS_KEY", new NotificationsBundleUtils.LogOutAndShowMessage(title, message));

                    Notifications.notifyPresentationRequest(Notifications.PresentationActions.LOGOUT_AND_SHOW_MESSAGE, params, null);
                } else {
                    Authentication.requestLogout(true);
                }
                return;
            }
            else if ("bba/requestAuthToken".equalsIgnoreCase(urlExtendedDetails)) {
                requestAuthToken(true);
                return;
            }
            else if ("bba/close".equalsIgnoreCase(urlExtendedDetails)) {
                // Close order: AVC logout resumes logout, SMS validation relogs in, and otherwise
                // user info is refreshed when needsAuth and isRequiredUpdateOnClose both hold. In
                // every case the screen then closes.
                if (WebRamMode.AVC_REMINDER_ON_LOGOUT == webRamMode) {
                    Authentication.resumeLogout();
                } else if (WebRamMode.SMS_VALIDATION == webRamMode) {
                    Authentication.relogin();
                }
                else if (needsAuth() && isRequiredUpdateOnClose()) {
                    requestUserInfo(true);
                }

                closeWebScreen();
                return;
            }

            // The exact matches above use equalsIgnoreCase. The prefix tests below use this
            // lower-cased copy, except bba/setSize, which is matched case-sensitively on the
            // original text.
            String lowerCaseMsg = StringUtils.safeToLowerCase(urlExtendedDetails);
            // When handleResult does not act, the message runs through the later tests, none of
            // which match a bba/result prefix, and reaches the parent.
            if (lowerCaseMsg.startsWith("bba/result") &&
                    handleResult(urlExtendedDetails)) {
                return;
            }
            else if (lowerCaseMsg.startsWith("bba/contactsupport")) {
                handleContactSupportMessage(urlExtendedDetails);
                return;
            }
            else if (urlExtendedDetails.startsWith("bba/setSize")) {
                handleSetSize(WebViewScreenUtils.splitPath(urlExtendedDetails), 2);
                return;
            }
            else if ("bba/requestInstallId".equalsIgnoreCase(urlExtendedDetails)) {
                requestInstallId();
                return;
            }
            else if (lowerCaseMsg.startsWith("bba/signup/")) {
                // The screen closes even when the sign-up path is malformed and no login is
                // attempted.
                handleSignUp(urlExtendedDetails);
                closeWebScreen();
                return;
            }
            else if (lowerCaseMsg.startsWith("bba/openvip")) {
                handleOpenVip(urlExtendedDetails);
                return;
            }
            else if ("bba/requestUserInfo".equalsIgnoreCase(urlExtendedDetails)) {
                requestUserInfo(true);
                return;
            }
            else if ("bba/openStarsPin".equalsIgnoreCase(urlExtendedDetails)) {
                closeWebScreen();
                notifyPresentationRequest(Notifications.PresentationActions.OPEN_STARS_PIN, null, false);
                return;
            }
            else if ("bba/openOneTimePin".equalsIgnoreCase(urlExtendedDetails)) {
                closeWebScreen();
                notifyPresentationRequest(Notifications.PresentationActions.OPEN_ONE_TIME_PIN, null, false);
                return;
            }
            else if ("bba/requestChestInfo".equalsIgnoreCase(urlExtendedDetails)) {
                executeCommand(String.format("ps.adapt.getAppRef().setChestInfo(%s)", Authentication.getChestInfo()));
                return;
            }
            else if ("bba/openChest".equalsIgnoreCase(urlExtendedDetails)) {
                closeWebScreen();
                notifyPresentationRequest(Notifications.PresentationActions.OPEN_CHEST_WITH_ID, null, false);
                return;
            }
            else if ("bba/openMultiPurposeChestList".equalsIgnoreCase(urlExtendedDetails)) {
                closeWebScreen();
                notifyPresentationRequest(Notifications.PresentationActions.OPEN_STARS_REWARDS_CHESTS_LIST, null, false);
                return;
            }
            else if (lowerCaseMsg.startsWith("bba/openice")) {
                handleOpenIce(urlExtendedDetails);
                return;
            }
            else if ("bba/openStarsRewardsInfo".equalsIgnoreCase(urlExtendedDetails)) {
                closeWebScreen();
                notifyPresentationRequest(Notifications.PresentationActions.STARS_REWARDS_INFO, null, false);
                return;
            }
            else if ("bba/accountMigration".equalsIgnoreCase(urlExtendedDetails)) {
                closeWebScreen();
                notifyPresentationRequest(Notifications.PresentationActions.MIGRATION, null, false);
                return;
            }
            else if ("bba/openSignup".equalsIgnoreCase(urlExtendedDetails)) {
                closeWebScreen();
                notifyPresentationRequest(Notifications.PresentationActions.SIGN_UP, null, false);
                return;
            }
            else if ("bba/openTwitch".equalsIgnoreCase(urlExtendedDetails)) {
                // Unlike the navigation cases above, Twitch and cashout keep this screen open and
                // pass true as the last argument.
                notifyPresentationRequest(Notifications.PresentationActions.OPEN_TWITCH, null, true);
                return;
            }
            else if ("bba/cashier-cashout".equalsIgnoreCase(urlExtendedDetails)) {
                Bundle bundle = new Bundle();
                notifyPresentationRequest(Notifications.PresentationActions.CASHIER_CASHOUT, bundle, true);
                return;
            }
            else if ("bba/blockLogout".equalsIgnoreCase(urlExtendedDetails)) {
                // No return here: after the flag is set, the message still reaches the parent
                // handler.
                blockLogout = true;
            }
        }

        super.processJavaScriptMessage(urlExtendedDetails, tag);
    }

    /**
     * Receives param0 from handleResult. Only accepted, firstTime or resent (any case) act; other
     * values are ignored. The boolean array sent with AVC_RESULT is ordered firstTime, resent,
     * resumeLogout.
     */
    private void handleAvcResult(String urlExtendedDetails) {
        boolean avcAccepted = "accepted".equalsIgnoreCase(urlExtendedDetails);
        boolean avcFirstTime = "firstTime".equalsIgnoreCase(urlExtendedDetails);
        boolean avcResend = "resent".equalsIgnoreCase(urlExtendedDetails);
        boolean resumeLogout = webRamMode == WebRamMode.AVC_REMINDER_ON_LOGOUT;

        if (avcAccepted || avcFirstTime || avcResend) {
            Bundle bundle = new Bundle();
            bundle.putBooleanArray("PARAMS_KEY", new boolean[]{avcFirstTime, avcResend, resumeLogout});
            closeWebScreen();
            notifyPresentationRequest(Notifications.PresentationActions.AVC_RESULT, bundle, false);

            // user info is refreshed unless the logout is resumed
            if (!resumeLogout) {
                requestUserInfo(true);
            }
        }
    }

    /**
     * Returns true only when the mode's case acted on the value. Fewer than three segments from
     * splitPath, a mode not listed, or an unrecognized value returns false, so
     * processJavaScriptMessage keeps looking. param0 is the third segment returned by splitPath.
     */
    private boolean handleResult(@NonNull final String urlExtendedDetails) {
        boolean ret = false;
        String param0 = null;

        final String[] paths = WebViewScreenUtils.splitPath(urlExtendedDetails);
        if (paths.length >= 3) {
            param0 = paths[2];
        }

        if (param0 != null) {
            // cases are WebRamMode ordinals
            switch (webRamMode.ordinal()) {
                case 4:
                case 29:
                case 37:
                    // Password and PIN modes pass any value to Authentication and close, so every
                    // value counts as handled.
                    Authentication.updatePassword(param0);
                    closeWebScreen();
                    ret = true;
                    break;
                case 5:
                    Authentication.updatePin(param0);
                    closeWebScreen();
                    ret = true;
                    break;
                case 53:
                case 54:
                    handleAvcResult(param0);
                    ret = true;
                    break;
                case 28:
                    // Ordinal 28 knows four values. emailNotVerified and accepted close and open a
                    // follow-up screen, ignore and rejected only close, and anything else is left
                    // unhandled.
                    if ("emailNotVerified".equalsIgnoreCase(param0)) {
                        closeWebScreen();
                        notifyPresentationRequest(Notifications.PresentationActions.EMAIL_NOT_VERIFIED, null, false);
                        ret = true;
                    }
                    else if ("ignore".equalsIgnoreCase(param0) ||
                            "rejected".equalsIgnoreCase(param0)) {
                        closeWebScreen();
                        ret = true;
                    }
                    else if ("accepted".equalsIgnoreCase(param0)) {
                        closeWebScreen();
                        notifyPresentationRequest(Notifications.PresentationActions.WEB_RMF, null, false);
                        ret = true;
                    }
                    break;
                case 27:
                    // Ordinal 27 handles only accepted, which closes the screen and triggers a
                    // relogin.
                    if ("accepted".equalsIgnoreCase(param0)) {
                        closeWebScreen();
                        Authentication.relogin();
                        ret = true;
                    }
                    break;
                default:
            }
        }

        return ret;
    }

    /**
     * Protected, so subclasses can override it. A missing third segment sends a null parameter
     * with CONTACT_SUPPORT.
     */
    protected void handleContactSupportMessage(@NonNull String urlExtendedDetails) {
        String param0 = null;

        final String[] paths = WebViewScreenUtils.splitPath(urlExtendedDetails);
        if (paths.length > 2) {
            param0 = paths[2];
        }

        notifyPresentationRequestWithParam(Notifications.PresentationActions.CONTACT_SUPPORT,  param0, true);
    }

    /**
     * Expects bba/signup/user/password with both parts URL-encoded. The split on / happens before
     * decoding, so an encoded slash stays in its part: al%20x/p%2Fw gives user al x and password
     * p/w. Any other segment count is ignored, and a decode failure is logged and dropped. The
     * prefix length is cut directly because the caller matched the prefix case-insensitively.
     */
    private void handleSignUp(String urlExtendedDetails) {
        String userNameAndPass = urlExtendedDetails.substring(
                "bba/signup/".length());
        String[] tokens = userNameAndPass.split("/");
        if (tokens.length == 2) {
            String userName = null;

            try {
                userName = URLDecoder.decode(tokens[0], "UTF-8");
                // userNameAndPass is reused to hold the decoded password.
                userNameAndPass = URLDecoder.decode(tokens[1], "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException exception) {
                LogUtils.logExceptionWithMessage(true,"RamWebViewContainer.handleSignUp() failed parsing user & password from " + userNameAndPass, exception);
                return;
            }

            // Without a visual interface the decoded credentials are discarded.
            if ( webComponentVisualInterface != null ) {
                webComponentVisualInterface.onPerformLogin(userName, userNameAndPass);
            }
        }
    }

    /**
     * Closes this screen, then sends the third path segment (or null) under PARAMS_KEY with
     * OPEN_ICE.
     */
    private void handleOpenIce(String url) {
        String param0 = null;

        final String[] paths = WebViewScreenUtils.splitPath(url);
        if (paths.length > 2) {
            param0 = paths[2];
        }

        Bundle bundle = new Bundle();
        bundle.putString("PARAMS_KEY", param0);

        closeWebScreen();
        notifyPresentationRequest(Notifications.PresentationActions.OPEN_ICE, bundle, false);
    }

    /**
     * Same parameter extraction as handleOpenIce, but the screen stays open and the request passes
     * true.
     */
    private void handleOpenVip(String url) {
        String param0 = null;

        final String[] paths = WebViewScreenUtils.splitPath(url);
        if (paths.length > 2) {
            param0 = paths[2];
        }

        Bundle bundle = new Bundle();
        bundle.putString("PARAMS_KEY", param0);

        notifyPresentationRequest(Notifications.PresentationActions.OPEN_VIP, bundle, true);
    }

    @Override
    public boolean shouldClose() {
        switch (webRamMode) {
            case CHANGE_PASSWORD_SETTINGS:
            case SMS_VALIDATION:
            case EULA_SETTINGS:
            case DEPOSIT_THRESHOLD:
            case QUICK_ACCOUNT_CREATION:
            case WEAK_PASSWORD:
                Authentication.requestLogout(true);
                return true;

            case GENERIC:
                GenericDialogInfo dialogInfo = ScreenUtils.Companion.getGenericScreensInfo().get(type);
                // No dialog info is registered for this type, so the screen closes with no side
                // effects.
                if (dialogInfo == null) {
                    return true;
                }

                // Outside settings and without bba/blockLogout, rebootOnCancel requests logout,
                // then breaks out to return true. Otherwise a loaded page flagged for a custom
                // close message gets genericScreenClose with the same mode and menu values as the
                // tag, for example {mode:3,menu:0}.
                if (!isSettingsScreen && !blockLogout && dialogInfo.getRebootOnCancel()) {
                    Authentication.requestLogout(true);
                } else if (dialogInfo.getSendCustomCloseMsg() && getState() == State.LOADED) {
                    String params = "{mode:" + type + ",menu:" + (isSettingsScreen ? 1 : 0) + "}";
                    executeCommand(String.format("ps.adapt.getAppRef().genericScreenClose(%s)", params));
                    return false;
                } else {
                    return true;
                }
                break;
            case SELF_EXCLUDE_SETTINGS:
            case SELF_EXCLUDE_24_HOURS_SETTINGS:
            case VALIDATE_AVC:
            case PHONE_SETTINGS:
            case ADDRESS_SETTINGS:
            case EMAIL_SETTINGS:
            case EXCHANGE_LOSS_LIMITS:
                // These settings modes refresh user info on every close, whether or not the page
                // finished loading.
                requestUserInfo(true);
                return true;

            case AVC_REMINDER_ON_LOGIN:
                if (getState() == State.LOADED) {
                    executeCommand("ps.adapt.getAppRef().onCloseAvc()");
                    return false;
                } else {
                    return true;
                }

            case AVC_REMINDER_ON_LOGOUT:
                Authentication.resumeLogout();
                return true;

            case CONFIRM_ACCOUNT_DETAILS:
                if (getState() == State.LOADED) {
                    executeCommand("ps.adapt.getAppRef().cancelConfirmAccountDetails()");
                    return false;
                } else {
                    return true;
                }

            case VALUE_PROPOSITION:
                if (getState() == State.LOADED) {
                    executeCommand("ps.adapt.getAppRef().valuePropositionClose()");
                    return false;
                } else {
                    return true;
                }

            case AML_VERIFIED:
                if (getState() == State.LOADED) {
                    executeCommand("ps.adapt.getAppRef().accountVerifiedClose()");
                    return false;
                } else {
                    return true;
                }

            default:
        }

        return true;
    }

    private void requestInstallId() {
        executeCommand(String.format("ps.adapt.getAppRef().installId(\"%s\");", Configuration.getInstallId()));
    }

    /**
     * Backslashes are escaped first so the backslashes added for quotes and line breaks are not
     * doubled: a"b followed by a newline becomes a\"b\n. Null passes through as null, which
     * String.format prints as null.
     */
    private static String escapeJsString(String value) {
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r");
    }
}
