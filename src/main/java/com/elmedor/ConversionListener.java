/*
 * Receives AppsFlyer conversion and attribution callbacks and passes their data to the App.
 * Successful conversion data is logged and then handled on the App's handler: it is stored on the
 * App as a string map, and a first-launch af_dp link becomes the App's deep link. Once the App has
 * started and an ID is present, the data is reported with the AppsFlyer ID and the stored copy is
 * cleared. Failures are only logged, and app-open attribution is forwarded only when an ID and
 * data exist.
 */
package com.elmedor;

import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerConversionListener;
import com.elmedor.casinog.App;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.LogModule;
import com.elmedor.mpbba.api.utils.UrlUtils;

import java.util.Map;

import kotlin.text.StringsKt;

public final class ConversionListener implements AppsFlyerConversionListener {

    final String appsFlyerId;

    ConversionListener(String appsFlyerId) {
        this.appsFlyerId = appsFlyerId;
    }

    /**
     * The data is stored on the App first and then read back from that field, so when reporting is
     * skipped the stored map stays on the App.
     */
    private static void handleConversionData(Map conversionData, String appsFlyerId) {
        App app = App.getInstance();
        Map stringMap = StringUtils.toStringMap(conversionData);
        app.mAppsFlyerConversionData = stringMap;
        app = App.getInstance();
        Map conversionDataJO;
        conversionDataJO = app.mAppsFlyerConversionData;
        if(conversionDataJO != null) {
            String isFirstLaunch = (String) conversionDataJO.get("is_first_launch");
            // The match ignores case, so TRUE or True also counts as a first launch; a missing key
            // gives null and no match.
            if(StringsKt.equals("true", isFirstLaunch, true)) {
                String deepLinkUrl = (String) conversionDataJO.get("af_dp");
                if(StringUtils.isNonEmptyString(deepLinkUrl)) {
                    app = App.getInstance();
                    app.setDeepLink(UrlUtils.safeParseUri("App.setDeepLink()", deepLinkUrl), null);
                }
            }

            // Example: with the App started and the ID abc, the data is reported and the field is
            // cleared; with the App not started, the field is left as stored.
            if(App.getInstance().isStarted() && StringUtils.isNonEmptyString(appsFlyerId)) {
                App startedApp = App.getInstance();

                if (appsFlyerId == null) {
                    appsFlyerId = "";
                }

                startedApp.reportAppsFlyerConversionData(conversionDataJO, appsFlyerId);
                startedApp = App.getInstance();
                startedApp.mAppsFlyerConversionData = null;
            }

        }
    }

    @Override
    public void onAppOpenAttribution(@Nullable Map conversionData) {
        MfLogger.infoLogDefaults(MfLogger.INSTANCE, this, null, null, null, new AppOpenAttributionLog(conversionData, appsFlyerId), 7, null);
        // The event is logged in every case but forwarded only with a non-empty ID and non-null
        // data.
        if(StringUtils.isNonEmptyString(appsFlyerId) && conversionData != null) {
            App app = App.getInstance();
            app.block_onAppOpenAttribution(conversionData);
        }

    }

    @Override
    public void onAttributionFailure(@Nullable String error) {
        MfLogger.warnLogDefaults(MfLogger.INSTANCE, this, null, null, null, new AttributionFailureLog(error), 7, null);
    }

    @Override
    public void onConversionDataFail(@Nullable String error) {
        MfLogger.warnLogDefaults(MfLogger.INSTANCE, this, null, null, null, new ConversionFailLog(error), 7, null);
    }

    @Override
    public void onConversionDataSuccess(@Nullable Map conversionData) {
        MfLogger.infoLogDefaults(MfLogger.INSTANCE, this, LogModule.APPS_FLYER, null, null, ConversionSuccessLog.INSTANCE, 6, null);
        // Handling is posted to App.sHandler rather than run inside this callback.
        App.sHandler.post(() ->
                ConversionListener.handleConversionData(conversionData, appsFlyerId)
        );
    }

}
