package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The "action-toggle-filter" action of a poker filter button. "checked" holds the button's new
 * state and "filterData" the filter it toggles; the poker delegates get it as a checked filter
 * button.
 */
public class ToggleFilterAction extends LaunchPresentation {

    private final JsonObject filterData;
    private final boolean enabled;

    public ToggleFilterAction(JsonObject spec) {
        this.filterData = MfJson.getObjectByPath(spec, "filterData");
        this.enabled = MfJson.getBooleanByPath(spec, "checked", false);
    }

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void perform(Fragment source) {
        int filterType = MfJson.getIntByPath(filterData, "filterType", -1);
        String[] values = MfJson.getStringArray(filterData, "filterValues");
        String[] excluded = MfJson.getStringArray(filterData, "filterValuesExcluded");
        List<String> filterValues = values != null ? Arrays.asList(values) : Collections.<String>emptyList();
        PokerLobbyManager.notifyFilterButtonChecked(filterType, filterValues,
                excluded != null ? Arrays.asList(excluded) : null, enabled);
    }
}
