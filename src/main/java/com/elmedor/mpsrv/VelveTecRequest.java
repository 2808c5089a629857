/*
 * Holds the parameters of a location request in a native object: session id, user id, license,
 * phone, a force flag and a reason string. Every getter and setter goes straight to mpsrvJNI, so
 * the values live only on the native side and a getter reflects the latest set. The public
 * constructor allocates an owned object, delete frees it at most once and zeroes the pointer, and
 * swigRelease passes ownership to a native caller.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

/**
 * Class used to request location data from VelveTec SDK.
 */
public class VelveTecRequest {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected VelveTecRequest(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public VelveTecRequest() {
    this(mpsrvJNI.new_VelveTecRequest(), true);
  }

  protected static long getCPtr(final VelveTecRequest velveTecRequest) {
    return (velveTecRequest == null) ? 0 : velveTecRequest.swigCPtr;
  }

  protected static long swigRelease(final VelveTecRequest velveTecRequest) {
    long ptr = 0;
    if (velveTecRequest != null) {
      // A non-owning wrapper cannot hand over memory it never owned, so release throws instead of
      // returning the pointer.
      if (!velveTecRequest.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = velveTecRequest.swigCPtr;
      velveTecRequest.swigCMemOwn = false;
      velveTecRequest.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero pointer means nothing is left to free, so repeated delete calls have no effect.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VelveTecRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public    void setSessionId(@NonNull final String sessionId) {
    mpsrvJNI.VelveTecRequest_sessionId_set(swigCPtr, this, sessionId);
  }

  @NonNull
  public    String getSessionId() {
    return mpsrvJNI.VelveTecRequest_sessionId_get(swigCPtr, this);
  }

  public    void setUserId(@NonNull final String userId) {
    mpsrvJNI.VelveTecRequest_userId_set(swigCPtr, this, userId);
  }

  @NonNull
  public    String getUserId() {
    return mpsrvJNI.VelveTecRequest_userId_get(swigCPtr, this);
  }

  public    void setLicense(@NonNull final String license) {
    mpsrvJNI.VelveTecRequest_license_set(swigCPtr, this, license);
  }

  @NonNull
  public    String getLicense() {
    return mpsrvJNI.VelveTecRequest_license_get(swigCPtr, this);
  }

  public    void setPhone(@NonNull final String phone) {
    mpsrvJNI.VelveTecRequest_phone_set(swigCPtr, this, phone);
  }

  @NonNull
  public    String getPhone() {
    return mpsrvJNI.VelveTecRequest_phone_get(swigCPtr, this);
  }

  public    void setForceRequest(final boolean forceRequest) {
    // The flag is stored natively exactly as given; what it changes is decided where the request
    // is consumed, not here.
    mpsrvJNI.VelveTecRequest_forceRequest_set(swigCPtr, this, forceRequest);
  }

  public    boolean getForceRequest() {
    return mpsrvJNI.VelveTecRequest_forceRequest_get(swigCPtr, this);
  }

  public    void setGeolocationReason(@NonNull final String geolocationReason) {
    mpsrvJNI.VelveTecRequest_geolocationReason_set(swigCPtr, this, geolocationReason);
  }

  @NonNull
  public    String getGeolocationReason() {
    return mpsrvJNI.VelveTecRequest_geolocationReason_get(swigCPtr, this);
  }

}
