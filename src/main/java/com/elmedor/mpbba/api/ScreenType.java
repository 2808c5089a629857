package com.elmedor.mpbba.api;

/**
 * Returned by NavigatorScreenDescription.getType, which never returns null.
 */
public enum ScreenType {
    LIBRARY,
    TOP_LEVEL, // e.g close button will not result in popping the nativeScreenFragment
    PRIMARY, // e.g close button will not result in popping the nativeScreenFragment
    SECONDARY, // close button should pop current screen fragment
    MODAL,
    DIALOG,
    OVERLAY,
    DISMISS,
    UPDATE_NAVIGATION_OPERATION,
    TASK,
    RESET_TO,
    INVALID
}
