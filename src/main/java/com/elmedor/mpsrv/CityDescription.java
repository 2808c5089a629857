/*
 * Holds one native city record whose only field is a name, written by setName and read by getName
 * through native calls, with no Java copy. The public constructor allocates an owned record, the
 * protected one wraps an address from elsewhere, and delete frees only owned records.
 */
package com.elmedor.mpsrv;

/**
 * Handle for a native city record, as Translation.cities lists them.
 */
public class CityDescription {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CityDescription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(CityDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(CityDescription obj) {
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

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_CityDescription(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * The value goes straight into the native record, so anything else holding the same address sees
   * the new name.
   */
  public void setName(String value) {
    mpsrvJNI.CityDescription_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return mpsrvJNI.CityDescription_name_get(swigCPtr, this);
  }

  public CityDescription() {
    this(mpsrvJNI.new_CityDescription(), true);
  }
}
