/*
 * Notification on the CasinoRacesNotifier singleton carrying one race id; delivering it calls the
 * observer's onEventLeaderBoardUpdated with that id, as passed to notifyLeaderboardUpdated.
 */
package com.elmedor.appupdate;

public final class LeaderboardUpdateEvent extends Observable2<MfCasinoRacesServiceDelegate>.Notification2<MfCasinoRacesServiceDelegate> {
    final String raceId;

    LeaderboardUpdateEvent(String raceId) {
        CasinoRacesNotifier.INSTANCE.super();
        this.raceId = raceId;
    }

    @Override
    public void deliver(MfCasinoRacesServiceDelegate mfCasinoRacesServiceDelegate) {
        deliverLeaderboardUpdate(mfCasinoRacesServiceDelegate);
    }

    public void deliverLeaderboardUpdate(MfCasinoRacesServiceDelegate delegate) {
        delegate.onEventLeaderBoardUpdated(this.raceId);
    }
}
