/*
 * Reads a preference key from the spec's "d" field once, at construction. Each perform then writes
 * back the inverse of that key's current boolean in PokerPreferences.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;
import com.elmedor.casinog.utils.StringUtils;

/**
 * The "prefs-poker-action-toggle" action: flips the poker preference named in "d".
 */
public class PokerPrefsToggleAction extends LaunchPresentation {
    private final String key;

    public PokerPrefsToggleAction(JsonObject spec) {
        key = MfJson.getStringByPath(spec, "d");
    }

    @Override
    public void perform(Fragment fragment) {
        if (StringUtils.isNonEmptyString(key)) {
            // The value is read and then written, so two performs in a row restore the original
            // value.
            PokerPreferences.instance.setBoolean(key, !PokerPreferences.instance.getBoolean(key));
        }
    }
}
