/*
 * Enumerates five alert priority levels; declaration order fixes each constant's ordinal.
 */
package com.elmedor;

public enum AlertPriority
{
    CUSTOM,
    NORMAL,
    PRIORITIZED,
    URGENT,
    NIGHT
}
