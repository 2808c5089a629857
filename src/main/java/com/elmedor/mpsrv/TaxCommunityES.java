/*
 * Wraps a native pair of strings, a code and a name, which are given at construction and read or
 * replaced through accessors that go straight to the native fields. Only the two-string
 * constructor allocates and owns the native object. The protected constructor wraps an existing
 * pointer with whatever ownership it is given.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class TaxCommunityES {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected TaxCommunityES(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public TaxCommunityES(@NonNull String code, @NonNull String name) {
    this(mpsrvJNI.new_TaxCommunityES(code, name), true);
  }

  protected static long getCPtr(TaxCommunityES obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws unless this wrapper owns the object, then returns the pointer and leaves the wrapper
   * holding 0.
   */
  protected static long swigRelease(TaxCommunityES obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Frees the native pair at most once. After that, the accessors pass a 0 pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_TaxCommunityES(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public @NonNull String getCode() {
    return mpsrvJNI.TaxCommunityES_code_get(swigCPtr, this);
  }

  public @NonNull String getName() {
    return mpsrvJNI.TaxCommunityES_name_get(swigCPtr, this);
  }

  public void setCode(@NonNull String value) {
    mpsrvJNI.TaxCommunityES_code_set(swigCPtr, this, value);
  }

  public void setName(@NonNull String value) {
    mpsrvJNI.TaxCommunityES_name_set(swigCPtr, this, value);
  }

}
