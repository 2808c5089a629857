/*
 * Carries the restart flag to each listener's onLobbyReload, then reloads MfLogger's configuration
 * after every dispatch. It is bound to its MfLobbyService through owner.super() as an inner
 * ListenerBase callback.
 */
package com.elmedor.appupdate;

import com.elmedor.MfLogger;
import com.elmedor.LobbyReloadListener;

class LobbyReloadCallback extends ListenerBase.Callback<LobbyReloadListener> {

  final MfLobbyService owner;
  final boolean reload;
  LobbyReloadCallback(MfLobbyService owner, boolean reload) {
    owner.super();
    this.owner = owner;
    this.reload = reload;
  }

  @Override
  public void deliver(LobbyReloadListener listener) {
    dispatch(listener);
  }

  public void dispatch(LobbyReloadListener l) {
    l.onLobbyReload(reload);
    MfLogger.INSTANCE.loadConfig();
  }
}
