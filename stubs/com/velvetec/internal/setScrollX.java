// Stand-in for the work-request SDK's work spec (no registry serves it; the SDK's own short name is kept):
// the id, worker class, input data and initial delay of one request.
package com.velvetec.internal;

public final class setScrollX {
    public String setY;
    public final String workerClassName;
    public toString setX_3;
    public long getObbDir;

    public setScrollX(String id, String workerClassName) {
        this.setY = id;
        this.workerClassName = workerClassName;
    }

    public setScrollX(setScrollX other) {
        this(other.setY, other.workerClassName);
        this.setX_3 = other.setX_3;
        this.getObbDir = other.getObbDir;
    }
}
