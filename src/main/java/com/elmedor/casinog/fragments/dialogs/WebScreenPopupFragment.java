/*
 * Shows a web page as a popup fragment on top of the resized web screen and lets the page send
 * messages back to the app through a JavaScript interface. The factory methods store their
 * arguments through base class helpers, and buildUrlBuilder later reads those values back and adds
 * them as query parameters to the page address. Messages the page posts arrive on the interface,
 * are moved to App.sHandler and are then routed by handlePostMessage to deep linking, dismissal or
 * the loading overlay. On dismiss, the app state to finish is looked up by screen name in a static
 * table, with the generic web popup state as the fallback.
 */
package com.elmedor.casinog.fragments.dialogs;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.JsonObject;
import androidx.core.content.res.ResourcesCompat;
import com.elmedor.DisplayUtils;
import com.elmedor.mf.appstate.MfAppStateBiometricActivationRequest;
import com.elmedor.mf.appstate.MfAppStateWebMigrationPopup;
import com.elmedor.mf.appstate.MfAppStateWebPopup;
import com.elmedor.mf.deeplinks.MfDeepLinking;
import com.elmedor.casinog.App;
import com.elmedor.casinog.fragments.ResizedWebScreenFragment;
import com.elmedor.casinog.fragments.WebScreenFragment;
import com.elmedor.casinog.models.NgSizeScale;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.mpbba.api.utils.Finishable;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpsrv.PYRPanicSelfExcludeStatus;
import com.elmedor.mpsrv.impl.WebViewUtils;

import java.util.HashMap;

public class WebScreenPopupFragment extends ResizedWebScreenFragment {
    //region Constants

    public static final String WEB_POPUP_NO = "0";
    public static final String WEB_POPUP_YES = "1";

    //endregion


    //region Fields

    static HashMap<String, Class<? extends Finishable>> screenAppStates = new HashMap<>();

    //endregion


    //region Initialization

    @NonNull
    public static WebScreenPopupFragment newInstance(@NonNull String baseUrl, @Nullable String title, @NonNull String screenName) {
        return (WebScreenPopupFragment) putDefaultArguments(new WebScreenPopupFragment(), baseUrl, title, screenName);
    }

    @NonNull
    public static WebScreenPopupFragment newInstance(@NonNull String baseUrl, @Nullable String title, @NonNull String screenName, int menuHandlerType, @Nullable JsonObject ngData, @Nullable String ngLicense, @Nullable String ngBrand, @Nullable NgSizeScale ngSizeScale, boolean showCloseButton, boolean closeOnLogout) {
        // The JSON payload is stored as its serialized text. A null object stays null, so
        // buildUrlBuilder adds no ng_data parameter.
        return (WebScreenPopupFragment) putNgArguments(new WebScreenPopupFragment(), baseUrl, title, screenName, menuHandlerType, showCloseButton, closeOnLogout, ngLicense, ngBrand,  ngData != null? ngData.toString() : null, ngSizeScale);
    }

    @NonNull
    public static WebScreenPopupFragment newInstance(@NonNull String baseUrl, @Nullable String title, @NonNull String screenName, int menuHandlerType, @Nullable JsonObject ngData, @Nullable String ngLicense, @Nullable String ngBrand, @Nullable NgSizeScale ngSizeScale, @Nullable PYRPanicSelfExcludeStatus panicStatus, boolean showCloseButton, boolean closeOnLogout) {
        // Works like the previous overload, but also stores the self-exclusion status, which
        // buildUrlBuilder turns into a flag parameter.
        return (WebScreenPopupFragment) putPanicArguments(new WebScreenPopupFragment(), baseUrl, title, screenName, menuHandlerType, showCloseButton, closeOnLogout, panicStatus, ngLicense, ngBrand,  ngData != null? ngData.toString() : null, ngSizeScale);
    }

    @NonNull
    public static WebScreenPopupFragment newInstance(@NonNull String baseUrl, @Nullable String title, @NonNull String screenName, int menuHandlerType) {
        return (WebScreenPopupFragment) putArgumentsWithCode(new WebScreenPopupFragment(), baseUrl, title, screenName, menuHandlerType);
    }

    @NonNull
    public static WebScreenPopupFragment newInstance(@NonNull String baseUrl, @Nullable String title, @NonNull String screenName, int menuHandlerType, boolean showCloseButton) {
        return (WebScreenPopupFragment) putArgumentsWithCloseOnBack(new WebScreenPopupFragment(), baseUrl, title, screenName, menuHandlerType, showCloseButton);
    }

    //endregion


    //region Forwarding

    static void forwardPostMessage(WebScreenPopupFragment fragment, String message) {
        // Gives the nested handler a way to reach the outer fragment's private message handler.
        fragment.handlePostMessage(message);
    }

    //endregion


    //region Implementation

    private void handlePostMessage(String message) {
        // Each branch matches one kind of message, and anything that matches none is dropped. The
        // ready and loadingOff messages are compared without regard to case, while the two URI
        // prefixes must match exactly, case included.
        if ("content://ready".equalsIgnoreCase(message)) {
            // nothing to do
        } else if (message.startsWith("c2l://")) {
            Uri messageUri = UrlUtils.safeParseUri("WebScreenPopupFragment.onPostMethod()", message);
            // The parsed URI is passed along with this fragment, so the deep link is handled in
            // the popup's context.
            MfDeepLinking.INSTANCE.handleDeeplink(messageUri, this);
        } else if (message.startsWith("cliwebview://close")) {
            dismiss();
        } else if ("bba/loadingOff".equalsIgnoreCase(message))  {
            // The overlay is faded only when a state delegate is attached; otherwise the message
            // has no effect.
            if (stateDelegate != null){
                stateDelegate.fadeOverlay(false);
            }
        }
    }

    //endregion


    //region Getters and Setters

    @Override
    protected Uri.Builder buildUrlBuilder(String baseUrl) {
        // The method first records which optional values are present, so the common case with none
        // of them can return the base class builder as is.
        boolean hasNgData = false, hasNgLicense = false, hasNgBrand = false, hasNgSize = false;
        boolean panicBanned = false, panicExcluded = false;

        // An empty data string counts as absent. License and brand are only checked for null, so
        // they are appended even when empty.
        if (ngDataString != null && !ngDataString.isEmpty()) {
            hasNgData = true;
        }
        if (ngLicense != null) {
            hasNgLicense = true;
        }
        if (ngBrand != null) {
            hasNgBrand = true;
        }
        if (ngSizeScale != null) {
            hasNgSize = true;
        }
        // Both flags are read from the same status field, so at most one of them can be set.
        if (panicStatus == PYRPanicSelfExcludeStatus.PYRPSE_StatusBanned) {
            panicBanned = true;
        }
        if (panicStatus == PYRPanicSelfExcludeStatus.PYRPSE_StatusSelfExcluded) {
            panicExcluded = true;
        }

        if (!hasNgData && !hasNgLicense && !hasNgBrand && !hasNgSize && !panicBanned && !panicExcluded) {
            return super.buildUrlBuilder(baseUrl);
        }

        Uri.Builder builder = UrlUtils.safeParseUri("WebScreenPopupFragment.getUrlBuilder()", baseUrl).buildUpon();
        int viewWidth = computeWidth();
        int viewHeight = computeHeight();

        if (hasNgData) {
            builder.appendQueryParameter("ng_data", ngDataString);
        }
        if (hasNgLicense) {
            builder.appendQueryParameter("ng_license", ngLicense);
        }
        if (hasNgBrand) {
            builder.appendQueryParameter("ng_brand", ngBrand);
        }
        if (panicBanned) {
            builder.appendQueryParameter("ng_regulatory_banned", "1");
        }
        if (panicExcluded) {
            builder.appendQueryParameter("ng_self_excluded", "1");
        }

        // With a size scale, ng_size is the computed view size times the scale for the current
        // orientation, truncated to whole numbers. For example, a 1080 by 1920 view with scales
        // 0.8 and 0.5 gives 864x960. In that case the web app arguments get zero width and height;
        // without a scale they get the full computed view size.
        if (hasNgSize) {
            float scaleWidth = (DisplayUtils.isLandscape() ?
                    ngSizeScale.getLandscapeScaleWidth() : ngSizeScale.getPortraitScaleWidth());
            float scaleHeight = (DisplayUtils.isLandscape() ?
                    ngSizeScale.getLandscapeScaleHeight() : ngSizeScale.getPortraitScaleHeight());
            builder.appendQueryParameter("ng_size", ((int) (computeWidth() * scaleWidth)) +
                    "x" + ((int) (computeHeight() * scaleHeight)));
            addNGWebAppArguments(builder, 0, 0);
        } else {
            addNGWebAppArguments(builder, viewWidth, viewHeight);
        }

        return builder;
    }

    @Override
    @Nullable
    public Drawable getBackgroundDrawable() {
        return ResourcesCompat.getDrawable(getResources(), android.R.drawable.screen_background_dark_transparent, null);
    }

    @Override
    @Nullable
    public Class<? extends Finishable> getStateToFinishOnDismiss() {
        // A screen name missing from the table gives null, and the generic web popup state is used
        // instead.
        Class<? extends Finishable> stateClass = screenAppStates.get(getScreenName());
        return stateClass != null ? stateClass : MfAppStateWebPopup.class;
    }

    //endregion


    //region BackPressedListener methods
    @Override
    public boolean onBackPressed() {
        // The result is the inverse of showsCloseButton, so it is true exactly when the popup was
        // created without a close button.
        return !showsCloseButton();
    }
    //endregion


    //region Overridden methods

    @Override
    protected boolean handleUri(WebView view, Uri uri){
        // Only the races terms screen reports the URI as handled; every other screen returns false
        // for it.
        switch (gaiScreenName()) {
            case "sn.prompt-races-terms":
                break;
            default:
                return false;
        }

        return true;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (webView != null) {
            // The interface is registered after the base class has set up the view, and
            // registration is skipped if no WebView exists.
            webView.addJavascriptInterface(new MfStarsJavaScriptHandler(), "stars");
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            // The interface is removed before the base class tears down the view, mirroring its
            // registration in onViewCreated.
            webView.removeJavascriptInterface("stars");
        }
        super.onDestroyView();
    }

    //endregion


    //region MfStarsJavaScriptHandler

    protected class MfStarsJavaScriptHandler {
        @JavascriptInterface
        public void postMessage(final String message) {
            try {
                if (StringUtils.isNonEmptyString(message)) {
                    // The WebView calls interface methods on a thread of its own, so the dispatch
                    // is posted to App.sHandler instead of running here. Messages that fail the
                    // non-empty check are ignored.
                    App.sHandler.post(() -> dispatchMessage(message));
                }
            }
            catch (Throwable e) {
                WebViewUtils.reportWebViewException(e, "MfStarsJavaScriptHandler.postMessage()");
            }
        }

        private void dispatchMessage(String message) {
            WebScreenPopupFragment.forwardPostMessage(WebScreenPopupFragment.this, message);
        }
    }

    //endregion

    @Override
    protected boolean showsCloseButton() {
        // The close-on-back flag also serves as the close-button setting, which in turn decides
        // the result of onBackPressed.
        return closeOnBack;
    }

    static {
        // a few screens finish a dedicated app state when dismissed instead of the default web popup state

        screenAppStates.put("sn.prompt-migrate-source-app", MfAppStateWebMigrationPopup.class);
        screenAppStates.put("sn.fingerprint.activation", MfAppStateBiometricActivationRequest.class);
    }
}
