/*
 * Checks that a licence map giving a country only a "*" region entry admits one of its provinces.
 */
package com.elmedor;

import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.casinog.StartExample;
import com.elmedor.casinog.models.ACMSConfigurationDoc;
import com.elmedor.casinog.models.LobbyDoc;
import com.elmedor.casinog.models.StyleDoc;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The licence map's country check: a country's "*" region entry admits any of its regions. */
@RunWith(RobolectricTestRunner.class)
public class LicenseProfileRegionTest {
    @Test
    public void wildcardRegionEntryAdmitsAProvince() throws Exception {
        StartExample.startToLobby();
        LicenseProfile profile = LicenseProfile.getCurrent();
        // Turns on country-code validation and maps CA's "*" region to the current profile's code;
        // there is no "ON" entry, so the check must pass through the wildcard.
        MfLobbyServiceExt.updateConfigDoc(new ACMSConfigurationDoc(new LobbyDoc(JsonParser.parseString(
                "{\"cfg\":{\"countryCodeValidation\":{\"on\":true},\"licenses\":{\"CA\":{\"*\":\"" + profile.getCode() + "\"}}}}")
                .getAsJsonObject()), new StyleDoc(new JsonObject())));
        // Province "ON" of "CA" is admitted through the "*" entry.
        assertTrue(profile.isCountryAllowed("CA", "ON"));
    }
}
