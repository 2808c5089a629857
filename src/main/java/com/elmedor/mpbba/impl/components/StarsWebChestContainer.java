/*
 * A Stars web container for the rewards chest animation page that uses a rational web services
 * token. A non-empty chest id is sent as the payload. The page's "game/ready" call hides the
 * loading state, and "real-money-form" closes the screen and requests the web RMF form. All other
 * calls go to the parent class.
 */
package com.elmedor.mpbba.impl.components;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.utils.Notifications;
import com.elmedor.mpsrv.PYRWebTokenType;

import java.util.List;

public class StarsWebChestContainer extends StarsWebViewContainer {
    public static final String STARSREWARDS_CHEST_2_TAG = "starsrewards_chest2";
    private final String chestId;

    public StarsWebChestContainer(String chestId) {
        this.chestId = chestId;
    }

    public static StarsWebChestContainer getWebChestAnimationContainer(String chestId) {
        return new StarsWebChestContainer(chestId);
    }

    // -- Overrides

    @Override
    @Nullable
    protected String getPayload() {
        // TextUtils.isEmpty covers both null and "", so either one falls back to the parent
        // payload.
        if (!TextUtils.isEmpty(chestId) ) {
            return createSimpleJsonObject("chestId", chestId).toString();
        }
        return super.getPayload();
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
    protected String getWebTag() {
        return STARSREWARDS_CHEST_2_TAG;
    }

    @Override
    public boolean handleExecuteMessage(@NonNull List<String> args, @NonNull String functionName) {
        // Since isScreenLoadedOnBridgeReady is false, this case-sensitive "game/ready" call is
        // what ends the loading state.
        if ("game/ready".equals(functionName)) {
            handleLoadingOff();
            return true;
        } else if ("real-money-form".equals(functionName)) {
            // The chest screen closes before the RMF form is requested.
            closeWebScreen();
            notifyPresentationRequest(Notifications.PresentationActions.WEB_RMF, null, false);
            return true;
        }
        return super.handleExecuteMessage(args, functionName);
    }
}
