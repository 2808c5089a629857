/*
 * A Stars web container for bonus pages that uses a rational web services token and takes its tag
 * from the mode. A non-zero bonus id is sent as the payload, and the screen is not treated as
 * loaded when the bridge becomes ready.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpsrv.PYRWebTokenType;

import java.math.BigInteger;

public class StarsWebBonusesContainer extends StarsWebViewContainer {

    public static final String BONUSE_HOME_TAG = "bonuses-release-and-instant";
    private WebComponentsEnums.WebBonusesMode mode;
    private BigInteger bonusId;

    public StarsWebBonusesContainer(WebComponentsEnums.WebBonusesMode mode, BigInteger bonusId) {
        this.mode = mode;
        this.bonusId = bonusId;
    }

    public static StarsWebBonusesContainer getBonusesWebViewContainer(WebComponentsEnums.WebBonusesMode mode, BigInteger bonusId) {
        StarsWebBonusesContainer res = new StarsWebBonusesContainer(mode, bonusId);
        return res;
    }

    // -- Overrides

    @Override
    protected boolean isScreenLoadedOnBridgeReady() {
        return false;
    }

    @Override
    protected String getPayload() {
        // A null or zero id falls back to the parent payload. For id 123 the payload holds
        // "bonusId" with the decimal string "123", not a number.
        if (bonusId != null && !BigInteger.ZERO.equals(bonusId)) {
            return createSimpleJsonObject("bonusId", bonusId.toString()).toString();
        }
        return super.getPayload();
    }

    @Nullable
    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected String getWebTag() {
        return mode.getTag();
    }
}
