package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfPreferences;

/**
 * The "action-set-leaderboards-display" action: whether the player takes part in (and is shown
 * on) the upcoming leaderboards, from the boolean "d". The preference passes it on to the server.
 */
public class SetLeaderboardsDisplayAction extends LaunchPresentation {
    private final boolean display;

    public SetLeaderboardsDisplayAction(JsonObject spec) {
        display = MfJson.getBooleanByPath(spec, "d", false);
    }

    @Override
    public void perform(Fragment fragment) {
        MfPreferences.Companion.getInstance().setBoolean("mfprefs_participate_in_upcoming_on", display);
    }
}
