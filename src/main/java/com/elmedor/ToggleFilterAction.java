package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;

/**
 * The "action-toggle-filter" action of a lobby filter button. The button has already applied the
 * filter and stored its new state under "checked"; the action carries that state to tracking.
 */
public class ToggleFilterAction extends LaunchPresentation {
    private final boolean enabled;

    public ToggleFilterAction(JsonObject spec) {
        enabled = MfJson.getBooleanByPath(spec, "checked", false);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void perform(Fragment fragment) {
    }
}
