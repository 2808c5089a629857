/*
 * Payload-free notification on the CasinoRacesNotifier singleton; delivering it to an observer
 * calls that observer's onEventCasinoRacesUpdated.
 */
package com.elmedor.appupdate;

public final class CasinoRacesUpdatedEvent extends Observable2<MfCasinoRacesServiceDelegate>.Notification2<MfCasinoRacesServiceDelegate> {
    CasinoRacesUpdatedEvent() {
        // The singleton becomes the outer instance, tying the event to that notifier's observers.
        CasinoRacesNotifier.INSTANCE.super();
    }

    @Override
    public void deliver(MfCasinoRacesServiceDelegate mfCasinoRacesServiceDelegate) {
        deliverCasinoRacesUpdate(mfCasinoRacesServiceDelegate);
    }

    public void deliverCasinoRacesUpdate(MfCasinoRacesServiceDelegate delegate) {
        delegate.onEventCasinoRacesUpdated();
    }
}
