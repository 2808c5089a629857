/*
 * Wraps a native error-details record with context, reason and error strings, using the same
 * owned-or-borrowed pointer scheme as Error. The three-string constructor fills a new owned object
 * in one native call, while the default one leaves the fields to the setters. The field accessors
 * and the IErrorDetails methods go through separate native entry points.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class ErrorDetails implements IErrorDetails {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ErrorDetails(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public ErrorDetails() {
    this(mpsrvJNI.new_ErrorDetails__SWIG_0(), true);
  }

  public ErrorDetails(String geoLocationReason, String newReasonStr, String newErrorStr) {
    this(mpsrvJNI.new_ErrorDetails__SWIG_1(geoLocationReason, newReasonStr, newErrorStr), true);
  }

  protected static long getCPtr(final ErrorDetails details) {
    return (details == null) ? 0 : details.swigCPtr;
  }

  protected static long swigRelease(final ErrorDetails details) {
    long ptr = 0;
    if (details != null) {
      if (!details.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = details.swigCPtr;
      details.swigCMemOwn = false;
      // With ownership already cleared, delete only zeroes the pointer, so the address returned to
      // the caller is not freed here.
      details.delete();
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
        // Only an owning wrapper reaches this call; borrowed views, such as those returned by
        // Error getters, just forget the pointer.
        mpsrvJNI.delete_ErrorDetails(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public    void setContextStr(@NonNull final String newContextStr) {
    mpsrvJNI.ErrorDetails_contextStr_set(swigCPtr, this, newContextStr);
  }

  @NonNull
  public    String getContextStr() {
    return mpsrvJNI.ErrorDetails_contextStr_get(swigCPtr, this);
  }

  public    void setReasonStr(@NonNull final String newReasonStr) {
    mpsrvJNI.ErrorDetails_reasonStr_set(swigCPtr, this, newReasonStr);
  }

  @NonNull
  public    String getReasonStr() {
    return mpsrvJNI.ErrorDetails_reasonStr_get(swigCPtr, this);
  }

  public    void setErrorStr(@NonNull final String newErrorStr) {
    mpsrvJNI.ErrorDetails_errorStr_set(swigCPtr, this, newErrorStr);
  }

  @NonNull
  public    String getErrorStr() {
    return mpsrvJNI.ErrorDetails_errorStr_get(swigCPtr, this);
  }

  /**
   * getContext, getReason and getError implement IErrorDetails through their own native calls
   * rather than through the contextStr, reasonStr and errorStr getters.
   */
  public    String getContext() {
    return mpsrvJNI.ErrorDetails_getContext(swigCPtr, this);
  }

  public    String getReason() {
    return mpsrvJNI.ErrorDetails_getReason(swigCPtr, this);
  }

  public    String getError() {
    return mpsrvJNI.ErrorDetails_getError(swigCPtr, this);
  }

}
