/*
 * Contract for a timer exposing schedule, status and a settable elapsed count.
 */
package com.elmedor;

public interface SessionTimer {
    TimerSchedule getSchedule();

    TimerStatus getStatus();

    void setElapsed(long j);

    long getElapsed();
}
