/*
 * Wraps a native record holding a mini game type and a tag string; each getter and setter forwards
 * to an mpsrvJNI accessor along with the stored pointer. The public no-argument constructor
 * creates the native record and marks this wrapper as its owner, while swigRelease and delete()
 * follow the ownership-flag rules.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class MiniGameInfo {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected MiniGameInfo(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(MiniGameInfo obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Throws when ownership was never held; otherwise it clears the flag, zeroes the pointer
     * through delete() and returns the old address to the new owner.
     */
    protected static long swigRelease(MiniGameInfo obj) {
        long ptr = 0L;
        if (obj != null) {
            if (!obj.swigCMemOwn) {
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            }
            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
        }
        return ptr;
    }

    protected void finalize() {
        this.delete();
    }

    /**
     * Clears the flag before the native delete, and zeroes the pointer whether or not this wrapper
     * owned it, so later calls do nothing.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                mpsrvJNI.delete_MiniGameInfo(this.swigCPtr);
            }
            this.swigCPtr = 0L;
        }

    }

    public PYRMiniGameType getMiniGameType() {
        return PYRMiniGameType.swigToEnum(mpsrvJNI.MiniGameInfo_miniGameType_get(this.swigCPtr, this));
    }

    /**
     * A null miniGameType throws NullPointerException at swigValue() before any native call is
     * made.
     */
    public void setMiniGameType(PYRMiniGameType miniGameType) {
        mpsrvJNI.MiniGameInfo_miniGameType_set(this.swigCPtr, this, miniGameType.swigValue());
    }

    public MiniGameInfo() {
        this(mpsrvJNI.new_MiniGameInfo(), true);
    }

    public void setTag(@NonNull String tag) {
        mpsrvJNI.MiniGameInfo_tag_set(this.swigCPtr, this, tag);
    }

    @NonNull
    public String getTag() {
        return mpsrvJNI.MiniGameInfo_tag_get(this.swigCPtr, this);
    }
}
