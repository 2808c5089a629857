package com.elmedor.mpsrv;

/**
 * Outcome of a play money refill, with the allowance after it.
 */
public class RefillPlayMoneyResult extends RefillPlayMoneyInfo {
  private transient long swigCPtr;

  protected RefillPlayMoneyResult(long cPtr, boolean cMemoryOwn) {
    super(mpsrvJNI.RefillPlayMoneyResult_SWIGUpcast(cPtr), cMemoryOwn);
    swigCPtr = cPtr;
  }

  protected static long getCPtr(RefillPlayMoneyResult obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(RefillPlayMoneyResult obj) {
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
        mpsrvJNI.delete_RefillPlayMoneyResult(swigCPtr);
      }
      swigCPtr = 0;
    }
    super.delete();
  }

  public PYRPlayMoneyRefillStatus getStatus() {
    return PYRPlayMoneyRefillStatus.swigToEnum(mpsrvJNI.RefillPlayMoneyResult_status_get(swigCPtr, this));
  }

  public void setStatus(PYRPlayMoneyRefillStatus value) {
    mpsrvJNI.RefillPlayMoneyResult_status_set(swigCPtr, this, value.swigValue());
  }

  public long getUpdatedBalance() {
    return mpsrvJNI.RefillPlayMoneyResult_updatedBalance_get(swigCPtr, this);
  }

  public void setUpdatedBalance(long value) {
    mpsrvJNI.RefillPlayMoneyResult_updatedBalance_set(swigCPtr, this, value);
  }

  public RefillPlayMoneyResult() {
    this(mpsrvJNI.new_RefillPlayMoneyResult(), true);
  }
}
