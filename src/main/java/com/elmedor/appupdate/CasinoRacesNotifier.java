/*
 * Singleton observable that sends casino race events to MfCasinoRacesServiceDelegate observers:
 * leaderboard updates are notified directly with their race id, while general race updates go
 * through a scheduler.
 */
package com.elmedor.appupdate;

import com.elmedor.ActionScheduler;

public final class CasinoRacesNotifier extends Observable2<MfCasinoRacesServiceDelegate> {
    public static final CasinoRacesNotifier INSTANCE = new CasinoRacesNotifier();
    private static final ActionScheduler racesDispatcher = new ActionScheduler();

    private CasinoRacesNotifier() {
    }

    public final void notifyLeaderboardUpdated(String raceId) {
        notify(new LeaderboardUpdateEvent(raceId));
    }

    public final void notifyCasinoRacesUpdated() {
        // Hands CasinoRacesUpdateAction to the shared racesDispatcher instead of notifying
        // directly, so the CasinoRacesUpdatedEvent goes out when that scheduler runs the action.
        ActionScheduler.schedule$default(racesDispatcher, 0L, CasinoRacesUpdateAction.INSTANCE, 1, null);
    }
}
