/*
 * Declares a notice's title, message, visibility and display duration.
 */
package com.elmedor;

public interface TimedNotice {

    String getTitle();

    boolean isVisible();

    TimeSpan getDuration();

    String getMessage();
}
