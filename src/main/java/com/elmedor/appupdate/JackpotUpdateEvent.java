/*
 * Notification created by JackpotUpdateManager for one game whose jackpot changed; delivery passes
 * that game to a GameEventListener through onGameUpdated.
 */
package com.elmedor.appupdate;

import com.elmedor.GameEventListener;

/**
 * Tells listeners that a game's jackpot has changed.
 */
class JackpotUpdateEvent extends Observable2<GameEventListener>.Notification2<GameEventListener> {
    final JackpotUpdateManager manager;
    final CasinoGameInfo game;

    JackpotUpdateEvent(JackpotUpdateManager manager, CasinoGameInfo game) {
        // The manager becomes the outer instance, so the event belongs to that manager's observer
        // set.
        manager.super();
        this.manager = manager;
        this.game = game;
    }

    @Override
    public void deliver(GameEventListener listener) {
        listener.onGameUpdated(game);
    }
}
