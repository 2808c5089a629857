/*
 * Wraps a native cashier and its callback interface. The static methods send each request straight
 * to native code through mpsrvJNI, turning enum arguments into their int codes and wrapper
 * arguments into native addresses, and return the long from the native call. Replies and bonus
 * events come back by another path, through a Listener whose constructor links its native object
 * to the Java instance. Both classes pair a native address with an ownership flag, and delete
 * frees native memory only while that flag is set. swigRelease and the Listener's ownership
 * methods move responsibility by changing the flag.
 */
package com.elmedor.mpsrv;

import java.math.BigInteger;

/**
 * Balance, deposit limit, refill and bonus requests of the engine. Its answers reach the connected Listeners.
 */
public class Cashier {
  /**
   * Address of the native object; 0 means there is none, whether from the start or after delete.
   * transient keeps it out of Java serialization, since an address means nothing in another
   * process.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper must free the native object; delete frees only when it is set.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an address that already exists without allocating anything; cMemoryOwn decides whether
   * delete will later free it.
   */
  protected Cashier(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Null maps to address 0, so a native call receives 0 for a missing argument instead of failing
   * on the Java side.
   */
  protected static long getCPtr(Cashier obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native object to the caller. Ownership is cleared first, so the delete that follows
   * only zeroes the address without freeing it, and the old address is returned. Null yields 0; a
   * wrapper that does not own its object throws, since it has nothing to hand over.
   */
  protected static long swigRelease(Cashier obj) {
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
   * Frees owned native memory if the wrapper is collected without an explicit delete; when or
   * whether that runs is up to the JVM.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Idempotent: after the first call swigCPtr is 0, so later calls, including the one from
   * finalize, do nothing. synchronized stops two threads from freeing the same native object
   * twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_Cashier(swigCPtr);
      }
      // Zeroed even when not owned, so the wrapper stops pointing at memory it does not control.
      swigCPtr = 0;
    }
  }

  /**
   * Returns the long from the native call unchanged, with no Java-side check. The balance data
   * itself comes through callbacks such as onBalanceExUpdated, which carry a long requestId.
   */
  public static long requestBalanceEx() {
    return mpsrvJNI.Cashier_requestBalanceEx();
  }

  public static long requestDepositLimits() {
    return mpsrvJNI.Cashier_requestDepositLimits();
  }

  /**
   * Passes the vector's native address together with the Java reference; a null vector becomes
   * address 0 through getCPtr rather than failing here.
   */
  public static long setDepositLimits(VectorLimitInfo limits) {
    return mpsrvJNI.Cashier_setDepositLimits(VectorLimitInfo.getCPtr(limits), limits);
  }

  /**
   * choice.swigValue() is evaluated before the native call, so a null choice throws
   * NullPointerException and nothing is sent.
   */
  public static void saveNetDepositLimitChoice(PYRNetDepositLimitUserChoice choice) {
    mpsrvJNI.Cashier_saveNetDepositLimitChoice(choice.swigValue());
  }

  public static long requestRefillPlayMoneyInfo() {
    return mpsrvJNI.Cashier_requestRefillPlayMoneyInfo();
  }

  public static long requestRefillPlayMoney() {
    return mpsrvJNI.Cashier_requestRefillPlayMoney();
  }

  public static long acceptFreeSpins(int id, boolean accept) {
    return mpsrvJNI.Cashier_acceptFreeSpins(id, accept);
  }

  public static long acceptInstantBonus(int id, boolean accept) {
    return mpsrvJNI.Cashier_acceptInstantBonus(id, accept);
  }

  /**
   * The ticket id is a BigInteger, the same type onMiniGameTicketAwarded and
   * onMiniGameTicketExpiring deliver, so an id from those callbacks can be passed back as is.
   */
  public static long acceptMiniGameTicket(BigInteger ticketId, boolean accept) {
    return mpsrvJNI.Cashier_acceptMiniGameTicket(ticketId, accept);
  }

  /**
   * Both currencies cross as int codes via swigValue(), so a null currency throws before the
   * native call; the amount passes through as a long.
   */
  public static long convertMoney(long amount, PYRCurrency from, PYRCurrency to) {
    return mpsrvJNI.Cashier_convertMoney(amount, from.swigValue(), to.swigValue());
  }

  /**
   * Native code calls these methods with cashier answers and bonus events.
   */
  public static class Listener {
    /**
     * The same address and ownership pair as the outer class, held separately for the native
     * listener object.
     */
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Listener(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Listener obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * The same hand-over as Cashier.swigRelease: it throws unless owned, returns the address and
     * leaves this wrapper at 0.
     */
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
          mpsrvJNI.delete_Cashier_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Allocates a native listener owned by this wrapper, then connects it to this instance so
     * native code can call the on… methods. The connect call must follow this(...), because it
     * reads swigCPtr.
     */
    public Listener() {
      this(mpsrvJNI.new_Cashier_Listener(), true);
      mpsrvJNI.Cashier_Listener_director_connect(this, swigCPtr, true, true);
    }

    /**
     * Every callback has this shape. An instance of exactly Listener calls the plain native entry.
     * Any subclass, even one that does not override the method, calls the …SwigExplicitListener
     * entry, which names the native base implementation directly. Wrapper arguments cross as
     * native address plus Java reference, and a null one becomes address 0.
     */
    public void onBalanceUpdated(long requestId, BalanceInfo balanceInfo) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onBalanceUpdated(swigCPtr, this, requestId, BalanceInfo.getCPtr(balanceInfo), balanceInfo); else mpsrvJNI.Cashier_Listener_onBalanceUpdatedSwigExplicitListener(swigCPtr, this, requestId, BalanceInfo.getCPtr(balanceInfo), balanceInfo);
    }

    public void onBalanceExUpdated(long requestId, BalanceInfoEx balanceInfoEx) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onBalanceExUpdated(swigCPtr, this, requestId, BalanceInfoEx.getCPtr(balanceInfoEx), balanceInfoEx); else mpsrvJNI.Cashier_Listener_onBalanceExUpdatedSwigExplicitListener(swigCPtr, this, requestId, BalanceInfoEx.getCPtr(balanceInfoEx), balanceInfoEx);
    }

    /**
     * Errors arrive as this package's Error wrapper; Error.getCPtr turns a null error into address
     * 0.
     */
    public void onBalanceUpdatedError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onBalanceUpdatedError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Cashier_Listener_onBalanceUpdatedErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onRequestDepositLimits(long requestId, VectorLimitInfo limits) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onRequestDepositLimits(swigCPtr, this, requestId, VectorLimitInfo.getCPtr(limits), limits); else mpsrvJNI.Cashier_Listener_onRequestDepositLimitsSwigExplicitListener(swigCPtr, this, requestId, VectorLimitInfo.getCPtr(limits), limits);
    }

    public void onRequestDepositLimitsError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onRequestDepositLimitsError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Cashier_Listener_onRequestDepositLimitsErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onSetDepositLimits(long requestId, VectorLimitInfoUpdateReply reply) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onSetDepositLimits(swigCPtr, this, requestId, VectorLimitInfoUpdateReply.getCPtr(reply), reply); else mpsrvJNI.Cashier_Listener_onSetDepositLimitsSwigExplicitListener(swigCPtr, this, requestId, VectorLimitInfoUpdateReply.getCPtr(reply), reply);
    }

    public void onSetDepositLimitsError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onSetDepositLimitsError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Cashier_Listener_onSetDepositLimitsErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onRefillPlayMoneyInfoUpdated(long requestId, RefillPlayMoneyInfo info) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onRefillPlayMoneyInfoUpdated(swigCPtr, this, requestId, RefillPlayMoneyInfo.getCPtr(info), info); else mpsrvJNI.Cashier_Listener_onRefillPlayMoneyInfoUpdatedSwigExplicitListener(swigCPtr, this, requestId, RefillPlayMoneyInfo.getCPtr(info), info);
    }

    public void onRefillPlayMoneyInfoError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onRefillPlayMoneyInfoError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Cashier_Listener_onRefillPlayMoneyInfoErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onRefillPlayMoneyUpdated(long requestId, RefillPlayMoneyResult result) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onRefillPlayMoneyUpdated(swigCPtr, this, requestId, RefillPlayMoneyResult.getCPtr(result), result); else mpsrvJNI.Cashier_Listener_onRefillPlayMoneyUpdatedSwigExplicitListener(swigCPtr, this, requestId, RefillPlayMoneyResult.getCPtr(result), result);
    }

    public void onRefillPlayMoneyError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onRefillPlayMoneyError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Cashier_Listener_onRefillPlayMoneyErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * Strings and the int count cross as plain Java values, with no address conversion.
     */
    public void onFreeSpinsAwarded(int numTickets, String bannerTitle, String bannerText) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onFreeSpinsAwarded(swigCPtr, this, numTickets, bannerTitle, bannerText); else mpsrvJNI.Cashier_Listener_onFreeSpinsAwardedSwigExplicitListener(swigCPtr, this, numTickets, bannerTitle, bannerText);
    }

    public void onFreeSpinsExpiring(int numTickets, String bannerTitle, String bannerText) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onFreeSpinsExpiring(swigCPtr, this, numTickets, bannerTitle, bannerText); else mpsrvJNI.Cashier_Listener_onFreeSpinsExpiringSwigExplicitListener(swigCPtr, this, numTickets, bannerTitle, bannerText);
    }

    public void onFreeSpinsAccepted(long requestId, boolean accepted) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onFreeSpinsAccepted(swigCPtr, this, requestId, accepted); else mpsrvJNI.Cashier_Listener_onFreeSpinsAcceptedSwigExplicitListener(swigCPtr, this, requestId, accepted);
    }

    public void onFreeSpinsAcceptError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onFreeSpinsAcceptError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Cashier_Listener_onFreeSpinsAcceptErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onInstantBonuseAwarded(int amount, String bannerTitle, String bannerText) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onInstantBonuseAwarded(swigCPtr, this, amount, bannerTitle, bannerText); else mpsrvJNI.Cashier_Listener_onInstantBonuseAwardedSwigExplicitListener(swigCPtr, this, amount, bannerTitle, bannerText);
    }

    public void onInstantBonuseExpiring(int amount, String bannerTitle, String bannerText) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onInstantBonuseExpiring(swigCPtr, this, amount, bannerTitle, bannerText); else mpsrvJNI.Cashier_Listener_onInstantBonuseExpiringSwigExplicitListener(swigCPtr, this, amount, bannerTitle, bannerText);
    }

    /**
     * Unlike the awarded and expiring events, this one carries no amount, only the two banner
     * strings.
     */
    public void onInstantBonuseCleared(String bannerTitle, String bannerText) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onInstantBonuseCleared(swigCPtr, this, bannerTitle, bannerText); else mpsrvJNI.Cashier_Listener_onInstantBonuseClearedSwigExplicitListener(swigCPtr, this, bannerTitle, bannerText);
    }

    public void onInstantBonuseAccepted(long requestId, boolean accepted) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onInstantBonuseAccepted(swigCPtr, this, requestId, accepted); else mpsrvJNI.Cashier_Listener_onInstantBonuseAcceptedSwigExplicitListener(swigCPtr, this, requestId, accepted);
    }

    public void onInstantBonuseAcceptError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onInstantBonuseAcceptError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Cashier_Listener_onInstantBonuseAcceptErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * validFrom and validTo pass through as longs, and bannerTicker is a third string that the
     * other banner events lack.
     */
    public void onMiniGameTicketAwarded(BigInteger ticketId, long validFrom, long validTo, boolean playNow, String bannerTitle, String bannerText, String bannerTicker) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onMiniGameTicketAwarded(swigCPtr, this, ticketId, validFrom, validTo, playNow, bannerTitle, bannerText, bannerTicker); else mpsrvJNI.Cashier_Listener_onMiniGameTicketAwardedSwigExplicitListener(swigCPtr, this, ticketId, validFrom, validTo, playNow, bannerTitle, bannerText, bannerTicker);
    }

    public void onMiniGameTicketExpiring(BigInteger ticketId, String bannerTitle, String bannerText) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onMiniGameTicketExpiring(swigCPtr, this, ticketId, bannerTitle, bannerText); else mpsrvJNI.Cashier_Listener_onMiniGameTicketExpiringSwigExplicitListener(swigCPtr, this, ticketId, bannerTitle, bannerText);
    }

    public void onMiniGameTicketAccepted(long requestId, boolean accepted) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onMiniGameTicketAccepted(swigCPtr, this, requestId, accepted); else mpsrvJNI.Cashier_Listener_onMiniGameTicketAcceptedSwigExplicitListener(swigCPtr, this, requestId, accepted);
    }

    public void onMiniGameTicketAcceptError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Cashier_Listener_onMiniGameTicketAcceptError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Cashier_Listener_onMiniGameTicketAcceptErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * Ownership is cleared before delete, so the native listener is only detached from this
     * wrapper, not freed here.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }

    /**
     * Sets the Java flag and tells the native side the same; afterwards delete and finalize only
     * zero the address.
     */
    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      mpsrvJNI.Cashier_Listener_change_ownership(this, swigCPtr, false);
    }

    /**
     * The reverse of swigReleaseOwnership: delete and finalize will free the native listener
     * again.
     */
    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mpsrvJNI.Cashier_Listener_change_ownership(this, swigCPtr, true);
    }
  }
}
