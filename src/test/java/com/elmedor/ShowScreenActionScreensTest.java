package com.elmedor;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.GamesDetailsFragment;
import com.elmedor.casinog.fragments.IDPAdapterFragment;
import com.elmedor.casinog.fragments.wizard.SearchWizardMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Screen names that the app sends, each shown by its fragment: a web page, a native screen and a dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShowScreenActionScreensTest {
    @Test
    public void sentScreenNamesShowTheirFragments() throws Exception {
        Activity shown = StartExample.startToLobby();

        // as IdpAuthClient.sendEvent asks for the identity provider's page
        JsonObject idp = ShowScreenAction.buildShowScreenJson("sn.idp-adapter");
        idp.addProperty("uri", "http://localhost/idp");
        idp.addProperty("api", "http://localhost/api");
        idp.addProperty("request", 7L);
        idp.addProperty("visible", true);
        Navigator2.getInstance().handleAction(null, idp);
        shown = StartExample.followStarted(shown);
        assertNotNull(find(shown, IDPAdapterFragment.class));

        // as the lobby's wizard item (LobbyItemViewHolder.openWizardScreen)
        Navigator2.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.wizard"));
        shown = StartExample.followStarted(shown);
        assertNotNull(find(shown, SearchWizardMainFragment.class));

        // as a long press on a game tile (GameListAdapter)
        JsonObject card = ShowScreenAction.buildShowScreenJson("sn.casino.game.card");
        card.addProperty("name", "Game");
        card.addProperty("gameUUID", "game-1");
        card.addProperty("catId", "slots");
        Navigator2.getInstance().handleAction(null, card);
        shown = StartExample.followStarted(shown);
        assertNotNull(find(shown, GamesDetailsFragment.class));
    }

    private static <T extends Fragment> T find(Activity activity, Class<T> type) {
        return find(((FragmentActivity) activity).getSupportFragmentManager().getFragments(), type);
    }

    private static <T extends Fragment> T find(List<Fragment> fragments, Class<T> type) {
        for (Fragment fragment : fragments) {
            if (type.isInstance(fragment)) return type.cast(fragment);
            T found = find(fragment.getChildFragmentManager().getFragments(), type);
            if (found != null) return found;
        }
        return null;
    }
}
