/*
 * Notification created against AuthorizationObservable.INSTANCE that forwards a feature-list
 * change by calling onEventFeatureListChanged on each delegate it reaches.
 */
package com.elmedor.appupdate;

public final class FeatureListChangedEvent extends Observable2<MfAuthorizationServiceDelegate>.Notification2<MfAuthorizationServiceDelegate> {
    FeatureListChangedEvent() {
        AuthorizationObservable.INSTANCE.super();
    }

    @Override
    public void notifyDelegate(MfAuthorizationServiceDelegate mfAuthorizationServiceDelegate) {
        mfAuthorizationServiceDelegate.onEventFeatureListChanged();
    }
}
