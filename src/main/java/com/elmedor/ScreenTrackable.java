package com.elmedor;

/**
 * A screen that reports itself to analytics under the name it returns.
 */
public interface ScreenTrackable {
    String gaiScreenName();

    /** Reports this screen to analytics. */
    default void gaiPublishScreen() {
        AnalyticsTracker.INSTANCE.trackScreen(gaiScreenName());
    }
}
