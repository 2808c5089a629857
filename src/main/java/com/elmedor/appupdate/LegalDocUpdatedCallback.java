/*
 * Callback bound to an MfLobbyService as its enclosing ListenerBase; it calls onLegalDocUpdated on
 * each listener and is posted after a new legal document is accepted and cached.
 */
package com.elmedor.appupdate;

import com.elmedor.LobbyReloadListener;

class LegalDocUpdatedCallback extends ListenerBase.Callback<LobbyReloadListener> {
  final MfLobbyService owner;

  LegalDocUpdatedCallback(MfLobbyService owner) {
    owner.super();
    this.owner = owner;
  }

  @Override
  public void deliver(LobbyReloadListener listener) {
    dispatch(listener);
  }

  public void dispatch(LobbyReloadListener l) {
    l.onLegalDocUpdated();
  }
}
