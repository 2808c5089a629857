/*
 * Wraps a native geolocation response holding an int return code, a pending flag and a
 * location-permission value. The permission value crosses to native code as its numeric swig value
 * and is turned back into a PYRLocationPermissionMissing on each read, so both sides must agree on
 * that numbering. Lifecycle follows the same owned-or-borrowed pointer scheme as the other
 * wrappers.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class GeoLocateResponse {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GeoLocateResponse(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public GeoLocateResponse() {
    this(mpsrvJNI.new_GeoLocateResponse(), true);
  }

  protected static long getCPtr(final GeoLocateResponse response) {
    return (response == null) ? 0 : response.swigCPtr;
  }

  protected static long swigRelease(final GeoLocateResponse response) {
    long ptr = 0;
    if (response != null) {
      if (!response.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = response.swigCPtr;
      response.swigCMemOwn = false;
      response.delete();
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
        mpsrvJNI.delete_GeoLocateResponse(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public    void setRetCode(final int retCode) {
    mpsrvJNI.GeoLocateResponse_retCode_set(swigCPtr, this, retCode);
  }

  public    int getRetCode() {
    return mpsrvJNI.GeoLocateResponse_retCode_get(swigCPtr, this);
  }

  public    void setIsRequestPending(final boolean isRequestPending) {
    mpsrvJNI.GeoLocateResponse_isRequestPending_set(swigCPtr, this, isRequestPending);
  }

  public    boolean getIsRequestPending() {
    return mpsrvJNI.GeoLocateResponse_isRequestPending_get(swigCPtr, this);
  }

  public    void setLocationPermissionMissing(@NonNull final PYRLocationPermissionMissing locationPermissionMissing) {
    // A null argument throws NullPointerException at swigValue before any native call is made.
    mpsrvJNI.GeoLocateResponse_locationPermissionMissing_set(swigCPtr, this, locationPermissionMissing.swigValue());
  }

  @NonNull
  public    PYRLocationPermissionMissing getLocationPermissionMissing() {
    // The conversion runs on every read; how an unknown number is handled depends on
    // PYRLocationPermissionMissing.swigToEnum.
    return PYRLocationPermissionMissing.swigToEnum(mpsrvJNI.GeoLocateResponse_locationPermissionMissing_get(swigCPtr, this));
  }

}
