/*
 * Contract for sending and reporting events as maps, setting string properties, and reading a
 * timestamp and a backing map.
 */
package com.elmedor;

import java.util.Map;

public interface EventTracker {
    long getTimestamp();

    void sendEvent(Map map);

    void reportEvent(Map eventSource, Boolean dry, String key, String value);

    void setProperty(String key, String value);

    Map getMap();

    @Override
    String toString();
}
