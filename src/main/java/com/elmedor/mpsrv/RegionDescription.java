/*
 * A Java handle onto a native region record with three string fields. Each field is read and
 * written through mpsrvJNI, using swigCPtr. The public constructor allocates a record this wrapper
 * owns. The protected one wraps an existing pointer with the ownership the caller passes in, and
 * delete frees the record only when that ownership is true.
 */
package com.elmedor.mpsrv;

/**
 * Handle for a native region record, as Translation.regions lists them.
 */
public class RegionDescription {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected RegionDescription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RegionDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Only an owning wrapper can release its pointer. Ownership is cleared before delete, so the
   * native record survives and the wrapper keeps 0.
   */
  protected static long swigRelease(RegionDescription obj) {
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
   * Safe to call more than once: after the first call swigCPtr is 0 and nothing more happens.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_RegionDescription(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setRegionCode(String value) {
    mpsrvJNI.RegionDescription_regionCode_set(swigCPtr, this, value);
  }

  public String getRegionCode() {
    return mpsrvJNI.RegionDescription_regionCode_get(swigCPtr, this);
  }

  public void setName(String value) {
    mpsrvJNI.RegionDescription_name_set(swigCPtr, this, value);
  }

  public String getName() {
    return mpsrvJNI.RegionDescription_name_get(swigCPtr, this);
  }

  public void setCountryCode(String value) {
    mpsrvJNI.RegionDescription_countryCode_set(swigCPtr, this, value);
  }

  public String getCountryCode() {
    return mpsrvJNI.RegionDescription_countryCode_get(swigCPtr, this);
  }

  /**
   * Passes true, so delete or finalize frees the new record.
   */
  public RegionDescription() {
    this(mpsrvJNI.new_RegionDescription(), true);
  }
}
