/*
 * Wraps a native reply that holds an Error and a VectorLimitInfo. The public constructor owns its
 * native object, delete() frees it once, and swigRelease() passes ownership on.
 */
package com.elmedor.mpsrv;

public class RequestGameLimitsReply {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RequestGameLimitsReply(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RequestGameLimitsReply() {
    this(mpsrvJNI.new_RequestGameLimitsReply(), true);
  }

  protected static long getCPtr(RequestGameLimitsReply obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(RequestGameLimitsReply obj) {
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
        mpsrvJNI.delete_RequestGameLimitsReply(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns a wrapper built with ownership false, or null when native code yields pointer 0.
   * Deleting that wrapper never frees the native data.
   */
  public Error getError() {
    long cPtr = mpsrvJNI.RequestGameLimitsReply_error_get(swigCPtr, this);
    return (cPtr == 0) ? null : new Error(cPtr, false);
  }

  public VectorLimitInfo getLimits() {
    long cPtr = mpsrvJNI.RequestGameLimitsReply_limits_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorLimitInfo(cPtr, false);
  }

  /**
   * Both the value's pointer and the value itself are passed, so the Java object stays reachable
   * during the native call. A null value becomes pointer 0.
   */
  public void setError(Error value) { mpsrvJNI.RequestGameLimitsReply_error_set(swigCPtr, this, Error.getCPtr(value), value); }
  public void setLimits(VectorLimitInfo value) { mpsrvJNI.RequestGameLimitsReply_limits_set(swigCPtr, this, VectorLimitInfo.getCPtr(value), value); }

}
