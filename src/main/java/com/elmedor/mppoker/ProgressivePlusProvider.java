/*
 * Gives Java access to a native progressive plus provider through JNI calls on the stored address
 * swigCPtr. Getters wrap native info, buy-in tiers, entries and featured lists, while startBuyin,
 * continuePlay, requestEntries and getTableDesc forward ids to native code. Every class here
 * follows one ownership scheme: swigCPtr is the native address, swigCMemOwn says whether delete
 * frees it, and delete zeroes the address so later calls and finalize never free again. Listener
 * is tied to native code so that it can call its on-methods, which subclasses override.
 */
package com.elmedor.mppoker;

/**
 * Native provider of the progressive plus game: its info, buy-in tiers and the player's entries.
 * A Listener hears when they change.
 */
public class ProgressivePlusProvider {
  /**
   * Holds the native address of the provider. It becomes zero after delete, and every later JNI
   * call passes that zero along.
   */
  private transient long swigCPtr;
  /**
   * True when delete must free the native object. The public constructors set it; the protected
   * one takes it from the caller.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing native address without allocating anything; cMemoryOwn decides whether
   * delete will free it.
   */
  protected ProgressivePlusProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, so JNI calls receive a null native pointer instead of failing in Java.
   */
  protected static long getCPtr(ProgressivePlusProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that delete and finalize on different threads cannot free twice. The flag is
   * cleared before the native delete, and the address is zeroed even when not owned, so any second
   * call does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_ProgressivePlusProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Allocates a native provider with no listener; this wrapper owns it.
   */
  public ProgressivePlusProvider() {
    this(mppokerJNI.new_ProgressivePlusProvider__SWIG_0(), true);
  }

  /**
   * Passes both the listener's native address and the Java object. No Java field keeps the
   * listener, so the caller must keep it reachable; while the listener owns its native object, its
   * finalize would delete it.
   */
  public ProgressivePlusProvider(Listener listener) {
    this(mppokerJNI.new_ProgressivePlusProvider__SWIG_1(Listener.getCPtr(listener), listener), true);
  }

  /**
   * Makes a non-owning wrapper, so its delete never frees the info, which stays with the provider.
   */
  public ProgressivePlusInfo getInfo() {
    return new ProgressivePlusInfo(mppokerJNI.ProgressivePlusProvider_getInfo(swigCPtr, this), false);
  }

  /**
   * Returns a non-owning list over the provider's native vector. Calling add or remove on it goes
   * to that same native vector.
   */
  public VectorBuyInTierInfo getBuyInTierInfo() {
    return new VectorBuyInTierInfo(mppokerJNI.ProgressivePlusProvider_getBuyInTierInfo(swigCPtr, this), false);
  }

  public VectorProgressivePlusEntry getEntries() {
    return new VectorProgressivePlusEntry(mppokerJNI.ProgressivePlusProvider_getEntries(swigCPtr, this), false);
  }

  /**
   * Unlike getInfo, this maps a zero native pointer to null, so callers must check for null.
   */
  public FeaturedInfo getFeatured() {
    long cPtr = mppokerJNI.ProgressivePlusProvider_getFeatured(swigCPtr, this);
    return (cPtr == 0) ? null : new FeaturedInfo(cPtr, false);
  }

  /**
   * Follows the same rule as getFeatured: a zero pointer becomes null, and anything else becomes a
   * non-owning string list.
   */
  public VectorString getPersonalBests() {
    long cPtr = mppokerJNI.ProgressivePlusProvider_getPersonalBests(swigCPtr, this);
    return (cPtr == 0) ? null : new VectorString(cPtr, false);
  }

  public long requestEntries() {
    return mppokerJNI.ProgressivePlusProvider_requestEntries(swigCPtr, this);
  }

  /**
   * Forwards the tier id to native code with no check on the Java side.
   */
  public void startBuyin(long buyInTierId) {
    mppokerJNI.ProgressivePlusProvider_startBuyin(swigCPtr, this, buyInTierId);
  }

  /**
   * Forwards the entry id as is; Java does not check that the id appears in getEntries.
   */
  public void continuePlay(long pppEntryId) {
    mppokerJNI.ProgressivePlusProvider_continuePlay(swigCPtr, this, pppEntryId);
  }

  public String getTableDesc(long pppEntryId) {
    return mppokerJNI.ProgressivePlusProvider_getTableDesc(swigCPtr, this, pppEntryId);
  }

  /**
   * One buy-in tier of the progressive plus game.
   */
  public static class BuyInTierInfo {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * Wraps an existing native struct. The public constructor owns a new one; callers of this
     * constructor decide ownership.
     */
    protected BuyInTierInfo(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(BuyInTierInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Hands the native address to a new owner. It throws if this wrapper does not own the memory,
     * clears the flag so that delete only zeroes swigCPtr without freeing, and returns the old
     * address. A null argument gives 0.
     */
    protected static long swigRelease(BuyInTierInfo obj) {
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
          mppokerJNI.delete_ProgressivePlusProvider_BuyInTierInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Setters write straight into whatever native struct swigCPtr points to; on a non-owning view,
     * that is the viewed element.
     */
    public void setBuyInTierId(long value) {
      mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_buyInTierId_set(swigCPtr, this, value);
    }

    public long getBuyInTierId() {
      return mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_buyInTierId_get(swigCPtr, this);
    }

    public void setBuyIn(long value) {
      mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_buyIn_set(swigCPtr, this, value);
    }

    public long getBuyIn() {
      return mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_buyIn_get(swigCPtr, this);
    }

    public void setRake(long value) {
      mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_rake_set(swigCPtr, this, value);
    }

    public long getRake() {
      return mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_rake_get(swigCPtr, this);
    }

    public void setIsPlayMoney(boolean value) {
      mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_isPlayMoney_set(swigCPtr, this, value);
    }

    public boolean getIsPlayMoney() {
      return mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_isPlayMoney_get(swigCPtr, this);
    }

    public void setCurrency(String value) {
      mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_currency_set(swigCPtr, this, value);
    }

    public String getCurrency() {
      return mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_currency_get(swigCPtr, this);
    }

    /**
     * userHasTicket has only a getter, so Java cannot change it.
     */
    public boolean getUserHasTicket() {
      return mppokerJNI.ProgressivePlusProvider_BuyInTierInfo_userHasTicket_get(swigCPtr, this);
    }

    /**
     * Allocates a new native struct that this wrapper owns and frees on delete.
     */
    public BuyInTierInfo() {
      this(mppokerJNI.new_ProgressivePlusProvider_BuyInTierInfo(), true);
    }
  }
  /**
   * One progressive plus entry of the player.
   */
  public static class ProgressivePlusEntry {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected ProgressivePlusEntry(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(ProgressivePlusEntry obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Works like BuyInTierInfo.swigRelease: it throws unless this wrapper owns the memory, returns
     * the address and leaves the wrapper empty.
     */
    protected static long swigRelease(ProgressivePlusEntry obj) {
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
          mppokerJNI.delete_ProgressivePlusProvider_ProgressivePlusEntry(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setPppEntryId(long value) {
      mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_pppEntryId_set(swigCPtr, this, value);
    }

    public long getPppEntryId() {
      return mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_pppEntryId_get(swigCPtr, this);
    }

    public void setAmountOnHead(long value) {
      mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_amountOnHead_set(swigCPtr, this, value);
    }

    public long getAmountOnHead() {
      return mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_amountOnHead_get(swigCPtr, this);
    }

    public void setWinnerCashoutThreshold(long value) {
      mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_winnerCashoutThreshold_set(swigCPtr, this, value);
    }

    public long getWinnerCashoutThreshold() {
      return mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_winnerCashoutThreshold_get(swigCPtr, this);
    }

    public void setIsPlayMoney(boolean value) {
      mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_isPlayMoney_set(swigCPtr, this, value);
    }

    public boolean getIsPlayMoney() {
      return mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_isPlayMoney_get(swigCPtr, this);
    }

    public void setCurrency(String value) {
      mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_currency_set(swigCPtr, this, value);
    }

    public String getCurrency() {
      return mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_currency_get(swigCPtr, this);
    }

    /**
     * Converts the native integer code with PKRPPPEntryStatus.swigToEnum.
     */
    public PKRPPPEntryStatus getStatus() {
      return PKRPPPEntryStatus.swigToEnum(mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_status_get(swigCPtr, this));
    }

    /**
     * status, canUnregister and amountEarned have no setters, so they are read-only from Java.
     */
    public boolean getCanUnregister() {
      return mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_canUnregister_get(swigCPtr, this);
    }

    public long getAmountEarned() {
      return mppokerJNI.ProgressivePlusProvider_ProgressivePlusEntry_amountEarned_get(swigCPtr, this);
    }

    /**
     * Allocates a new native entry that this wrapper owns.
     */
    public ProgressivePlusEntry() {
      this(mppokerJNI.new_ProgressivePlusProvider_ProgressivePlusEntry(), true);
    }
  }

  /**
   * One knock-out of the featured lists: who won how much, and when.
   */
  public static class KOEntry {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * There is no public constructor, so Java code gets a KOEntry only through this constructor,
     * as VectorKOEntry does.
     */
    protected KOEntry(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(KOEntry obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Transfers ownership of the native address out; it throws if this wrapper is not the owner
     * and gives 0 for null.
     */
    protected static long swigRelease(KOEntry obj) {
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
          mppokerJNI.delete_ProgressivePlusProvider_KOEntry(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * All three fields are read-only. getKoTime_t returns the raw long from native code without
     * converting it.
     */
    public String getUserId() {
      return mppokerJNI.ProgressivePlusProvider_KOEntry_userId_get(swigCPtr, this);
    }

    public long getWinAmount() {
      return mppokerJNI.ProgressivePlusProvider_KOEntry_winAmount_get(swigCPtr, this);
    }

    public long getKoTime_t() {
      return mppokerJNI.ProgressivePlusProvider_KOEntry_koTime_t_get(swigCPtr, this);
    }
  }

  /**
   * One featured finisher: who cashed out how much of a total knock-out amount.
   */
  public static class FinisherEntry {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * With no public constructor, instances come only from code in this package, such as
     * VectorFinisherEntry.
     */
    protected FinisherEntry(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(FinisherEntry obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Transfers ownership out in the same way as the other nested classes, leaving this wrapper's
     * address at zero.
     */
    protected static long swigRelease(FinisherEntry obj) {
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
          mppokerJNI.delete_ProgressivePlusProvider_FinisherEntry(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * All fields are read-only from Java.
     */
    public String getUserId() {
      return mppokerJNI.ProgressivePlusProvider_FinisherEntry_userId_get(swigCPtr, this);
    }

    public long getCashoutAmount() {
      return mppokerJNI.ProgressivePlusProvider_FinisherEntry_cashoutAmount_get(swigCPtr, this);
    }

    public long getTotalKOAmount() {
      return mppokerJNI.ProgressivePlusProvider_FinisherEntry_totalKOAmount_get(swigCPtr, this);
    }
  }

  /**
   * The featured lists of the game: knock-out hall of fame, featured knock-outs and finishers.
   */
  public static class FeaturedInfo {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    /**
     * getFeatured builds this as a non-owning wrapper, so its delete only zeroes the address.
     */
    protected FeaturedInfo(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(FeaturedInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(FeaturedInfo obj) {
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
          mppokerJNI.delete_ProgressivePlusProvider_FeaturedInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Each call makes a new non-owning VectorKOEntry over the same native list. Calling add, set
     * or remove on it changes the featured info itself.
     */
    public VectorKOEntry getKoHallOfFame() {
      return new VectorKOEntry(mppokerJNI.ProgressivePlusProvider_FeaturedInfo_koHallOfFame_get(swigCPtr, this), false);
    }

    public VectorKOEntry getFeaturedKOs() {
      return new VectorKOEntry(mppokerJNI.ProgressivePlusProvider_FeaturedInfo_featuredKOs_get(swigCPtr, this), false);
    }

    /**
     * Returns a non-owning VectorFinisherEntry over the native finisher list, made fresh on each
     * call.
     */
    public VectorFinisherEntry getFeaturedFinishers() {
      return new VectorFinisherEntry(mppokerJNI.ProgressivePlusProvider_FeaturedInfo_featuredFinishers_get(swigCPtr, this), false);
    }
  }

  /**
   * Native code calls these methods when the provider's info, featured games or entries change.
   */
  public static class Listener {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Listener(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Listener obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(Listener obj) {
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
          mppokerJNI.delete_ProgressivePlusProvider_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Creates an owned native listener, then connects it to this Java object so native callbacks
     * reach Java overrides. The connect step must come second because it needs swigCPtr.
     */
    public Listener() {
      this(mppokerJNI.new_ProgressivePlusProvider_Listener(), true);
      mppokerJNI.ProgressivePlusProvider_Listener_director_connect(this, swigCPtr, true, true);
    }

    /**
     * A plain Listener calls the native method. A subclass calls the explicit variant, so an
     * override that calls super runs the native behavior instead of dispatching back into Java.
     */
    public void onInfoUpdated() {
      if (getClass() == Listener.class) mppokerJNI.ProgressivePlusProvider_Listener_onInfoUpdated(swigCPtr, this); else mppokerJNI.ProgressivePlusProvider_Listener_onInfoUpdatedSwigExplicitListener(swigCPtr, this);
    }

    public void onFeaturedUpdated() {
      if (getClass() == Listener.class) mppokerJNI.ProgressivePlusProvider_Listener_onFeaturedUpdated(swigCPtr, this); else mppokerJNI.ProgressivePlusProvider_Listener_onFeaturedUpdatedSwigExplicitListener(swigCPtr, this);
    }

    /**
     * The requestId is forwarded unchanged on both branches.
     */
    public void onEntriesUpdated(long requestId) {
      if (getClass() == Listener.class) mppokerJNI.ProgressivePlusProvider_Listener_onEntriesUpdated(swigCPtr, this, requestId); else mppokerJNI.ProgressivePlusProvider_Listener_onEntriesUpdatedSwigExplicitListener(swigCPtr, this, requestId);
    }

    /**
     * Uses the same dispatch as onEntriesUpdated: the base class calls native code directly, and
     * subclasses use the explicit variant.
     */
    public void onUnregistered(long requestId) {
      if (getClass() == Listener.class) mppokerJNI.ProgressivePlusProvider_Listener_onUnregistered(swigCPtr, this, requestId); else mppokerJNI.ProgressivePlusProvider_Listener_onUnregisteredSwigExplicitListener(swigCPtr, this, requestId);
    }

    /**
     * Clears ownership first, so delete only zeroes swigCPtr and leaves the native object alive.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }

    /**
     * Updates both the Java flag and the native side; after this, neither delete nor finalize on
     * this wrapper frees the native listener.
     */
    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      mppokerJNI.ProgressivePlusProvider_Listener_change_ownership(this, swigCPtr, false);
    }

    /**
     * Reverses swigReleaseOwnership, so delete or finalize will free the native listener again.
     */
    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mppokerJNI.ProgressivePlusProvider_Listener_change_ownership(this, swigCPtr, true);
    }
  }
}
