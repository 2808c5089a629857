/*
 * A Stars web container for account-management pages at a given path. Its behaviour is tuned per
 * screen by app config flags under "ram2.rules.<screen>.<rule>". On close it may log out, either
 * by resuming a pending logout or because the dialog flags ask for a logout, always or only when
 * the screen never loaded. When it does not log out, it refreshes user info in OCCUPATION mode or
 * when the fragment requests it. Config flags also choose an IDP or a rational token, add a
 * reset-password module, and send "migration-succeed" to a native confirmation page.
 */
package com.elmedor.mpbba.impl.components;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.api.components.starsweb.ResetPasswordModule;
import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Authorization;
import com.elmedor.mpsrv.PYRSWClientSWFlags;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.SrvDelegate;

import java.util.List;

public class StarsWebAccountManagementContainer extends StarsWebViewContainer {

    @NonNull
    private final String path;
    /**
     * Bit flags tested with Authorization.hasSWClientFlag to decide whether closing logs the user
     * out.
     */
    private final long dialogFlagsBitMap;
    @Nullable
    private final String payload;
    private final boolean isWebViewAuth;
    @NonNull
    private final WebComponentsEnums.WebRamMode mode;
    /**
     * When true, closing resumes a pending logout instead of checking the dialog flags.
     */
    private boolean resumeLogout;

    /**
     * Set once a logout is requested; it stops the user-info refresh on close.
     */
    private boolean isLoggingOut = false;
    /**
     * Set by forceCloseWebScreen, so that a later closeWebScreen treats the screen as not loaded.
     */
    private boolean forceClosed = false;
    /**
     * When true, requestLogoutIfNeeded returns at once and no logout happens on close.
     */
    private boolean avoidLogoutOnClose = false;

    public StarsWebAccountManagementContainer(@NonNull WebComponentsEnums.WebRamMode mode, @NonNull String path, long dialogFlagsBitMap, @Nullable String payload, boolean isWebViewAuth,
                                              boolean screenLoadedDismissalDelayed, int screenLoadedDismissalDelay, boolean resumeLogout) {
        this.path = path;
        this.dialogFlagsBitMap = dialogFlagsBitMap;
        this.payload = payload;
        this.isWebViewAuth = isWebViewAuth;
        this.mode = mode;
        this.resumeLogout = resumeLogout;
        this.screenLoadedDismissalDelayed = screenLoadedDismissalDelayed;
        this.screenLoadedDismissalDelay = screenLoadedDismissalDelay;
    }

    @NonNull
    private String composeRam2RulePath(@NonNull String rule) {
        // For the screen name "sn.account.verify" and the rule "hasResetPassword", the path is
        // "ram2.rules.account~verify.hasResetPassword". Dots become "~" so that the screen name
        // stays one path segment; for a screen that is not a FragmentDelegate the path is an empty
        // string.
        if (webComponentVisualInterface instanceof  FragmentDelegate) {
            return "ram2.rules." + ((FragmentDelegate)webComponentVisualInterface).getScreenName().replaceFirst("sn.", "").replace(".", "~") + "." + rule;
        }
        return "";
    }

    @Override
    @Nullable
    protected String getPayload() {
        return payload;
    }

    @Override
    public PYRWebTokenType getTokenType() {
        PYRWebTokenType tkType = withIDPTokenRequired() ? PYRWebTokenType.PYRT_IDP : PYRWebTokenType.PYRT_RationalWebServices;
        // Without web-view auth no token is used, whatever the config says; with it, the
        // withIDPTokenRequired rule picks IDP over rational web services.
        return !isWebViewAuth ? PYRWebTokenType.PYRT_None: tkType;
    }

    @Override
    protected boolean withIDPTokenRequired() {
        SrvDelegate srvDelegate = PlatformApplication.getInstance().getSrvDelegate();
        // If there is no service delegate, the rule counts as false.
        return srvDelegate != null && srvDelegate.getAppCfgBool(composeRam2RulePath("withIDPTokenRequired"), false);
    }

    @Override
    protected String getWebTag() {
        return "stars_web?path=" + path;
    }

    public void updatedStateOnClose(boolean screenLoaded) {
        // Logout is decided first, because its isLoggingOut flag controls whether user info is
        // requested.
        requestLogoutIfNeeded(screenLoaded);
        if (!isLoggingOut) {
            requestUserInfoIfNeeded();
        }
    }

    @Override
    public boolean shouldClose() {
        boolean res = super.shouldClose();
        if (res) {
            // A close accepted here counts as not loaded, so the PYRSWC_LogoutPlayerIfNotLoaded
            // flag can trigger a logout.
            updatedStateOnClose(false);
        }
        return res;
    }

    protected void requestLogoutIfNeeded(boolean screenLoaded) {
        if (avoidLogoutOnClose) {
            return;
        }
        if (resumeLogout) {
            isLoggingOut = true;
            Authentication.resumeLogout();
        } else if (Authorization.hasSWClientFlag(PYRSWClientSWFlags.PYRSWC_Logout, dialogFlagsBitMap) ||
                (!screenLoaded && Authorization.hasSWClientFlag(PYRSWClientSWFlags.PYRSWC_LogoutPlayerIfNotLoaded, dialogFlagsBitMap))) {
            // PYRSWC_Logout logs out whether or not the screen loaded;
            // PYRSWC_LogoutPlayerIfNotLoaded logs out only when screenLoaded is false.
            isLoggingOut = true;
            Authentication.requestLogout(false);
        }
    }

    protected void requestUserInfoIfNeeded() {
        Fragment fragment = getFragment();
        // OCCUPATION mode always refreshes user info; other modes refresh only when the fragment
        // is a WebRamFragmentImpl that has the UPDATE_USER_INFO close action.
        if (mode == WebComponentsEnums.WebRamMode.OCCUPATION ||
                (fragment instanceof  WebRamFragmentImpl && ((WebRamFragmentImpl) fragment).hasRamOnCloseAction(WebComponentsEnums.RamOnCloseActions.UPDATE_USER_INFO))) {
            BaseWebViewContainer.requestUserInfo(true);
        }
    }

    @Override
    public boolean handleExecuteMessage(@NonNull List<String> args, @NonNull String functionName) {
        if ("migration-succeed".equalsIgnoreCase(functionName)) {
            SrvDelegate srvDelegate = PlatformApplication.getInstance().getSrvDelegate();
            // The screen closes before the native page is requested, and the request carries the
            // migration target site id. When the rule is off, the parent class handles the
            // message.
            if (srvDelegate != null && srvDelegate.getAppCfgBool(composeRam2RulePath("native-confirmation-page"), false)) {
                closeWebScreen();
                Bundle args_notify = new Bundle();
                Notifications.addParamsToBundle(args_notify, Authentication.getMigrationTargetSiteId());
                notifyPresentationRequest(Notifications.PresentationActions.OPEN_MIGRATION_CONFIRMATION_PAGE, args_notify, false);
                return true;
            }
        }
        return super.handleExecuteMessage(args, functionName);
    }

    @Override
    public void closeWebScreen() {
        // Closing after forceCloseWebScreen passes screenLoaded as false; any other close passes
        // true.
        updatedStateOnClose(!forceClosed);
        super.closeWebScreen();
    }

    @Override
    public void forceCloseWebScreen() {
        forceClosed = true;
        super.forceCloseWebScreen();
    }

    @Override
    protected void initStarsWebModules() {
        super.initStarsWebModules();
        SrvDelegate srvDelegate = PlatformApplication.getInstance().getSrvDelegate();
        if (srvDelegate != null && srvDelegate.getAppCfgBool(composeRam2RulePath("hasResetPassword"), false)) {
            addStarsWebModule(new ResetPasswordModule());
        }
    }

    @Override
    protected boolean addMinimalAuthModule() {
        return true;
    }

    @Override
    protected boolean isScreenLoadedOnBridgeReady() {
        SrvDelegate srvDelegate = PlatformApplication.getInstance().getSrvDelegate();
        // This reads the default rule, not a per-screen rule. With no delegate it returns true;
        // with a delegate it returns false unless the config sets the rule.
        return srvDelegate != null ?
                srvDelegate.getAppCfgBool("ram2.defaultRule.loadScreenOnBridgeReady", false) : true;
    }

    public static StarsWebAccountManagementContainer getAccountManagementContainer(@NonNull WebComponentsEnums.WebRamMode mode, @NonNull String path, long dialogFlagsBitMap, @Nullable String payload, boolean isWebViewAuth,
                                                                                   boolean screenLoadedDismissalDelayed, int screenLoadedDismissalDelay, boolean resumeLogout) {
        return new StarsWebAccountManagementContainer(mode, path, dialogFlagsBitMap, payload, isWebViewAuth, screenLoadedDismissalDelayed, screenLoadedDismissalDelay, resumeLogout);
    }

    public void setAvoidLogoutOnClose(boolean avoidLogoutOnClose) {
        // Must be set before the screen closes, because close reads it only at that moment.
        this.avoidLogoutOnClose = avoidLogoutOnClose;
    }
}
