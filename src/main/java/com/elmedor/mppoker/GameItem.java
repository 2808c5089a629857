/*
 * Java side of one native game item. Every getter passes the stored pointer and this object to a
 * mppokerJNI call and converts the result; no value is kept in Java fields. Ownership is tracked
 * by swigCMemOwn: an owning object frees the native item in delete, called directly or from
 * finalize, while a non-owning one only drops the pointer. areItemsTheSame and areContentsTheSame
 * compare two items through these getters.
 */
package com.elmedor.mppoker;

import java.math.BigInteger;

/**
 * Handle for a native game item: one table or tournament of the lobby lists.
 */
public class GameItem {
  /**
   * Address of the native item, 0 once deleted; transient keeps it out of Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True while this object is responsible for freeing the native item.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing pointer; cMemoryOwn decides whether delete and finalize free it.
   */
  protected GameItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Returns 0 for null, otherwise the raw pointer, without changing ownership.
   */
  protected static long getCPtr(GameItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native item to the caller. Ownership is cleared first, so the following delete only
   * zeroes the pointer without freeing it, and the old address is returned. Null gives 0; a
   * non-owning object throws.
   */
  protected static long swigRelease(GameItem obj) {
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
   * Frees the native item when an owning object is finalized without an explicit delete; after a
   * delete the pointer is 0 and nothing happens.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * synchronized, so finalize and an explicit call, or two threads, cannot both free the item.
   * Ownership is cleared before the native delete, and the pointer is zeroed even when not owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_GameItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Enum getters convert the native int through swigToEnum; for PKRGameType and PKRHandType an
   * unlisted value comes back as the first constant.
   */
  public PKRGameItemType getType() {
    return PKRGameItemType.swigToEnum(mppokerJNI.GameItem_type_get(swigCPtr, this));
  }

  public PKRGameType getGameType() {
    return PKRGameType.swigToEnum(mppokerJNI.GameItem_gameType_get(swigCPtr, this));
  }

  public PKRHandType getHandType() {
    return PKRHandType.swigToEnum(mppokerJNI.GameItem_handType_get(swigCPtr, this));
  }

  public String getGameTypeName() {
    return mppokerJNI.GameItem_gameTypeName_get(swigCPtr, this);
  }

  public NGTournSpeedTypes getSpeed() {
    return NGTournSpeedTypes.swigToEnum(mppokerJNI.GameItem_speed_get(swigCPtr, this));
  }

  public String getCustomSpeedName() {
    return mppokerJNI.GameItem_customSpeedName_get(swigCPtr, this);
  }

  public String getName() {
    return mppokerJNI.GameItem_name_get(swigCPtr, this);
  }

  public String getMobileName() {
    return mppokerJNI.GameItem_mobileName_get(swigCPtr, this);
  }

  public short getMinPerTable() {
    return mppokerJNI.GameItem_minPerTable_get(swigCPtr, this);
  }

  public short getMaxPerTable() {
    return mppokerJNI.GameItem_maxPerTable_get(swigCPtr, this);
  }

  public long getMinBuyIn() {
    return mppokerJNI.GameItem_minBuyIn_get(swigCPtr, this);
  }

  public long getMaxBuyIn() {
    return mppokerJNI.GameItem_maxBuyIn_get(swigCPtr, this);
  }

  public long getRake() {
    return mppokerJNI.GameItem_rake_get(swigCPtr, this);
  }

  public long getFppBuyIn() {
    return mppokerJNI.GameItem_fppBuyIn_get(swigCPtr, this);
  }

  public long getAmountOnHead() {
    return mppokerJNI.GameItem_amountOnHead_get(swigCPtr, this);
  }

  public long getLoBet() {
    return mppokerJNI.GameItem_loBet_get(swigCPtr, this);
  }

  public long getHiBet() {
    return mppokerJNI.GameItem_hiBet_get(swigCPtr, this);
  }

  /**
   * Built with ownership false, so the returned wrapper never frees the native vector it points
   * at; the same holds for variable antes, awards and ticket names.
   */
  public VectorInt64 getBlinds() {
    return new VectorInt64(mppokerJNI.GameItem_blinds_get(swigCPtr, this), false);
  }

  public long getAnte() {
    return mppokerJNI.GameItem_ante_get(swigCPtr, this);
  }

  public VectorInt64 getVariableAntes() {
    return new VectorInt64(mppokerJNI.GameItem_variableAntes_get(swigCPtr, this), false);
  }

  public boolean getIsButtonBlind() {
    return mppokerJNI.GameItem_isButtonBlind_get(swigCPtr, this);
  }

  public long getCap() {
    return mppokerJNI.GameItem_cap_get(swigCPtr, this);
  }

  public boolean getIsPlayMoney() {
    return mppokerJNI.GameItem_isPlayMoney_get(swigCPtr, this);
  }

  public String getCurrency() {
    return mppokerJNI.GameItem_currency_get(swigCPtr, this);
  }

  /**
   * The one setter here; it writes the currency to the native item, so later getCurrency calls
   * read the new value.
   */
  public void setCurrency(String value) {
    mppokerJNI.GameItem_currency_set(swigCPtr, this, value);
  }

  public PKRTableBuyInType getBuyInType() {
    return PKRTableBuyInType.swigToEnum(mppokerJNI.GameItem_buyInType_get(swigCPtr, this));
  }

  public PKRPotStructure getPotStructure() {
    return PKRPotStructure.swigToEnum(mppokerJNI.GameItem_potStructure_get(swigCPtr, this));
  }

  public long getStartTime() {
    return mppokerJNI.GameItem_startTime_get(swigCPtr, this);
  }

  public long getLateRegEnds() {
    return mppokerJNI.GameItem_lateRegEnds_get(swigCPtr, this);
  }

  public long getLastEntryTime() {
    return mppokerJNI.GameItem_lastEntryTime_get(swigCPtr, this);
  }

  public long getEntrants() {
    return mppokerJNI.GameItem_entrants_get(swigCPtr, this);
  }

  public long getMinPlayers() {
    return mppokerJNI.GameItem_minPlayers_get(swigCPtr, this);
  }

  public long getMaxPlayers() {
    return mppokerJNI.GameItem_maxPlayers_get(swigCPtr, this);
  }

  public int getNumReentries() {
    return mppokerJNI.GameItem_numReentries_get(swigCPtr, this);
  }

  public int getStartDelayMinutes() {
    return mppokerJNI.GameItem_startDelayMinutes_get(swigCPtr, this);
  }

  public String getSatelliteTargetName() {
    return mppokerJNI.GameItem_satelliteTargetName_get(swigCPtr, this);
  }

  /**
   * Unlike the other ids, this one comes back as a BigInteger.
   */
  public BigInteger getSatelliteTargetId() {
    return mppokerJNI.GameItem_satelliteTargetId_get(swigCPtr, this);
  }

  public long getPrizePool() {
    return mppokerJNI.GameItem_prizePool_get(swigCPtr, this);
  }

  public long getMaxPayout() {
    return mppokerJNI.GameItem_maxPayout_get(swigCPtr, this);
  }

  public long getMaxWinToDisplay() {
    return mppokerJNI.GameItem_maxWinToDisplay_get(swigCPtr, this);
  }

  public long getSagPromoPayoutAmount() {
    return mppokerJNI.GameItem_sagPromoPayoutAmount_get(swigCPtr, this);
  }

  public long getProgressiveKnockout() {
    return mppokerJNI.GameItem_progressiveKnockout_get(swigCPtr, this);
  }

  public PKRPrizeUnit getPrizeUnit() {
    return PKRPrizeUnit.swigToEnum(mppokerJNI.GameItem_prizeUnit_get(swigCPtr, this));
  }

  public PKRTournStatus getTournStatus() {
    return PKRTournStatus.swigToEnum(mppokerJNI.GameItem_tournStatus_get(swigCPtr, this));
  }

  public long getTournVariantFlags() {
    return mppokerJNI.GameItem_tournVariantFlags_get(swigCPtr, this);
  }

  public PKRTournGroupTypes getTournGroup() {
    return PKRTournGroupTypes.swigToEnum(mppokerJNI.GameItem_tournGroup_get(swigCPtr, this));
  }

  public VectorTournAward getAwards() {
    return new VectorTournAward(mppokerJNI.GameItem_awards_get(swigCPtr, this), false);
  }

  public VectorString getTicketNames() {
    return new VectorString(mppokerJNI.GameItem_ticketNames_get(swigCPtr, this), false);
  }

  public long getTournamentId() {
    return mppokerJNI.GameItem_tournamentId_get(swigCPtr, this);
  }

  public long getPrimaryId() {
    return mppokerJNI.GameItem_primaryId_get(swigCPtr, this);
  }

  public long getClubId() {
    return mppokerJNI.GameItem_clubId_get(swigCPtr, this);
  }

  public boolean getEnabled() {
    return mppokerJNI.GameItem_enabled_get(swigCPtr, this);
  }

  public boolean getIsRestricted() {
    return mppokerJNI.GameItem_isRestricted_get(swigCPtr, this);
  }

  public boolean getIsPwdProtected() {
    return mppokerJNI.GameItem_isPwdProtected_get(swigCPtr, this);
  }

  public boolean getIsUserRegistered() {
    return mppokerJNI.GameItem_isUserRegistered_get(swigCPtr, this);
  }

  public boolean getIsRegistrationOpen() {
    return mppokerJNI.GameItem_isRegistrationOpen_get(swigCPtr, this);
  }

  public boolean getIsHiLo() {
    return mppokerJNI.GameItem_isHiLo_get(swigCPtr, this);
  }

  public boolean getIsZoom() {
    return mppokerJNI.GameItem_isZoom_get(swigCPtr, this);
  }

  public boolean getIsStealth() {
    return mppokerJNI.GameItem_isStealth_get(swigCPtr, this);
  }

  public boolean getIsEarlyBird() {
    return mppokerJNI.GameItem_isEarlyBird_get(swigCPtr, this);
  }

  public boolean getHasVideoChat() {
    return mppokerJNI.GameItem_hasVideoChat_get(swigCPtr, this);
  }

  /** The same lobby entry: equal type, tournament and table ids. */
  public boolean areItemsTheSame(GameItem other) {
    // Null never counts as the same item. Example: two items of equal type with primaryId 7 and
    // tournamentId 0 match even if their names differ.
    return other != null && getType() == other.getType()
        && getPrimaryId() == other.getPrimaryId() && getTournamentId() == other.getTournamentId();
  }

  /** The same entry, and nothing a lobby row shows of it differs. */
  public boolean areContentsTheSame(GameItem other) {
    // Names are compared with Objects.equals, so two null names count as equal. Fields outside
    // this list, such as buy-ins or blinds, are not compared, so a change confined to them leaves
    // the contents the same.
    return areItemsTheSame(other) && java.util.Objects.equals(getName(), other.getName())
        && getEntrants() == other.getEntrants() && getTournStatus() == other.getTournStatus()
        && getStartTime() == other.getStartTime() && getLateRegEnds() == other.getLateRegEnds()
        && getPrizePool() == other.getPrizePool() && getIsUserRegistered() == other.getIsUserRegistered();
  }

  /**
   * Creates a new native item and owns it, so delete or finalize will free it.
   */
  public GameItem() {
    this(mppokerJNI.new_GameItem(), true);
  }
}
