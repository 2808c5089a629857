package com.elmedor;

public abstract class JobSupport extends n91 implements Job2, e54 {
    public qh4 parentHandle;

    /**
     * Returns the field unchanged, or null when it is unset.
     */
    public final qh4 getParentHandle() {
        qh4 handle = this.parentHandle;
        if (handle != null) {
            return handle;
        }
        return null;
    }

    public final void setParentHandle(qh4 handle) {
        this.parentHandle = handle;
    }

    @Override
    public m07 b() {
        return null;
    }

    @Override
    public void dispose() {
        // Throws NullPointerException if called before setParentHandle.
        getParentHandle().D0(this);
    }

    @Override
    public boolean isActive() {
        // Always reports active.
        return true;
    }

    @Override
    public String toString() {
        return ObjectIdentity.classSimpleName(this) + "@" + ObjectIdentity.hexAddress(this) + "[job@" + ObjectIdentity.hexAddress(getParentHandle()) + "]";
    }
}
