/*
 * Wraps a native avatar gallery image record that pairs a numeric image id with a description. The
 * Java object holds only the native handle and an ownership flag, and every getter and setter
 * reads or writes the native fields through mpsrvJNI.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class AvatarGalleryImage {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected AvatarGalleryImage(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public AvatarGalleryImage() {
        this(mpsrvJNI.new_AvatarGalleryImage(), true);
    }

    protected static long getCPtr(AvatarGalleryImage obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    protected static long swigRelease(AvatarGalleryImage obj) {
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
     * Synchronized and repeatable: the first call frees the record if this wrapper owns it and
     * zeroes the handle, and later calls see a zero handle and do nothing. A non-owning wrapper
     * just drops its handle.
     */
    public synchronized void delete() {
        if (this.swigCPtr != 0L) {
            if (this.swigCMemOwn) {
                this.swigCMemOwn = false;
                mpsrvJNI.delete_AvatarGalleryImage(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    /**
     * Frees an owned record on garbage collection if delete was never called.
     */
    protected void finalize() {
        this.delete();
    }

    @NonNull
    public String getDescription() {
        return mpsrvJNI.AvatarGalleryImage_description_get(this.swigCPtr, this);
    }

    public long getImageId() {
        return mpsrvJNI.AvatarGalleryImage_imageId_get(this.swigCPtr, this);
    }

    public void setDescription(@NonNull String value) {
        mpsrvJNI.AvatarGalleryImage_description_set(this.swigCPtr, this, value);
    }

    public void setImageId(long value) {
        mpsrvJNI.AvatarGalleryImage_imageId_set(this.swigCPtr, this, value);
    }
}
