/*
 * Picks the CSDS domain for a brand from string resources. It falls back to a fixed default, and
 * logs a warning, when the input or the chosen resource is empty.
 */
package com.elmedor;

import android.content.Context;
import android.text.TextUtils;

public abstract class DomainBuilder {
    private static String defaultDomain = "adminlogin.evdedex.net";

    public static String getCsdsDomain(Context context, String brandId) {
        if (context == null || TextUtils.isEmpty(brandId)) {
            EvdeDexLogger.INSTANCE.logWarning("DomainBuilder", "getCsdsDomain: context or brandId is empty. Using default domain");
            return defaultDomain;
        }
        // Brand ids starting with "qa" or "le" read the test resource, so "qa123" gets
        // testCsdsDomain; all other brands read csdsDomain.
        String string = (brandId.startsWith("qa") || brandId.startsWith("le")) ? context.getResources().getString(R.string.testCsdsDomain) : context.getResources().getString(R.string.csdsDomain);
        if (!TextUtils.isEmpty(string)) {
            return string;
        }
        EvdeDexLogger.INSTANCE.logWarning("DomainBuilder", "getCsdsDomain: could not get domain from resources. Using default domain");
        return defaultDomain;
    }
}
