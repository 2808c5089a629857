/*
 * Opens the races terms page as a modal web popup. It reads the URI and screen name from the lobby
 * service's "races_terms" popup config and validates the screen name. The popup is shown only when
 * the URI is a valid URL. A query flag on the URL tells the page whether the current user still
 * has to accept the terms.
 */
package com.elmedor;

import android.webkit.URLUtil;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.elmedor.casinog.fragments.dialogs.WebScreenPopupFragment;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.ScreenDesc;
import com.elmedor.mpsrv.Authentication;

public final class RacesTermsLauncher {

  public final void showRacesTerms(JsonObject jsonObject, ScreenDesc screenDesc, Fragment fragment) {
    JsonObject webPopupConfig = MfLobbyService.getInstance().getWebPopupConfig("races_terms");
    String stringByPath = MfJson.getStringByPath(webPopupConfig, "uri");
    String stringByPath2 = MfJson.getStringByPath(webPopupConfig, "sn");
    // A missing or empty sn uses the fixed screen name and skips validation.
    String validateScreenName = StringUtils.isNonEmptyString(stringByPath2) ? MfScreenNames.validateScreenName(stringByPath2) : "sn.gai.dontsend";
    if (URLUtil.isValidUrl(stringByPath)) {
      // The flag is "0" only for a logged-in user who has not accepted the terms. Logged-out users
      // and users who have accepted get "1".
      String str = (!MfRAMService.getInstance().getRacesTermsAccepted().booleanValue() && Authentication.isLoggedIn()) ? "0" : "1";
      MfActionFactory.presentModalWithData(WebScreenPopupFragment.newInstance(stringByPath + "?ng_tcraces=" + str, screenDesc.getScreenTitle(), validateScreenName, 102), screenDesc, fragment, jsonObject, this);
    }
  }
}
