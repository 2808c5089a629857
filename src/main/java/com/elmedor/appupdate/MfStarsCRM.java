/*
 * Resolves CRM promo zone names to content URLs and caches them. Each request first checks the
 * in-memory loadedZones map under a key derived from the zone. On a miss, loadZone chooses one of
 * two paths. Zones that are not preloaded and are outside the non-wrapped set get a
 * wrapper-endpoint URL built locally from query parameters. The others are resolved through the
 * API's resolveZone, and the resulting URL is cached and saved to preferences. Query parameters
 * come from buildQueryParams, which adds login cookie values asynchronously when a user is logged
 * in. Observers get onZoneChanged when a zone resolves to a different URL than before.
 */
package com.elmedor.appupdate;

import retrofit2.Response;
import android.graphics.Point;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.SessionTracker;
import com.elmedor.AppHealthMetric;
import com.elmedor.HttpCall;
import com.elmedor.DisplayUtils;
import com.elmedor.HttpUtils;
import com.elmedor.LicenseProfile;
import com.elmedor.MfLogger;
import com.elmedor.ObjectUtils;
import com.elmedor.SoftAssert;
import com.elmedor.ResponseCallback;
import com.elmedor.RequestCallback;
import com.elmedor.StarsCrmClient;
import com.elmedor.casinog.App;
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.library.Library;
import com.elmedor.library.delegate.OneTrustDelegate;
import com.elmedor.mpsrv.PYRWebTokenType;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class MfStarsCRM extends Observable2<MfStarsCRMModelDelegate> {
    private static final MfStarsCRM INSTANCE = new MfStarsCRM();
    /**
     * Built-in zone names, lower-cased with Locale.ROOT so they match the lower-cased lookup in
     * loadZone; used only when the config list is empty.
     */
    private static final Set<String> CRM_ZONE_NAMES = new HashSet<>(Arrays.asList("POKERSTARSCASINONGWHATSNEW".toLowerCase(Locale.ROOT), "POKERSTARSCASINONGNEWGAMES".toLowerCase(Locale.ROOT), "POKERSTARSCASINONGUPDATE".toLowerCase(Locale.ROOT), "WELCOMEBONUSNG".toLowerCase(Locale.ROOT), "POKERSTARSCASINONGSUB1".toLowerCase(Locale.ROOT), "POKERSTARSCASINONGSUB2".toLowerCase(Locale.ROOT)));
    /**
     * Last URL returned by resolveZone for each raw zone name, used to detect a change; it is
     * written even when that URL is null.
     */
    private final Map<String, String> zoneUrls = new HashMap();
    /**
     * Resolved URLs keyed by zoneKey. New entries go through withZoneEntry, which swaps in a
     * copied map, while clearCache and removeZone change the current map in place.
     */
    private Map<String, String> loadedZones = new HashMap();

    // Zones listed here are not loaded through the wrapper endpoint; the config list wins over the built-in one.
    private Set<String> getNonWrappedZones() {
        JsonArray zones = MfJson.getArray(MfLobbyServiceExt.getConfigValue("cfg", "non_wrapped_starscrm_zones"));
        if (zones.size() <= 0) {
            return CRM_ZONE_NAMES;
        }
        HashSet hashSet = new HashSet();
        for (int i = 0; i < zones.size(); i++) {
            // Null entries are skipped, and names are lower-cased so they compare against the
            // lower-cased zone in loadZone.
            String zoneName = MfJson.getStringAt(zones.get(i));
            if (zoneName != null) {
                hashSet.add(zoneName.toLowerCase(Locale.ROOT));
            }
        }
        return hashSet;
    }

    // Horizontal padding that centres a promo of the configured aspect ratio; only applied on tablets.
    private static int calculatePadding(int iHeight, int iWidth, String zone) {
        boolean enabled;
        float ratio;
        // The zone name is compared case-sensitively. Both branches default to a ratio of 2.56
        // when the config value is missing.
        if ("MOBILENGPOSTLOGIN".equals(zone)) {
            enabled = MfFeatureGate.isEnabledWithDefault("promo_center_padding.post_login", true);
            ratio = MfJson.asFloat(MfLobbyServiceExt.getConfigValue("cfg", "promo_center_padding", "post_login.ratio"), 2.56f);
        } else {
            enabled = MfFeatureGate.isEnabledWithDefault("promo_center_padding.default", true);
            ratio = MfJson.asFloat(MfLobbyServiceExt.getConfigValue("cfg", "promo_center_padding.default.ratio"), 2.56f);
        }
        if (DisplayUtils.isTablet() && enabled) {
            // Example: width 1024, height 200, ratio 2.56 gives (1024 - 512) / 2 = 256. Width 400
            // with the same height gives (400 - 512) / 2 = -56, so the result can be negative.
            return (int) ((((float) iWidth) - (((float) iHeight) * ratio)) / 2.0f);
        }
        return 0;
    }

    public static MfStarsCRM getInstance() {
        return INSTANCE;
    }

    private MfStarsCRM() {
    }

    private String zoneKey(String zone) {
        // The zone goes in verbatim, so cache keys are case-sensitive and "promo" and "PROMO" are
        // cached separately.
        return String.format("1BA394A6-F054-43DA-99C7-BBDA39FF4AD5_zone_%s", zone);
    }

    /**
     * Each overload below fills in defaults and ends in requestZoneFull: force false, size null,
     * preload false and countryAffinity false unless given.
     */
    public void requestZoneWithFlag(String zone, boolean force, final RequestCallback callback) {
        requestZoneOptions(zone, force, null, callback);
    }

    public void requestZoneAt(String zone, Point size, RequestCallback callback) {
        requestZoneOptions(zone, false, size, callback);
    }

    public void requestZone(String zone, final RequestCallback callback) {
        requestZoneOptions(zone, false, null, callback);
    }

    public void requestZoneOptions(String zone, boolean force, Point size, final RequestCallback callback) {
        requestZoneWithPreload(zone, force, size, false, callback);
    }

    public void requestZoneWithPreload(String zone, boolean force, Point size, boolean preload, final RequestCallback callback) {
        requestZoneFull(zone, force, size, preload, false, callback);
    }

    public void requestZoneFull(String zone, boolean force, Point size, boolean preload, boolean countryAffinity, final RequestCallback callback) {
        // A null or empty zone fails at once with code -1 and an empty message, and no request is
        // made.
        if (!SoftAssert.requireCondition(StringUtils.isNonEmptyString(zone))) {
            callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -1, ""));
            return;
        }
        String key = zoneKey(zone);
        String cachedUrl = (String) loadedZones.get(key);
        // A cache hit answers synchronously with source "crm"; only a miss goes on to the
        // asynchronous load.
        if (!TextUtils.isEmpty(cachedUrl)) {
            callback.callback("crm", cachedUrl, null);
        } else {
            loadZone(zone, force, size, preload, countryAffinity, (source, result, error) -> callbackCrm(callback, source, result, error));
        }
    }

    private static void callbackCrm(RequestCallback callback, Object source, Object result, com.elmedor.mpsrv.Error error) {
        callback.callback("crm", result, null);
    }

    private void loadZone(String zone, boolean force, Point size, boolean preload, boolean countryAffinity, RequestCallback callback) {
        String key = zoneKey(zone);
        // Zones outside the non-wrapped list are served through the wrapper endpoint.
        final boolean wrapped = (preload || getNonWrappedZones().contains(zone.toLowerCase(Locale.ROOT))) ? false : true;
        // Parameters are built first, possibly after waiting for cookies, and buildZoneSettings
        // continues with the finished map.
        buildQueryParams(zone, wrapped, countryAffinity, (source, result, error) -> buildZoneSettings(wrapped, size, zone, callback, key, force, source, result, error));
    }

    private void buildZoneSettings(final boolean cookiePreload, Point size, final String zone, RequestCallback callback, String zoneKey, final boolean applyFlag, Object source, Object result, com.elmedor.mpsrv.Error error) {
        if (error != null) {
            // A failure while building the parameters ends here, and the caller's callback gets
            // the error.
            callback.callback(null, null, error);
            return;
        }
        Map queryParams = (Map) result;
        // The timer starts after the parameters exist, so the reported load time covers only the
        // API call.
        final long startTime = System.currentTimeMillis();
        if (cookiePreload) {
            Object[] endpoints = new Object[1];
            final Uri endpoint = MfRAMService.getInstance().getCrmWrapperEndpoint();
            endpoints[0] = endpoint;
            // With no wrapper endpoint this calls back with an error.
            if (SoftAssert.checkAllNotNull(endpoints)) {
                // Height comes from the style, overridden by size.y when non-zero.
                int height = MfJson.asInt(StyleManager2.getInstance().getStyle("@promo-web-widget-height"), 0);
                if (size != null && size.y != 0) {
                    height = size.y;
                }
                // Width is size.x when non-zero. Otherwise it is the screen's x dp for a tablet in
                // portrait or a phone in landscape (XOR true), and the y dp for the other two
                // cases.
                int width = (size == null || size.x == 0) ? DisplayUtils.isTablet() ^ DisplayUtils.isLandscape() ? DisplayUtils.getRealScreenSizeDp().x : DisplayUtils.getRealScreenSizeDp().y : size.x;
                // The settings format string receives twice the width and the centring padding;
                // for example, width 400 sends 800. Locale.US keeps the digits ASCII.
                queryParams.put("settings", String.format(Locale.US, MfLobbyService.getInstance().getCrmSettings(), Integer.valueOf(width * 2), Integer.valueOf(calculatePadding(height, width, zone))));
                OneTrustDelegate oneTrustDelegate = Library.getDependencyProvider().getOneTrustDelegate();
                if (FeatureFlag.OT_PERFORMANCE_CONSENT.on() && oneTrustDelegate != null) {
                    // Sends "1" only when the consent value is exactly 1, and "0" for anything
                    // else.
                    queryParams.put(MfLobbyServiceExt.getPerformanceConsentParam(), String.valueOf(oneTrustDelegate.getOneTrustPerformanceConsent() == 1 ? 1 : 0));
                }
                Uri.Builder builder = endpoint.buildUpon();
                // Every parameter is appended, including the login values, which the wrapper flow
                // names in lower case.
                for (Map.Entry entry : (Set<Map.Entry>) queryParams.entrySet()) {
                    builder = builder.appendQueryParameter((String) entry.getKey(), (String) entry.getValue());
                }
                // The wrapper URL goes straight to the caller, upgraded to https. It is neither
                // stored in loadedZones nor saved to preferences, so it is rebuilt on each miss.
                callback.callback(null, HttpUtils.ensureHttps(builder.build().toString()), null);
                return;
            }
            callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -1, ""));
            return;
        }
        // API path: the resolved URL is handled by onZoneLoaded, which caches it.
        _loadDataFrom(queryParams, zone, (loadSource, loadResult, loadError) -> onZoneLoaded(startTime, zone, callback, zoneKey, applyFlag, loadSource, loadResult, loadError));
    }

    public void buildQueryParams(String zone, boolean wrapperFlow, boolean countryAffinity, RequestCallback callback) {
        final MfRAMService mfRAMServiceInstance = MfRAMService.getInstance();
        final HashMap map = new HashMap();
        map.put("b", BuildFlavor.getPackageName());
        map.put("s", LicenseProfile.getCurrent().getCode());
        map.put("v", App.getSimpleLanguage());
        map.put("p", DisplayUtils.isTablet() ? "androidtablet" : "androidphone");
        // The country parameter is left out for country-affinity requests, which
        // requestZoneForceRefresh makes.
        if (!countryAffinity) {
            map.put("c", MfRAMService.getInstance().getGeoCountryCode().toLowerCase(Locale.ROOT));
        }
        if (StringUtils.isNonEmptyString(zone)) {
            // The zone is sent upper-cased; "promo1" becomes "PROMO1".
            map.put("z", zone.toUpperCase(Locale.ROOT));
        }
        // When logged in, the map is handed on only after cookies are fetched, from
        // addLoginCookies; otherwise it is handed on synchronously.
        if (mfRAMServiceInstance.isLoggedIn()) {
            mfRAMServiceInstance.getCookies(PYRWebTokenType.PYRT_RationalWebServices, true, (source, result, error) -> addLoginCookies(mfRAMServiceInstance, countryAffinity, map, wrapperFlow, zone, callback, source, result, error));
            return;
        }
        callback.callback(null, map, null);
    }

    private void addLoginCookies(MfRAMService mfRAMService, boolean countryAffinity, Map<String, String> map, boolean wrapperFlow, String zone, RequestCallback callback, Object source, Object result, com.elmedor.mpsrv.Error error) {
        // Login is checked again because it may have ended while the cookies were being fetched.
        // Missing cookie values become empty strings.
        if (error == null && mfRAMService.isLoggedIn()) {
            JsonObject cookiesCache = mfRAMService.getCookiesCache(PYRWebTokenType.PYRT_RationalWebServices);
            if (!countryAffinity) {
                map.put(wrapperFlow ? "WBID".toLowerCase(Locale.ROOT) : "WBID", StringUtils.nullToEmpty(MfJson.getStringByPath(cookiesCache, "u")));
                map.put(wrapperFlow ? "SBTK".toLowerCase(Locale.ROOT) : "SBTK", StringUtils.nullToEmpty(MfJson.getStringByPath(cookiesCache, "token")));
                map.put(wrapperFlow ? "SBSG".toLowerCase(Locale.ROOT) : "SBSG", StringUtils.nullToEmpty(MfJson.getStringByPath(cookiesCache, "signature")));
            }
            MfLogger.INSTANCE.debugMessage(this, () -> logLoginQuery(zone));
        }
        // Any fetch error travels with the map, and buildZoneSettings then stops and passes that
        // error to its caller.
        callback.callback(null, map, error);
    }

    private void _loadDataFrom(Map<String, String> map, final String zone, final RequestCallback callback) {
        final String key = zoneKey(zone);
        // The cache is checked again because a URL may have been stored while the parameters were
        // being built.
        String cachedUrl = (String) loadedZones.get(key);
        if (TextUtils.isEmpty(cachedUrl)) {
            StarsCrmClient.getApi().resolveZone(map).enqueue(new ResponseCallback() {
                private String loadedMessage(String loadedZone, String url) {
                    return "Mf - loaded zone @ " + loadedZone + " --> " + url;
                }

                @Override
                public void onFailure(HttpCall call, Throwable th) {
                    callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -1, ""));
                }

                @Override
                public void onResponse(HttpCall call, Response response) {
                    if (response.isSuccessful()) {
                        // A body without contentUrl gives null. The caller then gets an "Empty
                        // url" error, and zoneUrls still records the null.
                        String url = MfJson.asString(MfJson.asObject((JsonElement) response.body()).get("contentUrl"));
                        MfLogger.INSTANCE.debugMessage(this, () -> loadedMessage(zone, url));
                        String previousUrl = (String) zoneUrls.get(zone);
                        com.elmedor.mpsrv.Error error = null;
                        if (url == null) {
                            error = new com.elmedor.mpsrv.Error((short) -1, "Empty url");
                        }
                        callback.callback(null, url, error);
                        zoneUrls.put(zone, url);
                        if (StringUtils.isNonEmptyString(previousUrl) && !previousUrl.equalsIgnoreCase(url)) {
                            MfStarsCRM.this.notify(new Notification2<MfStarsCRMModelDelegate>() {
                                @Override
                                public void notifyDelegate(MfStarsCRMModelDelegate delegate) {
                                    delegate.onZoneChanged(zone);
                                }
                            });
                            return;
                        }
                        return;
                    }
                    // For a non-success response, the response text travels as the result together
                    // with an error, so onZoneLoaded discards it.
                    callback.callback(null, response.toString(), new com.elmedor.mpsrv.Error((short) -1, ""));
                }
            });
            return;
        }
        callback.callback("crm", cachedUrl, null);
    }

    private void onZoneLoaded(long startTime, String zone, final RequestCallback callback, String zoneKey, boolean forced, Object source, Object result, com.elmedor.mpsrv.Error error) {
        if (SessionTracker.ANALYTICS_ENABLED) {
            final long elapsed = System.currentTimeMillis() - startTime;
            // Load time is published under "starscrm." plus the zone, lower-cased.
            SessionTracker.publishLoadTime(elapsed, "data", ("starscrm." + zone).toLowerCase(Locale.ROOT));
            MfAppHealthClient.withClient(client -> reportResolveTime(elapsed, client));
        }
        // Nothing is cached unless the result is a non-empty string with no error.
        if (error != null || !StringUtils.isNonEmptyString(result)) {
            callback.callback(null, null, error);
            return;
        }
        // The https upgrade happens before delivery, so the caller, the cache and preferences all
        // get the same upgraded URL.
        final String url = HttpUtils.ensureHttps(StringUtils.asStringOrEmpty(result));
        callback.callback(null, url, null);
        loadedZones = withZoneEntry(loadedZones, url, zoneKey);
        // Saved to preferences under the raw zone name, not the cache key.
        savePreference(zone, url, forced);
        MfLogger.INSTANCE.infoLogMessage(this, () -> logZoneKey(zone, url));
    }

    private static Object reportResolveTime(long elapsed, MfAppHealthClient client) {
        // Records the elapsed milliseconds under the resolveZoneTimeElapsed metric.
        client.recordTimer(AppHealthMetric.safeValueOf("resolveZoneTimeElapsed"), elapsed, null, null);
        return null;
    }

    private static String logLoginQuery(String zone) {
        return "Mf - adding login info for zone query " + zone;
    }

    private static String logZoneKey(String zone, String zoneUrl) {
        return "Mf - zone.key '" + zone + "' : " + zoneUrl;
    }

    private void savePreference(String zone, String url, boolean forced) {
        MfPreferences preferences = MfPreferences.getInstance();
        // A forced write sits between beginSuspend and endSuspend, and the two calls must stay
        // paired around setString.
        if (forced) {
            preferences.beginSuspend();
        }
        preferences.setString(zone, url);
        if (forced) {
            preferences.endSuspend();
        }
    }

    public void clearCookies(String cookie) {
        if (cookie != null) {
            // Sets the three login cookies to empty values for the given URL; a null URL does
            // nothing.
            CookieManager.getInstance().setCookie(cookie, "SBSG=");
            CookieManager.getInstance().setCookie(cookie, "SBTK=");
            CookieManager.getInstance().setCookie(cookie, "WBID=");
        }
    }

    public void clearCache() {
        // Empties only the in-memory URL cache. zoneUrls and saved preferences remain, so the next
        // request for a zone reloads it.
        loadedZones.clear();
    }

    public void removeZone(String zone) {
        if (StringUtils.isNonEmptyString(zone)) {
            String key = zoneKey(zone);
            // A key is removed only if it holds a non-empty URL.
            if (StringUtils.isNonEmptyString((String) loadedZones.get(key))) {
                loadedZones.remove(key);
            }
        }
    }

    public void requestZoneForceRefresh(String zone, final RequestCallback callback) {
        // Country affinity leaves out both the country parameter and the login cookie values.
        requestZoneFull(zone, false, null, false, true, callback);
    }

    private Map<String, String> withZoneEntry(Map<String, String> source, String url, String zoneKey) {
        // A null map or an empty key returns the map unchanged. A null URL deletes the key. A new
        // map is returned, so anyone holding the old map never sees it change.
        if (source == null || TextUtils.isEmpty(zoneKey)) {
            return source;
        }
        Map hashMap = new HashMap(source);
        if (url == null) {
            hashMap.remove(zoneKey);
        } else {
            hashMap.put(zoneKey, url);
        }
        return hashMap;
    }
}
