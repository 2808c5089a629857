/*
 * Holds the lobby's remote configuration as a lazily built singleton and serves typed lookups over
 * it. At startup it reads the cached ACMS, game-loader and legal documents from the cache
 * directory, or assembles an ACMS document from raw JSON resources when none is cached.
 * processAcmsConfigurationDoc then transforms that document and installs it with
 * MfLobbyServiceExt, which the config getters read through; it also applies styles and posts a
 * lobby reload. Downloads compare MD5 values, keep changed documents, write them to the cache and
 * notify LobbyReloadListener subscribers through the Callback classes, mostly posted on
 * App.sHandler. Two self-rescheduling loops run alongside: a one-shot RxJava timer for ACMS
 * auto-refresh and a handler-driven poll of the casino aux state.
 */
package com.elmedor.appupdate;

import retrofit2.Response;
import com.elmedor.MfLogger;
import com.elmedor.mf.MfGamesService;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.elmedor.MfACMSPayload;
import com.elmedor.AcmsService;
import com.elmedor.SessionTracker;
import com.elmedor.AppHealthMetric;
import io.reactivex.rxjava3.disposables.Disposable;
import com.elmedor.CrashReporter;
import com.elmedor.DisplayUtils;
import io.reactivex.rxjava3.core.Observable;
import com.elmedor.GameLaunchManager;
import com.elmedor.HttpCall;
import com.elmedor.JsonKeyMatcher;
import com.elmedor.LicenseProfile;
import com.elmedor.LicenseWithV2Navigation;
import com.elmedor.LobbyTranslations;
import com.elmedor.LogLevel;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import com.elmedor.MainThreadRunner;
import com.elmedor.R;
import com.elmedor.NewJerseyCasinoConfig;
import com.elmedor.NewJerseyConfig;
import com.elmedor.PokerConfigurator;
import com.elmedor.SoftAssert;
import com.elmedor.ProgressService;
import com.elmedor.RequestTracker;
import com.elmedor.ResponseCallback;
import com.elmedor.StringTransformer;
import com.elmedor.StyleTransformType;
import com.elmedor.TotalMemoryProvider;
import com.elmedor.TournamentPreRegMessage;
import com.elmedor.UpdateUrlManager;
import com.elmedor.WebRamLauncher;
import io.reactivex.rxjava3.schedulers.Schedulers;
import com.elmedor.casinog.App;
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.GameLoaderDoc;
import com.elmedor.casinog.models.LegalDoc;
import com.elmedor.casinog.models.LobbyBaseItem;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.LobbyItem;
import com.elmedor.casinog.models.LobbySection;
import com.elmedor.casinog.models.StyleDoc;
import com.elmedor.casinog.models.VideoTilesConfig;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mpbba.api.components.WebRamFragment;
import com.elmedor.mpsrv.PYRLicense;
import com.elmedor.library.Library;
import com.elmedor.library.delegate.OneTrustDelegate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class MfLobbyService extends ListenerBase {

  /**
   * Loader descriptor returned by getLoaderForObject. It pairs a display duration, which is 4 when
   * the config gives none, with a URI that is empty rather than null when absent.
   */
  public static class TimedMessage {

    private final float duration;
    private final String uri;

    TimedMessage(float duration, String uri) {
      this.duration = duration;
      this.uri = uri;
    }

    public float getDuration() {
      return duration;
    }

    public String getUri() {
      return uri;
    }
  }

  public enum GeoRestrictionMode {
    kGRM_MT, kGRM_Location, kGRM_Both;
  }

  /**
   * Set once, by the first getInstance call.
   */
  private static MfLobbyService instance = null;

  /**
   * Null until it is read from the cache, the raw resource or a download. getLoadersJson and
   * loadGameLoaderIfNeeded fill it from the raw resource on demand.
   */
  private GameLoaderDoc gameLoaderDoc;
  /**
   * Filled by loadLegalDoc from the cache or the raw resource, and replaced by downloadLegalDoc
   * when a response with a different MD5 and non-null contents arrives.
   */
  private LegalDoc legalDoc;

  /**
   * The document as read, downloaded or built from resources. processAcmsConfigurationDoc passes
   * it to StringTransformer.transformConfig and installs the result, while downloadAcmsDocument
   * writes this field itself to the cache.
   */
  protected ACMSConfigurationDoc acmsConfigDoc;
  protected int retryCount = 0;
  protected VideoTilesConfig videoTilesConfig;
  /**
   * Maximum number of video tiles, taken from the "mp4-tiles" configuration.
   */
  protected int maxVideoTiles;

  /**
   * The pending one-shot refresh timer. scheduleAutoRefresh disposes it before starting another,
   * so at most one is outstanding.
   */
  private Disposable autoRefreshSubscription;
  /**
   * Each cache name joins a fixed key per document with the license code, version name and version
   * code. A license or app version change therefore reads a different file and ignores the old
   * one.
   */
  private final String acmsCacheName;
  private final String gameLoaderCacheName;
  private final String legalCacheName;

  /**
   * The last aux state taken from the server. setAuxStateAndNotify only stores 1 or 3, so this
   * stays 0 until one of those values arrives.
   */
  private int auxState = 0;
  /**
   * Re-entrancy guard for the aux-state poll: 0 when no poll is scheduled and 1 while one is
   * pending. See requestAuxStateUpdate.
   */
  private int pendingAuxRequests = 0;

  /**
   * Picked on the first getNavigationSections call and reused afterwards.
   */
  private String navigationLayoutKey = null;

  private String lobbyTag = "";
  /**
   * Set by loadAutoRefreshConfig when the build uses ACMS and the auto-refresh flag is on. Until
   * then scheduleAutoRefresh does nothing.
   */
  private boolean autoRefreshEnabled = false;
  /**
   * The first value is the number of seconds between regular refreshes. The second is the shorter
   * retry delay used when a tick finds the user busy or the app in the background; config can
   * override both.
   */
  private int refreshIntervalSeconds = 15 * 60;
  private int rescheduleSeconds = 5 * 60;

  /**
   * The cache names are built first because loadCachedDocs reads through them. When no cached ACMS
   * document could be read, or the build has no ACMS, a document is assembled from raw resources
   * instead.
   */
  private MfLobbyService() {
    acmsCacheName = TextUtils.join("_", new Object[]{"274BABF0F386404F920FED50C572AEE3", LicenseProfile.getCurrent().getCode(), MfBuildConfig.getVERSION_NAME(), MfBuildConfig.getVERSION_CODE()});
    gameLoaderCacheName = TextUtils.join("_", new Object[]{"C859EC53FE3647959A9CEAC41EFA04E8", LicenseProfile.getCurrent().getCode(), MfBuildConfig.getVERSION_NAME(), MfBuildConfig.getVERSION_CODE()});
    legalCacheName = TextUtils.join("_", new Object[]{"38988209E6D54921B6A017387E2D5E8D", LicenseProfile.getCurrent().getCode(), MfBuildConfig.getVERSION_NAME(), MfBuildConfig.getVERSION_CODE()});

    // Each cached document is read independently. A read or parse failure leaves that field null
    // rather than aborting startup.
    if (MfBuildConfig.withAcms()) loadCachedDocs();

    if (acmsConfigDoc == null) {
      //fallback acms
      // loads all local json files from res/raw and creates an ACMS config doc
      JsonObject mLobby = new JsonObject();
      // Starts aliased to mLobby. If reading resources throws before the style root is read, the
      // StyleDoc below wraps the same object as the LobbyDoc instead of null.
      JsonObject mStyle = mLobby;

      try {
        // The layout root is the base layout resource, with the extension and every app-specific
        // layout merged on top. A later resource's top-level key replaces an earlier one's
        // wholesale, and resource id 0 is skipped.
        JsonObject mLayout = (JsonObject) readRawResource(R.raw.lobby_layout, JsonObject.class);
        if (mLayout != null && mLayout.isJsonObject()) {
          mergeRawResource(mLayout, R.raw.lobby_layout_extension);
          for (int lResource : App.getInstance().getAdditionalLayouts()) {
            if (lResource != 0)
              mergeRawResource(mLayout, lResource); // Add application-specific layouts
          }
        }

        // When the layout resource is missing or not an object, Gson's add stores a JSON null
        // under "layout".
        mLobby.add("layout", mLayout);

        // String configs, translations and game types go at the root beside "layout". Because the
        // merge replaces keys, a resource with a top-level "layout" key would overwrite the layout
        // set above.
        mergeRawResource(mLobby, R.raw.lobby_string_configs);
        mergeRawResource(mLobby, R.raw.lobby_l10n);
        mergeRawResource(mLobby, R.raw.lobby_game_types);

        // The style root is the base stylesheet, or an empty object if that is missing. The common
        // styles and then the app-specific stylesheets are merged onto it in that order, and later
        // keys win.
        mStyle = (JsonObject) readRawResource(R.raw.lobby_base_style, JsonObject.class);
        if (mStyle == null || !mStyle.isJsonObject()) {
          mStyle = new JsonObject();
        }
        mergeRawResource(mStyle, R.raw.lobby_styles);

        for (int lStyleResource : App.getInstance().getAdditionalStylesheets()) {
          if (lStyleResource != 0)
            mergeRawResource(mStyle, lStyleResource); // Add application-specific styles
        }

      } catch (UnsupportedEncodingException e) {

        // An encoding failure is only logged; whatever was merged so far still becomes the
        // fallback document.
        MfLogger.INSTANCE.debugMessage(this, () -> fatalExceptionMessage(e));
      }

      acmsConfigDoc = new ACMSConfigurationDoc(new LobbyDoc(mLobby), new StyleDoc(mStyle));
      // The document is registered with MfLobbyServiceExt before cfg.mp4-tiles is looked up
      // through that helper.
      MfLobbyServiceExt.updateFallbackConfig(acmsConfigDoc);
      // With no cfg.mp4-tiles object, videoTilesConfig is null and maxVideoTiles is 0.
      JsonObject videoTiles = MfJson.asObjectOrNull(MfLobbyServiceExt.getConfigValue("cfg", "mp4-tiles"));
      videoTilesConfig = SoftAssert.checkAllNotNull(videoTiles) ? new Gson().fromJson(videoTiles, VideoTilesConfig.class) : null;
      maxVideoTiles = SoftAssert.checkAllNotNull(videoTilesConfig) ? videoTilesConfig.getMaxTiles() : 0;
    }
  }

  private static String fatalExceptionMessage(UnsupportedEncodingException e) {
    return "Mf - Exception fatal: " + e;
  }

  /**
   * Opens a raw resource, parses it as cClass and closes the stream even when parsing throws. An
   * IOException on close is ignored, so it cannot replace the result.
   */
  private static Object readRawResource(int resource, Class cClass) throws UnsupportedEncodingException {
    Resources res = App.getContext().getResources();

    InputStream in = null;
    try {
      in = res.openRawResource(resource);

      return parseJsonStream(in, cClass);

    } finally {
      if (in != null) {
        try {
          in.close();
        } catch (IOException e) {}
      }
    }
  }

  /**
   * A failure reading either cached file leaves that field null. loadLegalDoc also falls back to
   * the raw legal resource, so legalDoc can be set even without a cache file.
   */
  private void loadCachedDocs() {
    try {
      acmsConfigDoc = (ACMSConfigurationDoc) readFileAsObject(getAcmsCacheFile(), ACMSConfigurationDoc.class);
    } catch (Exception e) {}
    // gameLoaderDoc
    try {
      gameLoaderDoc = (GameLoaderDoc) readFileAsObject(getGameLoaderCacheFile(), GameLoaderDoc.class);
    } catch (Exception e) {
    }

    legalDoc = loadLegalDoc();
  }

  /**
   * Works like readRawResource but on a file; a missing file reaches the caller as
   * FileNotFoundException.
   */
  private static Object readFileAsObject(File file, Class cls) throws FileNotFoundException, UnsupportedEncodingException {
    InputStream inputStream = null;
    try {
      inputStream = new FileInputStream(file);
      return parseJsonStream(inputStream, cls);
    } finally {
      if (inputStream != null) {
        try {
          inputStream.close();
        } catch (IOException e) {}
      }
    }
  }

  /**
   * Shallow merge: each top-level member of the resource is copied into lobbyDoc and replaces any
   * member with the same key, and nested objects are not combined. Example: merging {"a":{"y":2}}
   * into {"a":{"x":1},"b":3} gives {"a":{"y":2},"b":3}. A resource that parses to null adds
   * nothing.
   */
  private static void mergeRawResource(JsonObject lobbyDoc, int resource) throws UnsupportedEncodingException {
    JsonObject resourceRoot = (JsonObject) readRawResource(resource, JsonObject.class);
    if (resourceRoot != null) {
      for (Map.Entry<String, JsonElement> elem : resourceRoot.entrySet()) {
        lobbyDoc.add(elem.getKey(), elem.getValue());
      }
    }
  }

  /**
   * Decodes the stream as UTF-8 and hands it to MfJson.readJson. The parse trace is ended in the
   * finally block, so it closes on success and on failure; the JsonReader is closed before its
   * InputStreamReader.
   */
  private static Object parseJsonStream(InputStream inputStream, Class cls) throws UnsupportedEncodingException {
    UUID transactionUuid = RequestTracker.startTrace("parseObject");
    InputStreamReader isr = null;
    JsonReader jsonReader = null;
    try {
      isr = new InputStreamReader(inputStream, StringUtils.getUtf8Name());
      jsonReader = new JsonReader(isr);
      return MfJson.readJson(jsonReader, cls);
    } finally {
      if (jsonReader != null) {
        try {
          jsonReader.close();
        } catch (IOException e) {}
      }

      if (isr != null) {
        try {
          isr.close();
        } catch (IOException e) {}
      }
      RequestTracker.endTrace(transactionUuid);
    }
  }

  /**
   * Processing runs with startUp true, which suppresses the personalised-lobby toast.
   * loadAutoRefreshConfig comes after it because it reads cfg.acms through MfLobbyServiceExt,
   * where processing has just installed the document. Auto-refresh is only configured here; the
   * first timer starts when refreshAcmsIfNeeded runs.
   */
  public static MfLobbyService getInstance() {
    if (instance == null) {

      UUID transactionUuid = RequestTracker.startTrace("startUp_mfLobbyService");
      instance = new MfLobbyService();
      instance.processAcmsConfigurationDoc(true);
      instance.loadAutoRefreshConfig();
      if (transactionUuid != null) {
        RequestTracker.endTrace(transactionUuid);
      }

    }
    return instance;
  }

  /**
   * Reprocesses the current document as a non-startup pass, so the toast may show.
   * reprocessAcmsConfig and restartAcmsConfig do the same.
   */
  void refreshAcmsConfig() {
    processAcmsConfigurationDoc(false);
  }

  public void notifyNpsInactivity() {
    NpsInactivityCallback cb = new NpsInactivityCallback(this);
    notify(cb);
  }

  public void notifyLobbyTabChanged() {
    LobbyTabChangedCallback cb = new LobbyTabChangedCallback(this);
    notify(cb);
  }

  public void reprocessAcmsConfig() {
    processAcmsConfigurationDoc(false);
  }

  /**
   * Both keys are lower-cased. With currency code "USD" and game name "Gold Rush", the event goes
   * under "spin.usd" and "gold rush". A null game name becomes an empty key.
   */
  private void reportSpinEventNow(CasinoGameInfo gameInfo, long spinDelta) {
    String product      = "spin." + MfCashier.INSTANCE.getCurrencyType().getCode();
    String productKey   = product.toLowerCase(Locale.ROOT);
    String game         = StringUtils.nullToEmpty(gameInfo.getOwner().getName());
    String gameKey      = game.toLowerCase(Locale.ROOT);

    SessionTracker.reportEventWithValue("user", productKey, gameKey, spinDelta);
  }

  /**
   * Delays the report by 1250 ms on App.sHandler, with gameInfo and spinDelta captured as passed.
   */
  public void postSpinEventDelayed(CasinoGameInfo gameInfo, long spinDelta) {
    App.sHandler.postDelayed(() -> reportSpinEventNow(gameInfo, spinDelta), 1250);
  }

  /**
   * The raw document becomes the fallback, and the installed document is cleared while
   * translations refresh. The transformed result is then installed and its style applied, followed
   * by poker config, the optional toast, the OneTrust instance and the update URLs. A
   * non-restarting lobby reload is posted last, so listeners see the fully installed config; a
   * null document returns early.
   */
  private void processAcmsConfigurationDoc(boolean startUp) {
    UUID transactionId = RequestTracker.startTrace("processACMSConfigurationDoc" + ((startUp) ? "_startUp" : ""));

    if (acmsConfigDoc == null) {
      return;
    }

    MfLobbyServiceExt.updateFallbackConfig(acmsConfigDoc);
    // Cleared before LobbyTranslations refreshes. The transformed document replaces it only after
    // transformConfig has run.
    MfLobbyServiceExt.updateConfigDoc(null);

    LobbyTranslations.INSTANCE.refreshLobbyData();

    ACMSConfigurationDoc clonedACMSDoc = StringTransformer.transformConfig(acmsConfigDoc);

    //update current style automatically
    MfLobbyServiceExt.updateConfigDoc(clonedACMSDoc);
    StyleManager2.getInstance().setStyleDoc(clonedACMSDoc.getStyle());

    // Poker settings are read through getConfigObject, so they come from the document installed
    // just above.
    if (MfRAMService.getInstance().isWithPoker()) {
      JsonObject poker_config =  getConfigObject("poker_config");
      JsonObject poker_styling = getConfigObject("poker_styling");
      PokerConfigurator.configure(poker_config, poker_styling);
    }

    if (!startUp && FeatureFlag.PERSONALIZED_LOBBY_MSG.on()) {
      App.showToast(LobbyTranslations.translate("TXTMOB_Creating_your_personalized_lob_ELL"), 0);
    }

    OneTrustDelegate oneTrustDelegate = Library.getDependencyProvider().getOneTrustDelegate();
    if (oneTrustDelegate != null) {
      oneTrustDelegate.createOneTrustInstance();
    }

    UpdateUrlManager.storeUpdateUrls();
    postLobbyReloadDelayed(false);

    if (transactionId != null) {
      RequestTracker.endTrace(transactionId);
    }
  }

  /**
   * Waits 125 ms, then posts again through postLobbyReload, so listeners run two handler hops
   * later, after work already queued.
   */
  private void postLobbyReloadDelayed(boolean restartState) {
    App.sHandler.postDelayed(() -> reloadLobbyNow(restartState), 125);
  }

  private void reloadLobbyNow(boolean restartState) {
    postLobbyReload(restartState);
  }

  /**
   * Handles the single emission of the refresh timer. When the user is on an important screen or
   * the app is in the background, it retries after rescheduleSeconds (300 by default). Otherwise
   * it refreshes, which also arms the next full interval.
   */
  private void onAutoRefreshTick(Long tick) {

    final boolean isAppInBackground = !App.getInstance().isApplicationResumed();

    if (MfFeatureGate.isUserBusyWithImportantScreen() || isAppInBackground) {

      MfLogger.INSTANCE.infoLogMessage(this, () -> busyMessage());

      scheduleAutoRefresh(true);

    } else {
      MfLogger.INSTANCE.infoLogMessage(this, () -> startAcmsRefreshMessage());
      refreshAcmsIfNeeded();
    }
  }

  /**
   * On builds without ACMS, only a restarting lobby reload is posted. With ACMS, the next regular
   * tick is armed before the download, so the cycle continues whether or not the download
   * succeeds. Separately, logged-in casino users get the game loader reloaded.
   */
  public void refreshAcmsIfNeeded() {
    if (!MfBuildConfig.withAcms()) {
      postLobbyReloadDelayed(true);
    } else {
      MfLogger.INSTANCE.infoLogWithModule(this, LogModule.ACMS, () -> acmsDownloadMessage());

      scheduleAutoRefresh(false);

      downloadAcmsDocument();
    }

    if (MfRAMService.getInstance().isWithCasino() && MfRAMService.getInstance().isLoggedIn()) {
      loadGameLoaderIfNeeded();
    }
  }

  private static String startAcmsRefreshMessage() {

    return "ACMS auto-refresh - Calling startACMSConfigRefresh()";
  }

  private static String acmsDownloadMessage() {

    return "Mf - Initiating ACMS Documents Download";
  }

  private static String busyMessage() {

    return "User is busy with important screen or app is in background -> ACMS auto-refresh is rescheduled";
  }

  /**
   * These post* methods go through App.sHandler, so listeners run on the handler's thread on a
   * later pass and never inside the caller.
   */
  public void postLobbyReload(boolean restartState) {
    App.sHandler.post(() -> notifyLobbyReload(restartState));
  }

  public void postLegalDocUpdated() {
    App.sHandler.post(() -> notifyLegalDocUpdated());
  }

  public void postBecauseYouPlayedUpdated() {
    App.sHandler.post(() -> notifyBecauseYouPlayedUpdated());
  }

  /**
   * Null or already-disposed subscriptions are left alone.
   */
  private void cancelAutoRefresh() {
    if (autoRefreshSubscription != null && !autoRefreshSubscription.isDisposed()) {
      autoRefreshSubscription.dispose();
    }
  }

  /**
   * Auto-refresh is enabled on ACMS builds with the feature flag on, even when cfg.acms or its
   * auto_refresh member is missing; the 900 and 300 second defaults then stay. Example:
   * {"auto_refresh":{"interval":600}} gives a 600 s interval and keeps the 300 s reschedule.
   */
  private void loadAutoRefreshConfig() {

    if (!MfBuildConfig.withAcms()) {
      return;
    }

    if (!FeatureFlag.ACMS_AUTO_REFRESH.on()) {
      return;
    }

    autoRefreshEnabled = true;

    JsonElement cfg = MfLobbyServiceExt.getConfigValue("cfg", "acms");
    if (cfg == null) {
      return;
    }

    JsonElement pollCfg = MfJson.getMember(cfg, "auto_refresh");
    if (pollCfg == null) {
      return;
    }

    refreshIntervalSeconds = MfJson.getInt(pollCfg, "interval", 900); // 15 minutes
    rescheduleSeconds = MfJson.getInt(pollCfg, "reschedule", 300); //  5 minutes

  }

  private static String autoRefreshMessage(int seconds) {
    return "Setting ACMS auto-refresh with interval of " + seconds + " sec";
  }

  /**
   * Replaces any pending timer with a single-emission Observable.timer that waits on the io
   * scheduler and delivers the tick on the main thread. Because it fires once, every tick must arm
   * the next, which onAutoRefreshTick does directly or through refreshAcmsIfNeeded. By default,
   * reschedule true waits 300 s and false waits 900 s.
   */
  private void scheduleAutoRefresh(boolean reschedule) {
    if (!autoRefreshEnabled) {
      return;
    }

    cancelAutoRefresh();

    int seconds = reschedule ? rescheduleSeconds : refreshIntervalSeconds;
    MfLogger.INSTANCE.infoLogMessage(this, () -> autoRefreshMessage(seconds));

    autoRefreshSubscription = Observable.timer(seconds, TimeUnit.SECONDS)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(r -> onAutoRefreshTick(r));
  }

  /**
   * Builds a new list on each call. The free-spin category comes first, then every member of every
   * games object whose visibility is true and that BonusCategory.fromJson accepts. Example:
   * [{"slots":{"visibility":true}},{"live":{"visibility":false}}] yields free spins and slots.
   * Without casino the list is empty.
   */
  public List<BonusCategory> getCasinoGameCategories() {
    List<BonusCategory> categoryList = new ArrayList<>();

    if (MfRAMService.getInstance().isWithCasino()) {
      categoryList.add(FreeSpinBonusCategory.getInstance());

      JsonArray bullets = getGamesArray();
      for (JsonElement e : bullets) {
        JsonObject obj = MfJson.asObject(e);

        // Param containing the category info.
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
          String paramKey       = entry.getKey();
          JsonElement category  = entry.getValue();
          JsonElement visEl     = MfJson.getMember(category, "visibility");
          if (MfJson.asBoolean(visEl, false)) {
            BonusCategory bonusCat = BonusCategory.fromJson(paramKey, category);
            if (bonusCat != null) {
              categoryList.add(bonusCat);
            }
          }
        }
      }
    }

    return categoryList;
  }

  /**
   * An empty result is logged as a warning but still returned.
   */
  public JsonArray getLayoutArray(String... path) {
    JsonArray arr = MfJson.asArray(MfLobbyServiceExt.getConfigValue(path));

    if (arr.size() == 0) {
      MfLogger.INSTANCE.warnLogWithModule(this, LogModule.ACMS, () -> formatEmptyArrayMessage(path));
    }

    return arr;
  }

  private static String formatEmptyArrayMessage(String[] path) {
    return "Mf - accessing " + Arrays.toString(path) + " returned an empty array.";
  }

  public JsonElement getLayoutElement(String key) {

    return MfLobbyServiceExt.getConfigValue("layout", key);

  }

  /**
   * Scans every games entry and keeps the last one that has key, so a later duplicate wins. That
   * entry's "data" array is returned as a new list. Entries must be JSON objects, since
   * getAsJsonObject throws for anything else.
   */
  ArrayList<String> getDataArrayForKey(String key) {
    JsonObject data = null;

    for (JsonElement e : getGamesArray()) {
      JsonObject obj = e.getAsJsonObject();

      if (obj.has(key)) {
        JsonObject game = MfJson.asObject(obj);
        JsonElement el = game.get(key);
        data = MfJson.asObject(el);
      }
    }

    JsonArray dataArray = MfJson.isObject(data) ? MfJson.getArray(data, "data") : null;
    return new ArrayList<>(MfJson.toList(dataArray));
  }

  void restartAcmsConfig() {
    processAcmsConfigurationDoc(false);
  }

  /**
   * Routes are matched ignoring case and the first hit is returned, or null. The categories are
   * rebuilt on every call.
   */
  public BonusCategory findCasinoItem(String itemKey) {
    List<BonusCategory> categories = getCasinoGameCategories();
    for (BonusCategory category : categories) {
      if (category.getRoute().equalsIgnoreCase(itemKey)) {
        return category;
      }
    }
    return null;
  }

  /**
   * Results follow the order of the cfg.search priority array, not the category order. Routes are
   * compared case-sensitively, blank keys are skipped, and a key listed twice yields its category
   * twice. Example: priority ["live","slots"] gives live then slots when both are visible
   * categories.
   */
  List getPriorityCasinoItems() {
    List<BonusCategory> priorityCategories = new ArrayList<>();

    List<BonusCategory> categories = getCasinoGameCategories();
    JsonArray ar = MfJson.getArray(getSearchConfig(), "priority");

    for (JsonElement e : ar) {
      String key = MfJson.toStringValue(e);
      if (StringUtils.isNonEmptyString(key)) {
        for (BonusCategory c : categories) {
          if (c.getRoute().equals(key)) {
            priorityCategories.add(c);
          }
        }
      }
    }
    return priorityCategories;
  }

  /**
   * Uses the same matching as getPriorityCasinoItems, driven by the sticky array.
   */
  List getStickyCasinoItems() {
    List<BonusCategory> stickyCategories = new ArrayList<>();

    List<BonusCategory> categories = getCasinoGameCategories();
    JsonArray ar = MfJson.getArray(getSearchConfig(), "sticky");

    for (JsonElement e : ar) {
      String key = MfJson.toStringValue(e);
      if (StringUtils.isNonEmptyString(key)) {
        for (BonusCategory c : categories) {
          if (c.getRoute().equals(key)) {
            stickyCategories.add(c);
          }
        }
      }
    }
    return stickyCategories;
  }

  /**
   * Lists "free_spin_bonuses", then every member key of every games entry, without the visibility
   * filter that getCasinoGameCategories applies.
   */
  public List getFreeSpinKeys() {
    List keys = new ArrayList<>();

    if (MfRAMService.getInstance().isWithCasino()) {
      keys.add("free_spin_bonuses");

      JsonArray ar = getGamesArray();
      for (JsonElement e : ar) {
        JsonObject obj = MfJson.asObject(e);
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
          keys.add(entry.getKey());
        }
      }
    }

    return keys;
  }

  public Long getIdpRefreshOffset(long seconds) {
    return MfJson.toLong(MfLobbyServiceExt.getConfigValue("cfg", "IDP", "refreshOffset"), seconds);
  }

  public boolean isLmPendingGames() {
    return MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "lm-pending-games"), false);
  }

  /**
   * Loads only while legalDoc is null; a failed load leaves it null, so the next call tries again.
   */
  public LegalDoc getLegalDocOrLoad() {
    if (legalDoc == null) {
      legalDoc = loadLegalDoc();
    }
    return legalDoc;
  }

  /**
   * When the privacy popup was already shown or the OneTrust flag is off, ProgressService is reset
   * on the main thread and no banner is shown. Otherwise the delegate decides, and a missing
   * delegate means no banner.
   */
  public boolean shouldShowOneTrustBanner() {
    if (MfAppStateContext.getInstance().isPrivacyPopupShown() || !FeatureFlag.ONE_TRUST.on()) {
      MainThreadRunner.run(MfLobbyService::clearDeviceCache);
      return false;
    }

    OneTrustDelegate oneTrustDelegate = Library.getDependencyProvider().getOneTrustDelegate();
    return oneTrustDelegate != null && oneTrustDelegate.shouldShowBanner();
  }

  /**
   * Returns null as Unit so the method reference fits MainThreadRunner.run.
   */
  private static Unit clearDeviceCache() {
    ProgressService.INSTANCE.reset();
    return null;
  }

  /**
   * Works on a deep copy, so StringTransformer's changes never reach the held legal document. The
   * member keyed by the current license code is returned. The result is null when there is no
   * document, no contents or no entry for that license.
   */
  public JsonObject getLegalContentForLanguage() {
    final LegalDoc legalDocument = getLegalDocOrLoad();

    if (legalDocument != null && legalDocument.getLegal().getContents() != null) {
      JsonObject legalContent = legalDocument.getLegal().getContents().deepCopy();

      StringTransformer.transformJson(legalContent, StyleTransformType.BOTH_TRANSFORM);

      String licenseString = LicenseProfile.getCurrent().getCode();
      if (legalContent.has(licenseString)) {
        return MfJson.getObject(legalContent, licenseString);
      }
    }

    return null;
  }

  /**
   * Uses the raw resource as a local copy when nothing is loaded yet. On ACMS builds it then asks
   * the server for a newer version every time.
   */
  public void loadGameLoaderIfNeeded() {
    if (gameLoaderDoc == null) {
      gameLoaderDoc = loadGameLoaderDoc();
    }

    if (MfBuildConfig.withAcms()) {
      downloadGameLoader();
    }
  }

  public void loadLegalDocIfNeeded() {
    if (legalDoc == null) {
      legalDoc = loadLegalDoc();
    }

    if (MfBuildConfig.withAcms()) {
      downloadLegalDoc();
    }
  }

  /**
   * Sends the current MD5 with the request, or an empty string when there is none. A response
   * counts as new when it carries an MD5 and either nothing was held or the MD5 differs ignoring
   * case; it is then stored, cached and processed, and casino games are refreshed. Otherwise a
   * restarting lobby reload is posted, and every outcome is reported with its duration.
   */
  private void downloadAcmsDocument() {
    final long startTime = System.currentTimeMillis();
    String lastRetrievedMD5 = acmsConfigDoc != null ? StringUtils.nullToEmpty(acmsConfigDoc.getMd5()) : "";
    Map parameters = buildRequestParams(lastRetrievedMD5, MfBuildConfig.getACMSKIND());

    AcmsService.getApi()
        .fetchAcmsConfig(parameters)
        .enqueue(new ResponseCallback() {
          @Override
          public void onResponse(final HttpCall call, final Response response) {
            boolean ok = response.isSuccessful();
            boolean updated = false;
            if(response.isSuccessful()) {
              MfLogger.INSTANCE.debugWithEmoji(this, LogModule.ACMS, LogLevel.SUCCESS, () -> buildLogMessage(call));
              final ACMSConfigurationDoc doc = (ACMSConfigurationDoc) response.body();

              // Example: a held "abc" and a received "ABC" count as the same document and only
              // trigger a reload, while a received "abd" replaces it.
              if (doc != null && doc.getMd5() != null && (acmsConfigDoc == null || !lastRetrievedMD5.equalsIgnoreCase(doc.getMd5()))) {
                acmsConfigDoc = doc;
                updated = true;
                // A failed cache write only clears the updated flag for metrics; the new document
                // is still processed in memory.
                try {
                  File file = getAcmsCacheFile();
                  file.createNewFile();
                  JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(new FileOutputStream(file)));
                  Gson gson = new Gson();
                  gson.toJson(acmsConfigDoc, new TypeToken<ACMSConfigurationDoc>() {}.getType(), jsonWriter);
                  jsonWriter.close();
                } catch (Exception exc) {
                  updated = false;
                }
                // processAcmsConfigurationDoc posts a non-restarting reload itself, so this path
                // does not post the restarting one.
                processAcmsConfigurationDoc(false);
                if (MfRAMService.getInstance().isWithCasino()) {
                  MfGamesService.INSTANCE.refresh(true);
                }
              } else {
                postLobbyReload(true);
              }

            } else {
                postLobbyReload(true);
            }
            long endTime = System.currentTimeMillis();
            reportDocumentFetch("mainDoc", ok, updated, (endTime- startTime));

          }

          private String buildLogMessage(HttpCall call) {
            return "Mf - downloadACMSConfiguration - ACMS doc fetched from: " + call.request().url();
          }

          @Override
          public void onFailure(final HttpCall call, final Throwable t) {
            // A network failure waits 125 ms before the restarting reload, unlike the immediate
            // post after an HTTP error or an unchanged document.
            postLobbyReloadDelayed(true);
            long endTime = System.currentTimeMillis();
            reportDocumentFetch("mainDoc", false, false, (endTime- startTime));

          }
        });
  }

  /**
   * Records one DocumentFetched counter. Its attributes hold the document type, success, whether a
   * new version was taken and the elapsed milliseconds.
   */
  private void reportDocumentFetch(String docType, boolean ok, boolean downloadedWithUpdates, long timeTaken) {
    final MfACMSPayload payload = new MfACMSPayload(ok, downloadedWithUpdates, docType, timeTaken);
    MfAppHealthClient.withClient((client) -> sendDocumentFetched(payload, client));
  }

  private static Object sendDocumentFetched(MfACMSPayload payload, MfAppHealthClient client) {
    client.recordCounterAt(AppHealthMetric.DocumentFetched, 1L, payload.toMap(), null, System.currentTimeMillis());
    return null;
  }

  private File getAcmsCacheFile() {
    return new File(App.getContext().getCacheDir().getPath(), acmsCacheName);
  }

  /**
   * Only states 1 and 3 are accepted, and listeners hear only of a change. Example: starting from
   * 0, receiving 1 stores it and notifies, receiving 1 again does nothing, and receiving 2 is
   * ignored while 1 stays.
   */
  private void setAuxStateAndNotify(int state) {
    if (state != auxState && (state == 1 || state == 3)) {
      auxState = state;
      notify(new AuxStateCallback(this));
    }
  }

  /**
   * Example: {"US":1,"*":0} gives 1 for "US" and 0 for "CA".
   */
  public static JsonElement getElementOrWildcard(JsonElement from, final String key) {
    JsonElement e = MfJson.getMember(from, key);

    return e != null ? e : MfJson.getMember(from, "*");
  }

  /**
   * Queries only when a CWS endpoint is set, and reads the first element of "data" as an int; if
   * it is not one, the current state is kept. Every path, including errors and a missing endpoint,
   * ends in _jumpStartRequestAuxUpdate, which schedules the next poll.
   */
  private void requestAuxState() {
    if (SoftAssert.checkAllNotNull(MfRAMService.getInstance().getEndpoint_cws())) {
      GameLaunchManager.getApiClient().fetchAuxState().enqueue(new ResponseCallback() {
        @Override
        public void onResponse(HttpCall call, Response response) {
          MfLogger.INSTANCE.debugMessage(this, () -> buildSuccessLog(response));
          if (response.isSuccessful()) {
            final JsonObject data = (JsonObject) response.body();
            JsonArray arr = MfJson.getArray(data, "data");
            if (SoftAssert.requireCondition(arr.size() > 0)) {
              int aux = MfJson.toInt(arr.get(0), auxState);
              setAuxStateAndNotify(aux);
            }
          }
          _jumpStartRequestAuxUpdate();
        }

        private String buildSuccessLog(Response response) {
          return "Mf - query.onAuxStateUpdated"
              + " success: " + response.isSuccessful();
        }

        @Override
        public void onFailure(HttpCall call, Throwable t) {
          _jumpStartRequestAuxUpdate();
        }
      });
    } else {
      _jumpStartRequestAuxUpdate();
    }
  }

  /**
   * Starts the poll loop on casino builds. The post-increment lets only the caller that finds the
   * counter at 0 schedule work; any other call undoes its own increment, so at most one poll is
   * pending. When online, the request runs after getCasinoAuxStateTimeMillis; otherwise the check
   * repeats in 1 s.
   */
  public void requestAuxStateUpdate() {
    if (MfRAMService.getInstance().isWithCasino()) {
      if (pendingAuxRequests++ == 0) {
        if (App.getInstance().getConnectionState() == App.kEMfConnectionStatus_Available) {
          App.sHandler.postDelayed(() -> requestAuxState(), getCasinoAuxStateTimeMillis());
        } else {
          App.sHandler.postDelayed(() -> _jumpStartRequestAuxUpdate(), 1000);
        }
      } else {
        --pendingAuxRequests;
      }
    }
  }

  /**
   * Clears the guard held by the finished poll, which is expected to be 1. It then re-enters
   * requestAuxStateUpdate to schedule the next poll, so the loop stops only when casino is off.
   */
  private void _jumpStartRequestAuxUpdate() {
    SoftAssert.requireCondition(1 == pendingAuxRequests);
    pendingAuxRequests = 0;
    requestAuxStateUpdate();
  }

  private void notifyLobbyReload(boolean restartState) {
    final LobbyReloadCallback cb = new LobbyReloadCallback(this, restartState);
    notify(cb);
  }

  public int getAuxState() {
    return auxState;
  }

  private void notifyLegalDocUpdated() {
    final LegalDocUpdatedCallback cb = new LegalDocUpdatedCallback(this);
    notify(cb);
  }

  private void notifyBecauseYouPlayedUpdated() {
    final BecauseYouPlayedCallback cb = new BecauseYouPlayedCallback(this);
    notify(cb);
  }

  /**
   * Calls notify directly instead of posting to App.sHandler, passing payload as given.
   */
  public void notifyLobbyShowAll(JsonObject payload) {

    notify(new LobbyShowAllCallback(this, payload));
  }

  /**
   * Uses the same MD5 rule as the ACMS download. An accepted loader doc is run through
   * StringTransformer before it is stored and cached. Failures and unchanged responses are silent,
   * and nothing is reported.
   */
  private void downloadGameLoader() {
    String lastRetrievedMD5 = gameLoaderDoc != null && gameLoaderDoc.getMd5() != null ? gameLoaderDoc.getMd5() : "";

    Map parameters = buildRequestParams(lastRetrievedMD5, "gameloader");
    AcmsService.getApi()
        .fetchGameLoader(parameters)
        .enqueue(new ResponseCallback() {
          @Override
          public void onResponse(final HttpCall call, final Response response) {
            if(response.isSuccessful()) {
              GameLoaderDoc doc = (GameLoaderDoc) response.body();
              if (doc != null && doc.getMd5() != null && (gameLoaderDoc == null || !lastRetrievedMD5.equalsIgnoreCase(doc.getMd5()))) {
                gameLoaderDoc = StringTransformer.transformGameLoader(doc);
                writeGameLoaderCache();
              }
            }
          }

          @Override
          public void onFailure(final HttpCall call, final Throwable t) {
          }
        });
  }

  /**
   * Besides a new MD5, a legal doc is accepted only when it has contents; it is then cached and
   * listeners are told through the handler. The duration and outcome are reported for every
   * response and every failure.
   */
  private void downloadLegalDoc() {
    final long startTime = System.currentTimeMillis();
    String lastRetrievedMD5 = legalDoc != null && legalDoc.getMd5() != null ? legalDoc.getMd5() : "";

    Map parameters = buildRequestParams(lastRetrievedMD5, "legal");

    AcmsService.getApi()
        .fetchLegalDoc(parameters)
        .enqueue(new ResponseCallback() {
          @Override
          public void onResponse(final HttpCall call, final Response response) {

            boolean ok = response.isSuccessful();
            boolean updated = false;
            if (ok) {
              LegalDoc doc = (LegalDoc) response.body();
              if (doc != null && doc.getMd5() != null && (legalDoc == null || !lastRetrievedMD5.equalsIgnoreCase(doc.getMd5())) && doc.getLegal().getContents() != null) {
                updated = true;
                legalDoc = doc;
                writeLegalDocCache();
                postLegalDocUpdated();
              }
            }
            long endTime = System.currentTimeMillis();

            reportDocumentFetch("legalDoc", ok, updated, (endTime- startTime));

          }

          @Override
          public void onFailure(final HttpCall call, final Throwable t) {
            long endTime = System.currentTimeMillis();
            reportDocumentFetch("legalDoc", false, false, (endTime- startTime));

          }
        });
  }

  /**
   * Builds the query sent with every document request. Examples: SDK 33 gives platform
   * "android33", and a 1080 by 2340 screen gives size "1080x2340". Country US with region NJ gives
   * iso3166 "US-NJ", and with no region just "US". The Calendar is in GMT, but the formatter uses
   * the default zone, so tz is the device's zone abbreviation.
   */
  private Map buildRequestParams(String md5, String kind) {
    MfRAMService ram = MfRAMService.getInstance();
    Point screenSize = DisplayUtils.getScreenSize(App.getContext());
    String countryCode = ram.getGeoCountryCode();
    String regionCode = ram.getGeoRegionCode();
    String iso3166 = StringUtils.isNonEmptyString(regionCode) ? countryCode + "-" + regionCode : countryCode;
    Date now = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
    String timeZone = new SimpleDateFormat("z", Locale.getDefault()).format(now);

    Map parameters = new HashMap<>();
    parameters.put("license", LicenseProfile.getCurrent().getCode());
    parameters.put("platform", String.format(Locale.US, "android%d", Integer.valueOf(Build.VERSION.SDK_INT)));
    parameters.put("appv", MfBuildConfig.getVERSION_NAME());
    parameters.put("mem", String.valueOf(TotalMemoryProvider.getTotalMemoryMb()));
    parameters.put("kind", kind);
    parameters.put("md5", md5);
    parameters.put("size", String.format(Locale.US, "%1$dx%2$d", Integer.valueOf(screenSize.x), Integer.valueOf(screenSize.y)));
    parameters.put("language", App.getLanguage());
    parameters.put("iso3166", iso3166);
    parameters.put("tz", timeZone);
    // Staging builds tag every request and show the warning toast each time parameters are built.
    if (MfBuildConfig.isStagingBuild()) {
      parameters.put("env", "staging");
      MfLogger.INSTANCE.debugMessage(this,
          () -> "Mf - Staging Enabled! IMPORTANT: This version MUST NOT be deployed to production!");
      App.showToast("Mf - Staging Enabled! IMPORTANT: This version MUST NOT be deployed to production!", 1);
    }
    if (ram.isLoggedIn()) {
      parameters.put("starsid", ram.getStarsId());
    }
    return parameters;
  }

  /**
   * Builds the game-loader document from the raw resource and transforms it. After recording an
   * encoding error, it returns null.
   */
  private GameLoaderDoc loadGameLoaderDoc() {
    GameLoaderDoc doc = null;

    // Retrieve from asset
    try {
      JsonObject json = (JsonObject) readRawResource(R.raw.lobby_game_loader, JsonObject.class);
      doc = StringTransformer.transformGameLoader(new GameLoaderDoc(new LobbyDoc(json), null));
    } catch (UnsupportedEncodingException e) {
      CrashReporter.recordException(e);
    }
    return doc;
  }

  private File getGameLoaderCacheFile() {
    return new File(App.getContext().getCacheDir().getPath(), gameLoaderCacheName);
  }

  /**
   * Overwrites the cache file with the current gameLoaderDoc as JSON. Any failure is dropped, and
   * the in-memory document stays.
   */
  private void writeGameLoaderCache() {
    try {
      File file = getGameLoaderCacheFile();

      file.createNewFile();
      JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(new FileOutputStream(file)));

      Gson gson = new Gson();
      gson.toJson(gameLoaderDoc, new TypeToken<GameLoaderDoc>() {}.getType(), jsonWriter);
      jsonWriter.close();
    } catch (Exception exc) {
    }
  }

  private void writeLegalDocCache() {
    try {
      File file = getLegalCacheFile();

      file.createNewFile();
      JsonWriter jsonWriter = new JsonWriter(new OutputStreamWriter(new FileOutputStream(file)));

      Gson gson = new Gson();
      gson.toJson(legalDoc, new TypeToken<LegalDoc>() {}.getType(), jsonWriter);
      jsonWriter.close();
    } catch (Exception exc) {
    }
  }

  private File getLegalCacheFile() {
    return new File(App.getContext().getCacheDir().getPath(), legalCacheName);
  }

  /**
   * Builds without ACMS never read the cache and get null, so loadLegalDoc falls back to the raw
   * resource. Read or parse failures also give null.
   */
  private LegalDoc loadCachedLegalDoc() {
    if (MfBuildConfig.withAcms()) {
      LegalDoc doc = null;
      try {
        doc = (LegalDoc) readFileAsObject(getLegalCacheFile(), LegalDoc.class);
      } catch (Exception e) {
      }
      return doc;
    }
    return null;
  }

  /**
   * Tries the cache first, then the raw legal resource; the result is null only if both fail.
   */
  private LegalDoc loadLegalDoc() {
    UUID transactionId = RequestTracker.startTrace("getLegalDocFromFile");
    LegalDoc loadedDoc = loadCachedLegalDoc();
    if (loadedDoc == null) {
      // Retrieve from asset
      try {
        JsonObject json = (JsonObject) readRawResource(R.raw.lobby_legal, JsonObject.class);
        loadedDoc = new LegalDoc(new LobbyDoc(json), null);
      } catch (UnsupportedEncodingException e) {
        CrashReporter.recordException(e);
      }
    }
    RequestTracker.endTrace(transactionId);
    return loadedDoc;
  }

  /**
   * Deserialises the layout array under key into LobbySection objects with Gson. A missing key or
   * a null parse result gives an empty list, so the result is never null.
   */
  public List<LobbySection> getLayoutSections(String key) {
    UUID transactionId = RequestTracker.startTrace("getSectionsList_" + key);
    JsonArray jsonSections = MfJson.asArray(getLayoutElement(key));

    Type t = new TypeToken<ArrayList<LobbySection>>() {}.getType();
    List layout = (List) MfJson.readJson(new JsonTreeReader(jsonSections), t);

    RequestTracker.endTrace(transactionId);

    if (layout == null) {
      layout = new ArrayList<LobbySection>();
    }

    return layout;
  }

  /**
   * Chooses among four keys: navigation-bar or navigation-bar-tablet, with the V2 form when the
   * license is a LicenseWithV2Navigation. The choice is made once, and later calls reuse it.
   */
  public List getNavigationSections() {
    if (navigationLayoutKey == null) {
      String key = DisplayUtils.isTablet() ? "navigation-bar-tablet" : "navigation-bar";
      navigationLayoutKey = LicenseProfile.getCurrent() instanceof LicenseWithV2Navigation
          ? (DisplayUtils.isTablet() ? "navigation-bar-tabletV2" : "navigation-barV2")
          : key;
    }
    return getLayoutSections(navigationLayoutKey);
  }

  /**
   * True when any item in any navigation section has variant "casinoraces". Visibility is not
   * checked here, unlike in isCasinoRacesInPokerLobbyMenu.
   */
  public boolean hasCasinoRacesInNavigation() {
    List sections = getNavigationSections();
    if (sections != null) {
      for (int i = 0; i < sections.size(); i++) {
        List<LobbyItem> lobbyItems = ((LobbySection) sections.get(i)).getLobbyItems();
        if (lobbyItems != null) {
          for (int j = 0; j < lobbyItems.size(); j++) {
            LobbyItem item = lobbyItems.get(j);
            if (item.getVariant() != null && item.getVariant().equals("casinoraces")) {
              return true;
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * True for a visible pkr-lobby-menu item whose detail page id is "sn.casinoraces". Null items or
   * details simply fail the comparison.
   */
  public boolean isCasinoRacesInPokerLobbyMenu() {
    List sections = getLayoutSections("pkr-lobby-menu");
    for (int i = 0; i < sections.size(); i++) {
      List<LobbyItem> lobbyItems = ((LobbySection) sections.get(i)).getLobbyItems();
      if (lobbyItems != null) {
        for (int j = 0; j < lobbyItems.size(); j++) {
          LobbyBaseItem item = lobbyItems.get(j);
          if ("sn.casinoraces".equals(item != null && item.getDetail() != null ? item.getDetail().getPageId() : null)
              && item.getVisibility()) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Caps the sum of the per-product limits by maxNumberOfTotalGames, which defaults to 4. Example:
   * casino visible (1), poker (3) and the deal mini game (1) add up to 5, so 4 is returned; poker
   * alone gives 3.
   */
  public int getMaxNumberOfTotalGames() {
    JsonElement total = MfLobbyServiceExt.getConfigValue("maxNumberOfTotalGames");
    int max = MfJson.toInt(total, 4);

    MfRAMService mfRAMService = MfRAMService.getInstance();
    boolean isCasino =  mfRAMService.isCasinoVisible();
    boolean isPoker = mfRAMService.isWithPoker();
    boolean isTheDeal = mfRAMService.isTheDealMiniGameVisible();

    return Math.min(max, (isCasino ?getMaxCasinoGames() : 0) + (isPoker ? getMaxPokerGames() : 0) + (isTheDeal ? 1 : 0) );
  }

  public int getCasinoTagsLimit() {

    return MfJson.toInt(MfLobbyServiceExt.getConfigValue("cfg", "casino_tags_limit"), 1);
  }

  /**
   * Clamps defaultPixels into [min, max] from cfg.starsWidgetHeight when that is an object and the
   * gate is on. Example: with min 120 and max 150, a default of 100 gives 120 and a default of 200
   * gives 150. A missing max equals min, so the result is min; a missing min equals the default.
   */
  public int getStarsWidgetHeight(int defaultPixels) {
    JsonElement config = MfLobbyServiceExt.getConfigValue("cfg", "starsWidgetHeight");

    int height = defaultPixels;
    if (MfJson.isObject(config) && MfFeatureGate.isEnabled("starsWidgetHeight")) {
      int minVal = (int) MfJson.getNumber(config, "min", defaultPixels);
      int maxVal = (int) MfJson.getNumber(config, "max", minVal);
      height = Math.min(Math.max(minVal, defaultPixels), maxVal);
    }
    return height;
  }


  private JsonObject getSearchConfig() {
    return MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "search"));
  }

  /**
   * Maps the icon type to a ratio key: icnStandard to 2x1, icnSquare to 1x1 and icnWide to 16x9.
   * It returns the mp4 object under that key in tt_altV2.
   */
  private JsonObject getVideoTileObject(String iconType) {
    JsonObject altTiles = getConfigObject("tt_altV2");
    String ratio;
    switch (iconType) {
      case "icnStandard":
        ratio = "2x1";
        break;
      case "icnSquare":
        ratio = "1x1";
        break;
      case "icnWide":
        ratio = "16x9";
        break;
      default:
        ratio = null;
        break;
    }
    return MfJson.asObject(MfJson.asObject(altTiles.get(ratio)).get("mp4"));
  }

  /**
   * Reads itemKey from the mp4 object chosen by the icon type passed as set.
   */
  String getLinkFromLayout(String itemKey, String set) {
    JsonObject layoutObject = getVideoTileObject(set);

    JsonElement link = layoutObject.get(itemKey);
    return MfJson.toStringValue(link);
  }

  public String getMigrationValue(LicenseProfile license) {
    return MfJson.toStringValue(MfLobbyServiceExt.getConfigValue("cfg", "migration", license.getCode()));
  }

  public String getWebPopupMigration(LicenseProfile license, final String targetUrl) {
    return MfJson.toStringValue(MfLobbyServiceExt.getConfigValue("web-popup", targetUrl, "migration", license.getCode()));
  }

  /**
   * Serialises cfg.promo and unquotes the strings "true", "false" and "%s", so they come out as
   * JSON booleans and a bare format placeholder. Example: {"a":"true","b":"%s"} becomes
   * {"a":true,"b":%s}. With no promo object, Gson writes "null".
   */
  public String getPromoJsonString() {
    final JsonObject promoJson = MfJson.asObjectOrNull(MfLobbyServiceExt.getConfigValue("cfg", "promo"));

    final Gson gson = new Gson();
    String jsString = gson.toJson(promoJson);
    return jsString.replace("\"true\"", "true").replace("\"false\"", "false").replace("\"%s\"", "%s");
  }

  /**
   * Every "poker-" occurrence is stripped before the lookup, so "poker-holdem" reads
   * poker-game-info.holdem. Null or unknown types give null.
   */
  public JsonObject getPokerGameInfo(String gameType) {
    JsonObject obj = null;
    if (gameType != null) {
      gameType = gameType.replace("poker-", "");

      JsonObject gameInfo = getConfigObject("poker-game-info");
      if (gameInfo.has(gameType)) {
        obj = gameInfo.getAsJsonObject(gameType);
      }
    }
    return obj;
  }

  public int getMinChromiumVersion(int defaultVersion) {
    return MfJson.toInt(MfLobbyServiceExt.getConfigValue("cfg", "webViewSettings","minChromiumVersionForHwAcceleration"), defaultVersion);
  }

  public String getHelpCenterResolverTag() {

    return MfJson.toStringValue(MfLobbyServiceExt.getConfigValue("cfg", "help_center_resolver_tag"));
  }

  public String getConfigString(String key, String defaultString) {

    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue(key), defaultString);
  }

  /**
   * Passes "cfg." plus path as one dotted key, unlike the getters that pass "cfg" and the key as
   * separate path parts.
   */
  public String getConfigValue(String path) {
    return MfJson.toStringValue(MfLobbyServiceExt.getConfigValue("cfg." + path));
  }

  public String getCasinoConfigString(String key) {
    return MfJson.toStringValue(MfLobbyServiceExt.getConfigValue("cfg", key));
  }

  public String getConfigStringWithDefault(String key, String defaultString) {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg." + key), defaultString);
  }

  public JsonObject getConfigObject(String... arg) {

    return MfJson.asObject(MfLobbyServiceExt.getConfigValue(arg));
  }

  // The StarsCRM "settings" parameter: a format taking the width and the padding in pixels.
  public String getCrmSettings() {
    return getConfigValue("starscrm_settings");
  }

  public JsonObject getDeeplinks() {
    return getConfigObject("deeplinks");
  }

  /**
   * Gson's getAsJsonArray returns null when deeplinksV2 has no dynamic member.
   */
  public JsonArray getDynamicDeeplinks() {
    JsonObject jsonObject = getConfigObject("deeplinksV2");
    return jsonObject.getAsJsonArray("dynamic");
  }

  public JsonObject getStaticDeeplinks() {
    JsonObject jsonObject = getConfigObject("deeplinksV2");
    return jsonObject.getAsJsonObject("static");
  }

  public JsonObject getPrHubLinks() {
    return getConfigObject("deeplinks.pr_hub_links");
  }

  public JsonObject getQueryObject() {
    return getConfigObject("query");
  }

  public JsonObject getL10nObject() {
    return getConfigObject("l10n");
  }

  public String getL10nString(String key) {
    return MfJson.toStringValue(getL10nObject().get(key));
  }

  private JsonObject getUuidMapping() {
    return getConfigObject("uuidMapping");
  }

  public JsonObject getVendorBmbtnVpos() {
    return getConfigObject("vendor_bmbtn_vpos");
  }

  public JsonObject getPokerBrandedLobbies() {
    return getConfigObject("poker_branded_lobbies");
  }

  public JsonObject getPokerProgressivePlus() {
    return getConfigObject("poker_progressive_plus");
  }

  /**
   * Finds a tile's button position range in vendor_bmbtn_vpos under the variant id, and a member
   * named after the room key wins first. Otherwise, for a non-zero variant type, vType.ar is
   * scanned: a scalar must equal the type, and a pair [from, to] must satisfy 0 < from < to and
   * contain it. Only a match whose vType holds an array d keeps d; every other case, and a zero
   * type, falls through to the "*" member. The chosen array is reduced to a pair, and isMaxValue
   * takes its first element, otherwise its last. The result is 0 when nothing is an array.
   */
  public int getTileVariantValue(boolean isMaxValue, CasinoGameInfo game) {
    if (SoftAssert.checkAllNotNull(game)) {
      final long variantId = game.getVariantId();
      JsonElement variantElement = MfJson.getObject(getVendorBmbtnVpos(), String.valueOf(variantId));
      // Variant found?
      if (MfJson.isObject(variantElement)) {
        // Check games instance first
        final String roomName = StringUtils.nullToEmpty(game.getRoomName());
        final String gameName = CasinoGameInfo.toKey(roomName);
        JsonElement positions = StringUtils.isNonEmptyString(gameName) ? MfJson.getMember(variantElement, gameName) : null;
        // Then check on variant type
        if (positions == null) {
          final long gameType = game.getVariantType();
          if (0 != gameType) {
            positions = MfJson.getObject(variantElement, "vType");
            if (MfJson.isObject(positions)) {
              // Vtype mappings
              JsonArray ar = MfJson.getArray(positions, "ar");
              JsonElement itemDetails = null;
              for (int i = 0, c = ar.size(); i < c; ++i) {
                JsonElement item = ar.get(i);
                if (MfJson.isArray(item)) {
                  // A range given by two values, e.g. [1 2] => variant type 1 to 2
                  JsonArray arr = rotateArrayPair(item.getAsJsonArray());
                  // Example: [5, 9] matches types 5 to 9 inclusive, while [0, 3] and [9, 5] never
                  // match because from must be positive and below to.
                  long valueFrom = MfJson.toLong(MfJson.first(arr), 0);
                  long valueTo = MfJson.toLong(MfJson.last(arr), valueFrom);
                  if (valueFrom > 0 && valueFrom < valueTo) {
                    if (gameType >= valueFrom && gameType <= valueTo) {
                      itemDetails = item;
                      break;
                    }
                  }
                } else {
                  long gtype = MfJson.toLong(item, 0);
                  if (gameType == gtype) {
                    itemDetails = item;
                    break;
                  }
                }
              }
              if (itemDetails != null) {
                JsonElement itemSpec = MfJson.getMember(positions, "d");
                if (MfJson.isArray(itemSpec)) {
                  positions = itemSpec;
                  variantElement = null;
                } else {
                  positions = itemDetails;
                }
              } else {
                // No match for the game type. Choose default
                positions = variantElement;
              }
            }
          }
          // variantElement is still set here in every case except the d-array match. A matching
          // scalar or range without d is therefore replaced by the wildcard too.
          if (variantElement != null) {
            positions = MfJson.getMember(variantElement, "*");
          }
        }
        // Example: on a phone, [10, 20] gives 10 for the maximum and 20 for the minimum.
        if (MfJson.isArray(positions)) {
          JsonArray range = rotateArrayPair(MfJson.asArray(positions));
          return MfJson.toInt(isMaxValue ? MfJson.first(range) : MfJson.last(range), 0);
        }
      }
    }
    return 0;
  }

  /**
   * Arrays of more than two entries hold a phone pair followed by another pair. Phones take
   * entries 0 and 1, other devices entries 2 and 3, with indices wrapping by size. Example:
   * [1,2,3] off a phone gives [3,1]; shorter arrays come back unchanged.
   */
  private JsonArray rotateArrayPair(JsonArray arr) {
    if (SoftAssert.checkAllNotNull(arr) && arr.size() > 2) {
      JsonArray newArr = new JsonArray();
      int idx = (DisplayUtils.isPhone()) ? 0 : 2;
      newArr.add(arr.get((idx) % arr.size()));
      idx++;
      newArr.add(arr.get((idx) % arr.size()));
      arr = newArr;
    }
    return MfJson.asArray(arr);
  }

  public JsonArray getGamesArray() {
    return getLayoutArray("games");
  }

  public JsonArray getCasinoLegalFooters() {
    return getLayoutArray("casino_game_category_legal_footers");
  }

  public JsonArray getCasinoFilters() {
    return getLayoutArray("category_casino_filters");
  }

  public JsonObject getLicensesConfig() {
    return MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "licenses"));
  }

  private JsonElement getLicenseConfig(String licensee) {
    return MfLobbyServiceExt.getConfigValue("cfg", "licenses", licensee);
  }

  /**
   * Upper-cases both keys, then reads cfg.licenses for the licensee. A plain string is used as is,
   * and an object is searched for the sub-key and then "*". The value becomes the enum constant
   * PYRL_ plus value; an unknown name is reported, and PYRL_NONE is returned as it is for no
   * value. Example: licensee "it", sub-key "cash" and {"CASH":"X"} give PYRL_X.
   */
  public PYRLicense getPyrLicense(String licensee, String subKey) {
    Locale locale = Locale.ROOT;
    String licenseeKey = StringUtils.nullToEmpty(licensee).toUpperCase(locale);
    String subKeyUpper = StringUtils.nullToEmpty(subKey).toUpperCase(locale);
    PYRLicense license = PYRLicense.PYRL_NONE;
    JsonElement config = getLicenseConfig(licenseeKey);
    String value = MfJson.toStringValue(config);
    if (value == null && MfJson.isObject(config)) {
      JsonObject configObject = MfJson.asObject(config);
      if (!TextUtils.isEmpty(licenseeKey)) {
        value = MfJson.getString(configObject, subKeyUpper);
        if (value == null) {
          value = MfJson.getString(configObject, "*");
        }
      }
    }
    if (!TextUtils.isEmpty(value)) {
      try {
        license = PYRLicense.valueOf("PYRL_" + value);
      } catch (IllegalArgumentException e) {
        CrashReporter.recordExceptionWithMessage(e, "PYRLicense was unable to match an enum with PYRL_" + value);
      }
    }
    return license;
  }

  public JsonArray getStackedLayout() {
    return MfJson.asArray(MfLobbyServiceExt.getConfigValue("stackedLayout"));
  }

  public int getMaxCasinoGames() {
    return MfJson.toInt(MfLobbyServiceExt.getConfigValue("maxNumberOfCasinoGames"), 1);
  }

  public int getMaxPokerGames() {
    return MfJson.toInt(MfLobbyServiceExt.getConfigValue("maxNumberOfPokerGames"), 3);
  }

  public float getPinCollapsingDuration() {
    return MfJson.toFloat(MfLobbyServiceExt.getConfigValue("cfg", "pin-effects", "pinCollapsingDuration"), 0.5f);
  }

  public long getPlpV2Threshold() {
    return MfJson.toLong(MfLobbyServiceExt.getConfigValue("cfg", "plpv2", "threshold"), 100L);
  }

  public String getPlpZone() {
    return getConfigStringWithDefault("plpv2.zone", "POKERSTARSCASINONGTOPV2");
  }

  public JsonObject getResponsibleGamingInfo() {
    return MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "responsibleGamingInfo"));
  }

  /**
   * The defaults are 1 for the minimum and 10 for the maximum.
   */
  public int getCasinoUpdateIntervalMin() {
    return MfJson.toInt(MfLobbyServiceExt.getConfigValue("cfg", "casinoDisabled", "updateIntervalMin"), 1);
  }

  public int getCasinoUpdateIntervalMax() {
    return MfJson.toInt(MfLobbyServiceExt.getConfigValue("cfg", "casinoDisabled", "updateIntervalMax"), 10);
  }

  public String getCasinoOutageDescription() {
    return getConfigValue("casinoDisabled.casino-outage-description");
  }

  public String getCasinoBannerLanguage() {
    return getConfigStringWithDefault("casinoDisabled.banner_language", "en");
  }

  public String getJackpotMustGoUrl() {
    return getConfigString("cfg.jackpot_must_go_url", "");
  }

  public String getIdpEndpoint(String fallback) {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "IDP", "endpoint"), fallback);
  }

  public boolean isIdpWebFlow() {
    return MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "IDP", "useWebFlow"), false);
  }

  public String getIdpRedirectUrl(String fallback) {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "IDP", "redirectUrl"), fallback);
  }

  public String getIdpPath(String fallback) {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "IDP", "path"), fallback);
  }

  public long getTournInPlayUpdatesDelay() {
    return MfJson.toLong(MfLobbyServiceExt.getConfigValue("cfg", "tourn_in_play_updates_delay"), 1000L);
  }

  public long getTournInPlayPlayersUpdatesDelay() {
    return MfJson.toLong(MfLobbyServiceExt.getConfigValue("cfg", "tourn_in_play_players_list_updates_delay"), 1000L);
  }

  public float getTableSwipeThreshold() {
    return MfJson.toFloat(MfLobbyServiceExt.getConfigValue("cfg", "table_swipe", "threshold"), 300.0f);
  }

  public float getTableSwipeVelocityThreshold() {
    return MfJson.toFloat(MfLobbyServiceExt.getConfigValue("cfg", "table_swipe", "velocityThreshold"), 300.0f);
  }

  public JsonObject getBduaConfig() {
    return getConfigObject("bdua");
  }

  public boolean isSnowplowAnonymized() {
    return MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", "snowplow", "anonymized"), false);
  }

  public long getSnowplowTimeoutMinutes() {
    return MfJson.toLong(MfLobbyServiceExt.getConfigValue("cfg", "snowplow", "timeoutInMinutes"), 10L);
  }

  public JsonArray getRegulatoryArray() {
    return MfJson.asArrayOrNull(MfLobbyServiceExt.getConfigValue("cfg", "regulatory"));
  }

  public JsonObject getClassifications() {
    return getConfigObject("classifications");
  }

  public String getElapsedPlayedTime() {
    return MfJson.toOptionalString(MfLobbyServiceExt.getConfigValue("cfg", "elapsedPlayedTime"));
  }

  public JsonObject getCanadaFixRules() {
    return MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "canada_fix", "rules"));
  }

  public String getCdnBuildNumber() {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "cdnBuildNumber"), "1");
  }

  /**
   * The configured value is in seconds; the default 10 gives a 10000 ms poll delay.
   */
  public int getCasinoAuxStateTimeMillis() {
    return MfJson.toInt(MfLobbyServiceExt.getConfigValue("cfg", "casino-aux-state.time"), 10) * 1000;
  }

  String getAvatarServiceUrl() {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "avatar_service"), "https://res.example/avatar/");
  }

  public String getKibanaEndpoint() {
    return getConfigStringWithDefault("snowplow.kibana-endpoint", "prod1.mini.example");
  }

  public String getProdSnowplowEndpoint() {
    return getConfigStringWithDefault("snowplow.prod-endpoint", "prod1.collector.example");
  }

  public String getDatabricksEndpoint() {
    return getConfigStringWithDefault("snowplow.databricks-endpoint", "qa1.collector.example");
  }

  public float getSnowplowCleanupDelay() {
    return MfJson.toFloat(MfLobbyServiceExt.getConfigValue("cfg", "snowplow", "detailsHandlerCleanupDelay"), 2.5f);
  }

  /**
   * Looks up the screen name with dots turned into dashes and falls back to the screen name
   * itself, then removes every "sn.". Example: "sn.casino.lobby" with no mapping gives
   * "casino.lobby".
   */
  public String getAnalyticsScreenName(String screen) {
    String mapped = MfJson.getString(MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "analytics", "screen")), screen.replace(".", "-"));
    return (mapped != null ? mapped : screen).replace("sn.", "");
  }

  public List getPortraitButtonsPriority() {
    return MfJson.toList(MfJson.asArray(MfLobbyServiceExt.getConfigValue("cfg", "with-poker-portrait", "buttons-priority")));
  }

  /**
   * Resolves a loader for the game from the game-loader doc. Outside My Games, the room name
   * (lower-cased, spaces replaced) is looked up first, and JsonKeyMatcher picks by type when that
   * lookup is empty; portrait narrows the result to its portrait member. If the result has no uri,
   * which is always the case for My Games, the game's category name is tried instead. Missing
   * values give a 4 second duration and an empty uri.
   */
  public TimedMessage getLoaderForObject(JsonObject game, boolean portrait, boolean isMyGame) {
    final JsonObject loaders = getLoadersJson();
    JsonObject descriptor = new JsonObject();

    if (loaders != null && loaders.size() != 0) {
      final String roomName = GameLaunchManager.getTournamentRoomName(game).toLowerCase(Locale.US);

      if (StringUtils.isNonEmptyString(roomName)) {
        if (!isMyGame) {
          final String key = CasinoGameInfo.replaceSpaces(roomName);
          JsonObject loader = MfJson.getObject(loaders, key);
          // No loaders.. try by priority rules
          descriptor = loader.size() == 0 ? JsonKeyMatcher.INSTANCE.selectByTypes(loaders, game) : loader;
          if (portrait) {
            descriptor = MfJson.getObject(descriptor, "portrait");
          }
        }

        // No descriptor for the exact game: look for a loader by category
        if (!StringUtils.isNonEmptyString(MfJson.getString(descriptor, "uri"))) {
          final String categoryKey = GameLaunchManager.categoryIdToName(GameLaunchManager.resolveCategoryId(game));
          descriptor = MfJson.getObject(MfJson.asObject(loaders), categoryKey);
          if (portrait) {
            descriptor = MfJson.getObject(descriptor, "portrait");
          }
        }
      }
    }

    final float dur = MfJson.getFloat(descriptor, "duration", 4f);
    final String uri = MfJson.getString(descriptor, "uri");
    MfLogger.INSTANCE.debugMessage(this, () -> formatLoaderLog(dur, uri));

    return new TimedMessage(dur, StringUtils.nullToEmpty(uri));
  }

  /**
   * Loads the raw-resource game loader on first use when no cached or downloaded doc exists.
   */
  private JsonObject getLoadersJson() {
    if (gameLoaderDoc != null) {
      return gameLoaderDoc.getLoadersJson();
    }

    gameLoaderDoc = loadGameLoaderDoc();

    return (gameLoaderDoc != null) ? gameLoaderDoc.getLoadersJson() : null;
  }

  private static String formatLoaderLog(float dur, String uri) {
    return "Mf - loader desc: " + dur + ", path: " + uri;
  }

  /**
   * Takes minutes from cfg.auto_logout, defaulting to 20 on sports builds and 10 otherwise. The
   * value is clamped at 0 and floored to whole milliseconds; for example, 1.5 gives 90000.
   */
  public long getAutoLogoutMillis() {
    float defaultMins = BuildFlavor.isSports() ? 20 : 10;
    return (long) Math.floor(Math.max(0, MfJson.toFloat(MfLobbyServiceExt.getConfigValue("cfg", "auto_logout"), defaultMins)) * 60 * 1000);
  }

  public void setLobbyTag(String tag) {
    lobbyTag = tag;
  }

  public String getLobbyTag() {
    return  lobbyTag;
  }

  public JsonObject getWebPopupConfig(String tag){
    return getConfigObject("web-popup",tag);
  }

  public String getWebTag() {
    return MfJson.getString(getDialogAamsErrorInfo(), "webTag");
  }

  public String getExtendedErrorDescription(String key) {
    return MfJson.getString(MfJson.asObject(MfJson.getObject(getDialogAamsErrorInfo(), "extendedErrorDescriptions")), key);
  }

  String getAdultTag() {
    String adultTag = MfJson.getString(getConfigObject("cfg", "tags"), "adult");
    return StringUtils.nullToEmpty(adultTag);
  }

  public ArrayList getVegasRtwList() {
    return new ArrayList(MfJson.toList(MfJson.asArray(MfLobbyServiceExt.getConfigValue("cfg", "vegas_rtw", BuildFlavor.getKind()))));
  }

  public String getSumSubTokenPath(String defaultPath) {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "sumSub", "tokenPath"), defaultPath);
  }

  public String getSumSubReportPath(String defaultPath) {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "sumSub", "reportPath"), defaultPath);
  }

  public int getSumSubRetryNumber() {
    return MfJson.toInt(MfLobbyServiceExt.getConfigValue("cfg", "sumSub", "retryNumber"), 0);
  }

  public JsonArray getGTypeArray() {
    return getCanadaFixRules().getAsJsonArray("gType");
  }

  public JsonObject getGameTypeMapping() {
    return getConfigObject("gTypeMapping");
  }

  /**
   * An explicit uuidMapping entry for defaultGType wins. Otherwise the first gTypeMapping key, in
   * member order, whose array contains gameCode is returned. Failing that, the result is "slots"
   * when that key exists, else null. Example: {"slots":[1,2],"table":[7]} with code 7 gives
   * "table".
   */
  String findGameTypeByCode(long gameCode, String defaultGType) {
    //iterate through gtype mapping and find the first one for the given gametype
    final String resolvedGType = MfJson.toStringValue(getUuidMapping().get(defaultGType));
    if (StringUtils.isNonEmptyString(resolvedGType)) {
      return resolvedGType;
    }

    for (Map.Entry<String, JsonElement> e : getGameTypeMapping().entrySet()) {
      JsonArray ar = MfJson.asArray(e.getValue());
      for (JsonElement item : ar) {
        if (MfJson.toLong(item, -1) == gameCode) {
          return e.getKey();
        }
      }
    }

    return getGameTypeMapping().has("slots") ? "slots" : null;
  }

  public String getLicenceValue(String licence, String networkKey) {
    return MfJson.getString(MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", networkKey, "licences")), licence);
  }

  /**
   * index must be 0, 1 or 2; any other value only trips the soft assertion.
   */
  public String getOwnerValue(CasinoGameInfo gameInfo, int index) {
    SoftAssert.requireCondition(index == 1 || index == 2 || index == 0);
    return StringUtils.nullToEmpty(gameInfo.getOwner().getImageUrl(index));
  }

  public String getWebviewCasError(String errorCode) {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "webviewCASCodes", "errors", errorCode), errorCode);
  }

  public WebRamFragment createRam2Fragment(String legacy, JsonObject params) {
    return new WebRamLauncher().createFragment(legacy, params, getConfigObject("cfg", "ram2"));
  }

  public String getDeepTouchInfoRoot() {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "deep_touch_info", "root"), "https://deep-info.example/");
  }

  public JsonObject getTier1Countries() {
    return MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "tier1-countries" ));
  }

  public JsonObject getDialogAamsErrorInfo() {
    return MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "dialogAamsErrorExtendedInfo"));
  }

  public String getResolveUrlRegex() {
    return MfJson.toOptionalString(MfLobbyServiceExt.getConfigValue("cfg", "resolveURLRegex" ));
  }

  public String getSalesforceOrganizationId(final String fallback) {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "salesforce.config.organizationId"), fallback);
  }

  public String getSalesforceDeveloperName(final String fallback) {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "salesforce.config.developerName"), fallback);
  }

  public int getNativePokerSliderThreshold() {
    return MfJson.getInt(getConfigObject("native_poker"), "slider_threshold", 12);
  }

  /**
   * Reads native_poker.play or native_poker.real according to the money mode, then the
   * classification under that branch.
   */
  public String[] getNativePokerArray(String classification) {
    String branch = MfRAMService.getInstance().isPlayMoneyMode() ? "play" : "real";

    return MfJson.getStringArray(getConfigObject("native_poker"), branch, classification);
  }

  public String getFsbUsePrompt() {
    return getL10nString("fsb_use_prompt");
  }

  public String getNewGamesLabel() {
    return getL10nString("new_games");
  }

  String getNgcCmt() {
    return MfJson.toOptionalString(MfLobbyServiceExt.getConfigValue("cfg", "ngc_cmt"));
  }

  public String getAnjContactUrl() {
    return MfJson.toOptionalString(MfLobbyServiceExt.getConfigValue("cfg", "anj_contact_url"));
  }

  public TournamentPreRegMessage getTournamentPreRegMessage() {
    return new TournamentPreRegMessage(MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "tournamentPreRegMessage")));
  }

  public String getAcmsEndpoint() {
    return MfJson.toStringOrDefault(MfLobbyServiceExt.getConfigValue("cfg", "acms", "endpoint"), "https://acms.example/content/v1/doc");
  }

  /**
   * Parses "HH.mm" times on the same base day and compares strictly, so both boundaries are
   * excluded. A window whose end is before its start, such as 22.00 to 02.00, never matches. The
   * current time is built unpadded, so 12:05 becomes "12.5", which parses as 12:05. Unparseable
   * input gives false.
   */
  protected boolean isWithinTimeWindow(String startTime, String endTime) {
    boolean retval = false;
    DateFormat dateFormat = new SimpleDateFormat("HH.mm", Locale.getDefault());
    try {
      Date start = dateFormat.parse(startTime);
      Date end = dateFormat.parse(endTime);
      Date now = dateFormat.parse(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + "." + Calendar.getInstance().get(Calendar.MINUTE));
      if (now != null && now.before(end) && now.after(start)) {
        retval = true;
      }
    } catch (ParseException e) {
      if (MfLogger.DEBUG_MODE) {
        e.printStackTrace();
      }
    }
    return retval;
  }

  /**
   * Play-money mode always uses the fixed rows_poker_home key. Real money reads the key from
   * config, with the same string as default.
   */
  public String getPokerHomeRows() {
    return !MfRAMService.getInstance().isPlayMoneyMode() ? getConfigString("rows_poker_home", "rows_poker_home") : "rows_poker_home";
  }

  /**
   * Layers the i18n maps: "*" first, then brand.VS when Vegas branding is active, then the current
   * license code. Later layers overwrite equal keys, so {"*":{"a":"1"},"IT":{"a":"2"}} gives a=2
   * under an IT license.
   */
  public Map getI18nMap() {
    Map retval = new HashMap();
    JsonObject i18nObject = MfJson.asObject(MfLobbyServiceExt.getConfigValue("cfg", "i18n"));
    if (SoftAssert.checkAllNotNull(i18nObject)) {
      retval.putAll(MfJson.toMap(i18nObject.get("*")));

      MfRAMService ram = MfRAMService.getInstance();
      if (ram.withVegasBrandingActive()) {
        retval.putAll(MfJson.toMap(MfJson.getMember(i18nObject, "brand", "VS")));
      }

      retval.putAll(MfJson.toMap(i18nObject.get(LicenseProfile.getCurrent().getCode())));
    }
    return retval;
  }

  /**
   * For the NewJerseyConfig licensee on the SC kind, the lookup switches to the PS branch and,
   * with the fix flag on, to the NewJerseyCasinoConfig code. The URL is then read from
   * cfg.one-link under the kind and the licensee.
   */
  public String getOneLinkUrl(String licencee) {
    JsonElement configEl = MfLobbyServiceExt.getConfigValue("cfg", "one-link");
    JsonObject configObject = MfJson.asObject(configEl);
    String appVersion = BuildFlavor.getKind();
    if (licencee.equals(NewJerseyConfig.INSTANCE.getCode()) && "SC".equals(appVersion)) {
      if (FeatureFlag.UNICLIENT_USNJ_CASINO_FIX.on()) {
        licencee = NewJerseyCasinoConfig.INSTANCE.getCode();
      }
      appVersion = "PS";
    }
    return MfJson.getString(MfJson.getMember(configObject, appVersion), licencee);
  }

  /**
   * The config values are in seconds: the defaults 60 and 900 give 60000 and 900000 ms.
   */
  public int getTourneyPushTriggerMillis() {
    return 1000 * MfJson.toInt(MfLobbyServiceExt.getConfigValue("cfg", "tourney-push.trigger"), 60);
  }

  public int getTourneyPushThresholdMillis() {
    return 1000 * MfJson.toInt(MfLobbyServiceExt.getConfigValue("cfg", "tourney-push.threshold"), 15 * 60);
  }

  /**
   * Without a configured max, the limit is Integer.MAX_VALUE and effectively unbounded.
   */
  public int getMyGamesMax() {
    JsonElement myGames = MfLobbyServiceExt.getConfigValue("cfg", "my_games");
    return MfJson.toInt(MfJson.asObject(myGames).get("max"), Integer.MAX_VALUE);
  }

  public float getRateMyAppPercentGain() {
    return MfJson.toFloat(MfLobbyServiceExt.getConfigValue("cfg", "rate_my_app", "percentGain"), 7.5f);
  }

  public int getRateMyAppQuota() {
    return MfJson.toInt(MfLobbyServiceExt.getConfigValue("cfg", "rate_my_app", "quota"), 30);
  }

  public long getRateMyAppTotalGain() {
    return MfJson.toLong(MfLobbyServiceExt.getConfigValue("cfg", "rate_my_app", "totalGain"), 250L);
  }

  /**
   * A tournament start reminder is only set when the start is at least this far away; it fires
   * getReminderOffsetMillis before the start.
   */
  public long getReminderLeadMillis() {
    return MfJson.toLong(MfLobbyServiceExt.getConfigValue("cfg", "tournament_reminder", "leadMillis"), 600000L);
  }

  /**
   * The defaults are a lead of 600000 ms (10 minutes) and an offset of 300000 ms (5 minutes).
   */
  public long getReminderOffsetMillis() {
    return MfJson.toLong(MfLobbyServiceExt.getConfigValue("cfg", "tournament_reminder", "offsetMillis"), 300000L);
  }

  public int getPppPlayersCount() {
    final JsonElement players = MfLobbyServiceExt.getConfigValue("cfg", "ppp-info-data.players");
    return MfJson.toInt(players, 4);
  }

  public String getPppTarget() {
    final JsonElement target = MfLobbyServiceExt.getConfigValue("cfg", "ppp-info-data.target");
    return MfJson.toStringOrDefault(target, "$100.00");
  }

  public String getSportsNaLabel() {
    return getL10nString("sports_na");
  }

}
