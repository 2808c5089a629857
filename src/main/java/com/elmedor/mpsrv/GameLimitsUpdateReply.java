/*
 * Wraps a native reply object that holds a vector of per-limit results and an Error. Setters pass
 * the native pointers of the given wrappers, using 0 for null. Getters return null for a zero
 * pointer and a non-owning wrapper otherwise, so deleting the returned vector or Error never frees
 * the native object.
 */
package com.elmedor.mpsrv;

/**
 * Server's reply to game limits update request.
 */
public class GameLimitsUpdateReply {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected GameLimitsUpdateReply(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public GameLimitsUpdateReply() {
    this(mpsrvJNI.new_GameLimitsUpdateReply(), true);
  }

  protected static long getCPtr(final GameLimitsUpdateReply request) {
    return (request == null) ? 0 : request.swigCPtr;
  }

  protected static long swigRelease(final GameLimitsUpdateReply request) {
    long ptr = 0;
    if (request != null) {
      if (!request.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = request.swigCPtr;
      request.swigCMemOwn = false;
      request.delete();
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
        mpsrvJNI.delete_GameLimitsUpdateReply(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public    void setLimits(final VectorLimitInfoUpdateReply limits) {
    // The Java reference is sent alongside its pointer; a null limits argument sends pointer 0.
    mpsrvJNI.GameLimitsUpdateReply_limits_set(swigCPtr, this, VectorLimitInfoUpdateReply.getCPtr(limits), limits);
  }

  public    VectorLimitInfoUpdateReply getLimits() {
    final long cPtr = mpsrvJNI.GameLimitsUpdateReply_limits_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorLimitInfoUpdateReply(cPtr, false);
  }

  public    void setError(final Error error) {
    mpsrvJNI.GameLimitsUpdateReply_error_set(swigCPtr, this, Error.getCPtr(error), error);
  }

  public    Error getError() {
    final long cPtr = mpsrvJNI.GameLimitsUpdateReply_error_get(swigCPtr, this);
    // This returns a borrowed view into the reply's error; its delete only clears that wrapper's
    // own pointer.
    return (cPtr == 0) ? null : new Error(cPtr, false);
  }

}
