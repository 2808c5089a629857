/*
 * Six named states a connection can be in, from INIT through CLOSED, plus ERROR.
 */
package com.elmedor;

public enum ConnectionState {
    INIT,
    CONNECTING,
    OPEN,
    CLOSING,
    CLOSED,
    ERROR
}
