/*
 * Wraps a native options record that holds challenge questions, a phone mask string and a list of
 * revalidation methods. The vector members come back as wrappers built with ownership false. The
 * string member is read and written directly through mpsrvJNI. The constructor owns the native
 * object, delete() frees it once, and swigRelease() hands it off.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class RevalidationOptions {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  protected RevalidationOptions(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public RevalidationOptions() {
    this(mpsrvJNI.new_RevalidationOptions(), true);
  }

  protected static long getCPtr(RevalidationOptions obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(RevalidationOptions obj) {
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

  /**
   * Synchronized and safe to repeat: after the first call swigCPtr is 0, so later calls, including
   * the one from finalize(), do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_RevalidationOptions(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Returns null only when native code returns pointer 0. Otherwise the vector wrapper does not
   * own its memory, so keep this object alive while using it.
   */
  public VectorString getChallengeQuestions() {
    long cPtr = mpsrvJNI.RevalidationOptions_challengeQuestions_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorString(cPtr, false);
  }

  public @NonNull String getPhoneMask() { return mpsrvJNI.RevalidationOptions_phoneMask_get(swigCPtr, this); }

  public VectorRevalidationMethod getRevalidationMethods() {
    long cPtr = mpsrvJNI.RevalidationOptions_revalidationMethods_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorRevalidationMethod(cPtr, false);
  }

  public void setChallengeQuestions(VectorString value) { mpsrvJNI.RevalidationOptions_challengeQuestions_set(swigCPtr, this, VectorString.getCPtr(value), value); }
  public void setPhoneMask(@NonNull String value) { mpsrvJNI.RevalidationOptions_phoneMask_set(swigCPtr, this, value); }
  public void setRevalidationMethods(VectorRevalidationMethod value) { mpsrvJNI.RevalidationOptions_revalidationMethods_set(swigCPtr, this, VectorRevalidationMethod.getCPtr(value), value); }

}
