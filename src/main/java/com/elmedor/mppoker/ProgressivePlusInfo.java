/*
 * Wraps a native ProgressivePlusInfo record held behind a raw pointer, and exposes each field
 * through a getter and setter that forward to mppokerJNI. The swigCMemOwn flag decides whether
 * this object frees the native memory. The public constructor allocates the record and owns it,
 * delete or finalize frees it, and swigRelease hands ownership to a caller. Enum-typed fields
 * travel as int codes, converted with swigToEnum on read and swigValue on write.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

public class ProgressivePlusInfo {
  /**
   * Address of the native record, or 0 once deleted. Marked transient, so Java serialization skips
   * it.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native record.
   */
  protected transient boolean swigCMemOwn;

  protected ProgressivePlusInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(ProgressivePlusInfo obj) {
    // A null wrapper maps to the 0 pointer.
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(ProgressivePlusInfo obj) {
    // Gives the caller the raw pointer along with ownership of it. The flag is cleared before
    // delete runs, so delete detaches the record from this wrapper without freeing it. A null
    // argument returns 0, and a wrapper that does not own its memory throws.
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

  /**
   * Synchronized and safe to call repeatedly. The native delete runs at most once and only when
   * the wrapper owns the memory, and the pointer is zeroed whenever it was set, so a second call
   * does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_ProgressivePlusInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override
  protected void finalize() {
    delete();
  }

  @NonNull
  public String getCurrency() {
    // Each accessor passes the current pointer together with this wrapper. After delete, the
    // pointer passed is 0.
    return mppokerJNI.ProgressivePlusInfo_currency_get(swigCPtr, this);
  }

  @NonNull
  public String getDisplayName() {
    return mppokerJNI.ProgressivePlusInfo_displayName_get(swigCPtr, this);
  }

  @NonNull
  public String getGameName() {
    return mppokerJNI.ProgressivePlusInfo_gameName_get(swigCPtr, this);
  }

  public PKRGameType getGameType() {
    return PKRGameType.swigToEnum(mppokerJNI.ProgressivePlusInfo_gameType_get(swigCPtr, this));
  }

  @NonNull
  public PKRHandType getHandType() {
    return PKRHandType.swigToEnum(mppokerJNI.ProgressivePlusInfo_handType_get(swigCPtr, this));
  }

  public boolean getIsHiLo() {
    return mppokerJNI.ProgressivePlusInfo_isHiLo_get(swigCPtr, this);
  }

  public boolean getIsPaused() {
    return mppokerJNI.ProgressivePlusInfo_isPaused_get(swigCPtr, this);
  }

  public boolean getIsPlayMoney() {
    return mppokerJNI.ProgressivePlusInfo_isPlayMoney_get(swigCPtr, this);
  }

  public int getMaxEntriesPerPlayer() {
    return mppokerJNI.ProgressivePlusInfo_maxEntriesPerPlayer_get(swigCPtr, this);
  }

  @NonNull
  public PKRPotStructure getPotStructure() {
    return PKRPotStructure.swigToEnum(mppokerJNI.ProgressivePlusInfo_potStructure_get(swigCPtr, this));
  }

  public long getPppId() {
    return mppokerJNI.ProgressivePlusInfo_pppId_get(swigCPtr, this);
  }

  public boolean getRegOpen() {
    return mppokerJNI.ProgressivePlusInfo_regOpen_get(swigCPtr, this);
  }

  public long getSeqId() {
    return mppokerJNI.ProgressivePlusInfo_seqId_get(swigCPtr, this);
  }

  public long getWinnerCashoutThreshold() {
    return mppokerJNI.ProgressivePlusInfo_winnerCashoutThreshold_get(swigCPtr, this);
  }

  public void setCurrency(@NonNull String value) {
    mppokerJNI.ProgressivePlusInfo_currency_set(swigCPtr, this, value);
  }

  public void setDisplayName(@NonNull String value) {
    mppokerJNI.ProgressivePlusInfo_displayName_set(swigCPtr, this, value);
  }

  public void setGameName(@NonNull String value) {
    mppokerJNI.ProgressivePlusInfo_gameName_set(swigCPtr, this, value);
  }

  public void setGameType(PKRGameType value) {
    // A null argument throws NullPointerException here, before any native call, because the code
    // is read from the enum value.
    mppokerJNI.ProgressivePlusInfo_gameType_set(swigCPtr, this, value.swigValue());
  }

  public void setHandType(@NonNull PKRHandType value) {
    mppokerJNI.ProgressivePlusInfo_handType_set(swigCPtr, this, value.swigValue());
  }

  public void setIsHiLo(boolean value) {
    mppokerJNI.ProgressivePlusInfo_isHiLo_set(swigCPtr, this, value);
  }

  public void setIsPaused(boolean value) {
    mppokerJNI.ProgressivePlusInfo_isPaused_set(swigCPtr, this, value);
  }

  public void setIsPlayMoney(boolean value) {
    mppokerJNI.ProgressivePlusInfo_isPlayMoney_set(swigCPtr, this, value);
  }

  public void setMaxEntriesPerPlayer(int value) {
    mppokerJNI.ProgressivePlusInfo_maxEntriesPerPlayer_set(swigCPtr, this, value);
  }

  public void setPotStructure(@NonNull PKRPotStructure value) {
    mppokerJNI.ProgressivePlusInfo_potStructure_set(swigCPtr, this, value.swigValue());
  }

  public void setPppId(long value) {
    mppokerJNI.ProgressivePlusInfo_pppId_set(swigCPtr, this, value);
  }

  public void setRegOpen(boolean value) {
    mppokerJNI.ProgressivePlusInfo_regOpen_set(swigCPtr, this, value);
  }

  public void setSeqId(long value) {
    mppokerJNI.ProgressivePlusInfo_seqId_set(swigCPtr, this, value);
  }

  public void setWinnerCashoutThreshold(long value) {
    mppokerJNI.ProgressivePlusInfo_winnerCashoutThreshold_set(swigCPtr, this, value);
  }

  public ProgressivePlusInfo() {
    // Allocates a new native record and takes ownership of it, so delete or finalize will free it.
    this(mppokerJNI.new_ProgressivePlusInfo(), true);
  }
}
