/*
 * Wraps a native error record behind a raw pointer and exposes its code, title, message, request
 * id, action flag, info map and details through mpsrvJNI calls. The public constructors allocate a
 * new native object that this wrapper owns; the protected one wraps an existing pointer, owned or
 * not as the caller says. delete frees the native object only when it is owned, then zeroes the
 * pointer, and finalize calls delete for wrappers that were never deleted explicitly.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Error implements IError {
  /**
   * Native address passed to every accessor; it is zero after delete or swigRelease.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper must free the native object; it is cleared before freeing so a
   * second free cannot happen.
   */
  protected transient boolean swigCMemOwn;

  protected Error(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public Error() {
    this(mpsrvJNI.new_Error__SWIG_0(), true);
  }

  public Error(final short code, @Nullable final String message) {
    this(mpsrvJNI.new_Error__SWIG_1(code, message), true);
  }

  public Error(final short code, @Nullable final String message, final long request) {
    this(mpsrvJNI.new_Error__SWIG_2(code, message, request), true);
  }

  protected static long getCPtr(final Error error) {
    // A null Error maps to 0, which is the value native setters receive for a null argument.
    return (error == null) ? 0 : error.swigCPtr;
  }

  protected static long swigRelease(final Error error) {
    long ptr = 0;
    if (error != null) {
      // Only an owning wrapper can give ownership away; a borrowed one throws here.
      if (!error.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = error.swigCPtr;
      // Ownership is dropped before delete, so delete only zeroes the pointer and the returned
      // address is not freed.
      error.swigCMemOwn = false;
      error.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    // A zero pointer means the object was already deleted or released, so repeat calls do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_Error(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public    void addDefaultErrorDetails(@NonNull final String context, final boolean action) {
    mpsrvJNI.Error_addDefaultErrorDetails(swigCPtr, this, context, action);
  }

  public    void addErrorDetails(final ErrorDetails details) {
    mpsrvJNI.Error_addErrorDetails__SWIG_0(swigCPtr, this, ErrorDetails.getCPtr(details), details);
  }

  public    void addErrorDetails(@NonNull final String context, @NonNull final String error, @NonNull final String reason, final boolean clear) {
    mpsrvJNI.Error_addErrorDetails__SWIG_1(swigCPtr, this, context, error, reason, clear);
  }

  public    ErrorDetails getErrorDetails() {
    // Unlike getDetails, there is no zero check here, so this never returns null; the wrapper is
    // non-owning and its delete frees nothing.
    return new ErrorDetails(mpsrvJNI.Error_getErrorDetails(swigCPtr, this), false);
  }

  public    long getRequestId() {
    return mpsrvJNI.Error_getRequestId(swigCPtr, this);
  }

  public    boolean getActionRequired() {
    return mpsrvJNI.Error_getActionRequired(swigCPtr, this);
  }

  public    String getErrTitle() {
    return mpsrvJNI.Error_getErrTitle(swigCPtr, this);
  }

  public    String getErrStr() {
    return mpsrvJNI.Error_getErrStr(swigCPtr, this);
  }

  public    short getErrCode() {
    return mpsrvJNI.Error_getErrCode(swigCPtr, this);
  }

  public    void setTitle(@NonNull final String title) {
    mpsrvJNI.Error_title_set(swigCPtr, this, title);
  }

  @NonNull
  public    String getTitle() {
    return mpsrvJNI.Error_title_get(swigCPtr, this);
  }

  public    void setMessage(@NonNull final String message) {
    mpsrvJNI.Error_message_set(swigCPtr, this, message);
  }

  @NonNull
  public    String getMessage() {
    return mpsrvJNI.Error_message_get(swigCPtr, this);
  }

  public    void setInfo(final MapStringString info) {
    mpsrvJNI.Error_info_set(swigCPtr, this, MapStringString.getCPtr(info), info);
  }

  public    MapStringString getInfo() {
    final long cPtr = mpsrvJNI.Error_info_get(swigCPtr, this);
    // A zero pointer becomes null; otherwise this returns a non-owning view, which delete never
    // frees.
    return (cPtr == 0) ? null : new MapStringString(cPtr, false);
  }

  public    void setRequest(final long request) {
    mpsrvJNI.Error_request_set(swigCPtr, this, request);
  }

  public    long getRequest() {
    return mpsrvJNI.Error_request_get(swigCPtr, this);
  }

  public    void setAction(final boolean action) {
    mpsrvJNI.Error_action_set(swigCPtr, this, action);
  }

  public    boolean getAction() {
    return mpsrvJNI.Error_action_get(swigCPtr, this);
  }

  public    void setDetails(final ErrorDetails details) {
    mpsrvJNI.Error_details_set(swigCPtr, this, ErrorDetails.getCPtr(details), details);
  }

  public    ErrorDetails getDetails() {
    final long cPtr = mpsrvJNI.Error_details_get(swigCPtr, this);
    return (cPtr == 0) ? null : new ErrorDetails(cPtr, false);
  }

  public    void setCode(final short code) {
    mpsrvJNI.Error_code_set(swigCPtr, this, code);
  }

  public    short getCode() {
    return mpsrvJNI.Error_code_get(swigCPtr, this);
  }

}
