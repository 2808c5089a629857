/*
 * Wraps a native record of the last login: an epoch time, an IP string and a message, each read
 * and written through its own mpsrvJNI call with no caching on the Java side. The public
 * constructor creates and owns the native object. delete frees it at most once and zeroes the
 * pointer, and finalize calls delete for wrappers that were never deleted explicitly.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class LastLoginInfo {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected LastLoginInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public LastLoginInfo() {
    this(mpsrvJNI.new_LastLoginInfo(), true);
  }

  protected static long getCPtr(final LastLoginInfo info) {
    return (info == null) ? 0 : info.swigCPtr;
  }

  protected static long swigRelease(final LastLoginInfo info) {
    long ptr = 0;
    if (info != null) {
      if (!info.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = info.swigCPtr;
      // Ownership is cleared first so that delete skips the native free and the caller receives a
      // live pointer.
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
    // The pointer is checked first, so calling delete twice, or after swigRelease, has no effect.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_LastLoginInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public    void setEpochTime(final long epochTime) {
    mpsrvJNI.LastLoginInfo_epochTime_set(swigCPtr, this, epochTime);
  }

  public    long getEpochTime() {
    return mpsrvJNI.LastLoginInfo_epochTime_get(swigCPtr, this);
  }

  public    void setIp(@NonNull final String ip) {
    mpsrvJNI.LastLoginInfo_ip_set(swigCPtr, this, ip);
  }

  @NonNull
  public    String getIp() {
    return mpsrvJNI.LastLoginInfo_ip_get(swigCPtr, this);
  }

  public    void setMessage(@NonNull final String message) {
    mpsrvJNI.LastLoginInfo_message_set(swigCPtr, this, message);
  }

  @NonNull
  public    String getMessage() {
    return mpsrvJNI.LastLoginInfo_message_get(swigCPtr, this);
  }

}
