/*
 * Reads the URL once, at construction, from the spec's "d" path. perform ignores the fragment and
 * hands a non-empty URL to the application, which opens it outside the app.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;
import com.elmedor.casinog.App;
import com.elmedor.casinog.utils.StringUtils;

/**
 * The "action-generic-open-url" action: opens the URL in "d" outside the app.
 */
public class OpenUrlAction extends LaunchPresentation {
    private final String url;

    public OpenUrlAction(JsonObject spec) {
        url = MfJson.getStringByPath(spec, "d");
    }

    @Override
    public void perform(Fragment fragment) {
        if (StringUtils.isNonEmptyString(url)) {
            App.getInstance().openExternalUrl(url);
        }
    }
}
