package com.elmedor.appupdate;

import com.elmedor.Scheduler2;

public final class CasinoRacesNotifier extends Observable2 {
    public static final CasinoRacesNotifier INSTANCE = new CasinoRacesNotifier();
    private static final Scheduler2 racesDispatcher = new Scheduler2();

    private CasinoRacesNotifier() {
    }

    /**
     * Leaderboard events are sent inline, without going through the scheduler.
     */
    public final void notifyLeaderboardUpdated(String raceId) {
        notify(new LeaderboardUpdateEvent(raceId));
    }

    /**
     * Scheduled on racesDispatcher with zero delay instead of notified inline.
     * CasinoRacesUpdateAction sends the event.
     */
    public final void notifyCasinoRacesUpdated() {
        Scheduler2.schedule(racesDispatcher, 0L, CasinoRacesUpdateAction.INSTANCE, 1, null);
    }
}
