/*
 * Holds one currency code and its chip amount in a native record, reached through a pointer that
 * this wrapper may own. Each getter and setter forwards a single field to native code. delete,
 * which finalize also runs, frees the record only when owned and then leaves the pointer at 0.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

/**
*
 * Contains information about user account in currency
 * 
*/
public class CurrencyBalance {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected CurrencyBalance(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to pointer 0.
   */
  protected static long getCPtr(CurrencyBalance obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(CurrencyBalance obj) {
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
        mppokerJNI.delete_CurrencyBalance(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setCurrency(@NonNull String currency) {
    mppokerJNI.CurrencyBalance_currency_set(swigCPtr, this, currency);
  }

  public @NonNull String getCurrency() {
    return mppokerJNI.CurrencyBalance_currency_get(swigCPtr, this);
  }

  /**
   * Chips are a Java long and are written without any range check.
   */
  public void setChips(long chips) {
    mppokerJNI.CurrencyBalance_chips_set(swigCPtr, this, chips);
  }

  public long getChips() {
    return mppokerJNI.CurrencyBalance_chips_get(swigCPtr, this);
  }

  /**
   * Allocates a new native record owned by this wrapper.
   */
  public CurrencyBalance() {
    this(mppokerJNI.new_CurrencyBalance(), true);
  }

}
