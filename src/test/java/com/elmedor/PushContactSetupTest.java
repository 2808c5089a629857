/*
 * Starts the app to its lobby, fills a UserInfo's native record through NativeHeap, then plays the
 * engine's login and user-info callbacks to every registered Authentication listener. Idling the
 * main looper lets the app's posted work run before the push contact's named user and tag groups
 * are read.
 */
package com.elmedor;

import static org.junit.Assert.assertEquals;

import com.elmedor.casinog.StartExample;
import com.elmedor.mpsrv.Authentication;
import com.elmedor.mpsrv.NativeHeap;
import com.elmedor.mpsrv.UserInfo;
import com.urbanairship.UAirship;
import com.urbanairship.contacts.Contact;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Set;
import java.util.concurrent.TimeUnit;

/** After a login, the player's details name the push service's user and set the player's tags. */
@RunWith(RobolectricTestRunner.class)
public class PushContactSetupTest {
    @Test
    public void loginSetsTheNamedUserAndTags() throws Exception {
        StartExample.startToLobby();
        UserInfo player = new UserInfo();
        // ptr reads the wrapper's swigCPtr, so the fields below are written on the record the
        // listeners receive.
        long details = PokerTestSupport.INSTANCE.ptr(player);
        NativeHeap.set(details, "webId", "web-42");
        NativeHeap.set(details, "userId", "Player42");
        NativeHeap.set(details, "countryCode", "gb");
        NativeHeap.set(details, "emailLocaleCode", "en_gb");

        // the engine accepts the login, then sends the player's details
        NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", true);
        // Login comes before the details, as the engine sends them; every registered listener gets
        // both calls.
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogin(1, "Player42");
        for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onUserInfoUpdated(2, player);
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        Contact contact = UAirship.shared().getContact();
        assertEquals("web-42", contact.getNamedUserId());
        // "en_gb" becomes the Locale tag "EN-GB", and country code "gb" becomes the CRM tag
        // AccCountry_GB beside First_Login.
        assertEquals(Set.of("EN-GB"), contact.getTagGroups().get("Locale"));
        assertEquals(Set.of("First_Login", "AccCountry_GB"), contact.getTagGroups().get("CRM"));
    }
}
