/*
 * Carries one dialog event id and message to each MfDialogServiceDelegate that DialogEventService
 * notifies.
 */
package com.elmedor.appupdate;

public final class DialogEventNotification extends Observable2.Notification2 {
    final int eventId;
    final String message;

    DialogEventNotification(int eventId, String message) {
        // Notification2 is an inner class, so the singleton service is its enclosing instance.
        DialogEventService.INSTANCE.super();
        this.eventId = eventId;
        this.message = message;
    }

    @Override
    public void deliver(Object delegate) {
        invokeDelegate((MfDialogServiceDelegate) delegate);
    }

    public void invokeDelegate(MfDialogServiceDelegate delegate) {
        delegate.onDialogEvent(this.eventId, this.message);
    }
}
