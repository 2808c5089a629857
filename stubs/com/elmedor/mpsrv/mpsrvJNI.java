/*
 * Maps each generated native call onto NativeHeap. Field getters and setters read and write a
 * record's fields by name. Struct-valued members are copied in on set and made empty on first get.
 * Class-level state lives in one NativeHeap.statics record per class name, so a value stored by
 * one call is what a later call reads back: createCustomPin and changeCustomPin store "pin", which
 * validateCurrentPin then compares against. Most request methods take an id from NativeHeap.nextId
 * and return it at once. They post a callback through NativeHeap.later that looks up the listener
 * directors only when it runs, so a listener connected after the request, but before the post
 * runs, still gets the answer. Only director_connect does anything for a listener type; the onX
 * and change_ownership entries are empty, so the Java objects are reached only through
 * NativeHeap.directors.
 */
package com.elmedor.mpsrv;

/**
 * Stand-in for the native engine library behind the mpsrv wrappers (generated from their call
 * sites; the real engine and its game server are not part of this build). Each native object is a
 * NativeHeap record: fields that are set read back, vectors and maps hold their items, new and
 * delete pair. The engine reports itself connected once started or reconnected, but nothing reaches
 * a game server: requests get an id, and those whose listener has an error callback get it later
 * with a not-connected error; pause, loss and maintenance come only from a test standing in for it.
 */
@SuppressWarnings("unused")
public class mpsrvJNI {
  /** The error the engine answers a request with while no game server is connected. */
  static Error offline(long requestId) {
    return new Error((short) 1, "Not connected to the server", requestId);
  }

  /** The engine connects: it reads connected from then on and tells the Configuration listeners once the calls that the current one posts (the app registers its delegates on a post) have run. */
  static void online() { NativeHeap.set(NativeHeap.statics("Configuration"), "connected", true); NativeHeap.later(() -> NativeHeap.later(() -> { for (Configuration.Listener l : NativeHeap.directors(Configuration.Listener.class)) l.onConnectionResume(); })); }

  /** As the engine answers with no language file loaded: the text that its Translation record holds for the key, else the key itself. */
  static String text(String key) {
    return (String) NativeHeap.mapGet(NativeHeap.statics("Translation"), key, key);
  }

  public static long AcceptanceCriterion_error_get(long a0, AcceptanceCriterion a1) { return NativeHeap.obj(a0, "error"); }
  public static void AcceptanceCriterion_error_set(long a0, AcceptanceCriterion a1, long a2, Error a3) { NativeHeap.setObj(a0, "error", a2); }
  public static String AcceptanceCriterion_label_get(long a0, AcceptanceCriterion a1) { return NativeHeap.str(a0, "label"); }
  public static void AcceptanceCriterion_label_set(long a0, AcceptanceCriterion a1, String a2) { NativeHeap.set(a0, "label", a2); }
  public static int AcceptanceCriterion_type_get(long a0, AcceptanceCriterion a1) { return (int) NativeHeap.num(a0, "type"); }
  public static void AcceptanceCriterion_type_set(long a0, AcceptanceCriterion a1, int a2) { NativeHeap.set(a0, "type", a2); }
  public static boolean AcceptanceStatus_accepted_get(long a0, AcceptanceStatus a1) { return NativeHeap.bool(a0, "accepted"); }
  public static void AcceptanceStatus_accepted_set(long a0, AcceptanceStatus a1, boolean a2) { NativeHeap.set(a0, "accepted", a2); }
  public static long AcceptanceStatus_criteria_get(long a0, AcceptanceStatus a1) { return NativeHeap.obj(a0, "criteria"); }
  public static void AcceptanceStatus_criteria_set(long a0, AcceptanceStatus a1, long a2, VectorAcceptanceCriterion a3) { NativeHeap.setObj(a0, "criteria", a2); }
  public static int ActionRequest_actionType_get(long a0, ActionRequest a1) { return (int) NativeHeap.num(a0, "actionType"); }
  public static void ActionRequest_actionType_set(long a0, ActionRequest a1, int a2) { NativeHeap.set(a0, "actionType", a2); }
  public static String ActionRequest_message_get(long a0, ActionRequest a1) { return NativeHeap.str(a0, "message"); }
  public static void ActionRequest_message_set(long a0, ActionRequest a1, String a2) { NativeHeap.set(a0, "message", a2); }
  public static long ActionRequest_payload_get(long a0, ActionRequest a1) { return NativeHeap.obj(a0, "payload"); }
  public static void ActionRequest_payload_set(long a0, ActionRequest a1, long a2, VectorString a3) { NativeHeap.setObj(a0, "payload", a2); }
  public static String ActionRequest_title_get(long a0, ActionRequest a1) { return NativeHeap.str(a0, "title"); }
  public static void ActionRequest_title_set(long a0, ActionRequest a1, String a2) { NativeHeap.set(a0, "title", a2); }
  public static void Analytics_reportInstallation(long a0, ReportInstallationData a1) {}
  public static void Analytics_setGACID(String a0) { NativeHeap.set(NativeHeap.statics("Analytics"), "gACID", a0); }
  public static void Authentication_Listener_change_ownership(Authentication.Listener a0, long a1, boolean a2) {}
  public static void Authentication_Listener_director_connect(Authentication.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void Authentication_Listener_onAccountValidationReminder(long a0, Authentication.Listener a1, String a2, String a3, String a4, boolean a5) {}
  public static void Authentication_Listener_onAccountValidationReminderSwigExplicitListener(long a0, Authentication.Listener a1, String a2, String a3, String a4, boolean a5) {}
  public static void Authentication_Listener_onActionRequested(long a0, Authentication.Listener a1, long a2, ActionRequest a3) {}
  public static void Authentication_Listener_onActionRequestedSwigExplicitListener(long a0, Authentication.Listener a1, long a2, ActionRequest a3) {}
  public static void Authentication_Listener_onActivateRsa(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onActivateRsaError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onActivateRsaErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onActivateRsaSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onAvcReminder(long a0, Authentication.Listener a1, long a2, boolean a3, String a4, int a5) {}
  public static void Authentication_Listener_onAvcReminderSwigExplicitListener(long a0, Authentication.Listener a1, long a2, boolean a3, String a4, int a5) {}
  public static void Authentication_Listener_onChangeCustomPin(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onChangeCustomPinError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onChangeCustomPinErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onChangeCustomPinSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onChangePasswordError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onChangePasswordErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onChangePinState(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onChangePinStateError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onChangePinStateErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onChangePinStateSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onChangeRsaState(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onChangeRsaStateError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onChangeRsaStateErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onChangeRsaStateSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onClearStrongAuth(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onClearStrongAuthError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onClearStrongAuthErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onClearStrongAuthSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onConnectTwitch(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onConnectTwitchError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onConnectTwitchErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onConnectTwitchSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCreateCustomPin(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCreateCustomPinError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onCreateCustomPinErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onCreateCustomPinSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCreateNewAccount(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCreateNewAccountError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onCreateNewAccountErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onCreateNewAccountSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCanCreateNewAccount(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCanCreateNewAccountSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCanCreateNewAccountError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onCanCreateNewAccountErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onCheckEmail(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCheckEmailSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCheckEmailError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onCheckEmailErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onCheckUserName(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCheckUserNameSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onCheckUserNameError(long a0, Authentication.Listener a1, long a2, Error a3, long a4, VectorString a5) {}
  public static void Authentication_Listener_onCheckUserNameErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3, long a4, VectorString a5) {}
  public static void Authentication_Listener_onLastLoginInfoUpdated(long a0, Authentication.Listener a1, long a2, long a3, LastLoginInfo a4) {}
  public static void Authentication_Listener_onLastLoginInfoUpdatedSwigExplicitListener(long a0, Authentication.Listener a1, long a2, long a3, LastLoginInfo a4) {}
  public static void Authentication_Listener_onLogin(long a0, Authentication.Listener a1, long a2, String a3) {}
  public static void Authentication_Listener_onLoginError(long a0, Authentication.Listener a1, long a2, Error a3, int a4, String a5) {}
  public static void Authentication_Listener_onLoginErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3, int a4, String a5) {}
  public static void Authentication_Listener_onLoginSwigExplicitListener(long a0, Authentication.Listener a1, long a2, String a3) {}
  public static void Authentication_Listener_onLogout(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onLogoutMessage(long a0, Authentication.Listener a1, long a2, String a3, String a4) {}
  public static void Authentication_Listener_onLogoutMessageSwigExplicitListener(long a0, Authentication.Listener a1, long a2, String a3, String a4) {}
  public static void Authentication_Listener_onLogoutSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onLogoutValidationReminder(long a0, Authentication.Listener a1, long a2, String a3, String a4, String a5) {}
  public static void Authentication_Listener_onLogoutValidationReminderSwigExplicitListener(long a0, Authentication.Listener a1, long a2, String a3, String a4, String a5) {}
  public static void Authentication_Listener_onMitIdUpdated(long a0, Authentication.Listener a1, String a2) {}
  public static void Authentication_Listener_onMitIdUpdatedSwigExplicitListener(long a0, Authentication.Listener a1, String a2) {}
  public static void Authentication_Listener_onMultiPurposeChestIssued(long a0, Authentication.Listener a1) {}
  public static void Authentication_Listener_onMultiPurposeChestIssuedSwigExplicitListener(long a0, Authentication.Listener a1) {}
  public static void Authentication_Listener_onPasswordChanged(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onPasswordChangedSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onPlayerBlacklistedNotify(long a0, Authentication.Listener a1, long a2, Error a3, String a4, String a5, boolean a6) {}
  public static void Authentication_Listener_onPlayerBlacklistedNotifySwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3, String a4, String a5, boolean a6) {}
  public static void Authentication_Listener_onReactivateDormantAccountError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onReactivateDormantAccountErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onResendMobileValidationCode(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onResendMobileValidationCodeError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onResendMobileValidationCodeErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onResendMobileValidationCodeSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onRevalidation(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onRevalidationError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onRevalidationErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onRevalidationOptions(long a0, Authentication.Listener a1, long a2, long a3, RevalidationOptions a4) {}
  public static void Authentication_Listener_onRevalidationOptionsSwigExplicitListener(long a0, Authentication.Listener a1, long a2, long a3, RevalidationOptions a4) {}
  public static void Authentication_Listener_onRevalidationSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onSessionStatus(long a0, Authentication.Listener a1, long a2, int a3, long a4, SessionStatus a5) {}
  public static void Authentication_Listener_onSessionStatusSwigExplicitListener(long a0, Authentication.Listener a1, long a2, int a3, long a4, SessionStatus a5) {}
  public static void Authentication_Listener_onSetGameLimits(long a0, Authentication.Listener a1, long a2, long a3, GameLimitsUpdateReply a4) {}
  public static void Authentication_Listener_onSetGameLimitsSwigExplicitListener(long a0, Authentication.Listener a1, long a2, long a3, GameLimitsUpdateReply a4) {}
  public static void Authentication_Listener_onRequestGameLimits(long a0, Authentication.Listener a1, long a2, long a3, RequestGameLimitsReply a4) {}
  public static void Authentication_Listener_onRequestGameLimitsSwigExplicitListener(long a0, Authentication.Listener a1, long a2, long a3, RequestGameLimitsReply a4) {}
  public static void Authentication_Listener_onChallengeQuestions(long a0, Authentication.Listener a1, long a2, long a3, VectorChallengeQuestion a4) {}
  public static void Authentication_Listener_onChallengeQuestionsSwigExplicitListener(long a0, Authentication.Listener a1, long a2, long a3, VectorChallengeQuestion a4) {}
  public static void Authentication_Listener_onChallengeQuestionsError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onChallengeQuestionsErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onShowOfflineEvents(long a0, Authentication.Listener a1, long a2, OfflineEvents a3) {}
  public static void Authentication_Listener_onShowOfflineEventsSwigExplicitListener(long a0, Authentication.Listener a1, long a2, OfflineEvents a3) {}
  public static void Authentication_Listener_onStarsRewardInfoUpdated(long a0, Authentication.Listener a1, long a2, StarsRewardInfo a3) {}
  public static void Authentication_Listener_onStarsRewardInfoUpdatedSwigExplicitListener(long a0, Authentication.Listener a1, long a2, StarsRewardInfo a3) {}
  public static void Authentication_Listener_onPlayerAvatarImageUpdated(long a0, Authentication.Listener a1, long a2, long a3) {}
  public static void Authentication_Listener_onPlayerAvatarImageUpdatedSwigExplicitListener(long a0, Authentication.Listener a1, long a2, long a3) {}
  public static void Authentication_Listener_onPlayerAvatarImageError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onPlayerAvatarImageErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onStarsRewardOptIn(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onStarsRewardOptInError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onStarsRewardOptInErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onStarsRewardOptInSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onStrongAuthSecurityQuestions(long a0, Authentication.Listener a1, long a2, long a3, VectorString a4) {}
  public static void Authentication_Listener_onStrongAuthSecurityQuestionsError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onStrongAuthSecurityQuestionsErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onStrongAuthSecurityQuestionsSwigExplicitListener(long a0, Authentication.Listener a1, long a2, long a3, VectorString a4) {}
  public static void Authentication_Listener_onUnsolicitedNotification(long a0, Authentication.Listener a1) {}
  public static void Authentication_Listener_onUnsolicitedNotificationSwigExplicitListener(long a0, Authentication.Listener a1) {}
  public static void Authentication_Listener_onUpdateUserData(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onUpdateUserDataError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onUpdateUserDataErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onUpdateUserDataSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onUserInfoUpdated(long a0, Authentication.Listener a1, long a2, long a3, UserInfo a4) {}
  public static void Authentication_Listener_onUserInfoUpdatedSwigExplicitListener(long a0, Authentication.Listener a1, long a2, long a3, UserInfo a4) {}
  public static void Authentication_Listener_onValidateMobilePhone(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onValidateMobilePhoneError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onValidateMobilePhoneErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onValidateMobilePhoneSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onValidateRsaSerialNumber(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onValidateRsaSerialNumberError(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onValidateRsaSerialNumberErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3) {}
  public static void Authentication_Listener_onValidateRsaSerialNumberSwigExplicitListener(long a0, Authentication.Listener a1, long a2) {}
  public static void Authentication_Listener_onWebAuthParamsError(long a0, Authentication.Listener a1, long a2, Error a3, int a4) {}
  public static void Authentication_Listener_onWebAuthParamsErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3, int a4) {}
  public static void Authentication_Listener_onWebAuthParamsUpdated(long a0, Authentication.Listener a1, long a2, int a3, String a4) {}
  public static void Authentication_Listener_onWebAuthParamsUpdatedSwigExplicitListener(long a0, Authentication.Listener a1, long a2, int a3, String a4) {}
  public static void Authentication_Listener_onWebTokenError(long a0, Authentication.Listener a1, long a2, Error a3, int a4) {}
  public static void Authentication_Listener_onWebTokenErrorSwigExplicitListener(long a0, Authentication.Listener a1, long a2, Error a3, int a4) {}
  public static void Authentication_Listener_onWebTokenUpdated(long a0, Authentication.Listener a1, long a2, int a3, String a4, String a5, String a6) {}
  public static void Authentication_Listener_onWebTokenUpdatedSwigExplicitListener(long a0, Authentication.Listener a1, long a2, int a3, String a4, String a5, String a6) {}
  public static long Authentication_activateRsa(String a0, String a1, String a2) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onActivateRsaError(offline(id)); }); return id; }
  public static void Authentication_cancelLogin() {}
  public static long Authentication_changeCustomPin(String a0, String a1) { NativeHeap.set(NativeHeap.statics("Authentication"), "pin", a1); long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onChangeCustomPinError(offline(id)); }); return id; }
  public static long Authentication_changePassword(String a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onChangePasswordError(offline(id)); }); return id; }
  public static long Authentication_changePinState(String a0, int a1, String a2) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onChangePinStateError(offline(id)); }); return id; }
  public static long Authentication_changeRsaState(String a0, String a1, int a2, String a3) { NativeHeap.set(NativeHeap.statics("Authentication"), "rsaStateChange", java.util.Arrays.asList(a0, a1, a3)); long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onChangeRsaStateError(offline(id)); }); return id; }
  public static long Authentication_checkEmail(String a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onCheckEmailError(offline(id)); }); return id; }
  public static long Authentication_checkNationalDocument(String a0, long a1, MapUserDataUpdateToString a2, long a3) { return NativeHeap.obj(NativeHeap.statics("Authentication"), "checkNationalDocument"); }
  /** A copy for the caller; not connected, the engine has no server criteria to check against: a non-empty password passes. */
  public static long Authentication_checkPasswordStrength(String a0, String a1, long a2) { return NativeHeap.alloc("accepted", a1 != null && !a1.isEmpty()); }
  /** A copy for the caller, as the result is returned by value; a PIN is 6 digits. */
  public static long Authentication_checkPinStrength(String a0, long a1) { return NativeHeap.alloc("accepted", a0 != null && a0.matches("[0-9]{6}")); }
  public static long Authentication_checkStarsIdStrength(String a0, long a1) { return NativeHeap.obj(NativeHeap.statics("Authentication"), "checkStarsIdStrength"); }
  public static long Authentication_checkUserName(String a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onCheckUserNameError(offline(id), null); }); return id; }
  public static void Authentication_clearIceNumChanges() {}
  public static long Authentication_clearStrongAuth(long a0, VectorString a1, String a2) { NativeHeap.set(NativeHeap.statics("Authentication"), "strongAuthAnswers", new java.util.ArrayList<>(a1)); long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onClearStrongAuthError(offline(id)); }); return id; }
  public static long Authentication_connectTwitch(String a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onConnectTwitchError(offline(id)); }); return id; }
  public static long Authentication_createCustomPin(String a0) { NativeHeap.set(NativeHeap.statics("Authentication"), "pin", a0); long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onCreateCustomPinError(offline(id)); }); return id; }
  public static long Authentication_createNewAccount(long a0, SignUpInfo a1, int a2) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onCreateNewAccountError(offline(id)); }); return id; }
  public static String Authentication_getAvcReminderInfo() { return NativeHeap.str(NativeHeap.statics("Authentication"), "avcReminderInfo"); }
  public static String Authentication_getChestInfo() { return NativeHeap.str(NativeHeap.statics("Authentication"), "chestInfo"); }
  public static int Authentication_getDownloadSiteId() { return (int) NativeHeap.num(NativeHeap.statics("Authentication"), "downloadSiteId"); }
  public static int Authentication_getLimitedLoginMode() { int mode = (int) NativeHeap.num(NativeHeap.statics("Authentication"), "limitedLoginMode"); return mode == 0 && Authentication_isLoggedIn() ? 1 : mode; }
  public static int Authentication_getMigrationTargetSiteId() { return (int) NativeHeap.num(NativeHeap.statics("Authentication"), "migrationTargetSiteId"); }
  public static String Authentication_getMitIdToken() { return NativeHeap.str(NativeHeap.statics("Authentication"), "mitIdToken"); }
  public static long Authentication_getRevalidationOptions() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onRevalidationError(offline(id)); }); return id; }
  public static int Authentication_getRsaStatus() { return (int) NativeHeap.num(NativeHeap.statics("Authentication"), "rsaStatus"); }
  public static long Authentication_getSessionStartTime() { return NativeHeap.num(NativeHeap.statics("Authentication"), "sessionStartTime"); }
  public static int Authentication_getStarsPinStatus() { return (int) NativeHeap.num(NativeHeap.statics("Authentication"), "starsPinStatus"); }
  public static long Authentication_getStarsRewardInfo() { return NativeHeap.obj(NativeHeap.statics("Authentication"), "starsRewardInfo"); }
  public static long Authentication_getStrongAuthSecurityQuestions() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onStrongAuthSecurityQuestionsError(offline(id)); }); return id; }
  public static String Authentication_getWebNotificationPayload() { return NativeHeap.str(NativeHeap.statics("Authentication"), "webNotificationPayload"); }
  public static boolean Authentication_isLoggedIn() { return NativeHeap.bool(NativeHeap.statics("Authentication"), "loggedIn"); }
  public static boolean Authentication_isReconnecting() { return NativeHeap.bool(NativeHeap.statics("Authentication"), "reconnecting"); }
  public static long Authentication_login(String a0, String a1) { NativeHeap.set(NativeHeap.statics("Authentication"), "loginName", a0); long id = NativeHeap.nextId(); NativeHeap.set(NativeHeap.statics("Authentication"), "loginRequestId", id); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(offline(id), PYRLoginAction.PYRLA_None, ""); }); return id; }
  public static void Authentication_loginSilent() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(offline(id), PYRLoginAction.PYRLA_None, ""); });  }
  public static long Authentication_maxNumCharsForUpdateType(int a0) { return 255; }
  public static void Authentication_participateInUpcomingLeaderBoards(boolean a0) {}
  public static long Authentication_reactivateDormantAccount() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onReactivateDormantAccountError(offline(id)); }); return id; }
  public static long Authentication_reconnectRSA(String a0, String a1) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(offline(id), PYRLoginAction.PYRLA_None, ""); }); return id; }
  public static void Authentication_recoverPin() {}
  public static void Authentication_relogin() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(offline(id), PYRLoginAction.PYRLA_None, ""); });  }
  public static void Authentication_reloginWithExtra(int a0, int a1, int a2) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(offline(id), PYRLoginAction.PYRLA_None, ""); });  }
  // A player who is not logged in has no session to end: nothing is sent, no logout is reported.
  public static void Authentication_requestLogout(boolean a0) { if (!Authentication_isLoggedIn()) return; NativeHeap.set(NativeHeap.statics("Authentication"), "loggedIn", false); long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLogout(id); });  }
  public static long Authentication_requestSendRevalidationSms() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onRevalidationError(offline(id)); }); return id; }
  public static long Authentication_requestCanCreateAccount() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onCanCreateNewAccountError(offline(id)); }); return id; }
  public static long Authentication_requestSessionTransfer() { return NativeHeap.nextId(); }
  public static long Authentication_requestUserInfo(boolean a0) { return NativeHeap.nextId(); }
  public static long Authentication_requestWebAuthParams(int a0, boolean a1) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onWebAuthParamsError(offline(id), PYRWebTokenType.swigToEnum(a0)); }); return id; }
  public static long Authentication_requestWebToken__SWIG_0(int a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onWebTokenError(offline(id), PYRWebTokenType.swigToEnum(a0)); }); return id; }
  public static long Authentication_requestWebToken__SWIG_1(int a0, boolean a1) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onWebTokenError(offline(id), PYRWebTokenType.swigToEnum(a0)); }); return id; }
  public static long Authentication_resendMobileValidationCode(boolean a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onResendMobileValidationCodeError(offline(id)); }); return id; }
  public static void Authentication_resumeLogout() {}
  public static long Authentication_revalidateUserChallengeQuestions(long a0, VectorString a1) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onRevalidationError(offline(id)); }); return id; }
  public static long Authentication_revalidateUserSMS(String a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onRevalidationError(offline(id)); }); return id; }
  public static long Authentication_sendAdminInfoReply() { return NativeHeap.nextId(); }
  public static long Authentication_setGameLimits(long a0, VectorLimitInfo a1) { return NativeHeap.nextId(); }
  public static long Authentication_requestGameLimits() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { RequestGameLimitsReply reply = new RequestGameLimitsReply(); reply.setError(offline(id)); reply.setLimits(new VectorLimitInfo()); for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onRequestGameLimits(id, reply); }); return id; }
  public static long Authentication_requestChallengeQuestions() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onChallengeQuestionsError(offline(id)); }); return id; }
  public static long Authentication_setPlayerAvatarImage(long a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onPlayerAvatarImageError(offline(id)); }); return id; }
  public static long Authentication_starsRewardsOptIn(boolean a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onStarsRewardOptInError(offline(id)); }); return id; }
  public static void Authentication_updateIDPToken(long a0, Error a1, String a2, String a3) {}
  public static void Authentication_updateMitIdToken(String a0) {}
  public static void Authentication_updatePassword(String a0) {}
  /** The PIN goes on with the pending login: its answer keeps that login's id. */
  public static void Authentication_updatePin(String a0) { NativeHeap.set(NativeHeap.statics("Authentication"), "pin", a0); long id = NativeHeap.num(NativeHeap.statics("Authentication"), "loginRequestId"); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onLoginError(offline(id), PYRLoginAction.PYRLA_None, ""); }); }
  public static long Authentication_updateUserData(long a0, MapUserDataUpdateToString a1) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onUpdateUserDataError(offline(id)); }); return id; }
  public static boolean Authentication_useWebMigration() { return NativeHeap.bool(NativeHeap.statics("Authentication"), "useWebMigration"); }
  /** Answers from the PIN that was last sent, created or changed. */
  public static boolean Authentication_validateCurrentPin(String a0) { return a0 != null && !a0.isEmpty() && a0.equals(NativeHeap.str(NativeHeap.statics("Authentication"), "pin")); }
  public static long Authentication_validateDocumentInfoDates(long a0, MapUserDataUpdateToString a1, long a2) { return NativeHeap.obj(NativeHeap.statics("Authentication"), "validateDocumentInfoDates"); }
  public static long Authentication_validateMobilePhone(long a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onValidateMobilePhoneError(offline(id)); }); return id; }
  public static long Authentication_validateRsaSerialNumber(String a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Authentication.Listener l : NativeHeap.directors(Authentication.Listener.class)) l.onValidateRsaSerialNumberError(offline(id)); }); return id; }
  public static void Authorization_Listener_change_ownership(Authorization.Listener a0, long a1, boolean a2) {}
  public static void Authorization_Listener_director_connect(Authorization.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void Authorization_Listener_onFeatureListChanged(long a0, Authorization.Listener a1) {}
  public static void Authorization_Listener_onFeatureListChangedSwigExplicitListener(long a0, Authorization.Listener a1) {}
  public static void Authorization_Listener_onGeoLocationError(long a0, Authorization.Listener a1, int a2, String a3) {}
  public static void Authorization_Listener_onGeoLocationErrorSwigExplicitListener(long a0, Authorization.Listener a1, int a2, String a3) {}
  public static void Authorization_Listener_onGeoLocationPending(long a0, Authorization.Listener a1, String a2) {}
  public static void Authorization_Listener_onGeoLocationPendingSwigExplicitListener(long a0, Authorization.Listener a1, String a2) {}
  public static void Authorization_Listener_onGeoLocationSuccess(long a0, Authorization.Listener a1) {}
  public static void Authorization_Listener_onGeoLocationSuccessSwigExplicitListener(long a0, Authorization.Listener a1) {}
  public static void Authorization_Listener_onLocationPermissionMissing(long a0, Authorization.Listener a1, int a2) {}
  public static void Authorization_Listener_onLocationPermissionMissingSwigExplicitListener(long a0, Authorization.Listener a1, int a2) {}
  public static boolean Authorization_allowEmailLogin() { return false; }
  public static boolean Authorization_canChangeTimeZone() { return false; }
  public static void Authorization_geoLocationMissingPermissionDetected(int a0) {}
  public static int Authorization_getRewardType() { return (int) NativeHeap.num(NativeHeap.statics("Authorization"), "rewardType"); }
  public static boolean Authorization_hasLoginDateOfBirthExtra() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "loginDateOfBirthExtra"); }
  public static boolean Authorization_hasSWClientFlag(int a0, long a1) { return (a1 & (1L << a0)) != 0; } // the flag's value is its bit in the bitmap
  public static boolean Authorization_isAccountCreationRMFVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "accountCreationRMFVisible"); }
  public static boolean Authorization_isAccountHistoryStatementVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "accountHistoryStatementVisible"); }
  public static boolean Authorization_isBankIdSignupVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "bankIdSignupVisible"); }
  public static boolean Authorization_isBuyinLimitEx() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "buyinLimitEx"); }
  public static boolean Authorization_isCasinoLimitsVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "casinoLimitsVisible"); }
  public static boolean Authorization_isCasinoLiveGamesVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "casinoLiveGamesVisible"); }
  public static boolean Authorization_isCasinoSessionReminderVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "casinoSessionReminderVisible"); }
  public static boolean Authorization_isCasinoVisible() { return Configuration_canShowCasino(); } // the casino shows as the engine's configuration allows
  public static boolean Authorization_isChestOpening2Enabled() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "chestOpening2Enabled"); }
  public static boolean Authorization_isChestPageEnabled() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "chestPageEnabled"); }
  public static boolean Authorization_isConnectedAccountsVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "connectedAccountsVisible"); }
  public static boolean Authorization_isCreateAccountCongratsPromoVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "createAccountCongratsPromoVisible"); }
  public static boolean Authorization_isCreateAccountMarketingOptInPreSelected() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "createAccountMarketingOptInPreSelected"); }
  public static boolean Authorization_isCreateAccountMarketingOptInVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "createAccountMarketingOptInVisible"); }
  public static boolean Authorization_isDFSVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "dFSVisible"); }
  public static boolean Authorization_isDepositLimitEx() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "depositLimitEx"); }
  public static boolean Authorization_isDisableBuenosAiresFeatures() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "disableBuenosAiresFeatures"); }
  public static boolean Authorization_isFastDepositVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "fastDepositVisible"); }
  public static boolean Authorization_isFeatureVisible__SWIG_0(String a0, boolean a1) { return false; }
  public static boolean Authorization_isFeatureVisible__SWIG_1(String a0) { return false; }
  public static boolean Authorization_isFreeSpinsBonusesVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "freeSpinsBonusesVisible"); }
  public static boolean Authorization_isFreemiumVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "freemiumVisible"); }
  public static boolean Authorization_isGDPRConfirmStateNotRestrictedVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "gDPRConfirmStateNotRestrictedVisible"); }
  public static boolean Authorization_isGermanyWhiteListingEnabled() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "germanyWhiteListingEnabled"); }
  public static boolean Authorization_isICE2Enabled() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "iCE2Enabled"); }
  public static boolean Authorization_isIceLeaderBoardVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "iceLeaderBoardVisible"); }
  public static boolean Authorization_isIceVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "iceVisible"); }
  public static boolean Authorization_isInstantBonusesVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "instantBonusesVisible"); }
  public static boolean Authorization_isMarketingPromoCodeFieldVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "marketingPromoCodeFieldVisible"); }
  public static boolean Authorization_isMiniGameTicketsVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "miniGameTicketsVisible"); }
  public static boolean Authorization_isMyStarsRewardsStoreVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "myStarsRewardsStoreVisible"); }
  public static boolean Authorization_isMyStarsTMoneyVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "myStarsTMoneyVisible"); }
  public static boolean Authorization_isMyStarsTournamnentTicketsVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "myStarsTournamnentTicketsVisible"); }
  public static boolean Authorization_isMyStarsVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "myStarsVisible"); }
  public static boolean Authorization_isNewUkAgeVerificationFlowDisabled() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "newUkAgeVerificationFlowDisabled"); }
  public static boolean Authorization_isOneTimePinVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "oneTimePinVisible"); }
  public static boolean Authorization_isPlayMoneyOnly() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "playMoneyOnly"); }
  public static boolean Authorization_isRSAManagementVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "rSAManagementVisible"); }
  public static boolean Authorization_isShowLastLoginInfoVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "showLastLoginInfoVisible"); }
  public static boolean Authorization_isSocialCasinoVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "socialCasinoVisible"); }
  public static boolean Authorization_isSpendLimitVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "spendLimitVisible"); }
  public static boolean Authorization_isSportsLimitsVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "sportsLimitsVisible"); }
  public static boolean Authorization_isSportsOptionsVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "sportsOptionsVisible"); }
  public static boolean Authorization_isSportsVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "sportsVisible"); }
  public static boolean Authorization_isStarsWebDepositEnabled() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "starsWebDepositEnabled"); }
  public static boolean Authorization_isWebTargetedNewsVisible() { return NativeHeap.bool(NativeHeap.statics("Authorization"), "webTargetedNewsVisible"); }
  public static void Authorization_missingLocationPermissionResolved() {}
  public static void Authorization_reportLocationData(String a0, int a1) {}
  public static void Authorization_resetLastShownTime(String a0) {}
  public static void Authorization_setMigrationDownloadPageVisibility(boolean a0) { NativeHeap.set(NativeHeap.statics("Authorization"), "migrationDownloadPageVisibility", a0); }
  public static long AvatarGalleryCategory_imageIds_get(long a0, AvatarGalleryCategory a1) { return NativeHeap.obj(a0, "imageIds"); }
  public static void AvatarGalleryCategory_imageIds_set(long a0, AvatarGalleryCategory a1, long a2, VectorUInt32 a3) { NativeHeap.setObj(a0, "imageIds", a2); }
  public static String AvatarGalleryCategory_name_get(long a0, AvatarGalleryCategory a1) { return NativeHeap.str(a0, "name"); }
  public static void AvatarGalleryCategory_name_set(long a0, AvatarGalleryCategory a1, String a2) { NativeHeap.set(a0, "name", a2); }
  public static long AvatarGalleryCategory_subcategories_get(long a0, AvatarGalleryCategory a1) { return NativeHeap.obj(a0, "subcategories"); }
  public static void AvatarGalleryCategory_subcategories_set(long a0, AvatarGalleryCategory a1, long a2, VectorAvatarGalleryCategory a3) { NativeHeap.setObj(a0, "subcategories", a2); }
  public static int AvatarGalleryCategory_type_get(long a0, AvatarGalleryCategory a1) { return (int) NativeHeap.num(a0, "type"); }
  public static void AvatarGalleryCategory_type_set(long a0, AvatarGalleryCategory a1, int a2) { NativeHeap.set(a0, "type", a2); }
  public static String AvatarGalleryImage_description_get(long a0, AvatarGalleryImage a1) { return NativeHeap.str(a0, "description"); }
  public static void AvatarGalleryImage_description_set(long a0, AvatarGalleryImage a1, String a2) { NativeHeap.set(a0, "description", a2); }
  public static long AvatarGalleryImage_imageId_get(long a0, AvatarGalleryImage a1) { return NativeHeap.num(a0, "imageId"); }
  public static void AvatarGalleryImage_imageId_set(long a0, AvatarGalleryImage a1, long a2) { NativeHeap.set(a0, "imageId", a2); }
  public static long BalanceInfoEx_SWIGUpcast(long a0) { return a0; }
  public static int BalanceInfoEx_bonusCashCounter_get(long a0, BalanceInfoEx a1) { return (int) NativeHeap.num(a0, "bonusCashCounter"); }
  public static void BalanceInfoEx_bonusCashCounter_set(long a0, BalanceInfoEx a1, int a2) { NativeHeap.set(a0, "bonusCashCounter", a2); }
  public static int BalanceInfoEx_freeBetsTotal_get(long a0, BalanceInfoEx a1) { return (int) NativeHeap.num(a0, "freeBetsTotal"); }
  public static void BalanceInfoEx_freeBetsTotal_set(long a0, BalanceInfoEx a1, int a2) { NativeHeap.set(a0, "freeBetsTotal", a2); }
  public static int BalanceInfoEx_freeCardCounter_get(long a0, BalanceInfoEx a1) { return (int) NativeHeap.num(a0, "freeCardCounter"); }
  public static void BalanceInfoEx_freeCardCounter_set(long a0, BalanceInfoEx a1, int a2) { NativeHeap.set(a0, "freeCardCounter", a2); }
  public static int BalanceInfoEx_freeSpinsTotal_get(long a0, BalanceInfoEx a1) { return (int) NativeHeap.num(a0, "freeSpinsTotal"); }
  public static void BalanceInfoEx_freeSpinsTotal_set(long a0, BalanceInfoEx a1, int a2) { NativeHeap.set(a0, "freeSpinsTotal", a2); }
  public static boolean BalanceInfoEx_hasDepositedViaExternal_get(long a0, BalanceInfoEx a1) { return NativeHeap.bool(a0, "hasDepositedViaExternal"); }
  public static void BalanceInfoEx_hasDepositedViaExternal_set(long a0, BalanceInfoEx a1, boolean a2) { NativeHeap.set(a0, "hasDepositedViaExternal", a2); }
  public static int BalanceInfoEx_instantBonusCounter_get(long a0, BalanceInfoEx a1) { return (int) NativeHeap.num(a0, "instantBonusCounter"); }
  public static void BalanceInfoEx_instantBonusCounter_set(long a0, BalanceInfoEx a1, int a2) { NativeHeap.set(a0, "instantBonusCounter", a2); }
  public static int BalanceInfoEx_instantBonusTotal_get(long a0, BalanceInfoEx a1) { return (int) NativeHeap.num(a0, "instantBonusTotal"); }
  public static void BalanceInfoEx_instantBonusTotal_set(long a0, BalanceInfoEx a1, int a2) { NativeHeap.set(a0, "instantBonusTotal", a2); }
  public static int BalanceInfoEx_ispFreeBetsCounter_get(long a0, BalanceInfoEx a1) { return (int) NativeHeap.num(a0, "ispFreeBetsCounter"); }
  public static void BalanceInfoEx_ispFreeBetsCounter_set(long a0, BalanceInfoEx a1, int a2) { NativeHeap.set(a0, "ispFreeBetsCounter", a2); }
  public static long BalanceInfoEx_playMoneyAllocated_get(long a0, BalanceInfoEx a1) { return NativeHeap.num(a0, "playMoneyAllocated"); }
  public static void BalanceInfoEx_playMoneyAllocated_set(long a0, BalanceInfoEx a1, long a2) { NativeHeap.set(a0, "playMoneyAllocated", a2); }
  public static int BalanceInfoEx_prizeGamesTotal_get(long a0, BalanceInfoEx a1) { return (int) NativeHeap.num(a0, "prizeGamesTotal"); }
  public static void BalanceInfoEx_prizeGamesTotal_set(long a0, BalanceInfoEx a1, int a2) { NativeHeap.set(a0, "prizeGamesTotal", a2); }
  public static long BalanceInfoEx_realMoneyAllocated_get(long a0, BalanceInfoEx a1) { return NativeHeap.num(a0, "realMoneyAllocated"); }
  public static void BalanceInfoEx_realMoneyAllocated_set(long a0, BalanceInfoEx a1, long a2) { NativeHeap.set(a0, "realMoneyAllocated", a2); }
  public static int BalanceInfoEx_releaseBonusCounter_get(long a0, BalanceInfoEx a1) { return (int) NativeHeap.num(a0, "releaseBonusCounter"); }
  public static void BalanceInfoEx_releaseBonusCounter_set(long a0, BalanceInfoEx a1, int a2) { NativeHeap.set(a0, "releaseBonusCounter", a2); }
  public static String BalanceInfo_defaultCurrency_get(long a0, BalanceInfo a1) { return NativeHeap.str(a0, "defaultCurrency"); }
  public static void BalanceInfo_defaultCurrency_set(long a0, BalanceInfo a1, String a2) { NativeHeap.set(a0, "defaultCurrency", a2); }
  public static long BalanceInfo_fppBalance_get(long a0, BalanceInfo a1) { return NativeHeap.num(a0, "fppBalance"); }
  public static void BalanceInfo_fppBalance_set(long a0, BalanceInfo a1, long a2) { NativeHeap.set(a0, "fppBalance", a2); }
  public static long BalanceInfo_playMoneyBalance_get(long a0, BalanceInfo a1) { return NativeHeap.num(a0, "playMoneyBalance"); }
  public static void BalanceInfo_playMoneyBalance_set(long a0, BalanceInfo a1, long a2) { NativeHeap.set(a0, "playMoneyBalance", a2); }
  public static long BalanceInfo_realMoneyBalance_get(long a0, BalanceInfo a1) { return NativeHeap.num(a0, "realMoneyBalance"); }
  public static void BalanceInfo_realMoneyBalance_set(long a0, BalanceInfo a1, long a2) { NativeHeap.set(a0, "realMoneyBalance", a2); }
  public static long BalanceInfo_tournMoneyBalance_get(long a0, BalanceInfo a1) { return NativeHeap.num(a0, "tournMoneyBalance"); }
  public static void BalanceInfo_tournMoneyBalance_set(long a0, BalanceInfo a1, long a2) { NativeHeap.set(a0, "tournMoneyBalance", a2); }
  public static String BalanceInfo_tournMoneyCurrency_get(long a0, BalanceInfo a1) { return NativeHeap.str(a0, "tournMoneyCurrency"); }
  public static void BalanceInfo_tournMoneyCurrency_set(long a0, BalanceInfo a1, String a2) { NativeHeap.set(a0, "tournMoneyCurrency", a2); }
  public static long BalanceInfo_walletBalances_get(long a0, BalanceInfo a1) { return NativeHeap.obj(a0, "walletBalances"); }
  public static void BalanceInfo_walletBalances_set(long a0, BalanceInfo a1, long a2, VectorWalletBalance a3) { NativeHeap.setObj(a0, "walletBalances", a2); }
  public static long BduaItem_type_get(long a0, BduaItem a1) { return NativeHeap.num(a0, "type"); }
  public static void BduaItem_type_set(long a0, BduaItem a1, long a2) { NativeHeap.set(a0, "type", a2); }
  public static long BduaItem_value_get(long a0, BduaItem a1) { return NativeHeap.num(a0, "value"); }
  public static void BduaItem_value_set(long a0, BduaItem a1, long a2) { NativeHeap.set(a0, "value", a2); }
  public static long Bdua_cvlTier_get(long a0, Bdua a1) { return NativeHeap.num(a0, "cvlTier"); }
  public static void Bdua_cvlTier_set(long a0, Bdua a1, long a2) { NativeHeap.set(a0, "cvlTier", a2); }
  public static long Bdua_items_get(long a0, Bdua a1) { return NativeHeap.obj(a0, "items"); }
  public static void Bdua_items_set(long a0, Bdua a1, long a2, VectorBduaItem a3) { NativeHeap.setObj(a0, "items", a2); }
  public static void Cashier_Listener_change_ownership(Cashier.Listener a0, long a1, boolean a2) {}
  public static void Cashier_Listener_director_connect(Cashier.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void Cashier_Listener_onBalanceExUpdated(long a0, Cashier.Listener a1, long a2, long a3, BalanceInfoEx a4) {}
  public static void Cashier_Listener_onBalanceExUpdatedSwigExplicitListener(long a0, Cashier.Listener a1, long a2, long a3, BalanceInfoEx a4) {}
  public static void Cashier_Listener_onBalanceUpdated(long a0, Cashier.Listener a1, long a2, long a3, BalanceInfo a4) {}
  public static void Cashier_Listener_onBalanceUpdatedError(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onBalanceUpdatedErrorSwigExplicitListener(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onBalanceUpdatedSwigExplicitListener(long a0, Cashier.Listener a1, long a2, long a3, BalanceInfo a4) {}
  public static void Cashier_Listener_onFreeSpinsAcceptError(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onFreeSpinsAcceptErrorSwigExplicitListener(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onFreeSpinsAccepted(long a0, Cashier.Listener a1, long a2, boolean a3) {}
  public static void Cashier_Listener_onFreeSpinsAcceptedSwigExplicitListener(long a0, Cashier.Listener a1, long a2, boolean a3) {}
  public static void Cashier_Listener_onFreeSpinsAwarded(long a0, Cashier.Listener a1, int a2, String a3, String a4) {}
  public static void Cashier_Listener_onFreeSpinsAwardedSwigExplicitListener(long a0, Cashier.Listener a1, int a2, String a3, String a4) {}
  public static void Cashier_Listener_onFreeSpinsExpiring(long a0, Cashier.Listener a1, int a2, String a3, String a4) {}
  public static void Cashier_Listener_onFreeSpinsExpiringSwigExplicitListener(long a0, Cashier.Listener a1, int a2, String a3, String a4) {}
  public static void Cashier_Listener_onInstantBonuseAcceptError(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onInstantBonuseAcceptErrorSwigExplicitListener(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onInstantBonuseAccepted(long a0, Cashier.Listener a1, long a2, boolean a3) {}
  public static void Cashier_Listener_onInstantBonuseAcceptedSwigExplicitListener(long a0, Cashier.Listener a1, long a2, boolean a3) {}
  public static void Cashier_Listener_onInstantBonuseAwarded(long a0, Cashier.Listener a1, int a2, String a3, String a4) {}
  public static void Cashier_Listener_onInstantBonuseAwardedSwigExplicitListener(long a0, Cashier.Listener a1, int a2, String a3, String a4) {}
  public static void Cashier_Listener_onInstantBonuseCleared(long a0, Cashier.Listener a1, String a2, String a3) {}
  public static void Cashier_Listener_onInstantBonuseClearedSwigExplicitListener(long a0, Cashier.Listener a1, String a2, String a3) {}
  public static void Cashier_Listener_onInstantBonuseExpiring(long a0, Cashier.Listener a1, int a2, String a3, String a4) {}
  public static void Cashier_Listener_onInstantBonuseExpiringSwigExplicitListener(long a0, Cashier.Listener a1, int a2, String a3, String a4) {}
  public static void Cashier_Listener_onMiniGameTicketAcceptError(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onMiniGameTicketAcceptErrorSwigExplicitListener(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onMiniGameTicketAccepted(long a0, Cashier.Listener a1, long a2, boolean a3) {}
  public static void Cashier_Listener_onMiniGameTicketAcceptedSwigExplicitListener(long a0, Cashier.Listener a1, long a2, boolean a3) {}
  public static void Cashier_Listener_onMiniGameTicketAwarded(long a0, Cashier.Listener a1, java.math.BigInteger a2, long a3, long a4, boolean a5, String a6, String a7, String a8) {}
  public static void Cashier_Listener_onMiniGameTicketAwardedSwigExplicitListener(long a0, Cashier.Listener a1, java.math.BigInteger a2, long a3, long a4, boolean a5, String a6, String a7, String a8) {}
  public static void Cashier_Listener_onMiniGameTicketExpiring(long a0, Cashier.Listener a1, java.math.BigInteger a2, String a3, String a4) {}
  public static void Cashier_Listener_onMiniGameTicketExpiringSwigExplicitListener(long a0, Cashier.Listener a1, java.math.BigInteger a2, String a3, String a4) {}
  public static void Cashier_Listener_onRefillPlayMoneyError(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onRefillPlayMoneyErrorSwigExplicitListener(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onRefillPlayMoneyInfoError(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onRefillPlayMoneyInfoErrorSwigExplicitListener(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onRefillPlayMoneyInfoUpdated(long a0, Cashier.Listener a1, long a2, long a3, RefillPlayMoneyInfo a4) {}
  public static void Cashier_Listener_onRefillPlayMoneyInfoUpdatedSwigExplicitListener(long a0, Cashier.Listener a1, long a2, long a3, RefillPlayMoneyInfo a4) {}
  public static void Cashier_Listener_onRefillPlayMoneyUpdated(long a0, Cashier.Listener a1, long a2, long a3, RefillPlayMoneyResult a4) {}
  public static void Cashier_Listener_onRefillPlayMoneyUpdatedSwigExplicitListener(long a0, Cashier.Listener a1, long a2, long a3, RefillPlayMoneyResult a4) {}
  public static void Cashier_Listener_onRequestDepositLimits(long a0, Cashier.Listener a1, long a2, long a3, VectorLimitInfo a4) {}
  public static void Cashier_Listener_onRequestDepositLimitsError(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onRequestDepositLimitsErrorSwigExplicitListener(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onRequestDepositLimitsSwigExplicitListener(long a0, Cashier.Listener a1, long a2, long a3, VectorLimitInfo a4) {}
  public static void Cashier_Listener_onSetDepositLimits(long a0, Cashier.Listener a1, long a2, long a3, VectorLimitInfoUpdateReply a4) {}
  public static void Cashier_Listener_onSetDepositLimitsError(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onSetDepositLimitsErrorSwigExplicitListener(long a0, Cashier.Listener a1, long a2, Error a3) {}
  public static void Cashier_Listener_onSetDepositLimitsSwigExplicitListener(long a0, Cashier.Listener a1, long a2, long a3, VectorLimitInfoUpdateReply a4) {}
  public static long Cashier_acceptFreeSpins(int a0, boolean a1) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Cashier.Listener l : NativeHeap.directors(Cashier.Listener.class)) l.onFreeSpinsAcceptError(offline(id)); }); return id; }
  public static long Cashier_acceptInstantBonus(int a0, boolean a1) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Cashier.Listener l : NativeHeap.directors(Cashier.Listener.class)) l.onInstantBonuseAcceptError(offline(id)); }); return id; }
  public static long Cashier_acceptMiniGameTicket(java.math.BigInteger a0, boolean a1) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Cashier.Listener l : NativeHeap.directors(Cashier.Listener.class)) l.onMiniGameTicketAcceptError(offline(id)); }); return id; }
  public static long Cashier_convertMoney(long a0, int a1, int a2) { return 0; }
  public static long Cashier_requestBalanceEx() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Cashier.Listener l : NativeHeap.directors(Cashier.Listener.class)) l.onBalanceUpdatedError(offline(id)); }); return id; }
  public static long Cashier_requestDepositLimits() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Cashier.Listener l : NativeHeap.directors(Cashier.Listener.class)) l.onRequestDepositLimitsError(offline(id)); }); return id; }
  public static long Cashier_requestRefillPlayMoney() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Cashier.Listener l : NativeHeap.directors(Cashier.Listener.class)) l.onRefillPlayMoneyError(offline(id)); }); return id; }
  public static long Cashier_requestRefillPlayMoneyInfo() { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Cashier.Listener l : NativeHeap.directors(Cashier.Listener.class)) l.onRefillPlayMoneyInfoError(offline(id)); }); return id; }
  public static void Cashier_saveNetDepositLimitChoice(int a0) {}
  public static long Cashier_setDepositLimits(long a0, VectorLimitInfo a1) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Cashier.Listener l : NativeHeap.directors(Cashier.Listener.class)) l.onSetDepositLimitsError(offline(id)); }); return id; }
  public static String CityDescription_name_get(long a0, CityDescription a1) { return NativeHeap.str(a0, "name"); }
  public static void CityDescription_name_set(long a0, CityDescription a1, String a2) { NativeHeap.set(a0, "name", a2); }
  public static void Configuration_Listener_change_ownership(Configuration.Listener a0, long a1, boolean a2) {}
  public static void Configuration_Listener_director_connect(Configuration.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void Configuration_Listener_onApplicationPause(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onApplicationPauseSwigExplicitListener(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onApplicationResume(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onApplicationResumeSwigExplicitListener(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onAvatarGalleryError(long a0, Configuration.Listener a1, long a2, Error a3) {}
  public static void Configuration_Listener_onAvatarGalleryErrorSwigExplicitListener(long a0, Configuration.Listener a1, long a2, Error a3) {}
  public static void Configuration_Listener_onAvatarGalleryUpdated(long a0, Configuration.Listener a1, long a2, long a3, VectorAvatarGalleryImage a4, long a5, AvatarGalleryCategory a6) {}
  public static void Configuration_Listener_onAvatarGalleryUpdatedSwigExplicitListener(long a0, Configuration.Listener a1, long a2, long a3, VectorAvatarGalleryImage a4, long a5, AvatarGalleryCategory a6) {}
  public static void Configuration_Listener_onConnectionLost(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onConnectionLostSwigExplicitListener(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onConnectionPause(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onConnectionPauseSwigExplicitListener(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onConnectionResume(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onConnectionResumeSwigExplicitListener(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onCountryCodeUpdated(long a0, Configuration.Listener a1, String a2, String a3, String a4, String a5) {}
  public static void Configuration_Listener_onCountryCodeUpdatedSwigExplicitListener(long a0, Configuration.Listener a1, String a2, String a3, String a4, String a5) {}
  public static void Configuration_Listener_onLobbyProtocolMismatch(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onLobbyProtocolMismatchSwigExplicitListener(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onModdedDeviceStatusUpdated(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onModdedDeviceStatusUpdatedSwigExplicitListener(long a0, Configuration.Listener a1) {}
  public static void Configuration_Listener_onShowCasinoUpdated(long a0, Configuration.Listener a1, boolean a2) {}
  public static void Configuration_Listener_onShowCasinoUpdatedSwigExplicitListener(long a0, Configuration.Listener a1, boolean a2) {}
  public static void Configuration_Listener_onShowSportsUpdated(long a0, Configuration.Listener a1, boolean a2) {}
  public static void Configuration_Listener_onShowSportsUpdatedSwigExplicitListener(long a0, Configuration.Listener a1, boolean a2) {}
  public static void Configuration_Listener_onSoundSettingUpdated(long a0, Configuration.Listener a1, boolean a2) {}
  public static void Configuration_Listener_onSoundSettingUpdatedSwigExplicitListener(long a0, Configuration.Listener a1, boolean a2) {}
  public static void Configuration_Listener_onSystemMaintenance(long a0, Configuration.Listener a1, long a2, Error a3) {}
  public static void Configuration_Listener_onSystemMaintenanceSwigExplicitListener(long a0, Configuration.Listener a1, long a2, Error a3) {}
  public static boolean Configuration_canShowCasino() { return NativeHeap.bool(NativeHeap.statics("Configuration"), "canShowCasino"); }
  public static boolean Configuration_canShowSports() { return NativeHeap.bool(NativeHeap.statics("Configuration"), "canShowSports"); }
  public static long Configuration_generateNewRequestId() { return NativeHeap.nextId(); }
  public static int Configuration_getBrand() { return (int) NativeHeap.num(NativeHeap.statics("Configuration"), "brand"); }
  public static String Configuration_getBrandName() { return NativeHeap.str(NativeHeap.statics("Configuration"), "brandName"); }
  public static int Configuration_getClientDevice() { return (int) NativeHeap.num(NativeHeap.statics("Configuration"), "clientDevice"); }
  public static int Configuration_getClientOS() { return (int) NativeHeap.num(NativeHeap.statics("Configuration"), "clientOS"); }
  public static int Configuration_getClientPlatform() { return (int) NativeHeap.num(NativeHeap.statics("Configuration"), "clientPlatform"); }
  public static String Configuration_getClientPlatformStr() { return NativeHeap.str(NativeHeap.statics("Configuration"), "clientPlatformStr"); }
  public static String Configuration_getCountryCode() { return NativeHeap.str(NativeHeap.statics("Configuration"), "countryCode"); }
  public static String Configuration_getCurrentNetworkConnectionType() { return NativeHeap.str(NativeHeap.statics("Configuration"), "currentNetworkConnectionType"); }
  public static String Configuration_getDiscVolumeLabel() { return NativeHeap.str(NativeHeap.statics("Configuration"), "discVolumeLabel"); }
  public static int Configuration_getDownloadSource() { return (int) NativeHeap.num(NativeHeap.statics("Configuration"), "downloadSource"); }
  public static int Configuration_getEnvironment() { return (int) NativeHeap.num(NativeHeap.statics("Configuration"), "environment"); }
  public static String Configuration_getIceContext() { return NativeHeap.str(NativeHeap.statics("Configuration"), "iceContext"); }
  public static String Configuration_getInstallId() { return NativeHeap.str(NativeHeap.statics("Configuration"), "installId"); }
  public static String Configuration_getIpCountryCode() { return NativeHeap.str(NativeHeap.statics("Configuration"), "ipCountryCode"); }
  public static String Configuration_getIpRegion() { return NativeHeap.str(NativeHeap.statics("Configuration"), "ipRegion"); }
  public static long Configuration_getLicenceId() { return NativeHeap.num(NativeHeap.statics("Configuration"), "licenceId"); }
  public static String Configuration_getLocaleCode__SWIG_0() { return NativeHeap.str(NativeHeap.statics("Configuration"), "localeCode"); }
  public static String Configuration_getLocaleCode__SWIG_1(int a0) { return ""; }
  public static int Configuration_getLocaleFromSystemLocale__SWIG_0(String a0, int a1) { return 0; }
  public static int Configuration_getLocaleFromSystemLocale__SWIG_1(String a0) { return 0; }
  public static String Configuration_getLogPath() { return NativeHeap.str(NativeHeap.statics("Configuration"), "logPath"); }
  public static String Configuration_getMacAddress() { return NativeHeap.str(NativeHeap.statics("Configuration"), "macAddress"); }
  public static int Configuration_getModdedDeviceStatus() { return (int) NativeHeap.num(NativeHeap.statics("Configuration"), "moddedDeviceStatus"); }
  public static String Configuration_getPassword() { return NativeHeap.str(NativeHeap.statics("Configuration"), "password"); }
  public static int Configuration_getProductId() { return (int) NativeHeap.num(NativeHeap.statics("Configuration"), "productId"); }
  public static String Configuration_getRegion() { return NativeHeap.str(NativeHeap.statics("Configuration"), "region"); }
  public static long Configuration_getServerTime() { return NativeHeap.num(NativeHeap.statics("Configuration"), "serverTime"); }
  public static String Configuration_getServerVersion() { return NativeHeap.str(NativeHeap.statics("Configuration"), "serverVersion"); }
  public static int Configuration_getSiteId() { return (int) NativeHeap.num(NativeHeap.statics("Configuration"), "siteId"); }
  public static String Configuration_getSiteIdName() { return NativeHeap.str(NativeHeap.statics("Configuration"), "siteIdName"); }
  public static int Configuration_getTimeZone() { return (int) NativeHeap.num(NativeHeap.statics("Configuration"), "timeZone"); }
  public static int Configuration_getTimeZoneFromSystemTimeZone(long a0, long a1, boolean a2, String a3) { return 0; }
  public static String Configuration_getUrlSchemeName() { long n = NativeHeap.obj(NativeHeap.obj(NativeHeap.statics("Engine"), "settings"), "urlSchemeNames"); return NativeHeap.size(n) > 0 ? (String) NativeHeap.item(n, 0) : NativeHeap.str(NativeHeap.statics("Configuration"), "urlSchemeName"); }
  public static boolean Configuration_hasLicenseConfigFeature(int a0) { return false; }
  public static boolean Configuration_isAppFeatureEnabled(int a0) { return false; }
  public static boolean Configuration_isApplicationScheme(String a0) { long n = NativeHeap.obj(NativeHeap.obj(NativeHeap.statics("Engine"), "settings"), "urlSchemeNames"); for (int i = 0; i < NativeHeap.size(n); i++) if (String.valueOf(NativeHeap.item(n, i)).equalsIgnoreCase(a0)) return true; return false; }
  public static boolean Configuration_isConnected() { return NativeHeap.bool(NativeHeap.statics("Configuration"), "connected"); }
  public static boolean Configuration_isInternalBuild() { return NativeHeap.bool(NativeHeap.statics("Configuration"), "internalBuild"); }
  public static boolean Configuration_isSoundOn() { return NativeHeap.bool(NativeHeap.statics("Configuration"), "soundOn"); }
  public static void Configuration_kkndx() {}
  public static long Configuration_reconnect() { online(); return NativeHeap.nextId(); }
  public static long Configuration_requestAvatarGallery() { return NativeHeap.nextId(); }
  public static void Configuration_setLocale(int a0) { NativeHeap.set(NativeHeap.statics("Configuration"), "locale", a0); }
  public static void Configuration_setShowCasino(boolean a0) { NativeHeap.set(NativeHeap.statics("Configuration"), "showCasino", a0); }
  public static void Configuration_setShowSports(boolean a0) { NativeHeap.set(NativeHeap.statics("Configuration"), "showSports", a0); }
  public static void Configuration_setSound(boolean a0) { NativeHeap.set(NativeHeap.statics("Configuration"), "soundOn", a0); }
  public static void Configuration_setTimeZone(int a0) { NativeHeap.set(NativeHeap.statics("Configuration"), "timeZone", a0); }
  public static boolean Configuration_updateConfiguration(String a0) { return false; }
  public static boolean Configuration_withMitId() { return false; }
  public static String CountryDescription_countryCode_get(long a0, CountryDescription a1) { return NativeHeap.str(a0, "countryCode"); }
  public static void CountryDescription_countryCode_set(long a0, CountryDescription a1, String a2) { NativeHeap.set(a0, "countryCode", a2); }
  public static String CountryDescription_name_get(long a0, CountryDescription a1) { return NativeHeap.str(a0, "name"); }
  public static void CountryDescription_name_set(long a0, CountryDescription a1, String a2) { NativeHeap.set(a0, "name", a2); }
  public static int Display_colorDepth_get(long a0, Display a1) { return (int) NativeHeap.num(a0, "colorDepth"); }
  public static void Display_colorDepth_set(long a0, Display a1, int a2) { NativeHeap.set(a0, "colorDepth", a2); }
  public static long Display_height_get(long a0, Display a1) { return NativeHeap.num(a0, "height"); }
  public static void Display_height_set(long a0, Display a1, long a2) { NativeHeap.set(a0, "height", a2); }
  public static long Display_width_get(long a0, Display a1) { return NativeHeap.num(a0, "width"); }
  public static void Display_width_set(long a0, Display a1, long a2) { NativeHeap.set(a0, "width", a2); }
  public static void Engine_connect() { online(); }
  public static boolean Engine_isStarted() { return NativeHeap.bool(NativeHeap.statics("Engine"), "started"); }
  public static boolean Engine_start(long a0, Settings a1) { NativeHeap.set(NativeHeap.statics("Engine"), "started", true); NativeHeap.setObj(NativeHeap.statics("Engine"), "settings", a0); NativeHeap.set(NativeHeap.statics("Configuration"), "moddedDeviceStatus", PYRModdedDeviceStatus.PYRMD_Pending.swigValue()); NativeHeap.later(() -> { for (SrvAppDelegate d : NativeHeap.directors(SrvAppDelegate.class)) d.performDeviceModdedCheck(); }); online(); return true; }
  public static void Engine_stop() { NativeHeap.set(NativeHeap.statics("Engine"), "started", false); }
  public static String ErrorDetails_contextStr_get(long a0, ErrorDetails a1) { return NativeHeap.str(a0, "contextStr"); }
  public static void ErrorDetails_contextStr_set(long a0, ErrorDetails a1, String a2) { NativeHeap.set(a0, "contextStr", a2); }
  public static String ErrorDetails_errorStr_get(long a0, ErrorDetails a1) { return NativeHeap.str(a0, "errorStr"); }
  public static void ErrorDetails_errorStr_set(long a0, ErrorDetails a1, String a2) { NativeHeap.set(a0, "errorStr", a2); }
  public static String ErrorDetails_getContext(long a0, ErrorDetails a1) { return NativeHeap.str(a0, "context"); }
  public static String ErrorDetails_getError(long a0, ErrorDetails a1) { return NativeHeap.str(a0, "error"); }
  public static String ErrorDetails_getReason(long a0, ErrorDetails a1) { return NativeHeap.str(a0, "reason"); }
  public static String ErrorDetails_reasonStr_get(long a0, ErrorDetails a1) { return NativeHeap.str(a0, "reasonStr"); }
  public static void ErrorDetails_reasonStr_set(long a0, ErrorDetails a1, String a2) { NativeHeap.set(a0, "reasonStr", a2); }
  public static boolean Error_action_get(long a0, Error a1) { return NativeHeap.bool(a0, "action"); }
  public static void Error_action_set(long a0, Error a1, boolean a2) { NativeHeap.set(a0, "action", a2); }
  public static void Error_addDefaultErrorDetails(long a0, Error a1, String a2, boolean a3) {}
  public static void Error_addErrorDetails__SWIG_0(long a0, Error a1, long a2, ErrorDetails a3) {}
  public static void Error_addErrorDetails__SWIG_1(long a0, Error a1, String a2, String a3, String a4, boolean a5) {}
  public static short Error_code_get(long a0, Error a1) { return (short) NativeHeap.num(a0, "code"); }
  public static void Error_code_set(long a0, Error a1, short a2) { NativeHeap.set(a0, "code", a2); }
  public static long Error_details_get(long a0, Error a1) { return NativeHeap.obj(a0, "details"); }
  public static void Error_details_set(long a0, Error a1, long a2, ErrorDetails a3) { NativeHeap.setObj(a0, "details", a2); }
  public static boolean Error_getActionRequired(long a0, Error a1) { return NativeHeap.bool(a0, "action"); }
  public static short Error_getErrCode(long a0, Error a1) { return (short) NativeHeap.num(a0, "code"); }
  public static String Error_getErrStr(long a0, Error a1) { return NativeHeap.str(a0, "message"); }
  public static String Error_getErrTitle(long a0, Error a1) { return NativeHeap.str(a0, "title"); }
  public static long Error_getErrorDetails(long a0, Error a1) { return NativeHeap.obj(a0, "errorDetails"); }
  public static long Error_getRequestId(long a0, Error a1) { return NativeHeap.num(a0, "request"); }
  public static long Error_info_get(long a0, Error a1) { return NativeHeap.obj(a0, "info"); }
  public static void Error_info_set(long a0, Error a1, long a2, MapStringString a3) { NativeHeap.setObj(a0, "info", a2); }
  public static String Error_message_get(long a0, Error a1) { return NativeHeap.str(a0, "message"); }
  public static void Error_message_set(long a0, Error a1, String a2) { NativeHeap.set(a0, "message", a2); }
  public static long Error_request_get(long a0, Error a1) { return NativeHeap.num(a0, "request"); }
  public static void Error_request_set(long a0, Error a1, long a2) { NativeHeap.set(a0, "request", a2); }
  public static String Error_title_get(long a0, Error a1) { return NativeHeap.str(a0, "title"); }
  public static void Error_title_set(long a0, Error a1, String a2) { NativeHeap.set(a0, "title", a2); }
  public static String Formatting_formatPlayMoney(long a0) { return ""; }
  public static String Formatting_formatPlayMoneyShort(long a0) { return ""; }
  public static String Formatting_formatRealMoney(long a0, String a1) { return ""; }
  public static String Formatting_formatRealMoneyShort__SWIG_0(long a0, String a1) { return ""; }
  public static String Formatting_formatRealMoneyShort__SWIG_1(String a0, String a1) { return ""; }
  public static String Formatting_formatTimeDate(long a0, boolean a1, boolean a2, boolean a3) { return ""; }
  public static long GameLimitsUpdateReply_error_get(long a0, GameLimitsUpdateReply a1) { return NativeHeap.obj(a0, "error"); }
  public static void GameLimitsUpdateReply_error_set(long a0, GameLimitsUpdateReply a1, long a2, Error a3) { NativeHeap.setObj(a0, "error", a2); }
  public static long GameLimitsUpdateReply_limits_get(long a0, GameLimitsUpdateReply a1) { return NativeHeap.obj(a0, "limits"); }
  public static void GameLimitsUpdateReply_limits_set(long a0, GameLimitsUpdateReply a1, long a2, VectorLimitInfoUpdateReply a3) { NativeHeap.setObj(a0, "limits", a2); }
  public static boolean GeoLocateResponse_isRequestPending_get(long a0, GeoLocateResponse a1) { return NativeHeap.bool(a0, "isRequestPending"); }
  public static void GeoLocateResponse_isRequestPending_set(long a0, GeoLocateResponse a1, boolean a2) { NativeHeap.set(a0, "isRequestPending", a2); }
  public static int GeoLocateResponse_locationPermissionMissing_get(long a0, GeoLocateResponse a1) { return (int) NativeHeap.num(a0, "locationPermissionMissing"); }
  public static void GeoLocateResponse_locationPermissionMissing_set(long a0, GeoLocateResponse a1, int a2) { NativeHeap.set(a0, "locationPermissionMissing", a2); }
  public static int GeoLocateResponse_retCode_get(long a0, GeoLocateResponse a1) { return (int) NativeHeap.num(a0, "retCode"); }
  public static void GeoLocateResponse_retCode_set(long a0, GeoLocateResponse a1, int a2) { NativeHeap.set(a0, "retCode", a2); }
  public static long LastLoginInfo_epochTime_get(long a0, LastLoginInfo a1) { return NativeHeap.num(a0, "epochTime"); }
  public static void LastLoginInfo_epochTime_set(long a0, LastLoginInfo a1, long a2) { NativeHeap.set(a0, "epochTime", a2); }
  public static String LastLoginInfo_ip_get(long a0, LastLoginInfo a1) { return NativeHeap.str(a0, "ip"); }
  public static void LastLoginInfo_ip_set(long a0, LastLoginInfo a1, String a2) { NativeHeap.set(a0, "ip", a2); }
  public static String LastLoginInfo_message_get(long a0, LastLoginInfo a1) { return NativeHeap.str(a0, "message"); }
  public static void LastLoginInfo_message_set(long a0, LastLoginInfo a1, String a2) { NativeHeap.set(a0, "message", a2); }
  public static String LicenseMismatchInfo_countryCode_get(long a0, LicenseMismatchInfo a1) { return NativeHeap.str(a0, "countryCode"); }
  public static void LicenseMismatchInfo_countryCode_set(long a0, LicenseMismatchInfo a1, String a2) { NativeHeap.set(a0, "countryCode", a2); }
  public static int LicenseMismatchInfo_licenseId_get(long a0, LicenseMismatchInfo a1) { return (int) NativeHeap.num(a0, "licenseId"); }
  public static void LicenseMismatchInfo_licenseId_set(long a0, LicenseMismatchInfo a1, int a2) { NativeHeap.set(a0, "licenseId", a2); }
  public static String LicenseMismatchInfo_stateCode_get(long a0, LicenseMismatchInfo a1) { return NativeHeap.str(a0, "stateCode"); }
  public static void LicenseMismatchInfo_stateCode_set(long a0, LicenseMismatchInfo a1, String a2) { NativeHeap.set(a0, "stateCode", a2); }
  public static long LimitInfoUpdateReply_amount_get(long a0, LimitInfoUpdateReply a1) { return NativeHeap.num(a0, "amount"); }
  public static void LimitInfoUpdateReply_amount_set(long a0, LimitInfoUpdateReply a1, long a2) { NativeHeap.set(a0, "amount", a2); }
  public static String LimitInfoUpdateReply_currency_get(long a0, LimitInfoUpdateReply a1) { return NativeHeap.str(a0, "currency"); }
  public static void LimitInfoUpdateReply_currency_set(long a0, LimitInfoUpdateReply a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static long LimitInfoUpdateReply_currentAmount_get(long a0, LimitInfoUpdateReply a1) { return NativeHeap.num(a0, "currentAmount"); }
  public static void LimitInfoUpdateReply_currentAmount_set(long a0, LimitInfoUpdateReply a1, long a2) { NativeHeap.set(a0, "currentAmount", a2); }
  public static long LimitInfoUpdateReply_enforceLimitDate_get(long a0, LimitInfoUpdateReply a1) { return NativeHeap.num(a0, "enforceLimitDate"); }
  public static void LimitInfoUpdateReply_enforceLimitDate_set(long a0, LimitInfoUpdateReply a1, long a2) { NativeHeap.set(a0, "enforceLimitDate", a2); }
  public static long LimitInfoUpdateReply_error_get(long a0, LimitInfoUpdateReply a1) { return NativeHeap.obj(a0, "error"); }
  public static void LimitInfoUpdateReply_error_set(long a0, LimitInfoUpdateReply a1, long a2, Error a3) { NativeHeap.setObj(a0, "error", a2); }
  public static String LimitInfoUpdateReply_info_get(long a0, LimitInfoUpdateReply a1) { return NativeHeap.str(a0, "info"); }
  public static void LimitInfoUpdateReply_info_set(long a0, LimitInfoUpdateReply a1, String a2) { NativeHeap.set(a0, "info", a2); }
  public static int LimitInfoUpdateReply_type_get(long a0, LimitInfoUpdateReply a1) { return (int) NativeHeap.num(a0, "type"); }
  public static void LimitInfoUpdateReply_type_set(long a0, LimitInfoUpdateReply a1, int a2) { NativeHeap.set(a0, "type", a2); }
  public static long LimitInfo_amount_get(long a0, LimitInfo a1) { return NativeHeap.num(a0, "amount"); }
  public static void LimitInfo_amount_set(long a0, LimitInfo a1, long a2) { NativeHeap.set(a0, "amount", a2); }
  public static String LimitInfo_currency_get(long a0, LimitInfo a1) { return NativeHeap.str(a0, "currency"); }
  public static void LimitInfo_currency_set(long a0, LimitInfo a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static long LimitInfo_enforceLimitDate_get(long a0, LimitInfo a1) { return NativeHeap.num(a0, "enforceLimitDate"); }
  public static void LimitInfo_enforceLimitDate_set(long a0, LimitInfo a1, long a2) { NativeHeap.set(a0, "enforceLimitDate", a2); }
  public static long LimitInfo_maxLimit_get(long a0, LimitInfo a1) { return NativeHeap.num(a0, "maxLimit"); }
  public static void LimitInfo_maxLimit_set(long a0, LimitInfo a1, long a2) { NativeHeap.set(a0, "maxLimit", a2); }
  public static long LimitInfo_minLimit_get(long a0, LimitInfo a1) { return NativeHeap.num(a0, "minLimit"); }
  public static void LimitInfo_minLimit_set(long a0, LimitInfo a1, long a2) { NativeHeap.set(a0, "minLimit", a2); }
  public static int LimitInfo_type_get(long a0, LimitInfo a1) { return (int) NativeHeap.num(a0, "type"); }
  public static void LimitInfo_type_set(long a0, LimitInfo a1, int a2) { NativeHeap.set(a0, "type", a2); }
  public static void Logger_Listener_change_ownership(Logger.Listener a0, long a1, boolean a2) {}
  public static void Logger_Listener_director_connect(Logger.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void Logger_Listener_onLogsSent(long a0, Logger.Listener a1, long a2) {}
  public static void Logger_Listener_onLogsSentError(long a0, Logger.Listener a1, long a2, Error a3, long a4, SendLogsInfo a5) {}
  public static void Logger_Listener_onLogsSentErrorSwigExplicitListener(long a0, Logger.Listener a1, long a2, Error a3, long a4, SendLogsInfo a5) {}
  public static void Logger_Listener_onLogsSentEx(long a0, Logger.Listener a1, long a2, String a3) {}
  public static void Logger_Listener_onLogsSentExSwigExplicitListener(long a0, Logger.Listener a1, long a2, String a3) {}
  public static void Logger_Listener_onLogsSentSwigExplicitListener(long a0, Logger.Listener a1, long a2) {}
  public static void Logger_log(boolean a0, String a1) {}
  public static void Logger_logEvent(String a0, String a1) {}
  public static void Logger_logTechSpecsInfo() {}
  public static void Logger_reportError(String a0) {}
  public static long Logger_sendLogs__SWIG_0(String a0, boolean a1) { return NativeHeap.nextId(); }
  public static long Logger_sendLogs__SWIG_1(String a0) { return NativeHeap.nextId(); }
  public static long Logger_sendLogs__SWIG_2() { return NativeHeap.nextId(); }
  public static String MapStringString_Iterator_getKey(long a0, MapStringString.Iterator a1) { return NativeHeap.key(a0); }
  public static long MapStringString_Iterator_getNextUnchecked(long a0, MapStringString.Iterator a1) { return NativeHeap.nextIter(a0); }
  public static String MapStringString_Iterator_getValue(long a0, MapStringString.Iterator a1) { return NativeHeap.value(a0); }
  public static boolean MapStringString_Iterator_isNot(long a0, MapStringString.Iterator a1, long a2, MapStringString.Iterator a3) { return NativeHeap.iterNot(a0, a2); }
  public static void MapStringString_Iterator_setValue(long a0, MapStringString.Iterator a1, String a2) { NativeHeap.setValue(a0, a2); }
  public static long MapStringString_begin(long a0, MapStringString a1) { return NativeHeap.begin(a0); }
  public static void MapStringString_clear(long a0, MapStringString a1) { NativeHeap.mapClear(a0); }
  public static boolean MapStringString_containsImpl(long a0, MapStringString a1, String a2) { return NativeHeap.contains(a0, a2); }
  public static long MapStringString_end(long a0, MapStringString a1) { return NativeHeap.end(a0); }
  public static long MapStringString_find(long a0, MapStringString a1, String a2) { return NativeHeap.find(a0, a2); }
  public static boolean MapStringString_isEmpty(long a0, MapStringString a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapStringString_putUnchecked(long a0, MapStringString a1, String a2, String a3) { NativeHeap.put(a0, a2, a3); }
  public static void MapStringString_removeUnchecked(long a0, MapStringString a1, long a2, MapStringString.Iterator a3) { NativeHeap.removeAt(a2); }
  public static int MapStringString_sizeImpl(long a0, MapStringString a1) { return NativeHeap.mapSize(a0); }
  public static int MapUserDataUpdateToString_Iterator_getKey(long a0, MapUserDataUpdateToString.Iterator a1) { return NativeHeap.key(a0); }
  public static long MapUserDataUpdateToString_Iterator_getNextUnchecked(long a0, MapUserDataUpdateToString.Iterator a1) { return NativeHeap.nextIter(a0); }
  public static String MapUserDataUpdateToString_Iterator_getValue(long a0, MapUserDataUpdateToString.Iterator a1) { return NativeHeap.value(a0); }
  public static boolean MapUserDataUpdateToString_Iterator_isNot(long a0, MapUserDataUpdateToString.Iterator a1, long a2, MapUserDataUpdateToString.Iterator a3) { return NativeHeap.iterNot(a0, a2); }
  public static void MapUserDataUpdateToString_Iterator_setValue(long a0, MapUserDataUpdateToString.Iterator a1, String a2) { NativeHeap.setValue(a0, a2); }
  public static long MapUserDataUpdateToString_begin(long a0, MapUserDataUpdateToString a1) { return NativeHeap.begin(a0); }
  public static void MapUserDataUpdateToString_clear(long a0, MapUserDataUpdateToString a1) { NativeHeap.mapClear(a0); }
  public static boolean MapUserDataUpdateToString_containsImpl(long a0, MapUserDataUpdateToString a1, int a2) { return NativeHeap.contains(a0, a2); }
  public static long MapUserDataUpdateToString_end(long a0, MapUserDataUpdateToString a1) { return NativeHeap.end(a0); }
  public static long MapUserDataUpdateToString_find(long a0, MapUserDataUpdateToString a1, int a2) { return NativeHeap.find(a0, a2); }
  public static boolean MapUserDataUpdateToString_isEmpty(long a0, MapUserDataUpdateToString a1) { return NativeHeap.mapSize(a0) == 0; }
  public static void MapUserDataUpdateToString_putUnchecked(long a0, MapUserDataUpdateToString a1, int a2, String a3) { NativeHeap.put(a0, a2, a3); }
  public static void MapUserDataUpdateToString_removeUnchecked(long a0, MapUserDataUpdateToString a1, long a2, MapUserDataUpdateToString.Iterator a3) { NativeHeap.removeAt(a2); }
  public static int MapUserDataUpdateToString_sizeImpl(long a0, MapUserDataUpdateToString a1) { return NativeHeap.mapSize(a0); }
  public static int MiniGameInfo_miniGameType_get(long a0, MiniGameInfo a1) { return (int) NativeHeap.num(a0, "miniGameType"); }
  public static void MiniGameInfo_miniGameType_set(long a0, MiniGameInfo a1, int a2) { NativeHeap.set(a0, "miniGameType", a2); }
  public static String MiniGameInfo_tag_get(long a0, MiniGameInfo a1) { return NativeHeap.str(a0, "tag"); }
  public static void MiniGameInfo_tag_set(long a0, MiniGameInfo a1, String a2) { NativeHeap.set(a0, "tag", a2); }
  public static long OfflineEvents_accountUpdates_get(long a0, OfflineEvents a1) { return NativeHeap.obj(a0, "accountUpdates"); }
  public static void OfflineEvents_accountUpdates_set(long a0, OfflineEvents a1, long a2, VectorString a3) { NativeHeap.setObj(a0, "accountUpdates", a2); }
  public static String OfflineEvents_subTitle_get(long a0, OfflineEvents a1) { return NativeHeap.str(a0, "subTitle"); }
  public static void OfflineEvents_subTitle_set(long a0, OfflineEvents a1, String a2) { NativeHeap.set(a0, "subTitle", a2); }
  public static String OfflineEvents_title_get(long a0, OfflineEvents a1) { return NativeHeap.str(a0, "title"); }
  public static void OfflineEvents_title_set(long a0, OfflineEvents a1, String a2) { NativeHeap.set(a0, "title", a2); }
  public static long OfflineEvents_transactions_get(long a0, OfflineEvents a1) { return NativeHeap.obj(a0, "transactions"); }
  public static void OfflineEvents_transactions_set(long a0, OfflineEvents a1, long a2, VectorString a3) { NativeHeap.setObj(a0, "transactions", a2); }
  public static long RefillPlayMoneyInfo_allowedForPeriod_get(long a0, RefillPlayMoneyInfo a1) { return NativeHeap.num(a0, "allowedForPeriod"); }
  public static void RefillPlayMoneyInfo_allowedForPeriod_set(long a0, RefillPlayMoneyInfo a1, long a2) { NativeHeap.set(a0, "allowedForPeriod", a2); }
  public static long RefillPlayMoneyInfo_currentAllowed_get(long a0, RefillPlayMoneyInfo a1) { return NativeHeap.num(a0, "currentAllowed"); }
  public static void RefillPlayMoneyInfo_currentAllowed_set(long a0, RefillPlayMoneyInfo a1, long a2) { NativeHeap.set(a0, "currentAllowed", a2); }
  public static long RefillPlayMoneyInfo_nextRefillTimeStamp_get(long a0, RefillPlayMoneyInfo a1) { return NativeHeap.num(a0, "nextRefillTimeStamp"); }
  public static void RefillPlayMoneyInfo_nextRefillTimeStamp_set(long a0, RefillPlayMoneyInfo a1, long a2) { NativeHeap.set(a0, "nextRefillTimeStamp", a2); }
  public static long RefillPlayMoneyInfo_periodSec_get(long a0, RefillPlayMoneyInfo a1) { return NativeHeap.num(a0, "periodSec"); }
  public static void RefillPlayMoneyInfo_periodSec_set(long a0, RefillPlayMoneyInfo a1, long a2) { NativeHeap.set(a0, "periodSec", a2); }
  public static long RefillPlayMoneyInfo_targetRefillAmnt_get(long a0, RefillPlayMoneyInfo a1) { return NativeHeap.num(a0, "targetRefillAmnt"); }
  public static void RefillPlayMoneyInfo_targetRefillAmnt_set(long a0, RefillPlayMoneyInfo a1, long a2) { NativeHeap.set(a0, "targetRefillAmnt", a2); }
  public static long RefillPlayMoneyResult_SWIGUpcast(long a0) { return a0; }
  public static long RefillPlayMoneyResult_refillAmount_get(long a0, RefillPlayMoneyResult a1) { return NativeHeap.num(a0, "refillAmount"); }
  public static int RefillPlayMoneyResult_status_get(long a0, RefillPlayMoneyResult a1) { return (int) NativeHeap.num(a0, "status"); }
  public static void RefillPlayMoneyResult_status_set(long a0, RefillPlayMoneyResult a1, int a2) { NativeHeap.set(a0, "status", a2); }
  public static long RefillPlayMoneyResult_updatedBalance_get(long a0, RefillPlayMoneyResult a1) { return NativeHeap.num(a0, "updatedBalance"); }
  public static void RefillPlayMoneyResult_updatedBalance_set(long a0, RefillPlayMoneyResult a1, long a2) { NativeHeap.set(a0, "updatedBalance", a2); }
  public static String RegionDescription_countryCode_get(long a0, RegionDescription a1) { return NativeHeap.str(a0, "countryCode"); }
  public static void RegionDescription_countryCode_set(long a0, RegionDescription a1, String a2) { NativeHeap.set(a0, "countryCode", a2); }
  public static String RegionDescription_name_get(long a0, RegionDescription a1) { return NativeHeap.str(a0, "name"); }
  public static void RegionDescription_name_set(long a0, RegionDescription a1, String a2) { NativeHeap.set(a0, "name", a2); }
  public static String RegionDescription_regionCode_get(long a0, RegionDescription a1) { return NativeHeap.str(a0, "regionCode"); }
  public static void RegionDescription_regionCode_set(long a0, RegionDescription a1, String a2) { NativeHeap.set(a0, "regionCode", a2); }
  public static void Regulator_Listener_change_ownership(Regulator.Listener a0, long a1, boolean a2) {}
  public static void Regulator_Listener_director_connect(Regulator.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void Regulator_Listener_onPeriodicSessionReminderSwigExplicitListener__SWIG_0(long a0, Regulator.Listener a1, String a2, String a3, String a4, String a5) {}
  public static void Regulator_Listener_onPeriodicSessionReminderSwigExplicitListener__SWIG_1(long a0, Regulator.Listener a1, String a2) {}
  public static void Regulator_Listener_onPeriodicSessionReminder__SWIG_0(long a0, Regulator.Listener a1, String a2, String a3, String a4, String a5) {}
  public static void Regulator_Listener_onPeriodicSessionReminder__SWIG_1(long a0, Regulator.Listener a1, String a2) {}
  public static void Regulator_Listener_onSetChangePasswordReminderError(long a0, Regulator.Listener a1, long a2, Error a3) {}
  public static void Regulator_Listener_onSetChangePasswordReminderErrorSwigExplicitListener(long a0, Regulator.Listener a1, long a2, Error a3) {}
  public static void Regulator_Listener_onSrvActionRequest(long a0, Regulator.Listener a1, int a2, long a3) {}
  public static void Regulator_Listener_onSrvActionRequestError(long a0, Regulator.Listener a1, int a2, long a3, Error a4) {}
  public static void Regulator_Listener_onSrvActionRequestErrorSwigExplicitListener(long a0, Regulator.Listener a1, int a2, long a3, Error a4) {}
  public static void Regulator_Listener_onSrvActionRequestSwigExplicitListener(long a0, Regulator.Listener a1, int a2, long a3) {}
  public static boolean Regulator_checkAccountValidationMessageOnOpenGame() { return false; }
  public static int Regulator_getLegalAge() { return (int) NativeHeap.num(NativeHeap.statics("Regulator"), "legalAge"); }
  public static long Regulator_getLoginLimitTime() { return NativeHeap.num(NativeHeap.statics("Regulator"), "loginLimitTime"); }
  public static boolean Regulator_isLimitedConnection() { return NativeHeap.bool(NativeHeap.statics("Regulator"), "limitedConnection"); }
  public static boolean Regulator_isLoginLimitTimerVisible() { return NativeHeap.bool(NativeHeap.statics("Regulator"), "loginLimitTimerVisible"); }
  public static boolean Regulator_isPanicButtonVisible() { return NativeHeap.bool(NativeHeap.statics("Regulator"), "panicButtonVisible"); }
  public static boolean Regulator_isPeriodicSessionReminderVisible() { return NativeHeap.bool(NativeHeap.statics("Regulator"), "periodicSessionReminderVisible"); }
  public static boolean Regulator_isReloginRequested() { return NativeHeap.bool(NativeHeap.statics("Regulator"), "reloginRequested"); }
  public static boolean Regulator_isServerTimeVisible() { return NativeHeap.bool(NativeHeap.statics("Regulator"), "serverTimeVisible"); }
  public static boolean Regulator_isSessionTimerVisible() { return NativeHeap.bool(NativeHeap.statics("Regulator"), "sessionTimerVisible"); }
  public static boolean Regulator_isVerifyAccountCTAVisible() { return NativeHeap.bool(NativeHeap.statics("Regulator"), "verifyAccountCTAVisible"); }
  public static boolean Regulator_isWebRMFReloginRequired(String a0) { return false; }
  public static long Regulator_requestPanicSelfExclusion() { return NativeHeap.nextId(); }
  public static long Regulator_requestReinstateAccount(int a0) { return NativeHeap.nextId(); }
  public static long Regulator_requestSrvAction(int a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Regulator.Listener l : NativeHeap.directors(Regulator.Listener.class)) l.onSrvActionRequestError(PYRSrvActionRequestType.swigToEnum(a0), offline(id)); }); return id; }
  public static long Regulator_setChangePasswordReminder(boolean a0) { long id = NativeHeap.nextId(); NativeHeap.later(() -> { for (Regulator.Listener l : NativeHeap.directors(Regulator.Listener.class)) l.onSetChangePasswordReminderError(offline(id)); }); return id; }
  public static boolean Regulator_showEmailVerificationBeforeCashier() { return false; }
  public static String ReportInstallationData_amsMid_get(long a0, ReportInstallationData a1) { return NativeHeap.str(a0, "amsMid"); }
  public static void ReportInstallationData_amsMid_set(long a0, ReportInstallationData a1, String a2) { NativeHeap.set(a0, "amsMid", a2); }
  public static String ReportInstallationData_appPackageName_get(long a0, ReportInstallationData a1) { return NativeHeap.str(a0, "appPackageName"); }
  public static void ReportInstallationData_appPackageName_set(long a0, ReportInstallationData a1, String a2) { NativeHeap.set(a0, "appPackageName", a2); }
  public static String ReportInstallationData_appsFlyerDeviceID_get(long a0, ReportInstallationData a1) { return NativeHeap.str(a0, "appsFlyerDeviceID"); }
  public static void ReportInstallationData_appsFlyerDeviceID_set(long a0, ReportInstallationData a1, String a2) { NativeHeap.set(a0, "appsFlyerDeviceID", a2); }
  public static String ReportInstallationData_clickTime_get(long a0, ReportInstallationData a1) { return NativeHeap.str(a0, "clickTime"); }
  public static void ReportInstallationData_clickTime_set(long a0, ReportInstallationData a1, String a2) { NativeHeap.set(a0, "clickTime", a2); }
  public static String ReportInstallationData_googleClickID_get(long a0, ReportInstallationData a1) { return NativeHeap.str(a0, "googleClickID"); }
  public static void ReportInstallationData_googleClickID_set(long a0, ReportInstallationData a1, String a2) { NativeHeap.set(a0, "googleClickID", a2); }
  public static String ReportInstallationData_signalID_get(long a0, ReportInstallationData a1) { return NativeHeap.str(a0, "signalID"); }
  public static void ReportInstallationData_signalID_set(long a0, ReportInstallationData a1, String a2) { NativeHeap.set(a0, "signalID", a2); }
  public static long RequestGameLimitsReply_error_get(long a0, RequestGameLimitsReply a1) { return NativeHeap.obj(a0, "error"); }
  public static void RequestGameLimitsReply_error_set(long a0, RequestGameLimitsReply a1, long a2, Error a3) { NativeHeap.setObj(a0, "error", a2); }
  public static long RequestGameLimitsReply_limits_get(long a0, RequestGameLimitsReply a1) { return NativeHeap.obj(a0, "limits"); }
  public static void RequestGameLimitsReply_limits_set(long a0, RequestGameLimitsReply a1, long a2, VectorLimitInfo a3) { NativeHeap.setObj(a0, "limits", a2); }
  public static long RevalidationOptions_challengeQuestions_get(long a0, RevalidationOptions a1) { return NativeHeap.obj(a0, "challengeQuestions"); }
  public static void RevalidationOptions_challengeQuestions_set(long a0, RevalidationOptions a1, long a2, VectorString a3) { NativeHeap.setObj(a0, "challengeQuestions", a2); }
  public static String RevalidationOptions_phoneMask_get(long a0, RevalidationOptions a1) { return NativeHeap.str(a0, "phoneMask"); }
  public static void RevalidationOptions_phoneMask_set(long a0, RevalidationOptions a1, String a2) { NativeHeap.set(a0, "phoneMask", a2); }
  public static long RevalidationOptions_revalidationMethods_get(long a0, RevalidationOptions a1) { return NativeHeap.obj(a0, "revalidationMethods"); }
  public static void RevalidationOptions_revalidationMethods_set(long a0, RevalidationOptions a1, long a2, VectorRevalidationMethod a3) { NativeHeap.setObj(a0, "revalidationMethods", a2); }
  public static String SendLogsInfo_archivePath_get(long a0, SendLogsInfo a1) { return NativeHeap.str(a0, "archivePath"); }
  public static void SendLogsInfo_archivePath_set(long a0, SendLogsInfo a1, String a2) { NativeHeap.set(a0, "archivePath", a2); }
  public static String SendLogsInfo_attachmentName_get(long a0, SendLogsInfo a1) { return NativeHeap.str(a0, "attachmentName"); }
  public static void SendLogsInfo_attachmentName_set(long a0, SendLogsInfo a1, String a2) { NativeHeap.set(a0, "attachmentName", a2); }
  public static String SendLogsInfo_mailTo_get(long a0, SendLogsInfo a1) { return NativeHeap.str(a0, "mailTo"); }
  public static void SendLogsInfo_mailTo_set(long a0, SendLogsInfo a1, String a2) { NativeHeap.set(a0, "mailTo", a2); }
  public static String SendLogsInfo_message_get(long a0, SendLogsInfo a1) { return NativeHeap.str(a0, "message"); }
  public static void SendLogsInfo_message_set(long a0, SendLogsInfo a1, String a2) { NativeHeap.set(a0, "message", a2); }
  public static String SendLogsInfo_subject_get(long a0, SendLogsInfo a1) { return NativeHeap.str(a0, "subject"); }
  public static void SendLogsInfo_subject_set(long a0, SendLogsInfo a1, String a2) { NativeHeap.set(a0, "subject", a2); }
  public static long SessionStatus_balance_get(long a0, SessionStatus a1) { return NativeHeap.num(a0, "balance"); }
  public static void SessionStatus_balance_set(long a0, SessionStatus a1, long a2) { NativeHeap.set(a0, "balance", a2); }
  public static String SessionStatus_currency_get(long a0, SessionStatus a1) { return NativeHeap.str(a0, "currency"); }
  public static void SessionStatus_currency_set(long a0, SessionStatus a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static long SessionStatus_limits_get(long a0, SessionStatus a1) { return NativeHeap.obj(a0, "limits"); }
  public static void SessionStatus_limits_set(long a0, SessionStatus a1, long a2, VectorLimitInfo a3) { NativeHeap.setObj(a0, "limits", a2); }
  public static long SessionStatus_loss_get(long a0, SessionStatus a1) { return NativeHeap.num(a0, "loss"); }
  public static void SessionStatus_loss_set(long a0, SessionStatus a1, long a2) { NativeHeap.set(a0, "loss", a2); }
  public static boolean SessionStatus_sessionStatusBalancesAvailable_get(long a0, SessionStatus a1) { return NativeHeap.bool(a0, "sessionStatusBalancesAvailable"); }
  public static void SessionStatus_sessionStatusBalancesAvailable_set(long a0, SessionStatus a1, boolean a2) { NativeHeap.set(a0, "sessionStatusBalancesAvailable", a2); }
  public static long SessionStatus_wager_get(long a0, SessionStatus a1) { return NativeHeap.num(a0, "wager"); }
  public static void SessionStatus_wager_set(long a0, SessionStatus a1, long a2) { NativeHeap.set(a0, "wager", a2); }
  public static long SessionStatus_win_get(long a0, SessionStatus a1) { return NativeHeap.num(a0, "win"); }
  public static void SessionStatus_win_set(long a0, SessionStatus a1, long a2) { NativeHeap.set(a0, "win", a2); }
  public static String Settings_appDomainName_get(long a0, Settings a1) { return NativeHeap.str(a0, "appDomainName"); }
  public static void Settings_appDomainName_set(long a0, Settings a1, String a2) { NativeHeap.set(a0, "appDomainName", a2); }
  public static long Settings_appFeatures_get(long a0, Settings a1) { return NativeHeap.num(a0, "appFeatures"); }
  public static void Settings_appFeatures_set(long a0, Settings a1, long a2) { NativeHeap.set(a0, "appFeatures", a2); }
  public static String Settings_baseTranslationsPath_get(long a0, Settings a1) { return NativeHeap.str(a0, "baseTranslationsPath"); }
  public static void Settings_baseTranslationsPath_set(long a0, Settings a1, String a2) { NativeHeap.set(a0, "baseTranslationsPath", a2); }
  public static int Settings_brand_get(long a0, Settings a1) { return (int) NativeHeap.num(a0, "brand"); }
  public static void Settings_brand_set(long a0, Settings a1, int a2) { NativeHeap.set(a0, "brand", a2); }
  public static int Settings_clientType_get(long a0, Settings a1) { return (int) NativeHeap.num(a0, "clientType"); }
  public static void Settings_clientType_set(long a0, Settings a1, int a2) { NativeHeap.set(a0, "clientType", a2); }
  public static boolean Settings_connect_get(long a0, Settings a1) { return NativeHeap.bool(a0, "connect"); }
  public static void Settings_connect_set(long a0, Settings a1, boolean a2) { NativeHeap.set(a0, "connect", a2); }
  public static boolean Settings_dealJackpotsEnabled_get(long a0, Settings a1) { return NativeHeap.bool(a0, "dealJackpotsEnabled"); }
  public static void Settings_dealJackpotsEnabled_set(long a0, Settings a1, boolean a2) { NativeHeap.set(a0, "dealJackpotsEnabled", a2); }
  public static int Settings_downloadSource_get(long a0, Settings a1) { return (int) NativeHeap.num(a0, "downloadSource"); }
  public static void Settings_downloadSource_set(long a0, Settings a1, int a2) { NativeHeap.set(a0, "downloadSource", a2); }
  public static int Settings_environment_get(long a0, Settings a1) { return (int) NativeHeap.num(a0, "environment"); }
  public static void Settings_environment_set(long a0, Settings a1, int a2) { NativeHeap.set(a0, "environment", a2); }
  public static boolean Settings_internalBuild_get(long a0, Settings a1) { return NativeHeap.bool(a0, "internalBuild"); }
  public static void Settings_internalBuild_set(long a0, Settings a1, boolean a2) { NativeHeap.set(a0, "internalBuild", a2); }
  public static int Settings_license_get(long a0, Settings a1) { return (int) NativeHeap.num(a0, "license"); }
  public static void Settings_license_set(long a0, Settings a1, int a2) { NativeHeap.set(a0, "license", a2); }
  public static int Settings_locale_get(long a0, Settings a1) { return (int) NativeHeap.num(a0, "locale"); }
  public static void Settings_locale_set(long a0, Settings a1, int a2) { NativeHeap.set(a0, "locale", a2); }
  public static long Settings_portP_get(long a0, Settings a1) { return NativeHeap.num(a0, "portP"); }
  public static void Settings_portP_set(long a0, Settings a1, long a2) { NativeHeap.set(a0, "portP", a2); }
  public static long Settings_portR_get(long a0, Settings a1) { return NativeHeap.num(a0, "portR"); }
  public static void Settings_portR_set(long a0, Settings a1, long a2) { NativeHeap.set(a0, "portR", a2); }
  public static int Settings_productId_get(long a0, Settings a1) { return (int) NativeHeap.num(a0, "productId"); }
  public static void Settings_productId_set(long a0, Settings a1, int a2) { NativeHeap.set(a0, "productId", a2); }
  public static String Settings_ramUrl_get(long a0, Settings a1) { return NativeHeap.str(a0, "ramUrl"); }
  public static void Settings_ramUrl_set(long a0, Settings a1, String a2) { NativeHeap.set(a0, "ramUrl", a2); }
  public static String Settings_referenceDomainName_get(long a0, Settings a1) { return NativeHeap.str(a0, "referenceDomainName"); }
  public static void Settings_referenceDomainName_set(long a0, Settings a1, String a2) { NativeHeap.set(a0, "referenceDomainName", a2); }
  public static String Settings_starsDomainName_get(long a0, Settings a1) { return NativeHeap.str(a0, "starsDomainName"); }
  public static void Settings_starsDomainName_set(long a0, Settings a1, String a2) { NativeHeap.set(a0, "starsDomainName", a2); }
  public static int Settings_timeZone_get(long a0, Settings a1) { return (int) NativeHeap.num(a0, "timeZone"); }
  public static void Settings_timeZone_set(long a0, Settings a1, int a2) { NativeHeap.set(a0, "timeZone", a2); }
  public static String Settings_translationFileName_get(long a0, Settings a1) { return NativeHeap.str(a0, "translationFileName"); }
  public static void Settings_translationFileName_set(long a0, Settings a1, String a2) { NativeHeap.set(a0, "translationFileName", a2); }
  public static long Settings_urlSchemeNames_get(long a0, Settings a1) { return NativeHeap.obj(a0, "urlSchemeNames"); }
  public static void Settings_urlSchemeNames_set(long a0, Settings a1, long a2, VectorString a3) { NativeHeap.setObj(a0, "urlSchemeNames", a2); }
  public static boolean Settings_useExternalReporting_get(long a0, Settings a1) { return NativeHeap.bool(a0, "useExternalReporting"); }
  public static void Settings_useExternalReporting_set(long a0, Settings a1, boolean a2) { NativeHeap.set(a0, "useExternalReporting", a2); }
  public static long Settings_webUrlOverrides_get(long a0, Settings a1) { return NativeHeap.obj(a0, "webUrlOverrides"); }
  public static void Settings_webUrlOverrides_set(long a0, Settings a1, long a2, MapStringString a3) { NativeHeap.setObj(a0, "webUrlOverrides", a2); }
  public static boolean Settings_withPoker_get(long a0, Settings a1) { return NativeHeap.bool(a0, "withPoker"); }
  public static void Settings_withPoker_set(long a0, Settings a1, boolean a2) { NativeHeap.set(a0, "withPoker", a2); }
  public static String SignUpInfo_countryCode_get(long a0, SignUpInfo a1) { return NativeHeap.str(a0, "countryCode"); }
  public static void SignUpInfo_countryCode_set(long a0, SignUpInfo a1, String a2) { NativeHeap.set(a0, "countryCode", a2); }
  public static long SignUpInfo_dateOfBirthDay_get(long a0, SignUpInfo a1) { return NativeHeap.num(a0, "dateOfBirthDay"); }
  public static void SignUpInfo_dateOfBirthDay_set(long a0, SignUpInfo a1, long a2) { NativeHeap.set(a0, "dateOfBirthDay", a2); }
  public static long SignUpInfo_dateOfBirthMonth_get(long a0, SignUpInfo a1) { return NativeHeap.num(a0, "dateOfBirthMonth"); }
  public static void SignUpInfo_dateOfBirthMonth_set(long a0, SignUpInfo a1, long a2) { NativeHeap.set(a0, "dateOfBirthMonth", a2); }
  public static long SignUpInfo_dateOfBirthYear_get(long a0, SignUpInfo a1) { return NativeHeap.num(a0, "dateOfBirthYear"); }
  public static void SignUpInfo_dateOfBirthYear_set(long a0, SignUpInfo a1, long a2) { NativeHeap.set(a0, "dateOfBirthYear", a2); }
  public static String SignUpInfo_email_get(long a0, SignUpInfo a1) { return NativeHeap.str(a0, "email"); }
  public static void SignUpInfo_email_set(long a0, SignUpInfo a1, String a2) { NativeHeap.set(a0, "email", a2); }
  public static long SignUpInfo_nationalDocumentType_get(long a0, SignUpInfo a1) { return NativeHeap.num(a0, "nationalDocumentType"); }
  public static void SignUpInfo_nationalDocumentType_set(long a0, SignUpInfo a1, long a2) { NativeHeap.set(a0, "nationalDocumentType", a2); }
  public static String SignUpInfo_nationalDocument_get(long a0, SignUpInfo a1) { return NativeHeap.str(a0, "nationalDocument"); }
  public static void SignUpInfo_nationalDocument_set(long a0, SignUpInfo a1, String a2) { NativeHeap.set(a0, "nationalDocument", a2); }
  public static String SignUpInfo_password_get(long a0, SignUpInfo a1) { return NativeHeap.str(a0, "password"); }
  public static void SignUpInfo_password_set(long a0, SignUpInfo a1, String a2) { NativeHeap.set(a0, "password", a2); }
  public static String SignUpInfo_promoCode_get(long a0, SignUpInfo a1) { return NativeHeap.str(a0, "promoCode"); }
  public static void SignUpInfo_promoCode_set(long a0, SignUpInfo a1, String a2) { NativeHeap.set(a0, "promoCode", a2); }
  public static String SignUpInfo_stateCode_get(long a0, SignUpInfo a1) { return NativeHeap.str(a0, "stateCode"); }
  public static void SignUpInfo_stateCode_set(long a0, SignUpInfo a1, String a2) { NativeHeap.set(a0, "stateCode", a2); }
  public static boolean SignUpInfo_subcribeToOffers_get(long a0, SignUpInfo a1) { return NativeHeap.bool(a0, "subcribeToOffers"); }
  public static void SignUpInfo_subcribeToOffers_set(long a0, SignUpInfo a1, boolean a2) { NativeHeap.set(a0, "subcribeToOffers", a2); }
  public static String SignUpInfo_userId_get(long a0, SignUpInfo a1) { return NativeHeap.str(a0, "userId"); }
  public static void SignUpInfo_userId_set(long a0, SignUpInfo a1, String a2) { NativeHeap.set(a0, "userId", a2); }
  public static boolean SrvAppDelegate_areVoiceCallsSupported(long a0, SrvAppDelegate a1) { return false; }
  public static void SrvAppDelegate_change_ownership(SrvAppDelegate a0, long a1, boolean a2) {}
  public static boolean SrvAppDelegate_createLogcatFile(long a0, SrvAppDelegate a1) { return false; }
  public static void SrvAppDelegate_director_connect(SrvAppDelegate a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static String SrvAppDelegate_formatDateTimeWithSecTZ(long a0, SrvAppDelegate a1, String a2) { return ""; }
  public static void SrvAppDelegate_geoLocationMissingPermissionDetected(long a0, SrvAppDelegate a1, int a2) {}
  public static long SrvAppDelegate_getAppInstallTime(long a0, SrvAppDelegate a1) { return NativeHeap.num(a0, "appInstallTime"); }
  public static String SrvAppDelegate_getAppName(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "appName"); }
  public static String SrvAppDelegate_getAppVersion(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "appVersion"); }
  public static Object SrvAppDelegate_getAssetManager(long a0, SrvAppDelegate a1) { return NativeHeap.any(a0, "assetManager"); }
  public static byte[] SrvAppDelegate_getBytesForFile(long a0, SrvAppDelegate a1, String a2) { return null; }
  public static String SrvAppDelegate_getCachePath(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "cachePath"); }
  public static int SrvAppDelegate_getConnectionStatus(long a0, SrvAppDelegate a1) { return (int) NativeHeap.num(a0, "connectionStatus"); }
  public static String SrvAppDelegate_getCurrentNetworkConnectionType(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "currentNetworkConnectionType"); }
  public static String SrvAppDelegate_getCurrentNetworkConnectionTypeSubName(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "currentNetworkConnectionTypeSubName"); }
  public static String SrvAppDelegate_getDeviceBatch(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "deviceBatch"); }
  public static String SrvAppDelegate_getDeviceModel(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "deviceModel"); }
  public static String SrvAppDelegate_getDeviceModelName(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "deviceModelName"); }
  public static long SrvAppDelegate_getDisplays(long a0, SrvAppDelegate a1) { return NativeHeap.obj(a0, "displays"); }
  public static String SrvAppDelegate_getHttpsProxy(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "httpsProxy"); }
  public static int SrvAppDelegate_getInteger(long a0, SrvAppDelegate a1, String a2, int a3) { return 0; }
  public static String SrvAppDelegate_getKbdLanguage(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "kbdLanguage"); }
  public static String SrvAppDelegate_getLogcatFileName(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "logcatFileName"); }
  public static String SrvAppDelegate_getMachineId(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "machineId"); }
  public static String SrvAppDelegate_getMake(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "make"); }
  public static String SrvAppDelegate_getModel(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "model"); }
  public static String SrvAppDelegate_getNetworkCarrierName(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "networkCarrierName"); }
  public static long SrvAppDelegate_getOSInstallTime(long a0, SrvAppDelegate a1) { return NativeHeap.num(a0, "oSInstallTime"); }
  public static String SrvAppDelegate_getOSLanguage(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "oSLanguage"); }
  public static String SrvAppDelegate_getOSVersion(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "oSVersion"); }
  public static String SrvAppDelegate_getOsBrand(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "osBrand"); }
  public static long SrvAppDelegate_getPhysicalMemory(long a0, SrvAppDelegate a1) { return NativeHeap.num(a0, "physicalMemory"); }
  public static double SrvAppDelegate_getScreenSize(long a0, SrvAppDelegate a1) { return (double) NativeHeap.dbl(a0, "screenSize"); }
  public static String SrvAppDelegate_getString(long a0, SrvAppDelegate a1, String a2) { return ""; }
  public static String SrvAppDelegate_getSystemLocale(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "systemLocale"); }
  public static int SrvAppDelegate_getTimeOffsetMinutes(long a0, SrvAppDelegate a1) { return (int) NativeHeap.num(a0, "timeOffsetMinutes"); }
  public static int SrvAppDelegate_getTimeZoneFromSystem(long a0, SrvAppDelegate a1) { return (int) NativeHeap.num(a0, "timeZoneFromSystem"); }
  public static String SrvAppDelegate_getTimeZoneFullName(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "timeZoneFullName"); }
  public static String SrvAppDelegate_getTimeZoneString(long a0, SrvAppDelegate a1) { return NativeHeap.str(a0, "timeZoneString"); }
  public static void SrvAppDelegate_invoke(long a0, SrvAppDelegate a1) {}
  public static boolean SrvAppDelegate_isEmulator(long a0, SrvAppDelegate a1) { return NativeHeap.bool(a0, "emulator"); }
  public static boolean SrvAppDelegate_isLimitedAdvertisingTracking(long a0, SrvAppDelegate a1) { return NativeHeap.bool(a0, "limitedAdvertisingTracking"); }
  public static boolean SrvAppDelegate_isTabletDevice(long a0, SrvAppDelegate a1) { return NativeHeap.bool(a0, "tabletDevice"); }
  public static String SrvAppDelegate_loadProfile(long a0, SrvAppDelegate a1) { return ""; }
  public static void SrvAppDelegate_logEvent(long a0, SrvAppDelegate a1, String a2, String a3) {}
  public static void SrvAppDelegate_logFormattedInfo(long a0, SrvAppDelegate a1, String a2, String a3) {}
  public static void SrvAppDelegate_notifyApplicationPause(long a0, SrvAppDelegate a1) {}
  public static void SrvAppDelegate_notifyApplicationResume(long a0, SrvAppDelegate a1) {}
  public static void SrvAppDelegate_performDeviceModdedCheck(long a0, SrvAppDelegate a1) {}
  public static void SrvAppDelegate_postInvoke(long a0, SrvAppDelegate a1) {}
  public static void SrvAppDelegate_remove(long a0, SrvAppDelegate a1, String a2) {}
  public static void SrvAppDelegate_reportError(long a0, SrvAppDelegate a1, String a2) {}
  public static void SrvAppDelegate_reportLocationData__SWIG_0(long a0, SrvAppDelegate a1, String a2) {}
  public static void SrvAppDelegate_reportLocationData__SWIG_1(long a0, SrvAppDelegate a1, String a2, int a3) {}
  public static void SrvAppDelegate_saveProfile(long a0, SrvAppDelegate a1, String a2) {}
  public static void SrvAppDelegate_setDeviceProbablyRooted(long a0, SrvAppDelegate a1, boolean a2) { NativeHeap.set(NativeHeap.statics("Configuration"), "moddedDeviceStatus", (a2 ? PYRModdedDeviceStatus.PYRMD_Yes : PYRModdedDeviceStatus.PYRMD_No).swigValue()); for (Configuration.Listener l : NativeHeap.directors(Configuration.Listener.class)) l.onModdedDeviceStatusUpdated(); }
  public static void SrvAppDelegate_setInteger(long a0, SrvAppDelegate a1, String a2, int a3) {}
  public static void SrvAppDelegate_setString(long a0, SrvAppDelegate a1, String a2, String a3) {}
  public static void SrvDelegate_change_ownership(SrvDelegate a0, long a1, boolean a2) {}
  public static void SrvDelegate_director_connect(SrvDelegate a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void SrvDelegate_emulateVelveTec(long a0, SrvDelegate a1, long a2, VelveTecRequest a3) {}
  public static void SrvDelegate_emulateVelveTecSwigExplicitSrvDelegate(long a0, SrvDelegate a1, long a2, VelveTecRequest a3) {}
  public static boolean SrvDelegate_getAppCfgBool(long a0, SrvDelegate a1, String a2, boolean a3) { return false; }
  public static boolean SrvDelegate_getAppCfgBoolSwigExplicitSrvDelegate(long a0, SrvDelegate a1, String a2, boolean a3) { return false; }
  public static long SrvDelegate_getAppCfgLong(long a0, SrvDelegate a1, String a2, long a3) { return NativeHeap.nextId(); }
  public static long SrvDelegate_getAppCfgLongSwigExplicitSrvDelegate(long a0, SrvDelegate a1, String a2, long a3) { return NativeHeap.nextId(); }
  public static String SrvDelegate_getAppCfgString(long a0, SrvDelegate a1, String a2, String a3) { return ""; }
  public static String SrvDelegate_getAppCfgStringSwigExplicitSrvDelegate(long a0, SrvDelegate a1, String a2, String a3) { return ""; }
  public static String SrvDelegate_getAppName(long a0, SrvDelegate a1) { return NativeHeap.str(a0, "appName"); }
  public static String SrvDelegate_getAppNameSwigExplicitSrvDelegate(long a0, SrvDelegate a1) { return NativeHeap.str(a0, "appName"); }
  public static String SrvDelegate_getConfigIni(long a0, SrvDelegate a1) { return NativeHeap.str(a0, "configIni"); }
  public static String SrvDelegate_getConfigIniSwigExplicitSrvDelegate(long a0, SrvDelegate a1) { return NativeHeap.str(a0, "configIni"); }
  public static int SrvDelegate_getConnectionStatus(long a0, SrvDelegate a1) { return (int) NativeHeap.num(a0, "connectionStatus"); }
  public static int SrvDelegate_getConnectionStatusSwigExplicitSrvDelegate(long a0, SrvDelegate a1) { return (int) NativeHeap.num(a0, "connectionStatus"); }
  public static String SrvDelegate_getCustomHrefTagUrl(long a0, SrvDelegate a1, String a2) { return ""; }
  public static String SrvDelegate_getCustomHrefTagUrlSwigExplicitSrvDelegate(long a0, SrvDelegate a1, String a2) { return ""; }
  public static boolean SrvDelegate_isVegasTranslationBrandActive(long a0, SrvDelegate a1) { return NativeHeap.bool(a0, "vegasTranslationBrandActive"); }
  public static boolean SrvDelegate_isVegasTranslationBrandActiveSwigExplicitSrvDelegate(long a0, SrvDelegate a1) { return NativeHeap.bool(a0, "vegasTranslationBrandActive"); }
  public static String SrvDelegate_overrideUrl(long a0, SrvDelegate a1, String a2, String a3) { return ""; }
  public static String SrvDelegate_overrideUrlSwigExplicitSrvDelegate(long a0, SrvDelegate a1, String a2, String a3) { return ""; }
  public static void SrvDelegate_reportErrorDetails(long a0, SrvDelegate a1, long a2, Error a3) {}
  public static void SrvDelegate_reportErrorDetailsSwigExplicitSrvDelegate(long a0, SrvDelegate a1, long a2, Error a3) {}
  public static long SrvDelegate_requestGeoLocate(long a0, SrvDelegate a1, long a2, VelveTecRequest a3) { return NativeHeap.obj(a0, "requestGeoLocate"); }
  public static long SrvDelegate_requestGeoLocateSwigExplicitSrvDelegate(long a0, SrvDelegate a1, long a2, VelveTecRequest a3) { return NativeHeap.obj(a0, "requestGeoLocate"); }
  public static void SrvDelegate_requestIDPTokenSwigExplicitSrvDelegate__SWIG_0(long a0, SrvDelegate a1, long a2, String a3) {}
  public static void SrvDelegate_requestIDPTokenSwigExplicitSrvDelegate__SWIG_1(long a0, SrvDelegate a1, long a2, String a3, String a4) {}
  public static void SrvDelegate_requestIDPTokenSwigExplicitSrvDelegate__SWIG_2(long a0, SrvDelegate a1, long a2) {}
  public static void SrvDelegate_requestIDPToken__SWIG_0(long a0, SrvDelegate a1, long a2, String a3) {}
  public static void SrvDelegate_requestIDPToken__SWIG_1(long a0, SrvDelegate a1, long a2, String a3, String a4) {}
  public static void SrvDelegate_requestIDPToken__SWIG_2(long a0, SrvDelegate a1, long a2) {}
  public static int SrvDelegate_transformResolverBrand(long a0, SrvDelegate a1, String a2, int a3) { return 0; }
  public static int SrvDelegate_transformResolverBrandSwigExplicitSrvDelegate(long a0, SrvDelegate a1, String a2, int a3) { return 0; }
  public static String SrvDelegate_transformTag(long a0, SrvDelegate a1, String a2) { return ""; }
  public static String SrvDelegate_transformTagSwigExplicitSrvDelegate(long a0, SrvDelegate a1, String a2) { return ""; }
  public static long StarsRewardInfo_barProgress_get(long a0, StarsRewardInfo a1) { return NativeHeap.num(a0, "barProgress"); }
  public static void StarsRewardInfo_barProgress_set(long a0, StarsRewardInfo a1, long a2) { NativeHeap.set(a0, "barProgress", a2); }
  public static long StarsRewardInfo_barTarget_get(long a0, StarsRewardInfo a1) { return NativeHeap.num(a0, "barTarget"); }
  public static void StarsRewardInfo_barTarget_set(long a0, StarsRewardInfo a1, long a2) { NativeHeap.set(a0, "barTarget", a2); }
  public static long StarsRewardInfo_starsRewardCount_get(long a0, StarsRewardInfo a1) { return NativeHeap.num(a0, "starsRewardCount"); }
  public static void StarsRewardInfo_starsRewardCount_set(long a0, StarsRewardInfo a1, long a2) { NativeHeap.set(a0, "starsRewardCount", a2); }
  public static int StarsRewardInfo_starsRewardStatus_get(long a0, StarsRewardInfo a1) { return (int) NativeHeap.num(a0, "starsRewardStatus"); }
  public static void StarsRewardInfo_starsRewardStatus_set(long a0, StarsRewardInfo a1, int a2) { NativeHeap.set(a0, "starsRewardStatus", a2); }
  public static void Subscription_Listener_change_ownership(Subscription.Listener a0, long a1, boolean a2) {}
  public static void Subscription_Listener_director_connect(Subscription.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void Subscription_Listener_onMilestoneCounterUpdated(long a0, Subscription.Listener a1, String a2) {}
  public static void Subscription_Listener_onMilestoneCounterUpdatedSwigExplicitListener(long a0, Subscription.Listener a1, String a2) {}
  public static void Subscription_Listener_onMilestoneStatusUpdated(long a0, Subscription.Listener a1, long a2, String a3, String a4, String a5) {}
  public static void Subscription_Listener_onMilestoneStatusUpdatedSwigExplicitListener(long a0, Subscription.Listener a1, long a2, String a3, String a4, String a5) {}
  public static void Subscription_Listener_onTheDealJackpotChange(long a0, Subscription.Listener a1, long a2, int a3, int a4) {}
  public static void Subscription_Listener_onTheDealJackpotChangeSwigExplicitListener(long a0, Subscription.Listener a1, long a2, int a3, int a4) {}
  public static void Subscription_Listener_onTheDealMiniGameVisiblilityChanged(long a0, Subscription.Listener a1, boolean a2) {}
  public static void Subscription_Listener_onTheDealMiniGameVisiblilityChangedSwigExplicitListener(long a0, Subscription.Listener a1, boolean a2) {}
  public static String Subscription_getMilestoneCounter() { return NativeHeap.str(NativeHeap.statics("Subscription"), "milestoneCounter"); }
  public static long Subscription_getMiniGameResolverTag__SWIG_0(long a0) { return NativeHeap.obj(NativeHeap.statics("Subscription"), "getMiniGameResolverTag"); }
  public static long Subscription_getMiniGameResolverTag__SWIG_1(String a0, String a1, String a2) { return NativeHeap.obj(NativeHeap.statics("Subscription"), "getMiniGameResolverTag"); }
  public static long Subscription_getTheDealMiniGameDefaultInfo() { return NativeHeap.obj(NativeHeap.statics("Subscription"), "theDealMiniGameDefaultInfo"); }
  public static boolean Subscription_isTheDealMiniGameVisible() { return NativeHeap.bool(NativeHeap.statics("Subscription"), "theDealMiniGameVisible"); }
  public static void Subscription_requestTheDealJackpotData() {}
  public static String TaxCommunityES_code_get(long a0, TaxCommunityES a1) { return NativeHeap.str(a0, "code"); }
  public static void TaxCommunityES_code_set(long a0, TaxCommunityES a1, String a2) { NativeHeap.set(a0, "code", a2); }
  public static String TaxCommunityES_name_get(long a0, TaxCommunityES a1) { return NativeHeap.str(a0, "name"); }
  public static void TaxCommunityES_name_set(long a0, TaxCommunityES a1, String a2) { NativeHeap.set(a0, "name", a2); }
  public static long Translation_cities(String a0, String a1) { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("Translation"), "cities")); }
  public static long Translation_countries() { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("Translation"), "countries")); }
  public static String Translation_getAMLSuspendedError() { return NativeHeap.str(NativeHeap.statics("Translation"), "aMLSuspendedError"); }
  public static String Translation_getAccumulatedBuyInLimitsTitle() { return NativeHeap.str(NativeHeap.statics("Translation"), "accumulatedBuyInLimitsTitle"); }
  public static String Translation_getBannedByRegulatorMessage() { return NativeHeap.str(NativeHeap.statics("Translation"), "bannedByRegulatorMessage"); }
  public static String Translation_getDateOfBirthLoginMessage() { return NativeHeap.str(NativeHeap.statics("Translation"), "dateOfBirthLoginMessage"); }
  public static String Translation_getEmailValidationWarning() { return NativeHeap.str(NativeHeap.statics("Translation"), "emailValidationWarning"); }
  public static String Translation_getGamblingProblemWarningMessage() { return NativeHeap.str(NativeHeap.statics("Translation"), "gamblingProblemWarningMessage"); }
  public static String Translation_getMigrationWarning() { return NativeHeap.str(NativeHeap.statics("Translation"), "migrationWarning"); }
  public static String Translation_getPeriodicReminderSettingItem() { return NativeHeap.str(NativeHeap.statics("Translation"), "periodicReminderSettingItem"); }
  public static String Translation_getPlayingGameWarningMessage() { return NativeHeap.str(NativeHeap.statics("Translation"), "playingGameWarningMessage"); }
  public static String Translation_getStrongAuthMessage() { return NativeHeap.str(NativeHeap.statics("Translation"), "strongAuthMessage"); }
  public static String Translation_parseTags(String a0) { return java.util.regex.Pattern.compile("\\{i18n\\.([^}]*)\\}").matcher(a0).replaceAll(m -> java.util.regex.Matcher.quoteReplacement(text(m.group(1)))); }
  public static String Translation_rawTranslate(String a0) { return text(a0); }
  public static long Translation_regions(String a0) { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("Translation"), "regions")); }
  public static long Translation_taxCommunitiesESList() { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("Translation"), "taxCommunitiesESList")); }
  public static String Translation_translate__SWIG_0(String a0, String a1, String a2, String a3, String a4, String a5) { return text(a0); }
  public static String Translation_translate__SWIG_1(String a0, String a1, String a2, String a3, String a4) { return text(a0); }
  public static String Translation_translate__SWIG_2(String a0, String a1, String a2, String a3) { return text(a0); }
  public static String Translation_translate__SWIG_3(String a0, String a1, String a2) { return text(a0); }
  public static String Translation_translate__SWIG_4(String a0, String a1) { return text(a0); }
  public static String Translation_translate__SWIG_5(String a0) { return text(a0); }
  public static void UrlResolver_Listener_change_ownership(UrlResolver.Listener a0, long a1, boolean a2) {}
  public static void UrlResolver_Listener_director_connect(UrlResolver.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void UrlResolver_Listener_onUrlResolved(long a0, UrlResolver.Listener a1, long a2, String a3) {}
  public static void UrlResolver_Listener_onUrlResolvedError(long a0, UrlResolver.Listener a1, long a2, Error a3) {}
  public static void UrlResolver_Listener_onUrlResolvedErrorSwigExplicitListener(long a0, UrlResolver.Listener a1, long a2, Error a3) {}
  public static void UrlResolver_Listener_onUrlResolvedSwigExplicitListener(long a0, UrlResolver.Listener a1, long a2, String a3) {}
  public static long UrlResolver_resolveIdScanURL() { return NativeHeap.nextId(); }
  public static long UrlResolver_resolveMitIdURL() { return NativeHeap.nextId(); }
  public static long UrlResolver_resolveUrlWithToken__SWIG_0(String a0, int a1, String a2, String a3) { return NativeHeap.nextId(); }
  public static long UrlResolver_resolveUrlWithToken__SWIG_1(String a0, int a1, String a2) { return NativeHeap.nextId(); }
  public static long UrlResolver_resolveUrlWithToken__SWIG_2(String a0, int a1) { return NativeHeap.nextId(); }
  public static long UrlResolver_resolveUrl__SWIG_0(String a0, String a1, String a2) { return NativeHeap.nextId(); }
  public static long UrlResolver_resolveUrl__SWIG_1(String a0, String a1) { return NativeHeap.nextId(); }
  public static long UrlResolver_resolveUrl__SWIG_2(String a0) { return NativeHeap.nextId(); }
  public static long UrlResolver_resolveUrl__SWIG_3(int a0) { return NativeHeap.nextId(); }
  public static String UserInfo_birthName_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "birthName"); }
  public static long UserInfo_challengeQuestionId1_get(long a0, UserInfo a1) { return NativeHeap.num(a0, "challengeQuestionId1"); }
  public static long UserInfo_challengeQuestionId2_get(long a0, UserInfo a1) { return NativeHeap.num(a0, "challengeQuestionId2"); }
  public static String UserInfo_cityOfBirth_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "cityOfBirth"); }
  public static String UserInfo_city_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "city"); }
  public static String UserInfo_countryCode_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "countryCode"); }
  public static String UserInfo_countryOfBirth_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "countryOfBirth"); }
  public static long UserInfo_dateOfBirth_get(long a0, UserInfo a1) { return NativeHeap.num(a0, "dateOfBirth"); }
  public static long UserInfo_documentExpiryDate_get(long a0, UserInfo a1) { return NativeHeap.num(a0, "documentExpiryDate"); }
  public static long UserInfo_documentIssueDate_get(long a0, UserInfo a1) { return NativeHeap.num(a0, "documentIssueDate"); }
  public static int UserInfo_documentIssuingAuthority_get(long a0, UserInfo a1) { return (int) NativeHeap.num(a0, "documentIssuingAuthority"); }
  public static String UserInfo_documentNumber_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "documentNumber"); }
  public static String UserInfo_documentPlaceOfIssue_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "documentPlaceOfIssue"); }
  public static int UserInfo_documentType_get(long a0, UserInfo a1) { return (int) NativeHeap.num(a0, "documentType"); }
  public static String UserInfo_emailLocaleCode_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "emailLocaleCode"); }
  public static String UserInfo_email_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "email"); }
  public static boolean UserInfo_firstDeposit_get(long a0, UserInfo a1) { return NativeHeap.bool(a0, "firstDeposit"); }
  public static String UserInfo_firstName_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "firstName"); }
  public static String UserInfo_gender_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "gender"); }
  public static boolean UserInfo_hasUserFlag(long a0, UserInfo a1, int a2) { return (NativeHeap.num(a0, "userFlags") & a2) != 0; }
  public static boolean UserInfo_hasUserPrivileges(long a0, UserInfo a1, int a2) { return (NativeHeap.num(a0, "userPrivileges") & a2) != 0; }
  public static String UserInfo_houseNumber_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "houseNumber"); }
  public static long UserInfo_imageId_get(long a0, UserInfo a1) { return NativeHeap.num(a0, "imageId"); }
  public static boolean UserInfo_isAgeVerified_get(long a0, UserInfo a1) { return NativeHeap.bool(a0, "isAgeVerified"); }
  public static boolean UserInfo_isBannedByRegulator_get(long a0, UserInfo a1) { return NativeHeap.bool(a0, "isBannedByRegulator"); }
  public static boolean UserInfo_isRealMoneyOk_get(long a0, UserInfo a1) { return NativeHeap.bool(a0, "isRealMoneyOk"); }
  public static boolean UserInfo_isSelfExcluded_get(long a0, UserInfo a1) { return NativeHeap.bool(a0, "isSelfExcluded"); }
  public static String UserInfo_lastName_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "lastName"); }
  public static String UserInfo_mobilePhone_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "mobilePhone"); }
  public static String UserInfo_nationalDocument_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "nationalDocument"); }
  public static boolean UserInfo_participateInUpcomingLeaderBoards_get(long a0, UserInfo a1) { return NativeHeap.bool(a0, "participateInUpcomingLeaderBoards"); }
  public static int UserInfo_regAccValEventType_get(long a0, UserInfo a1) { return (int) NativeHeap.num(a0, "regAccValEventType"); }
  public static long UserInfo_regAccValNumDaysLeft_get(long a0, UserInfo a1) { return NativeHeap.num(a0, "regAccValNumDaysLeft"); }
  public static boolean UserInfo_regAccValShowReminder_get(long a0, UserInfo a1) { return NativeHeap.bool(a0, "regAccValShowReminder"); }
  public static String UserInfo_secondLastName_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "secondLastName"); }
  public static String UserInfo_stateCode_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "stateCode"); }
  public static String UserInfo_stateOfBirth_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "stateOfBirth"); }
  public static String UserInfo_streetName_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "streetName"); }
  public static String UserInfo_street_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "street"); }
  public static String UserInfo_userFlagsJson_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "userFlagsJson"); }
  public static String UserInfo_userId_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "userId"); }
  public static long UserInfo_userIntId_get(long a0, UserInfo a1) { return NativeHeap.num(a0, "userIntId"); }
  public static String UserInfo_webId_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "webId"); }
  public static String UserInfo_zipCode_get(long a0, UserInfo a1) { return NativeHeap.str(a0, "zipCode"); }
  /**
   * Capacity reports the item count here, as it does in every Vector*_capacity of this class, so
   * it never exceeds the size. This is unlike std::vector, whose capacity is at least its size and
   * may be larger.
   */
  public static long VectorAcceptanceCriterion_capacity(long a0, VectorAcceptanceCriterion a1) { return NativeHeap.size(a0); }
  public static void VectorAcceptanceCriterion_clear(long a0, VectorAcceptanceCriterion a1) { NativeHeap.clear(a0); }
  public static void VectorAcceptanceCriterion_doAdd__SWIG_0(long a0, VectorAcceptanceCriterion a1, long a2, AcceptanceCriterion a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorAcceptanceCriterion_doAdd__SWIG_1(long a0, VectorAcceptanceCriterion a1, int a2, long a3, AcceptanceCriterion a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorAcceptanceCriterion_doGet(long a0, VectorAcceptanceCriterion a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorAcceptanceCriterion_doRemove(long a0, VectorAcceptanceCriterion a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorAcceptanceCriterion_doRemoveRange(long a0, VectorAcceptanceCriterion a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorAcceptanceCriterion_doSet(long a0, VectorAcceptanceCriterion a1, int a2, long a3, AcceptanceCriterion a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorAcceptanceCriterion_doSize(long a0, VectorAcceptanceCriterion a1) { return NativeHeap.size(a0); }
  public static boolean VectorAcceptanceCriterion_isEmpty(long a0, VectorAcceptanceCriterion a1) { return NativeHeap.size(a0) == 0; }
  /**
   * The requested count is ignored here, as in every Vector*_reserve of this class, unlike
   * std::vector::reserve, which raises the capacity to at least that count. Because capacity here
   * reads the size, reserve(10) on an empty vector still leaves capacity at 0, where std::vector
   * would report at least 10.
   */
  public static void VectorAcceptanceCriterion_reserve(long a0, VectorAcceptanceCriterion a1, long a2) {}
  public static long VectorAvatarGalleryCategory_capacity(long a0, VectorAvatarGalleryCategory a1) { return NativeHeap.size(a0); }
  public static void VectorAvatarGalleryCategory_clear(long a0, VectorAvatarGalleryCategory a1) { NativeHeap.clear(a0); }
  public static void VectorAvatarGalleryCategory_doAdd__SWIG_0(long a0, VectorAvatarGalleryCategory a1, long a2, AvatarGalleryCategory a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorAvatarGalleryCategory_doAdd__SWIG_1(long a0, VectorAvatarGalleryCategory a1, int a2, long a3, AvatarGalleryCategory a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorAvatarGalleryCategory_doGet(long a0, VectorAvatarGalleryCategory a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorAvatarGalleryCategory_doRemove(long a0, VectorAvatarGalleryCategory a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorAvatarGalleryCategory_doRemoveRange(long a0, VectorAvatarGalleryCategory a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorAvatarGalleryCategory_doSet(long a0, VectorAvatarGalleryCategory a1, int a2, long a3, AvatarGalleryCategory a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorAvatarGalleryCategory_doSize(long a0, VectorAvatarGalleryCategory a1) { return NativeHeap.size(a0); }
  public static boolean VectorAvatarGalleryCategory_isEmpty(long a0, VectorAvatarGalleryCategory a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorAvatarGalleryCategory_reserve(long a0, VectorAvatarGalleryCategory a1, long a2) {}
  public static long VectorAvatarGalleryImage_capacity(long a0, VectorAvatarGalleryImage a1) { return NativeHeap.size(a0); }
  public static void VectorAvatarGalleryImage_clear(long a0, VectorAvatarGalleryImage a1) { NativeHeap.clear(a0); }
  public static void VectorAvatarGalleryImage_doAdd__SWIG_0(long a0, VectorAvatarGalleryImage a1, long a2, AvatarGalleryImage a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorAvatarGalleryImage_doAdd__SWIG_1(long a0, VectorAvatarGalleryImage a1, int a2, long a3, AvatarGalleryImage a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorAvatarGalleryImage_doGet(long a0, VectorAvatarGalleryImage a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorAvatarGalleryImage_doRemove(long a0, VectorAvatarGalleryImage a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorAvatarGalleryImage_doRemoveRange(long a0, VectorAvatarGalleryImage a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorAvatarGalleryImage_doSet(long a0, VectorAvatarGalleryImage a1, int a2, long a3, AvatarGalleryImage a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorAvatarGalleryImage_doSize(long a0, VectorAvatarGalleryImage a1) { return NativeHeap.size(a0); }
  public static boolean VectorAvatarGalleryImage_isEmpty(long a0, VectorAvatarGalleryImage a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorAvatarGalleryImage_reserve(long a0, VectorAvatarGalleryImage a1, long a2) {}
  public static long VectorBduaItem_capacity(long a0, VectorBduaItem a1) { return NativeHeap.size(a0); }
  public static void VectorBduaItem_clear(long a0, VectorBduaItem a1) { NativeHeap.clear(a0); }
  public static void VectorBduaItem_doAdd__SWIG_0(long a0, VectorBduaItem a1, long a2, BduaItem a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorBduaItem_doAdd__SWIG_1(long a0, VectorBduaItem a1, int a2, long a3, BduaItem a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorBduaItem_doGet(long a0, VectorBduaItem a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorBduaItem_doRemove(long a0, VectorBduaItem a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorBduaItem_doRemoveRange(long a0, VectorBduaItem a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorBduaItem_doSet(long a0, VectorBduaItem a1, int a2, long a3, BduaItem a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorBduaItem_doSize(long a0, VectorBduaItem a1) { return NativeHeap.size(a0); }
  public static boolean VectorBduaItem_isEmpty(long a0, VectorBduaItem a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorBduaItem_reserve(long a0, VectorBduaItem a1, long a2) {}
  public static long ChallengeQuestion_id_get(long a0, ChallengeQuestion a1) { return NativeHeap.num(a0, "id"); }
  public static String ChallengeQuestion_text_get(long a0, ChallengeQuestion a1) { return NativeHeap.str(a0, "text"); }
  public static long VectorChallengeQuestion_capacity(long a0, VectorChallengeQuestion a1) { return NativeHeap.size(a0); }
  public static void VectorChallengeQuestion_clear(long a0, VectorChallengeQuestion a1) { NativeHeap.clear(a0); }
  public static void VectorChallengeQuestion_doAdd__SWIG_0(long a0, VectorChallengeQuestion a1, long a2, ChallengeQuestion a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorChallengeQuestion_doAdd__SWIG_1(long a0, VectorChallengeQuestion a1, int a2, long a3, ChallengeQuestion a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorChallengeQuestion_doGet(long a0, VectorChallengeQuestion a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorChallengeQuestion_doRemove(long a0, VectorChallengeQuestion a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorChallengeQuestion_doRemoveRange(long a0, VectorChallengeQuestion a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorChallengeQuestion_doSet(long a0, VectorChallengeQuestion a1, int a2, long a3, ChallengeQuestion a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorChallengeQuestion_doSize(long a0, VectorChallengeQuestion a1) { return NativeHeap.size(a0); }
  public static boolean VectorChallengeQuestion_isEmpty(long a0, VectorChallengeQuestion a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorChallengeQuestion_reserve(long a0, VectorChallengeQuestion a1, long a2) {}
  public static long VectorCityDescription_capacity(long a0, VectorCityDescription a1) { return NativeHeap.size(a0); }
  public static void VectorCityDescription_clear(long a0, VectorCityDescription a1) { NativeHeap.clear(a0); }
  public static void VectorCityDescription_doAdd__SWIG_0(long a0, VectorCityDescription a1, long a2, CityDescription a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorCityDescription_doAdd__SWIG_1(long a0, VectorCityDescription a1, int a2, long a3, CityDescription a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorCityDescription_doGet(long a0, VectorCityDescription a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorCityDescription_doRemove(long a0, VectorCityDescription a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorCityDescription_doRemoveRange(long a0, VectorCityDescription a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorCityDescription_doSet(long a0, VectorCityDescription a1, int a2, long a3, CityDescription a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorCityDescription_doSize(long a0, VectorCityDescription a1) { return NativeHeap.size(a0); }
  public static boolean VectorCityDescription_isEmpty(long a0, VectorCityDescription a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorCityDescription_reserve(long a0, VectorCityDescription a1, long a2) {}
  public static long VectorCountryDescription_capacity(long a0, VectorCountryDescription a1) { return NativeHeap.size(a0); }
  public static void VectorCountryDescription_clear(long a0, VectorCountryDescription a1) { NativeHeap.clear(a0); }
  public static void VectorCountryDescription_doAdd__SWIG_0(long a0, VectorCountryDescription a1, long a2, CountryDescription a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorCountryDescription_doAdd__SWIG_1(long a0, VectorCountryDescription a1, int a2, long a3, CountryDescription a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorCountryDescription_doGet(long a0, VectorCountryDescription a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorCountryDescription_doRemove(long a0, VectorCountryDescription a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorCountryDescription_doRemoveRange(long a0, VectorCountryDescription a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorCountryDescription_doSet(long a0, VectorCountryDescription a1, int a2, long a3, CountryDescription a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorCountryDescription_doSize(long a0, VectorCountryDescription a1) { return NativeHeap.size(a0); }
  public static boolean VectorCountryDescription_isEmpty(long a0, VectorCountryDescription a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorCountryDescription_reserve(long a0, VectorCountryDescription a1, long a2) {}
  public static long VectorDisplay_capacity(long a0, VectorDisplay a1) { return NativeHeap.size(a0); }
  public static void VectorDisplay_clear(long a0, VectorDisplay a1) { NativeHeap.clear(a0); }
  public static void VectorDisplay_doAdd__SWIG_0(long a0, VectorDisplay a1, long a2, Display a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorDisplay_doAdd__SWIG_1(long a0, VectorDisplay a1, int a2, long a3, Display a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorDisplay_doGet(long a0, VectorDisplay a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorDisplay_doRemove(long a0, VectorDisplay a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorDisplay_doRemoveRange(long a0, VectorDisplay a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorDisplay_doSet(long a0, VectorDisplay a1, int a2, long a3, Display a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorDisplay_doSize(long a0, VectorDisplay a1) { return NativeHeap.size(a0); }
  public static boolean VectorDisplay_isEmpty(long a0, VectorDisplay a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorDisplay_reserve(long a0, VectorDisplay a1, long a2) {}
  public static long VectorLimitInfoUpdateReply_capacity(long a0, VectorLimitInfoUpdateReply a1) { return NativeHeap.size(a0); }
  public static void VectorLimitInfoUpdateReply_clear(long a0, VectorLimitInfoUpdateReply a1) { NativeHeap.clear(a0); }
  public static void VectorLimitInfoUpdateReply_doAdd__SWIG_0(long a0, VectorLimitInfoUpdateReply a1, long a2, LimitInfoUpdateReply a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorLimitInfoUpdateReply_doAdd__SWIG_1(long a0, VectorLimitInfoUpdateReply a1, int a2, long a3, LimitInfoUpdateReply a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorLimitInfoUpdateReply_doGet(long a0, VectorLimitInfoUpdateReply a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorLimitInfoUpdateReply_doRemove(long a0, VectorLimitInfoUpdateReply a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorLimitInfoUpdateReply_doRemoveRange(long a0, VectorLimitInfoUpdateReply a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorLimitInfoUpdateReply_doSet(long a0, VectorLimitInfoUpdateReply a1, int a2, long a3, LimitInfoUpdateReply a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorLimitInfoUpdateReply_doSize(long a0, VectorLimitInfoUpdateReply a1) { return NativeHeap.size(a0); }
  public static boolean VectorLimitInfoUpdateReply_isEmpty(long a0, VectorLimitInfoUpdateReply a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorLimitInfoUpdateReply_reserve(long a0, VectorLimitInfoUpdateReply a1, long a2) {}
  public static long VectorLimitInfo_capacity(long a0, VectorLimitInfo a1) { return NativeHeap.size(a0); }
  public static void VectorLimitInfo_clear(long a0, VectorLimitInfo a1) { NativeHeap.clear(a0); }
  public static void VectorLimitInfo_doAdd__SWIG_0(long a0, VectorLimitInfo a1, long a2, LimitInfo a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorLimitInfo_doAdd__SWIG_1(long a0, VectorLimitInfo a1, int a2, long a3, LimitInfo a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorLimitInfo_doGet(long a0, VectorLimitInfo a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorLimitInfo_doRemove(long a0, VectorLimitInfo a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorLimitInfo_doRemoveRange(long a0, VectorLimitInfo a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorLimitInfo_doSet(long a0, VectorLimitInfo a1, int a2, long a3, LimitInfo a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorLimitInfo_doSize(long a0, VectorLimitInfo a1) { return NativeHeap.size(a0); }
  public static boolean VectorLimitInfo_isEmpty(long a0, VectorLimitInfo a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorLimitInfo_reserve(long a0, VectorLimitInfo a1, long a2) {}
  public static long VectorLimitType_capacity(long a0, VectorLimitType a1) { return NativeHeap.size(a0); }
  public static void VectorLimitType_clear(long a0, VectorLimitType a1) { NativeHeap.clear(a0); }
  public static void VectorLimitType_doAdd__SWIG_0(long a0, VectorLimitType a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorLimitType_doAdd__SWIG_1(long a0, VectorLimitType a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorLimitType_doGet(long a0, VectorLimitType a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorLimitType_doRemove(long a0, VectorLimitType a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorLimitType_doRemoveRange(long a0, VectorLimitType a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorLimitType_doSet(long a0, VectorLimitType a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorLimitType_doSize(long a0, VectorLimitType a1) { return NativeHeap.size(a0); }
  public static boolean VectorLimitType_isEmpty(long a0, VectorLimitType a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorLimitType_reserve(long a0, VectorLimitType a1, long a2) {}
  public static long VectorRegionDescription_capacity(long a0, VectorRegionDescription a1) { return NativeHeap.size(a0); }
  public static void VectorRegionDescription_clear(long a0, VectorRegionDescription a1) { NativeHeap.clear(a0); }
  public static void VectorRegionDescription_doAdd__SWIG_0(long a0, VectorRegionDescription a1, long a2, RegionDescription a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorRegionDescription_doAdd__SWIG_1(long a0, VectorRegionDescription a1, int a2, long a3, RegionDescription a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorRegionDescription_doGet(long a0, VectorRegionDescription a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorRegionDescription_doRemove(long a0, VectorRegionDescription a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorRegionDescription_doRemoveRange(long a0, VectorRegionDescription a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorRegionDescription_doSet(long a0, VectorRegionDescription a1, int a2, long a3, RegionDescription a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorRegionDescription_doSize(long a0, VectorRegionDescription a1) { return NativeHeap.size(a0); }
  public static boolean VectorRegionDescription_isEmpty(long a0, VectorRegionDescription a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorRegionDescription_reserve(long a0, VectorRegionDescription a1, long a2) {}
  public static long VectorRevalidationMethod_capacity(long a0, VectorRevalidationMethod a1) { return NativeHeap.size(a0); }
  public static void VectorRevalidationMethod_clear(long a0, VectorRevalidationMethod a1) { NativeHeap.clear(a0); }
  public static void VectorRevalidationMethod_doAdd__SWIG_0(long a0, VectorRevalidationMethod a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorRevalidationMethod_doAdd__SWIG_1(long a0, VectorRevalidationMethod a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorRevalidationMethod_doGet(long a0, VectorRevalidationMethod a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorRevalidationMethod_doRemove(long a0, VectorRevalidationMethod a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorRevalidationMethod_doRemoveRange(long a0, VectorRevalidationMethod a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorRevalidationMethod_doSet(long a0, VectorRevalidationMethod a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorRevalidationMethod_doSize(long a0, VectorRevalidationMethod a1) { return NativeHeap.size(a0); }
  public static boolean VectorRevalidationMethod_isEmpty(long a0, VectorRevalidationMethod a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorRevalidationMethod_reserve(long a0, VectorRevalidationMethod a1, long a2) {}
  public static long VectorString_capacity(long a0, VectorString a1) { return NativeHeap.size(a0); }
  public static void VectorString_clear(long a0, VectorString a1) { NativeHeap.clear(a0); }
  public static void VectorString_doAdd__SWIG_0(long a0, VectorString a1, String a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorString_doAdd__SWIG_1(long a0, VectorString a1, int a2, String a3) { NativeHeap.add(a0, a2, a3, false); }
  public static String VectorString_doGet(long a0, VectorString a1, int a2) { return (String) NativeHeap.item(a0, a2); }
  public static String VectorString_doRemove(long a0, VectorString a1, int a2) { return (String) NativeHeap.removeItem(a0, a2); }
  public static void VectorString_doRemoveRange(long a0, VectorString a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static String VectorString_doSet(long a0, VectorString a1, int a2, String a3) { return (String) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorString_doSize(long a0, VectorString a1) { return NativeHeap.size(a0); }
  public static boolean VectorString_isEmpty(long a0, VectorString a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorString_reserve(long a0, VectorString a1, long a2) {}
  public static long VectorTaxCommunityES_capacity(long a0, VectorTaxCommunityES a1) { return NativeHeap.size(a0); }
  public static void VectorTaxCommunityES_clear(long a0, VectorTaxCommunityES a1) { NativeHeap.clear(a0); }
  public static void VectorTaxCommunityES_doAdd__SWIG_0(long a0, VectorTaxCommunityES a1, long a2, TaxCommunityES a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorTaxCommunityES_doAdd__SWIG_1(long a0, VectorTaxCommunityES a1, int a2, long a3, TaxCommunityES a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorTaxCommunityES_doGet(long a0, VectorTaxCommunityES a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorTaxCommunityES_doRemove(long a0, VectorTaxCommunityES a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorTaxCommunityES_doRemoveRange(long a0, VectorTaxCommunityES a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorTaxCommunityES_doSet(long a0, VectorTaxCommunityES a1, int a2, long a3, TaxCommunityES a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorTaxCommunityES_doSize(long a0, VectorTaxCommunityES a1) { return NativeHeap.size(a0); }
  public static boolean VectorTaxCommunityES_isEmpty(long a0, VectorTaxCommunityES a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorTaxCommunityES_reserve(long a0, VectorTaxCommunityES a1, long a2) {}
  public static long VectorUInt32_capacity(long a0, VectorUInt32 a1) { return NativeHeap.size(a0); }
  public static void VectorUInt32_clear(long a0, VectorUInt32 a1) { NativeHeap.clear(a0); }
  public static void VectorUInt32_doAdd__SWIG_0(long a0, VectorUInt32 a1, long a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorUInt32_doAdd__SWIG_1(long a0, VectorUInt32 a1, int a2, long a3) { NativeHeap.add(a0, a2, a3, false); }
  public static long VectorUInt32_doGet(long a0, VectorUInt32 a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorUInt32_doRemove(long a0, VectorUInt32 a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorUInt32_doRemoveRange(long a0, VectorUInt32 a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorUInt32_doSet(long a0, VectorUInt32 a1, int a2, long a3) { return (Long) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorUInt32_doSize(long a0, VectorUInt32 a1) { return NativeHeap.size(a0); }
  public static boolean VectorUInt32_isEmpty(long a0, VectorUInt32 a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorUInt32_reserve(long a0, VectorUInt32 a1, long a2) {}
  public static long VectorUserDataUpdateErrorType_capacity(long a0, VectorUserDataUpdateErrorType a1) { return NativeHeap.size(a0); }
  public static void VectorUserDataUpdateErrorType_clear(long a0, VectorUserDataUpdateErrorType a1) { NativeHeap.clear(a0); }
  public static void VectorUserDataUpdateErrorType_doAdd__SWIG_0(long a0, VectorUserDataUpdateErrorType a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorUserDataUpdateErrorType_doAdd__SWIG_1(long a0, VectorUserDataUpdateErrorType a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorUserDataUpdateErrorType_doGet(long a0, VectorUserDataUpdateErrorType a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorUserDataUpdateErrorType_doRemove(long a0, VectorUserDataUpdateErrorType a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorUserDataUpdateErrorType_doRemoveRange(long a0, VectorUserDataUpdateErrorType a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorUserDataUpdateErrorType_doSet(long a0, VectorUserDataUpdateErrorType a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorUserDataUpdateErrorType_doSize(long a0, VectorUserDataUpdateErrorType a1) { return NativeHeap.size(a0); }
  public static boolean VectorUserDataUpdateErrorType_isEmpty(long a0, VectorUserDataUpdateErrorType a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorUserDataUpdateErrorType_reserve(long a0, VectorUserDataUpdateErrorType a1, long a2) {}
  public static long VectorWalletBalance_capacity(long a0, VectorWalletBalance a1) { return NativeHeap.size(a0); }
  public static void VectorWalletBalance_clear(long a0, VectorWalletBalance a1) { NativeHeap.clear(a0); }
  public static void VectorWalletBalance_doAdd__SWIG_0(long a0, VectorWalletBalance a1, long a2, WalletBalance a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorWalletBalance_doAdd__SWIG_1(long a0, VectorWalletBalance a1, int a2, long a3, WalletBalance a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorWalletBalance_doGet(long a0, VectorWalletBalance a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorWalletBalance_doRemove(long a0, VectorWalletBalance a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorWalletBalance_doRemoveRange(long a0, VectorWalletBalance a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorWalletBalance_doSet(long a0, VectorWalletBalance a1, int a2, long a3, WalletBalance a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorWalletBalance_doSize(long a0, VectorWalletBalance a1) { return NativeHeap.size(a0); }
  public static boolean VectorWalletBalance_isEmpty(long a0, VectorWalletBalance a1) { return NativeHeap.size(a0) == 0; }
  public static void VectorWalletBalance_reserve(long a0, VectorWalletBalance a1, long a2) {}
  public static boolean VelveTecRequest_forceRequest_get(long a0, VelveTecRequest a1) { return NativeHeap.bool(a0, "forceRequest"); }
  public static void VelveTecRequest_forceRequest_set(long a0, VelveTecRequest a1, boolean a2) { NativeHeap.set(a0, "forceRequest", a2); }
  public static String VelveTecRequest_geolocationReason_get(long a0, VelveTecRequest a1) { return NativeHeap.str(a0, "geolocationReason"); }
  public static void VelveTecRequest_geolocationReason_set(long a0, VelveTecRequest a1, String a2) { NativeHeap.set(a0, "geolocationReason", a2); }
  public static String VelveTecRequest_license_get(long a0, VelveTecRequest a1) { return NativeHeap.str(a0, "license"); }
  public static void VelveTecRequest_license_set(long a0, VelveTecRequest a1, String a2) { NativeHeap.set(a0, "license", a2); }
  public static String VelveTecRequest_phone_get(long a0, VelveTecRequest a1) { return NativeHeap.str(a0, "phone"); }
  public static void VelveTecRequest_phone_set(long a0, VelveTecRequest a1, String a2) { NativeHeap.set(a0, "phone", a2); }
  public static String VelveTecRequest_sessionId_get(long a0, VelveTecRequest a1) { return NativeHeap.str(a0, "sessionId"); }
  public static void VelveTecRequest_sessionId_set(long a0, VelveTecRequest a1, String a2) { NativeHeap.set(a0, "sessionId", a2); }
  public static String VelveTecRequest_userId_get(long a0, VelveTecRequest a1) { return NativeHeap.str(a0, "userId"); }
  public static void VelveTecRequest_userId_set(long a0, VelveTecRequest a1, String a2) { NativeHeap.set(a0, "userId", a2); }
  public static long WalletBalance_balance_get(long a0, WalletBalance a1) { return NativeHeap.num(a0, "balance"); }
  public static void WalletBalance_balance_set(long a0, WalletBalance a1, long a2) { NativeHeap.set(a0, "balance", a2); }
  public static String WalletBalance_currency_get(long a0, WalletBalance a1) { return NativeHeap.str(a0, "currency"); }
  public static void WalletBalance_currency_set(long a0, WalletBalance a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static void delete_AcceptanceCriterion(long a0) { NativeHeap.free(a0); }
  public static void delete_AcceptanceStatus(long a0) { NativeHeap.free(a0); }
  public static void delete_ActionRequest(long a0) { NativeHeap.free(a0); }
  public static void delete_Analytics(long a0) { NativeHeap.free(a0); }
  public static void delete_Authentication(long a0) { NativeHeap.free(a0); }
  public static void delete_Authentication_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_Authorization(long a0) { NativeHeap.free(a0); }
  public static void delete_Authorization_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_AvatarGalleryCategory(long a0) { NativeHeap.free(a0); }
  public static void delete_AvatarGalleryImage(long a0) { NativeHeap.free(a0); }
  public static void delete_BalanceInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_BalanceInfoEx(long a0) { NativeHeap.free(a0); }
  public static void delete_Bdua(long a0) { NativeHeap.free(a0); }
  public static void delete_BduaItem(long a0) { NativeHeap.free(a0); }
  public static void delete_Cashier(long a0) { NativeHeap.free(a0); }
  public static void delete_Cashier_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_ChallengeQuestion(long a0) { NativeHeap.free(a0); }
  public static void delete_CityDescription(long a0) { NativeHeap.free(a0); }
  public static void delete_Configuration(long a0) { NativeHeap.free(a0); }
  public static void delete_Configuration_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_CountryDescription(long a0) { NativeHeap.free(a0); }
  public static void delete_Display(long a0) { NativeHeap.free(a0); }
  public static void delete_Engine(long a0) { NativeHeap.free(a0); }
  public static void delete_Error(long a0) { NativeHeap.free(a0); }
  public static void delete_ErrorDetails(long a0) { NativeHeap.free(a0); }
  public static void delete_Formatting(long a0) { NativeHeap.free(a0); }
  public static void delete_GameLimitsUpdateReply(long a0) { NativeHeap.free(a0); }
  public static void delete_GeoLocateResponse(long a0) { NativeHeap.free(a0); }
  public static void delete_LastLoginInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_LicenseMismatchInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_LimitInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_LimitInfoUpdateReply(long a0) { NativeHeap.free(a0); }
  public static void delete_Logger(long a0) { NativeHeap.free(a0); }
  public static void delete_Logger_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_MapStringString(long a0) { NativeHeap.free(a0); }
  public static void delete_MapStringString_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MapUserDataUpdateToString(long a0) { NativeHeap.free(a0); }
  public static void delete_MapUserDataUpdateToString_Iterator(long a0) { NativeHeap.free(a0); }
  public static void delete_MiniGameInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_OfflineEvents(long a0) { NativeHeap.free(a0); }
  public static void delete_RefillPlayMoneyInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_RefillPlayMoneyResult(long a0) { NativeHeap.free(a0); }
  public static void delete_RegionDescription(long a0) { NativeHeap.free(a0); }
  public static void delete_Regulator(long a0) { NativeHeap.free(a0); }
  public static void delete_Regulator_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_ReportInstallationData(long a0) { NativeHeap.free(a0); }
  public static void delete_RequestGameLimitsReply(long a0) { NativeHeap.free(a0); }
  public static void delete_RevalidationOptions(long a0) { NativeHeap.free(a0); }
  public static void delete_SendLogsInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_SessionStatus(long a0) { NativeHeap.free(a0); }
  public static void delete_Settings(long a0) { NativeHeap.free(a0); }
  public static void delete_SignUpInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_SrvAppDelegate(long a0) { NativeHeap.free(a0); }
  public static void delete_SrvDelegate(long a0) { NativeHeap.free(a0); }
  public static void delete_StarsRewardInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_Subscription(long a0) { NativeHeap.free(a0); }
  public static void delete_Subscription_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_TaxCommunityES(long a0) { NativeHeap.free(a0); }
  public static void delete_Translation(long a0) { NativeHeap.free(a0); }
  public static void delete_UrlResolver(long a0) { NativeHeap.free(a0); }
  public static void delete_UrlResolver_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_UserInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorAcceptanceCriterion(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorAvatarGalleryCategory(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorAvatarGalleryImage(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorBduaItem(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorChallengeQuestion(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorCityDescription(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorCountryDescription(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorDisplay(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorLimitInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorLimitInfoUpdateReply(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorLimitType(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorRegionDescription(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorRevalidationMethod(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorString(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTaxCommunityES(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorUInt32(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorUserDataUpdateErrorType(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorWalletBalance(long a0) { NativeHeap.free(a0); }
  public static void delete_VelveTecRequest(long a0) { NativeHeap.free(a0); }
  public static void delete_WalletBalance(long a0) { NativeHeap.free(a0); }
  public static long new_AcceptanceCriterion() { return NativeHeap.alloc(); }
  public static long new_AcceptanceStatus__SWIG_0(boolean a0) { return NativeHeap.alloc("accepted", a0); }
  public static long new_AcceptanceStatus__SWIG_1() { return NativeHeap.alloc(); }
  public static long new_ActionRequest__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_ActionRequest__SWIG_1(int a0) { return NativeHeap.alloc("actionType", a0); }
  public static long new_ActionRequest__SWIG_2(int a0, String a1, String a2) { return NativeHeap.alloc("actionType;title;message", a0, a1, a2); }
  public static long new_ActionRequest__SWIG_3(int a0, String a1) { return NativeHeap.alloc("actionType;title", a0, a1); }
  public static long new_Analytics() { return NativeHeap.alloc(); }
  public static long new_Authentication_Listener() { return NativeHeap.alloc(); }
  public static long new_Authorization() { return NativeHeap.alloc(); }
  public static long new_Authorization_Listener() { return NativeHeap.alloc(); }
  public static long new_AvatarGalleryCategory() { return NativeHeap.alloc(); }
  public static long new_AvatarGalleryImage() { return NativeHeap.alloc(); }
  public static long new_BalanceInfo() { return NativeHeap.alloc(); }
  public static long new_BalanceInfoEx() { return NativeHeap.alloc(); }
  public static long new_Bdua() { return NativeHeap.alloc(); }
  public static long new_BduaItem() { return NativeHeap.alloc(); }
  public static long new_Cashier_Listener() { return NativeHeap.alloc(); }
  public static long new_ChallengeQuestion() { return NativeHeap.alloc(); }
  public static long new_CityDescription() { return NativeHeap.alloc(); }
  public static long new_Configuration() { return NativeHeap.alloc(); }
  public static long new_Configuration_Listener() { return NativeHeap.alloc(); }
  public static long new_CountryDescription(String a0, String a1) { return NativeHeap.alloc("countryCode;name", a0, a1); }
  public static long new_Display() { return NativeHeap.alloc(); }
  public static long new_Engine() { return NativeHeap.alloc(); }
  public static long new_ErrorDetails__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_ErrorDetails__SWIG_1(String a0, String a1, String a2) { return NativeHeap.alloc("geoLocationReason;newReasonStr;newErrorStr", a0, a1, a2); }
  public static long new_Error__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_Error__SWIG_1(short a0, String a1) { return NativeHeap.alloc("code;message", a0, a1); }
  public static long new_Error__SWIG_2(short a0, String a1, long a2) { return NativeHeap.alloc("code;message;request", a0, a1, a2); }
  public static long new_Formatting() { return NativeHeap.alloc(); }
  public static long new_GameLimitsUpdateReply() { return NativeHeap.alloc(); }
  public static long new_GeoLocateResponse() { return NativeHeap.alloc(); }
  public static long new_LastLoginInfo() { return NativeHeap.alloc(); }
  public static long new_LicenseMismatchInfo() { return NativeHeap.alloc(); }
  public static long new_LimitInfoUpdateReply() { return NativeHeap.alloc(); }
  public static long new_LimitInfo__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_LimitInfo__SWIG_1(int a0, long a1, String a2) { return NativeHeap.alloc("type;amount;currency", a0, a1, a2); }
  public static long new_Logger() { return NativeHeap.alloc(); }
  public static long new_Logger_Listener() { return NativeHeap.alloc(); }
  public static long new_MapStringString__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_MapStringString__SWIG_1(long a0, MapStringString a1) { return NativeHeap.copy(a0); }
  public static long new_MapUserDataUpdateToString__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_MapUserDataUpdateToString__SWIG_1(long a0, MapUserDataUpdateToString a1) { return NativeHeap.copy(a0); }
  public static long new_MiniGameInfo() { return NativeHeap.alloc(); }
  public static long new_OfflineEvents() { return NativeHeap.alloc(); }
  public static long new_RefillPlayMoneyInfo() { return NativeHeap.alloc(); }
  public static long new_RefillPlayMoneyResult() { return NativeHeap.alloc(); }
  public static long new_RegionDescription() { return NativeHeap.alloc(); }
  public static long new_Regulator_Listener() { return NativeHeap.alloc(); }
  public static long new_ReportInstallationData() { return NativeHeap.alloc(); }
  public static long new_RequestGameLimitsReply() { return NativeHeap.alloc(); }
  public static long new_RevalidationOptions() { return NativeHeap.alloc(); }
  public static long new_SendLogsInfo() { return NativeHeap.alloc(); }
  public static long new_SessionStatus() { return NativeHeap.alloc(); }
  public static long new_Settings() { return NativeHeap.alloc(); }
  public static long new_SignUpInfo() { return NativeHeap.alloc(); }
  public static long new_SrvAppDelegate() { return NativeHeap.alloc(); }
  public static long new_SrvDelegate() { return NativeHeap.alloc(); }
  public static long new_StarsRewardInfo() { return NativeHeap.alloc(); }
  public static long new_Subscription() { return NativeHeap.alloc(); }
  public static long new_Subscription_Listener() { return NativeHeap.alloc(); }
  public static long new_TaxCommunityES(String a0, String a1) { return NativeHeap.alloc("code;name", a0, a1); }
  public static long new_Translation() { return NativeHeap.alloc(); }
  public static long new_UrlResolver() { return NativeHeap.alloc(); }
  public static long new_UrlResolver_Listener() { return NativeHeap.alloc(); }
  public static long new_UserInfo() { return NativeHeap.alloc(); }
  public static long new_VectorAcceptanceCriterion__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorAcceptanceCriterion__SWIG_1(long a0, VectorAcceptanceCriterion a1) { return NativeHeap.copy(a0); }
  public static long new_VectorAcceptanceCriterion__SWIG_2(int a0, long a1, AcceptanceCriterion a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorAvatarGalleryCategory__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorAvatarGalleryCategory__SWIG_1(long a0, VectorAvatarGalleryCategory a1) { return NativeHeap.copy(a0); }
  public static long new_VectorAvatarGalleryCategory__SWIG_2(int a0, long a1, AvatarGalleryCategory a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorAvatarGalleryImage__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorAvatarGalleryImage__SWIG_1(long a0, VectorAvatarGalleryImage a1) { return NativeHeap.copy(a0); }
  public static long new_VectorAvatarGalleryImage__SWIG_2(int a0, long a1, AvatarGalleryImage a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorBduaItem__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorBduaItem__SWIG_1(long a0, VectorBduaItem a1) { return NativeHeap.copy(a0); }
  public static long new_VectorBduaItem__SWIG_2(int a0, long a1, BduaItem a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorChallengeQuestion__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorChallengeQuestion__SWIG_1(long a0, VectorChallengeQuestion a1) { return NativeHeap.copy(a0); }
  public static long new_VectorChallengeQuestion__SWIG_2(int a0, long a1, ChallengeQuestion a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorCityDescription__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorCityDescription__SWIG_1(long a0, VectorCityDescription a1) { return NativeHeap.copy(a0); }
  public static long new_VectorCityDescription__SWIG_2(int a0, long a1, CityDescription a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorCountryDescription__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorCountryDescription__SWIG_1(long a0, VectorCountryDescription a1) { return NativeHeap.copy(a0); }
  public static long new_VectorCountryDescription__SWIG_2(int a0, long a1, CountryDescription a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorDisplay__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorDisplay__SWIG_1(long a0, VectorDisplay a1) { return NativeHeap.copy(a0); }
  public static long new_VectorDisplay__SWIG_2(int a0, long a1, Display a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorLimitInfoUpdateReply__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorLimitInfoUpdateReply__SWIG_1(long a0, VectorLimitInfoUpdateReply a1) { return NativeHeap.copy(a0); }
  public static long new_VectorLimitInfoUpdateReply__SWIG_2(int a0, long a1, LimitInfoUpdateReply a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorLimitInfo__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorLimitInfo__SWIG_1(long a0, VectorLimitInfo a1) { return NativeHeap.copy(a0); }
  public static long new_VectorLimitInfo__SWIG_2(int a0, long a1, LimitInfo a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorLimitType__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorLimitType__SWIG_1(long a0, VectorLimitType a1) { return NativeHeap.copy(a0); }
  public static long new_VectorLimitType__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorRegionDescription__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorRegionDescription__SWIG_1(long a0, VectorRegionDescription a1) { return NativeHeap.copy(a0); }
  public static long new_VectorRegionDescription__SWIG_2(int a0, long a1, RegionDescription a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorRevalidationMethod__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorRevalidationMethod__SWIG_1(long a0, VectorRevalidationMethod a1) { return NativeHeap.copy(a0); }
  public static long new_VectorRevalidationMethod__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorString__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorString__SWIG_1(long a0, VectorString a1) { return NativeHeap.copy(a0); }
  public static long new_VectorString__SWIG_2(int a0, String a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorTaxCommunityES__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTaxCommunityES__SWIG_1(long a0, VectorTaxCommunityES a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTaxCommunityES__SWIG_2(int a0, long a1, TaxCommunityES a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorUInt32__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorUInt32__SWIG_1(long a0, VectorUInt32 a1) { return NativeHeap.copy(a0); }
  public static long new_VectorUInt32__SWIG_2(int a0, long a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorUserDataUpdateErrorType__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorUserDataUpdateErrorType__SWIG_1(long a0, VectorUserDataUpdateErrorType a1) { return NativeHeap.copy(a0); }
  public static long new_VectorUserDataUpdateErrorType__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorWalletBalance__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorWalletBalance__SWIG_1(long a0, VectorWalletBalance a1) { return NativeHeap.copy(a0); }
  public static long new_VectorWalletBalance__SWIG_2(int a0, long a1, WalletBalance a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VelveTecRequest() { return NativeHeap.alloc(); }
  public static long new_WalletBalance() { return NativeHeap.alloc(); }
}
