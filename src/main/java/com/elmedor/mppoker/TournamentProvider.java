/*
 * Wraps a native tournament object so Java code can read one tournament's state, send requests
 * about it and take part in its virtual callbacks. Every wrapper in this file holds a native
 * address and an ownership flag. Each method sends that address, plus the wrapper itself, to a
 * static entry point on mppokerJNI, and Java keeps no tournament data of its own. The public
 * constructor connects the provider as a SWIG director, so a subclass can override the on...
 * methods. Request, subscribe and readiness methods return native results unchanged, and getters
 * hand back nested record wrappers that either own their native memory or only borrow it.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

import java.math.BigInteger;

/**
 * Subclass this to override the on... callbacks. Call delete when finished so the native provider
 * is freed at a known point rather than whenever the finalizer runs.
 */
public class TournamentProvider {
  /**
   * True while this wrapper must free the native object. delete frees only when it is set, and
   * swigRelease, swigReleaseOwnership and swigDirectorDisconnect clear it. It is transient, like
   * the pointer, so serialization never copies native state.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address, or 0 once delete has run. Forwarding methods pass it without checking, so
   * nothing may be called on a wrapper after delete.
   */
  private transient long swigCPtr;

  /**
   * Adopts an existing native pointer without creating anything. cMemoryOwn decides whether delete
   * will later free it. This constructor does not call director_connect itself, so it alone does
   * not route native callbacks to Java overrides.
   */
  protected TournamentProvider(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Creates a native provider for the given id, owned by this wrapper (the true passed to this),
   * and then connects the director.
   */
  public TournamentProvider(@NonNull String tournamentId) {
    this(mppokerJNI.new_TournamentProvider(tournamentId), true);
      // Registers this Java object with the native side so that native calls to the overridable
      // callbacks reach this object's overrides. It must come after this(...), because it reads
      // swigCPtr, which is only set there. The two boolean flags are passed to the native side as
      // given.
      mppokerJNI.TournamentProvider_director_connect(this, swigCPtr, true, true);
  }

  /**
   * Each callback uses this dispatch. When the runtime class is exactly TournamentProvider, the
   * ordinary native entry point is called. For any subclass, the SwigExplicit entry point runs the
   * native base behaviour directly. So if MyProvider overrides this method and calls
   * super.onPlayerInfoUpdated(code), getClass() is MyProvider and the explicit path is taken.
   * Without this split, the call could go back through the director into the same override and
   * repeat without end.
   */
  public void onPlayerInfoUpdated(long retCode) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onPlayerInfoUpdated__SWIG_0(swigCPtr, this, retCode); else mppokerJNI.TournamentProvider_onPlayerInfoUpdatedSwigExplicitTournamentProvider__SWIG_0(swigCPtr, this, retCode);
  }

  public void onPlayerInfoUpdated(long retCode, @NonNull PlayerInfo playerInfo) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onPlayerInfoUpdated__SWIG_1(swigCPtr, this, retCode, PlayerInfo.getCPtr(playerInfo), playerInfo); else mppokerJNI.TournamentProvider_onPlayerInfoUpdatedSwigExplicitTournamentProvider__SWIG_1(swigCPtr, this, retCode, PlayerInfo.getCPtr(playerInfo), playerInfo);
  }

  /**
   * Forwards to the native overload that takes no player id. The long it returns is passed back
   * without any Java-side interpretation.
   */
  public long requestPlayerInfo() {
    return mppokerJNI.TournamentProvider_requestPlayerInfo__SWIG_0(swigCPtr, this);
  }

  /**
   * The id is passed as a BigInteger and forwarded unchanged. There is no null check here, and no
   * check that the value fits whatever width the native parameter has.
   */
  public long requestPlayerInfo(BigInteger playerId) {
    return mppokerJNI.TournamentProvider_requestPlayerInfo__SWIG_1(swigCPtr, this, playerId);
  }

  /**
   * Calls the native overload with no table id and returns its long result unchanged.
   */
  public long sitAtTable() {
    return mppokerJNI.TournamentProvider_sitAtTable__SWIG_0(swigCPtr, this);
  }

  /**
   * Here the table id is a BigInteger, while observeTable and subscribeTablePlayerList take a
   * plain long. A caller holding a long wraps it first, for example
   * sitAtTable(BigInteger.valueOf(42)).
   */
  public long sitAtTable(BigInteger tableId) {
    return mppokerJNI.TournamentProvider_sitAtTable__SWIG_1(swigCPtr, this, tableId);
  }

  /**
   * Calls the native overload with no entry number and returns its result as received.
   */
  public long unregister() {
    return mppokerJNI.TournamentProvider_unregister__SWIG_0(swigCPtr, this);
  }

  /**
   * The entry number travels as a BigInteger. The matching callback onUnregistered reports a long
   * entry number, so a value received there is wrapped with BigInteger.valueOf before being sent
   * back here.
   */
  public long unregister(BigInteger tournamentEntryNum) {
    return mppokerJNI.TournamentProvider_unregister__SWIG_1(swigCPtr, this, tournamentEntryNum);
  }

  /**
   * Gives native calls the raw address of a wrapper. A null wrapper maps to 0, so null arguments
   * reach native code as a zero pointer instead of throwing here.
   */
  protected static long getCPtr(TournamentProvider obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Transfers the native object to a new owner, returning its pointer and emptying this wrapper.
   * Example: an owning wrapper holding pointer p returns p and ends with swigCMemOwn false and
   * swigCPtr 0, and p is not freed. A null wrapper returns 0.
   */
  protected static long swigRelease(TournamentProvider obj) {
    long ptr = 0;
    if (obj != null) {
      // Only the owner may transfer ownership. A borrowing wrapper throws instead of handing out a
      // pointer that something else will free.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // Clearing the flag before delete means delete only zeroes the field and leaves the
      // transferred object alive.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Releases the native side at most once. Synchronized, so an explicit call and the finalizer
   * cannot both reach the free. Example: an owned pointer p is freed on the first call and the
   * field becomes 0. A second call sees 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // The flag is dropped before the native free. Any delete reached again on the same thread
        // while that free is running (the monitor is reentrant) then finds nothing left to free.
        swigCMemOwn = false;
        mppokerJNI.delete_TournamentProvider(swigCPtr);
      }
      // Zeroed for borrowing wrappers too. Later calls then pass 0 rather than an address whose
      // owner may already have released it.
      swigCPtr = 0;
    }
  }

  /**
   * Fallback for wrappers never deleted explicitly. The garbage collector decides when, or
   * whether, it runs, so explicit delete is the dependable release point.
   */
  @Override
  protected void finalize() {
    delete();
  }

  /**
   * Returns the native int unchanged. It is not checked against getPlayerListSize or any other
   * bound.
   */
  public int getCurrentPlayerIndex() {
    return mppokerJNI.TournamentProvider_getCurrentPlayerIndex(swigCPtr, this);
  }

  /**
   * The returned vector wrapper is created with ownership, so it frees its native memory on delete
   * or finalize. Each call yields a separate wrapper.
   */
  public VectorTournamentEntry getEntries() {
    return new VectorTournamentEntry(mppokerJNI.TournamentProvider_getEntries(swigCPtr, this), true);
  }

  /**
   * The returned Info owns its native object (the true flag). Call delete on it when done instead
   * of leaving a large record to the finalizer.
   */
  public @NonNull Info getInfo() {
    return new Info(mppokerJNI.TournamentProvider_getInfo(swigCPtr, this), true);
  }

  /**
   * idx is forwarded with no Java-side bounds check. Callers iterate from 0 while below
   * getPlayerListSize(), so a size of 3 gives indices 0, 1 and 2. The Player returned owns its
   * native object.
   */
  public Player getPlayer(long idx) {
    return new Player(mppokerJNI.TournamentProvider_getPlayer(swigCPtr, this, idx), true);
  }

  /**
   * Returns an owning PlayerInfo wrapper. Reading its fields is meaningful only in whatever state
   * isPlayerInfoReady reports, and no check is made here.
   */
  public @NonNull PlayerInfo getPlayerInfo() {
    return new PlayerInfo(mppokerJNI.TournamentProvider_getPlayerInfo(swigCPtr, this), true);
  }

  /**
   * Upper bound for getPlayer indices, read from native state on every call, so it can change
   * between two calls while a subscription updates the list.
   */
  public long getPlayerListSize() {
    return mppokerJNI.TournamentProvider_getPlayerListSize(swigCPtr, this);
  }

  /**
   * Returns an owning StructureInfo. Its bubble-rule and level vectors are borrowed views, so keep
   * this StructureInfo reachable while they are in use.
   */
  public @NonNull StructureInfo getStructureInfo() {
    return new StructureInfo(mppokerJNI.TournamentProvider_getStructureInfo(swigCPtr, this), true);
  }

  /**
   * i is forwarded unchecked. Bound it with getTableListSize(), for example 0 through 4 for a size
   * of 5.
   */
  public Table getTable(long i) {
    return new Table(mppokerJNI.TournamentProvider_getTable(swigCPtr, this, i), true);
  }

  /**
   * Size used with getTable, read live from native state on every call.
   */
  public long getTableListSize() {
    return mppokerJNI.TournamentProvider_getTableListSize(swigCPtr, this);
  }

  /**
   * i is forwarded unchecked. Bound it with getTablePlayerListSize, which is read from the native
   * side on every call.
   */
  public TablePlayer getTablePlayer(long i) {
    return new TablePlayer(mppokerJNI.TournamentProvider_getTablePlayer(swigCPtr, this, i), true);
  }

  /**
   * Counterpart bound for getTablePlayer.
   */
  public long getTablePlayerListSize() {
    return mppokerJNI.TournamentProvider_getTablePlayerListSize(swigCPtr, this);
  }

  /**
   * The readiness checks below read a native flag on every call and nothing is cached in Java.
   * Poll the matching one before reading the corresponding getter.
   */
  public boolean isEntriesReady() {
    return mppokerJNI.TournamentProvider_isEntriesReady(swigCPtr, this);
  }

  /**
   * Live native flag; the Java wrapper never stores it.
   */
  public boolean isInfoReady() {
    return mppokerJNI.TournamentProvider_isInfoReady(swigCPtr, this);
  }

  /**
   * Live native flag, read fresh on each call.
   */
  public boolean isPlayerInfoReady() {
    return mppokerJNI.TournamentProvider_isPlayerInfoReady(swigCPtr, this);
  }

  /**
   * Read from native state on each call, like the other readiness checks.
   */
  public boolean isPlayerListReady() {
    return mppokerJNI.TournamentProvider_isPlayerListReady(swigCPtr, this);
  }

  /**
   * Read from native state on each call.
   */
  public boolean isStructureInfoReady() {
    return mppokerJNI.TournamentProvider_isStructureInfoReady(swigCPtr, this);
  }

  /**
   * Read from native state on each call.
   */
  public boolean isTableListReady() {
    return mppokerJNI.TournamentProvider_isTableListReady(swigCPtr, this);
  }

  /**
   * Read from native state on each call.
   */
  public boolean isTablePlayerListReady() {
    return mppokerJNI.TournamentProvider_isTablePlayerListReady(swigCPtr, this);
  }

  /**
   * Takes the table id as a long, unlike sitAtTable. It returns the native long result without
   * mapping.
   */
  public long observeTable(long tableId) {
    return mppokerJNI.TournamentProvider_observeTable(swigCPtr, this, tableId);
  }

  public void onBuyInInfoError(@NonNull Error error) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onBuyInInfoError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.TournamentProvider_onBuyInInfoErrorSwigExplicitTournamentProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  /**
   * entryNum is a plain long here. The BuyInInfo pointer and wrapper are forwarded together so the
   * record stays alive during the call.
   */
  public void onBuyInInfoUpdated(long entryNum, @NonNull BuyInInfo buyInInfo) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onBuyInInfoUpdated(swigCPtr, this, entryNum, BuyInInfo.getCPtr(buyInInfo), buyInInfo); else mppokerJNI.TournamentProvider_onBuyInInfoUpdatedSwigExplicitTournamentProvider(swigCPtr, this, entryNum, BuyInInfo.getCPtr(buyInInfo), buyInInfo);
  }

  /**
   * A no-argument callback that uses the exact-class dispatch described on onPlayerInfoUpdated.
   */
  public void onCurrentPlayerUpdated() {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onCurrentPlayerUpdated(swigCPtr, this); else mppokerJNI.TournamentProvider_onCurrentPlayerUpdatedSwigExplicitTournamentProvider(swigCPtr, this);
  }

  /**
   * Same error-callback pattern as onBuyInInfoError.
   */
  public void onEntriesError(@NonNull Error error) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onEntriesError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.TournamentProvider_onEntriesErrorSwigExplicitTournamentProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  /**
   * Receives a long argument and forwards it without change on either dispatch path.
   */
  public void onEntriesUpdated(long tournamentId) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onEntriesUpdated(swigCPtr, this, tournamentId); else mppokerJNI.TournamentProvider_onEntriesUpdatedSwigExplicitTournamentProvider(swigCPtr, this, tournamentId);
  }

  /**
   * A no-argument callback that a subclass overrides to react. A base call from inside the
   * override takes the explicit path.
   */
  public void onInfoUpdated() {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onInfoUpdated(swigCPtr, this); else mppokerJNI.TournamentProvider_onInfoUpdatedSwigExplicitTournamentProvider(swigCPtr, this);
  }

  /**
   * Follows the error-callback pattern: a null Error becomes pointer 0.
   */
  public void onObserveTableError(@NonNull Error error) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onObserveTableError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.TournamentProvider_onObserveTableErrorSwigExplicitTournamentProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  /**
   * Follows the same pattern as the other error callbacks.
   */
  public void onPlayerInfoError(@NonNull Error error) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onPlayerInfoError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.TournamentProvider_onPlayerInfoErrorSwigExplicitTournamentProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  /**
   * A no-argument callback. After it fires, list contents are still read through getPlayerListSize
   * and getPlayer.
   */
  public void onPlayerListUpdated() {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onPlayerListUpdated(swigCPtr, this); else mppokerJNI.TournamentProvider_onPlayerListUpdatedSwigExplicitTournamentProvider(swigCPtr, this);
  }

  /**
   * Receives an entry number and a registration string. Both are forwarded as given, and the name
   * onRegistedIn must be kept exactly, because the native entry point names are built from it.
   */
  public void onRegistedIn(long entryNum, @NonNull String regKey) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onRegistedIn(swigCPtr, this, entryNum, regKey); else mppokerJNI.TournamentProvider_onRegistedInSwigExplicitTournamentProvider(swigCPtr, this, entryNum, regKey);
  }

  /**
   * Error callback with the standard null-to-0 handling of its Error argument.
   */
  public void onRegisterInError(@NonNull Error error) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onRegisterInError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.TournamentProvider_onRegisterInErrorSwigExplicitTournamentProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  /**
   * Receives a long table id.
   */
  public void onSitAtTable(long tableId) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onSitAtTable(swigCPtr, this, tableId); else mppokerJNI.TournamentProvider_onSitAtTableSwigExplicitTournamentProvider(swigCPtr, this, tableId);
  }

  /**
   * Error callback using the standard dispatch.
   */
  public void onSitAtTableError(@NonNull Error error) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onSitAtTableError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.TournamentProvider_onSitAtTableErrorSwigExplicitTournamentProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  /**
   * flags is a long passed unchanged. Any meaning of its bits is not expressed in this class.
   */
  public void onStructureInfoUpdated(long flags) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onStructureInfoUpdated(swigCPtr, this, flags); else mppokerJNI.TournamentProvider_onStructureInfoUpdatedSwigExplicitTournamentProvider(swigCPtr, this, flags);
  }

  /**
   * No-argument callback with the standard dispatch.
   */
  public void onTableListUpdated() {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onTableListUpdated(swigCPtr, this); else mppokerJNI.TournamentProvider_onTableListUpdatedSwigExplicitTournamentProvider(swigCPtr, this);
  }

  /**
   * No-argument callback with the standard dispatch.
   */
  public void onTablePlayerListUpdated() {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onTablePlayerListUpdated(swigCPtr, this); else mppokerJNI.TournamentProvider_onTablePlayerListUpdatedSwigExplicitTournamentProvider(swigCPtr, this);
  }

  /**
   * Error callback with the standard null-to-0 handling.
   */
  public void onUnregisterError(@NonNull Error error) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onUnregisterError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.TournamentProvider_onUnregisterErrorSwigExplicitTournamentProvider(swigCPtr, this, Error.getCPtr(error), error);
  }

  /**
   * Receives a long entry number, while the unregister(BigInteger) request takes a BigInteger.
   */
  public void onUnregistered(long entryNum) {
    if (getClass() == TournamentProvider.class) mppokerJNI.TournamentProvider_onUnregistered(swigCPtr, this, entryNum); else mppokerJNI.TournamentProvider_onUnregisteredSwigExplicitTournamentProvider(swigCPtr, this, entryNum);
  }

  /**
   * The phase/flight string is forwarded as given, and the long result is returned unchanged.
   */
  public long registerIn(@NonNull String idPhaseFlight) {
    return mppokerJNI.TournamentProvider_registerIn(swigCPtr, this, idPhaseFlight);
  }

  /**
   * Returns the native long result with no Java-side handling.
   */
  public long requestBuyInInfo() {
    return mppokerJNI.TournamentProvider_requestBuyInInfo(swigCPtr, this);
  }

  /**
   * Variant that calls a separate native entry point. Its result is returned as received.
   */
  public long requestBuyInInfoMultiEntry() {
    return mppokerJNI.TournamentProvider_requestBuyInInfoMultiEntry(swigCPtr, this);
  }

  /**
   * Returns the native long result unchanged.
   */
  public long requestEntries() {
    return mppokerJNI.TournamentProvider_requestEntries(swigCPtr, this);
  }

  /**
   * Returns the native long result unchanged.
   */
  public long requestStructureInfo() {
    return mppokerJNI.TournamentProvider_requestStructureInfo(swigCPtr, this);
  }

  /**
   * interval is forwarded as a long with no validation. unsubscribePlayerList is the no-argument
   * call on the same list.
   */
  public void subscribePlayerList(long interval) {
    mppokerJNI.TournamentProvider_subscribePlayerList(swigCPtr, this, interval);
  }

  /**
   * Same shape as subscribePlayerList, but for the table list.
   */
  public void subscribeTableList(long interval) {
    mppokerJNI.TournamentProvider_subscribeTableList(swigCPtr, this, interval);
  }

  /**
   * Needs both a table id and an interval. The unsubscribe counterpart takes no table id, so Java
   * cannot name a single table when stopping.
   */
  public void subscribeTablePlayerList(long tableId, long interval) {
    mppokerJNI.TournamentProvider_subscribeTablePlayerList(swigCPtr, this, tableId, interval);
  }

  /**
   * Drops ownership, then deletes. The pointer is cleared but this call never frees the native
   * object, so whatever invokes it remains responsible for the native side.
   */
  protected void swigDirectorDisconnect() {
    swigCMemOwn = false;
    delete();
  }

  /**
   * From now on the Java wrapper no longer frees the native object, and the native side is told
   * through change_ownership with false. A later delete only zeroes swigCPtr.
   */
  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    mppokerJNI.TournamentProvider_change_ownership(this, swigCPtr, false);
  }

  /**
   * Reverses swigReleaseOwnership. The flag is set again and the native side is told with true, so
   * delete frees the object once more.
   */
  public void swigTakeOwnership() {
    swigCMemOwn = true;
    mppokerJNI.TournamentProvider_change_ownership(this, swigCPtr, true);
  }

  /**
   * Stops the player-list subscription with no arguments.
   */
  public void unsubscribePlayerList() {
    mppokerJNI.TournamentProvider_unsubscribePlayerList(swigCPtr, this);
  }

  /**
   * Stops the table-list subscription.
   */
  public void unsubscribeTableList() {
    mppokerJNI.TournamentProvider_unsubscribeTableList(swigCPtr, this);
  }

  /**
   * Takes no table id; see subscribeTablePlayerList.
   */
  public void unsubscribeTablePlayerList() {
    mppokerJNI.TournamentProvider_unsubscribeTablePlayerList(swigCPtr, this);
  }

  /**
   * Live view of one native tournament record. Every getter and setter reads or writes a single
   * native field on each call, so values set here are visible to later reads through the same
   * native object. It follows the same pointer and ownership rules as the outer class.
   */
  static public class Info {
    /**
     * Ownership flag; only an owning Info frees its record in delete.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native record address, or 0 after delete.
     */
    private transient long swigCPtr;

    /**
     * Adopts an existing pointer. getInfo uses it with ownership true.
     */
    protected Info(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Allocates a fresh native record that this wrapper owns.
     */
    public Info() {
      this(mppokerJNI.new_TournamentProvider_Info(), true);
    }

    /**
     * A null Info maps to pointer 0.
     */
    protected static long getCPtr(Info obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Same handover as the outer swigRelease: the owner gets the pointer back, the wrapper is
     * emptied, and nothing is freed.
     */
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

    /**
     * Idempotent release, synchronized against the finalizer. Borrowed records are only detached,
     * never freed.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_Info(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Garbage-collector fallback; delete is the predictable route.
     */
    @Override
    protected void finalize() {
      delete();
    }

    /**
     * Plain numeric fields are read straight from the native record. Java never caches them, so
     * two calls can differ if native code updates the record in between.
     */
    public long getAnte() {
      return mppokerJNI.TournamentProvider_Info_ante_get(swigCPtr, this);
    }

    public long getAnteNext() {
      return mppokerJNI.TournamentProvider_Info_anteNext_get(swigCPtr, this);
    }

    public boolean getAreAwardsFinal() {
      return mppokerJNI.TournamentProvider_Info_areAwardsFinal_get(swigCPtr, this);
    }

    public long getAvgStack() {
      return mppokerJNI.TournamentProvider_Info_avgStack_get(swigCPtr, this);
    }

    /**
     * The native integer is turned into a PKRAwardScheme through swigToEnum. Other enum getters in
     * this class use the same conversion.
     */
    public @NonNull PKRAwardScheme getAwardScheme() {
      return PKRAwardScheme.swigToEnum(mppokerJNI.TournamentProvider_Info_awardScheme_get(swigCPtr, this));
    }

    /**
     * Returns a borrowed view of the native vector inside this record (ownership false), or null
     * when the native address is 0. Deleting the view never frees it, and the view keeps no
     * reference to this Info, so keep the Info reachable and undeleted while using it.
     */
    public VectorTournAward getAwards() {
      long cPtr = mppokerJNI.TournamentProvider_Info_awards_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorTournAward(cPtr, false);
    }

    public boolean getBlitzMode() {
      return mppokerJNI.TournamentProvider_Info_blitzMode_get(swigCPtr, this);
    }

    public long getBlitzNormalDealingThreshold() {
      return mppokerJNI.TournamentProvider_Info_blitzNormalDealingThreshold_get(swigCPtr, this);
    }

    public long getBounty() {
      return mppokerJNI.TournamentProvider_Info_bounty_get(swigCPtr, this);
    }

    public long getBountyPrizePool() {
      return mppokerJNI.TournamentProvider_Info_bountyPrizePool_get(swigCPtr, this);
    }

    public @NonNull PKRBreakType getBreakType() {
      return PKRBreakType.swigToEnum(mppokerJNI.TournamentProvider_Info_breakType_get(swigCPtr, this));
    }

    public long getBringInNext() {
      return mppokerJNI.TournamentProvider_Info_bringInNext_get(swigCPtr, this);
    }

    public long getBringin() {
      return mppokerJNI.TournamentProvider_Info_bringin_get(swigCPtr, this);
    }

    public @NonNull PKRBubbleRuleIntervalType getBubbleRuleIntervalType() {
      return PKRBubbleRuleIntervalType.swigToEnum(mppokerJNI.TournamentProvider_Info_bubbleRuleIntervalType_get(swigCPtr, this));
    }

    public long getBuyIn() {
      return mppokerJNI.TournamentProvider_Info_buyIn_get(swigCPtr, this);
    }

    public boolean getCanRegister() {
      return mppokerJNI.TournamentProvider_Info_canRegister_get(swigCPtr, this);
    }

    /**
     * Returned as a Java short, exactly as the bridge delivers it.
     */
    public short getCurrBlindsLevel() {
      return mppokerJNI.TournamentProvider_Info_currBlindsLevel_get(swigCPtr, this);
    }

    public long getCurrPlayers() {
      return mppokerJNI.TournamentProvider_Info_currPlayers_get(swigCPtr, this);
    }

    /**
     * Strings are fetched on each call, so every call produces a new Java String from native data.
     */
    public @NonNull String getCurrency() {
      return mppokerJNI.TournamentProvider_Info_currency_get(swigCPtr, this);
    }

    public long getCurrentBreakStop() {
      return mppokerJNI.TournamentProvider_Info_currentBreakStop_get(swigCPtr, this);
    }

    public @NonNull String getCustomSpeedName() {
      return mppokerJNI.TournamentProvider_Info_customSpeedName_get(swigCPtr, this);
    }

    public @NonNull String getDescrMessage() {
      return mppokerJNI.TournamentProvider_Info_descrMessage_get(swigCPtr, this);
    }

    public long getEntrants() {
      return mppokerJNI.TournamentProvider_Info_entrants_get(swigCPtr, this);
    }

    public long getFinishedTime() {
      return mppokerJNI.TournamentProvider_Info_finishedTime_get(swigCPtr, this);
    }

    public long getFlightAlreadyPaid() {
      return mppokerJNI.TournamentProvider_Info_flightAlreadyPaid_get(swigCPtr, this);
    }

    public long getFppBuyIn() {
      return mppokerJNI.TournamentProvider_Info_fppBuyIn_get(swigCPtr, this);
    }

    /**
     * Same enum conversion as the other enum getters.
     */
    public PKRGameType getGameType() {
      return PKRGameType.swigToEnum(mppokerJNI.TournamentProvider_Info_gameType_get(swigCPtr, this));
    }

    public @NonNull String getGameTypeName() {
      return mppokerJNI.TournamentProvider_Info_gameTypeName_get(swigCPtr, this);
    }

    public long getGuaranteedPrizePool() {
      return mppokerJNI.TournamentProvider_Info_guaranteedPrizePool_get(swigCPtr, this);
    }

    public @NonNull PKRHandType getHandType() {
      return PKRHandType.swigToEnum(mppokerJNI.TournamentProvider_Info_handType_get(swigCPtr, this));
    }

    public boolean getHasNextBlindsLevel() {
      return mppokerJNI.TournamentProvider_Info_hasNextBlindsLevel_get(swigCPtr, this);
    }

    public long getHiBet() {
      return mppokerJNI.TournamentProvider_Info_hiBet_get(swigCPtr, this);
    }

    public long getHighBetNext() {
      return mppokerJNI.TournamentProvider_Info_highBetNext_get(swigCPtr, this);
    }

    public long getInitChips() {
      return mppokerJNI.TournamentProvider_Info_initChips_get(swigCPtr, this);
    }

    public boolean getIsButtonBlind() {
      return mppokerJNI.TournamentProvider_Info_isButtonBlind_get(swigCPtr, this);
    }

    public boolean getIsHiLo() {
      return mppokerJNI.TournamentProvider_Info_isHiLo_get(swigCPtr, this);
    }

    public boolean getIsLateRegistrationOpen() {
      return mppokerJNI.TournamentProvider_Info_isLateRegistrationOpen_get(swigCPtr, this);
    }

    public boolean getIsPhaseFlightFinal() {
      return mppokerJNI.TournamentProvider_Info_isPhaseFlightFinal_get(swigCPtr, this);
    }

    public boolean getIsPlayMoney() {
      return mppokerJNI.TournamentProvider_Info_isPlayMoney_get(swigCPtr, this);
    }

    public boolean getIsPwdProtected() {
      return mppokerJNI.TournamentProvider_Info_isPwdProtected_get(swigCPtr, this);
    }

    public boolean getIsReentryOpen() {
      return mppokerJNI.TournamentProvider_Info_isReentryOpen_get(swigCPtr, this);
    }

    public boolean getIsRestricted() {
      return mppokerJNI.TournamentProvider_Info_isRestricted_get(swigCPtr, this);
    }

    public boolean getIsUserRegistered() {
      return mppokerJNI.TournamentProvider_Info_isUserRegistered_get(swigCPtr, this);
    }

    /**
     * Returned as an int from the native field.
     */
    public int getLateRegDelta() {
      return mppokerJNI.TournamentProvider_Info_lateRegDelta_get(swigCPtr, this);
    }

    public long getLateRegEnds() {
      return mppokerJNI.TournamentProvider_Info_lateRegEnds_get(swigCPtr, this);
    }

    public long getLoBet() {
      return mppokerJNI.TournamentProvider_Info_loBet_get(swigCPtr, this);
    }

    public long getLowBetNext() {
      return mppokerJNI.TournamentProvider_Info_lowBetNext_get(swigCPtr, this);
    }

    public long getMaxBounty() {
      return mppokerJNI.TournamentProvider_Info_maxBounty_get(swigCPtr, this);
    }

    public long getMaxChips() {
      return mppokerJNI.TournamentProvider_Info_maxChips_get(swigCPtr, this);
    }

    public short getMaxPerTable() {
      return mppokerJNI.TournamentProvider_Info_maxPerTable_get(swigCPtr, this);
    }

    public long getMaxPlayers() {
      return mppokerJNI.TournamentProvider_Info_maxPlayers_get(swigCPtr, this);
    }

    public long getMaxStack() {
      return mppokerJNI.TournamentProvider_Info_maxStack_get(swigCPtr, this);
    }

    public long getMinPlayers() {
      return mppokerJNI.TournamentProvider_Info_minPlayers_get(swigCPtr, this);
    }

    public long getMinStack() {
      return mppokerJNI.TournamentProvider_Info_minStack_get(swigCPtr, this);
    }

    public @NonNull String getMobileName() {
      return mppokerJNI.TournamentProvider_Info_mobileName_get(swigCPtr, this);
    }

    /**
     * Borrowed view or null, with the same lifetime rule as getAwards.
     */
    public VectorMultidayTourn getMultidayDayInfo() {
      long cPtr = mppokerJNI.TournamentProvider_Info_multidayDayInfo_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorMultidayTourn(cPtr, false);
    }

    public int getMultidayIndex() {
      return mppokerJNI.TournamentProvider_Info_multidayIndex_get(swigCPtr, this);
    }

    public int getMysteryBountyParam() {
      return mppokerJNI.TournamentProvider_Info_mysteryBountyParam_get(swigCPtr, this);
    }

    public PKRMysteryBountyType getMysteryBountyType() {
      return PKRMysteryBountyType.swigToEnum(mppokerJNI.TournamentProvider_Info_mysteryBountyType_get(swigCPtr, this));
    }

    public @NonNull String getName() {
      return mppokerJNI.TournamentProvider_Info_name_get(swigCPtr, this);
    }

    public long getNextBreak() {
      return mppokerJNI.TournamentProvider_Info_nextBreak_get(swigCPtr, this);
    }

    public long getNextLevelStart() {
      return mppokerJNI.TournamentProvider_Info_nextLevelStart_get(swigCPtr, this);
    }

    public int getNumAddons() {
      return mppokerJNI.TournamentProvider_Info_numAddons_get(swigCPtr, this);
    }

    public int getNumRebuys() {
      return mppokerJNI.TournamentProvider_Info_numRebuys_get(swigCPtr, this);
    }

    public @NonNull PKRPotStructure getPotStructure() {
      return PKRPotStructure.swigToEnum(mppokerJNI.TournamentProvider_Info_potStructure_get(swigCPtr, this));
    }

    public long getPrizePool() {
      return mppokerJNI.TournamentProvider_Info_prizePool_get(swigCPtr, this);
    }

    public @NonNull PKRPrizeUnit getPrizeUnit() {
      return PKRPrizeUnit.swigToEnum(mppokerJNI.TournamentProvider_Info_prizeUnit_get(swigCPtr, this));
    }

    /**
     * Short-typed field, returned as the bridge supplies it.
     */
    public short getProgressiveKnockout() {
      return mppokerJNI.TournamentProvider_Info_progressiveKnockout_get(swigCPtr, this);
    }

    public long getRake() {
      return mppokerJNI.TournamentProvider_Info_rake_get(swigCPtr, this);
    }

    public int getReEntryAllowed() {
      return mppokerJNI.TournamentProvider_Info_reEntryAllowed_get(swigCPtr, this);
    }

    public int getReentryDelta() {
      return mppokerJNI.TournamentProvider_Info_reentryDelta_get(swigCPtr, this);
    }

    public long getReentryEnds() {
      return mppokerJNI.TournamentProvider_Info_reentryEnds_get(swigCPtr, this);
    }

    public long getRegStarts() {
      return mppokerJNI.TournamentProvider_Info_regStarts_get(swigCPtr, this);
    }

    public int getSatelliteCount() {
      return mppokerJNI.TournamentProvider_Info_satelliteCount_get(swigCPtr, this);
    }

    /**
     * The id comes back as a BigInteger, the type used for the wide identifiers in this file.
     */
    public BigInteger getSatelliteTargetId() {
      return mppokerJNI.TournamentProvider_Info_satelliteTargetId_get(swigCPtr, this);
    }

    public @NonNull String getSatelliteTargetName() {
      return mppokerJNI.TournamentProvider_Info_satelliteTargetName_get(swigCPtr, this);
    }

    public long getSmallBlind() {
      return mppokerJNI.TournamentProvider_Info_smallBlind_get(swigCPtr, this);
    }

    public long getSmallBlindNext() {
      return mppokerJNI.TournamentProvider_Info_smallBlindNext_get(swigCPtr, this);
    }

    public NGTournSpeedTypes getSpeed() {
      return NGTournSpeedTypes.swigToEnum(mppokerJNI.TournamentProvider_Info_speed_get(swigCPtr, this));
    }

    public int getStartDelayMinutes() {
      return mppokerJNI.TournamentProvider_Info_startDelayMinutes_get(swigCPtr, this);
    }

    public long getStartTime() {
      return mppokerJNI.TournamentProvider_Info_startTime_get(swigCPtr, this);
    }

    public long getTargetTournEntryNum() {
      return mppokerJNI.TournamentProvider_Info_targetTournEntryNum_get(swigCPtr, this);
    }

    /**
     * Borrowed view of the ticket-name vector, or null for a 0 address. Keep this Info alive while
     * reading it.
     */
    public VectorString getTicketNames() {
      long cPtr = mppokerJNI.TournamentProvider_Info_ticketNames_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorString(cPtr, false);
    }

    public long getTimeBank() {
      return mppokerJNI.TournamentProvider_Info_timeBank_get(swigCPtr, this);
    }

    public int getTimedTournLevelsOrMinutes() {
      return mppokerJNI.TournamentProvider_Info_timedTournLevelsOrMinutes_get(swigCPtr, this);
    }

    public @NonNull PKRTimedTournPayoutStructure getTimedTournPayoutStructure() {
      return PKRTimedTournPayoutStructure.swigToEnum(mppokerJNI.TournamentProvider_Info_timedTournPayoutStructure_get(swigCPtr, this));
    }

    public short getTimedTournPlayersPercent() {
      return mppokerJNI.TournamentProvider_Info_timedTournPlayersPercent_get(swigCPtr, this);
    }

    public long getTimedTournPlayersThreshold() {
      return mppokerJNI.TournamentProvider_Info_timedTournPlayersThreshold_get(swigCPtr, this);
    }

    public @NonNull PKRTimedTournType getTimedTournType() {
      return PKRTimedTournType.swigToEnum(mppokerJNI.TournamentProvider_Info_timedTournType_get(swigCPtr, this));
    }

    public long getTotalAddons() {
      return mppokerJNI.TournamentProvider_Info_totalAddons_get(swigCPtr, this);
    }

    public long getTotalDays() {
      return mppokerJNI.TournamentProvider_Info_totalDays_get(swigCPtr, this);
    }

    public long getTotalRebuys() {
      return mppokerJNI.TournamentProvider_Info_totalRebuys_get(swigCPtr, this);
    }

    public long getTotalReentries() {
      return mppokerJNI.TournamentProvider_Info_totalReentries_get(swigCPtr, this);
    }

    public @NonNull PKRTournGroupTypes getTournGroup() {
      return PKRTournGroupTypes.swigToEnum(mppokerJNI.TournamentProvider_Info_tournGroup_get(swigCPtr, this));
    }

    public @NonNull PKRTournStatus getTournStatus() {
      return PKRTournStatus.swigToEnum(mppokerJNI.TournamentProvider_Info_tournStatus_get(swigCPtr, this));
    }

    public long getTournVariantFlags() {
      return mppokerJNI.TournamentProvider_Info_tournVariantFlags_get(swigCPtr, this);
    }

    /**
     * Returned as a BigInteger, the same type that setTournamentId accepts.
     */
    public BigInteger getTournamentId() {
      return mppokerJNI.TournamentProvider_Info_tournamentId_get(swigCPtr, this);
    }

    public boolean getUserCanSitAtTable() {
      return mppokerJNI.TournamentProvider_Info_userCanSitAtTable_get(swigCPtr, this);
    }

    public boolean getUserCanUnregister() {
      return mppokerJNI.TournamentProvider_Info_userCanUnregister_get(swigCPtr, this);
    }

    /**
     * Setters write straight into the native record. If this Info came from getInfo, only that
     * record changes, and the provider is not told about it.
     */
    public void setAnte(long value) {
      mppokerJNI.TournamentProvider_Info_ante_set(swigCPtr, this, value);
    }

    public void setAnteNext(long value) {
      mppokerJNI.TournamentProvider_Info_anteNext_set(swigCPtr, this, value);
    }

    public void setAreAwardsFinal(boolean value) {
      mppokerJNI.TournamentProvider_Info_areAwardsFinal_set(swigCPtr, this, value);
    }

    public void setAvgStack(long value) {
      mppokerJNI.TournamentProvider_Info_avgStack_set(swigCPtr, this, value);
    }

    /**
     * Enum setters call value.swigValue() before reaching native code, so a null argument throws
     * NullPointerException in Java and nothing is written.
     */
    public void setAwardScheme(@NonNull PKRAwardScheme value) {
      mppokerJNI.TournamentProvider_Info_awardScheme_set(swigCPtr, this, value.swigValue());
    }

    /**
     * Vector setters pass VectorTournAward.getCPtr(value), which is 0 for null, together with the
     * wrapper so it stays reachable during the call.
     */
    public void setAwards(VectorTournAward value) {
      mppokerJNI.TournamentProvider_Info_awards_set(swigCPtr, this, VectorTournAward.getCPtr(value), value);
    }

    public void setBlitzMode(boolean value) {
      mppokerJNI.TournamentProvider_Info_blitzMode_set(swigCPtr, this, value);
    }

    public void setBlitzNormalDealingThreshold(long value) {
      mppokerJNI.TournamentProvider_Info_blitzNormalDealingThreshold_set(swigCPtr, this, value);
    }

    public void setBounty(long value) {
      mppokerJNI.TournamentProvider_Info_bounty_set(swigCPtr, this, value);
    }

    public void setBountyPrizePool(long value) {
      mppokerJNI.TournamentProvider_Info_bountyPrizePool_set(swigCPtr, this, value);
    }

    public void setBreakType(@NonNull PKRBreakType value) {
      mppokerJNI.TournamentProvider_Info_breakType_set(swigCPtr, this, value.swigValue());
    }

    public void setBringInNext(long value) {
      mppokerJNI.TournamentProvider_Info_bringInNext_set(swigCPtr, this, value);
    }

    public void setBringin(long value) {
      mppokerJNI.TournamentProvider_Info_bringin_set(swigCPtr, this, value);
    }

    public void setBubbleRuleIntervalType(@NonNull PKRBubbleRuleIntervalType value) {
      mppokerJNI.TournamentProvider_Info_bubbleRuleIntervalType_set(swigCPtr, this, value.swigValue());
    }

    public void setBuyIn(long value) {
      mppokerJNI.TournamentProvider_Info_buyIn_set(swigCPtr, this, value);
    }

    public void setCanRegister(boolean value) {
      mppokerJNI.TournamentProvider_Info_canRegister_set(swigCPtr, this, value);
    }

    /**
     * Accepts a Java short, matching the getter.
     */
    public void setCurrBlindsLevel(short value) {
      mppokerJNI.TournamentProvider_Info_currBlindsLevel_set(swigCPtr, this, value);
    }

    public void setCurrPlayers(long value) {
      mppokerJNI.TournamentProvider_Info_currPlayers_set(swigCPtr, this, value);
    }

    /**
     * Strings are handed to the bridge unchanged.
     */
    public void setCurrency(@NonNull String value) {
      mppokerJNI.TournamentProvider_Info_currency_set(swigCPtr, this, value);
    }

    public void setCurrentBreakStop(long value) {
      mppokerJNI.TournamentProvider_Info_currentBreakStop_set(swigCPtr, this, value);
    }

    public void setCustomSpeedName(@NonNull String value) {
      mppokerJNI.TournamentProvider_Info_customSpeedName_set(swigCPtr, this, value);
    }

    public void setDescrMessage(@NonNull String value) {
      mppokerJNI.TournamentProvider_Info_descrMessage_set(swigCPtr, this, value);
    }

    public void setEntrants(long value) {
      mppokerJNI.TournamentProvider_Info_entrants_set(swigCPtr, this, value);
    }

    public void setFinishedTime(long value) {
      mppokerJNI.TournamentProvider_Info_finishedTime_set(swigCPtr, this, value);
    }

    public void setFlightAlreadyPaid(long value) {
      mppokerJNI.TournamentProvider_Info_flightAlreadyPaid_set(swigCPtr, this, value);
    }

    public void setFppBuyIn(long value) {
      mppokerJNI.TournamentProvider_Info_fppBuyIn_set(swigCPtr, this, value);
    }

    /**
     * Uses the same swigValue conversion as the other enum setters, and throws on null.
     */
    public void setGameType(PKRGameType value) {
      mppokerJNI.TournamentProvider_Info_gameType_set(swigCPtr, this, value.swigValue());
    }

    public void setGameTypeName(@NonNull String value) {
      mppokerJNI.TournamentProvider_Info_gameTypeName_set(swigCPtr, this, value);
    }

    public void setGuaranteedPrizePool(long value) {
      mppokerJNI.TournamentProvider_Info_guaranteedPrizePool_set(swigCPtr, this, value);
    }

    public void setHandType(@NonNull PKRHandType value) {
      mppokerJNI.TournamentProvider_Info_handType_set(swigCPtr, this, value.swigValue());
    }

    public void setHasNextBlindsLevel(boolean value) {
      mppokerJNI.TournamentProvider_Info_hasNextBlindsLevel_set(swigCPtr, this, value);
    }

    public void setHiBet(long value) {
      mppokerJNI.TournamentProvider_Info_hiBet_set(swigCPtr, this, value);
    }

    public void setHighBetNext(long value) {
      mppokerJNI.TournamentProvider_Info_highBetNext_set(swigCPtr, this, value);
    }

    public void setInitChips(long value) {
      mppokerJNI.TournamentProvider_Info_initChips_set(swigCPtr, this, value);
    }

    public void setIsButtonBlind(boolean value) {
      mppokerJNI.TournamentProvider_Info_isButtonBlind_set(swigCPtr, this, value);
    }

    public void setIsHiLo(boolean value) {
      mppokerJNI.TournamentProvider_Info_isHiLo_set(swigCPtr, this, value);
    }

    public void setIsLateRegistrationOpen(boolean value) {
      mppokerJNI.TournamentProvider_Info_isLateRegistrationOpen_set(swigCPtr, this, value);
    }

    public void setIsPhaseFlightFinal(boolean value) {
      mppokerJNI.TournamentProvider_Info_isPhaseFlightFinal_set(swigCPtr, this, value);
    }

    public void setIsPlayMoney(boolean value) {
      mppokerJNI.TournamentProvider_Info_isPlayMoney_set(swigCPtr, this, value);
    }

    public void setIsPwdProtected(boolean value) {
      mppokerJNI.TournamentProvider_Info_isPwdProtected_set(swigCPtr, this, value);
    }

    public void setIsReentryOpen(boolean value) {
      mppokerJNI.TournamentProvider_Info_isReentryOpen_set(swigCPtr, this, value);
    }

    public void setIsRestricted(boolean value) {
      mppokerJNI.TournamentProvider_Info_isRestricted_set(swigCPtr, this, value);
    }

    public void setIsUserRegistered(boolean value) {
      mppokerJNI.TournamentProvider_Info_isUserRegistered_set(swigCPtr, this, value);
    }

    public void setLateRegDelta(int value) {
      mppokerJNI.TournamentProvider_Info_lateRegDelta_set(swigCPtr, this, value);
    }

    public void setLateRegEnds(long value) {
      mppokerJNI.TournamentProvider_Info_lateRegEnds_set(swigCPtr, this, value);
    }

    public void setLoBet(long value) {
      mppokerJNI.TournamentProvider_Info_loBet_set(swigCPtr, this, value);
    }

    public void setLowBetNext(long value) {
      mppokerJNI.TournamentProvider_Info_lowBetNext_set(swigCPtr, this, value);
    }

    public void setMaxBounty(long value) {
      mppokerJNI.TournamentProvider_Info_maxBounty_set(swigCPtr, this, value);
    }

    public void setMaxChips(long value) {
      mppokerJNI.TournamentProvider_Info_maxChips_set(swigCPtr, this, value);
    }

    public void setMaxPerTable(short value) {
      mppokerJNI.TournamentProvider_Info_maxPerTable_set(swigCPtr, this, value);
    }

    public void setMaxPlayers(long value) {
      mppokerJNI.TournamentProvider_Info_maxPlayers_set(swigCPtr, this, value);
    }

    public void setMaxStack(long value) {
      mppokerJNI.TournamentProvider_Info_maxStack_set(swigCPtr, this, value);
    }

    public void setMinPlayers(long value) {
      mppokerJNI.TournamentProvider_Info_minPlayers_set(swigCPtr, this, value);
    }

    public void setMinStack(long value) {
      mppokerJNI.TournamentProvider_Info_minStack_set(swigCPtr, this, value);
    }

    public void setMobileName(@NonNull String value) {
      mppokerJNI.TournamentProvider_Info_mobileName_set(swigCPtr, this, value);
    }

    /**
     * Passes the vector's pointer, or 0 for null, through getCPtr.
     */
    public void setMultidayDayInfo(VectorMultidayTourn value) {
      mppokerJNI.TournamentProvider_Info_multidayDayInfo_set(swigCPtr, this, VectorMultidayTourn.getCPtr(value), value);
    }

    public void setMultidayIndex(int value) {
      mppokerJNI.TournamentProvider_Info_multidayIndex_set(swigCPtr, this, value);
    }

    public void setMysteryBountyParam(int value) {
      mppokerJNI.TournamentProvider_Info_mysteryBountyParam_set(swigCPtr, this, value);
    }

    public void setMysteryBountyType(PKRMysteryBountyType value) {
      mppokerJNI.TournamentProvider_Info_mysteryBountyType_set(swigCPtr, this, value.swigValue());
    }

    public void setName(@NonNull String value) {
      mppokerJNI.TournamentProvider_Info_name_set(swigCPtr, this, value);
    }

    public void setNextBreak(long value) {
      mppokerJNI.TournamentProvider_Info_nextBreak_set(swigCPtr, this, value);
    }

    public void setNextLevelStart(long value) {
      mppokerJNI.TournamentProvider_Info_nextLevelStart_set(swigCPtr, this, value);
    }

    public void setNumAddons(int value) {
      mppokerJNI.TournamentProvider_Info_numAddons_set(swigCPtr, this, value);
    }

    public void setNumRebuys(int value) {
      mppokerJNI.TournamentProvider_Info_numRebuys_set(swigCPtr, this, value);
    }

    public void setPotStructure(@NonNull PKRPotStructure value) {
      mppokerJNI.TournamentProvider_Info_potStructure_set(swigCPtr, this, value.swigValue());
    }

    public void setPrizePool(long value) {
      mppokerJNI.TournamentProvider_Info_prizePool_set(swigCPtr, this, value);
    }

    public void setPrizeUnit(@NonNull PKRPrizeUnit value) {
      mppokerJNI.TournamentProvider_Info_prizeUnit_set(swigCPtr, this, value.swigValue());
    }

    public void setProgressiveKnockout(short value) {
      mppokerJNI.TournamentProvider_Info_progressiveKnockout_set(swigCPtr, this, value);
    }

    public void setRake(long value) {
      mppokerJNI.TournamentProvider_Info_rake_set(swigCPtr, this, value);
    }

    public void setReEntryAllowed(int value) {
      mppokerJNI.TournamentProvider_Info_reEntryAllowed_set(swigCPtr, this, value);
    }

    public void setReentryDelta(int value) {
      mppokerJNI.TournamentProvider_Info_reentryDelta_set(swigCPtr, this, value);
    }

    public void setReentryEnds(long value) {
      mppokerJNI.TournamentProvider_Info_reentryEnds_set(swigCPtr, this, value);
    }

    public void setRegStarts(long value) {
      mppokerJNI.TournamentProvider_Info_regStarts_set(swigCPtr, this, value);
    }

    public void setSatelliteCount(int value) {
      mppokerJNI.TournamentProvider_Info_satelliteCount_set(swigCPtr, this, value);
    }

    /**
     * Forwards the BigInteger unchanged. Whether a given value fits the native field is not
     * checked here.
     */
    public void setSatelliteTargetId(BigInteger value) {
      mppokerJNI.TournamentProvider_Info_satelliteTargetId_set(swigCPtr, this, value);
    }

    public void setSatelliteTargetName(@NonNull String value) {
      mppokerJNI.TournamentProvider_Info_satelliteTargetName_set(swigCPtr, this, value);
    }

    public void setSmallBlind(long value) {
      mppokerJNI.TournamentProvider_Info_smallBlind_set(swigCPtr, this, value);
    }

    public void setSmallBlindNext(long value) {
      mppokerJNI.TournamentProvider_Info_smallBlindNext_set(swigCPtr, this, value);
    }

    public void setSpeed(NGTournSpeedTypes value) {
      mppokerJNI.TournamentProvider_Info_speed_set(swigCPtr, this, value.swigValue());
    }

    public void setStartDelayMinutes(int value) {
      mppokerJNI.TournamentProvider_Info_startDelayMinutes_set(swigCPtr, this, value);
    }

    public void setStartTime(long value) {
      mppokerJNI.TournamentProvider_Info_startTime_set(swigCPtr, this, value);
    }

    public void setTargetTournEntryNum(long value) {
      mppokerJNI.TournamentProvider_Info_targetTournEntryNum_set(swigCPtr, this, value);
    }

    /**
     * Passes the pointer from VectorString.getCPtr, or 0 for null.
     */
    public void setTicketNames(VectorString value) {
      mppokerJNI.TournamentProvider_Info_ticketNames_set(swigCPtr, this, VectorString.getCPtr(value), value);
    }

    public void setTimeBank(long value) {
      mppokerJNI.TournamentProvider_Info_timeBank_set(swigCPtr, this, value);
    }

    public void setTimedTournLevelsOrMinutes(int value) {
      mppokerJNI.TournamentProvider_Info_timedTournLevelsOrMinutes_set(swigCPtr, this, value);
    }

    public void setTimedTournPayoutStructure(@NonNull PKRTimedTournPayoutStructure value) {
      mppokerJNI.TournamentProvider_Info_timedTournPayoutStructure_set(swigCPtr, this, value.swigValue());
    }

    public void setTimedTournPlayersPercent(short value) {
      mppokerJNI.TournamentProvider_Info_timedTournPlayersPercent_set(swigCPtr, this, value);
    }

    public void setTimedTournPlayersThreshold(long value) {
      mppokerJNI.TournamentProvider_Info_timedTournPlayersThreshold_set(swigCPtr, this, value);
    }

    public void setTimedTournType(@NonNull PKRTimedTournType value) {
      mppokerJNI.TournamentProvider_Info_timedTournType_set(swigCPtr, this, value.swigValue());
    }

    public void setTotalAddons(long value) {
      mppokerJNI.TournamentProvider_Info_totalAddons_set(swigCPtr, this, value);
    }

    public void setTotalDays(long value) {
      mppokerJNI.TournamentProvider_Info_totalDays_set(swigCPtr, this, value);
    }

    public void setTotalRebuys(long value) {
      mppokerJNI.TournamentProvider_Info_totalRebuys_set(swigCPtr, this, value);
    }

    public void setTotalReentries(long value) {
      mppokerJNI.TournamentProvider_Info_totalReentries_set(swigCPtr, this, value);
    }

    public void setTournGroup(@NonNull PKRTournGroupTypes value) {
      mppokerJNI.TournamentProvider_Info_tournGroup_set(swigCPtr, this, value.swigValue());
    }

    public void setTournStatus(@NonNull PKRTournStatus value) {
      mppokerJNI.TournamentProvider_Info_tournStatus_set(swigCPtr, this, value.swigValue());
    }

    public void setTournVariantFlags(long value) {
      mppokerJNI.TournamentProvider_Info_tournVariantFlags_set(swigCPtr, this, value);
    }

    /**
     * Forwards the BigInteger id as given.
     */
    public void setTournamentId(BigInteger value) {
      mppokerJNI.TournamentProvider_Info_tournamentId_set(swigCPtr, this, value);
    }

    public void setUserCanSitAtTable(boolean value) {
      mppokerJNI.TournamentProvider_Info_userCanSitAtTable_set(swigCPtr, this, value);
    }

    public void setUserCanUnregister(boolean value) {
      mppokerJNI.TournamentProvider_Info_userCanUnregister_set(swigCPtr, this, value);
    }
  }

  /**
   * Wraps the native structure record returned by getStructureInfo. Its scalar fields pass
   * straight through, and its two vector fields come back as borrowed views.
   */
  static public class StructureInfo {
    /**
     * Ownership flag, checked only by delete and swigRelease.
     */
    protected transient boolean swigCMemOwn;
    /**
     * Native address, zeroed by delete.
     */
    private transient long swigCPtr;

    /**
     * Adopts a pointer. getStructureInfo passes ownership true.
     */
    protected StructureInfo(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Allocates a new native record owned by this wrapper.
     */
    public StructureInfo() {
      this(mppokerJNI.new_TournamentProvider_StructureInfo(), true);
    }

    /**
     * Maps null to 0.
     */
    protected static long getCPtr(StructureInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Hands the pointer to a new owner. It throws if this wrapper does not own it.
     */
    protected static long swigRelease(StructureInfo obj) {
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
     * Frees the record only if owned; the second and later calls do nothing.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_StructureInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Finalizer fallback that calls delete.
     */
    @Override
    protected void finalize() {
      delete();
    }

    /**
     * Scalar fields are read live from native memory.
     */
    public long getAddonChips() {
      return mppokerJNI.TournamentProvider_StructureInfo_addonChips_get(swigCPtr, this);
    }

    public long getAddonFppPrice() {
      return mppokerJNI.TournamentProvider_StructureInfo_addonFppPrice_get(swigCPtr, this);
    }

    public long getAddonMaxChips() {
      return mppokerJNI.TournamentProvider_StructureInfo_addonMaxChips_get(swigCPtr, this);
    }

    public long getAddonPrice() {
      return mppokerJNI.TournamentProvider_StructureInfo_addonPrice_get(swigCPtr, this);
    }

    public long getAddonRake() {
      return mppokerJNI.TournamentProvider_StructureInfo_addonRake_get(swigCPtr, this);
    }

    /**
     * Borrowed vector view, or null when the native address is 0. Valid only while this
     * StructureInfo is alive and undeleted.
     */
    public VectorTournamentProviderBubbleRule getBubbleRules() {
      long cPtr = mppokerJNI.TournamentProvider_StructureInfo_bubbleRules_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorTournamentProviderBubbleRule(cPtr, false);
    }

    /**
     * An int read from native state. Java does not check it against the size of getBubbleRules.
     */
    public int getCurrentBubbleRuleIdx() {
      return mppokerJNI.TournamentProvider_StructureInfo_currentBubbleRuleIdx_get(swigCPtr, this);
    }

    /**
     * Borrowed view of the level vector with the same lifetime rule, or null on a 0 address.
     */
    public VectorTournamentProviderLevel getLevels() {
      long cPtr = mppokerJNI.TournamentProvider_StructureInfo_levels_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorTournamentProviderLevel(cPtr, false);
    }

    public long getRebuyChips() {
      return mppokerJNI.TournamentProvider_StructureInfo_rebuyChips_get(swigCPtr, this);
    }

    public long getRebuyEnd() {
      return mppokerJNI.TournamentProvider_StructureInfo_rebuyEnd_get(swigCPtr, this);
    }

    public long getRebuyFppPrice() {
      return mppokerJNI.TournamentProvider_StructureInfo_rebuyFppPrice_get(swigCPtr, this);
    }

    public long getRebuyMaxChips() {
      return mppokerJNI.TournamentProvider_StructureInfo_rebuyMaxChips_get(swigCPtr, this);
    }

    public long getRebuyPrice() {
      return mppokerJNI.TournamentProvider_StructureInfo_rebuyPrice_get(swigCPtr, this);
    }

    public long getRebuyRake() {
      return mppokerJNI.TournamentProvider_StructureInfo_rebuyRake_get(swigCPtr, this);
    }

    public void setAddonChips(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_addonChips_set(swigCPtr, this, value);
    }

    public void setAddonFppPrice(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_addonFppPrice_set(swigCPtr, this, value);
    }

    public void setAddonMaxChips(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_addonMaxChips_set(swigCPtr, this, value);
    }

    public void setAddonPrice(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_addonPrice_set(swigCPtr, this, value);
    }

    public void setAddonRake(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_addonRake_set(swigCPtr, this, value);
    }

    /**
     * Passes the vector's pointer (0 for null) along with the wrapper for reachability.
     */
    public void setBubbleRules(VectorTournamentProviderBubbleRule value) {
      mppokerJNI.TournamentProvider_StructureInfo_bubbleRules_set(swigCPtr, this, VectorTournamentProviderBubbleRule.getCPtr(value), value);
    }

    public void setCurrentBubbleRuleIdx(int value) {
      mppokerJNI.TournamentProvider_StructureInfo_currentBubbleRuleIdx_set(swigCPtr, this, value);
    }

    /**
     * Same pointer-plus-wrapper passing as setBubbleRules.
     */
    public void setLevels(VectorTournamentProviderLevel value) {
      mppokerJNI.TournamentProvider_StructureInfo_levels_set(swigCPtr, this, VectorTournamentProviderLevel.getCPtr(value), value);
    }

    public void setRebuyChips(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_rebuyChips_set(swigCPtr, this, value);
    }

    public void setRebuyEnd(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_rebuyEnd_set(swigCPtr, this, value);
    }

    public void setRebuyFppPrice(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_rebuyFppPrice_set(swigCPtr, this, value);
    }

    public void setRebuyMaxChips(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_rebuyMaxChips_set(swigCPtr, this, value);
    }

    public void setRebuyPrice(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_rebuyPrice_set(swigCPtr, this, value);
    }

    public void setRebuyRake(long value) {
      mppokerJNI.TournamentProvider_StructureInfo_rebuyRake_set(swigCPtr, this, value);
    }
  }

  /**
   * Wraps a native record with four long fields. It is both returned by getPlayerInfo and passed
   * to onPlayerInfoUpdated.
   */
  static public class PlayerInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts a pointer; cMemoryOwn decides whether delete frees it.
     */
    protected PlayerInfo(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Creates a new native record owned by this wrapper.
     */
    public PlayerInfo() {
      this(mppokerJNI.new_TournamentProvider_PlayerInfo(), true);
    }

    /**
     * Maps null to 0, so onPlayerInfoUpdated can receive a zero pointer.
     */
    protected static long getCPtr(PlayerInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Transfers ownership out and empties the wrapper. It throws when not owned.
     */
    protected static long swigRelease(PlayerInfo obj) {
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
     * Single release guarded by synchronized and the zeroed pointer.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_PlayerInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Finalizer fallback.
     */
    @Override
    protected void finalize() {
      delete();
    }

    public long getBountyCollected() {
      return mppokerJNI.TournamentProvider_PlayerInfo_bountyCollected_get(swigCPtr, this);
    }

    public long getBountyOnHead() {
      return mppokerJNI.TournamentProvider_PlayerInfo_bountyOnHead_get(swigCPtr, this);
    }

    /**
     * Read live from the native record.
     */
    public long getChips() {
      return mppokerJNI.TournamentProvider_PlayerInfo_chips_get(swigCPtr, this);
    }

    public long getPlace() {
      return mppokerJNI.TournamentProvider_PlayerInfo_place_get(swigCPtr, this);
    }

    /**
     * Writes directly to the native field.
     */
    public void setBountyCollected(long value) {
      mppokerJNI.TournamentProvider_PlayerInfo_bountyCollected_set(swigCPtr, this, value);
    }

    public void setBountyOnHead(long value) {
      mppokerJNI.TournamentProvider_PlayerInfo_bountyOnHead_set(swigCPtr, this, value);
    }

    public void setChips(long value) {
      mppokerJNI.TournamentProvider_PlayerInfo_chips_set(swigCPtr, this, value);
    }

    public void setPlace(long value) {
      mppokerJNI.TournamentProvider_PlayerInfo_place_set(swigCPtr, this, value);
    }
  }

  /**
   * One entry of the player list, as returned by getPlayer. All fields except knockouts are
   * strings, so bounty, chips or prize, and rank come back as text with no numeric parsing in
   * Java.
   */
  static public class Player {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts a pointer. getPlayer passes ownership true.
     */
    protected Player(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Allocates a new owned native record.
     */
    public Player() {
      this(mppokerJNI.new_TournamentProvider_Player(), true);
    }

    /**
     * Null maps to 0.
     */
    protected static long getCPtr(Player obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Same ownership handover as the other records.
     */
    protected static long swigRelease(Player obj) {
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
     * Releases once; a borrowing wrapper is only detached.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_Player(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Finalizer fallback.
     */
    @Override
    protected void finalize() {
      delete();
    }

    /**
     * Text field, so a new Java String is built on each call.
     */
    public @NonNull String getBounty() {
      return mppokerJNI.TournamentProvider_Player_bounty_get(swigCPtr, this);
    }

    public @NonNull String getChipsOrPrize() {
      return mppokerJNI.TournamentProvider_Player_chipsOrPrize_get(swigCPtr, this);
    }

    public @NonNull String getCountryCode() {
      return mppokerJNI.TournamentProvider_Player_countryCode_get(swigCPtr, this);
    }

    /**
     * The only numeric field of this record.
     */
    public long getKnockouts() {
      return mppokerJNI.TournamentProvider_Player_knockouts_get(swigCPtr, this);
    }

    public @NonNull String getName() {
      return mppokerJNI.TournamentProvider_Player_name_get(swigCPtr, this);
    }

    public @NonNull String getRank() {
      return mppokerJNI.TournamentProvider_Player_rank_get(swigCPtr, this);
    }

    /**
     * Text is forwarded unchanged.
     */
    public void setBounty(@NonNull String value) {
      mppokerJNI.TournamentProvider_Player_bounty_set(swigCPtr, this, value);
    }

    public void setChipsOrPrize(@NonNull String value) {
      mppokerJNI.TournamentProvider_Player_chipsOrPrize_set(swigCPtr, this, value);
    }

    public void setCountryCode(@NonNull String value) {
      mppokerJNI.TournamentProvider_Player_countryCode_set(swigCPtr, this, value);
    }

    public void setKnockouts(long value) {
      mppokerJNI.TournamentProvider_Player_knockouts_set(swigCPtr, this, value);
    }

    public void setName(@NonNull String value) {
      mppokerJNI.TournamentProvider_Player_name_set(swigCPtr, this, value);
    }

    public void setRank(@NonNull String value) {
      mppokerJNI.TournamentProvider_Player_rank_set(swigCPtr, this, value);
    }
  }

  /**
   * One entry of the table list, as returned by getTable, with a name, a player count and stack
   * bounds.
   */
  static public class Table {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts a pointer. getTable passes ownership true.
     */
    protected Table(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Allocates a new owned native record.
     */
    public Table() {
      this(mppokerJNI.new_TournamentProvider_Table(), true);
    }

    /**
     * Null maps to 0.
     */
    protected static long getCPtr(Table obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership handover; throws if not owned.
     */
    protected static long swigRelease(Table obj) {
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
     * Frees at most once and always clears the pointer.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_Table(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Finalizer fallback.
     */
    @Override
    protected void finalize() {
      delete();
    }

    public long getMaxStack() {
      return mppokerJNI.TournamentProvider_Table_maxStack_get(swigCPtr, this);
    }

    public long getMinStack() {
      return mppokerJNI.TournamentProvider_Table_minStack_get(swigCPtr, this);
    }

    public @NonNull String getName() {
      return mppokerJNI.TournamentProvider_Table_name_get(swigCPtr, this);
    }

    /**
     * Returned as a long count read from the native record.
     */
    public long getPlayers() {
      return mppokerJNI.TournamentProvider_Table_players_get(swigCPtr, this);
    }

    public void setMaxStack(long value) {
      mppokerJNI.TournamentProvider_Table_maxStack_set(swigCPtr, this, value);
    }

    public void setMinStack(long value) {
      mppokerJNI.TournamentProvider_Table_minStack_set(swigCPtr, this, value);
    }

    public void setName(@NonNull String value) {
      mppokerJNI.TournamentProvider_Table_name_set(swigCPtr, this, value);
    }

    public void setPlayers(long value) {
      mppokerJNI.TournamentProvider_Table_players_set(swigCPtr, this, value);
    }
  }

  /**
   * One seat of an observed table's player list, as returned by getTablePlayer.
   */
  static public class TablePlayer {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts a pointer. getTablePlayer passes ownership true.
     */
    protected TablePlayer(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Allocates a new owned record.
     */
    public TablePlayer() {
      this(mppokerJNI.new_TournamentProvider_TablePlayer(), true);
    }

    /**
     * Null maps to 0.
     */
    protected static long getCPtr(TablePlayer obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership handover; throws if not owned.
     */
    protected static long swigRelease(TablePlayer obj) {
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
     * Idempotent release.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_TablePlayer(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Finalizer fallback.
     */
    @Override
    protected void finalize() {
      delete();
    }

    public long getChips() {
      return mppokerJNI.TournamentProvider_TablePlayer_chips_get(swigCPtr, this);
    }

    public @NonNull String getNickName() {
      return mppokerJNI.TournamentProvider_TablePlayer_nickName_get(swigCPtr, this);
    }

    /**
     * Position is a short, as the bridge returns it.
     */
    public short getPosition() {
      return mppokerJNI.TournamentProvider_TablePlayer_position_get(swigCPtr, this);
    }

    public void setChips(long value) {
      mppokerJNI.TournamentProvider_TablePlayer_chips_set(swigCPtr, this, value);
    }

    public void setNickName(@NonNull String value) {
      mppokerJNI.TournamentProvider_TablePlayer_nickName_set(swigCPtr, this, value);
    }

    public void setPosition(short value) {
      mppokerJNI.TournamentProvider_TablePlayer_position_set(swigCPtr, this, value);
    }
  }

  /**
   * Record passed to onBuyInInfoUpdated. It mixes long, int and boolean fields, an enum and a
   * borrowed balance vector.
   */
  static public class BuyInInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts a pointer with the given ownership.
     */
    protected BuyInInfo(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Allocates a new owned native record.
     */
    public BuyInInfo() {
      this(mppokerJNI.new_TournamentProvider_BuyInInfo(), true);
    }

    /**
     * Maps null to 0, which onBuyInInfoUpdated forwards.
     */
    protected static long getCPtr(BuyInInfo obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership handover; throws if not owned.
     */
    protected static long swigRelease(BuyInInfo obj) {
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
     * Releases once and clears the pointer.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_BuyInInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Finalizer fallback.
     */
    @Override
    protected void finalize() {
      delete();
    }

    public long getAvailChips() {
      return mppokerJNI.TournamentProvider_BuyInInfo_availChips_get(swigCPtr, this);
    }

    /**
     * Borrowed view of the balances vector, or null for a 0 address. Keep this BuyInInfo alive
     * while reading it.
     */
    public VectorCurrencyBalance getBalances() {
      long cPtr = mppokerJNI.TournamentProvider_BuyInInfo_balances_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorCurrencyBalance(cPtr, false);
    }

    /**
     * The native integer is mapped through PKRBuyInMoneyInfo.swigToEnum.
     */
    public PKRBuyInMoneyInfo getBuyInMoneyInfo() {
      return PKRBuyInMoneyInfo.swigToEnum(mppokerJNI.TournamentProvider_BuyInInfo_buyInMoneyInfo_get(swigCPtr, this));
    }

    public boolean getHasTicket() {
      return mppokerJNI.TournamentProvider_BuyInInfo_hasTicket_get(swigCPtr, this);
    }

    public boolean getLimitImposed() {
      return mppokerJNI.TournamentProvider_BuyInInfo_limitImposed_get(swigCPtr, this);
    }

    public boolean getNeedTicket() {
      return mppokerJNI.TournamentProvider_BuyInInfo_needTicket_get(swigCPtr, this);
    }

    public @NonNull String getPreRegMessage() {
      return mppokerJNI.TournamentProvider_BuyInInfo_preRegMessage_get(swigCPtr, this);
    }

    /**
     * int-typed fields, unlike the long availChips.
     */
    public int getSpendAmount() {
      return mppokerJNI.TournamentProvider_BuyInInfo_spendAmount_get(swigCPtr, this);
    }

    public int getSpendLimit() {
      return mppokerJNI.TournamentProvider_BuyInInfo_spendLimit_get(swigCPtr, this);
    }

    public int getTMoneyBalance() {
      return mppokerJNI.TournamentProvider_BuyInInfo_tMoneyBalance_get(swigCPtr, this);
    }

    public void setAvailChips(long value) {
      mppokerJNI.TournamentProvider_BuyInInfo_availChips_set(swigCPtr, this, value);
    }

    /**
     * Passes the vector's pointer (0 for null) together with the wrapper.
     */
    public void setBalances(VectorCurrencyBalance value) {
      mppokerJNI.TournamentProvider_BuyInInfo_balances_set(swigCPtr, this, VectorCurrencyBalance.getCPtr(value), value);
    }

    /**
     * Calls swigValue() on the argument, so null throws before anything is written.
     */
    public void setBuyInMoneyInfo(PKRBuyInMoneyInfo value) {
      mppokerJNI.TournamentProvider_BuyInInfo_buyInMoneyInfo_set(swigCPtr, this, value.swigValue());
    }

    public void setHasTicket(boolean value) {
      mppokerJNI.TournamentProvider_BuyInInfo_hasTicket_set(swigCPtr, this, value);
    }

    public void setLimitImposed(boolean value) {
      mppokerJNI.TournamentProvider_BuyInInfo_limitImposed_set(swigCPtr, this, value);
    }

    public void setNeedTicket(boolean value) {
      mppokerJNI.TournamentProvider_BuyInInfo_needTicket_set(swigCPtr, this, value);
    }

    public void setPreRegMessage(@NonNull String value) {
      mppokerJNI.TournamentProvider_BuyInInfo_preRegMessage_set(swigCPtr, this, value);
    }

    public void setSpendAmount(int value) {
      mppokerJNI.TournamentProvider_BuyInInfo_spendAmount_set(swigCPtr, this, value);
    }

    public void setSpendLimit(int value) {
      mppokerJNI.TournamentProvider_BuyInInfo_spendLimit_set(swigCPtr, this, value);
    }

    public void setTMoneyBalance(int value) {
      mppokerJNI.TournamentProvider_BuyInInfo_tMoneyBalance_set(swigCPtr, this, value);
    }
  }

  /**
   * Record with a single BigInteger entry id.
   */
  static public class Entry {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts a pointer with the given ownership.
     */
    protected Entry(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Allocates a new owned record.
     */
    public Entry() {
      this(mppokerJNI.new_TournamentProvider_Entry(), true);
    }

    /**
     * Null maps to 0.
     */
    protected static long getCPtr(Entry obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership handover; throws if not owned.
     */
    protected static long swigRelease(Entry obj) {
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
     * Idempotent release.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_Entry(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Finalizer fallback.
     */
    @Override
    protected void finalize() {
      delete();
    }

    /**
     * Returned as a BigInteger read from the native field.
     */
    public BigInteger getEntryId() {
      return mppokerJNI.TournamentProvider_Entry_entryId_get(swigCPtr, this);
    }

    public void setEntryId(BigInteger value) {
      mppokerJNI.TournamentProvider_Entry_entryId_set(swigCPtr, this, value);
    }
  }

  /**
   * Element type of the bubble-rule vector. It holds a threshold, a rule type and a borrowed
   * vector of timings.
   */
  static public class BubbleRule {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts a pointer with the given ownership.
     */
    protected BubbleRule(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Allocates a new owned record.
     */
    public BubbleRule() {
      this(mppokerJNI.new_TournamentProvider_BubbleRule(), true);
    }

    /**
     * Null maps to 0.
     */
    protected static long getCPtr(BubbleRule obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership handover; throws if not owned.
     */
    protected static long swigRelease(BubbleRule obj) {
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
     * Releases once.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_BubbleRule(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Finalizer fallback.
     */
    @Override
    protected void finalize() {
      delete();
    }

    public long getThreshold() {
      return mppokerJNI.TournamentProvider_BubbleRule_threshold_get(swigCPtr, this);
    }

    /**
     * Borrowed view of the timings, or null on a 0 address. It depends on this BubbleRule staying
     * alive, and when this rule was itself obtained from a borrowed vector, on that vector's owner
     * as well.
     */
    public VectorUInt32 getTimings() {
      long cPtr = mppokerJNI.TournamentProvider_BubbleRule_timings_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorUInt32(cPtr, false);
    }

    /**
     * Enum read through swigToEnum.
     */
    public @NonNull PKRBlindLevelIntervalRuleType getType() {
      return PKRBlindLevelIntervalRuleType.swigToEnum(mppokerJNI.TournamentProvider_BubbleRule_type_get(swigCPtr, this));
    }

    public void setThreshold(long value) {
      mppokerJNI.TournamentProvider_BubbleRule_threshold_set(swigCPtr, this, value);
    }

    /**
     * Passes the VectorUInt32 pointer (0 for null) and the wrapper.
     */
    public void setTimings(VectorUInt32 value) {
      mppokerJNI.TournamentProvider_BubbleRule_timings_set(swigCPtr, this, VectorUInt32.getCPtr(value), value);
    }

    /**
     * Throws NullPointerException on a null value before any native call.
     */
    public void setType(@NonNull PKRBlindLevelIntervalRuleType value) {
      mppokerJNI.TournamentProvider_BubbleRule_type_set(swigCPtr, this, value.swigValue());
    }
  }

  /**
   * Element type of the levels vector, with per-level betting amounts, flags, hand type and pot
   * structure.
   */
  static public class Level {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts a pointer with the given ownership.
     */
    protected Level(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Allocates a new owned record.
     */
    public Level() {
      this(mppokerJNI.new_TournamentProvider_Level(), true);
    }

    /**
     * Null maps to 0.
     */
    protected static long getCPtr(Level obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership handover; throws if not owned.
     */
    protected static long swigRelease(Level obj) {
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
     * Releases once.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_Level(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Finalizer fallback.
     */
    @Override
    protected void finalize() {
      delete();
    }

    public long getAddTimeBank() {
      return mppokerJNI.TournamentProvider_Level_addTimeBank_get(swigCPtr, this);
    }

    public long getAnte() {
      return mppokerJNI.TournamentProvider_Level_ante_get(swigCPtr, this);
    }

    public long getBringIn() {
      return mppokerJNI.TournamentProvider_Level_bringIn_get(swigCPtr, this);
    }

    /**
     * Enum conversion through swigToEnum, as in Info.getHandType.
     */
    public @NonNull PKRHandType getHandType() {
      return PKRHandType.swigToEnum(mppokerJNI.TournamentProvider_Level_handType_get(swigCPtr, this));
    }

    public long getHighBet() {
      return mppokerJNI.TournamentProvider_Level_highBet_get(swigCPtr, this);
    }

    public boolean getIsAllIn() {
      return mppokerJNI.TournamentProvider_Level_isAllIn_get(swigCPtr, this);
    }

    public boolean getIsHiLo() {
      return mppokerJNI.TournamentProvider_Level_isHiLo_get(swigCPtr, this);
    }

    public boolean getIsMultiGame() {
      return mppokerJNI.TournamentProvider_Level_isMultiGame_get(swigCPtr, this);
    }

    public long getLowBet() {
      return mppokerJNI.TournamentProvider_Level_lowBet_get(swigCPtr, this);
    }

    public @NonNull PKRPotStructure getPotStructure() {
      return PKRPotStructure.swigToEnum(mppokerJNI.TournamentProvider_Level_potStructure_get(swigCPtr, this));
    }

    public long getSmallBlind() {
      return mppokerJNI.TournamentProvider_Level_smallBlind_get(swigCPtr, this);
    }

    /**
     * Returned as a long read from the native field.
     */
    public long getTime() {
      return mppokerJNI.TournamentProvider_Level_time_get(swigCPtr, this);
    }

    public void setAddTimeBank(long value) {
      mppokerJNI.TournamentProvider_Level_addTimeBank_set(swigCPtr, this, value);
    }

    public void setAnte(long value) {
      mppokerJNI.TournamentProvider_Level_ante_set(swigCPtr, this, value);
    }

    public void setBringIn(long value) {
      mppokerJNI.TournamentProvider_Level_bringIn_set(swigCPtr, this, value);
    }

    /**
     * Throws on a null value because of the swigValue() call.
     */
    public void setHandType(@NonNull PKRHandType value) {
      mppokerJNI.TournamentProvider_Level_handType_set(swigCPtr, this, value.swigValue());
    }

    public void setHighBet(long value) {
      mppokerJNI.TournamentProvider_Level_highBet_set(swigCPtr, this, value);
    }

    public void setIsAllIn(boolean value) {
      mppokerJNI.TournamentProvider_Level_isAllIn_set(swigCPtr, this, value);
    }

    public void setIsHiLo(boolean value) {
      mppokerJNI.TournamentProvider_Level_isHiLo_set(swigCPtr, this, value);
    }

    public void setIsMultiGame(boolean value) {
      mppokerJNI.TournamentProvider_Level_isMultiGame_set(swigCPtr, this, value);
    }

    public void setLowBet(long value) {
      mppokerJNI.TournamentProvider_Level_lowBet_set(swigCPtr, this, value);
    }

    public void setPotStructure(@NonNull PKRPotStructure value) {
      mppokerJNI.TournamentProvider_Level_potStructure_set(swigCPtr, this, value.swigValue());
    }

    public void setSmallBlind(long value) {
      mppokerJNI.TournamentProvider_Level_smallBlind_set(swigCPtr, this, value);
    }

    public void setTime(long value) {
      mppokerJNI.TournamentProvider_Level_time_set(swigCPtr, this, value);
    }
  }

  /**
   * Element type of the multi-day vector, with two long values and a properties enum.
   */
  static public class MultidayTourn {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;

    /**
     * Adopts a pointer with the given ownership.
     */
    protected MultidayTourn(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Allocates a new owned record.
     */
    public MultidayTourn() {
      this(mppokerJNI.new_TournamentProvider_MultidayTourn(), true);
    }

    /**
     * Null maps to 0.
     */
    protected static long getCPtr(MultidayTourn obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Ownership handover; throws if not owned.
     */
    protected static long swigRelease(MultidayTourn obj) {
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
     * Releases once and clears the pointer.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_TournamentProvider_MultidayTourn(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Finalizer fallback.
     */
    @Override
    protected void finalize() {
      delete();
    }

    public long getDayOneStopValue() {
      return mppokerJNI.TournamentProvider_MultidayTourn_dayOneStopValue_get(swigCPtr, this);
    }

    public long getDayTwoStart() {
      return mppokerJNI.TournamentProvider_MultidayTourn_dayTwoStart_get(swigCPtr, this);
    }

    /**
     * The native integer is mapped through PKRMultidayTournProps.swigToEnum.
     */
    public PKRMultidayTournProps getProps() {
      return PKRMultidayTournProps.swigToEnum(mppokerJNI.TournamentProvider_MultidayTourn_props_get(swigCPtr, this));
    }

    public void setDayOneStopValue(long value) {
      mppokerJNI.TournamentProvider_MultidayTourn_dayOneStopValue_set(swigCPtr, this, value);
    }

    public void setDayTwoStart(long value) {
      mppokerJNI.TournamentProvider_MultidayTourn_dayTwoStart_set(swigCPtr, this, value);
    }

    /**
     * A null value throws NullPointerException before the native write.
     */
    public void setProps(PKRMultidayTournProps value) {
      mppokerJNI.TournamentProvider_MultidayTourn_props_set(swigCPtr, this, value.swigValue());
    }
  }

}
