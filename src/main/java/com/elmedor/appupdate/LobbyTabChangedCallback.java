/*
 * Callback bound to an MfLobbyService as its enclosing ListenerBase; it calls onLobbyTabChanged on
 * each listener and is created by notifyLobbyTabChanged.
 */
package com.elmedor.appupdate;

import com.elmedor.LobbyReloadListener;

class LobbyTabChangedCallback extends ListenerBase.Callback<LobbyReloadListener> {
  final MfLobbyService owner;

  LobbyTabChangedCallback(MfLobbyService owner) {
    owner.super();
    this.owner = owner;
  }
  @Override
  public void deliver(LobbyReloadListener listener) {
    dispatch(listener);
  }

  public void dispatch(LobbyReloadListener l) {
    l.onLobbyTabChanged();
  }
}
