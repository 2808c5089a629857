/*
 * Static checks on the build config that decide whether the remote-config updater runs and which
 * source and mode it uses; each check is false unless isUpdaterAvailable is true.
 */
package com.elmedor.appupdate;

import com.elmedor.casinog.App;
import com.elmedor.mpsrv.PYRDownloadSource;
import com.elmedor.mpsrv.PYREnvironment;

public final class UpdaterGate {
    public static final UpdaterGate INSTANCE = new UpdaterGate();

    private UpdaterGate() {
    }

    public static boolean useStagingUpdater() {
        if (isUpdaterAvailable()) {
            MfBuildConfig.Companion companion = MfBuildConfig.Companion;
            // Requires no test update URLs, and availability without PYRE_PR needs such URLs, so
            // this can be true only in the PYRE_PR environment.
            return (companion.isStagingBuild() || companion.isNoAcmsBuild()) && companion.getTestUpdateUrls().length == 0;
        }
        return false;
    }

    public static boolean usesElmeDorDownloadSource() {
        return MfBuildConfig.Companion.getDownloadSource() == PYRDownloadSource.PYRD_ElmeDor && isUpdaterAvailable();
    }

    public static boolean isUpdaterAvailable() {
        MfBuildConfig.Companion companion = MfBuildConfig.Companion;
        // Available when the environment is PYRE_PR or test update URLs exist, and the app's
        // remote-config updater switch is on.
        return (companion.getPyrEnvironment() == PYREnvironment.PYRE_PR || (companion.getTestUpdateUrls().length == 0 ^ true)) && App.getInstance().isRemoteConfigUpdaterEnabled();
    }
}
