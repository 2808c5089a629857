package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;
import com.elmedor.casinog.fragments.wizard.SearchWizardMainFragment;
import com.elmedor.casinog.models.wizard.WizardQuery;

/**
 * The "action-show-wizard-page" action: moves the search wizard holding the given fragment to the
 * page of screen "d", carrying the query built so far ("query").
 */
public class ShowWizardPageAction extends LaunchPresentation {
    private final String screenName;
    private final WizardQuery query;

    public ShowWizardPageAction(JsonObject spec) {
        screenName = MfJson.getStringByPath(spec, "d");
        query = spec.has("query") ? new Gson().fromJson(spec.get("query"), WizardQuery.class) : new WizardQuery();
    }

    @Override
    public void perform(Fragment fragment) {
        String layout = screenName != null ? SearchWizardMainFragment.getLayoutByScreenName(screenName) : null;
        Fragment wizard = fragment;
        while (wizard != null && !(wizard instanceof SearchWizardMainFragment)) {
            wizard = wizard.getParentFragment();
        }
        if (wizard != null && layout != null) {
            ((SearchWizardMainFragment) wizard).setPage(screenName, layout, query);
        }
    }
}
