/*
 * Wraps a native settings object through mppokerJNI. Settings itself offers mostly static calls
 * that read and write settings by enum key, turning each enum into its integer with swigValue and
 * back with swigToEnum. Three nested wrapper classes each hold a native pointer and an ownership
 * flag. AutoRebuyCashGames and BettingButton are structs fetched or stored whole, and Listener
 * lets Java subclasses receive native change notices. Every wrapper follows the same lifecycle:
 * the constructor stores the pointer, delete frees it at most once when owned, and finalize calls
 * delete as a fallback.
 */
package com.elmedor.mppoker;

import androidx.annotation.NonNull;

public class Settings {
  /**
   * Address of the native object. It is set to zero after delete, which is how a second delete
   * call becomes a no-op.
   */
  private transient long swigCPtr;

  /**
   * True when this wrapper must free the native object. It is cleared before the native free so
   * the object is freed only once, and swigRelease clears it when ownership passes elsewhere.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Wraps an existing pointer. With cMemoryOwn true, delete frees the native object; with false,
   * this wrapper never frees it.
   */
  protected Settings(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Gives the pointer to pass to native calls. A null wrapper maps to 0, so callers need not test
   * for null first.
   */
  protected static long getCPtr(Settings obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Takes the pointer out of an owning wrapper. Ownership is cleared before delete, so delete only
   * zeroes the pointer and frees nothing. It returns 0 for null and throws for a non-owning
   * wrapper, which has no ownership to give away.
   */
  @SuppressWarnings("deprecation")
  protected static long swigRelease(Settings obj) {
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
   * Fallback that frees an owned object when the wrapper is collected. An explicit delete frees it
   * sooner and turns this call into a no-op.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that delete and finalize cannot both free the pointer. The pointer is zeroed
   * even when not owned, so any later accessor passes 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_Settings(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Native struct with four enum/value field pairs, two under an FL prefix and two under an NL
   * prefix. It is read through Settings.getAutoRebuyCashGames and written back through
   * Settings.setAutoRebuyCashGames.
   */
  public static class AutoRebuyCashGames {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    protected AutoRebuyCashGames(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(AutoRebuyCashGames obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected static long swigRelease(AutoRebuyCashGames obj) {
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
          mppokerJNI.delete_Settings_AutoRebuyCashGames(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Stores the enum's integer code, and the matching getter maps it back with swigToEnum. A null
     * argument throws in swigValue before any native call.
     */
    public void setAutoRebuyFLTo(@NonNull PKRAutoRebuyTo autoRebuyFLTo) {
      mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyFLTo_set(swigCPtr, this, autoRebuyFLTo.swigValue());
    }

    @NonNull
    public PKRAutoRebuyTo getAutoRebuyFLTo() {
      return PKRAutoRebuyTo.swigToEnum(mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyFLTo_get(swigCPtr, this));
    }

    /**
     * Numeric field kept apart from the To enum. Setting one never changes the other here.
     */
    public void setAutoRebuyFLToValue(long autoRebuyFLToValue) {
      mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyFLToValue_set(swigCPtr, this, autoRebuyFLToValue);
    }

    public long getAutoRebuyFLToValue() {
      return mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyFLToValue_get(swigCPtr, this);
    }

    /**
     * The When enum and its numeric companion below follow the same pattern as the To pair.
     */
    public void setAutoRebuyFLWhen(@NonNull PKRAutoRebuyWhen autoRebuyFLWhen) {
      mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyFLWhen_set(swigCPtr, this, autoRebuyFLWhen.swigValue());
    }

    @NonNull
    public PKRAutoRebuyWhen getAutoRebuyFLWhen() {
      return PKRAutoRebuyWhen.swigToEnum(mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyFLWhen_get(swigCPtr, this));
    }

    public void setAutoRebuyFLWhenValue(long autoRebuyFLWhenValue) {
      mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyFLWhenValue_set(swigCPtr, this, autoRebuyFLWhenValue);
    }

    public long getAutoRebuyFLWhenValue() {
      return mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyFLWhenValue_get(swigCPtr, this);
    }

    /**
     * The NL fields mirror the FL fields above, field for field.
     */
    public void setAutoRebuyNLTo(@NonNull PKRAutoRebuyTo autoRebuyNLTo) {
      mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyNLTo_set(swigCPtr, this, autoRebuyNLTo.swigValue());
    }

    @NonNull
    public PKRAutoRebuyTo getAutoRebuyNLTo() {
      return PKRAutoRebuyTo.swigToEnum(mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyNLTo_get(swigCPtr, this));
    }

    public void setAutoRebuyNLToValue(long autoRebuyNLToValue) {
      mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyNLToValue_set(swigCPtr, this, autoRebuyNLToValue);
    }

    public long getAutoRebuyNLToValue() {
      return mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyNLToValue_get(swigCPtr, this);
    }

    public void setAutoRebuyNLWhen(@NonNull PKRAutoRebuyWhen autoRebuyNLWhen) {
      mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyNLWhen_set(swigCPtr, this, autoRebuyNLWhen.swigValue());
    }

    @NonNull
    public PKRAutoRebuyWhen getAutoRebuyNLWhen() {
      return PKRAutoRebuyWhen.swigToEnum(mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyNLWhen_get(swigCPtr, this));
    }

    public void setAutoRebuyNLWhenValue(long autoRebuyNLWhenValue) {
      mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyNLWhenValue_set(swigCPtr, this, autoRebuyNLWhenValue);
    }

    public long getAutoRebuyNLWhenValue() {
      return mppokerJNI.Settings_AutoRebuyCashGames_autoRebuyNLWhenValue_get(swigCPtr, this);
    }

    /**
     * Creates a new native struct and owns it, so delete or finalize frees it.
     */
    public AutoRebuyCashGames() {
      this(mppokerJNI.new_Settings_AutoRebuyCashGames(), true);
    }

  }

  /**
   * One betting-button slot holding a type enum and a float value. Settings.getBettingButton
   * fetches it by position and Settings.setBettingButton stores it.
   */
  public static class BettingButton {
    private transient long swigCPtr;

    protected transient boolean swigCMemOwn;

    protected BettingButton(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(BettingButton obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    @SuppressWarnings("deprecation")
    protected static long swigRelease(BettingButton obj) {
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
          mppokerJNI.delete_Settings_BettingButton(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void setType(PKRBettingButtonType type) {
      mppokerJNI.Settings_BettingButton_type_set(swigCPtr, this, type.swigValue());
    }

    public PKRBettingButtonType getType() {
      return PKRBettingButtonType.swigToEnum(mppokerJNI.Settings_BettingButton_type_get(swigCPtr, this));
    }

    /**
     * Stores the float as given, with no range check on the Java side.
     */
    public void setValue(float value) {
      mppokerJNI.Settings_BettingButton_value_set(swigCPtr, this, value);
    }

    public float getValue() {
      return mppokerJNI.Settings_BettingButton_value_get(swigCPtr, this);
    }

    public BettingButton() {
      this(mppokerJNI.new_Settings_BettingButton(), true);
    }

  }

  /**
   * Creates and owns a native Settings object, although every accessor below is static and needs
   * no instance.
   */
  public Settings() {
    this(mppokerJNI.new_Settings(), true);
  }

  /**
   * Forwards the permission state to native code. This class has no matching getter for it.
   */
  public static void setCameraPermission(boolean state) {
    mppokerJNI.Settings_setCameraPermission(state);
  }

  public static void setMicrophonePermission(boolean state) {
    mppokerJNI.Settings_setMicrophonePermission(state);
  }

  /**
   * Goes to a separate native entry point from isEnabled below, although both take the same key
   * type.
   */
  public static boolean getBoolean(@NonNull PKRBooleanPropertyType type) {
    return mppokerJNI.Settings_getBoolean(type.swigValue());
  }

  public static boolean isEnabled(@NonNull PKRBooleanPropertyType type) {
    return mppokerJNI.Settings_isEnabled(type.swigValue());
  }

  /**
   * Keyed setter. Listener.onBooleanUpdated carries the same key type for change notices.
   */
  public static void setBoolean(@NonNull PKRBooleanPropertyType type, boolean value) {
    mppokerJNI.Settings_setBoolean(type.swigValue(), value);
  }

  /**
   * A Java long holds a signed 64-bit value, so the result needs no narrowing.
   */
  public static long getInt64(@NonNull PKRInt64PropertyType type) {
    return mppokerJNI.Settings_getInt64(type.swigValue());
  }

  public static void setInt64(@NonNull PKRInt64PropertyType type, long value) {
    mppokerJNI.Settings_setInt64(type.swigValue(), value);
  }

  /**
   * Has no annotation, and a null argument throws in swigValue.
   */
  public static boolean isVisible(PKRFeatureVisibilityType visibility) {
    return mppokerJNI.Settings_isVisible(visibility.swigValue());
  }

  public static PKRTimeBankTriggerOption getTimeBankTriggerOption() {
    return PKRTimeBankTriggerOption.swigToEnum(mppokerJNI.Settings_getTimeBankTriggerOption());
  }

  public static void setTimeBankTriggerOption(PKRTimeBankTriggerOption option) {
    mppokerJNI.Settings_setTimeBankTriggerOption(option.swigValue());
  }

  public static PKRAnimationMode getAnimationMode() {
    return PKRAnimationMode.swigToEnum(mppokerJNI.Settings_getAnimationMode());
  }

  public static void setAnimationMode(PKRAnimationMode mode) {
    mppokerJNI.Settings_setAnimationMode(mode.swigValue());
  }

  @NonNull
  public static PKRRunItTwice getRunItTwice() {
    return PKRRunItTwice.swigToEnum(mppokerJNI.Settings_getRunItTwice());
  }

  public static void setRunItTwice(@NonNull PKRRunItTwice setting) {
    mppokerJNI.Settings_setRunItTwice(setting.swigValue());
  }

  public static PKRAutoRebuyTypeInTourn getAutoRebuyTypeInTourn() {
    return PKRAutoRebuyTypeInTourn.swigToEnum(mppokerJNI.Settings_getAutoRebuyTypeInTourn());
  }

  public static void setAutoRebuyTypeInTourn(PKRAutoRebuyTypeInTourn autoRebuyTypeInTourn) {
    mppokerJNI.Settings_setAutoRebuyTypeInTourn(autoRebuyTypeInTourn.swigValue());
  }

  /**
   * Each call wraps a new owning pointer, so each result is a separate wrapper that frees its
   * native object on delete or collection.
   */
  @NonNull
  public static AutoRebuyCashGames getAutoRebuyCashGames() {
    return new AutoRebuyCashGames(mppokerJNI.Settings_getAutoRebuyCashGames(), true);
  }

  /**
   * Passes both the pointer and the wrapper, which keeps the wrapper reachable during the native
   * call. A null argument becomes pointer 0 through getCPtr.
   */
  public static void setAutoRebuyCashGames(AutoRebuyCashGames autoRebuyCashGames) {
    mppokerJNI.Settings_setAutoRebuyCashGames(AutoRebuyCashGames.getCPtr(autoRebuyCashGames), autoRebuyCashGames);
  }

  public static PKRGraphicsQuality getGraphicsQuality() {
    return PKRGraphicsQuality.swigToEnum(mppokerJNI.Settings_getGraphicsQuality());
  }

  public static void setGraphicsQuality(PKRGraphicsQuality mode) {
    mppokerJNI.Settings_setGraphicsQuality(mode.swigValue());
  }

  public static boolean isConvertBuyIn() {
    return mppokerJNI.Settings_isConvertBuyIn();
  }

  public static boolean isConvertWinnings() {
    return mppokerJNI.Settings_isConvertWinnings();
  }

  /**
   * Sets both flags in one call, unlike the two separate getters above. The long result comes
   * straight from native code.
   */
  public static long setMultiCurrencyConvertOptions(boolean convertBuyIn, boolean convertWinnings) {
    return mppokerJNI.Settings_setMultiCurrencyConvertOptions(convertBuyIn, convertWinnings);
  }

  public static boolean isShowTimeOnTable() {
    return mppokerJNI.Settings_isShowTimeOnTable();
  }

  /**
   * Forwards resetCacheOnly unchanged and returns the native result.
   */
  public static boolean isShowResponsibleGamingLink(boolean resetCacheOnly) {
    return mppokerJNI.Settings_isShowResponsibleGamingLink(resetCacheOnly);
  }

  /**
   * Returns a new owning wrapper on each call, the same as getAutoRebuyCashGames.
   */
  @NonNull
  public static BettingButton getBettingButton(PKRBettingButtonPosition position) {
    return new BettingButton(mppokerJNI.Settings_getBettingButton(position.swigValue()), true);
  }

  /**
   * The button goes as pointer plus reference, and position chooses the slot to write.
   */
  public static void setBettingButton(@NonNull BettingButton button, PKRBettingButtonPosition position) {
    mppokerJNI.Settings_setBettingButton(BettingButton.getCPtr(button), button, position.swigValue());
  }

  /**
   * Takes no position, unlike setBettingButton.
   */
  public static void resetBettingButtons() {
    mppokerJNI.Settings_resetBettingButtons();
  }

  public static boolean isProgressivePlusVisible() {
    return mppokerJNI.Settings_isProgressivePlusVisible();
  }

  /**
   * Callback base that native code can call into. Subclass it and override the on* methods to
   * receive change notices for the keys and structs above.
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

    @SuppressWarnings("deprecation")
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
          mppokerJNI.delete_Settings_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    public void onBooleanUpdated(@NonNull PKRBooleanPropertyType type) {
      // Checks the exact class. A plain Listener calls the native virtual method, while any
      // subclass calls the SwigExplicit variant, so calling the base method from an override
      // reaches the native base and does not dispatch back into Java and recurse.
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onBooleanUpdated(swigCPtr, this, type.swigValue()); else mppokerJNI.Settings_Listener_onBooleanUpdatedSwigExplicitListener(swigCPtr, this, type.swigValue());
    }

    public void onSettingValueReported(@NonNull String roomId, @NonNull String gameCode, @NonNull String currencyCode, long balance) {
      // Uses the same dispatch rule as onBooleanUpdated. The strings and balance are passed
      // unchanged.
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onSettingValueReported(swigCPtr, this, roomId, gameCode, currencyCode, balance); else mppokerJNI.Settings_Listener_onSettingValueReportedSwigExplicitListener(swigCPtr, this, roomId, gameCode, currencyCode, balance);
    }

    public void onInt64Updated(@NonNull PKRInt64PropertyType type) {
      // Int64 counterpart of onBooleanUpdated, using the same key-plus-dispatch form.
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onInt64Updated(swigCPtr, this, type.swigValue()); else mppokerJNI.Settings_Listener_onInt64UpdatedSwigExplicitListener(swigCPtr, this, type.swigValue());
    }

    public void onAutoRebuyCashGamesUpdated() {
      // Callbacks without parameters only signal that something changed. Read the new state
      // through the matching static getter.
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onAutoRebuyCashGamesUpdated(swigCPtr, this); else mppokerJNI.Settings_Listener_onAutoRebuyCashGamesUpdatedSwigExplicitListener(swigCPtr, this);
    }

    public void onGraphicsQualityUpdated() {
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onGraphicsQualityUpdated(swigCPtr, this); else mppokerJNI.Settings_Listener_onGraphicsQualityUpdatedSwigExplicitListener(swigCPtr, this);
    }

    public void onTimeBankTriggerOptionUpdated() {
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onTimeBankTriggerOptionUpdated(swigCPtr, this); else mppokerJNI.Settings_Listener_onTimeBankTriggerOptionUpdatedSwigExplicitListener(swigCPtr, this);
    }

    public void onAnimationUpdated() {
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onAnimationUpdated(swigCPtr, this); else mppokerJNI.Settings_Listener_onAnimationUpdatedSwigExplicitListener(swigCPtr, this);
    }

    public void onRunItTwiceUpdated() {
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onRunItTwiceUpdated(swigCPtr, this); else mppokerJNI.Settings_Listener_onRunItTwiceUpdatedSwigExplicitListener(swigCPtr, this);
    }

    public void onAutoRebuyInTournUpdated() {
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onAutoRebuyInTournUpdated(swigCPtr, this); else mppokerJNI.Settings_Listener_onAutoRebuyInTournUpdatedSwigExplicitListener(swigCPtr, this);
    }

    public void onSetMultiCurrencyConvertOptions(long userData) {
      // Passes userData unchanged to native code.
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onSetMultiCurrencyConvertOptions(swigCPtr, this, userData); else mppokerJNI.Settings_Listener_onSetMultiCurrencyConvertOptionsSwigExplicitListener(swigCPtr, this, userData);
    }

    public void onSetMultiCurrencyConvertOptionsError(@NonNull Error error) {
      // Passes the Error as pointer plus wrapper, like the struct setters on Settings.
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onSetMultiCurrencyConvertOptionsError(swigCPtr, this, Error.getCPtr(error), error); else mppokerJNI.Settings_Listener_onSetMultiCurrencyConvertOptionsErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onVisibilityUpdated(PKRFeatureVisibilityType type) {
      // Also calls swigValue, so a null type throws before the native call.
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onVisibilityUpdated(swigCPtr, this, type.swigValue()); else mppokerJNI.Settings_Listener_onVisibilityUpdatedSwigExplicitListener(swigCPtr, this, type.swigValue());
    }

    public void onBettingButtonUpdated(PKRBettingButtonPosition position) {
      if (getClass() == Listener.class) mppokerJNI.Settings_Listener_onBettingButtonUpdated(swigCPtr, this, position.swigValue()); else mppokerJNI.Settings_Listener_onBettingButtonUpdatedSwigExplicitListener(swigCPtr, this, position.swigValue());
    }

    /**
     * Used when the native side drops the link. Clearing ownership first means delete only zeroes
     * the pointer and frees nothing.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }

    /**
     * Hands the object's lifetime to native code, so a later delete here will not free it.
     */
    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      mppokerJNI.Settings_Listener_change_ownership(this, swigCPtr, false);
    }

    /**
     * Takes ownership back, so delete or finalize frees the native object again.
     */
    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mppokerJNI.Settings_Listener_change_ownership(this, swigCPtr, true);
    }

    /**
     * Creates an owning native listener, then connects it back to this Java object so native
     * callbacks reach overridden methods. The connect step must come after this(...) because it
     * needs swigCPtr.
     */
    public Listener() {
      this(mppokerJNI.new_Settings_Listener(), true);
      mppokerJNI.Settings_Listener_director_connect(this, swigCPtr, true, true);
    }

  }

}
