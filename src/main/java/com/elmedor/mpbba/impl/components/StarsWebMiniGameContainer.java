/*
 * A web container for one named mini game, whose name becomes its web tag. It adds a
 * MiniGamesModule on top of the base modules. It consumes the "game/ready" command by turning the
 * loading state off, and passes every other command to the base handler.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.api.components.starsweb.MiniGamesModule;
import com.elmedor.mpsrv.PYRWebTokenType;

import java.util.List;

/**
 * Mini games container
 */
public class StarsWebMiniGameContainer extends StarsWebViewContainer {

    protected StarsWebMiniGameContainer(@NonNull final String gameName) {
        super();
        this.setWebTag(gameName);
    }

    /**
     * Creates a new instance of Web View Container
     */
    @NonNull
    public static StarsWebMiniGameContainer getStarsWebMiniGameContainer(@NonNull final String gameName) {
        return new StarsWebMiniGameContainer(gameName);
    }

    @Override
    protected void initStarsWebModules() {
        // The base modules are registered first, so the mini game module is added alongside them
        // rather than replacing them.
        super.initStarsWebModules();
        addStarsWebModule(new MiniGamesModule());
    }

    @Override
    public PYRWebTokenType getTokenType() {
        return PYRWebTokenType.PYRT_RationalWebServices;
    }

    @Override
    protected boolean isScreenLoadedOnBridgeReady() {
        return false;
    }

    @Override
    public boolean handleExecuteMessage(@NonNull final List<String> pathSegments,
                                        @NonNull final String commandName) {
        // Returning true marks the command as handled, so the base handler never sees
        // "game/ready".
        if ("game/ready".equals(commandName)) {
            handleLoadingOff();
            return true;
        }

        return super.handleExecuteMessage(pathSegments, commandName);
    }
}
