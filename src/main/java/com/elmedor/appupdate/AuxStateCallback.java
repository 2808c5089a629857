/*
 * Inner callback of ListenerBase, bound to its MfLobbyService through owner.super(), that tells
 * each delivered LobbyReloadListener the aux state changed.
 */
package com.elmedor.appupdate;

import com.elmedor.LobbyReloadListener;

class AuxStateCallback extends ListenerBase.Callback<LobbyReloadListener> {

  final MfLobbyService owner;
  AuxStateCallback(MfLobbyService owner) {
    owner.super();
    this.owner = owner;
  }
  @Override
  public void deliver(LobbyReloadListener listener) {
    dispatch(listener);
  }

  public void dispatch(LobbyReloadListener l) {
    l.onAuxStateUpdated();
  }
}
