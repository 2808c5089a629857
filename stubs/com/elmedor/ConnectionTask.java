// Stand-in for the messaging SDK's connection task (the evdedex SDK is served by no registry).
package com.elmedor;

/** One step run on a connection, named by the connection's id. */
public abstract class ConnectionTask {
    protected String connectionId;
    protected String accountId;

    public abstract void execute();
}
