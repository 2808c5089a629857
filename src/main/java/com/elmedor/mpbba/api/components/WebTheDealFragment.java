package com.elmedor.mpbba.api.components;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.impl.components.WebTheDealFragmentImpl;
import com.elmedor.mpsrv.MiniGameInfo;
import com.elmedor.mpsrv.PYRMiniGameType;
import com.elmedor.mpsrv.Subscription;

/**
 * Class that implements the TheDeal web page.
 */
public class WebTheDealFragment extends WebTheDealFragmentImpl {

    /**
     *  Initialise the WebPage.
     *  @param miniGameTag Mini Game Unique Identifier.
     *  @param miniGameType Mini Game Type.
     */
    public WebTheDealFragment init(final String miniGameTag, PYRMiniGameType miniGameType) {
        initImpl(miniGameTag, miniGameType);
        return this;
    }

    /**
     *  Initialise the WebPage.
     *  @param miniGameInfo (UID (TAG) & Mini Game Type) used to instantiate the Fragment.
     */
    public WebTheDealFragment init(@NonNull final MiniGameInfo miniGameInfo) {
        // Both init overloads end in initImpl, so the tag and type pass through the same path.
        init(miniGameInfo.getTag(), miniGameInfo.getMiniGameType());
        return this;
    }

    /**
     *  Initialise the WebPage using default info for TheDeal MiniGame.
     */
    public WebTheDealFragment init() {
        // With no arguments, the tag and type come from Subscription's default info for TheDeal.
        MiniGameInfo gameInfo = Subscription.getTheDealMiniGameDefaultInfo();
        initImpl(gameInfo.getTag(), gameInfo.getMiniGameType());
        return this;
    }

    /**
     * Only forwards to the superclass; the result is the same as the inherited one.
     */
    @NonNull
    @Override
    public String getParams() {
        return super.getParams();
    }
}
