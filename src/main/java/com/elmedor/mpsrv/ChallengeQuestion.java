/*
 * Holds a native challenge question read through getId and getText. Each getter asks native code
 * on every call, so nothing is cached in Java. The public constructor allocates an owned record;
 * delete frees it once and leaves swigCPtr at 0, and that 0 is what later getters pass on.
 */
package com.elmedor.mpsrv;

/**
 * Handle for a native challenge question record.
 */
public class ChallengeQuestion {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected ChallengeQuestion(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ChallengeQuestion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(ChallengeQuestion obj) {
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
        mpsrvJNI.delete_ChallengeQuestion(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ChallengeQuestion() {
    this(mpsrvJNI.new_ChallengeQuestion(), true);
  }

  public long getId() {
    return mpsrvJNI.ChallengeQuestion_id_get(swigCPtr, this);
  }

  public String getText() {
    return mpsrvJNI.ChallengeQuestion_text_get(swigCPtr, this);
  }
}
