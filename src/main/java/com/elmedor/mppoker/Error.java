/*
 * Describes a failure as a native record holding a code, title, message and request id, and
 * implements IError. The field accessors read and write that record directly. getErrCode,
 * getErrTitle, getErrStr, getActionRequired and getRequestId are separate native methods. delete
 * frees the record only when this wrapper owns it.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpsrv.IError;

public class Error implements IError {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Error(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Used by the BuyInProvider error callbacks; null becomes 0.
   */
  protected static long getCPtr(Error obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Throws unless ownership is held; otherwise it returns the pointer and leaves this wrapper
   * empty without freeing the record.
   */
  protected static long swigRelease(Error obj) {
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
        mppokerJNI.delete_Error(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCode(short value) {
    mppokerJNI.Error_code_set(swigCPtr, this, value);
  }

  public short getCode() {
    return mppokerJNI.Error_code_get(swigCPtr, this);
  }

  public void setMessage(@NonNull String value) {
    mppokerJNI.Error_message_set(swigCPtr, this, value);
  }

  public @NonNull String getMessage() {
    return mppokerJNI.Error_message_get(swigCPtr, this);
  }

  public void setTitle(@NonNull String value) {
    mppokerJNI.Error_title_set(swigCPtr, this, value);
  }

  public @NonNull String getTitle() {
    return mppokerJNI.Error_title_get(swigCPtr, this);
  }

  public void setRequest(long value) {
    mppokerJNI.Error_request_set(swigCPtr, this, value);
  }

  public long getRequest() {
    return mppokerJNI.Error_request_get(swigCPtr, this);
  }

  public Error() {
    this(mppokerJNI.new_Error__SWIG_0(), true);
  }

  /**
   * message may be null; each constructor allocates a new native record and owns it.
   */
  public Error(short code, @Nullable String message) {
    this(mppokerJNI.new_Error__SWIG_1(code, message), true);
  }

  public Error(short code, @Nullable String message, long request) {
    this(mppokerJNI.new_Error__SWIG_2(code, message, request), true);
  }

  /**
   * Calls a native method instead of reading the code field the way getCode does.
   */
  public short getErrCode() {
    return mppokerJNI.Error_getErrCode(swigCPtr, this);
  }

  public String getErrTitle() {
    return mppokerJNI.Error_getErrTitle(swigCPtr, this);
  }

  public String getErrStr() {
    return mppokerJNI.Error_getErrStr(swigCPtr, this);
  }

  public boolean getActionRequired() {
    return mppokerJNI.Error_getActionRequired(swigCPtr, this);
  }

  public long getRequestId() {
    return mppokerJNI.Error_getRequestId(swigCPtr, this);
  }

}
