/*
 * Holds the chat callbacks, push callbacks and activity tracker for the whole process. The values
 * live in static fields, so every caller going through INSTANCE shares the same three references.
 */
package com.elmedor;

final class ComponentRegistry {
    public static final ComponentRegistry INSTANCE = new ComponentRegistry();

    /**
     * Each field is null until its setter runs, and a setter replaces the value without checks, so
     * passing null clears it.
     */
    private static ChatCallbacks chatCallbacks;
    private static PushCallbacks pushCallbacks;
    private static ActivityTracker activityTracker;

    private ComponentRegistry() {
    }

    public final ChatCallbacks getChatCallbacks() {
        return chatCallbacks;
    }

    public final PushCallbacks getPushCallbacks() {
        return pushCallbacks;
    }

    public final ActivityTracker getActivityTracker() {
        return activityTracker;
    }

    public final void setChatCallbacks(ChatCallbacks callbacks) {
        chatCallbacks = callbacks;
    }

    public final void setPushCallbacks(PushCallbacks callbacks) {
        pushCallbacks = callbacks;
    }

    public final void setActivityTracker(ActivityTracker tracker) {
        activityTracker = tracker;
    }
}
