/*
 * Hosts a web page in a WebView screen that callers configure through argument bundles. Static
 * put* helpers write the URL, title, screen name, request code, close flags and ng_* values under
 * class-level keys, and onCreate reads them back into fields. onViewCreated builds or reuses the
 * WebView, wires a client that routes each navigation through direct, special, mailto, subclass
 * and deep-link handling, then loads the URL with ng_* query parameters appended by
 * addNGWebAppArguments. Subclasses change behaviour through the protected hooks (handleUri,
 * canOpenExternally, isDirectNavigation, showsCloseButton, keepWebViewOnDestroy,
 * shouldDismissOnLogout). Teardown either destroys the WebView or detaches it and keeps it for the
 * next view.
 */
package com.elmedor.casinog.fragments;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.elmedor.casinog.App;
import com.elmedor.casinog.models.NgSizeScale;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.casinog.views.MfWebView;
import com.elmedor.casinog.views.MfWebViewClient;
import com.elmedor.LicenseProfile;
import com.elmedor.R;
import com.elmedor.RAMHelper;
import com.elmedor.MfActionFactory;
import com.elmedor.appupdate.MfBuildConfig;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mf.deeplinks.MfDeepLinking;
import com.elmedor.appupdate.DialogEventService;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.BuildFlavor;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.NavigationBarDelegate;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpbba.api.utils.BundleCompat;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpbba.impl.utils.WebViewHelper;
import com.elmedor.mpsrv.PYRBrand;
import com.elmedor.mpsrv.PYRPanicSelfExcludeStatus;
import com.elmedor.mpsrv.impl.WebViewUtils;
import com.elmedor.SoftAssert;
import com.elmedor.PanicManager;
import com.elmedor.NavigatorFacade;
import com.elmedor.DisplayUtils;
import com.elmedor.UiUtils;
import com.elmedor.UuidGenerator;
import com.elmedor.EventListener;
import com.elmedor.TotalMemoryProvider;
import com.elmedor.ShowScreenAction;

import java.util.Locale;

public class WebScreenFragment extends BaseNavigationBarFragment {

   /**
    * Bundle keys are produced once at class load by UuidGenerator.randomId(), so the put* writers
    * and onCreate share the same values within a process; urlKey is protected so subclasses can
    * read or write the URL entry.
    */
   protected static final String urlKey = UuidGenerator.randomId();
   private static final String titleKey = UuidGenerator.randomId();
   private static final String screenNameKey = UuidGenerator.randomId();
   private static final String requestCodeKey = UuidGenerator.randomId();
   private static final String closeOnBackKey = UuidGenerator.randomId();
   private static final String panicStatusKey = UuidGenerator.randomId();

   private static final String closeOnLogoutKey = UuidGenerator.randomId();

   /**
    * Appends the ng_* query parameters the web page reads: login state, currency, device kind,
    * size, brand, language, license, geo, build, platform, memory, regulatory flags and dark mode.
    * Several parameters are added only if their name is not already in the builder's string, so
    * values placed by the caller take priority.
    */
   public static void addNGWebAppArguments(@NonNull Uri.Builder builder, int width, int height) {
      builder.appendQueryParameter("ng_loggedIn", RAMHelper.boolToString(MfRAMService.getInstance().isLoggedIn()));
      builder.appendQueryParameter("ng_currency", App.getInstance().getUserCurrency().toUpperCase(Locale.ROOT));
      builder.appendQueryParameter("ng_device", DisplayUtils.isTablet() ? "tablet" : "phone");
      builder.appendQueryParameter("ng_source", StringUtils.orDefault(null, "app"));
      // Size is sent only when both sides are positive; buildUrlBuilder passes 0 and 0, so this
      // branch is skipped on that path.
      if (width > 0 && height > 0) {
         // ^ applies to isLandscape() and (width < height), because < binds tighter. Portrait with
         // 800x1200: false ^ true swaps to "1200x800"; landscape with 800x1200: true ^ true keeps
         // "800x1200".
         if (DisplayUtils.isLandscape() ^ width < height) {
            int temp = width;
            width = height;
            height = temp;
         }
         builder.appendQueryParameter("ng_size", width + "x" + height);
      }
      builder.appendQueryParameter("ng_video", RAMHelper.boolToString(false));
      PYRBrand brand = MfRAMService.getInstance().getSettings().getBrand();
      PYRBrand altBrand = MfRAMService.getInstance().altBrand();


      // contains() checks the whole URL string, so a caller-supplied ng_brand suppresses this one;
      // the numeric swigValue of the alternate brand is sent only when that service flag is on and
      // the build flavor is casino.
      if (!builder.toString().contains(WebScreenFragment.ATTR_NG_BRAND)) {
         builder.appendQueryParameter(WebScreenFragment.ATTR_NG_BRAND,
                 String.valueOf((MfRAMService.getInstance().withPureVegasBrandingActive() && BuildFlavor.isCasino() ? altBrand : brand).swigValue()));
      }

      // ng_alt_brand appears only when the two brands differ, letting the page detect alternate
      // branding.
      if (altBrand != brand) {
         builder.appendQueryParameter("ng_alt_brand", String.valueOf(altBrand.swigValue()));
      }

      builder.appendQueryParameter("ng_language", App.getSimpleLanguage());

      // Locale.ROOT keeps lowercasing independent of the device locale, so codes stay ASCII on
      // locales such as Turkish.
      if (!builder.toString().contains(WebScreenFragment.ATTR_NG_LICENSE)) {
         builder.appendQueryParameter(WebScreenFragment.ATTR_NG_LICENSE, LicenseProfile.getCurrent().getCode().toLowerCase(Locale.ROOT));
      }
      if (!builder.toString().contains("ng_country")) {
         builder.appendQueryParameter("ng_country", MfRAMService.getInstance().getGeoCountryCode().toLowerCase(Locale.ROOT));
      }
      if (!builder.toString().contains("ng_region")) {
         builder.appendQueryParameter("ng_region", MfRAMService.getInstance().getGeoRegionCode().toLowerCase(Locale.ROOT));
      }
      builder.appendQueryParameter("ng_cbn", MfLobbyService.getInstance().getCdnBuildNumber());
      builder.appendQueryParameter("ng_platform", "android-" + Build.VERSION.SDK_INT);
      builder.appendQueryParameter("ng_host", "playStore");
      builder.appendQueryParameter("ng_mem", String.valueOf(TotalMemoryProvider.getTotalMemoryMb()));
      // Regulatory and self-exclusion states are sent as "1" or "0" unless the caller already put
      // these names in the URL.
      if (!builder.toString().contains(WebScreenFragment.ATTR_NG_REGULATORY_BANNED)) {
         builder.appendQueryParameter(WebScreenFragment.ATTR_NG_REGULATORY_BANNED, PanicManager.INSTANCE.isBannedByRegulator() ? "1" : "0");
      }
      if (!builder.toString().contains(WebScreenFragment.ATTR_NG_SELF_EXCLUDED)) {
         builder.appendQueryParameter(WebScreenFragment.ATTR_NG_SELF_EXCLUDED, PanicManager.INSTANCE.isSelfExcluded() ? "1" : "0");
      }
      builder.appendQueryParameter("ng_darkmode", RAMHelper.boolToString(DisplayUtils.isDarkMode()));
   }


   public static final String ATTR_PANIC_STATUS = "panicStatus";


   public static final String ATTR_NG_SIZE_SCALE = "ng_size_scale";

   public static final String ATTR_NG_DATA_STRING = "ng_data_string";
   public static final String ATTR_NG_LICENSE = "ng_license";
   public static final String ATTR_NG_BRAND = "ng_brand";
   public static final String ATTR_NG_DATA = "ng_data";
   public static final String ATTR_NG_LIVECHAT = "ng_livechat";

   public static final String ATTR_NG_REGULATORY_BANNED = "ng_regulatory_banned";

   public static final String ATTR_NG_SELF_EXCLUDED = "ng_self_excluded";

   public static final String ATTR_NG_SIZE = "ng_size";
   private String titleText;
   private String screenName;
   protected String url;
   protected NgSizeScale ngSizeScale;
   protected String ngDataString;
   protected String ngLicense;
   protected String ngBrand;
   FrameLayout webContainer;

   protected MfWebView webView;
   /**
    * Set true in onPageStarted and showAndLoad, false in onPageFinished; it tracks whether a load
    * is in progress.
    */
   boolean pageLoading = false;

   /**
    * -1 means no caller is waiting, so notifyDismissEvent sends nothing.
    */
   protected int requestCode = -1;

   protected boolean closeOnBack = true;
   protected boolean closeOnLogout = true;
   protected PYRPanicSelfExcludeStatus panicStatus = PYRPanicSelfExcludeStatus.PYRPSE_StatusNone;
   /**
    * Dismisses the screen on a logout event when shouldDismissOnLogout() allows it; subclasses
    * override that hook to stay open.
    */
   protected EventListener logoutListener = new EventListener() {
      @Override
      public void onEventLogout() {
         if (shouldDismissOnLogout()) {
            dismiss();
         }
      }
   };

   /**
    * Chain of helpers: default arguments use request code -1, which in turn uses closeOnBack true.
    */
   protected static Fragment putDefaultArguments(Fragment dialogFragment, String url, String title, String screenName) {
      return putArgumentsWithCode(dialogFragment, url, title, screenName, -1);
   }

   protected static Fragment putArgumentsWithCode(Fragment dialogFragment, String url, String title, String screenName, int code) {
      return putArgumentsWithCloseOnBack(dialogFragment, url, title, screenName, code, true);
   }

   /**
    * Title and screen name are stored as empty strings instead of null, so onCreate never reads
    * null for them when these helpers were used.
    */
   protected static Fragment putArgumentsWithCloseOnBack(Fragment dialogFragment, String url, String title, String screenName, int code, boolean closeOnBack) {
      Bundle args = new Bundle();
      args.putString(urlKey, url);
      args.putString(titleKey, StringUtils.nullToEmpty(title));
      args.putString(screenNameKey, StringUtils.nullToEmpty(screenName));
      args.putInt(requestCodeKey, code);
      args.putBoolean(closeOnBackKey, closeOnBack);

      dialogFragment.setArguments(args);
      return dialogFragment;
   }

   /**
    * Same as putArgumentsWithCloseOnBack but also stores closeOnLogout; both build a fresh Bundle,
    * replacing any earlier arguments.
    */
   protected static Fragment putArgumentsWithFlags(Fragment dialogFragment, String url, String title, String screenName, int code, boolean closeOnBack, boolean closeOnLogout) {
      Bundle args = new Bundle();
      args.putString(urlKey, url);
      args.putString(titleKey, StringUtils.nullToEmpty(title));
      args.putString(screenNameKey, StringUtils.nullToEmpty(screenName));
      args.putInt(requestCodeKey, code);
      args.putBoolean(closeOnBackKey, closeOnBack);
      args.putBoolean(closeOnLogoutKey, closeOnLogout);

      dialogFragment.setArguments(args);
      return dialogFragment;
   }

   /**
    * Builds all ng arguments first, then adds the panic status into the same bundle, so
    * putNgArguments must run before the serializable is put.
    */
   protected static Fragment putPanicArguments(Fragment dialogFragment, String url, String title, String screenName, int code, boolean closeOnBack, boolean closeOnLogout, PYRPanicSelfExcludeStatus panicStatusEnum, String license, String brand, String dataString, NgSizeScale sizeScale) {
      putNgArguments(dialogFragment, url, title, screenName, code, closeOnBack, closeOnLogout, license, brand, dataString, sizeScale);

      Bundle args = dialogFragment.getArguments();
      if (args != null) {
         args.putSerializable(panicStatusKey, panicStatusEnum);
      }

      dialogFragment.setArguments(args);
      return dialogFragment;
   }

   /**
    * Starts from putArgumentsWithFlags, then adds license, brand, data string and size scale under
    * the public ATTR_NG_* names rather than the generated keys.
    */
   protected static Fragment putNgArguments(Fragment dialogFragment, String url, String title, String screenName, int code, boolean closeOnBack, boolean closeOnLogout, String license, String brand, String dataString, NgSizeScale sizeScale) {
      putArgumentsWithFlags(dialogFragment, url, title, screenName, code, closeOnBack, closeOnLogout);

      Bundle args = dialogFragment.getArguments();
      // Falls back to a fresh Bundle so the ng values are still written even if no arguments were
      // set.
      if (args == null){
         args = new Bundle();
      }
      args.putString(ATTR_NG_LICENSE, license);
      args.putString(ATTR_NG_BRAND, brand);
      args.putString(ATTR_NG_DATA_STRING, dataString);
      args.putParcelable(ATTR_NG_SIZE_SCALE, sizeScale);

      dialogFragment.setArguments(args);
      return dialogFragment;
   }

   /**
    * Builds a plain instance with request code -1 and closeOnBack true.
    */
   @NonNull
   public static WebScreenFragment newInstance(@NonNull String url, @Nullable String title, @NonNull String screenName) {
      Fragment frg = putArgumentsWithCode(new WebScreenFragment(), url, title, screenName, -1);
      return (WebScreenFragment) frg;
   }



   /**
    * Bundle.getString with a default returns "sn.gai.dontsend" only when the key is missing or
    * null; an empty stored name is returned as is.
    */
   @Override
   @NonNull
   public String gaiScreenName() {
      if (getArguments() != null) {
         return getArguments().getString(screenNameKey, "sn.gai.dontsend");
      }
      return "sn.gai.dontsend";
   }

   public Drawable getBackgroundDrawable() {
      return new ColorDrawable(ContextCompat.getColor(requireActivity(), android.R.color.transparent));
   }

   @Override
   @Nullable
   public NavigationBarDelegate getNavigationBarDelegate() {
      return this;
   }

   /**
    * Returns the stored screen name, or "sn.gai.dontsend" when there are no arguments or the entry
    * is null; handleMigrationUri compares against this value.
    */
   @Override
   @NonNull
   public String getScreenName() {
      BaseBundle bundle = getArguments();
      if (bundle != null) {
         String name = bundle.getString(screenNameKey);
         if (name != null) {
            return name;
         }
      }
      return "sn.gai.dontsend";
   }

   @Override
   @NonNull
   public FragmentDelegate.ScreenOrientation getScreenOrientation() {
      return FragmentDelegate.ScreenOrientation.DEFAULT;
   }

   /**
    * Empty or null titles both become null for the navigation bar.
    */
   @Override
   @Nullable
   public String getTitleText() {
      return StringUtils.isNonEmptyString(titleText) ? titleText : null;
   }

   /**
    * Shared WebView setup, also usable by other screens: JavaScript, DOM storage, database,
    * default cache, content access and autoplay without a gesture.
    */
   @SuppressLint("SetJavaScriptEnabled")
   public static void createDefaultSettings(@NonNull WebView webView, @Nullable String rvCache) {
      if (SoftAssert.checkAllNotNull(webView)) {
         WebSettings settings = webView.getSettings();
         settings.setJavaScriptEnabled(true);
         settings.setDomStorageEnabled(true);
         settings.setDatabaseEnabled(true);

         settings.setCacheMode(WebSettings.LOAD_DEFAULT);
         String userAgent = settings.getUserAgentString();
         // The contains check keeps repeated calls from appending the token pair twice.
         if (!userAgent.contains("(PSMobile3) (PSWebCashierEmbedded)")) {
            userAgent = userAgent + " (PSMobile3) (PSWebCashierEmbedded)";
            settings.setUserAgentString(userAgent);
         }
         settings.setAllowContentAccess(true);
         settings.setMediaPlaybackRequiresUserGesture(false);
         // Overview mode and wide viewport are turned on only for one manufacturer above Android
         // Q.
         if ("samsung".equals(Build.MANUFACTURER) && Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
         }

         // Hardware layer is set when rvCache is null or empty, or the feature gate reports
         // hardware acceleration disabled for it; setupWebView passes null, so its WebView always
         // gets the hardware layer here.
         if (!StringUtils.isNonEmptyString(rvCache) || !MfFeatureGate.isHwAccelerationEnabled(rvCache)) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
         }

         // Runs after the hardware layer is set, so any layer it applies replaces that choice.
         WebViewUtils.setSoftwareLayerForOldChrome(webView);
         CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
      }
   }



   /**
    * Static entry used by the WebView client to reach the private migration handler on the owning
    * instance.
    */
   static boolean handleSpecialUri(WebScreenFragment instance, Uri uri) {
      return instance.handleMigrationUri(uri);
   }

   /**
    * Subclass hook; returning true sends the URI through scheme rewriting, deep linking and
    * external opening in shouldOverride.
    */
   protected boolean handleUri(WebView view, Uri uri) {
      return false;
   }

   /**
    * Redirects to the help-center screen only when the feature gate is on, the URL mentions
    * "sn.help-center" and this screen is "sn.prompt-migrate-source-app"; returning true stops the
    * WebView from loading it.
    */
   private boolean handleMigrationUri(Uri uri) {
      boolean onMigration = MfFeatureGate.isEnabledWithDefault("specialHandlingHelpCenterOnMigration", false);
      if (onMigration && uri.toString().contains("sn.help-center") && "sn.prompt-migrate-source-app".equals(getScreenName())) {
         MfActionFactory.getInstance().handleAction(this, ShowScreenAction.buildShowScreenJson("sn.help-center"));
         return true;
      }
      return false;
   }

   @Override
   public void onCreate(@Nullable Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      final Bundle params = getArguments();
      // The explicit params != null check guards the reads whatever the assertion helper returns.
      if (SoftAssert.requireCondition(params != null) && params != null) {
         url = params.getString(urlKey);
         titleText = params.getString(titleKey);
         screenName = params.getString(screenNameKey, "sn.gai.dontsend");

         requestCode = params.getInt(requestCodeKey, -1);

         // Missing flags default to true, matching the values the put* helpers use by default.
         closeOnBack = params.getBoolean(closeOnBackKey, true);
         closeOnLogout = params.getBoolean(closeOnLogoutKey, true);
         // Present only when arguments came through putPanicArguments.
         panicStatus = BundleCompat.getSerializable(params, panicStatusKey, PYRPanicSelfExcludeStatus.class);

         ngDataString = params.getString(WebScreenFragment.ATTR_NG_DATA_STRING);
         ngSizeScale = BundleCompat.getParcelable(params, ATTR_NG_SIZE_SCALE, NgSizeScale.class);
         ngLicense = params.getString(WebScreenFragment.ATTR_NG_LICENSE);
         ngBrand = params.getString(WebScreenFragment.ATTR_NG_BRAND);
      }
   }

   @Nullable
   @Override
   public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      return inflater.inflate(R.layout.webScreenFragment, container, false);
   }

   protected boolean canOpenExternally(Uri uri) {
      return true;
   }

   private void onCloseClicked(View view) {
      dismiss();
   }

   /**
    * Dismisses through the navigator, then notifies any waiting request code; final so subclasses
    * cannot skip the notification.
    */
   public final void dismiss() {
      NavigatorFacade.dismissFragment(this, Navigator.AnimationType.SYMMETRIC, null);
      notifyDismissEvent();
   }

   protected void onPageLoaded() {
   }

   protected void onWebError(WebView view, int errorCode, String description, String failingUrl) {
   }

   @Override
   public void onResume() {
      super.onResume();
      recreateCrashedWebView(getContext());
   }

   protected boolean shouldDismissOnLogout() {
      return true;
   }

   protected boolean isDirectNavigation(Uri uri) {
      return false;
   }

   private void notifyDismissEvent() {
      // Sends the closed event only when a real request code was supplied.
      if (requestCode != -1) {
         DialogEventService.notifyDialogEvent(requestCode, "EVENT_DIALOG_CLOSED");
      }
   }

   /**
    * Back or system close also notifies waiters before the base class decides whether to close.
    */
   @Override
   public boolean shouldClose() {
      notifyDismissEvent();
      return super.shouldClose();
   }

   /**
    * Returning true makes onDestroyView keep and detach the WebView instead of destroying it.
    */
   protected boolean keepWebViewOnDestroy() {
      return false;
   }

   /**
    * Replaces a WebView that reported a crash with a new one from UiUtils; called from onResume so
    * a returning screen gets a working view.
    */
   private void recreateCrashedWebView(Context context) {
      MfWebView webView = this.webView;
      if (webView != null && webView.getHasCrashed()) {
         this.webView = UiUtils.recreateWebView(this.webView, context, this);
      }
   }

   /**
    * A View can have only one parent, so it must be removed from its old container before addView,
    * or Android throws IllegalStateException.
    */
   private void detachWebView() {
      if (webView != null) {
         ViewParent parent = webView.getParent();
         if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(webView);
         }
      }
   }

   @Override
   public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      if (getActivity() != null) {
         Window window = getActivity().getWindow();
         // Transparent window background lets content under the screen show through around the
         // page.
         window.setBackgroundDrawable(getBackgroundDrawable());
         // Excludes the whole window from autofill on Android O only.
         if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            window.getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
         }
      }

      // setupWebView sets the close button alpha to 0, so it must run before the fade-in below.
      setupWebView(view);

      View closeButton = showsCloseButton() ? view.findViewById(R.id.closeButton) : null;
      if (closeButton != null) {
         // The close button fades from 0 to 1 over 250 ms after a 2000 ms delay.
         closeButton.animate().alpha(1).setDuration(250).setStartDelay(2000);
      }
   }

   private void setupWebView(View rootView) {
      webContainer = rootView.findViewById(R.id.webContainer);
      rootView.setBackgroundColor(Color.TRANSPARENT);

      // A non-null webView here was kept by keepWebViewOnDestroy; it is reused and only its base
      // context is switched to the new view's context.
      if (webView == null) {
         // MutableContextWrapper lets the base context be swapped later, so a kept WebView can
         // move between views or to the application context.
         webView = new MfWebView(new MutableContextWrapper(rootView.getContext()));
         webView.setBackgroundColor(Color.TRANSPARENT);
         webView.setWebViewClient(new MfWebViewClient(screenName) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
               // Exceptions are reported and the method returns false, letting the WebView load
               // the URL normally.
               try {
                  return shouldOverride(view, request.getUrl()) || super.shouldOverrideUrlLoading(view, request);
               } catch (Throwable e) {
                  WebViewUtils.reportWebViewException(e, "WebScreenFragment.shouldOverrideUrlLoading(WebView, WebResourceRequest)");
               }
               return false;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               try {
                  Uri uri = UrlUtils.safeParseUri("WebScreenFragment.shouldOverrideUrlLoading()", url);
                  return shouldOverride(view, uri) || super.shouldOverrideUrlLoading(view, url);
               } catch (Throwable e) {
                  WebViewUtils.reportWebViewException(e, "WebScreenFragment.shouldOverrideUrlLoading(WebView, String)");
               }
               return false;
            }

            // Decides whether the app takes over a navigation; order: direct navigation, special
            // URIs, mailto, subclass handleUri, then known-scheme deep links.
            private boolean shouldOverride(WebView view, Uri uri) {
               // Direct navigations are always consumed; with the service flag on, a URI no deep
               // link handles is opened externally.
               if (isDirectNavigation(uri)) {
                  if (MfRAMService.getInstance().withBetStarsC2LHack()
                          && !MfDeepLinking.INSTANCE.handleDeeplink(uri, null)) {
                     MfDeepLinking.openExternalUrl(uri.toString());
                  }
                  return true;
               }

               MfDeepLinking deepLinking = MfDeepLinking.INSTANCE;
               // A null URI gives an empty scheme, so the scheme checks below stay false instead
               // of throwing.
               String scheme = StringUtils.nullToEmpty(SoftAssert.checkAllNotNull(uri) ? uri.getScheme() : null);

               if (handleSpecialUri(WebScreenFragment.this, uri)) {
                  return true;
               }

               // mailto links are handed to the mail handler and never loaded in the page.
               if (scheme.startsWith("mailto")) {
                  MfDeepLinking.handleMailTo(uri.toString(), webView);
                  return true;
               }

               if (handleUri(webView, uri)) {
                  if (StringUtils.isNonEmptyString(scheme)) {
                     // Drops the "external-" prefix, so "external-https" becomes "https" before
                     // deep linking or external opening.
                     uri = uri.buildUpon().scheme(scheme.replace("external-", "")).build();
                  }

                  // A handled deep link closes this screen, since another screen takes over.
                  if (deepLinking.handleDeeplink(uri, WebScreenFragment.this)) {
                     dismiss();
                     return true;
                  }
                  if (canOpenExternally(uri)) {
                     MfDeepLinking.openExternalUrl(uri.toString());
                     return true;
                  }
                  // Not handled and not allowed externally: the WebView loads it itself.
                  return false;
               }

               // Only URLs with a known or the app's own scheme are overridden
               boolean knownScheme = StringUtils.isNonEmptyString(scheme) && (deepLinking.isElmedorHost(scheme) || scheme.startsWith(getScheme()));
               // Known-scheme URLs are consumed even when no deep link handles them; the screen is
               // dismissed only when one does.
               if (knownScheme && deepLinking.handleDeeplink(uri, WebScreenFragment.this)) {
                  dismiss();
               }
               return knownScheme;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
               try {
                  super.onPageFinished(view, url);
                  pageLoading = false;
                  onPageLoaded();
               } catch (Throwable e) {
                  WebViewUtils.reportWebViewException(e, "WebScreenFragment.onPageFinished()");
               }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap bitmap) {
               try {
                  super.onPageStarted(view, url, bitmap);
                  pageLoading = true;
               } catch (Throwable e) {
                  WebViewUtils.reportWebViewException(e, "WebScreenFragment.onPageStarted()");
               }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
               try {
                  super.onReceivedError(view, errorCode, description, failingUrl);
                  // Passes load errors to the onWebError hook after the base client has handled
                  // them.
                  onWebError(view, errorCode, description, failingUrl);
               } catch (Throwable e) {
                  WebViewUtils.reportWebViewException(e, "WebScreenFragment.onReceivedError()");
               }
            }
         });
         // A renderer crash while the screen is shown dismisses it; onResume covers crashes seen
         // on return.
         webView.setWebViewCrashListener(this::dismiss);
         // rvCache is null here, so createDefaultSettings applies the hardware layer.
         createDefaultSettings(webView, null);
         webView.setScrollbarFadingEnabled(false);
         webView.setVerticalScrollBarEnabled(false);
         webView.setHorizontalScrollBarEnabled(false);
      } else if (webView.getContext() instanceof MutableContextWrapper) {
         ((MutableContextWrapper) webView.getContext()).setBaseContext(rootView.getContext());
      }

      // Removes the WebView from any earlier container before it is added to this view's
      // container.
      detachWebView();
      // Index 0 puts it first in the container's child order, so later children such as the close
      // button draw on top.
      webContainer.addView(webView, 0);

      View closeButton = rootView.findViewById(R.id.closeButton);
      // Close button starts invisible and is faded in from onViewCreated; screens without it have
      // it removed from layout.
      if (showsCloseButton()) {
         closeButton.setAlpha(0.0f);
         closeButton.setOnClickListener(v -> onCloseClicked(v));
      } else {
         closeButton.setVisibility(View.GONE);
      }

      View trustIcon = rootView.findViewById(R.id.trustIcon);
      trustIcon.setVisibility(FeatureFlag.TRUST_ICON.on() ? View.VISIBLE : View.GONE);

      // Loads only when a URL was given; the ng_* parameters are appended first.
      if (!TextUtils.isEmpty(url)) {
         String formattedUrl = buildUrlBuilder(url).toString();
         if (StringUtils.isNonEmptyString(formattedUrl)) {
            webView.loadUrl(formattedUrl);
         }
      }
   }

   protected boolean showsCloseButton() {
      return false;
   }

   /**
    * Marks loading before the request and makes the WebView visible, for callers that hid it with
    * setWebVisibility.
    */
   final void showAndLoad(String url) {
      if (StringUtils.isNonEmptyString(url) && webView != null) {
         pageLoading = true;
         webView.setVisibility(View.VISIBLE);
         webView.loadUrl(url);
      }
   }

   protected String getScheme() {
      return MfBuildConfig.getSCHEME();
   }

   /**
    * Subclasses override to add parameters; the size arguments 0 and 0 leave ng_size out.
    */
   protected Uri.Builder buildUrlBuilder(String url) {
      Uri.Builder builder = UrlUtils.safeParseUri("WebScreenFragment.getUrlBuilder()", url).buildUpon();
      addNGWebAppArguments(builder, 0, 0);
      return builder;
   }

   /**
    * Destroys a WebView that onDestroyView kept, since onDestroyView runs before onDestroy.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      if (webView != null) {
         WebViewHelper.destroyWebView(webView);
         webView = null;
      }
   }

   @Override
   public void onDestroyView() {
      // Kept WebView is detached and rebased on the application context so it no longer holds the
      // activity's context after the view is gone.
      if (keepWebViewOnDestroy() && webView != null){
         detachWebView();
         if (webView.getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) webView.getContext()).setBaseContext(webView.getContext().getApplicationContext());
         }
      } else {
         // Otherwise the WebView is destroyed with the view and recreated by the next
         // setupWebView.
         WebViewHelper.destroyWebView(webView);
         webView = null;
      }

      // Clears the container reference, which belongs to the view being destroyed.
      webContainer = null;
      super.onDestroyView();
   }

   /**
    * Has no effect when the WebView does not exist yet or has been destroyed.
    */
   final void setWebVisibility(int visibility) {
      if (webView != null) {
         webView.setVisibility(visibility);
      }
   }
}
