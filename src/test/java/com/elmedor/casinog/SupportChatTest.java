/*
 * Opens the lobby and sends the show-screen action for sn.live_person under several server
 * configs, each pushed through MfLobbyServiceExt.updateConfigDoc. With EvdeDex on, the chat
 * appears as a fragment and no activity starts. With Salesforce on, each request starts
 * MessagingInappActivity, whose UIConfiguration carries the conversation id kept in MfPreferences.
 * That id is then checked through chat links, competing web token requests, and an EvdeDex start
 * after a login whose token request fails. startedChat drains what each action started, so the
 * steps depend on running in this order.
 */
package com.elmedor.casinog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.elmedor.LicenseProfile;
import com.elmedor.MfActionFactory;
import com.elmedor.R;
import com.elmedor.SalesforceChatManager;
import com.elmedor.ShowScreenAction;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfPreferences;
import com.elmedor.casinog.activities.MainActivity;
import com.elmedor.mpbba.impl.activities.DialogActivityImpl;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.StyleDoc;
import com.elmedor.mf.deeplinks.MfDeepLinking;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.PYREnvironment;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.UserInfo;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.salesforce.android.smi.ui.MessagingInappActivity;
import com.salesforce.android.smi.ui.UIConfiguration;
import com.telnevo.dependencies.evdedex.EvdeDexDelegateImpl;
import com.telnevo.dependencies.evdedex.EvdeDexFragment;
import com.telnevo.dependencies.evdedex.MfEvdeDex;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * "Message us" (sn.live_person) from the lobby: the EvdeDex chat, or the Salesforce chat when the server's config turns
 * it on. The app starts once a sandbox, so this class has a sandbox of its own and one test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.elmedor.casinog.supportchat")
public class SupportChatTest {
    /**
     * Set at the start of the test, before startedChat reads the activities the lobby started.
     */
    private FragmentActivity lobby;

    /**
     * Wraps the given JSON under "cfg" and publishes it as the lobby document; for example,
     * {"salesforce":{...}} becomes {"cfg":{"salesforce":{...}}}.
     */
    private void config(String cfg) {
        JsonObject contents = JsonParser.parseString("{\"cfg\":" + cfg + "}").getAsJsonObject();
        // The cast makes Java pick StyleDoc's JsonObject constructor for the null argument.
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(contents), new StyleDoc((JsonObject) null)));
    }

    @After
    public void dropConfig() {
        // Publishes a null document after the test, replacing the chat config that the test set.
        MfLobbyServiceExt.updateConfigDoc(null);
    }

    /**
     * Runs the main looper, then takes the next activity the lobby started, skipping
     * DialogActivityImpl ones. Gives null when none is left. Otherwise it builds
     * MessagingInappActivity from the intent, expects it to stay open, and returns the chat's
     * UIConfiguration extra.
     */
    private UIConfiguration startedChat() {
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(lobby).getNextStartedActivity();
        // the app's state machine may present its own dialogs meanwhile
        while (next != null && DialogActivityImpl.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(lobby).getNextStartedActivity();
        }
        // Null means the action started no chat activity, which is what the EvdeDex case below
        // expects.
        if (next == null) return null;
        assertEquals(MessagingInappActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(MessagingInappActivity.class, next).setup().get().isFinishing());
        // The two-argument getParcelableExtra is the typed overload that Android offers from API
        // 33.
        return next.getParcelableExtra("configuration", UIConfiguration.class);
    }

    @Test
    public void messageUsOpensTheConfiguredChatOnTheStoredConversation() throws Exception {
        lobby = (FragmentActivity) StartExample.startToLobby();
        // The lobby's first fragment is the source for every action and chat link below.
        Fragment source = lobby.getSupportFragmentManager().getFragments().get(0);
        List<String> shown = new ArrayList<>();
        // Records the simple class name of each fragment this manager resumes from now on; the
        // false argument leaves nested fragments out.
        lobby.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) { shown.add(f.getClass().getSimpleName()); }
        }, false);

        // EvdeDex: its screen opens for a guest and shows the guest's conversation, which the app keeps for chat links
        config("{\"withEvdeDex\":{\"on\":true},\"live-person\":{\"accountNumber\":\"123\",\"appId\":\"app\"}}");
        MfActionFactory.getInstance().handleAction(source, ShowScreenAction.buildShowScreenJson("sn.live_person"));
        assertNull(startedChat());
        // Exactly one fragment resumed after the action, and it was the EvdeDex screen.
        assertEquals(List.of("EvdeDexFragment"), shown);
        assertEquals(MfEvdeDex.EvdeDexState.INITIALIZED_UNAUTH, EvdeDexDelegateImpl.INSTANCE.getManager().getState());
        Fragment evdeDex = lobby.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof EvdeDexFragment).findFirst().get();
        // One conversation is kept for the guest, and its key is the id that the screen's text
        // must show.
        Map<String, String> kept = MfEvdeDex.ConversationStore.loadConversations().getConversationIdsMap();
        assertEquals(1, kept.size());
        // The first child fragment's root view is itself the TextView with the conversation text.
        TextView conversation = (TextView) evdeDex.getChildFragmentManager().getFragments().get(0).getView();
        assertEquals("Conversation " + kept.keySet().iterator().next(), conversation.getText().toString());
        // the chat covers the lobby: a finger on the lobby's Casino tab under it leaves the lobby's page as it was
        BottomNavigationView tabs = lobby.findViewById(R.id.bottomNavigation);
        // The page index is read before the tap, so an unchanged index after it shows the tab did
        // not switch the page.
        int page = lobby.<ViewPager2>findViewById(R.id.viewPager).getCurrentItem();
        Finger.tap(tabs.findViewById(tabs.getMenu().getItem(1).getItemId()));
        assertEquals(page, lobby.<ViewPager2>findViewById(R.id.viewPager).getCurrentItem());

        // This config has no withEvdeDex key, so only the Salesforce chat is configured now.
        config("{\"salesforce\":{\"on\":true,\"config\":{\"organizationId\":\"00D\",\"developerName\":\"Support\"}}}");
        MfActionFactory.getInstance().handleAction(source, ShowScreenAction.buildShowScreenJson("sn.live_person"));
        UIConfiguration chat = startedChat();
        assertEquals("Support", chat.getDeveloperName());
        // The chat's id, as text, must equal the one stored in MfPreferences, and the next request
        // must start on that same id rather than a new one.
        String id = chat.getConversationId().toString();
        assertEquals(MfPreferences.getInstance().getString("mfprefs_salesforce_chat_id"), id);
        MfActionFactory.getInstance().handleAction(source, ShowScreenAction.buildShowScreenJson("sn.live_person"));
        assertEquals(id, startedChat().getConversationId().toString());

        // a chat link opens the stored conversation, and no other
        MfDeepLinking.INSTANCE.handleDeeplink(Uri.parse("betstars://salesforce/push?conversation_id=" + id), source);
        assertEquals(id, startedChat().getConversationId().toString());
        // A random UUID is an id that is not stored, and no chat may start for it.
        MfDeepLinking.INSTANCE.handleDeeplink(Uri.parse("betstars://salesforce/push?conversation_id=" + UUID.randomUUID()), source);
        assertNull(startedChat());

        // a chat link with an empty conversation id, while no chat id is stored, opens a new conversation
        MfPreferences.getInstance().remove("mfprefs_salesforce_chat_id");
        MfDeepLinking.INSTANCE.handleDeeplink(Uri.parse("betstars://salesforce/push?conversation_id="), source);
        assertEquals(MfPreferences.getInstance().getString("mfprefs_salesforce_chat_id"), startedChat().getConversationId().toString());

        // a second web token request ends the first one's wait
        List<Object> ended = new ArrayList<>();
        // Each continuation appends whatever it is resumed with, so a size of 2 after the looper
        // run shows that both requests ended.
        SalesforceChatManager.INSTANCE.requestWebToken(false, new Continuation<String>() {
            // EmptyCoroutineContext adds no dispatcher, so resumeWith runs on whichever thread the
            // manager resumes it from.
            @NonNull @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(@NonNull Object result) { ended.add(result); }
        });
        SalesforceChatManager.INSTANCE.requestWebToken(false, new Continuation<String>() {
            @NonNull @Override public CoroutineContext getContext() { return EmptyCoroutineContext.INSTANCE; }
            @Override public void resumeWith(@NonNull Object result) { ended.add(result); }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(2, ended.size());

        // after a login the EvdeDex chat asks for a token; a token request that fails ends the start, and the next
        // start tells its caller of the failure
        config("{\"withEvdeDex\":{\"on\":true,\"map\":{\"" + LicenseProfile.Companion.getCurrent().getCode()
                + "\":\"localhost\"}},\"live-person\":{\"accountNumber\":\"123\",\"appId\":\"app\"}}");
        // These lines write static engine fields straight into NativeHeap: the environment as
        // PYRE_PR's SWIG value, and loggedIn as true. This gives the app a logged-in state before
        // the listeners are called.
        NativeHeap.set(NativeHeap.statics("Configuration"), "environment", PYREnvironment.PYRE_PR.swigValue());
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        // Every listener gets the user info (id 1) and the web auth params (id 2) before any
        // listener gets onLogin (id 3), so the params are already in place when the login arrives.
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) {
            l.onUserInfoUpdated(1, new UserInfo());
            l.onWebAuthParamsUpdated(2, PYRWebTokenType.PYRT_RationalWebServices, "{\"token\":\"t\",\"signature\":\"s\"}");
        }
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(3, "player1");
        MfEvdeDex manager = EvdeDexDelegateImpl.INSTANCE.getManager();
        // Polls up to 100 times, running the looper and sleeping 50 ms each time (about five
        // seconds in all), and stops as soon as the state reaches ERROR.
        for (int i = 0; i < 100 && manager.getState() != MfEvdeDex.EvdeDexState.ERROR; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        assertEquals(MfEvdeDex.EvdeDexState.ERROR, manager.getState());
        List<String> told = new ArrayList<>();
        // Only onTokenError is overridden, so an error report is the one outcome that this
        // callback records.
        manager.initSdk(new MfEvdeDex.MfEvdeDexBaseTokenCallback() {
            @Override public void onTokenError() { told.add("error"); }
        });
        // Uses the same bounded poll, ending once the callback has recorded anything.
        for (int i = 0; i < 100 && told.isEmpty(); i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        assertEquals(List.of("error"), told);
    }
}
