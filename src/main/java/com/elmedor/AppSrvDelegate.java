/*
 * Routes SrvDelegate callbacks to app-side services: IDP token requests go to IdpAuthClient,
 * config lookups read the "cfg" section through MfLobbyServiceExt and are converted by MfJson,
 * emulation requests go to a lazily built VelveTecEmulatorClient, and geolocation goes to a
 * GeoLocationChecker. The checker must be given through setGeoLocationChecker before
 * requestGeoLocate can return a real answer; until then it returns a -100 response. Error reports
 * reach AnalyticsTracker unless an enabled tracker entry exists for the request. Tag and brand
 * resolution consult LobbyTranslations.
 */
package com.elmedor;

import com.elmedor.casinog.App;
import com.elmedor.casinog.network.VelveTecEmulatorClient;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpbba.api.utils.UrlOverrideUtils;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.VelveTecRequest;
import com.elmedor.mpsrv.GeoLocateResponse;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.PYRBrand;
import com.elmedor.mpsrv.SrvDelegate;
import com.elmedor.mpsrv.impl.GeoLocationChecker;

import java.util.ArrayList;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppSrvDelegate extends SrvDelegate {
    /**
     * Filled on the first getVelveTecClient call from VelveTecClientFactory, which builds a new
     * client per invoke; the Lazy keeps that first client for later calls.
     */
    @NotNull
    private final Lazy velveTecClient = LazyKt.lazy(VelveTecClientFactory.INSTANCE);
    /**
     * Null until setGeoLocationChecker is called.
     */
    private GeoLocationChecker geoLocationChecker;

    /**
     * The three overloads choose the IdpAuthClient path by which credentials are given, each
     * passing requestId through unchanged.
     */
    @Override // com.elmedor.mpsrv.SrvDelegate
    public void requestIDPToken(long requestId) {
        IdpAuthClient.Companion.provideIdpToken(requestId);
    }

    @Override // com.elmedor.mpsrv.SrvDelegate
    public void requestIDPToken(long requestId, String partnerToken) {
        IdpAuthClient.Companion.loginWithPartnerToken(partnerToken, requestId);
    }

    @Override // com.elmedor.mpsrv.SrvDelegate
    public void requestIDPToken(long requestId, String username, String password) {
        IdpAuthClient.Companion.loginWithPassword(username, password, requestId);
    }

    /**
     * The cast assumes the held value is the VelveTecEmulatorClient built by
     * VelveTecClientFactory.
     */
    public final VelveTecEmulatorClient getVelveTecClient() {
        return (VelveTecEmulatorClient) this.velveTecClient.getValue();
    }

    public final void setGeoLocationChecker(GeoLocationChecker geoLocationChecker) {
        this.geoLocationChecker = geoLocationChecker;
    }

    @Override
    public void emulateVelveTec(VelveTecRequest velveTecRequest) {
        // A null request returns without reading the Lazy, so no client is built for it.
        if (velveTecRequest != null) {
            getVelveTecClient().sendRequest(velveTecRequest);
        }
    }

    /**
     * Each config getter looks up key in the "cfg" section and hands defaultVal to MfJson as the
     * fallback.
     */
    @Override // com.elmedor.mpsrv.SrvDelegate
    public boolean getAppCfgBool(String key, boolean defaultVal) {
        return MfJson.asBoolean(MfLobbyServiceExt.getConfigValue("cfg", key), defaultVal);
    }

    @Override // com.elmedor.mpsrv.SrvDelegate
    public long getAppCfgLong(String key, long defaultVal) {
        return MfJson.asLong(MfLobbyServiceExt.getConfigValue("cfg", key), defaultVal);
    }

    @Override // com.elmedor.mpsrv.SrvDelegate
    public String getAppCfgString(String key, String defaultVal) {
        return MfJson.asStringOr(MfLobbyServiceExt.getConfigValue("cfg", key), defaultVal);
    }

    @Override // com.elmedor.mpsrv.SrvDelegate
    public String getAppName() {
        return App.getInstance().getAppName();
    }

    @Override // com.elmedor.mpsrv.SrvDelegate
    public String getConfigIni() {
        return App.getInstance().remoteConfigConnect();
    }

    @Override // com.elmedor.mpsrv.SrvDelegate
    public String getCustomHrefTagUrl(String tag) {
        // Case-sensitive prefix check: "help-center/faq" and "help-centerX" both match and map to
        // the bare scheme URL, dropping the rest of the tag.
        if (!kotlin.text.StringsKt.startsWith(tag, "help-center", false)) {
            return super.getCustomHrefTagUrl(tag);
        }
        return Configuration.getUrlSchemeName() + "://help-center";
    }

    @Override // com.elmedor.mpsrv.SrvDelegate
    public boolean isVegasTranslationBrandActive() {
        return MfRAMService.getInstance().withVegasBrandingActive();
    }

    @Override
    public String overrideUrl(String key, String defaultUrl) {
        // The default URL is transformed with BOTH_TRANSFORM first, so the override lookup gets
        // the transformed default.
        return UrlOverrideUtils.overrideUrl(key, StringTransformer.INSTANCE.transform(defaultUrl, StyleTransformType.BOTH_TRANSFORM));
    }

    @Override
    public void reportErrorDetails(com.elmedor.mpsrv.Error error) {
        if (error != null) {
            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
            AnalyticsTracker.EventEntry acquireEntry = analyticsTracker.acquireEntry(error.getRequestId());
            // An enabled entry suppresses tracking; with no entry or a disabled one, the label
            // falls back to the error context and the value to "".
            if (acquireEntry == null || !acquireEntry.getEnabled()) {
                String error1 = error.getDetails().getError();
                String reason1 = error.getDetails().getReason();
                String label;
                if (acquireEntry == null || (label = acquireEntry.getLabel()) == null) {
                    label = error.getDetails().getContext();
                }
                String value;
                if (acquireEntry == null || (value = acquireEntry.getValue()) == null) {
                    value = "";
                }
                analyticsTracker.trackEventDetails(error1, reason1, label, value);
            }
        }
    }

    @Override
    public GeoLocateResponse requestGeoLocate(VelveTecRequest request) {
        try {
            // Read into a local so the null check and the call use the same reference.
            GeoLocationChecker geoLocationChecker = this.geoLocationChecker;
            if (geoLocationChecker != null) {
                return geoLocationChecker.geoLocate(request);
            }
        } catch (Throwable e) {
            Logger.reportError("requestGeoLocate() failed - " + e.getMessage());
        }
        GeoLocateResponse geoLocateResponse = new GeoLocateResponse();
        geoLocateResponse.setRetCode(-100);
        return geoLocateResponse;
    }

    @Override
    public PYRBrand transformResolverBrand(String tag, PYRBrand brand) {
        // Without a lobby list the brand is returned as given; with pure Vegas branding active and
        // the tag in the list, PYRB_ElmeDorVegas replaces it, otherwise the given brand, null
        // included, is kept.
        ArrayList lobbyList = LobbyTranslations.INSTANCE.getLobbyList();
        if (lobbyList != null) {
            PYRBrand replacement;
            if (MfRAMService.getInstance().withPureVegasBrandingActive() && lobbyList.contains(tag)) {
                replacement = PYRBrand.PYRB_ElmeDorVegas;
            } else {
                replacement = brand;
            }
            if (replacement != null) {
                brand = replacement;
            }
        }
        return brand;
    }

    @Override
    public String transformTag(String tag) {
        // Unmapped tags, and every tag while the map is null, come back unchanged; mapped values
        // are cast to String.
        Map lobbyMap = LobbyTranslations.INSTANCE.getLobbyMap();
        if (lobbyMap != null) {
            Object mapped = lobbyMap.get(tag);
            if (mapped == null) {
                mapped = tag;
            }
            String mappedTag = (String) mapped;
            if (mappedTag != null) {
                return mappedTag;
            }
        }
        return tag;
    }
}
