/*
 * A web container for the ice home page. It always reports a fixed web tag and a fixed token type.
 * Its payload is a JSON object built from the configured ice context plus the query-string pairs
 * in the constructor's params. Once a navigation finishes, the base handling runs first and then
 * the pending ice number changes in Authentication are cleared.
 */
package com.elmedor.mpbba.impl.components;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.PYRWebTokenType;

import org.json.JSONObject;

/**
 * Ice container class
 * Loads ice home page
 */
public class StarsWebIceContainer extends StarsWebViewContainer {
    /**
     * Tag for Ice home v2 container
     */
    public static final String STARSREWARDS_ICE_2_HOME_TAG = "ice-home2";

    private final String params;

    public StarsWebIceContainer(final String params) {
        super();

        this.params = params;
    }

    /**
     * Creates a new instance of Ice container
     */
    public static StarsWebIceContainer getWebIceContainer(final String params) {
        return new StarsWebIceContainer(params);
    }

    @Override
    protected String getWebTag() {
        return STARSREWARDS_ICE_2_HOME_TAG;
    }

    @Nullable
    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected boolean isScreenLoadedOnBridgeReady() {
        return false;
    }

    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();

        // Runs after the base navigation handling has completed.
        Authentication.clearIceNumChanges();
    }

    /**
     * Builds the payload from the ice context and the query parameters in params
     */
    @Override
    protected String getPayload() {
        final JSONObject payload = createSimpleJsonObject("icecontext", Configuration.getIceContext());

        if (!TextUtils.isEmpty(params)) {
            final Uri uri = UrlUtils.safeParseUri("StarsWebIceContainer.getPayload()", "https://host?" + params);
            // Pairs are added only when UrlUtils.isNotAboutBlank accepts the parsed result.
            // Otherwise the payload holds only the ice context.
            if (UrlUtils.isNotAboutBlank(uri)) {
                // Each distinct name is visited once. getQueryParameter returns the first value,
                // so for "a=1&a=2" only 1 is added.
                for (final String name : uri.getQueryParameterNames()) {
                    addValueToJsonObject(payload, name, uri.getQueryParameter(name));
                }
            }
        }
        return payload.toString();
    }
}
