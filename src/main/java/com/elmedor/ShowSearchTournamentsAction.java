package com.elmedor;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.MfJson;
import com.elmedor.casinog.fragments.SearchPokerTournamentsFragment;
import com.elmedor.mpbba.api.Navigator;

/**
 * The "action-show-search-tournaments" action: opens the tournament search for the category in
 * "d" (none for all), as a secondary screen of the current one.
 */
public class ShowSearchTournamentsAction extends LaunchPresentation {
    private final String category;

    public ShowSearchTournamentsAction(JsonObject spec) {
        category = MfJson.getStringByPath(spec, "d");
    }

    @Override
    public void perform(Fragment fragment) {
        Fragment search = SearchPokerTournamentsFragment.newInstance(category);
        if (fragment != null) {
            NavigatorFacade.presentSecondary2(fragment, search, Navigator.AnimationType.DEFAULT, null);
        } else {
            NavigatorFacade.presentOverlay2(search);
        }
    }
}
