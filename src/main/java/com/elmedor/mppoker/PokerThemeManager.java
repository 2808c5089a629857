/*
 * Checks whether a named item exists in the Android app's bundled assets, reaching the
 * AssetManager through the SrvApplicationImpl singleton's application delegate. The two flags pick
 * the folder check and the file check. If the delegate or the AssetManager is null, the failure is
 * logged and the item is reported as absent.
 */
package com.elmedor.mppoker;

import android.content.res.AssetManager;

import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.impl.ApplicationDelegate;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;

public class PokerThemeManager {
    private static boolean _isAssetExists(String itemName, boolean checkInAssets, boolean assumeItemIsFolder) {
        SrvApplicationImpl application =  SrvApplicationImpl.getInstance();
        ApplicationDelegate applicationDelegate = application.applicationDelegate;
        AssetManager am = null;
        if(applicationDelegate == null) {
            Logger.log(true, "SrvApplicationImpl.getInstance().applicationDelegate returned null.");
            return false;
        } else {
            am = applicationDelegate.getApplicationInstance().getAssets();
            if(am == null) {
                Logger.log(true, "SrvApplicationImpl.getAssets() returned null. from _isAssetExists");
                return false;
            } else {
                // A non-empty listing counts as a folder. An empty listing, which a plain file
                // also gives, or an exception falls through to the file check below.
                if(assumeItemIsFolder) {
                    try {
                        String[] names = am.list(itemName);
                        if(names != null && names.length > 0) {
                            return true;
                        }
                    } catch (Exception e) {
                    }
                }

                // Opening the stream and closing it at once shows the file exists without reading
                // it. When both flags are false the result is always false.
                if(checkInAssets) {
                    try {
                        am.open(itemName).close();
                        return true;
                    } catch (Exception e) {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        }
    }
}
