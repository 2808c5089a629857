/*
 * Process-wide singleton observable whose notifyDialogEvent wraps an event id and dialog name in a
 * DialogEventNotification and passes it to notify.
 */
package com.elmedor.appupdate;

public final class DialogEventService extends Observable2 {
    public static final DialogEventService INSTANCE = new DialogEventService();

    private DialogEventService() {
    }

    public static final void notifyDialogEvent(int eventId, String dialogName) {
        INSTANCE.notify(new DialogEventNotification(eventId, dialogName));
    }
}
