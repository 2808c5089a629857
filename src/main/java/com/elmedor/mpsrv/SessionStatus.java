/*
 * Wraps a native session record with a currency string, a limits vector, a boolean flag and four
 * long counters. Scalars and the string pass through mpsrvJNI by value. getLimits() returns a
 * wrapper that does not own its native memory. The public constructor allocates and owns the
 * native object, and delete() frees it at most once.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class SessionStatus {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;

  /**
   * With cMemoryOwn false the wrapper only borrows the native object: delete() zeroes the pointer
   * and never frees it.
   */
  protected SessionStatus(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public SessionStatus() {
    this(mpsrvJNI.new_SessionStatus(), true);
  }

  protected static long getCPtr(SessionStatus obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Example: a wrapper from new SessionStatus() starts with ownership true. swigRelease returns
   * its pointer, then delete() sees ownership false and skips the native free. Calling swigRelease
   * on it a second time throws.
   */
  protected static long swigRelease(SessionStatus obj) {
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
        mpsrvJNI.delete_SessionStatus(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public long getBalance() { return mpsrvJNI.SessionStatus_balance_get(swigCPtr, this); }
  public @NonNull String getCurrency() { return mpsrvJNI.SessionStatus_currency_get(swigCPtr, this); }

  public VectorLimitInfo getLimits() {
    long cPtr = mpsrvJNI.SessionStatus_limits_get(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorLimitInfo(cPtr, false);
  }

  public long getLoss() { return mpsrvJNI.SessionStatus_loss_get(swigCPtr, this); }
  public boolean getSessionStatusBalancesAvailable() { return mpsrvJNI.SessionStatus_sessionStatusBalancesAvailable_get(swigCPtr, this); }
  public long getWager() { return mpsrvJNI.SessionStatus_wager_get(swigCPtr, this); }
  public long getWin() { return mpsrvJNI.SessionStatus_win_get(swigCPtr, this); }
  public void setBalance(long value) { mpsrvJNI.SessionStatus_balance_set(swigCPtr, this, value); }
  public void setCurrency(@NonNull String value) { mpsrvJNI.SessionStatus_currency_set(swigCPtr, this, value); }
  /**
   * Passes the vector's pointer (0 for null) together with the vector itself, so the vector stays
   * reachable during the call.
   */
  public void setLimits(VectorLimitInfo value) { mpsrvJNI.SessionStatus_limits_set(swigCPtr, this, VectorLimitInfo.getCPtr(value), value); }
  public void setLoss(long value) { mpsrvJNI.SessionStatus_loss_set(swigCPtr, this, value); }
  public void setSessionStatusBalancesAvailable(boolean value) { mpsrvJNI.SessionStatus_sessionStatusBalancesAvailable_set(swigCPtr, this, value); }
  public void setWager(long value) { mpsrvJNI.SessionStatus_wager_set(swigCPtr, this, value); }
  public void setWin(long value) { mpsrvJNI.SessionStatus_win_set(swigCPtr, this, value); }

}
