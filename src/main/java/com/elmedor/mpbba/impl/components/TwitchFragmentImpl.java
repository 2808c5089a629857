/*
 * Gives a Twitch screen its fixed title, screen id and dialog style, and supplies a
 * TwitchWebContainer run through the inherited initStarsWebContainer before it is returned.
 */
package com.elmedor.mpbba.impl.components;

import androidx.annotation.NonNull;

import com.elmedor.mpsrv.Translation;

public abstract class TwitchFragmentImpl extends StarsWebFragmentImpl {

    @Override
    protected String getTitle() {
        return Translation.translate("TXTCLI_Twitch");
    }

    @Override
    public @NonNull String getScreenName() {
        return "PYRScreenId_Twitch";
    }

    @Override
    public String getStyleName() {
        return "@platform-screen-big-dialog";
    }

    @Override
    public @NonNull BaseWebViewContainer getWebViewContainer() {
        return initStarsWebContainer(TwitchWebContainer.getTwitchWebContainer());
    }
}
