/*
 * Wraps a record holding a long balance and a currency string. Every getter and setter reads or
 * writes the field through mpsrvJNI on swigCPtr, so no value is cached in Java. delete frees the
 * record only while swigCMemOwn is true.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class WalletBalance {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected WalletBalance(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(WalletBalance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Ownership is dropped before delete so that the record survives and its handle can be returned.
   * Throws when not owned; null gives 0.
   */
  protected static long swigRelease(WalletBalance obj) {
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
   * Idempotent: once swigCPtr is 0, further calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_WalletBalance(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setBalance(long value) {
    mpsrvJNI.WalletBalance_balance_set(swigCPtr, this, value);
  }

  public long getBalance() {
    return mpsrvJNI.WalletBalance_balance_get(swigCPtr, this);
  }

  public void setCurrency(@NonNull String value) {
    mpsrvJNI.WalletBalance_currency_set(swigCPtr, this, value);
  }

  @NonNull
  public String getCurrency() {
    return mpsrvJNI.WalletBalance_currency_get(swigCPtr, this);
  }

  public WalletBalance() {
    // Creates a new record that this wrapper owns and frees on delete.
    this(mpsrvJNI.new_WalletBalance(), true);
  }

}
