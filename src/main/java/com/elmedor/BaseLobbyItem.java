/*
 * Declares an empty abstract class with no state or behavior.
 */
package com.elmedor;

public abstract class BaseLobbyItem {
}
