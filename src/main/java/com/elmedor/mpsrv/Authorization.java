package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

/**
 * Offers functionality related to features authorization
 */
public class Authorization {
  /**
   * Every query below is static. An instance only owns the native object created by its
   * constructor.
   */
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  protected Authorization(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }
  
  protected static long getCPtr(Authorization obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Transfers the native pointer to the caller and leaves obj with pointer 0. It throws if obj
   * does not own the memory.
   */
  protected static long swigRelease(Authorization obj) {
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
   * Runs at most once per pointer, because swigCPtr is zeroed afterwards. Native memory is
   * released only when owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_Authorization(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

/**
 * Listener to authorization changes
 */
  public static class Listener {
    protected transient boolean swigCMemOwn;
    private transient long swigCPtr;
    
    protected Listener(long swigCPtr, boolean swigCMemOwn) {
      this.swigCMemOwn = swigCMemOwn;
      this.swigCPtr = swigCPtr;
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
          // Only owned listeners are freed here. After swigReleaseOwnership the native side keeps
          // the object.
          mpsrvJNI.delete_Authorization_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    /**
     * Registers this listener with native code so that native callbacks reach methods a subclass
     * overrides. Until that registration, overrides are not called from native code.
     */
    public Listener() {
      this(mpsrvJNI.new_Authorization_Listener(), true);
      mpsrvJNI.Authorization_Listener_director_connect(this, swigCPtr, true, true);
    }

    /**
     * The class check matters. A plain Listener calls the native method directly. A subclass that
     * calls super goes through the explicit variant, which runs the base behaviour without
     * dispatching back into the Java override, so it does not recurse forever. The same rule holds
     * for every callback below.
     */
    public void onFeatureListChanged() {
      if (getClass() == Listener.class) mpsrvJNI.Authorization_Listener_onFeatureListChanged(swigCPtr, this); else mpsrvJNI.Authorization_Listener_onFeatureListChangedSwigExplicitListener(swigCPtr, this);
    }

    public void onGeoLocationError(@NonNull PYRGeoLocationError reason, @NonNull String description) {
      // reason is sent as its enum value, not as the Java object.
      if (getClass() == Listener.class) mpsrvJNI.Authorization_Listener_onGeoLocationError(swigCPtr, this, reason.swigValue(), description); else mpsrvJNI.Authorization_Listener_onGeoLocationErrorSwigExplicitListener(swigCPtr, this, reason.swigValue(), description);
    }

    public void onGeoLocationPending(@NonNull String featureId) {
      if (getClass() == Listener.class) mpsrvJNI.Authorization_Listener_onGeoLocationPending(swigCPtr, this, featureId); else mpsrvJNI.Authorization_Listener_onGeoLocationPendingSwigExplicitListener(swigCPtr, this, featureId);
    }

    public void onGeoLocationSuccess() {
      if (getClass() == Listener.class) mpsrvJNI.Authorization_Listener_onGeoLocationSuccess(swigCPtr, this); else mpsrvJNI.Authorization_Listener_onGeoLocationSuccessSwigExplicitListener(swigCPtr, this);
    }

    public void onLocationPermissionMissing(@NonNull PYRLocationPermissionMissing type) {
      if (getClass() == Listener.class) mpsrvJNI.Authorization_Listener_onLocationPermissionMissing(swigCPtr, this, type.swigValue()); else mpsrvJNI.Authorization_Listener_onLocationPermissionMissingSwigExplicitListener(swigCPtr, this, type.swigValue());
    }

    /**
     * Ownership is cleared before delete, so the native listener is not freed from Java here. The
     * wrapper only forgets its pointer.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }

    /**
     * After this, delete no longer frees the native listener, and native code decides its
     * lifetime. Keep a Java reference while it is registered.
     */
    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      mpsrvJNI.Authorization_Listener_change_ownership(this, swigCPtr, false);
    }

    /**
     * Java again frees the native listener on delete or finalize.
     */
    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mpsrvJNI.Authorization_Listener_change_ownership(this, swigCPtr, true);
    }

  }

/**
 * Check if the given feature is allowed to be displayed to the user.
 *
 * @param featureId 
 * Identifier of a feature, or feature ANDed by flow in the format FEATURE_NAME_FLOW_NAME.
 *         Several features can be given with a pipe in between.
 *
 * @param defVisible 
 * Default visibility.
 */
  public static boolean isFeatureVisible(@NonNull String featureId, boolean defVisible) {
    // The overload without defVisible calls a separate native entry and leaves the fallback to
    // native code.
    return mpsrvJNI.Authorization_isFeatureVisible__SWIG_0(featureId, defVisible);
  }

  /**
   * This creates and owns a native object, although none of the static checks need it.
   */
  public Authorization() {
    this(mpsrvJNI.new_Authorization(), true);
  }

/**
 * Check if the given feature is allowed to be displayed to the user.
 *
 * @param featureId 
 * Identifier of a feature, or feature ANDed by flow in the format FEATURE_NAME_FLOW_NAME.
 *         Several features can be given with a pipe in between.
 */
  public static boolean isFeatureVisible(@NonNull String featureId) {
    return mpsrvJNI.Authorization_isFeatureVisible__SWIG_1(featureId);
  }

/**
 * Returns true if login request should allow sending email instead of username
 */
  public static boolean allowEmailLogin() {
    return mpsrvJNI.Authorization_allowEmailLogin();
  }

/**
 * Return true if timezone can be changed by the user.
 */
  public static boolean canChangeTimeZone() {
    return mpsrvJNI.Authorization_canChangeTimeZone();
  }

/**
 * Called by location service, if it could detect any missing permission.
 *
 * @param location_type 
 * The kind of missing location permission.
 */
  public static void geoLocationMissingPermissionDetected(@NonNull PYRLocationPermissionMissing location_type) {
    // Only the enum value is passed on. Resolving the problem is reported separately through
    // missingLocationPermissionResolved.
    mpsrvJNI.Authorization_geoLocationMissingPermissionDetected(location_type.swigValue());
  }

/**
 * Gets the reward type of the current user.
 */
  public static @NonNull PYRRewardType getRewardType() {
    return PYRRewardType.swigToEnum(mpsrvJNI.Authorization_getRewardType());
  }

/**
 * Check whether the login data should request date of birth extra information
 */
  public static boolean hasLoginDateOfBirthExtra() {
    return mpsrvJNI.Authorization_hasLoginDateOfBirthExtra();
  }

/**
 * Check whether the given client flag is set in the field.
 */
  public static boolean hasSWClientFlag(PYRSWClientSWFlags value, long field) {
    // field is only read and never changed. The result depends on the flag value of the enum and
    // on the bits held in field.
    return mpsrvJNI.Authorization_hasSWClientFlag(value.swigValue(), field);
  }

/**
 * Whether the RMF step is visible during account creation.
 */
  public static boolean isAccountCreationRMFVisible() {
    return mpsrvJNI.Authorization_isAccountCreationRMFVisible();
  }

/**
 * Check if the account history statement is visible to the user.
 */
  public static boolean isAccountHistoryStatementVisible() {
    return mpsrvJNI.Authorization_isAccountHistoryStatementVisible();
  }

/**
 * Verify if BankID signup is visible
 */
  public static boolean isBankIdSignupVisible() {
    return mpsrvJNI.Authorization_isBankIdSignupVisible();
  }

/**
 * Check if buy-in limits are visible to user
 */
  public static boolean isBuyinLimitEx() {
    return mpsrvJNI.Authorization_isBuyinLimitEx();
  }

/**
 * Check if casino limits is visible.
 */
  public static boolean isCasinoLimitsVisible() {
    return mpsrvJNI.Authorization_isCasinoLimitsVisible();
  }

/**
 * Whether Live Casino buttons should be added and displayed.
 */
  public static boolean isCasinoLiveGamesVisible() {
    return mpsrvJNI.Authorization_isCasinoLiveGamesVisible();
  }

/**
 * Whether the casino session reminder is visible.
 */
  public static boolean isCasinoSessionReminderVisible() {
    return mpsrvJNI.Authorization_isCasinoSessionReminderVisible();
  }

/**
 * Check if casino is visible.
 */
  public static boolean isCasinoVisible() {
    return mpsrvJNI.Authorization_isCasinoVisible();
  }

/**
 * Whether chest opening 2 is enabled.
 */
  public static boolean isChestOpening2Enabled() {
    return mpsrvJNI.Authorization_isChestOpening2Enabled();
  }

/**
 * Whether the chest page is enabled.
 */
  public static boolean isChestPageEnabled() {
    return mpsrvJNI.Authorization_isChestPageEnabled();
  }

/**
 * Whether to show and allow connect/disconnect to external providers.
 */
  public static boolean isConnectedAccountsVisible() {
    return mpsrvJNI.Authorization_isConnectedAccountsVisible();
  }

/**
 * Whether the congratulations promo is visible after account creation.
 */
  public static boolean isCreateAccountCongratsPromoVisible() {
    return mpsrvJNI.Authorization_isCreateAccountCongratsPromoVisible();
  }

/**
 * Should the signup marketing checkbox be pre-selected?
 */
  public static boolean isCreateAccountMarketingOptInPreSelected() {
    return mpsrvJNI.Authorization_isCreateAccountMarketingOptInPreSelected();
  }

/**
 * Should the user opt-in for marketing be a part of the signup (ie, marketing opt-in checkbox visible)
 */
  public static boolean isCreateAccountMarketingOptInVisible() {
    return mpsrvJNI.Authorization_isCreateAccountMarketingOptInVisible();
  }

/**
 * Whether DFS (Daily Fantasy Sports) is visible.
 */
  public static boolean isDFSVisible() {
    return mpsrvJNI.Authorization_isDFSVisible();
  }

/**
 * Check if deposit limits are visible to user
 */
  public static boolean isDepositLimitEx() {
    return mpsrvJNI.Authorization_isDepositLimitEx();
  }

/**
 * Whether the Buenos Aires features should be disabled.
 */
  public static boolean isDisableBuenosAiresFeatures() {
    return mpsrvJNI.Authorization_isDisableBuenosAiresFeatures();
  }

/**
 * Returns true if the signup Fast Deposit is visible.
 */
  public static boolean isFastDepositVisible() {
    return mpsrvJNI.Authorization_isFastDepositVisible();
  }

/**
 * Check if free spins bonuses are visible to the user.
 */
  public static boolean isFreeSpinsBonusesVisible() {
    return mpsrvJNI.Authorization_isFreeSpinsBonusesVisible();
  }

/**
 * Checks if freemiumPacks feature should be shown.
 */
  public static boolean isFreemiumVisible() {
    return mpsrvJNI.Authorization_isFreemiumVisible();
  }

/**
 * Whether the GDPR confirm screen for the not restricted state is visible.
 */
  public static boolean isGDPRConfirmStateNotRestrictedVisible() {
    return mpsrvJNI.Authorization_isGDPRConfirmStateNotRestrictedVisible();
  }

/**
 * Whether Germany white listing is enabled.
 */
  public static boolean isGermanyWhiteListingEnabled() {
    return mpsrvJNI.Authorization_isGermanyWhiteListingEnabled();
  }

/**
 * Whether ICE 2 is enabled.
 */
  public static boolean isICE2Enabled() {
    return mpsrvJNI.Authorization_isICE2Enabled();
  }

/**
 * Whether the ice leaderboard is visible.
 */
  public static boolean isIceLeaderBoardVisible() {
    return mpsrvJNI.Authorization_isIceLeaderBoardVisible();
  }

/**
 * Whether the ice friends league/leaderboard page should be enabled
 */
  public static boolean isIceVisible() {
    return mpsrvJNI.Authorization_isIceVisible();
  }

/**
 * Check if instant bonuses are visible to the user.
 */
  public static boolean isInstantBonusesVisible() {
    return mpsrvJNI.Authorization_isInstantBonusesVisible();
  }

/**
 * Whether to show the MarketingPromoCodeField.
 */
  public static boolean isMarketingPromoCodeFieldVisible() {
    return mpsrvJNI.Authorization_isMarketingPromoCodeFieldVisible();
  }

/**
 * Should the mini-game button and tickets counter be added and visible?
 */
  public static boolean isMiniGameTicketsVisible() {
    return mpsrvJNI.Authorization_isMiniGameTicketsVisible();
  }

/**
 * Whether Rewards Store should be visible.
 */
  public static boolean isMyStarsRewardsStoreVisible() {
    return mpsrvJNI.Authorization_isMyStarsRewardsStoreVisible();
  }

/**
 * Whether T-Money is visible in My Stars.
 */
  public static boolean isMyStarsTMoneyVisible() {
    return mpsrvJNI.Authorization_isMyStarsTMoneyVisible();
  }

/**
 * Whether tournament tickets are visible in My Stars.
 */
  public static boolean isMyStarsTournamnentTicketsVisible() {
    return mpsrvJNI.Authorization_isMyStarsTournamnentTicketsVisible();
  }

/**
 * Check the visibility of the My Stars dashboard.
 */
  public static boolean isMyStarsVisible() {
    return mpsrvJNI.Authorization_isMyStarsVisible();
  }

/**
 * Whether the new UK age verification flow is disabled.
 */
  public static boolean isNewUkAgeVerificationFlowDisabled() {
    return mpsrvJNI.Authorization_isNewUkAgeVerificationFlowDisabled();
  }

/**
 * Check if One Time Pin is visible to the user.
 */
  public static boolean isOneTimePinVisible() {
    return mpsrvJNI.Authorization_isOneTimePinVisible();
  }

/**
 * Is Play Money Only mode enabled
 */
  public static boolean isPlayMoneyOnly() {
    return mpsrvJNI.Authorization_isPlayMoneyOnly();
  }

/**
 * Check if RSA management is visible
 */
  public static boolean isRSAManagementVisible() {
    return mpsrvJNI.Authorization_isRSAManagementVisible();
  }

/**
 * Whether last login information should be shown.
 */
  public static boolean isShowLastLoginInfoVisible() {
    return mpsrvJNI.Authorization_isShowLastLoginInfoVisible();
  }

/**
 * Whether social casino is visible.
 */
  public static boolean isSocialCasinoVisible() {
    return mpsrvJNI.Authorization_isSocialCasinoVisible();
  }

/**
 * Check if the spend limit is visible.
 */
  public static boolean isSpendLimitVisible() {
    return mpsrvJNI.Authorization_isSpendLimitVisible();
  }

/**
 * Check if sports limits are visible to the user.
 */
  public static boolean isSportsLimitsVisible() {
    return mpsrvJNI.Authorization_isSportsLimitsVisible();
  }

/**
 * Check Sports Options Visible
 */
  public static boolean isSportsOptionsVisible() {
    return mpsrvJNI.Authorization_isSportsOptionsVisible();
  }

/**
 * Whether sports is visible.
 */
  public static boolean isSportsVisible() {
    return mpsrvJNI.Authorization_isSportsVisible();
  }

/**
 * Returns whether StarsWeb deposit is enabled.
 */
  public static boolean isStarsWebDepositEnabled() {
    return mpsrvJNI.Authorization_isStarsWebDepositEnabled();
  }

/**
 * Whether web targeted news is visible.
 */
  public static boolean isWebTargetedNewsVisible() {
    return mpsrvJNI.Authorization_isWebTargetedNewsVisible();
  }

/**
 * Reports that the missing location permission problem was resolved.
 *              
 *              SL implementations ONLY!
 */
  public static void missingLocationPermissionResolved() {
    mpsrvJNI.Authorization_missingLocationPermissionResolved();
  }

/**
 * Reports the current location info to Authorization.
 *              
 *              SL implementations ONLY!
 *
 * @param osLocationData 
 * Location data provided by the OS.
 *
 * @param locationAccuracy 
 * Accuracy of the location data.
 */
  public static void reportLocationData(@NonNull String osLocationData, int locationAccuracy) {
    // Both values are passed on unchanged. No range check is made on locationAccuracy here.
    mpsrvJNI.Authorization_reportLocationData(osLocationData, locationAccuracy);
  }

  public static void resetLastShownTime(@NonNull String featureId) {
    // featureId is passed unchanged to native code. It follows the same identifier format as
    // isFeatureVisible.
    mpsrvJNI.Authorization_resetLastShownTime(featureId);
  }

  public static void setMigrationDownloadPageVisibility(boolean visible) {
    // Only forwards the flag. Nothing is read back or cached on the Java side.
    mpsrvJNI.Authorization_setMigrationDownloadPageVisibility(visible);
  }

}
