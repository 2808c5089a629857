/*
 * A web view container for the bonuses screen in a given mode, optionally for a single bonus, that
 * loads its first URL with a token and handles mini game ticket messages from the page. Instances
 * come from getBonusesWebViewContainer, which sets the mode and bonus id that getWebTag turns into
 * the page path.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.components.WebComponentsEnums;
import com.elmedor.mpbba.impl.utils.MiniGamesUtils;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.api.StringUtils;

import java.math.BigInteger;
import java.util.Locale;

public class BonusesWebViewContainer extends BaseWebViewContainer {

    private WebComponentsEnums.WebBonusesMode mode;
    private BigInteger bonusId;

    @SuppressWarnings("EmptyMethod")
    protected BonusesWebViewContainer() {
        // empty
    }

    public static BonusesWebViewContainer getBonusesWebViewContainer(WebComponentsEnums.WebBonusesMode webBonusesMode, BigInteger bonusId) {
        BonusesWebViewContainer bonusesWebViewContainer = new BonusesWebViewContainer();
        bonusesWebViewContainer.mode = webBonusesMode;
        bonusesWebViewContainer.bonusId = bonusId;

        return bonusesWebViewContainer;
    }

    @Override
    protected void didFinishNavigation() {
        super.didFinishNavigation();

        // The loading view is hidden once the page's navigation has finished.
        hideLoadingView();
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected String getWebTag() {
        String encodedUrl = mode.getTag();
        // An id of zero means no single bonus; e.g. a mode tag "t" and id 42 give "t?bonusid=42".
        if (bonusId.intValue() != 0) {
            encodedUrl = String.format("%s?bonusid=%s", encodedUrl, bonusId.toString());
        }
        return encodedUrl;
    }

    @Override
    public boolean loadInitialURLWithToken() {
        return true;
    }

    @Override
    protected void processJavaScriptMessage(@NonNull String eventName, @NonNull String body) {
        String eventNameLowerCase = StringUtils.safeToLowerCase(eventName, Locale.getDefault());
        // The event name is lowercased before splitting, so the id and key passed on are lowercase
        // too.
        if (eventNameLowerCase.startsWith("minigames/ticket/")) {
            String[] split = WebViewScreenUtils.splitPath(eventNameLowerCase);
            // Segments 2 to 4 carry the id, coin denomination and idempotency key.
            // At least five segments are required.
            if (split.length >= 5) {
                String id = split[2];
                String coinDenomination = split[3];
                String idempotencyKey = split[4];
                MiniGamesUtils.handleMiniGameTicketRequest(this, id, coinDenomination, idempotencyKey);
            }

            // Ticket events are consumed here even when they have too few segments, so they never
            // reach the base handler.
            return;
        }

        super.processJavaScriptMessage(eventName, body);
    }
}
