/*
 * Wraps a native record that pairs a PYRLicense with country and state code strings. The license
 * travels to native code as its numeric swig value and comes back through PYRLicense.swigToEnum,
 * while the two codes are passed through as strings on each call. Ownership and cleanup work as in
 * the other wrappers: only an owning instance frees the native object, and it does so at most
 * once.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class LicenseMismatchInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LicenseMismatchInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public LicenseMismatchInfo() {
    this(mpsrvJNI.new_LicenseMismatchInfo(), true);
  }

  protected static long getCPtr(final LicenseMismatchInfo info) {
    return (info == null) ? 0 : info.swigCPtr;
  }

  protected static long swigRelease(final LicenseMismatchInfo info) {
    long ptr = 0;
    if (info != null) {
      if (!info.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = info.swigCPtr;
      info.swigCMemOwn = false;
      info.delete();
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
        mpsrvJNI.delete_LicenseMismatchInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public    void setLicenseId(@NonNull final PYRLicense licenseId) {
    // Passing null throws NullPointerException from swigValue before native code is reached.
    mpsrvJNI.LicenseMismatchInfo_licenseId_set(swigCPtr, this, licenseId.swigValue());
  }

  @NonNull
  public    PYRLicense getLicenseId() {
    // Each read converts the stored number back to an enum constant; no value is cached here.
    return PYRLicense.swigToEnum(mpsrvJNI.LicenseMismatchInfo_licenseId_get(swigCPtr, this));
  }

  public    void setCountryCode(@NonNull final String countryCode) {
    mpsrvJNI.LicenseMismatchInfo_countryCode_set(swigCPtr, this, countryCode);
  }

  @NonNull
  public    String getCountryCode() {
    return mpsrvJNI.LicenseMismatchInfo_countryCode_get(swigCPtr, this);
  }

  public    void setStateCode(@NonNull final String stateCode) {
    mpsrvJNI.LicenseMismatchInfo_stateCode_set(swigCPtr, this, stateCode);
  }

  @NonNull
  public    String getStateCode() {
    return mpsrvJNI.LicenseMismatchInfo_stateCode_get(swigCPtr, this);
  }

}
