/*
 * Maps the running build to a numeric flavor code, and a game to the screen orientation it should
 * use. getFlavor checks the branding mode first and the build flavor name after it.
 * getScreenOrientation relies on isRotationAllowed, which needs isFlag512 false on the game and
 * the PYR_69010 feature flag on.
 */
package com.elmedor;

import com.elmedor.appupdate.BuildFlavor;
import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpbba.api.FragmentDelegate;

public final class AppFlavorHelper {

    public static final AppFlavorHelper INSTANCE = new AppFlavorHelper();

    private AppFlavorHelper() {
    }

    public static final int getFlavor() {
        int flavor;
        // Branding takes priority: while it is active the result is 8, whatever the build flavor.
        if (MfRAMService.getInstance().withPureVegasBrandingActive()) {
            return 8;
        }
        if (BuildFlavor.isFlavor("sports")) {
            flavor = 6;
        } else if (BuildFlavor.isFlavor("casino")) {
            flavor = 7;
        } else if (BuildFlavor.isFlavor("poker")) {
            flavor = 2;
        } else {
            // An unknown flavor is reported through a soft assertion and then treated like casino,
            // returning 7.
            SoftAssert.checkCondition(false, "An unrecognized flavor is being used please update the host table.");
            return 7;
        }
        return flavor;
    }

    public static final FragmentDelegate.ScreenOrientation getScreenOrientation(CasinoGameInfo gameInfo) {
        boolean rotationAllowed = isRotationAllowed(gameInfo);
        FragmentDelegate.ScreenOrientation screenOrientation = FragmentDelegate.ScreenOrientation.LANDSCAPE;
        if (rotationAllowed && !gameInfo.isFlag8192()) {
            return FragmentDelegate.ScreenOrientation.SENSOR;
        }
        if (rotationAllowed && gameInfo.isFlag8192()) {
            return FragmentDelegate.ScreenOrientation.PORTRAIT;
        }
        // Both earlier cases need rotation allowed, so this only holds when isFlag8192 is set
        // without rotation. That case is reported and still gets LANDSCAPE.
        if (rotationAllowed || gameInfo.isFlag8192()) {
            CrashReporter.recordException(new IllegalStateException("Both Portrait and Landscape orientations are disabled - " + gameInfo.getRoomName()));
            return screenOrientation;
        }
        return screenOrientation;
    }

    public static final boolean isRotationAllowed(CasinoGameInfo info) {
        return !info.isFlag512() && FeatureFlag.PYR_69010.on();
    }
}
