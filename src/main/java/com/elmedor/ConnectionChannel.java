package com.elmedor;

/**
 * The caller's side of a Connection, handed on unchanged by the connections that wrap it.
 */
public interface ConnectionChannel {
}
