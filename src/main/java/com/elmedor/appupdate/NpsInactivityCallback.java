/*
 * Callback bound to an MfLobbyService as its enclosing ListenerBase; it calls onNpsInactivity on
 * each listener and is created by notifyNpsInactivity.
 */
package com.elmedor.appupdate;

import com.elmedor.LobbyReloadListener;

class NpsInactivityCallback extends ListenerBase.Callback<LobbyReloadListener> {

  final MfLobbyService owner;
  NpsInactivityCallback(MfLobbyService owner) {
    owner.super();
    this.owner = owner;
  }
  @Override
  public void deliver(LobbyReloadListener listener) {
    dispatch(listener);
  }

  public void dispatch(LobbyReloadListener l) {
    l.onNpsInactivity();
  }
}
