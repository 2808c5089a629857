/*
 * The key is read from the spec once. Each perform() reads it as a boolean, false when unset, and
 * writes the opposite, so the first call stores true. A missing or empty key does nothing.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfPreferences;
import com.elmedor.casinog.utils.StringUtils;

/**
 * The "prefs-action-toggle" action: flips the app preference named in "d".
 */
public class PrefsToggleAction extends LaunchPresentation {
    private final String key;

    public PrefsToggleAction(JsonObject spec) {
        key = MfJson.getStringByPath(spec, "d");
    }

    @Override
    public void perform(Fragment fragment) {
        if (StringUtils.isNonEmptyString(key)) {
            MfPreferences prefs = MfPreferences.Companion.getInstance();
            prefs.setBoolean(key, !prefs.getBooleanOrDefault(key, false));
        }
    }
}
