/*
 * Static helpers around the user's session: logout, Google Play services status for the app
 * context, and checks of two user flags. The MfRAMService is obtained lazily through
 * MfServiceProvider on first use and cached by the Lazy. logout and both flag checks read it
 * through getMfService.
 */
package com.elmedor;

import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;
import com.google.android.gms.common.GoogleApiAvailability;
import com.elmedor.casinog.App;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.PYRUserFlags;
import com.elmedor.mpsrv.UserInfo;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

public final class UserSessionHelper {
    public static final UserSessionHelper INSTANCE = new UserSessionHelper();

    @NotNull
    private static final Lazy mfService = LazyKt.lazy(MfServiceProvider.INSTANCE);

    private UserSessionHelper() {
    }

    /**
     * Kotlin default-argument bridge: when bit 0 of the mask is set, the caller omitted z and it
     * defaults to false.
     */
    public static void logout$default(boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        logout(z);
    }

    public static final int getGooglePlayServicesApkVersion() {
        return GoogleApiAvailability.getInstance().getApkVersion(App.getContext());
    }

    public static final String getGooglePlayServicesErrorString() {
        // The availability status code is turned into its readable name by getErrorString.
        int isGooglePlayServicesAvailable = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(App.getContext());
        return GoogleApiAvailability.getInstance().getErrorString(isGooglePlayServicesAvailable);
    }

    public static final void logout() {
        logout$default(false, 1, null);
    }

    /**
     * Does nothing unless a user is logged in. z is inverted into setAmlSuspendShown, so true
     * passes false and false passes true. Logout is then requested, and the last resumed external
     * activity is dismissed if the app handles one.
     */
    public static final void logout(boolean z) {
        UserSessionHelper userSessionHelper = INSTANCE;
        if (userSessionHelper.getMfService().isLoggedIn()) {
            if (z) {
                StatusBarHelper.setAmlSuspendShown(false);
            } else {
                StatusBarHelper.setAmlSuspendShown(true);
            }
            Authentication.requestLogout(true);
            BaseApplication instance = App.getInstance();
            if (instance.shouldHandleWithExternalActivity()) {
                instance.dismissLastResumedExternalActivity();
            }
        }
    }

    private static MfRAMService getMfService() {
        return (MfRAMService) mfService.getValue();
    }

    /**
     * Lazy initializer that fetches the MfRAMService singleton; the Lazy runs it at most once.
     */
    static final class MfServiceProvider extends Lambda implements Function0 {
        public static final MfServiceProvider INSTANCE = new MfServiceProvider();

        MfServiceProvider() {
            super(0);
        }

        @Override
        public final MfRAMService invoke() {
            return MfRAMService.getInstance();
        }
    }

    public static boolean isCvlExcluded() {
        UserInfo userInfo = getMfService().getUserInfo();
        // With no user info, the flag counts as not set.
        if (userInfo != null) {
            return userInfo.hasUserFlag(PYRUserFlags.PYRFLG_CvlExcluded);
        }
        return false;
    }

    public static boolean isUkSpendBudgetLimited() {
        UserInfo userInfo = getMfService().getUserInfo();
        // As in isCvlExcluded, missing user info yields false.
        if (userInfo != null) {
            return userInfo.hasUserFlag(PYRUserFlags.PYRFLG_HasUkSpendBudgetLimit);
        }
        return false;
    }
}
