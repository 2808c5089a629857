/*
 * Base for channels that handle a DataChunk with a ProcessContext and timestamp, carrying one
 * settable ProcessCallback; subclasses supply the dirty check, reset and processing.
 */
package com.elmedor;

public abstract class AbstractChannelBase {
    private ProcessCallback callback;

    public boolean isConnected() {
        // Subclasses report themselves unconnected unless they override this.
        return false;
    }

    public abstract boolean isDirty();

    public abstract void reset();

    public final ProcessCallback getCallback() {
        return callback;
    }

    public final void setCallback(ProcessCallback callback) {
        this.callback = callback;
    }

    public abstract void process(DataChunk chunk, ProcessContext context, long timestamp);
}
