/*
 * Wraps a native pair of numeric fields, type and value, forming one entry of the list that a Bdua
 * record holds. Each getter and setter goes to mpsrvJNI with the handle, and nothing is kept in
 * Java.
 */
package com.elmedor.mpsrv;

public class BduaItem {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Used for entries that already exist natively; with cMemoryOwn false, delete only drops the
     * handle and leaves the native entry unfreed.
     */
    protected BduaItem(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public BduaItem() {
        this(mpsrvJNI.new_BduaItem(), true);
    }

    protected static long getCPtr(BduaItem obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Returns 0 for null and throws for a borrowed entry, so ownership can only move from a
     * wrapper that holds it.
     */
    protected static long swigRelease(BduaItem obj) {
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

    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                mpsrvJNI.delete_BduaItem(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    protected void finalize() {
        this.delete();
    }

    public long getType() {
        return mpsrvJNI.BduaItem_type_get(this.swigCPtr, this);
    }

    public long getValue() {
        return mpsrvJNI.BduaItem_value_get(this.swigCPtr, this);
    }

    public void setType(long value) {
        mpsrvJNI.BduaItem_type_set(this.swigCPtr, this, value);
    }

    public void setValue(long value) {
        mpsrvJNI.BduaItem_value_set(this.swigCPtr, this, value);
    }
}
