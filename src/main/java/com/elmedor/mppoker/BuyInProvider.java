/*
 * Wraps a native buy-in and leave controller bound to a table URL, reached through a raw pointer
 * plus an ownership flag. Commands such as buyIn, leave and restartBuyin go straight to native
 * code. The on* methods are callbacks that native code can route into Java subclass overrides once
 * the constructor has connected this object. Info is a separate wrapper around a native record of
 * limits, balances and flags, obtained through getInfo. Each wrapper frees its native memory only
 * when it owns it, through delete or finalize.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

/**
*
 * Provider for buy-in/leave interactions
 * 
*/
public class BuyInProvider {
  /**
   * Address of the native object; it is 0 once delete has run, and from then on every forwarding
   * method passes 0 to native code.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native object in delete; cleared when ownership passes
   * elsewhere.
   */
  protected transient boolean swigCMemOwn;

  protected BuyInProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to pointer 0, so a missing object can still be handed to native code.
   */
  protected static long getCPtr(BuyInProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native object over: throws unless this wrapper owns it, clears the flag before
   * delete so delete only zeroes the pointer without freeing, and returns the pointer read
   * beforehand; null gives 0.
   */
  protected static long swigRelease(BuyInProvider obj) {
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
   * Runs delete when the garbage collector reclaims the wrapper; it does nothing if delete already
   * ran, because the pointer is then 0.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: frees the native object only if owned, then zeroes the pointer so
   * a second call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_BuyInProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Creates a native object owned by this wrapper, then connects this Java object to it so native
   * virtual calls can reach Java overrides; the connect must come after this(...) because it reads
   * the swigCPtr set there.
   */
  public BuyInProvider(@NonNull String bindTableURL) {
    this(mppokerJNI.new_BuyInProvider(bindTableURL), true);
    mppokerJNI.BuyInProvider_director_connect(this, swigCPtr, true, true);
  }

  /**
   * An exact BuyInProvider uses the normal native entry, while a subclass uses the explicit base
   * entry, which runs the native base behaviour instead of dispatching back to Java, so an
   * override that calls super does not recurse; every on* callback follows this rule.
   */
  public void onInfoUpdated() {
    if (getClass() == BuyInProvider.class) mppokerJNI.BuyInProvider_onInfoUpdated(swigCPtr, this); else mppokerJNI.BuyInProvider_onInfoUpdatedSwigExplicitBuyInProvider(swigCPtr, this);
  }

  public void onBuyIn(long chipsAmount, @NonNull String currency) {
    if (getClass() == BuyInProvider.class) mppokerJNI.BuyInProvider_onBuyIn(swigCPtr, this, chipsAmount, currency); else mppokerJNI.BuyInProvider_onBuyInSwigExplicitBuyInProvider(swigCPtr, this, chipsAmount, currency);
  }

  public void onLeave(long chipsAmount) {
    if (getClass() == BuyInProvider.class) mppokerJNI.BuyInProvider_onLeave(swigCPtr, this, chipsAmount); else mppokerJNI.BuyInProvider_onLeaveSwigExplicitBuyInProvider(swigCPtr, this, chipsAmount);
  }

  public void onTableSeated() {
    if (getClass() == BuyInProvider.class) mppokerJNI.BuyInProvider_onTableSeated(swigCPtr, this); else mppokerJNI.BuyInProvider_onTableSeatedSwigExplicitBuyInProvider(swigCPtr, this);
  }

  /**
   * Plain commands have no subclass branch and always call the native method directly.
   */
  public void restartBuyin() {
    mppokerJNI.BuyInProvider_restartBuyin(swigCPtr, this);
  }

  public long leave() {
    return mppokerJNI.BuyInProvider_leave(swigCPtr, this);
  }

  public long buyIn(long amount, @NonNull String currency) {
    return mppokerJNI.BuyInProvider_buyIn(swigCPtr, this, amount, currency);
  }

  /**
   * Error.getCPtr turns a null error into pointer 0; the Java Error object is passed alongside its
   * pointer.
   */
  public void onStartError(@NonNull Error error) {
    if (getClass() == BuyInProvider.class) mppokerJNI.BuyInProvider_onStartError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.BuyInProvider_onStartErrorSwigExplicitBuyInProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  public void onBuyInError(@NonNull Error error) {
    if (getClass() == BuyInProvider.class) mppokerJNI.BuyInProvider_onBuyInError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.BuyInProvider_onBuyInErrorSwigExplicitBuyInProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  public void onLeaveError(@NonNull Error error) {
    if (getClass() == BuyInProvider.class) mppokerJNI.BuyInProvider_onLeaveError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.BuyInProvider_onLeaveErrorSwigExplicitBuyInProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  public boolean isInfoReady() {
    return mppokerJNI.BuyInProvider_isInfoReady(swigCPtr, this);
  }

  /**
   * Each call wraps the returned pointer in a new owning GameItem, whose delete frees that native
   * object.
   */
  public @NonNull GameItem getGameItem() {
    return new GameItem(mppokerJNI.BuyInProvider_getGameItem(swigCPtr, this), true);
  }

  public void onExternalMiniGameUrlTagUpdated() {
    if (getClass() == BuyInProvider.class) mppokerJNI.BuyInProvider_onExternalMiniGameUrlTagUpdated(swigCPtr, this); else mppokerJNI.BuyInProvider_onExternalMiniGameUrlTagUpdatedSwigExplicitBuyInProvider(swigCPtr, this);
  }

  public String getExternalMiniGameUrlTag() {
    return mppokerJNI.BuyInProvider_getExternalMiniGameUrlTag(swigCPtr, this);
  }

  /**
   * Like getGameItem, each call returns a new Info that owns its native record.
   */
  public @NonNull Info getInfo() {
    return new Info(mppokerJNI.BuyInProvider_getInfo(swigCPtr, this), true);
  }

  /**
   * Clears ownership first, so delete only zeroes the pointer and leaves the native object alive.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * After this, delete no longer frees the native object, and native code is told of the change
   * through change_ownership.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    mppokerJNI.BuyInProvider_change_ownership(this, swigCPtr, false);
  }

  /**
   * Makes this wrapper responsible for freeing the native object again and reports that to native
   * code.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    mppokerJNI.BuyInProvider_change_ownership(this, swigCPtr, true);
  }

  /**
   * Native record of buy-in limits, balances and flags; each accessor reads or writes one native
   * field through swigCPtr.
   */
  public static class Info {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Info(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Info obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(Info obj) {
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
          mppokerJNI.delete_BuyInProvider_Info(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Amounts are Java longs, and no ordering between min, max and default buy-in is checked on
     * the Java side.
     */
    public void setMinBuyIn(long value) {
      mppokerJNI.BuyInProvider_Info_minBuyIn_set(swigCPtr, this, value);
    }

    public long getMinBuyIn() {
      return mppokerJNI.BuyInProvider_Info_minBuyIn_get(swigCPtr, this);
    }

    public void setMaxBuyIn(long value) {
      mppokerJNI.BuyInProvider_Info_maxBuyIn_set(swigCPtr, this, value);
    }

    public long getMaxBuyIn() {
      return mppokerJNI.BuyInProvider_Info_maxBuyIn_get(swigCPtr, this);
    }

    public void setDefaultBuyIn(long value) {
      mppokerJNI.BuyInProvider_Info_defaultBuyIn_set(swigCPtr, this, value);
    }

    public long getDefaultBuyIn() {
      return mppokerJNI.BuyInProvider_Info_defaultBuyIn_get(swigCPtr, this);
    }

    public void setAvailChips(long value) {
      mppokerJNI.BuyInProvider_Info_availChips_set(swigCPtr, this, value);
    }

    public long getAvailChips() {
      return mppokerJNI.BuyInProvider_Info_availChips_get(swigCPtr, this);
    }

    public void setCanBuyIn(boolean value) {
      mppokerJNI.BuyInProvider_Info_canBuyIn_set(swigCPtr, this, value);
    }

    public boolean getCanBuyIn() {
      return mppokerJNI.BuyInProvider_Info_canBuyIn_get(swigCPtr, this);
    }

    public void setCanLeave(boolean value) {
      mppokerJNI.BuyInProvider_Info_canLeave_set(swigCPtr, this, value);
    }

    public boolean getCanLeave() {
      return mppokerJNI.BuyInProvider_Info_canLeave_get(swigCPtr, this);
    }

    public void setIsFPP(boolean value) {
      mppokerJNI.BuyInProvider_Info_isFPP_set(swigCPtr, this, value);
    }

    public boolean getIsFPP() {
      return mppokerJNI.BuyInProvider_Info_isFPP_get(swigCPtr, this);
    }

    public void setNeedTicket(boolean value) {
      mppokerJNI.BuyInProvider_Info_needTicket_set(swigCPtr, this, value);
    }

    public boolean getNeedTicket() {
      return mppokerJNI.BuyInProvider_Info_needTicket_get(swigCPtr, this);
    }

    public void setHasTicket(boolean value) {
      mppokerJNI.BuyInProvider_Info_hasTicket_set(swigCPtr, this, value);
    }

    public boolean getHasTicket() {
      return mppokerJNI.BuyInProvider_Info_hasTicket_get(swigCPtr, this);
    }

    /**
     * Chips quantum is an int, unlike the long chip amounts around it; the tMoney balance is an
     * int as well.
     */
    public void setChipsQuantum(int value) {
      mppokerJNI.BuyInProvider_Info_chipsQuantum_set(swigCPtr, this, value);
    }

    public int getChipsQuantum() {
      return mppokerJNI.BuyInProvider_Info_chipsQuantum_get(swigCPtr, this);
    }

    public void setPlaceInList(long value) {
      mppokerJNI.BuyInProvider_Info_placeInList_set(swigCPtr, this, value);
    }

    public long getPlaceInList() {
      return mppokerJNI.BuyInProvider_Info_placeInList_get(swigCPtr, this);
    }

    public void setRatHoleInSec(long value) {
      mppokerJNI.BuyInProvider_Info_ratHoleInSec_set(swigCPtr, this, value);
    }

    public long getRatHoleInSec() {
      return mppokerJNI.BuyInProvider_Info_ratHoleInSec_get(swigCPtr, this);
    }

    public void setTMoneyBalance(int value) {
      mppokerJNI.BuyInProvider_Info_tMoneyBalance_set(swigCPtr, this, value);
    }

    public int getTMoneyBalance() {
      return mppokerJNI.BuyInProvider_Info_tMoneyBalance_get(swigCPtr, this);
    }

    /**
     * A null vector is passed as pointer 0.
     */
    public void setBalances(VectorCurrencyBalance value) {
      mppokerJNI.BuyInProvider_Info_balances_set(swigCPtr, this, VectorCurrencyBalance.getCPtr(value), value);
    }

    /**
     * Pointer 0 gives null; otherwise the wrapper is made with ownership false, so deleting or
     * finalizing it never frees the native balances.
     */
    public VectorCurrencyBalance getBalances() {
      long cPtr = mppokerJNI.BuyInProvider_Info_balances_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorCurrencyBalance(cPtr, false);
    }

    public void setPreBuyInMessage(@NonNull String value) {
      mppokerJNI.BuyInProvider_Info_preBuyInMessage_set(swigCPtr, this, value);
    }

    public @NonNull String getPreBuyInMessage() {
      return mppokerJNI.BuyInProvider_Info_preBuyInMessage_get(swigCPtr, this);
    }

    /**
     * value.swigValue() dereferences value, so a null enum throws NullPointerException before any
     * native call.
     */
    public void setBuyInMoneyInfo(PKRBuyInMoneyInfo value) {
      mppokerJNI.BuyInProvider_Info_buyInMoneyInfo_set(swigCPtr, this, value.swigValue());
    }

    /**
     * The native int is turned back into the enum by PKRBuyInMoneyInfo.swigToEnum.
     */
    public PKRBuyInMoneyInfo getBuyInMoneyInfo() {
      return PKRBuyInMoneyInfo.swigToEnum(mppokerJNI.BuyInProvider_Info_buyInMoneyInfo_get(swigCPtr, this));
    }

    /**
     * Allocates a fresh native Info owned by this wrapper.
     */
    public Info() {
      this(mppokerJNI.new_BuyInProvider_Info(), true);
    }

  }

}
