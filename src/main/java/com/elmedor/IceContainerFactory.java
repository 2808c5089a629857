/*
 * A web container that loads the "ice-home" page with a RationalWebServices token. The screen's
 * query string is given at creation and appended to the tag.
 */
package com.elmedor;

import android.text.TextUtils;

import com.elmedor.mpbba.impl.components.BaseWebViewContainer;
import com.elmedor.mpsrv.PYRWebTokenType;

/**
 * Legacy ICE home page, loaded with a token; the screen's query goes after the "ice-home" tag.
 */
public class IceContainerFactory extends BaseWebViewContainer {

    /**
     * Package-private so that Ice1ContainerFactory builds its tag from the same value.
     */
    static final String ICE_HOME_TAG = "ice-home";

    private final String params;

    private IceContainerFactory(String params) {
        this.params = params;
    }

    public static IceContainerFactory createContainer(String params) {
        return new IceContainerFactory(params);
    }

    @Override
    protected String getWebTag() {
        // Params "a=1" give "ice-home?a=1"; null or empty params give "ice-home" alone.
        return TextUtils.isEmpty(params) ? ICE_HOME_TAG : ICE_HOME_TAG + "?" + params;
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    public boolean loadInitialURLWithToken() {
        return true;
    }
}
