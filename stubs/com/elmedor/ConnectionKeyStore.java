// Stand-in for the messaging SDK's socket key lookup (the evdedex SDK is served by no registry).
package com.elmedor;

/** Gives the socket key that a connection's state is kept under. */
public interface ConnectionKeyStore {
    String keyFor(String connectionId);
}
