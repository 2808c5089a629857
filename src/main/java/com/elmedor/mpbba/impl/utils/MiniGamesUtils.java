/*
 * Asks the hosting web view component to open a mini game. The request carries a Bundle with the
 * tag and game type that Subscription resolves from the server nickname, address and URL.
 */
package com.elmedor.mpbba.impl.utils;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.elmedor.mpbba.impl.components.BaseWebViewContainer;
import com.elmedor.mpsrv.MiniGameInfo;
import com.elmedor.mpsrv.Subscription;

public class MiniGamesUtils {
  //handle response of request server for mini game ticket
  public static void handleMiniGameTicketRequest(@NonNull BaseWebViewContainer component, @NonNull String serverNickname, @NonNull String serverAddress, @NonNull String url) {
    MiniGameInfo miniGameInfo = Subscription.getMiniGameResolverTag(serverNickname, serverAddress, url);
    Bundle bundle = new Bundle();
    bundle.putString("PARAMS_KEY", miniGameInfo.getTag());
    // The type is stored as a Serializable, so it has to be read back with getSerializable under
    // the same key.
    bundle.putSerializable("MINI_GAME_TYPE_KEY", miniGameInfo.getMiniGameType());
    component.notifyPresentationRequest(Notifications.PresentationActions.OPEN_MINI_GAME, bundle, false);
  }
}
