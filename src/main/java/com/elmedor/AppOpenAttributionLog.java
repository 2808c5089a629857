/*
 * Builds the log message for an app-open attribution event only when it is invoked, joining the
 * conversion map's string form and the AppsFlyer ID into one line.
 */
package com.elmedor;

import kotlin.jvm.internal.Lambda;
import java.util.Map;

import kotlin.jvm.functions.Function0;

final class AppOpenAttributionLog extends Lambda implements Function0 {
    /**
     * The map is rendered through string concatenation, so a null map appears as the text null.
     */
    final Map conversionData;
    final String appsFlyerId;

    @Override
    public final String invoke() {
        String dataPart = "onAppOpenAttribution: deep link conversionData - " + conversionData;
        String idPart = " appsFlyerId: " + appsFlyerId;
        return dataPart + idPart;
    }

    AppOpenAttributionLog(Map conversionData, String appsFlyerId) {
        super(0);
        this.conversionData = conversionData;
        this.appsFlyerId = appsFlyerId;
    }
}
