/*
 * Callback bound to an MfLobbyService as its enclosing ListenerBase; it forwards each delivery to
 * the listener's onBecauseYouPlayedUpdated and is sent by postBecauseYouPlayedUpdated.
 */
package com.elmedor.appupdate;

import com.elmedor.LobbyReloadListener;

class BecauseYouPlayedCallback extends ListenerBase.Callback<LobbyReloadListener> {
  final MfLobbyService owner;

  BecauseYouPlayedCallback(MfLobbyService owner) {
    owner.super();
    this.owner = owner;
  }

  @Override
  public void deliver(LobbyReloadListener listener) {
    dispatch(listener);
  }

  public void dispatch(LobbyReloadListener l) {
    l.onBecauseYouPlayedUpdated();
  }
}
