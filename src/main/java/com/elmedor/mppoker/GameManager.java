/*
 * Wraps a native game-management API for Java: each call forwards to mppokerJNI, and most calls
 * are keyed by a long game id. The outer class's static methods find, query and act on games. The
 * nested Card, Message and MessageAction classes expose single native records through getters and
 * setters, and Listener carries game events. Each wrapper holds a long handle and an ownership
 * flag; delete() frees the native object only while the flag is set, then zeroes the handle, so
 * repeated deletes do nothing. Listener's public constructor also calls director_connect, and its
 * ownership can be switched after construction.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

/**
 * Only construction and lifecycle are per instance; every game operation below is static, so no
 * GameManager object is needed to call them.
 */
public class GameManager {
  /**
   * When true, delete() must free the native object; when false, the handle is only borrowed and
   * delete() just forgets it.
   */
  protected transient boolean swigCMemOwn;
  /**
   * Native handle; 0 means no object, either never attached or already deleted or released.
   */
  private transient long swigCPtr;
  
  /**
   * Allocates a new native object and owns it, so delete() or finalize() will free it.
   */
  public GameManager() {
    this(mppokerJNI.new_GameManager(), true);
  }
  
  /**
   * Wraps an existing handle; pass cMemoryOwn false when something else keeps responsibility for
   * freeing it.
   */
  protected GameManager(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  /**
   * Gives the handle for passing to native calls; a null wrapper maps to 0.
   */
  protected static long getCPtr(GameManager obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Hands the native object over to a new owner: for an owned wrapper with handle h it returns h
   * and leaves the wrapper with handle 0 and no ownership; for null it returns 0.
   */
  protected static long swigRelease(GameManager obj) {
    long ptr = 0;
    if (obj != null) {
      // A borrowed handle cannot be handed over, because this wrapper never had the right to free
      // it.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // The flag is cleared before delete() runs, so delete() zeroes the handle without freeing
      // the object whose handle is returned.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }
  
  /**
   * Synchronized so that a direct call and the finalizer cannot both pass the non-zero check and
   * free the object twice.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_GameManager(swigCPtr);
      }
      // Zeroed even for borrowed handles, so this wrapper stops touching the object after
      // delete().
      swigCPtr = 0;
    }
  }
  
  /**
   * Runs delete() when the garbage collector reclaims the wrapper; it does nothing if delete() was
   * already called.
   */
  @Override
  protected void finalize() {
    delete();
  }
  
  /**
   * Takes the table configuration text and the e-money flag, and returns a game id as a long for
   * use with the other static methods.
   */
  public static long findGame(@NonNull String tableConfigurationStr, boolean isEmoneyTable) {
    return mppokerJNI.GameManager_findGame(tableConfigurationStr, isEmoneyTable);
  }
  
  /**
   * Takes a game id from findGame or getGames; requestClick is passed through unchanged.
   */
  public static void closeGame(long gameiId, boolean requestClick) {
    mppokerJNI.GameManager_closeGame(gameiId, requestClick);
  }
  
  /**
   * Each call wraps the returned handle in a new GameItem that owns it, so the caller should
   * delete() it or leave it to the finalizer.
   */
  @NonNull
  public static GameItem getGameItem(long gameiId) {
    return new GameItem(mppokerJNI.GameManager_getGameItem(gameiId), true);
  }
  
  /**
   * The returned vector owns its handle, like getGameItem's result, and is freed when it is
   * deleted or finalized.
   */
  public static VectorInt64 getGames() {
    return new VectorInt64(mppokerJNI.GameManager_getGames(), true);
  }
  
  /**
   * Returns the string for one game; onExternalMiniGameUrlTagUpdated signals when it is worth
   * reading again.
   */
  public static String getExternalMiniGameUrlTag(long gameId) {
    return mppokerJNI.GameManager_getExternalMiniGameUrlTag(gameId);
  }
  
  public static String getGameTournamentDesc(long gameId) {
    return mppokerJNI.GameManager_getGameTournamentDesc(gameId);
  }
  
  /**
   * These boolean queries each take a game id and return the native answer directly, with no
   * caching on the Java side; the matching Listener callbacks report changes.
   */
  public static boolean isAddOnOpen(long gameId) {
    return mppokerJNI.GameManager_isAddOnOpen(gameId);
  }
  
  public static boolean isRebuyOpen(long gameId) {
    return mppokerJNI.GameManager_isRebuyOpen(gameId);
  }
  
  public static boolean isAddStackOpen(long gameId) {
    return mppokerJNI.GameManager_isAddStackOpen(gameId);
  }
  
  public static boolean isInteractive(long gameId) {
    return mppokerJNI.GameManager_isInteractive(gameId);
  }
  
  public static boolean isGameItemReady(long gameId) {
    return mppokerJNI.GameManager_isGameItemReady(gameId);
  }
  
  public static boolean hasOptionalThemes(long gameId) {
    return mppokerJNI.GameManager_hasOptionalThemes(gameId);
  }
  
  public static boolean isOptionalThemesEnabled(long gameId) {
    return mppokerJNI.GameManager_isOptionalThemesEnabled(gameId);
  }
  
  /**
   * Unlike the other queries, this one takes the same configuration text as findGame rather than a
   * game id, so it can be asked before a game exists.
   */
  public static boolean isPortraitThemeSupported(@NonNull String tableConfigurationStr) {
    return mppokerJNI.GameManager_isPortraitThemeSupported(tableConfigurationStr);
  }
  
  /**
   * The action calls rebuy, addOn, addChips, sideGameToggle and addStacks return nothing; their
   * outcome is reported through Listener callbacks or later queries.
   */
  public static void rebuy(long gameId) {
    mppokerJNI.GameManager_rebuy(gameId);
  }
  
  public static void addOn(long gameId) {
    mppokerJNI.GameManager_addOn(gameId);
  }
  
  public static void addChips(long gameId) {
    mppokerJNI.GameManager_addChips(gameId);
  }
  
  public static void sideGameToggle(long gameId) {
    mppokerJNI.GameManager_sideGameToggle(gameId);
  }
  
  public static void addStacks(long gameId) {
    mppokerJNI.GameManager_addStacks(gameId);
  }
  
  /**
   * percentage is passed to the native side as given, with no range check here.
   */
  public static void setSoundVolume(long gameId, float percentage) {
    mppokerJNI.GameManager_setSoundVolume(gameId, percentage);
  }
  
  public static void enableOptionalThemes(long gameId, boolean enable) {
    mppokerJNI.GameManager_enableOptionalThemes(gameId, enable);
  }
  
  /**
   * messageId comes from Message.getMessageId(); the chosen action is sent as a raw int.
   */
  public static void dismissGameMessage(long gameId, long messageId, int messageActionId) {
    mppokerJNI.GameManager_dismissGameMessage(gameId, messageId, messageActionId);
  }
  
  /**
   * errorCode is a short, and title and message must not be null.
   */
  public static void showTournDealError(long gameId, short errorCode, @NonNull String title, @NonNull String message) {
    mppokerJNI.GameManager_showTournDealError(gameId, errorCode, title, message);
  }
  
  /**
   * Wraps one native card record; each getter and setter reads or writes a field of that record
   * through the handle.
   */
  public static class Card {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    /**
     * Creates and owns a fresh native card, which is freed through delete_GameManager_Card.
     */
    public Card() {
      this(mppokerJNI.new_GameManager_Card(), true);
    }
    
    protected Card(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    protected static long getCPtr(Card obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    protected static long swigRelease(Card obj) {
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
    
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_GameManager_Card(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    @Override
    protected void finalize() {
      delete();
    }
    
    /**
     * The native side stores the suit as an int; swigToEnum turns it back into the enum constant.
     */
    @NonNull
    public PKRCardSuit getSuit() {
      return PKRCardSuit.swigToEnum(mppokerJNI.GameManager_Card_suit_get(swigCPtr, this));
    }
    
    @NonNull
    public PKRCardRank getRank() {
      return PKRCardRank.swigToEnum(mppokerJNI.GameManager_Card_rank_get(swigCPtr, this));
    }
    
    public PKRCardState getState() {
      return PKRCardState.swigToEnum(mppokerJNI.GameManager_Card_state_get(swigCPtr, this));
    }
    
    /**
     * value must not be null, since swigValue() is called on it to get the int sent to the native
     * side.
     */
    public void setSuit(@NonNull PKRCardSuit value) {
      mppokerJNI.GameManager_Card_suit_set(swigCPtr, this, value.swigValue());
    }
    
    public void setRank(@NonNull PKRCardRank value) {
      mppokerJNI.GameManager_Card_rank_set(swigCPtr, this, value.swigValue());
    }
    
    /**
     * Passing null throws a NullPointerException at swigValue() before anything reaches the native
     * side.
     */
    public void setState(PKRCardState value) {
      mppokerJNI.GameManager_Card_state_set(swigCPtr, this, value.swigValue());
    }
    
  }

  /**
   * Wraps one game message: a type, an id, a tournament place, an expiry value, and vectors of
   * actions and texts.
   */
  public static class Message {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    /**
     * Owns its native record; messages handed to Listener callbacks come from the native side
     * instead.
     */
    public Message() {
      this(mppokerJNI.new_GameManager_Message(), true);
    }
    
    protected Message(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    protected static long getCPtr(Message obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    protected static long swigRelease(Message obj) {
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
    
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_GameManager_Message(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    @Override
    protected void finalize() {
      delete();
    }
    
    @NonNull
    public PKRMessageType getType() {
      return PKRMessageType.swigToEnum(mppokerJNI.GameManager_Message_type_get(swigCPtr, this));
    }
    
    /**
     * This id is what dismissGameMessage and onGameHideMessage use to refer to the message.
     */
    public long getMessageId() {
      return mppokerJNI.GameManager_Message_messageId_get(swigCPtr, this);
    }
    
    public long getTournPlace() {
      return mppokerJNI.GameManager_Message_tournPlace_get(swigCPtr, this);
    }
    
    public long getExpiresAt() {
      return mppokerJNI.GameManager_Message_expiresAt_get(swigCPtr, this);
    }
    
    /**
     * The vector wrapper is created without ownership, so deleting it never frees the message's
     * field; a 0 handle yields null rather than a wrapper.
     */
    public VectorMessageAction getActions() {
      long cPtr = mppokerJNI.GameManager_Message_actions_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorMessageAction(cPtr, false);
    }
    
    /**
     * Same borrowed-vector rule as getActions: null for a 0 handle, and no free on delete().
     */
    public VectorString getTexts() {
      long cPtr = mppokerJNI.GameManager_Message_texts_get(swigCPtr, this);
      return (cPtr == 0) ? null : new VectorString(cPtr, false);
    }
    
    public void setType(@NonNull PKRMessageType value) {
      mppokerJNI.GameManager_Message_type_set(swigCPtr, this, value.swigValue());
    }
    
    public void setMessageId(long value) {
      mppokerJNI.GameManager_Message_messageId_set(swigCPtr, this, value);
    }
    
    public void setTournPlace(long value) {
      mppokerJNI.GameManager_Message_tournPlace_set(swigCPtr, this, value);
    }
    
    public void setExpiresAt(long value) {
      mppokerJNI.GameManager_Message_expiresAt_set(swigCPtr, this, value);
    }
    
    /**
     * Passes both the handle and the wrapper; a null value becomes handle 0 through getCPtr.
     */
    public void setActions(VectorMessageAction value) {
      mppokerJNI.GameManager_Message_actions_set(swigCPtr, this, VectorMessageAction.getCPtr(value), value);
    }
    
    public void setTexts(VectorString value) {
      mppokerJNI.GameManager_Message_texts_set(swigCPtr, this, VectorString.getCPtr(value), value);
    }
    
  }

  /**
   * Wraps one action a message offers: a title and an action type.
   */
  public static class MessageAction {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    public MessageAction() {
      this(mppokerJNI.new_GameManager_MessageAction(), true);
    }
    
    protected MessageAction(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }
    
    protected static long getCPtr(MessageAction obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }
    
    protected static long swigRelease(MessageAction obj) {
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
    
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_GameManager_MessageAction(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    @Override
    protected void finalize() {
      delete();
    }
    
    @NonNull
    public String getTitle() {
      return mppokerJNI.GameManager_MessageAction_title_get(swigCPtr, this);
    }
    
    /**
     * The action type is converted from the native int through swigToEnum.
     */
    @NonNull
    public PKRMessageActionType getActionId() {
      return PKRMessageActionType.swigToEnum(mppokerJNI.GameManager_MessageAction_actionId_get(swigCPtr, this));
    }
    
    public void setTitle(@NonNull String value) {
      mppokerJNI.GameManager_MessageAction_title_set(swigCPtr, this, value);
    }
    
    /**
     * value must not be null, because swigValue() is called on it.
     */
    public void setActionId(@NonNull PKRMessageActionType value) {
      mppokerJNI.GameManager_MessageAction_actionId_set(swigCPtr, this, value.swigValue());
    }
    
  }

  /**
   * Event sink for game updates. Each method forwards to one of two native entry points, chosen by
   * whether the object is exactly Listener or a subclass.
   */
  public static class Listener {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    /**
     * After allocating an owned native listener, director_connect links it to this Java object;
     * the two trailing true flags are passed as given.
     */
    public Listener() {
      this(mppokerJNI.new_GameManager_Listener(), true);
      mppokerJNI.GameManager_Listener_director_connect(this, swigCPtr, true, true);
    }
    
    /**
     * This constructor does not call director_connect, so a wrapper built from an existing handle
     * is not linked to this object.
     */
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
    
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mppokerJNI.delete_GameManager_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }
    
    @Override
    protected void finalize() {
      delete();
    }
    
    /**
     * getClass() == Listener.class is true only for a plain Listener, which uses the ordinary
     * entry; any subclass, including one calling super, uses the ...SwigExplicitListener entry.
     */
    public void onGameActionRequired(long gameId, boolean actionRequired) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameActionRequired(swigCPtr, this, gameId, actionRequired); else mppokerJNI.GameManager_Listener_onGameActionRequiredSwigExplicitListener(swigCPtr, this, gameId, actionRequired);
    }
    
    public void onGameRebuyOpen(long gameId, boolean isOpen) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameRebuyOpen(swigCPtr, this, gameId, isOpen); else mppokerJNI.GameManager_Listener_onGameRebuyOpenSwigExplicitListener(swigCPtr, this, gameId, isOpen);
    }
    
    public void onGameAddOnOpen(long gameId, boolean isOpen) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameAddOnOpen(swigCPtr, this, gameId, isOpen); else mppokerJNI.GameManager_Listener_onGameAddOnOpenSwigExplicitListener(swigCPtr, this, gameId, isOpen);
    }
    
    public void onGameAddStacksOpen(long gameId, boolean isOpen) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameAddStacksOpen(swigCPtr, this, gameId, isOpen); else mppokerJNI.GameManager_Listener_onGameAddStacksOpenSwigExplicitListener(swigCPtr, this, gameId, isOpen);
    }
    
    public void onGameClosed(long gameId) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameClosed(swigCPtr, this, gameId); else mppokerJNI.GameManager_Listener_onGameClosedSwigExplicitListener(swigCPtr, this, gameId);
    }
    
    /**
     * cards is passed both as a handle and as the wrapper; a null vector becomes handle 0 through
     * getCPtr. clearPlayerCard is a byte and is passed through unchanged.
     */
    public void onGameCardsUpdated(long gameId, byte clearPlayerCard, VectorGameManagerCard cards) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameCardsUpdated(swigCPtr, this, gameId, clearPlayerCard, VectorGameManagerCard.getCPtr(cards), cards); else mppokerJNI.GameManager_Listener_onGameCardsUpdatedSwigExplicitListener(swigCPtr, this, gameId, clearPlayerCard, VectorGameManagerCard.getCPtr(cards), cards);
    }
    
    public void onGameItemUpdated(long gameId) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameItemUpdated(swigCPtr, this, gameId); else mppokerJNI.GameManager_Listener_onGameItemUpdatedSwigExplicitListener(swigCPtr, this, gameId);
    }
    
    public void onGameOptionalThemesUpdated(long gameId) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameOptionalThemesUpdated(swigCPtr, this, gameId); else mppokerJNI.GameManager_Listener_onGameOptionalThemesUpdatedSwigExplicitListener(swigCPtr, this, gameId);
    }
    
    public void onGameShowdownRound(long gameId, boolean isShowdown) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameShowdownRound(swigCPtr, this, gameId, isShowdown); else mppokerJNI.GameManager_Listener_onGameShowdownRoundSwigExplicitListener(swigCPtr, this, gameId, isShowdown);
    }
    
    public void onGameHideMessage(long gameId, long messageId) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameHideMessage(swigCPtr, this, gameId, messageId); else mppokerJNI.GameManager_Listener_onGameHideMessageSwigExplicitListener(swigCPtr, this, gameId, messageId);
    }
    
    /**
     * message must not be null here, since its handle is read through Message.getCPtr and passed
     * with the wrapper.
     */
    public void onGameShowMessage(long gameId, @NonNull Message message) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameShowMessage(swigCPtr, this, gameId, Message.getCPtr(message), message); else mppokerJNI.GameManager_Listener_onGameShowMessageSwigExplicitListener(swigCPtr, this, gameId, Message.getCPtr(message), message);
    }
    
    public void onGameUpdateMessage(long gameId, @NonNull Message message) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameUpdateMessage(swigCPtr, this, gameId, Message.getCPtr(message), message); else mppokerJNI.GameManager_Listener_onGameUpdateMessageSwigExplicitListener(swigCPtr, this, gameId, Message.getCPtr(message), message);
    }
    
    public void onGameTableBuyIn(long gameId, @NonNull String currencyISO, boolean verifyCompliance) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGameTableBuyIn(swigCPtr, this, gameId, currencyISO, verifyCompliance); else mppokerJNI.GameManager_Listener_onGameTableBuyInSwigExplicitListener(swigCPtr, this, gameId, currencyISO, verifyCompliance);
    }
    
    public void onExternalMiniGameUrlTagUpdated(long gameId) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onExternalMiniGameUrlTagUpdated(swigCPtr, this, gameId); else mppokerJNI.GameManager_Listener_onExternalMiniGameUrlTagUpdatedSwigExplicitListener(swigCPtr, this, gameId);
    }
    
    /**
     * Unlike most callbacks, this one takes a seat position and user name rather than a game id.
     */
    public void onGeoLocationSitOut(int position, @NonNull String userName) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGeoLocationSitOut(swigCPtr, this, position, userName); else mppokerJNI.GameManager_Listener_onGeoLocationSitOutSwigExplicitListener(swigCPtr, this, position, userName);
    }
    
    public void onUserActionReported(long gameId, @NonNull String userId, @NonNull String otherUserId, @NonNull String targetGsnrPhase, long actionTypeId) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onUserActionReported(swigCPtr, this, gameId, userId, otherUserId, targetGsnrPhase, actionTypeId); else mppokerJNI.GameManager_Listener_onUserActionReportedSwigExplicitListener(swigCPtr, this, gameId, userId, otherUserId, targetGsnrPhase, actionTypeId);
    }
    
    public void onSideGameUpdated(long gameId, boolean jackpotIsOn, boolean promoIsOn, @NonNull String tabLabel, @NonNull String tabDescription, PKRSideGameType sideGameType, PKRSideGameStatusType statusType) {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onSideGameUpdated(swigCPtr, this, gameId, jackpotIsOn, promoIsOn, tabLabel, tabDescription, sideGameType.swigValue(), statusType.swigValue()); else mppokerJNI.GameManager_Listener_onSideGameUpdatedSwigExplicitListener(swigCPtr, this, gameId, jackpotIsOn, promoIsOn, tabLabel, tabDescription, sideGameType.swigValue(), statusType.swigValue());
    }
    
    /**
     * These four callbacks take no arguments and follow the same choice of entry point by class.
     */
    public void onResponsibleGamingRequested() {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onResponsibleGamingRequested(swigCPtr, this); else mppokerJNI.GameManager_Listener_onResponsibleGamingRequestedSwigExplicitListener(swigCPtr, this);
    }
    
    public void onSelfExclusionRequested() {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onSelfExclusionRequested(swigCPtr, this); else mppokerJNI.GameManager_Listener_onSelfExclusionRequestedSwigExplicitListener(swigCPtr, this);
    }
    
    public void onGamblingTestRequested() {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onGamblingTestRequested(swigCPtr, this); else mppokerJNI.GameManager_Listener_onGamblingTestRequestedSwigExplicitListener(swigCPtr, this);
    }
    
    public void onLowFPSRequested() {
      if (getClass() == Listener.class) mppokerJNI.GameManager_Listener_onLowFPSRequested(swigCPtr, this); else mppokerJNI.GameManager_Listener_onLowFPSRequestedSwigExplicitListener(swigCPtr, this);
    }
    
    /**
     * Clears the Java flag and tells the native side through change_ownership, so a later delete()
     * frees nothing.
     */
    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      mppokerJNI.GameManager_Listener_change_ownership(this, swigCPtr, false);
    }
    
    /**
     * Sets the flag and tells the native side, making this wrapper responsible for freeing the
     * native listener on delete().
     */
    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mppokerJNI.GameManager_Listener_change_ownership(this, swigCPtr, true);
    }
    
    /**
     * Clears ownership before delete(), so the handle is zeroed and no native free is made from
     * this path.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }
    
  }

}
