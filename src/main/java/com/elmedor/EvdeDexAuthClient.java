/*
 * Runs an asynchronous chain that ends in the given HttpCallback. Each early exit calls
 * callback(null); after the request is sent, the callback gets either the response or error(call,
 * throwable). startAuth picks a host from the profile-keyed config map or by resolving a URL tag.
 * fetchCookies then asks MfRAMService for web-service cookies for the current user.
 * onCookiesReceived builds a form body from the web id and the cookie JSON's token and signature,
 * then posts it through the Retrofit authApi built in the constructor.
 */
package com.elmedor;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;
import android.net.Uri;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telnevo.dependencies.evdedex.EvdeDexAuthApi;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.UrlResolverService;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYREnvironment;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.UserInfo;

import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.OkHttpClient;

/**
 * Obtains a EvdeDex OAuth code. It picks a host, fetches session cookies, then posts them to
 * the auth endpoint. A logged-out user, missing user info or an unresolved URL gets a null result.
 */
public class EvdeDexAuthClient {
    /**
     * Retrofit service bound only to the scheme and host of the configured auth endpoint; any path
     * or query on that URI is not part of the base URL.
     */
    final EvdeDexAuthApi authApi;

    public EvdeDexAuthClient() {
        // Lenient Gson accepts JSON that strict parsing would reject.
        Gson gson = new GsonBuilder().setLenient().create();
        OkHttpClient okHttpClient = HttpUtils.getHttpClient();
        Uri authUri = MfRAMService.getInstance().getEndpoint_evdeDexAuth();
        String authApiBaseUrl = authUri.getScheme()+"://"+authUri.getHost();
        MfLogger.INSTANCE.debugWithModule(this, LogModule.LIVE_PERSON,
                () -> String.format("source %s", authApiBaseUrl));
        SoftAssert.requireCondition(StringUtils.isNonEmptyString(authApiBaseUrl));
        // Retrofit tries converter factories in the order they are added, so the ApiConfig
        // converter gets the first chance at each type and Gson handles what it declines.
        this.authApi = new Retrofit.Builder()
                .client(okHttpClient)
                .addCallAdapterFactory(ApiConfig.callAdapterFactory())
                .addConverterFactory(ApiConfig.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(authApiBaseUrl)
                .build()
                .create(EvdeDexAuthApi.class);
    }

    /**
     * Holds the caller's callback only weakly, so a pending request does not keep it alive. If the
     * callback has been collected by the time the call completes, the response or error is dropped
     * without notice.
     */
    private ResponseCallback createAuthCallback(final WeakReference<HttpCallback> callbackRef) {
        return new ResponseCallback() {
            @Override
            public void onFailure(HttpCall call, final Throwable error) {
                HttpCallback callback = (HttpCallback) callbackRef.get();
                if (callback != null) {
                    MfLogger.INSTANCE.warnIfEnabledWithModule(this, LogModule.LIVE_PERSON,
                            () -> String.format("OAuth onFailure error() -> %s ", error.getMessage()));
                    callback.error(call, error);
                }
            }

            @Override
            public void onResponse(HttpCall call, Response response) {
                MfLogger.INSTANCE.debugWithModule(this, LogModule.LIVE_PERSON,
                        () -> "onResponse() - about to call callback");
                HttpCallback callback = (HttpCallback) callbackRef.get();
                if (callback != null) {
                    callback.callback(response);
                }
            }
        };
    }

    /**
     * Continuation of fetchCookies. data is expected to be a JSON object string holding token and
     * signature fields; host chooses the request headers.
     */
    private void onCookiesReceived(String webId, final String host, final HttpCallback callback, Object tokenType, Object data, com.elmedor.mpsrv.Error errorCause) {
        JsonObject jwtCommaArray;
        // An error, non-string data or a non-object JSON payload ends the chain with
        // callback(null) rather than an error call.
        if (errorCause == null && (data instanceof String) && MfJson.isObject(jwtCommaArray = MfJson.parseObject((String) data))) {
            // The code parameter packs three cookie-style pairs, WBID, SBTK and SBSG, joined by ';
            // ' and URL-encoded as a single value. A missing token or signature becomes an empty
            // string, not the text null.
            String authBody =
            "grant_type=authorization_code&code=" +
            Uri.encode(
                    "WBID=" + webId + "; " +
                            "SBTK=" + StringUtils.nullToEmpty(MfJson.getStringByPath(jwtCommaArray, "token")) + "; " +
                            "SBSG=" + StringUtils.nullToEmpty(MfJson.getStringByPath(jwtCommaArray, "signature"))
            );
            // The body carries session credentials, so its content is not logged.
            MfLogger.INSTANCE.debugWithModule(this, LogModule.LIVE_PERSON,
                    () -> "Auth request body -> [redacted]");
            final Map headers = EvdeDexAuthApi.buildHeaders(host);
            MfLogger.INSTANCE.debugWithModule(this, LogModule.LIVE_PERSON,
                    () -> String.format("OAuth request headers -> %s", headers.toString()));
            // The request is queued asynchronously, and its outcome goes through the weakly held
            // callback built above.
            this.authApi
                .authorize(headers, authBody)
                .enqueue(createAuthCallback(new WeakReference<>(callback)));
        } else {
            callback.callback(null);
        }
    }

    /**
     * Continuation of startAuth's tag resolution. A valid resolved URL supplies the host for
     * fetchCookies; anything else ends with callback(null), and the tag is logged.
     */
    private void onUrlResolved(HttpCallback callback, String tag, Object timestamp, Object payload, com.elmedor.mpsrv.Error errorCause) {
        if (UrlResolverService.isValidResolvedUrl(errorCause, payload)) {
            String nonNullString = StringUtils.asStringOrEmpty(payload);

            // Only the host part of the resolved URL is kept and passed on.
            final String host = UrlUtils.safeParseUri("EvdeDexClient", nonNullString).getHost();
            MfLogger.INSTANCE.debugWithModule(this, LogModule.LIVE_PERSON,
                    () -> String.format("enqueueRequest() - Host from resolved url '%s'", host));
            fetchCookies(callback, host);
        } else {
            MfLogger.INSTANCE.debugWithModule(this, LogModule.LIVE_PERSON,
                    () -> String.format("enqueueRequest() - Could not resolve tag '%s'", tag));
            callback.callback(null);
        }
    }

    /**
     * Entry point of the chain. A logged-out user gets callback(null) at once, before any config
     * is read.
     */
    public void startAuth(final HttpCallback callback) {
        String hostname = null;
        if (!MfRAMService.getInstance().isLoggedIn()) {
            callback.callback(null);
            return;
        }
        LicenseProfile profile = LicenseProfile.Companion.getCurrent();
        final String this_code = profile.getCode();
        // ComSiteConfig profiles use the key de while Vegas branding is active; every other
        // profile uses its own code.
        String profileCode = profile instanceof ComSiteConfig &&
                MfRAMService.getInstance().withVegasBrandingActive() ? "de" : this_code;
        // Config map from profile code to a host name.
        JsonObject mapValue = MfJson.getObject(MfLobbyServiceExt.getConfigValue("cfg", "withEvdeDex.map"));

        JsonElement mapProfileElement = mapValue.get(profileCode);
        final String mapProfile =
                MfJson.asString(mapProfileElement);
        // The mapped host is used only in the PYRE_PR environment. Elsewhere hostname stays null
        // and the URL-tag path runs, although the mapped value is still logged.
        if (Configuration.getEnvironment() == PYREnvironment.PYRE_PR) {
            hostname = mapProfile;
        }

        final String tag = hostname;
        MfLogger.INSTANCE.debugWithModule(this, LogModule.LIVE_PERSON,
                () -> "enqueueRequest() - cached host '"+
                        this_code+"' - '"
                        +StringUtils.nullToEmpty(mapProfile)+"'");
        // A non-empty mapped host skips URL resolution and goes straight to fetching cookies.
        if (StringUtils.isNonEmptyString(tag)) {
            final String finalHostname = hostname;
            MfLogger.INSTANCE.debugWithModule(this, LogModule.LIVE_PERSON,
                    () -> "enqueueRequest() - host mapped '"+
                            this_code+"' - '"+
                            finalHostname+"'");
            fetchCookies(callback, hostname);
            return;
        }
        JsonObject jsonObj = MfJson.getObject(MfLobbyServiceExt.getConfigValue("cfg", "withEvdeDex.urlTag"));
        JsonElement jsonHost = jsonObj.get("host");
        // If the urlTag config has no host entry, the tag sw-help is resolved.
        final String jsonHostTag = MfJson.asStringOr(jsonHost, "sw-help");

        MfLogger.INSTANCE.debugWithModule(this, LogModule.LIVE_PERSON,
                () -> "enqueueRequest() - host urlTag '"+jsonHostTag+"'");
        // Resolution is asynchronous; its result arrives in onUrlResolved together with the tag,
        // which is used for logging.
        UrlResolverService.getInstance().resolve(jsonHostTag, PYRWebTokenType.PYRT_None,
                (o, o2, error) -> EvdeDexAuthClient.this.onUrlResolved(callback, jsonHostTag, o, o2, error));
    }

    /**
     * Public, so a caller that already knows the host can start here and skip host selection.
     * Without user info the callback gets null at once.
     */
    public void fetchCookies(final HttpCallback callback, final String liveHost) {
        MfRAMService instance = MfRAMService.getInstance();
        final UserInfo userInfo = instance.getUserInfo();

        MfLogger.INSTANCE.debugWithModule(this, LogModule.LIVE_PERSON,
                () -> String.format("EvdeDexClient.enqueueRequest() host '%s'", liveHost));
        if (userInfo != null) {
            String webId = userInfo.getWebId();
            // The web id and host are captured now and handed to the cookie continuation together
            // with the lookup result.
            instance.getCookies(PYRWebTokenType.PYRT_RationalWebServices, true,
                    (tokenType, data, errorCause) -> EvdeDexAuthClient.this.onCookiesReceived(webId, liveHost, callback, tokenType, data, errorCause));
            return;
        }
        callback.callback(null);
    }
}
