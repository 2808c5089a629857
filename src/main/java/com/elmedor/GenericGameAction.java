/*
 * Turns an action spec into a game launch. The constructor reads the game name once from the "d"
 * path, and perform looks that name up in the game cache and hands the first match to
 * GameLaunchManager.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.MfGameCache;
import com.elmedor.appupdate.MfJson;
import com.elmedor.casinog.utils.StringUtils;

import java.util.Collections;
import java.util.List;

/**
 * The "action-game-generic" action: launches the casino game named in "d".
 */
public class GenericGameAction extends LaunchPresentation {
    private final String gameName;

    public GenericGameAction(JsonObject spec) {
        // Null or empty when the spec has no usable "d"; perform then does nothing.
        gameName = MfJson.getStringByPath(spec, "d");
    }

    @Override
    public void perform(Fragment fragment) {
        if (StringUtils.isNonEmptyString(gameName)) {
            List games = MfGameCache.getGamesByNames(Collections.singletonList(gameName));
            if (!games.isEmpty()) {
                // Only the first game found is launched; an unknown name gives an empty list and
                // nothing happens.
                GameLaunchManager.proceedLaunch((CasinoGameInfo) games.get(0));
            }
        }
    }
}
