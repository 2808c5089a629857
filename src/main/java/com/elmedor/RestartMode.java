/*
 * Enum of two modes, Restart and Reverse, with no other members.
 */
package com.elmedor;

public enum RestartMode {
    Restart,
    Reverse
}
