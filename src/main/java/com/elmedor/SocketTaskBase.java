/*
 * Base for named socket tasks. It holds the TaskCallback that subclasses report to and a static
 * map shared by every instance.
 */
package com.elmedor;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class SocketTaskBase extends ConnectionTask {
    /**
     * Static, so clearCache on any task empties it for all tasks.
     */
    protected static Map cache = new ConcurrentHashMap();
    protected TaskCallback connectionHandler;

    public TaskCallback getConnectionHandler() {
        return this.connectionHandler;
    }

    public abstract String taskName();

    public boolean isCancellable(){
        return false;
    }

    public void clearCache(){
        cache.clear();
    }

    public ConnectionTask setConnectionHandler(TaskCallback handler) {
        this.connectionHandler = handler;
        // Returns this so that setting the handler can be chained.
        return this;
    }

    public void notifyHandlerState(boolean cancelled) {
        TaskCallback handler = this.connectionHandler;
        // With no handler set, the state notification is dropped.
        if (handler != null) {
            handler.notifyState(cancelled);
        }
    }
}
