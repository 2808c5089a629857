package com.elmedor;

import com.elmedor.appupdate.CasinoGameInfo;

/**
 * Receives game events: a game's jackpot update, a generic event to execute, and cancellation of
 * whatever the listener has pending. Each hook does nothing unless overridden.
 */
public abstract class GameEventListener {
    public void onGameUpdated(CasinoGameInfo game) {
    }

    public void execute(CasinoGameInfo eventInfo) {
    }

    public void cancel() {
    }
}
