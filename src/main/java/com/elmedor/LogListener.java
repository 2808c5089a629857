package com.elmedor;

/**
 * Receives each message LogDispatcher sends, with its level.
 */
public interface LogListener {
   void onLog(LogSeverity level, String message);
}
