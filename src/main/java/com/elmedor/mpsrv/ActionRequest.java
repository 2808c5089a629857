/*
 * Wraps a native action request behind a long handle; the request holds an action type, a title, a
 * message and an optional string payload. Each of the four public constructors calls a different
 * native constructor and takes ownership of the result. Enum arguments cross into native code as
 * int values from swigValue and come back through swigToEnum. Accessors pass the handle and this
 * wrapper to static mpsrvJNI calls, and delete frees the native object only when owned.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionRequest {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected ActionRequest(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }
  
  protected static long getCPtr(ActionRequest obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  protected static long swigRelease(ActionRequest obj) {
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

  /**
   * Synchronized so that an explicit call and a call from finalize cannot both free the same
   * native object.
   */
  public synchronized void delete() {
    // A zero handle means the object was already deleted or released, so repeated calls do
    // nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_ActionRequest(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public ActionRequest() {
    this(mpsrvJNI.new_ActionRequest__SWIG_0(), true);
  }

  public ActionRequest(@NonNull PYRActionRequestType type) {
    this(mpsrvJNI.new_ActionRequest__SWIG_1(type.swigValue()), true);
  }

  public ActionRequest(@NonNull PYRActionRequestType type, @Nullable String title, @Nullable String message) {
    this(mpsrvJNI.new_ActionRequest__SWIG_2(type.swigValue(), title, message), true);
  }

  public ActionRequest(@NonNull PYRActionRequestType type, @Nullable String title) {
    this(mpsrvJNI.new_ActionRequest__SWIG_3(type.swigValue(), title), true);
  }

  public @NonNull PYRActionRequestType getActionType() {
    return PYRActionRequestType.swigToEnum(mpsrvJNI.ActionRequest_actionType_get(swigCPtr, this));
  }

  public @NonNull String getMessage() {
    return mpsrvJNI.ActionRequest_message_get(swigCPtr, this);
  }

  public VectorString getPayload() {
    long cPtr = mpsrvJNI.ActionRequest_payload_get(swigCPtr, this);
    // A zero handle means there is no payload and returns null; otherwise the native vector is
    // wrapped without ownership.
    return (cPtr == 0) ? null : new VectorString(cPtr, false);
  }

  public @NonNull String getTitle() {
    return mpsrvJNI.ActionRequest_title_get(swigCPtr, this);
  }

  public void setActionType(@NonNull PYRActionRequestType value) {
    mpsrvJNI.ActionRequest_actionType_set(swigCPtr, this, value.swigValue());
  }

  public void setMessage(@NonNull String value) {
    mpsrvJNI.ActionRequest_message_set(swigCPtr, this, value);
  }

  public void setPayload(VectorString value) {
    mpsrvJNI.ActionRequest_payload_set(swigCPtr, this, VectorString.getCPtr(value), value);
  }

  public void setTitle(@NonNull String value) {
    mpsrvJNI.ActionRequest_title_set(swigCPtr, this, value);
  }

}
