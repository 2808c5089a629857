/*
 * Opens the results of a search wizard query: the constructor reads the query once from the spec,
 * and perform shows its results as an overlay, ignoring the fragment it is given.
 */
package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.elmedor.casinog.fragments.wizard.SearchWizardResultsFragment;
import com.elmedor.casinog.models.wizard.WizardQuery;

/**
 * The "action-show-wizard-query-results" action: shows the games that match the search wizard
 * query in "query".
 */
public class ShowWizardQueryResultsAction extends LaunchPresentation {
    private final WizardQuery query;

    public ShowWizardQueryResultsAction(JsonObject spec) {
        // Without a "query" member, a new default WizardQuery is used.
        query = spec.has("query") ? new Gson().fromJson(spec.get("query"), WizardQuery.class) : new WizardQuery();
    }

    @Override
    public void perform(Fragment fragment) {
        NavigatorFacade.presentOverlay2(SearchWizardResultsFragment.newInstance(query));
    }
}
