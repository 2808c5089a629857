package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfLobbyService;

/**
 * The "action-lobby-show_all" action: asks the lobby named in "lobby" to show every item of the
 * category in "d" (see AbstractLobbyFragment's onLobbyShowAll).
 */
public class LobbyShowAllAction extends LaunchPresentation {
    private final JsonObject spec;

    public LobbyShowAllAction(JsonObject spec) {
        this.spec = spec;
    }

    @Override
    public void perform(Fragment fragment) {
        MfLobbyService.getInstance().notifyLobbyShowAll(spec);
    }
}
