/*
 * Wraps the AppsFlyer SDK singleton behind the delegate interface that the app calls. The
 * constructor reads the AppsFlyer UID for Google Tag Manager, builds the conversion listener and
 * subscribes to unified deep links. Deep-link results are logged, and a found value is handed to
 * the App as its OneLink URL. Tracking starts only when one of the two consent methods runs: the
 * first such call initializes the SDK with the dev key and starts it, and later calls only replace
 * the consent data. The started flag is the state shared between those calls.
 */
package com.elmedor;

import android.content.Context;

import androidx.annotation.Nullable;

import com.appsflyer.AppsFlyerConsent;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLinkResult;
import com.elmedor.casinog.App;
import com.elmedor.casinog.models.GoogleTagManager;
import com.elmedor.library.delegate.AppsFlyerDelegate;
import com.elmedor.library.delegate.ThirdPartiesInfoDelegate;
import com.elmedor.appupdate.LogModule;

import java.util.Map;


public final class AppsFlyerManager implements AppsFlyerDelegate {

    private final Context context;

    private final ThirdPartiesInfoDelegate thirdPartiesInfo;

    private boolean started;

    private AppsFlyerConversionListener conversionListener;

    public AppsFlyerManager(Context context, ThirdPartiesInfoDelegate thirdPartiesInfo) {
        this.context = context;
        this.thirdPartiesInfo = thirdPartiesInfo;
        this.initialize(context);
    }

    private AppsFlyerLib getAppsFlyerLib() {
        return AppsFlyerLib.getInstance();
    }

    private void initialize(Context context) {
        // The field is still null when the constructor calls this, so the listener and the
        // deep-link subscription are set up during construction.
        if(conversionListener == null) {
            String uid = null;
            AppsFlyerLib appsFlyerLib = this.getAppsFlyerLib();
            if(appsFlyerLib != null) {
                uid = appsFlyerLib.getAppsFlyerUID(context);
            }
            // An unreadable UID becomes an empty string for Tag Manager, while the listener below
            // still receives the raw value, which may be null.
            String afId;
            if(uid != null) {
                afId = uid;
            } else {
                afId = "";
            }

            GoogleTagManager.INSTANCE.setAfId(afId);
            this.conversionListener = (AppsFlyerConversionListener) (new ConversionListener(uid));
            AppsFlyerLib deepLinkLib = this.getAppsFlyerLib();
            if(deepLinkLib != null) {
                // The SDK calls this back when it resolves a deep link, and each outcome is logged
                // under the DEEP_LINKS module.
                deepLinkLib.subscribeForDeepLink(result -> {
                    DeepLinkResult.Status status = result.getStatus();
                    switch (status) {
                        case FOUND:
                            try {
                                String deepLinkValue = result.getDeepLink().getDeepLinkValue();
                                // When the SDK gives no deep-link value, the af_dp parameter is
                                // read instead, so either form of link can reach the App.
                                if(deepLinkValue == null) {
                                    deepLinkValue = result.getDeepLink().getStringValue("af_dp");
                                }

                                MfLogger.infoLogDefaults(MfLogger.INSTANCE, AppsFlyerManager.this, LogModule.DEEP_LINKS, null, null, new DeepLinkLog(deepLinkValue), 6, null);
                                App.getInstance().setOneLinkUrl(deepLinkValue);
                            } catch (Exception e) {
                                MfLogger.infoLogDefaults(MfLogger.INSTANCE, AppsFlyerManager.this, LogModule.DEEP_LINKS, null, null, DeepLinkMissingLog.INSTANCE, 6, null);
                            }
                            break;
                        case NOT_FOUND:
                            MfLogger.debugDefaults(MfLogger.INSTANCE, AppsFlyerManager.this, LogModule.DEEP_LINKS, null, null, DeepLinkNotFoundLog.INSTANCE, 6, null);
                            break;
                        // Every status other than FOUND and NOT_FOUND is logged as a failure
                        // together with the SDK's error value.
                        default:
                            DeepLinkResult.Error error = result.getError();
                            MfLogger.failLogDefaults(MfLogger.INSTANCE, AppsFlyerManager.this, LogModule.DEEP_LINKS, null, null, new DeepLinkErrorLog(error), 6, null);
                            break;
                    }
                });
            }
        }
    }

    /**
     * Example: the first call runs init, then setConsentData, then start, and sets started. A
     * second call with new choices only runs setConsentData.
     */
    private void startWithConsent(AppsFlyerConsent appsFlyerConsent) {
        AppsFlyerLib appsFlyerLib;
        if(started) {
            appsFlyerLib = this.getAppsFlyerLib();
            if(appsFlyerLib != null) {
                appsFlyerLib.setConsentData(appsFlyerConsent);
            }
        } else {
            appsFlyerLib = getAppsFlyerLib();
            if(appsFlyerLib != null) {
                String devKey = null;
                if (thirdPartiesInfo != null) {
                    devKey = this.thirdPartiesInfo.getAppsflyerDevKey();
                }
                // If the info delegate or its dev key is missing, an empty key is passed to init.
                if (devKey == null) {
                    devKey = "";
                }
                appsFlyerLib.init(devKey, conversionListener, context);
            }
            // Consent is applied after init and before start, so the SDK already holds it when
            // start runs.
            appsFlyerLib = this.getAppsFlyerLib();
            if(appsFlyerLib != null) {
                appsFlyerLib.setConsentData(appsFlyerConsent);
            }
            appsFlyerLib = this.getAppsFlyerLib();
            if(appsFlyerLib != null) {
                appsFlyerLib.start(context);
            }
            // This is set even when no SDK instance was available, so later calls never retry
            // init.
            this.started = true;
        }
    }

    @Override
    public String getAppsFlyerUID() {
        String uid = null;
        AppsFlyerLib appsFlyerLib = this.getAppsFlyerLib();
        if(appsFlyerLib != null) {
            uid = appsFlyerLib.getAppsFlyerUID(this.context);
        }

        return uid;
    }

    @Override
    public void setAdditionalData(@Nullable Map data) {
        AppsFlyerLib lib = this.getAppsFlyerLib();
        if(lib != null) {
            lib.setAdditionalData(data);
        }

    }

    /**
     * Builds GDPR consent from the user's two choices and passes it through the start-or-update
     * path.
     */
    @Override
    public void startWithGDPRConsentData(boolean dataUsage, boolean adPersonalization) {
        AppsFlyerConsent.Companion consentFactory = AppsFlyerConsent.Companion;
        AppsFlyerConsent appsFlyerConsent = consentFactory.forGDPRUser(dataUsage, adPersonalization);
        this.startWithConsent(appsFlyerConsent);
    }

    @Override
    public void startWithNoGDPRConsentData() {
        AppsFlyerConsent.Companion consentFactory = AppsFlyerConsent.Companion;
        AppsFlyerConsent appsFlyerConsent = consentFactory.forNonGDPRUser();
        this.startWithConsent(appsFlyerConsent);
    }

    @Override
    public void updateServerUninstallToken(@Nullable String token) {
        AppsFlyerLib lib = this.getAppsFlyerLib();
        if(lib != null) {
            lib.updateServerUninstallToken(this.context, token);
        }
    }
}
