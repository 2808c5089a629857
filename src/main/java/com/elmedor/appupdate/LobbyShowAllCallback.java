/*
 * Hands a JSON payload to each listener's onLobbyShowAll; the payload is passed as given and is
 * not copied. It is bound to its MfLobbyService through owner.super() as an inner ListenerBase
 * callback.
 */
package com.elmedor.appupdate;

import com.google.gson.JsonObject;
import com.elmedor.LobbyReloadListener;

class LobbyShowAllCallback extends ListenerBase.Callback<LobbyReloadListener> {

  final MfLobbyService owner;
  final JsonObject payload;

  LobbyShowAllCallback(MfLobbyService owner, JsonObject payload) {
    owner.super();
    this.owner = owner;
    this.payload = payload;
  }
  @Override
  public void deliver(LobbyReloadListener listener) {
    dispatch(listener);
  }

  public void dispatch(LobbyReloadListener l) {
    l.onLobbyShowAll(payload);
  }
}
