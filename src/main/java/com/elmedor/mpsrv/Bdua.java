/*
 * Wraps a native Bdua record that holds a cvlTier number and a vector of BduaItem entries, all
 * read and written through mpsrvJNI using the handle in swigCPtr.
 */
package com.elmedor.mpsrv;

public class Bdua {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected Bdua(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public Bdua() {
        this(mpsrvJNI.new_Bdua(), true);
    }

    protected static long getCPtr(Bdua obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected static long swigRelease(Bdua obj) {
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

    /**
     * After this call the handle is 0, and any later accessor call passes handle 0 to native code;
     * the record is freed only while swigCMemOwn is true.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                mpsrvJNI.delete_Bdua(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    protected void finalize() {
        this.delete();
    }

    public long getCvlTier() {
        return mpsrvJNI.Bdua_cvlTier_get(this.swigCPtr, this);
    }

    /**
     * The returned list wrapper does not own its memory; null means the native side returned
     * handle 0.
     */
    public VectorBduaItem getItems() {
        long tmp = mpsrvJNI.Bdua_items_get(this.swigCPtr, this);
        return tmp == 0L ? null : new VectorBduaItem(tmp, false);
    }

    public void setCvlTier(long value) {
        mpsrvJNI.Bdua_cvlTier_set(this.swigCPtr, this, value);
    }

    /**
     * A null value is passed as handle 0.
     */
    public void setItems(VectorBduaItem value) {
        mpsrvJNI.Bdua_items_set(this.swigCPtr, this, VectorBduaItem.getCPtr(value), value);
    }
}
