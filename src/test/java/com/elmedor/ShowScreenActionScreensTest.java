package com.elmedor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.casinog.fragments.LobbyScreenFragment;
import com.elmedor.casinog.fragments.MfPostLoginPopupFragment;
import com.elmedor.casinog.fragments.MfTheRailFragment;
import com.elmedor.casinog.fragments.TournamentDetailsWrapperFragment;
import com.elmedor.casinog.fragments.MfWebRamFragment;
import com.elmedor.casinog.fragments.dialogs.MorePokerSettingsBottomSheetDialog;
import com.elmedor.casinog.fragments.dialogs.WebScreenPopupFragment;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.StyleDoc;
import com.elmedor.mpbba.api.FragmentDelegate;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.impl.components.WebPages;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYRPanicSelfExcludeStatus;
import com.elmedor.mpsrv.UrlResolver;
import com.elmedor.mpsrv.UserInfo;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.fragments.GamesDetailsFragment;
import com.elmedor.casinog.fragments.IDPAdapterFragment;
import com.elmedor.casinog.fragments.lobby.PokerFilterFragment;
import com.elmedor.casinog.fragments.lobby.PokerTournamentDetailsFragment;
import com.elmedor.casinog.fragments.lobby.TournamentSubScreenFragment;
import com.elmedor.casinog.fragments.wizard.SearchWizardMainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Screen names that the app sends or links name, each shown by its fragment or page: the more-settings sheet, again once closed, web pages, native screens, a dialog, a menu, the poker filter with its rows, a web pop-up, a redirector page, the post-login pop-up. */
@RunWith(RobolectricTestRunner.class)
public class ShowScreenActionScreensTest {
    @Test
    public void sentScreenNamesShowTheirFragments() throws Exception {
        Activity shown = StartExample.startToLobby();

        // the lobby's More item (LobbyItemViewHolder) opens the more-settings sheet; closed (back), it opens again
        JsonObject more = ShowScreenAction.buildShowScreenJson("sn.floating-navigator-more-screen");
        MfActionFactory.getInstance().handleAction(NavigatorFacade.getCurrentFragment(), more);
        shown = StartExample.followStarted(shown);
        MorePokerSettingsBottomSheetDialog sheet = StartExample.find(shown, MorePokerSettingsBottomSheetDialog.class);
        sheet.requireDialog().cancel();
        MfActionFactory.getInstance().handleAction(NavigatorFacade.getCurrentFragment(), more);
        shown = StartExample.followStarted(shown);
        MorePokerSettingsBottomSheetDialog again = StartExample.find(shown, MorePokerSettingsBottomSheetDialog.class);
        assertTrue(again != null && again != sheet && again.requireDialog().isShowing());
        again.requireDialog().cancel();

        // as IdpAuthClient.sendEvent asks for the identity provider's page
        JsonObject idp = ShowScreenAction.buildShowScreenJson("sn.idp-adapter");
        idp.addProperty("uri", "http://localhost/idp");
        idp.addProperty("api", "http://localhost/api");
        idp.addProperty("request", 7L);
        idp.addProperty("visible", true);
        MfActionFactory.getInstance().handleAction(null, idp);
        shown = StartExample.followStarted(shown);
        assertNotNull(StartExample.find(shown, IDPAdapterFragment.class));

        // as the lobby's wizard item (LobbyItemViewHolder.openWizardScreen)
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.wizard"));
        shown = StartExample.followStarted(shown);
        assertNotNull(StartExample.find(shown, SearchWizardMainFragment.class));

        // as a long press on a game tile (GameListAdapter)
        JsonObject card = ShowScreenAction.buildShowScreenJson("sn.casino.game.card");
        card.addProperty("name", "Game");
        card.addProperty("gameUUID", "game-1");
        card.addProperty("catId", "slots");
        MfActionFactory.getInstance().handleAction(null, card);
        shown = StartExample.followStarted(shown);
        // the card's Play has a height a finger reaches
        assertTrue(StartExample.find(shown, GamesDetailsFragment.class).requireView().findViewById(R.id.playButton).getHeight() > 0);

        // a native screen by its name: the lobby's rail item (LobbyItemViewHolder)
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJsonWithMode("sn.the-rail", MfScreenNames.MfPresentationMode.MODAL));
        shown = StartExample.followStarted(shown);
        assertNotNull(StartExample.find(shown, MfTheRailFragment.class));

        // a show_screen link to a registered menu opens the menu of the lobby document's tag, titled with the engine's text for its {i18n.TXTCLI_Settings}
        NativeHeap.put(NativeHeap.statics("Translation"), "TXTCLI_Settings", "Settings");
        PlatformApplication.getInstance().handleApplicationURL(Uri.parse("elmedor://show_screen/sn.settings"), NavigatorFacade.getCurrentFragment());
        shown = StartExample.followStarted(shown);
        assertEquals("sn.settings", StartExample.find(shown, LobbyScreenFragment.class).gaiScreenName());
        assertEquals("Settings", StartExample.find(shown, LobbyScreenFragment.class).getTitleText());

        // an account-management web mode asks for the login, then opens its page (the game table's playing history)
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.playing.history"));
        shown = StartExample.followStarted(shown);
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        for (Authentication.Listener engine : NativeHeap.directors(Authentication.Listener.class)) engine.onLogin(1, "player1");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        for (Authentication.Listener engine : NativeHeap.directors(Authentication.Listener.class)) engine.onUserInfoUpdated(2, new UserInfo());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        shown = StartExample.followStarted(shown);
        assertEquals("sn.playing.history", StartExample.find(shown, MfWebRamFragment.class).gaiScreenName());

        // the player's post-login pop-up: Deposit and Not Now stand apart, each where a finger reaches it
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.deposit-postlogin"));
        shown = StartExample.followStarted(shown);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View popup = StartExample.find(shown, MfPostLoginPopupFragment.class).requireView();
        View deposit = popup.findViewById(R.id.depositButton), notNow = popup.findViewById(R.id.notNowButton);
        assertTrue(deposit.isShown() && deposit.getWidth() > 0 && (deposit.getLeft() >= notNow.getRight() || notNow.getLeft() >= deposit.getRight()));

        // the poker filter of a category shows the rows of the lobby document's filter layout
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(JsonParser.parseString(
                "{\"layout\":{\"pkr-branded-lobby-filter\":[{\"uuid\":\"common-divider-widget\"}]}}").getAsJsonObject()), new StyleDoc((JsonObject) null)));
        JsonObject filter = ShowScreenAction.buildShowScreenJson("sn.branded.filter");
        filter.addProperty("category_id", "poker-cash");
        MfActionFactory.getInstance().handleAction(null, filter);
        shown = StartExample.followStarted(shown);
        assertEquals(1, ((ViewGroup) StartExample.find(shown, PokerFilterFragment.class).requireView().findViewById(R.id.rows_container)).getChildCount());

        // a sent prompt opens the lobby config's web pop-up (its name's dots are key steps) with what its sender attaches (PanicManager)
        JsonObject contents = JsonParser.parseString("{\"web-popup\":{\"sn\":{\"prompt-panic-acknowledgement\":{\"uri\":\"http://localhost/panic\"}}}}").getAsJsonObject();
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(contents), new StyleDoc((JsonObject) null)));
        PanicManager.sendPanicAcknowledgement(PYRPanicSelfExcludeStatus.PYRPSE_StatusBanned);
        shown = StartExample.followStarted(shown);
        assertTrue(shadowOf(WebPages.webView(shown)).getLastLoadedUrl().contains("ng_regulatory_banned=1"));
        // its sender asks for a close button (and no close on logout): the pop-up shows one
        assertEquals(View.VISIBLE, StartExample.find(shown, WebScreenPopupFragment.class).requireView().findViewById(R.id.closeButton).getVisibility());

        // a screen of the redirector (the game table's FAQ): its tag is resolved, then its page opens
        MfActionFactory.getInstance().handleAction(null, ShowScreenAction.buildShowScreenJson("sn.faq"));
        long request = NativeHeap.nextId() - 1;
        for (UrlResolver.Listener engine : NativeHeap.directors(UrlResolver.Listener.class)) engine.onUrlResolved(request, "http://localhost/faq");
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString().startsWith("http://localhost/faq"));

        // the tournament screens keep the device's orientation, portrait here
        for (FragmentDelegate screen : new FragmentDelegate[] {TournamentDetailsWrapperFragment.Companion.newInstance(), new PokerTournamentDetailsFragment(), new TournamentSubScreenFragment()}) {
            assertEquals(FragmentDelegate.ScreenOrientation.PORTRAIT, screen.getScreenOrientation());
        }
    }
}
