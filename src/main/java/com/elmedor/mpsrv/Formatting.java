/*
 * Turns numeric amounts and epoch times into display strings by forwarding to native formatting
 * routines. Every formatting method is static and needs no instance. The class still carries the
 * usual native pointer, ownership flag and delete/finalize pair for the object that the public
 * constructor creates.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class Formatting {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected Formatting(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public Formatting() {
    this(mpsrvJNI.new_Formatting(), true);
  }

  protected static long getCPtr(final Formatting formatting) {
    return (formatting == null) ? 0 : formatting.swigCPtr;
  }

  protected static long swigRelease(final Formatting formatting) {
    long ptr = 0;
    if (formatting != null) {
      if (!formatting.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = formatting.swigCPtr;
      formatting.swigCMemOwn = false;
      formatting.delete();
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
        mpsrvJNI.delete_Formatting(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * All arguments go straight to the native formatter, which alone decides the output text;
   * nothing is checked or converted here.
   */
  public static String formatTimeDate(final long epochSeconds, final boolean isShortMonthFormat, final boolean is24TimeFormat, final boolean noTimeZone) {
    return mpsrvJNI.Formatting_formatTimeDate(epochSeconds, isShortMonthFormat, is24TimeFormat, noTimeZone);
  }

  public static String formatPlayMoney(final long iWealth) {
    return mpsrvJNI.Formatting_formatPlayMoney(iWealth);
  }

  public static String formatPlayMoneyShort(final long iWealth) {
    return mpsrvJNI.Formatting_formatPlayMoneyShort(iWealth);
  }

  public static String formatRealMoney(long iWealth, @NonNull final String currency) {
    return mpsrvJNI.Formatting_formatRealMoney(iWealth, currency);
  }

  /**
   * This overload takes a currency symbol and an already formatted amount string; the overload
   * below takes a raw amount and maps to a different native entry point.
   */
  public static String formatRealMoneyShort(@NonNull final String szCurrencySymbol, @NonNull final String szAmount) {
    return mpsrvJNI.Formatting_formatRealMoneyShort__SWIG_1(szCurrencySymbol, szAmount);
  }

  public static String formatRealMoneyShort(long iWealth, @NonNull final String currency) {
    return mpsrvJNI.Formatting_formatRealMoneyShort__SWIG_0(iWealth, currency);
  }

}
