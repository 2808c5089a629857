/*
 * Exposes the engine's login, account, PIN, token and validation operations to Java as static
 * methods. Each one converts its arguments, forwards them to a single native function in mpsrvJNI,
 * and returns that function's result either unchanged or wrapped. Enum arguments go down as their
 * swigValue() ints and enum results come back through swigToEnum, while wrapper arguments go down
 * as a native pointer paired with the Java object itself. An Authentication instance holds only a
 * native pointer and an ownership flag, which delete(), swigRelease() and the finalizer use so
 * that a given wrapper frees its native object at most once. The nested Listener runs the other
 * way: its public constructor creates a native peer and connects this Java object to it, after
 * which native code calls the on... methods and a subclass's overrides receive them.
 */
package com.elmedor.mpsrv;

/**
 * Login, logout and account requests of the engine. Its answers reach the connected Listeners.
 */
public class Authentication {
  /**
   * Address of the native object, carried as a long; 0 means there is no object or it has already
   * been deleted, and delete() tests for exactly that value. Being transient, it is left out of
   * default Java serialization.
   */
  private transient long swigCPtr;
  /**
   * True only while this wrapper is responsible for freeing the native object. delete() and
   * swigRelease() clear it, which decides whether the native destructor runs.
   */
  protected transient boolean swigCMemOwn;

  /**
   * Stores the pointer and ownership flag without checking them. A cPtr of 0 produces a wrapper
   * that delete() treats as already empty.
   */
  protected Authentication(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  /**
   * Maps null to 0, so native code receives a null pointer instead of the call throwing here.
   * Ownership is not changed.
   */
  protected static long getCPtr(Authentication obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native object over to the caller: it returns the pointer and leaves this wrapper
   * empty and non-owning, so neither delete() nor the finalizer can free it later. A null argument
   * returns 0.
   */
  protected static long swigRelease(Authentication obj) {
    long ptr = 0;
    if (obj != null) {
      // A wrapper that never owned its object cannot pass ownership on, so the call fails before
      // anything is changed.
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      // The flag is cleared first so that the following delete() only zeroes swigCPtr and skips
      // the native destructor. For example, an owned wrapper at pointer p returns p and ends with
      // swigCPtr 0 and swigCMemOwn false.
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  /**
   * Runs delete() when the garbage collector reclaims the wrapper, so owned native memory is still
   * released if no one called delete(). The annotation silences the deprecation warning for
   * finalize, and finalizer timing is not guaranteed, so callers that need prompt release should
   * call delete() themselves.
   */
  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  /**
   * Synchronized so that an explicit call and the finalizer thread cannot both pass the swigCPtr
   * != 0 test and free the same object. A second call finds 0 and does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        // Ownership is dropped before the native delete, so this branch is entered at most once
        // per wrapper.
        swigCMemOwn = false;
        mpsrvJNI.delete_Authentication(swigCPtr);
      }
      // Zeroed even when the object was not owned, so a non-owning wrapper simply forgets its
      // pointer and leaves the native object alive.
      swigCPtr = 0;
    }
  }

  /**
   * Both state queries take no arguments and read native state on every call; nothing is cached on
   * the Java side.
   */
  public static boolean isLoggedIn() {
    return mpsrvJNI.Authentication_isLoggedIn();
  }

  public static boolean isReconnecting() {
    return mpsrvJNI.Authentication_isReconnecting();
  }

  /**
   * The user name and password go down as Java strings and are converted by JNI. The long result
   * is returned exactly as native code produced it.
   */
  public static long login(String userName, String password) {
    return mpsrvJNI.Authentication_login(userName, password);
  }

  /**
   * Like the other void methods here, this gives the caller no result value to inspect after the
   * call.
   */
  public static void loginSilent() {
    mpsrvJNI.Authentication_loginSilent();
  }

  public static void relogin() {
    mpsrvJNI.Authentication_relogin();
  }

  /**
   * The three date parts are forwarded without any range check on the Java side, so a month of 13
   * or a day of 0 reaches native code as given.
   */
  public static void reloginWithExtra(int yearOfBirth, int monthOfBirth, int dayOfBirth) {
    mpsrvJNI.Authentication_reloginWithExtra(yearOfBirth, monthOfBirth, dayOfBirth);
  }

  /**
   * The boolean is passed through unchanged; its effect is decided entirely in native code.
   */
  public static void requestLogout(boolean showLogin) {
    mpsrvJNI.Authentication_requestLogout(showLogin);
  }

  public static void resumeLogout() {
    mpsrvJNI.Authentication_resumeLogout();
  }

  /**
   * Forwards the notify flag and returns the native long as is.
   */
  public static long requestUserInfo(boolean notify) {
    return mpsrvJNI.Authentication_requestUserInfo(notify);
  }

  /**
   * The map travels both as its native pointer and as the Java object, which keeps the wrapper
   * reachable for the length of the native call so its finalizer cannot free the map mid-call. A
   * null map arrives in native code as pointer 0.
   */
  public static long updateUserData(MapUserDataUpdateToString userData) {
    return mpsrvJNI.Authentication_updateUserData(MapUserDataUpdateToString.getCPtr(userData), userData);
  }

  public static long requestCanCreateAccount() {
    return mpsrvJNI.Authentication_requestCanCreateAccount();
  }

  /**
   * Same pointer-plus-object pattern as updateUserData. accountCreationFlag is an unchecked int
   * passed straight through.
   */
  public static long createNewAccount(SignUpInfo info, int accountCreationFlag) {
    return mpsrvJNI.Authentication_createNewAccount(SignUpInfo.getCPtr(info), info, accountCreationFlag);
  }

  /**
   * Each check sends the raw string and returns the native long without inspecting it.
   */
  public static long checkEmail(String email) {
    return mpsrvJNI.Authentication_checkEmail(email);
  }

  public static long checkUserName(String userName) {
    return mpsrvJNI.Authentication_checkUserName(userName);
  }

  /**
   * type.swigValue() runs before the native call, so a null type throws NullPointerException here
   * and native code is never reached.
   */
  public static long maxNumCharsForUpdateType(PYRUserDataUpdateType type) {
    return mpsrvJNI.Authentication_maxNumCharsForUpdateType(type.swigValue());
  }

  /**
   * The true flag makes the new AcceptanceStatus own the native result, so its delete() or
   * finalizer frees it. Each call creates a fresh wrapper, and nothing is shared between calls.
   */
  public static AcceptanceStatus checkPasswordStrength(String userId, String password, long requestId) {
    return new AcceptanceStatus(mpsrvJNI.Authentication_checkPasswordStrength(userId, password, requestId), true);
  }

  /**
   * Same ownership rule as checkPasswordStrength: the caller receives an owning AcceptanceStatus
   * built around the native result.
   */
  public static AcceptanceStatus checkStarsIdStrength(String userId, long requestId) {
    return new AcceptanceStatus(mpsrvJNI.Authentication_checkStarsIdStrength(userId, requestId), true);
  }

  /**
   * The pin and requestId are forwarded unchanged, and the returned wrapper owns its native
   * status.
   */
  public static AcceptanceStatus checkPinStrength(String pin, long requestId) {
    return new AcceptanceStatus(mpsrvJNI.Authentication_checkPinStrength(pin, requestId), true);
  }

  /**
   * Combines a plain string with a map passed as pointer plus object, and returns an owning
   * AcceptanceStatus. A null map is sent as pointer 0.
   */
  public static AcceptanceStatus checkNationalDocument(String nationalDocument, MapUserDataUpdateToString userData, long requestId) {
    return new AcceptanceStatus(mpsrvJNI.Authentication_checkNationalDocument(nationalDocument, MapUserDataUpdateToString.getCPtr(userData), userData, requestId), true);
  }

  /**
   * Only the map and requestId go down; the result is wrapped with ownership like the other check
   * methods.
   */
  public static AcceptanceStatus validateDocumentInfoDates(MapUserDataUpdateToString userData, long requestId) {
    return new AcceptanceStatus(mpsrvJNI.Authentication_validateDocumentInfoDates(MapUserDataUpdateToString.getCPtr(userData), userData, requestId), true);
  }

  /**
   * changePassword returns the native long, while updatePassword below returns nothing; they reach
   * different native functions.
   */
  public static long changePassword(String password) {
    return mpsrvJNI.Authentication_changePassword(password);
  }

  public static void updatePassword(String password) {
    mpsrvJNI.Authentication_updatePassword(password);
  }

  /**
   * Java overloads map onto two distinct native entries. This one-argument form calls the variant
   * that takes no notify flag at all.
   */
  public static long requestWebToken(PYRWebTokenType type) {
    return mpsrvJNI.Authentication_requestWebToken__SWIG_0(type.swigValue());
  }

  /**
   * The two-argument overload calls the second native entry and includes notify.
   */
  public static long requestWebToken(PYRWebTokenType type, boolean notify) {
    return mpsrvJNI.Authentication_requestWebToken__SWIG_1(type.swigValue(), notify);
  }

  /**
   * Same enum-then-boolean argument order as the two-argument requestWebToken, but a separate
   * native function.
   */
  public static long requestWebAuthParams(PYRWebTokenType type, boolean notify) {
    return mpsrvJNI.Authentication_requestWebAuthParams(type.swigValue(), notify);
  }

  /**
   * The Error goes down as pointer plus object, alongside two strings. A null error arrives as
   * pointer 0.
   */
  public static void updateIDPToken(Error error, String accessToken, String userId) {
    mpsrvJNI.Authentication_updateIDPToken(Error.getCPtr(error), error, accessToken, userId);
  }

  /**
   * The getter and the update method below are separate native calls; no value is held in Java
   * between them.
   */
  public static String getMitIdToken() {
    return mpsrvJNI.Authentication_getMitIdToken();
  }

  public static void updateMitIdToken(String token) {
    mpsrvJNI.Authentication_updateMitIdToken(token);
  }

  /**
   * The native int is turned back into a PYRLicense by swigToEnum.
   */
  public static PYRLicense getMigrationTargetSiteId() {
    return PYRLicense.swigToEnum(mpsrvJNI.Authentication_getMigrationTargetSiteId());
  }

  /**
   * Same conversion as getMigrationTargetSiteId, applied to a different native value.
   */
  public static PYRLicense getDownloadSiteId() {
    return PYRLicense.swigToEnum(mpsrvJNI.Authentication_getDownloadSiteId());
  }

  public static boolean useWebMigration() {
    return mpsrvJNI.Authentication_useWebMigration();
  }

  /**
   * Wrapped with ownership true, so every call produces a separate wrapper that frees its own
   * native copy when deleted or finalized.
   */
  public static StarsRewardInfo getStarsRewardInfo() {
    return new StarsRewardInfo(mpsrvJNI.Authentication_getStarsRewardInfo(), true);
  }

  /**
   * Forwards the opt-in flag and returns the native long unchanged.
   */
  public static long starsRewardsOptIn(boolean optIn) {
    return mpsrvJNI.Authentication_starsRewardsOptIn(optIn);
  }

  /**
   * Returns the native long as is; any unit or epoch is defined by native code.
   */
  public static long getSessionStartTime() {
    return mpsrvJNI.Authentication_getSessionStartTime();
  }

  /**
   * Converted to PYRLimitedLoginMode through swigToEnum.
   */
  public static PYRLimitedLoginMode getLimitedLoginMode() {
    return PYRLimitedLoginMode.swigToEnum(mpsrvJNI.Authentication_getLimitedLoginMode());
  }

  /**
   * These three getters return native strings converted by JNI into new Java strings on each call.
   */
  public static String getWebNotificationPayload() {
    return mpsrvJNI.Authentication_getWebNotificationPayload();
  }

  public static String getChestInfo() {
    return mpsrvJNI.Authentication_getChestInfo();
  }

  public static String getAvcReminderInfo() {
    return mpsrvJNI.Authentication_getAvcReminderInfo();
  }

  /**
   * Takes no arguments and returns nothing; it only triggers the native operation.
   */
  public static void clearIceNumChanges() {
    mpsrvJNI.Authentication_clearIceNumChanges();
  }

  /**
   * The code string is forwarded unchanged and the native long is returned.
   */
  public static long connectTwitch(String code) {
    return mpsrvJNI.Authentication_connectTwitch(code);
  }

  /**
   * imageId travels as a long with no check on the Java side.
   */
  public static long setPlayerAvatarImage(long imageId) {
    return mpsrvJNI.Authentication_setPlayerAvatarImage(imageId);
  }

  /**
   * The vector goes down as pointer plus object, so it stays reachable during the call. A null
   * vector arrives as pointer 0.
   */
  public static long setGameLimits(VectorLimitInfo limits) {
    return mpsrvJNI.Authentication_setGameLimits(VectorLimitInfo.getCPtr(limits), limits);
  }

  /**
   * Both request methods take no arguments and return the native long.
   */
  public static long requestGameLimits() {
    return mpsrvJNI.Authentication_requestGameLimits();
  }

  public static long requestChallengeQuestions() {
    return mpsrvJNI.Authentication_requestChallengeQuestions();
  }

  /**
   * Returns nothing; the boolean is the only input.
   */
  public static void participateInUpcomingLeaderBoards(boolean participate) {
    mpsrvJNI.Authentication_participateInUpcomingLeaderBoards(participate);
  }

  /**
   * Both PIN-status getters convert a native int to PYRPinStatus through swigToEnum.
   */
  public static PYRPinStatus getRsaStatus() {
    return PYRPinStatus.swigToEnum(mpsrvJNI.Authentication_getRsaStatus());
  }

  public static PYRPinStatus getStarsPinStatus() {
    return PYRPinStatus.swigToEnum(mpsrvJNI.Authentication_getStarsPinStatus());
  }

  /**
   * recoverPin and updatePin return nothing, while validateCurrentPin returns the native boolean
   * directly.
   */
  public static void recoverPin() {
    mpsrvJNI.Authentication_recoverPin();
  }

  public static void updatePin(String pin) {
    mpsrvJNI.Authentication_updatePin(pin);
  }

  public static boolean validateCurrentPin(String pin) {
    return mpsrvJNI.Authentication_validateCurrentPin(pin);
  }

  /**
   * Create and change take the PIN strings in the order shown: old first, then new.
   */
  public static long createCustomPin(String pin) {
    return mpsrvJNI.Authentication_createCustomPin(pin);
  }

  public static long changeCustomPin(String oldPin, String pin) {
    return mpsrvJNI.Authentication_changeCustomPin(oldPin, pin);
  }

  /**
   * action.swigValue() is evaluated before the call, so a null action throws NullPointerException
   * before any native code runs.
   */
  public static long changePinState(String pin, PYRPinAction action, String password) {
    return mpsrvJNI.Authentication_changePinState(pin, action.swigValue(), password);
  }

  /**
   * The three strings are passed positionally, so swapping credential and code would silently send
   * each to the wrong native parameter.
   */
  public static long activateRsa(String pin, String credential, String code) {
    return mpsrvJNI.Authentication_activateRsa(pin, credential, code);
  }

  /**
   * The argument order is pin, credential, action as int, then code. This differs from activateRsa
   * by the action inserted before code.
   */
  public static long changeRsaState(String pin, String credential, PYRPinAction action, String code) {
    return mpsrvJNI.Authentication_changeRsaState(pin, credential, action.swigValue(), code);
  }

  /**
   * Same credential-then-code order as activateRsa, without a pin.
   */
  public static long reconnectRSA(String credential, String code) {
    return mpsrvJNI.Authentication_reconnectRSA(credential, code);
  }

  public static long validateRsaSerialNumber(String serialNumber) {
    return mpsrvJNI.Authentication_validateRsaSerialNumber(serialNumber);
  }

  /**
   * The code is passed as a long, not a string.
   */
  public static long validateMobilePhone(long code) {
    return mpsrvJNI.Authentication_validateMobilePhone(code);
  }

  /**
   * The boolean is forwarded as is, and the native long is returned.
   */
  public static long resendMobileValidationCode(boolean resend) {
    return mpsrvJNI.Authentication_resendMobileValidationCode(resend);
  }

  /**
   * Takes no input; the native long is returned unchanged.
   */
  public static long getStrongAuthSecurityQuestions() {
    return mpsrvJNI.Authentication_getStrongAuthSecurityQuestions();
  }

  /**
   * Sends a vector of answers as pointer plus object, together with a separate single answer
   * string.
   */
  public static long clearStrongAuth(VectorString answers, String answer) {
    return mpsrvJNI.Authentication_clearStrongAuth(VectorString.getCPtr(answers), answers, answer);
  }

  /**
   * Both revalidation requests take no arguments.
   */
  public static long getRevalidationOptions() {
    return mpsrvJNI.Authentication_getRevalidationOptions();
  }

  public static long requestSendRevalidationSms() {
    return mpsrvJNI.Authentication_requestSendRevalidationSms();
  }

  /**
   * The SMS route sends one code string, while the method below sends a vector of answers as
   * pointer plus object.
   */
  public static long revalidateUserSMS(String code) {
    return mpsrvJNI.Authentication_revalidateUserSMS(code);
  }

  public static long revalidateUserChallengeQuestions(VectorString answers) {
    return mpsrvJNI.Authentication_revalidateUserChallengeQuestions(VectorString.getCPtr(answers), answers);
  }

  /**
   * These remaining requests are no-argument pass-throughs to native code; cancelLogin alone
   * returns nothing.
   */
  public static long requestSessionTransfer() {
    return mpsrvJNI.Authentication_requestSessionTransfer();
  }

  public static void cancelLogin() {
    mpsrvJNI.Authentication_cancelLogin();
  }

  public static long reactivateDormantAccount() {
    return mpsrvJNI.Authentication_reactivateDormantAccount();
  }

  public static long sendAdminInfoReply() {
    return mpsrvJNI.Authentication_sendAdminInfoReply();
  }

  /**
   * Native code calls these methods; a subclass overrides the ones it hears. The public constructor connects it.
   */
  public static class Listener {
    /**
     * Holds the Listener's own native peer, independent of the outer class's pointer. 0 means
     * deleted or disconnected.
     */
    private transient long swigCPtr;
    /**
     * Controls whether delete() frees the native peer. The public constructor sets it to true, and
     * the ownership methods at the end of this class flip it.
     */
    protected transient boolean swigCMemOwn;

    /**
     * Used by the public constructor to store the freshly created native pointer before
     * connecting.
     */
    protected Listener(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    /**
     * Null gives 0, which is how a missing listener reaches native code.
     */
    protected static long getCPtr(Listener obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    /**
     * Gives the native peer to the caller and leaves this Listener empty. It throws if this
     * Listener does not own the peer, and returns 0 for null.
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

    /**
     * Frees an owned native peer when the Listener is collected. A Listener that
     * swigReleaseOwnership has disowned only drops its pointer here.
     */
    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    /**
     * Synchronized for the same reason as the outer delete(): the explicit call and the finalizer
     * must not free the peer twice.
     */
    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mpsrvJNI.delete_Authentication_Listener(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    /**
     * Creates a new native peer that this Java object owns. Because this(...) stores swigCPtr
     * first, the connect call on the next line already has the pointer it needs.
     */
    public Listener() {
      this(mpsrvJNI.new_Authentication_Listener(), true);
      // Registers this Java object with its native peer, which is what lets native code call the
      // on... methods below and reach a subclass's overrides.
      mpsrvJNI.Authentication_Listener_director_connect(this, swigCPtr, true, true);
    }

    /**
     * The exact-class test decides which native entry runs. A plain Listener calls the ordinary
     * native method, while any subclass, for example one whose override calls super.onLogin, calls
     * the SwigExplicitListener entry, which runs the base implementation instead of dispatching
     * back into the Java override. Every on... method below uses this same split.
     */
    public void onLogin(long requestId, String userId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onLogin(swigCPtr, this, requestId, userId); else mpsrvJNI.Authentication_Listener_onLoginSwigExplicitListener(swigCPtr, this, requestId, userId);
    }

    /**
     * loginAction.swigValue() is evaluated in both branches, so a null loginAction throws
     * NullPointerException. A null error is sent as pointer 0.
     */
    public void onLoginError(Error error, PYRLoginAction loginAction, String extAuthUrl) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onLoginError(swigCPtr, this, Error.getCPtr(error), error, loginAction.swigValue(), extAuthUrl); else mpsrvJNI.Authentication_Listener_onLoginErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error, loginAction.swigValue(), extAuthUrl);
    }

    /**
     * Only the long is forwarded, through the same exact-class branch as onLogin.
     */
    public void onLogout(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onLogout(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onLogoutSwigExplicitListener(swigCPtr, this, requestId);
    }

    /**
     * The two strings are passed unchanged to whichever native entry the class test selects.
     */
    public void onLogoutMessage(long requestId, String title, String message) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onLogoutMessage(swigCPtr, this, requestId, title, message); else mpsrvJNI.Authentication_Listener_onLogoutMessageSwigExplicitListener(swigCPtr, this, requestId, title, message);
    }

    /**
     * Forwards three strings; the time value stays a string on both sides.
     */
    public void onLogoutValidationReminder(long requestId, String title, String message, String time) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onLogoutValidationReminder(swigCPtr, this, requestId, title, message, time); else mpsrvJNI.Authentication_Listener_onLogoutValidationReminderSwigExplicitListener(swigCPtr, this, requestId, title, message, time);
    }

    /**
     * This one has no requestId; it carries the reminder texts and the allowSkip flag.
     */
    public void onAccountValidationReminder(String title, String message, String time, boolean allowSkip) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onAccountValidationReminder(swigCPtr, this, title, message, time, allowSkip); else mpsrvJNI.Authentication_Listener_onAccountValidationReminderSwigExplicitListener(swigCPtr, this, title, message, time, allowSkip);
    }

    /**
     * eventType is converted with swigValue() before either branch, so it must not be null.
     */
    public void onAvcReminder(long requestId, boolean allowSkip, String time, PYRAccountValidationEventType eventType) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onAvcReminder(swigCPtr, this, requestId, allowSkip, time, eventType.swigValue()); else mpsrvJNI.Authentication_Listener_onAvcReminderSwigExplicitListener(swigCPtr, this, requestId, allowSkip, time, eventType.swigValue());
    }

    /**
     * The request object travels as pointer plus object, keeping it reachable during the native
     * call.
     */
    public void onActionRequested(ActionRequest actionRequest) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onActionRequested(swigCPtr, this, ActionRequest.getCPtr(actionRequest), actionRequest); else mpsrvJNI.Authentication_Listener_onActionRequestedSwigExplicitListener(swigCPtr, this, ActionRequest.getCPtr(actionRequest), actionRequest);
    }

    /**
     * Same pointer-plus-object pattern as onActionRequested, alongside the requestId.
     */
    public void onLastLoginInfoUpdated(long requestId, LastLoginInfo lastLoginInfo) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onLastLoginInfoUpdated(swigCPtr, this, requestId, LastLoginInfo.getCPtr(lastLoginInfo), lastLoginInfo); else mpsrvJNI.Authentication_Listener_onLastLoginInfoUpdatedSwigExplicitListener(swigCPtr, this, requestId, LastLoginInfo.getCPtr(lastLoginInfo), lastLoginInfo);
    }

    /**
     * Mixes an enum converted with swigValue() and a wrapper sent as pointer plus object. A null
     * trigger throws, while a null sessionStatus becomes pointer 0.
     */
    public void onSessionStatus(long requestId, PYRRequestTrigger trigger, SessionStatus sessionStatus) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onSessionStatus(swigCPtr, this, requestId, trigger.swigValue(), SessionStatus.getCPtr(sessionStatus), sessionStatus); else mpsrvJNI.Authentication_Listener_onSessionStatusSwigExplicitListener(swigCPtr, this, requestId, trigger.swigValue(), SessionStatus.getCPtr(sessionStatus), sessionStatus);
    }

    /**
     * userInfo is sent as pointer plus object, and null becomes pointer 0.
     */
    public void onUserInfoUpdated(long requestId, UserInfo userInfo) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onUserInfoUpdated(swigCPtr, this, requestId, UserInfo.getCPtr(userInfo), userInfo); else mpsrvJNI.Authentication_Listener_onUserInfoUpdatedSwigExplicitListener(swigCPtr, this, requestId, UserInfo.getCPtr(userInfo), userInfo);
    }

    /**
     * The success and error callbacks form a pair; each only forwards its own arguments.
     */
    public void onUpdateUserData(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onUpdateUserData(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onUpdateUserDataSwigExplicitListener(swigCPtr, this, requestId);
    }

    /**
     * Error callbacks like this one carry only the Error, sent as pointer plus object, with no
     * requestId.
     */
    public void onUpdateUserDataError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onUpdateUserDataError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onUpdateUserDataErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * The parameter is named accountId, but it is forwarded as a plain long like the others.
     */
    public void onCreateNewAccount(long accountId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onCreateNewAccount(swigCPtr, this, accountId); else mpsrvJNI.Authentication_Listener_onCreateNewAccountSwigExplicitListener(swigCPtr, this, accountId);
    }

    /**
     * Same single-Error forwarding as onUpdateUserDataError.
     */
    public void onCreateNewAccountError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onCreateNewAccountError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onCreateNewAccountErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * The remaining account and check callbacks follow the same exact-class branch, with either a
     * long or an Error.
     */
    public void onCanCreateNewAccount(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onCanCreateNewAccount(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onCanCreateNewAccountSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onCanCreateNewAccountError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onCanCreateNewAccountError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onCanCreateNewAccountErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onCheckEmail(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onCheckEmail(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onCheckEmailSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onCheckEmailError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onCheckEmailError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onCheckEmailErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onCheckUserName(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onCheckUserName(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onCheckUserNameSwigExplicitListener(swigCPtr, this, requestId);
    }

    /**
     * Forwards two wrappers, the error and the suggestions vector, each as pointer plus object.
     */
    public void onCheckUserNameError(Error error, VectorString suggestions) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onCheckUserNameError(swigCPtr, this, Error.getCPtr(error), error, VectorString.getCPtr(suggestions), suggestions); else mpsrvJNI.Authentication_Listener_onCheckUserNameErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error, VectorString.getCPtr(suggestions), suggestions);
    }

    /**
     * The reply wrapper is forwarded as pointer plus object with the requestId.
     */
    public void onSetGameLimits(long requestId, GameLimitsUpdateReply reply) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onSetGameLimits(swigCPtr, this, requestId, GameLimitsUpdateReply.getCPtr(reply), reply); else mpsrvJNI.Authentication_Listener_onSetGameLimitsSwigExplicitListener(swigCPtr, this, requestId, GameLimitsUpdateReply.getCPtr(reply), reply);
    }

    /**
     * Same pattern as onSetGameLimits, with a different reply type.
     */
    public void onRequestGameLimits(long requestId, RequestGameLimitsReply reply) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onRequestGameLimits(swigCPtr, this, requestId, RequestGameLimitsReply.getCPtr(reply), reply); else mpsrvJNI.Authentication_Listener_onRequestGameLimitsSwigExplicitListener(swigCPtr, this, requestId, RequestGameLimitsReply.getCPtr(reply), reply);
    }

    /**
     * The question vector goes down as pointer plus object.
     */
    public void onChallengeQuestions(long requestId, VectorChallengeQuestion questions) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onChallengeQuestions(swigCPtr, this, requestId, VectorChallengeQuestion.getCPtr(questions), questions); else mpsrvJNI.Authentication_Listener_onChallengeQuestionsSwigExplicitListener(swigCPtr, this, requestId, VectorChallengeQuestion.getCPtr(questions), questions);
    }

    public void onChallengeQuestionsError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onChallengeQuestionsError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onChallengeQuestionsErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * A single wrapper argument with no requestId.
     */
    public void onShowOfflineEvents(OfflineEvents offlineEvents) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onShowOfflineEvents(swigCPtr, this, OfflineEvents.getCPtr(offlineEvents), offlineEvents); else mpsrvJNI.Authentication_Listener_onShowOfflineEventsSwigExplicitListener(swigCPtr, this, OfflineEvents.getCPtr(offlineEvents), offlineEvents);
    }

    /**
     * The two callbacks with no arguments still pass swigCPtr and this, which both native entries
     * need.
     */
    public void onMultiPurposeChestIssued() {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onMultiPurposeChestIssued(swigCPtr, this); else mpsrvJNI.Authentication_Listener_onMultiPurposeChestIssuedSwigExplicitListener(swigCPtr, this);
    }

    public void onUnsolicitedNotification() {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onUnsolicitedNotification(swigCPtr, this); else mpsrvJNI.Authentication_Listener_onUnsolicitedNotificationSwigExplicitListener(swigCPtr, this);
    }

    /**
     * Forwards the error pointer and object, two strings and a flag, in that order.
     */
    public void onPlayerBlacklistedNotify(Error error, String title, String message, boolean isLoginPageCall) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onPlayerBlacklistedNotify(swigCPtr, this, Error.getCPtr(error), error, title, message, isLoginPageCall); else mpsrvJNI.Authentication_Listener_onPlayerBlacklistedNotifySwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error, title, message, isLoginPageCall);
    }

    public void onReactivateDormantAccountError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onReactivateDormantAccountError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onReactivateDormantAccountErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * A single string is forwarded.
     */
    public void onMitIdUpdated(String mitId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onMitIdUpdated(swigCPtr, this, mitId); else mpsrvJNI.Authentication_Listener_onMitIdUpdatedSwigExplicitListener(swigCPtr, this, mitId);
    }

    public void onConnectTwitch(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onConnectTwitch(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onConnectTwitchSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onConnectTwitchError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onConnectTwitchError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onConnectTwitchErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * Both longs are forwarded positionally: requestId first, then imageId.
     */
    public void onPlayerAvatarImageUpdated(long requestId, long imageId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onPlayerAvatarImageUpdated(swigCPtr, this, requestId, imageId); else mpsrvJNI.Authentication_Listener_onPlayerAvatarImageUpdatedSwigExplicitListener(swigCPtr, this, requestId, imageId);
    }

    public void onPlayerAvatarImageError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onPlayerAvatarImageError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onPlayerAvatarImageErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * The reward info is sent as pointer plus object.
     */
    public void onStarsRewardInfoUpdated(StarsRewardInfo starsRewardInfo) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onStarsRewardInfoUpdated(swigCPtr, this, StarsRewardInfo.getCPtr(starsRewardInfo), starsRewardInfo); else mpsrvJNI.Authentication_Listener_onStarsRewardInfoUpdatedSwigExplicitListener(swigCPtr, this, StarsRewardInfo.getCPtr(starsRewardInfo), starsRewardInfo);
    }

    public void onStarsRewardOptIn(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onStarsRewardOptIn(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onStarsRewardOptInSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onStarsRewardOptInError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onStarsRewardOptInError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onStarsRewardOptInErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * tokenType must not be null because swigValue() is called before the native call. The three
     * strings follow in their declared order.
     */
    public void onWebTokenUpdated(long requestId, PYRWebTokenType tokenType, String baseUrl, String urlParams, String fallbackUrl) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onWebTokenUpdated(swigCPtr, this, requestId, tokenType.swigValue(), baseUrl, urlParams, fallbackUrl); else mpsrvJNI.Authentication_Listener_onWebTokenUpdatedSwigExplicitListener(swigCPtr, this, requestId, tokenType.swigValue(), baseUrl, urlParams, fallbackUrl);
    }

    /**
     * The error and tokenType are forwarded; tokenType has the same non-null requirement.
     */
    public void onWebTokenError(Error error, PYRWebTokenType tokenType) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onWebTokenError(swigCPtr, this, Error.getCPtr(error), error, tokenType.swigValue()); else mpsrvJNI.Authentication_Listener_onWebTokenErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error, tokenType.swigValue());
    }

    /**
     * Same enum rule as onWebTokenUpdated, with one string payload.
     */
    public void onWebAuthParamsUpdated(long requestId, PYRWebTokenType tokenType, String authParams) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onWebAuthParamsUpdated(swigCPtr, this, requestId, tokenType.swigValue(), authParams); else mpsrvJNI.Authentication_Listener_onWebAuthParamsUpdatedSwigExplicitListener(swigCPtr, this, requestId, tokenType.swigValue(), authParams);
    }

    /**
     * Mirrors onWebTokenError for the auth-params request.
     */
    public void onWebAuthParamsError(Error error, PYRWebTokenType tokenType) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onWebAuthParamsError(swigCPtr, this, Error.getCPtr(error), error, tokenType.swigValue()); else mpsrvJNI.Authentication_Listener_onWebAuthParamsErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error, tokenType.swigValue());
    }

    /**
     * The callbacks from here down are success and error pairs, each forwarding either a requestId
     * or an Error through the exact-class branch.
     */
    public void onActivateRsa(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onActivateRsa(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onActivateRsaSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onActivateRsaError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onActivateRsaError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onActivateRsaErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onChangeRsaState(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onChangeRsaState(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onChangeRsaStateSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onChangeRsaStateError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onChangeRsaStateError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onChangeRsaStateErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onCreateCustomPin(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onCreateCustomPin(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onCreateCustomPinSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onCreateCustomPinError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onCreateCustomPinError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onCreateCustomPinErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onChangeCustomPin(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onChangeCustomPin(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onChangeCustomPinSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onChangeCustomPinError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onChangeCustomPinError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onChangeCustomPinErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onChangePinState(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onChangePinState(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onChangePinStateSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onChangePinStateError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onChangePinStateError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onChangePinStateErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onPasswordChanged(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onPasswordChanged(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onPasswordChangedSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onChangePasswordError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onChangePasswordError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onChangePasswordErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onValidateRsaSerialNumber(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onValidateRsaSerialNumber(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onValidateRsaSerialNumberSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onValidateRsaSerialNumberError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onValidateRsaSerialNumberError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onValidateRsaSerialNumberErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onValidateMobilePhone(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onValidateMobilePhone(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onValidateMobilePhoneSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onValidateMobilePhoneError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onValidateMobilePhoneError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onValidateMobilePhoneErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onResendMobileValidationCode(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onResendMobileValidationCode(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onResendMobileValidationCodeSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onResendMobileValidationCodeError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onResendMobileValidationCodeError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onResendMobileValidationCodeErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * The question vector is forwarded as pointer plus object with the requestId.
     */
    public void onStrongAuthSecurityQuestions(long requestId, VectorString predefinedQuestions) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onStrongAuthSecurityQuestions(swigCPtr, this, requestId, VectorString.getCPtr(predefinedQuestions), predefinedQuestions); else mpsrvJNI.Authentication_Listener_onStrongAuthSecurityQuestionsSwigExplicitListener(swigCPtr, this, requestId, VectorString.getCPtr(predefinedQuestions), predefinedQuestions);
    }

    public void onStrongAuthSecurityQuestionsError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onStrongAuthSecurityQuestionsError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onStrongAuthSecurityQuestionsErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    public void onClearStrongAuth(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onClearStrongAuth(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onClearStrongAuthSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onClearStrongAuthError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onClearStrongAuthError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onClearStrongAuthErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * The options wrapper is sent as pointer plus object.
     */
    public void onRevalidationOptions(long requestId, RevalidationOptions options) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onRevalidationOptions(swigCPtr, this, requestId, RevalidationOptions.getCPtr(options), options); else mpsrvJNI.Authentication_Listener_onRevalidationOptionsSwigExplicitListener(swigCPtr, this, requestId, RevalidationOptions.getCPtr(options), options);
    }

    public void onRevalidation(long requestId) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onRevalidation(swigCPtr, this, requestId); else mpsrvJNI.Authentication_Listener_onRevalidationSwigExplicitListener(swigCPtr, this, requestId);
    }

    public void onRevalidationError(Error error) {
      if (getClass() == Listener.class) mpsrvJNI.Authentication_Listener_onRevalidationError(swigCPtr, this, Error.getCPtr(error), error); else mpsrvJNI.Authentication_Listener_onRevalidationErrorSwigExplicitListener(swigCPtr, this, Error.getCPtr(error), error);
    }

    /**
     * Clears ownership before delete(), so the native peer is not destroyed and only swigCPtr is
     * zeroed. Calls made afterwards pass pointer 0 to native code.
     */
    protected void swigDirectorDisconnect() {
      swigCMemOwn = false;
      delete();
    }

    /**
     * After this call, delete() and the finalizer no longer free the peer. The native side is told
     * through change_ownership with false.
     */
    public void swigReleaseOwnership() {
      swigCMemOwn = false;
      mpsrvJNI.Authentication_Listener_change_ownership(this, swigCPtr, false);
    }

    /**
     * Restores Java ownership so that delete() or the finalizer will free the peer, and informs
     * native code with true.
     */
    public void swigTakeOwnership() {
      swigCMemOwn = true;
      mpsrvJNI.Authentication_Listener_change_ownership(this, swigCPtr, true);
    }
  }
}
