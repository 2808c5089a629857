package com.elmedor.mpbba.api;

import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.mpbba.api.components.starsweb.BalanceModule;
import com.elmedor.mpbba.api.utils.CashierServiceAdapter;
import com.elmedor.mpbba.api.utils.FontsCache;
import com.elmedor.mpbba.impl.PlatformApplicationImpl;
import com.elmedor.mpsrv.Settings;
import com.elmedor.mpsrv.SrvDelegate;
import com.elmedor.mpsrv.impl.SrvApplicationImpl;

import java.util.Map;

/**
 * This class serves as an interface between platform and UI classes (which are not part of Members Platform).
 * Some methods should be overridden on UI side.
 * Also, instance of this class could be acquired with "getInstance()" method, instead of using casts.
 */
public abstract class PlatformApplication extends PlatformApplicationImpl {

    /**
     * Created once per application object and handed out by getFontsCache.
     */
    private final FontsCache mFontsCache = new FontsCache();

    protected LoadingScreenInterface loadingScreenInterface;

    public void openIdScanVerification()
    {
        // The no-argument form passes false for shouldAllowLogout.
        super.openIdScanVerification(false);
    }

    public void openIdScanVerification(Boolean shouldAllowLogout)
    {
        super.openIdScanVerification(shouldAllowLogout);
    }

    /**
     * @return an {@link CashierServiceAdapter} that is capable of getting the balance or the cashier.
     * By default the adapter returns 0.
     */
    @NonNull
    public CashierServiceAdapter createCashierServiceAdapter(@NonNull BalanceModule.CashierServiceObservableForMf balanceServiceObserver) {
        // The default adapter ignores the observer and always reports 0.
        return () -> 0;
    };

    public static PlatformApplication getInstance() {
        // Casts the shared SrvApplicationImpl instance. This throws ClassCastException if the
        // running application does not extend PlatformApplication.
        return (PlatformApplication) SrvApplicationImpl.getInstance();
    }

    /**
     * @return the fonts cache of this application.
     */
    @NonNull
    public FontsCache getFontsCache() {
        return mFontsCache;
    }

    /**
     * Loading screen is a customizable class that would provide the loading screen to be presented when webViews are pending load.
     *
     * @return a loading screen default implementation if not implemented else return what is ready.
     */
    @NonNull
    public LoadingScreenInterface getLoadingScreenInterface(@NonNull Fragment nativeFragment) {
        // Created on first request and then reused for every fragment; nativeFragment is not used
        // here. A subclass can assign the field beforehand to supply its own loading screen.
        if( loadingScreenInterface == null){
            loadingScreenInterface = new LoadingScreenDefault();
        }
        return loadingScreenInterface;
    }

    /**
     * @return is the Reconnecting handler that needs to be implemented in order to listen on subscriptions properly.
     */
    public abstract ReconnectingHandlerInterface getReconnectingHandler();

    /**
     * No-op by default.
     */
    public void reportRamWebViewContainerCreated(@NonNull String containerId){}

    /**
     * @return the srv delegate, null by default.
     */
    @Nullable
    public SrvDelegate getSrvDelegate() {
        return null;
    }

    public abstract boolean hasConnection();

    /**
     * Subclasses must report connection state and web consent settings; there is no default for
     * these.
     */
    public abstract boolean withOneTrustWebConsent();

    @Nullable
    public abstract String getOneTrustConsentJSForWebView();

    /**
     * Called when the application restarts. Does nothing by default.
     */
    public void onApplicationRestart() {

    }

    /**
     * Overridden with an empty body, so nothing from the superclass runs on navigator restart.
     */
    @Override
    public void onNavigatorRestart() {
    }

    /**
     * button clicked is meant to allow organizations report on button clicks in webviews
     *
     * @param buttonId
     * @param buttonText
     */
    public void onButtonClicked(@NonNull String buttonId, @NonNull String buttonText){}

    /**
     * allows organizations to handle web view creation
     */
    public void onWebViewCreated(@NonNull WebView webView){
    };

    @Nullable
    public MfBusinessEventsWebViewDelegate getWebViewTrackerController() {
        return null;
    }

    /**
     * A method to show developer message on debug versions.
     *
     * @param title   message title
     * @param message message text
     * @param betId   the ticket id
     */
    public void showDeveloperWarning(@NonNull String title, @Nullable String message, @Nullable String betId) {

    }

    /**
     * This and the overrides below only pass through to the superclass.
     */
    @Override
    public boolean handleApplicationURL(@Nullable Uri uri, Fragment fragment) {
        return super.handleApplicationURL(uri, fragment);
    }

    @Override
    public void startPlatform(@NonNull Settings settings) {
        super.startPlatform(settings);
    }

    @Override
    public void reportAppsFlyerConversionData(@NonNull Map<String, String> conversionData,
                                              @NonNull String errorMessage) {
        super.reportAppsFlyerConversionData(conversionData, errorMessage);
    }

    @Override
    public void stopPlatform() {
        super.stopPlatform();
    }

    @NonNull
    @Override
    public String getStyleSuffix(@Nullable Context context) {
        return super.getStyleSuffix(context);
    }

    @Override
    public void onReportError(@NonNull String errorMessage, @Nullable Throwable throwable) {
        super.onReportError(errorMessage, throwable);
    }
}
