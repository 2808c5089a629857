/*
 * Wraps a native list provider behind a JNI handle so Java code can request, count, read and open
 * list items (game items, tile items and table descriptions) and receive callbacks when items
 * reload, update, open or fail to open. Each public constructor builds the native object and then
 * connects this Java instance, so that native calls to the onItem callbacks can reach overrides in
 * subclasses. Every method shares the swigCPtr handle and the swigCMemOwn flag: calls pass the
 * handle to mppokerJNI, and delete frees the native object only while the flag is set. The nested
 * Filter and ItemListInfo types use the same handle and ownership scheme. An ItemListInfo holds a
 * Filter of available ranges, and a Filter can narrow requestItems.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

import java.math.BigInteger;

public class ListProvider {
  /**
   * True while this wrapper is responsible for freeing the native object. delete, swigRelease,
   * swigDirectorDisconnect and the two ownership methods clear or set it. Being transient, it is
   * left out of Java serialization.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native address of the wrapped object. It is 0 after delete, and every instance method passes
   * it to the native side together with this.
   */
  private transient long swigCPtr;
  
  /**
   * Adopts an existing native pointer. cMemoryOwn decides whether delete or finalize will later
   * free it.
   */
  protected ListProvider(long cPtr, boolean cMemoryOwn)
  {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  public long requestItems(long r)
  {
    // The handle and this are both passed so the native side can find the instance; r and the
    // result cross unchanged.
    return mppokerJNI.ListProvider_requestItems__SWIG_0(swigCPtr, this, r);
  }
  
  /**
   * Creates a native provider owned by this wrapper (flag true), then connects this object so
   * native callbacks dispatch to Java. The connect call must come after this(...), because it
   * reads swigCPtr, which is only set by then.
   */
  public ListProvider(@NonNull PKRTileListType t, boolean useCasino, @NonNull PKRPMFilter pm)
  {
    this(mppokerJNI.new_ListProvider__SWIG_0(t.swigValue(), useCasino, pm.swigValue()), true);
    mppokerJNI.ListProvider_director_connect(this, swigCPtr, true, true);
  }
  
  /**
   * Same request with a Filter. A null filter is sent as pointer 0 through Filter.getCPtr.
   */
  public long requestItems(long r, ListProvider.Filter filter)
  {
    return mppokerJNI.ListProvider_requestItems__SWIG_1(swigCPtr, this, r, ListProvider.Filter.getCPtr(filter), filter);
  }
  
  /**
   * Same create-then-connect order as the three-argument constructor, without the PKRPMFilter
   * argument.
   */
  public ListProvider(@NonNull PKRTileListType t, boolean useCasino)
  {
    this(mppokerJNI.new_ListProvider__SWIG_1(t.swigValue(), useCasino), true);
    mppokerJNI.ListProvider_director_connect(this, swigCPtr, true, true);
  }
  
  public ListProvider(@NonNull PKRTileListType t)
  {
    this(mppokerJNI.new_ListProvider__SWIG_2(t.swigValue()), true);
    mppokerJNI.ListProvider_director_connect(this, swigCPtr, true, true);
  }
  
  /**
   * A null sgids reaches the native constructor as pointer 0, because VectorString.getCPtr maps
   * null to 0.
   */
  public ListProvider(VectorString sgids)
  {
    this(mppokerJNI.new_ListProvider__SWIG_3(VectorString.getCPtr(sgids), sgids), true);
    mppokerJNI.ListProvider_director_connect(this, swigCPtr, true, true);
  }
  
  /**
   * The WizardRequestData is passed both as its handle and as the Java object.
   */
  public ListProvider(Lobby.WizardRequestData wrd)
  {
    this(mppokerJNI.new_ListProvider__SWIG_4(Lobby.WizardRequestData.getCPtr(wrd), wrd), true);
    mppokerJNI.ListProvider_director_connect(this, swigCPtr, true, true);
  }
  
  public ListProvider(@NonNull String symbol)
  {
    this(mppokerJNI.new_ListProvider__SWIG_5(symbol), true);
    mppokerJNI.ListProvider_director_connect(this, swigCPtr, true, true);
  }
  
  public ListProvider(String symbol, boolean useCasino, @NonNull PKRPMFilter pm)
  {
    this(mppokerJNI.new_ListProvider__SWIG_6(symbol, useCasino, pm.swigValue()), true);
    mppokerJNI.ListProvider_director_connect(this, swigCPtr, true, true);
  }
  
  public ListProvider(@NonNull PKRTileListType t, BigInteger pegNameUrlId)
  {
    this(mppokerJNI.new_ListProvider__SWIG_7(t.swigValue(), pegNameUrlId), true);
    mppokerJNI.ListProvider_director_connect(this, swigCPtr, true, true);
  }
  
  /**
   * Reads the handle without changing ownership; null maps to 0.
   */
  protected static long getCPtr(ListProvider obj)
  {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Hands the native object to the caller. It reads the pointer, clears the flag so that delete
   * only zeros the handle and frees nothing, then returns the pointer. It throws when this wrapper
   * does not own the memory, because passing it on would give the object a second owner. A null
   * obj returns 0.
   */
  protected static long swigRelease(ListProvider obj)
  {
    long ptr = 0;
    if (obj != null)
    {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }
  
  public void clearItems()
  {
    mppokerJNI.ListProvider_clearItems(swigCPtr, this);
  }
  
  /**
   * Can be called any number of times. The first call frees the native object if it is owned and
   * sets the handle to 0, and later calls see 0 and do nothing. Being synchronized keeps finalize
   * and an explicit delete from both freeing the object.
   */
  public synchronized void delete()
  {
    if (swigCPtr != 0)
    {
      if (swigCMemOwn)
      {
        swigCMemOwn = false;
        mppokerJNI.delete_ListProvider(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Frees an owned native object that was never deleted explicitly once the wrapper is
   * garbage-collected. After an earlier delete this does nothing.
   */
  @Override protected void finalize()
  {
    delete();
  }
  
  public String getBuyInCurrency()
  {
    return mppokerJNI.ListProvider_getBuyInCurrency(swigCPtr, this);
  }
  
  /**
   * The GameItem is built with ownership true, so deleting or collecting it frees its native
   * object independently of this provider.
   */
  @NonNull
  public GameItem getGameItem(long idx)
  {
    return new GameItem(mppokerJNI.ListProvider_getGameItem(swigCPtr, this, idx), true);
  }
  
  /**
   * The returned info owns its native object, just as getGameItem's result does.
   */
  @NonNull
  public ListProvider.ItemListInfo getItemListInfo()
  {
    return new ListProvider.ItemListInfo(mppokerJNI.ListProvider_getItemListInfo(swigCPtr, this), true);
  }
  
  public long getItemsCount()
  {
    return mppokerJNI.ListProvider_getItemsCount(swigCPtr, this);
  }
  
  public String getTableDesc(long index)
  {
    return mppokerJNI.ListProvider_getTableDesc(swigCPtr, this, index);
  }
  
  /**
   * The TileItem is built with ownership true, so its native object is freed when the TileItem
   * itself is deleted or collected.
   */
  @NonNull
  public TileItem getTileItem(long idx)
  {
    return new TileItem(mppokerJNI.ListProvider_getTileItem(swigCPtr, this, idx), true);
  }
  
  public long getTotalCount()
  {
    return mppokerJNI.ListProvider_getTotalCount(swigCPtr, this);
  }
  
  /**
   * Only an exact ListProvider calls the virtual native method. For a subclass, the explicit
   * variant runs the native base implementation directly, so a Java override that calls super does
   * not loop back into itself.
   */
  public void onItemOpenError(@NonNull Error err)
  {
    if (getClass() == ListProvider.class)
      mppokerJNI.ListProvider_onItemOpenError(swigCPtr, this, Error.getCPtr(err), err);
    else
      mppokerJNI.ListProvider_onItemOpenErrorSwigExplicitListProvider(swigCPtr, this, Error.getCPtr(err), err);
  }
  
  /**
   * Dispatches by getClass() the same way as onItemOpenError.
   */
  public void onItemOpened(long itemIdx)
  {
    if (getClass() == ListProvider.class)
      mppokerJNI.ListProvider_onItemOpened(swigCPtr, this, itemIdx);
    else
      mppokerJNI.ListProvider_onItemOpenedSwigExplicitListProvider(swigCPtr, this, itemIdx);
  }
  
  /**
   * Dispatches the same way as onItemOpenError; listInfo travels as its handle plus the Java
   * object.
   */
  public void onItemsReloaded(long startAt, @NonNull ListProvider.ItemListInfo listInfo)
  {
    if (getClass() == ListProvider.class)
      mppokerJNI.ListProvider_onItemsReloaded(swigCPtr, this, startAt, ListProvider.ItemListInfo.getCPtr(listInfo), listInfo);
    else
      mppokerJNI.ListProvider_onItemsReloadedSwigExplicitListProvider(swigCPtr, this, startAt, ListProvider.ItemListInfo.getCPtr(listInfo), listInfo);
  }
  
  /**
   * Dispatches the same way; a null updatedIndices is sent as pointer 0.
   */
  public void onItemsUpdated(VectorUInt32 updatedIndices)
  {
    if (getClass() == ListProvider.class)
      mppokerJNI.ListProvider_onItemsUpdated(swigCPtr, this, VectorUInt32.getCPtr(updatedIndices), updatedIndices);
    else
      mppokerJNI.ListProvider_onItemsUpdatedSwigExplicitListProvider(swigCPtr, this, VectorUInt32.getCPtr(updatedIndices), updatedIndices);
  }
  
  public long openItem(long idx)
  {
    return mppokerJNI.ListProvider_openItem(swigCPtr, this, idx);
  }
  
  /**
   * Runs when the native side drops its link to this object. Clearing the flag first makes delete
   * only zero the handle, so the native object is not freed from Java.
   */
  protected void swigDirectorDisconnect()
  {
    swigCMemOwn = false;
    delete();
  }
  
  /**
   * After this call, Java no longer frees the native object, and change_ownership passes false to
   * the native side as well.
   */
  public void swigReleaseOwnership()
  {
    swigCMemOwn = false;
    mppokerJNI.ListProvider_change_ownership(this, swigCPtr, false);
  }
  
  /**
   * Reverses swigReleaseOwnership, so delete and finalize will free the native object again.
   */
  public void swigTakeOwnership()
  {
    swigCMemOwn = true;
    mppokerJNI.ListProvider_change_ownership(this, swigCPtr, true);
  }
  
  /**
   * Wraps a native filter. Its vector getters wrap native fields without ownership, and its
   * setters pass a vector's handle along with the Java object.
   */
  public static class Filter {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    protected Filter(long cPtr, boolean cMemoryOwn)
    {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    /**
     * Allocates a fresh native filter owned by this wrapper.
     */
    public Filter()
    {
      this(mppokerJNI.new_ListProvider_Filter(), true);
    }
    
    protected static long getCPtr(ListProvider.Filter obj)
    {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    /**
     * Same ownership transfer as ListProvider.swigRelease, and it throws in the same way when
     * memory is not owned.
     */
    protected static long swigRelease(ListProvider.Filter obj)
    {
      long ptr = 0;
      if (obj != null)
      {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
      return ptr;
    }
    
    /**
     * Sends other as its handle; a null other becomes 0.
     */
    public void copyFrom(ListProvider.Filter other)
    {
      mppokerJNI.ListProvider_Filter_copyFrom(swigCPtr, this, ListProvider.Filter.getCPtr(other), other);
    }
    
    /**
     * Same idempotent, synchronized free as ListProvider.delete.
     */
    public synchronized void delete()
    {
      if (swigCPtr != 0)
      {
        if (swigCMemOwn)
        {
          swigCMemOwn = false;
          mppokerJNI.delete_ListProvider_Filter(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    @Override protected void finalize()
    {
      delete();
    }
    
    /**
     * Loads settings into the native filter from text; toString reads text back from the same
     * native object.
     */
    public void fromString(@NonNull String filterString)
    {
      mppokerJNI.ListProvider_Filter_fromString(swigCPtr, this, filterString);
    }
    
    /**
     * The vector is wrapped with ownership false, so deleting the returned wrapper never frees the
     * native field. A native pointer of 0 gives null.
     */
    public VectorGameCategoryType getGameCategoryTypes()
    {
      long cPtr = mppokerJNI.ListProvider_Filter_gameCategoryTypes_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorGameCategoryType(cPtr, false);
    }
    
    /**
     * Non-owning wrapper as in getGameCategoryTypes; 0 gives null.
     */
    public VectorTournSpeedTypes getGameSpeeds()
    {
      long cPtr = mppokerJNI.ListProvider_Filter_gameSpeeds_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorTournSpeedTypes(cPtr, false);
    }
    
    public VectorGameType getGameTypes()
    {
      long cPtr = mppokerJNI.ListProvider_Filter_gameTypes_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorGameType(cPtr, false);
    }
    
    public boolean getIgnoreEmptyFields()
    {
      return mppokerJNI.ListProvider_Filter_ignoreEmptyFields_get(swigCPtr, this);
    }
    
    public long getMaxBuyIn()
    {
      return mppokerJNI.ListProvider_Filter_maxBuyIn_get(swigCPtr, this);
    }
    
    public int getMaxNumberOfPlayers()
    {
      return mppokerJNI.ListProvider_Filter_maxNumberOfPlayers_get(swigCPtr, this);
    }
    
    public VectorMaxTableSizeType getMaxTableSizeTypes()
    {
      long cPtr = mppokerJNI.ListProvider_Filter_maxTableSizeTypes_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorMaxTableSizeType(cPtr, false);
    }
    
    public long getMinBuyIn()
    {
      return mppokerJNI.ListProvider_Filter_minBuyIn_get(swigCPtr, this);
    }
    
    public int getMinNumberOfPlayers()
    {
      return mppokerJNI.ListProvider_Filter_minNumberOfPlayers_get(swigCPtr, this);
    }
    
    /**
     * Returns a non-owning wrapper of the same VectorTournVariantType type as
     * getTournVariantTypes, but read from a separate native field.
     */
    public VectorTournVariantType getNegateTournVariantTypes()
    {
      long cPtr = mppokerJNI.ListProvider_Filter_negateTournVariantTypes_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorTournVariantType(cPtr, false);
    }
    
    public int getStartingWithin()
    {
      return mppokerJNI.ListProvider_Filter_startingWithin_get(swigCPtr, this);
    }
    
    public VectorTableHasAnteType getTableHasAnteTypes()
    {
      long cPtr = mppokerJNI.ListProvider_Filter_tableHasAnteTypes_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorTableHasAnteType(cPtr, false);
    }
    
    public VectorTableHasCapType getTableHasCapTypes()
    {
      long cPtr = mppokerJNI.ListProvider_Filter_tableHasCapTypes_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorTableHasCapType(cPtr, false);
    }
    
    public VectorTableVariantType getTableVariantTypes()
    {
      long cPtr = mppokerJNI.ListProvider_Filter_tableVariantTypes_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorTableVariantType(cPtr, false);
    }
    
    public VectorTournStateType getTournStateTypes()
    {
      long cPtr = mppokerJNI.ListProvider_Filter_tournStateTypes_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorTournStateType(cPtr, false);
    }
    
    public VectorTournVariantType getTournVariantTypes()
    {
      long cPtr = mppokerJNI.ListProvider_Filter_tournVariantTypes_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorTournVariantType(cPtr, false);
    }
    
    /**
     * Sends the vector by handle; a null value becomes pointer 0.
     */
    public void setGameCategoryTypes(VectorGameCategoryType value)
    {
      mppokerJNI.ListProvider_Filter_gameCategoryTypes_set(swigCPtr, this, VectorGameCategoryType.getCPtr(value), value);
    }
    
    public void setGameSpeeds(VectorTournSpeedTypes value)
    {
      mppokerJNI.ListProvider_Filter_gameSpeeds_set(swigCPtr, this, VectorTournSpeedTypes.getCPtr(value), value);
    }
    
    public void setGameTypes(VectorGameType value)
    {
      mppokerJNI.ListProvider_Filter_gameTypes_set(swigCPtr, this, VectorGameType.getCPtr(value), value);
    }
    
    public void setIgnoreEmptyFields(boolean value)
    {
      mppokerJNI.ListProvider_Filter_ignoreEmptyFields_set(swigCPtr, this, value);
    }
    
    /**
     * The long value is passed to the native setter unchanged; no range check is made on the Java
     * side.
     */
    public void setMaxBuyIn(long value)
    {
      mppokerJNI.ListProvider_Filter_maxBuyIn_set(swigCPtr, this, value);
    }
    
    public void setMaxNumberOfPlayers(int value)
    {
      mppokerJNI.ListProvider_Filter_maxNumberOfPlayers_set(swigCPtr, this, value);
    }
    
    public void setMaxTableSizeTypes(VectorMaxTableSizeType value)
    {
      mppokerJNI.ListProvider_Filter_maxTableSizeTypes_set(swigCPtr, this, VectorMaxTableSizeType.getCPtr(value), value);
    }
    
    public void setMinBuyIn(long value)
    {
      mppokerJNI.ListProvider_Filter_minBuyIn_set(swigCPtr, this, value);
    }
    
    public void setMinNumberOfPlayers(int value)
    {
      mppokerJNI.ListProvider_Filter_minNumberOfPlayers_set(swigCPtr, this, value);
    }
    
    /**
     * Writes a separate field from setTournVariantTypes, even though both take the same vector
     * type.
     */
    public void setNegateTournVariantTypes(VectorTournVariantType value)
    {
      mppokerJNI.ListProvider_Filter_negateTournVariantTypes_set(swigCPtr, this, VectorTournVariantType.getCPtr(value), value);
    }
    
    public void setStartingWithin(int value)
    {
      mppokerJNI.ListProvider_Filter_startingWithin_set(swigCPtr, this, value);
    }
    
    public void setTableHasAnteTypes(VectorTableHasAnteType value)
    {
      mppokerJNI.ListProvider_Filter_tableHasAnteTypes_set(swigCPtr, this, VectorTableHasAnteType.getCPtr(value), value);
    }
    
    public void setTableHasCapTypes(VectorTableHasCapType value)
    {
      mppokerJNI.ListProvider_Filter_tableHasCapTypes_set(swigCPtr, this, VectorTableHasCapType.getCPtr(value), value);
    }
    
    public void setTableVariantTypes(VectorTableVariantType value)
    {
      mppokerJNI.ListProvider_Filter_tableVariantTypes_set(swigCPtr, this, VectorTableVariantType.getCPtr(value), value);
    }
    
    public void setTournStateTypes(VectorTournStateType value)
    {
      mppokerJNI.ListProvider_Filter_tournStateTypes_set(swigCPtr, this, VectorTournStateType.getCPtr(value), value);
    }
    
    public void setTournVariantTypes(VectorTournVariantType value)
    {
      mppokerJNI.ListProvider_Filter_tournVariantTypes_set(swigCPtr, this, VectorTournVariantType.getCPtr(value), value);
    }
    
    @Override
    public String toString()
    {
      return mppokerJNI.ListProvider_Filter_toString(swigCPtr, this);
    }
  }
  
  /**
   * Wraps native list metadata: the item count, the total count and a Filter of available ranges.
   * ListProvider.getItemListInfo returns an owning instance, and onItemsReloaded passes one to the
   * native side.
   */
  public static class ItemListInfo {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    protected ItemListInfo(long cPtr, boolean cMemoryOwn)
    {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    public ItemListInfo()
    {
      // Allocates a fresh native info object owned by this wrapper.
      this(mppokerJNI.new_ListProvider_ItemListInfo(), true);
    }
    
    protected static long getCPtr(ListProvider.ItemListInfo obj)
    {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    /**
     * Transfers ownership the same way as ListProvider.swigRelease.
     */
    protected static long swigRelease(ListProvider.ItemListInfo obj)
    {
      long ptr = 0;
      if (obj != null)
      {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
      return ptr;
    }
    
    /**
     * Frees the native object only when it is owned, then zeros the handle so repeated calls do
     * nothing.
     */
    public synchronized void delete()
    {
      if (swigCPtr != 0)
      {
        if (swigCMemOwn)
        {
          swigCMemOwn = false;
          mppokerJNI.delete_ListProvider_ItemListInfo(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    @Override protected void finalize()
    {
      delete();
    }
    
    /**
     * Returns a Filter built with ownership false, so deleting it never frees the native range
     * data; 0 gives null.
     */
    public Filter getAvailableRanges()
    {
      long cPtr = mppokerJNI.ListProvider_ItemListInfo_availableRanges_get(swigCPtr, this);
      return (cPtr == 0) ? null : new Filter(cPtr, false);
    }
    
    public long getItemsCount()
    {
      return mppokerJNI.ListProvider_ItemListInfo_itemsCount_get(swigCPtr, this);
    }
    
    public long getTotalCount()
    {
      return mppokerJNI.ListProvider_ItemListInfo_totalCount_get(swigCPtr, this);
    }
    
    /**
     * Passes the filter's handle, with a null value sent as 0.
     */
    public void setAvailableRanges(Filter value)
    {
      mppokerJNI.ListProvider_ItemListInfo_availableRanges_set(swigCPtr, this, Filter.getCPtr(value), value);
    }
    
    public void setItemsCount(long value)
    {
      mppokerJNI.ListProvider_ItemListInfo_itemsCount_set(swigCPtr, this, value);
    }
    
    public void setTotalCount(long value)
    {
      mppokerJNI.ListProvider_ItemListInfo_totalCount_set(swigCPtr, this, value);
    }
  }
}
