/*
 * Wraps one native avatar gallery category record that lives outside the Java heap, reached
 * through the handle in swigCPtr and the static mpsrvJNI calls. Each accessor passes the handle
 * and the wrapper itself to a native getter or setter, so no field values are kept in Java. The
 * swigCMemOwn flag decides whether delete frees the native record, whether delete is called
 * directly, through swigRelease or from finalize, and after delete the handle is zero. Categories
 * nest through the subcategories vector.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class AvatarGalleryCategory {
    /**
     * True only when this wrapper must free the native record; delete clears it before freeing, so
     * the record is freed at most once.
     */
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    protected AvatarGalleryCategory(long cPtr, boolean cMemoryOwn) {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    public AvatarGalleryCategory() {
        this(mpsrvJNI.new_AvatarGalleryCategory(), true);
    }

    protected static long getCPtr(AvatarGalleryCategory obj) {
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Hands the native record to a new owner. It fails if this wrapper does not own the record;
     * otherwise it clears ownership so delete only zeroes the handle, and it returns the old
     * handle. A null argument gives 0.
     */
    protected static long swigRelease(AvatarGalleryCategory obj) {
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
                mpsrvJNI.delete_AvatarGalleryCategory(this.swigCPtr);
            }

            this.swigCPtr = 0L;
        }
    }

    protected void finalize() {
        this.delete();
    }

    public VectorUInt32 getImageIds() {
        long tmp = mpsrvJNI.AvatarGalleryCategory_imageIds_get(this.swigCPtr, this);
        // A zero handle becomes null; otherwise the vector wrapper is built without ownership, so
        // deleting it never frees the list.
        return tmp == 0L ? null : new VectorUInt32(tmp, false);
    }

    @NonNull
    public String getName() {
        return mpsrvJNI.AvatarGalleryCategory_name_get(this.swigCPtr, this);
    }

    public VectorAvatarGalleryCategory getSubcategories() {
        long tmp = mpsrvJNI.AvatarGalleryCategory_subcategories_get(this.swigCPtr, this);
        return tmp == 0L ? null : new VectorAvatarGalleryCategory(tmp, false);
    }

    public PYRAvatarCategoryType getType() {
        return PYRAvatarCategoryType.swigToEnum(mpsrvJNI.AvatarGalleryCategory_type_get(this.swigCPtr, this));
    }

    public void setImageIds(VectorUInt32 value) {
        mpsrvJNI.AvatarGalleryCategory_imageIds_set(this.swigCPtr, this, VectorUInt32.getCPtr(value), value);
    }

    public void setName(@NonNull String value) {
        mpsrvJNI.AvatarGalleryCategory_name_set(this.swigCPtr, this, value);
    }

    public void setSubcategories(VectorAvatarGalleryCategory value) {
        mpsrvJNI.AvatarGalleryCategory_subcategories_set(this.swigCPtr, this, VectorAvatarGalleryCategory.getCPtr(value), value);
    }

    public void setType(PYRAvatarCategoryType value) {
        mpsrvJNI.AvatarGalleryCategory_type_set(this.swigCPtr, this, value.swigValue());
    }
}
