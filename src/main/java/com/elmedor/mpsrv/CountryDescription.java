/*
 * Java handle for a native record that holds a country code and a name, both reached through the
 * mpsrvJNI bridge. The getters and setters read and write the native fields on every call, and the
 * only state kept in Java is the pointer and its ownership flag. After delete or swigRelease that
 * pointer is 0, and later accessor calls pass 0 to native code.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class CountryDescription {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;
  
  protected CountryDescription(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  protected static long getCPtr(CountryDescription obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected static long swigRelease(CountryDescription obj) {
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
        mpsrvJNI.delete_CountryDescription(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  @NonNull
  public String getCountryCode() {
    return mpsrvJNI.CountryDescription_countryCode_get(swigCPtr, this);
  }

  @NonNull
  public String getName() {
    return mpsrvJNI.CountryDescription_name_get(swigCPtr, this);
  }

  public void setCountryCode(@NonNull String countryCode) {
    mpsrvJNI.CountryDescription_countryCode_set(swigCPtr, this, countryCode);
  }

  public void setName(@NonNull String name) {
    mpsrvJNI.CountryDescription_name_set(swigCPtr, this, name);
  }

  /**
   * Allocates a native record filled from the two strings and owned by this wrapper, so delete or
   * finalization frees it.
   */
  public CountryDescription(@NonNull String countryCode, @NonNull String name) {
    this(mpsrvJNI.new_CountryDescription(countryCode, name), true);
  }

}
