/*
 * Unlike a SWIG-generated JNI module class, whose members are all static native methods carried
 * out by the C++ wrapper library, every member here has a Java body, so no call leaves the JVM.
 * The first long argument of an instance call is the NativeHeap handle of the object, and most
 * bodies leave the proxy argument after it unused. Field getters and setters read and write named
 * entries of that record, and the enum getters return fixed ints. For director classes, connecting
 * links the handle with its Java object, while the ownership changes and the explicit base-class
 * callbacks do nothing.
 */
package com.elmedor.mppoker;

import com.elmedor.mpsrv.NativeHeap;

/**
 * Stand-in for the native engine library behind the mppoker wrappers (generated from their call
 * sites; the real engine and its game server are not part of this build). Each native object is a
 * NativeHeap record: fields that are set read back, vectors and maps hold their items, new and
 * delete pair. Nothing reaches a game server: requests get an id and no answer (a club join gets
 * the not-connected error), and the engine reports itself as not connected to the listeners the
 * app has connected. Starting the engine is local: it starts. A list provider holds
 * its rows as the items of its record, which the engine fills before it reports them reloaded.
 * Objects returned by value are copies, which their wrapper frees. Settings are local: a betting
 * button set is kept per position and reported to the Settings listeners.
 */
@SuppressWarnings("unused")
public class mppokerJNI {
  public static long BuyInProvider_Info_availChips_get(long a0, BuyInProvider.Info a1) { return NativeHeap.num(a0, "availChips"); }
  public static void BuyInProvider_Info_availChips_set(long a0, BuyInProvider.Info a1, long a2) { NativeHeap.set(a0, "availChips", a2); }
  public static long BuyInProvider_Info_balances_get(long a0, BuyInProvider.Info a1) { return NativeHeap.obj(a0, "balances"); }
  public static void BuyInProvider_Info_balances_set(long a0, BuyInProvider.Info a1, long a2, VectorCurrencyBalance a3) { NativeHeap.setObj(a0, "balances", a2); }
  public static int BuyInProvider_Info_buyInMoneyInfo_get(long a0, BuyInProvider.Info a1) { return (int) NativeHeap.num(a0, "buyInMoneyInfo"); }
  public static void BuyInProvider_Info_buyInMoneyInfo_set(long a0, BuyInProvider.Info a1, int a2) { NativeHeap.set(a0, "buyInMoneyInfo", a2); }
  public static boolean BuyInProvider_Info_canBuyIn_get(long a0, BuyInProvider.Info a1) { return NativeHeap.bool(a0, "canBuyIn"); }
  public static void BuyInProvider_Info_canBuyIn_set(long a0, BuyInProvider.Info a1, boolean a2) { NativeHeap.set(a0, "canBuyIn", a2); }
  public static boolean BuyInProvider_Info_canLeave_get(long a0, BuyInProvider.Info a1) { return NativeHeap.bool(a0, "canLeave"); }
  public static void BuyInProvider_Info_canLeave_set(long a0, BuyInProvider.Info a1, boolean a2) { NativeHeap.set(a0, "canLeave", a2); }
  public static int BuyInProvider_Info_chipsQuantum_get(long a0, BuyInProvider.Info a1) { return (int) NativeHeap.num(a0, "chipsQuantum"); }
  public static void BuyInProvider_Info_chipsQuantum_set(long a0, BuyInProvider.Info a1, int a2) { NativeHeap.set(a0, "chipsQuantum", a2); }
  public static long BuyInProvider_Info_defaultBuyIn_get(long a0, BuyInProvider.Info a1) { return NativeHeap.num(a0, "defaultBuyIn"); }
  public static void BuyInProvider_Info_defaultBuyIn_set(long a0, BuyInProvider.Info a1, long a2) { NativeHeap.set(a0, "defaultBuyIn", a2); }
  public static boolean BuyInProvider_Info_hasTicket_get(long a0, BuyInProvider.Info a1) { return NativeHeap.bool(a0, "hasTicket"); }
  public static void BuyInProvider_Info_hasTicket_set(long a0, BuyInProvider.Info a1, boolean a2) { NativeHeap.set(a0, "hasTicket", a2); }
  public static boolean BuyInProvider_Info_isFPP_get(long a0, BuyInProvider.Info a1) { return NativeHeap.bool(a0, "isFPP"); }
  public static void BuyInProvider_Info_isFPP_set(long a0, BuyInProvider.Info a1, boolean a2) { NativeHeap.set(a0, "isFPP", a2); }
  public static long BuyInProvider_Info_maxBuyIn_get(long a0, BuyInProvider.Info a1) { return NativeHeap.num(a0, "maxBuyIn"); }
  public static void BuyInProvider_Info_maxBuyIn_set(long a0, BuyInProvider.Info a1, long a2) { NativeHeap.set(a0, "maxBuyIn", a2); }
  public static long BuyInProvider_Info_minBuyIn_get(long a0, BuyInProvider.Info a1) { return NativeHeap.num(a0, "minBuyIn"); }
  public static void BuyInProvider_Info_minBuyIn_set(long a0, BuyInProvider.Info a1, long a2) { NativeHeap.set(a0, "minBuyIn", a2); }
  public static boolean BuyInProvider_Info_needTicket_get(long a0, BuyInProvider.Info a1) { return NativeHeap.bool(a0, "needTicket"); }
  public static void BuyInProvider_Info_needTicket_set(long a0, BuyInProvider.Info a1, boolean a2) { NativeHeap.set(a0, "needTicket", a2); }
  public static long BuyInProvider_Info_placeInList_get(long a0, BuyInProvider.Info a1) { return NativeHeap.num(a0, "placeInList"); }
  public static void BuyInProvider_Info_placeInList_set(long a0, BuyInProvider.Info a1, long a2) { NativeHeap.set(a0, "placeInList", a2); }
  public static String BuyInProvider_Info_preBuyInMessage_get(long a0, BuyInProvider.Info a1) { return NativeHeap.str(a0, "preBuyInMessage"); }
  public static void BuyInProvider_Info_preBuyInMessage_set(long a0, BuyInProvider.Info a1, String a2) { NativeHeap.set(a0, "preBuyInMessage", a2); }
  public static long BuyInProvider_Info_ratHoleInSec_get(long a0, BuyInProvider.Info a1) { return NativeHeap.num(a0, "ratHoleInSec"); }
  public static void BuyInProvider_Info_ratHoleInSec_set(long a0, BuyInProvider.Info a1, long a2) { NativeHeap.set(a0, "ratHoleInSec", a2); }
  public static int BuyInProvider_Info_tMoneyBalance_get(long a0, BuyInProvider.Info a1) { return (int) NativeHeap.num(a0, "tMoneyBalance"); }
  public static void BuyInProvider_Info_tMoneyBalance_set(long a0, BuyInProvider.Info a1, int a2) { NativeHeap.set(a0, "tMoneyBalance", a2); }
  public static long BuyInProvider_buyIn(long a0, BuyInProvider a1, long a2, String a3) { return NativeHeap.nextId(); }
  /**
   * In SWIG, change_ownership makes the C++ director hold its reference to the Java BuyInProvider
   * either strongly or weakly, as the flag says; this stub ignores the call, so the flag changes
   * nothing.
   */
  public static void BuyInProvider_change_ownership(BuyInProvider a0, long a1, boolean a2) {}
  /**
   * SWIG's director_connect has the C++ director keep a reference to the Java object, weak or
   * strong by its two flags, and find which methods Java overrides; here the handle is only linked
   * to the object through NativeHeap.connect, and both flags are ignored.
   */
  public static void BuyInProvider_director_connect(BuyInProvider a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static String BuyInProvider_getExternalMiniGameUrlTag(long a0, BuyInProvider a1) { return NativeHeap.str(a0, "externalMiniGameUrlTag"); }
  public static long BuyInProvider_getGameItem(long a0, BuyInProvider a1) { return NativeHeap.copy(NativeHeap.obj(a0, "gameItem")); }
  public static long BuyInProvider_getInfo(long a0, BuyInProvider a1) { return NativeHeap.copy(NativeHeap.obj(a0, "info")); }
  public static boolean BuyInProvider_isInfoReady(long a0, BuyInProvider a1) { return NativeHeap.bool(a0, "infoReady"); }
  public static long BuyInProvider_leave(long a0, BuyInProvider a1) { return NativeHeap.nextId(); }
  public static void BuyInProvider_onBuyIn(long a0, BuyInProvider a1, long a2, String a3) {}
  public static void BuyInProvider_onBuyInError(long a0, BuyInProvider a1, long a2, Error a3) {}
  /**
   * SWIG's explicit variant calls BuyInProvider's own C++ onBuyInError non-virtually, so a Java
   * override is never reached from it; in this stub it is empty, like onBuyInError above.
   */
  public static void BuyInProvider_onBuyInErrorSwigExplicitBuyInProvider(long a0, BuyInProvider a1, long a2, Error a3) {}
  /**
   * Explicit form of onBuyIn: under SWIG the C++ base implementation runs, bypassing the director;
   * empty here.
   */
  public static void BuyInProvider_onBuyInSwigExplicitBuyInProvider(long a0, BuyInProvider a1, long a2, String a3) {}
  public static void BuyInProvider_onExternalMiniGameUrlTagUpdated(long a0, BuyInProvider a1) {}
  /**
   * Under SWIG the C++ base onExternalMiniGameUrlTagUpdated runs here without virtual dispatch;
   * this stub runs nothing.
   */
  public static void BuyInProvider_onExternalMiniGameUrlTagUpdatedSwigExplicitBuyInProvider(long a0, BuyInProvider a1) {}
  public static void BuyInProvider_onInfoUpdated(long a0, BuyInProvider a1) {}
  /**
   * Explicit base call of onInfoUpdated, which SWIG routes to BuyInProvider's own C++ code; empty
   * in this stub.
   */
  public static void BuyInProvider_onInfoUpdatedSwigExplicitBuyInProvider(long a0, BuyInProvider a1) {}
  public static void BuyInProvider_onLeave(long a0, BuyInProvider a1, long a2) {}
  public static void BuyInProvider_onLeaveError(long a0, BuyInProvider a1, long a2, Error a3) {}
  /**
   * SWIG would run the C++ base onLeaveError here, skipping any Java override; the stub body is
   * empty.
   */
  public static void BuyInProvider_onLeaveErrorSwigExplicitBuyInProvider(long a0, BuyInProvider a1, long a2, Error a3) {}
  /**
   * Explicit base call of onLeave; SWIG runs the C++ implementation, this stub does nothing.
   */
  public static void BuyInProvider_onLeaveSwigExplicitBuyInProvider(long a0, BuyInProvider a1, long a2) {}
  public static void BuyInProvider_onStartError(long a0, BuyInProvider a1, long a2, Error a3) {}
  /**
   * Under SWIG the base onStartError runs non-virtually here; empty in this stub.
   */
  public static void BuyInProvider_onStartErrorSwigExplicitBuyInProvider(long a0, BuyInProvider a1, long a2, Error a3) {}
  public static void BuyInProvider_onTableSeated(long a0, BuyInProvider a1) {}
  /**
   * Explicit base call of onTableSeated, empty here rather than running BuyInProvider's C++ code
   * as under SWIG.
   */
  public static void BuyInProvider_onTableSeatedSwigExplicitBuyInProvider(long a0, BuyInProvider a1) {}
  public static void BuyInProvider_restartBuyin(long a0, BuyInProvider a1) {}
  public static long CurrencyBalance_chips_get(long a0, CurrencyBalance a1) { return NativeHeap.num(a0, "chips"); }
  public static void CurrencyBalance_chips_set(long a0, CurrencyBalance a1, long a2) { NativeHeap.set(a0, "chips", a2); }
  public static String CurrencyBalance_currency_get(long a0, CurrencyBalance a1) { return NativeHeap.str(a0, "currency"); }
  public static void CurrencyBalance_currency_set(long a0, CurrencyBalance a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static boolean Engine_handlePokerURL(String a0) { return false; }
  public static boolean Engine_start__SWIG_0(String a0) { return true; }
  public static boolean Engine_start__SWIG_1() { return true; }
  public static void Engine_stop() {}
  public static short Error_code_get(long a0, Error a1) { return (short) NativeHeap.num(a0, "code"); }
  public static void Error_code_set(long a0, Error a1, short a2) { NativeHeap.set(a0, "code", a2); }
  public static boolean Error_getActionRequired(long a0, Error a1) { return NativeHeap.bool(a0, "action"); }
  public static short Error_getErrCode(long a0, Error a1) { return (short) NativeHeap.num(a0, "code"); }
  public static String Error_getErrStr(long a0, Error a1) { return NativeHeap.str(a0, "message"); }
  public static String Error_getErrTitle(long a0, Error a1) { return NativeHeap.str(a0, "title"); }
  public static long Error_getRequestId(long a0, Error a1) { return NativeHeap.num(a0, "request"); }
  public static String Error_message_get(long a0, Error a1) { return NativeHeap.str(a0, "message"); }
  public static void Error_message_set(long a0, Error a1, String a2) { NativeHeap.set(a0, "message", a2); }
  public static long Error_request_get(long a0, Error a1) { return NativeHeap.num(a0, "request"); }
  public static void Error_request_set(long a0, Error a1, long a2) { NativeHeap.set(a0, "request", a2); }
  public static String Error_title_get(long a0, Error a1) { return NativeHeap.str(a0, "title"); }
  public static void Error_title_set(long a0, Error a1, String a2) { NativeHeap.set(a0, "title", a2); }
  public static long GameItem_amountOnHead_get(long a0, GameItem a1) { return NativeHeap.num(a0, "amountOnHead"); }
  public static long GameItem_ante_get(long a0, GameItem a1) { return NativeHeap.num(a0, "ante"); }
  public static long GameItem_awards_get(long a0, GameItem a1) { return NativeHeap.obj(a0, "awards"); }
  public static long GameItem_blinds_get(long a0, GameItem a1) { return NativeHeap.obj(a0, "blinds"); }
  public static int GameItem_buyInType_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "buyInType"); }
  public static long GameItem_cap_get(long a0, GameItem a1) { return NativeHeap.num(a0, "cap"); }
  public static long GameItem_clubId_get(long a0, GameItem a1) { return NativeHeap.num(a0, "clubId"); }
  public static String GameItem_currency_get(long a0, GameItem a1) { return NativeHeap.str(a0, "currency"); }
  public static void GameItem_currency_set(long a0, GameItem a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static String GameItem_customSpeedName_get(long a0, GameItem a1) { return NativeHeap.str(a0, "customSpeedName"); }
  public static boolean GameItem_enabled_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "enabled"); }
  public static long GameItem_entrants_get(long a0, GameItem a1) { return NativeHeap.num(a0, "entrants"); }
  public static long GameItem_fppBuyIn_get(long a0, GameItem a1) { return NativeHeap.num(a0, "fppBuyIn"); }
  public static String GameItem_gameTypeName_get(long a0, GameItem a1) { return NativeHeap.str(a0, "gameTypeName"); }
  public static int GameItem_gameType_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "gameType"); }
  public static int GameItem_handType_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "handType"); }
  public static boolean GameItem_hasVideoChat_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "hasVideoChat"); }
  public static long GameItem_hiBet_get(long a0, GameItem a1) { return NativeHeap.num(a0, "hiBet"); }
  public static boolean GameItem_isButtonBlind_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "isButtonBlind"); }
  public static boolean GameItem_isEarlyBird_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "isEarlyBird"); }
  public static boolean GameItem_isHiLo_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "isHiLo"); }
  public static boolean GameItem_isPlayMoney_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "isPlayMoney"); }
  public static boolean GameItem_isPwdProtected_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "isPwdProtected"); }
  public static boolean GameItem_isRegistrationOpen_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "isRegistrationOpen"); }
  public static boolean GameItem_isRestricted_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "isRestricted"); }
  public static boolean GameItem_isStealth_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "isStealth"); }
  public static boolean GameItem_isUserRegistered_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "isUserRegistered"); }
  public static boolean GameItem_isZoom_get(long a0, GameItem a1) { return NativeHeap.bool(a0, "isZoom"); }
  public static long GameItem_lastEntryTime_get(long a0, GameItem a1) { return NativeHeap.num(a0, "lastEntryTime"); }
  public static long GameItem_lateRegEnds_get(long a0, GameItem a1) { return NativeHeap.num(a0, "lateRegEnds"); }
  public static long GameItem_loBet_get(long a0, GameItem a1) { return NativeHeap.num(a0, "loBet"); }
  public static long GameItem_maxBuyIn_get(long a0, GameItem a1) { return NativeHeap.num(a0, "maxBuyIn"); }
  public static long GameItem_maxPayout_get(long a0, GameItem a1) { return NativeHeap.num(a0, "maxPayout"); }
  public static short GameItem_maxPerTable_get(long a0, GameItem a1) { return (short) NativeHeap.num(a0, "maxPerTable"); }
  public static long GameItem_maxPlayers_get(long a0, GameItem a1) { return NativeHeap.num(a0, "maxPlayers"); }
  public static long GameItem_maxWinToDisplay_get(long a0, GameItem a1) { return NativeHeap.num(a0, "maxWinToDisplay"); }
  public static long GameItem_minBuyIn_get(long a0, GameItem a1) { return NativeHeap.num(a0, "minBuyIn"); }
  public static short GameItem_minPerTable_get(long a0, GameItem a1) { return (short) NativeHeap.num(a0, "minPerTable"); }
  public static long GameItem_minPlayers_get(long a0, GameItem a1) { return NativeHeap.num(a0, "minPlayers"); }
  public static String GameItem_mobileName_get(long a0, GameItem a1) { return NativeHeap.str(a0, "mobileName"); }
  public static String GameItem_name_get(long a0, GameItem a1) { return NativeHeap.str(a0, "name"); }
  public static int GameItem_numReentries_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "numReentries"); }
  public static int GameItem_startDelayMinutes_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "startDelayMinutes"); }
  public static int GameItem_potStructure_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "potStructure"); }
  public static long GameItem_primaryId_get(long a0, GameItem a1) { return NativeHeap.num(a0, "primaryId"); }
  public static long GameItem_prizePool_get(long a0, GameItem a1) { return NativeHeap.num(a0, "prizePool"); }
  public static int GameItem_prizeUnit_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "prizeUnit"); }
  public static long GameItem_progressiveKnockout_get(long a0, GameItem a1) { return NativeHeap.num(a0, "progressiveKnockout"); }
  public static long GameItem_rake_get(long a0, GameItem a1) { return NativeHeap.num(a0, "rake"); }
  public static long GameItem_sagPromoPayoutAmount_get(long a0, GameItem a1) { return NativeHeap.num(a0, "sagPromoPayoutAmount"); }
  public static java.math.BigInteger GameItem_satelliteTargetId_get(long a0, GameItem a1) { return NativeHeap.big(a0, "satelliteTargetId"); }
  public static String GameItem_satelliteTargetName_get(long a0, GameItem a1) { return NativeHeap.str(a0, "satelliteTargetName"); }
  public static int GameItem_speed_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "speed"); }
  public static long GameItem_startTime_get(long a0, GameItem a1) { return NativeHeap.num(a0, "startTime"); }
  public static long GameItem_ticketNames_get(long a0, GameItem a1) { return NativeHeap.obj(a0, "ticketNames"); }
  public static int GameItem_tournGroup_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "tournGroup"); }
  public static int GameItem_tournStatus_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "tournStatus"); }
  public static long GameItem_tournVariantFlags_get(long a0, GameItem a1) { return NativeHeap.num(a0, "tournVariantFlags"); }
  public static long GameItem_tournamentId_get(long a0, GameItem a1) { return NativeHeap.num(a0, "tournamentId"); }
  public static int GameItem_type_get(long a0, GameItem a1) { return (int) NativeHeap.num(a0, "type"); }
  public static long GameItem_variableAntes_get(long a0, GameItem a1) { return NativeHeap.obj(a0, "variableAntes"); }
  public static int GameManager_Card_rank_get(long a0, GameManager.Card a1) { return (int) NativeHeap.num(a0, "rank"); }
  public static void GameManager_Card_rank_set(long a0, GameManager.Card a1, int a2) { NativeHeap.set(a0, "rank", a2); }
  public static int GameManager_Card_state_get(long a0, GameManager.Card a1) { return (int) NativeHeap.num(a0, "state"); }
  public static void GameManager_Card_state_set(long a0, GameManager.Card a1, int a2) { NativeHeap.set(a0, "state", a2); }
  public static int GameManager_Card_suit_get(long a0, GameManager.Card a1) { return (int) NativeHeap.num(a0, "suit"); }
  public static void GameManager_Card_suit_set(long a0, GameManager.Card a1, int a2) { NativeHeap.set(a0, "suit", a2); }
  /**
   * SWIG's change_ownership switches the director's hold on the Java GameManager.Listener between
   * strong and weak; the stub ignores both the object and the flag.
   */
  public static void GameManager_Listener_change_ownership(GameManager.Listener a0, long a1, boolean a2) {}
  /**
   * Under SWIG this keeps a weak or strong reference to the Java listener, as the flags say, so
   * that C++ callbacks reach it; here NativeHeap.connect links the handle to the listener and the
   * flags are dropped.
   */
  public static void GameManager_Listener_director_connect(GameManager.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void GameManager_Listener_onExternalMiniGameUrlTagUpdated(long a0, GameManager.Listener a1, long a2) {}
  /**
   * SWIG's explicit variant runs GameManager::Listener's own C++ onExternalMiniGameUrlTagUpdated,
   * never the Java override; empty here.
   */
  public static void GameManager_Listener_onExternalMiniGameUrlTagUpdatedSwigExplicitListener(long a0, GameManager.Listener a1, long a2) {}
  public static void GameManager_Listener_onGamblingTestRequested(long a0, GameManager.Listener a1) {}
  /**
   * Explicit base call of onGamblingTestRequested; SWIG runs the C++ base, this stub runs nothing.
   */
  public static void GameManager_Listener_onGamblingTestRequestedSwigExplicitListener(long a0, GameManager.Listener a1) {}
  public static void GameManager_Listener_onGameActionRequired(long a0, GameManager.Listener a1, long a2, boolean a3) {}
  /**
   * Under SWIG the base onGameActionRequired runs non-virtually here; the stub is empty.
   */
  public static void GameManager_Listener_onGameActionRequiredSwigExplicitListener(long a0, GameManager.Listener a1, long a2, boolean a3) {}
  public static void GameManager_Listener_onGameAddOnOpen(long a0, GameManager.Listener a1, long a2, boolean a3) {}
  /**
   * Explicit base onGameAddOnOpen, run in C++ by SWIG and empty here.
   */
  public static void GameManager_Listener_onGameAddOnOpenSwigExplicitListener(long a0, GameManager.Listener a1, long a2, boolean a3) {}
  public static void GameManager_Listener_onGameAddStacksOpen(long a0, GameManager.Listener a1, long a2, boolean a3) {}
  /**
   * Explicit base onGameAddStacksOpen; empty in this stub, C++ base code under SWIG.
   */
  public static void GameManager_Listener_onGameAddStacksOpenSwigExplicitListener(long a0, GameManager.Listener a1, long a2, boolean a3) {}
  public static void GameManager_Listener_onGameCardsUpdated(long a0, GameManager.Listener a1, long a2, byte a3, long a4, VectorGameManagerCard a5) {}
  /**
   * Explicit base onGameCardsUpdated; SWIG passes the card vector to the C++ base, this stub
   * ignores it.
   */
  public static void GameManager_Listener_onGameCardsUpdatedSwigExplicitListener(long a0, GameManager.Listener a1, long a2, byte a3, long a4, VectorGameManagerCard a5) {}
  public static void GameManager_Listener_onGameClosed(long a0, GameManager.Listener a1, long a2) {}
  /**
   * Explicit base onGameClosed, empty here instead of the C++ base call SWIG makes.
   */
  public static void GameManager_Listener_onGameClosedSwigExplicitListener(long a0, GameManager.Listener a1, long a2) {}
  public static void GameManager_Listener_onGameHideMessage(long a0, GameManager.Listener a1, long a2, long a3) {}
  /**
   * Explicit base onGameHideMessage; no C++ base runs in this stub.
   */
  public static void GameManager_Listener_onGameHideMessageSwigExplicitListener(long a0, GameManager.Listener a1, long a2, long a3) {}
  public static void GameManager_Listener_onGameItemUpdated(long a0, GameManager.Listener a1, long a2) {}
  /**
   * Explicit base onGameItemUpdated; SWIG runs the C++ base, here nothing.
   */
  public static void GameManager_Listener_onGameItemUpdatedSwigExplicitListener(long a0, GameManager.Listener a1, long a2) {}
  public static void GameManager_Listener_onGameOptionalThemesUpdated(long a0, GameManager.Listener a1, long a2) {}
  /**
   * Explicit base onGameOptionalThemesUpdated; empty here.
   */
  public static void GameManager_Listener_onGameOptionalThemesUpdatedSwigExplicitListener(long a0, GameManager.Listener a1, long a2) {}
  public static void GameManager_Listener_onGameRebuyOpen(long a0, GameManager.Listener a1, long a2, boolean a3) {}
  /**
   * Explicit base onGameRebuyOpen; the C++ base implementation SWIG would run is skipped.
   */
  public static void GameManager_Listener_onGameRebuyOpenSwigExplicitListener(long a0, GameManager.Listener a1, long a2, boolean a3) {}
  public static void GameManager_Listener_onGameShowMessage(long a0, GameManager.Listener a1, long a2, long a3, GameManager.Message a4) {}
  /**
   * Explicit base onGameShowMessage; the message argument is ignored here, whereas SWIG hands it
   * to the C++ base.
   */
  public static void GameManager_Listener_onGameShowMessageSwigExplicitListener(long a0, GameManager.Listener a1, long a2, long a3, GameManager.Message a4) {}
  public static void GameManager_Listener_onGameShowdownRound(long a0, GameManager.Listener a1, long a2, boolean a3) {}
  /**
   * Explicit base onGameShowdownRound; empty in this stub.
   */
  public static void GameManager_Listener_onGameShowdownRoundSwigExplicitListener(long a0, GameManager.Listener a1, long a2, boolean a3) {}
  public static void GameManager_Listener_onGameTableBuyIn(long a0, GameManager.Listener a1, long a2, String a3, boolean a4) {}
  /**
   * Explicit base onGameTableBuyIn; SWIG runs the C++ base, this stub does nothing.
   */
  public static void GameManager_Listener_onGameTableBuyInSwigExplicitListener(long a0, GameManager.Listener a1, long a2, String a3, boolean a4) {}
  public static void GameManager_Listener_onGameUpdateMessage(long a0, GameManager.Listener a1, long a2, long a3, GameManager.Message a4) {}
  /**
   * Explicit base onGameUpdateMessage; the message is ignored here.
   */
  public static void GameManager_Listener_onGameUpdateMessageSwigExplicitListener(long a0, GameManager.Listener a1, long a2, long a3, GameManager.Message a4) {}
  public static void GameManager_Listener_onGeoLocationSitOut(long a0, GameManager.Listener a1, int a2, String a3) {}
  /**
   * Explicit base onGeoLocationSitOut; empty rather than the C++ base call.
   */
  public static void GameManager_Listener_onGeoLocationSitOutSwigExplicitListener(long a0, GameManager.Listener a1, int a2, String a3) {}
  public static void GameManager_Listener_onLowFPSRequested(long a0, GameManager.Listener a1) {}
  /**
   * Explicit base onLowFPSRequested; nothing runs here.
   */
  public static void GameManager_Listener_onLowFPSRequestedSwigExplicitListener(long a0, GameManager.Listener a1) {}
  public static void GameManager_Listener_onResponsibleGamingRequested(long a0, GameManager.Listener a1) {}
  /**
   * Explicit base onResponsibleGamingRequested; empty in this stub.
   */
  public static void GameManager_Listener_onResponsibleGamingRequestedSwigExplicitListener(long a0, GameManager.Listener a1) {}
  public static void GameManager_Listener_onSelfExclusionRequested(long a0, GameManager.Listener a1) {}
  /**
   * Explicit base onSelfExclusionRequested; SWIG calls the C++ base, here nothing.
   */
  public static void GameManager_Listener_onSelfExclusionRequestedSwigExplicitListener(long a0, GameManager.Listener a1) {}
  public static void GameManager_Listener_onSideGameUpdated(long a0, GameManager.Listener a1, long a2, boolean a3, boolean a4, String a5, String a6, int a7, int a8) {}
  /**
   * Explicit base onSideGameUpdated; all seven values are ignored here.
   */
  public static void GameManager_Listener_onSideGameUpdatedSwigExplicitListener(long a0, GameManager.Listener a1, long a2, boolean a3, boolean a4, String a5, String a6, int a7, int a8) {}
  public static void GameManager_Listener_onUserActionReported(long a0, GameManager.Listener a1, long a2, String a3, String a4, String a5, long a6) {}
  /**
   * Explicit base onUserActionReported; empty in this stub, the C++ base under SWIG.
   */
  public static void GameManager_Listener_onUserActionReportedSwigExplicitListener(long a0, GameManager.Listener a1, long a2, String a3, String a4, String a5, long a6) {}
  public static int GameManager_MessageAction_actionId_get(long a0, GameManager.MessageAction a1) { return (int) NativeHeap.num(a0, "actionId"); }
  public static void GameManager_MessageAction_actionId_set(long a0, GameManager.MessageAction a1, int a2) { NativeHeap.set(a0, "actionId", a2); }
  public static String GameManager_MessageAction_title_get(long a0, GameManager.MessageAction a1) { return NativeHeap.str(a0, "title"); }
  public static void GameManager_MessageAction_title_set(long a0, GameManager.MessageAction a1, String a2) { NativeHeap.set(a0, "title", a2); }
  public static long GameManager_Message_actions_get(long a0, GameManager.Message a1) { return NativeHeap.obj(a0, "actions"); }
  public static void GameManager_Message_actions_set(long a0, GameManager.Message a1, long a2, VectorMessageAction a3) { NativeHeap.setObj(a0, "actions", a2); }
  public static long GameManager_Message_expiresAt_get(long a0, GameManager.Message a1) { return NativeHeap.num(a0, "expiresAt"); }
  public static void GameManager_Message_expiresAt_set(long a0, GameManager.Message a1, long a2) { NativeHeap.set(a0, "expiresAt", a2); }
  public static long GameManager_Message_messageId_get(long a0, GameManager.Message a1) { return NativeHeap.num(a0, "messageId"); }
  public static void GameManager_Message_messageId_set(long a0, GameManager.Message a1, long a2) { NativeHeap.set(a0, "messageId", a2); }
  public static long GameManager_Message_texts_get(long a0, GameManager.Message a1) { return NativeHeap.obj(a0, "texts"); }
  public static void GameManager_Message_texts_set(long a0, GameManager.Message a1, long a2, VectorString a3) { NativeHeap.setObj(a0, "texts", a2); }
  public static long GameManager_Message_tournPlace_get(long a0, GameManager.Message a1) { return NativeHeap.num(a0, "tournPlace"); }
  public static void GameManager_Message_tournPlace_set(long a0, GameManager.Message a1, long a2) { NativeHeap.set(a0, "tournPlace", a2); }
  public static int GameManager_Message_type_get(long a0, GameManager.Message a1) { return (int) NativeHeap.num(a0, "type"); }
  public static void GameManager_Message_type_set(long a0, GameManager.Message a1, int a2) { NativeHeap.set(a0, "type", a2); }
  public static void GameManager_addChips(long a0) {}
  public static void GameManager_addOn(long a0) {}
  public static void GameManager_addStacks(long a0) {}
  public static void GameManager_closeGame(long a0, boolean a1) {}
  public static void GameManager_dismissGameMessage(long a0, long a1, int a2) {}
  public static void GameManager_enableOptionalThemes(long a0, boolean a1) {}
  public static long GameManager_findGame(String a0, boolean a1) { return NativeHeap.nextId(); }
  public static String GameManager_getExternalMiniGameUrlTag(long a0) { return ""; }
  public static long GameManager_getGameItem(long a0) { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("GameManager"), "getGameItem")); }
  public static String GameManager_getGameTournamentDesc(long a0) { return ""; }
  public static long GameManager_getGames() { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("GameManager"), "games")); }
  public static boolean GameManager_hasOptionalThemes(long a0) { return false; }
  public static boolean GameManager_isAddOnOpen(long a0) { return NativeHeap.bool(NativeHeap.statics("GameManager"), "addOnOpen"); }
  public static boolean GameManager_isAddStackOpen(long a0) { return false; }
  public static boolean GameManager_isGameItemReady(long a0) { return false; }
  public static boolean GameManager_isInteractive(long a0) { return false; }
  public static boolean GameManager_isOptionalThemesEnabled(long a0) { return false; }
  public static boolean GameManager_isPortraitThemeSupported(String a0) { return false; }
  public static boolean GameManager_isRebuyOpen(long a0) { return NativeHeap.bool(NativeHeap.statics("GameManager"), "rebuyOpen"); }
  public static void GameManager_rebuy(long a0) {}
  public static void GameManager_setSoundVolume(long a0, float a1) {}
  public static void GameManager_showTournDealError(long a0, short a1, String a2, String a3) {}
  public static void GameManager_sideGameToggle(long a0) {}
  public static boolean HomeGamesProvider_HgClubInfo_canLeave_get(long a0, HomeGamesProvider.HgClubInfo a1) { return NativeHeap.bool(a0, "canLeave"); }
  public static void HomeGamesProvider_HgClubInfo_canLeave_set(long a0, HomeGamesProvider.HgClubInfo a1, boolean a2) { NativeHeap.set(a0, "canLeave", a2); }
  public static String HomeGamesProvider_HgClubInfo_clubColor_get(long a0, HomeGamesProvider.HgClubInfo a1) { return NativeHeap.str(a0, "clubColor"); }
  public static void HomeGamesProvider_HgClubInfo_clubColor_set(long a0, HomeGamesProvider.HgClubInfo a1, String a2) { NativeHeap.set(a0, "clubColor", a2); }
  public static long HomeGamesProvider_HgClubInfo_clubId_get(long a0, HomeGamesProvider.HgClubInfo a1) { return NativeHeap.num(a0, "clubId"); }
  public static void HomeGamesProvider_HgClubInfo_clubId_set(long a0, HomeGamesProvider.HgClubInfo a1, long a2) { NativeHeap.set(a0, "clubId", a2); }
  public static long HomeGamesProvider_HgClubInfo_clubImageId_get(long a0, HomeGamesProvider.HgClubInfo a1) { return NativeHeap.num(a0, "clubImageId"); }
  public static void HomeGamesProvider_HgClubInfo_clubImageId_set(long a0, HomeGamesProvider.HgClubInfo a1, long a2) { NativeHeap.set(a0, "clubImageId", a2); }
  public static String HomeGamesProvider_HgClubInfo_clubName_get(long a0, HomeGamesProvider.HgClubInfo a1) { return NativeHeap.str(a0, "clubName"); }
  public static void HomeGamesProvider_HgClubInfo_clubName_set(long a0, HomeGamesProvider.HgClubInfo a1, String a2) { NativeHeap.set(a0, "clubName", a2); }
  public static boolean HomeGamesProvider_HgClubInfo_favoriteClub_get(long a0, HomeGamesProvider.HgClubInfo a1) { return NativeHeap.bool(a0, "favoriteClub"); }
  public static void HomeGamesProvider_HgClubInfo_favoriteClub_set(long a0, HomeGamesProvider.HgClubInfo a1, boolean a2) { NativeHeap.set(a0, "favoriteClub", a2); }
  public static long HomeGamesProvider_HgClubInfo_nbMembers_get(long a0, HomeGamesProvider.HgClubInfo a1) { return NativeHeap.num(a0, "nbMembers"); }
  public static void HomeGamesProvider_HgClubInfo_nbMembers_set(long a0, HomeGamesProvider.HgClubInfo a1, long a2) { NativeHeap.set(a0, "nbMembers", a2); }
  public static int HomeGamesProvider_HgClubInfo_roleForUser_get(long a0, HomeGamesProvider.HgClubInfo a1) { return (int) NativeHeap.num(a0, "roleForUser"); }
  public static void HomeGamesProvider_HgClubInfo_roleForUser_set(long a0, HomeGamesProvider.HgClubInfo a1, int a2) { NativeHeap.set(a0, "roleForUser", a2); }
  /**
   * SWIG would switch the director's reference to the Java HomeGamesProvider between strong and
   * weak here; this stub ignores the call.
   */
  public static void HomeGamesProvider_change_ownership(HomeGamesProvider a0, long a1, boolean a2) {}
  /**
   * SWIG's director_connect registers the Java HomeGamesProvider with its C++ director by weak or
   * strong reference, per the flags; here only NativeHeap.connect links handle and object, and the
   * flags are ignored.
   */
  public static void HomeGamesProvider_director_connect(HomeGamesProvider a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static long HomeGamesProvider_getClubInfo(long a0, HomeGamesProvider a1) { return NativeHeap.copy(NativeHeap.obj(a0, "clubInfo")); }
  public static long HomeGamesProvider_joinHomeClub(long a0, HomeGamesProvider a1, long a2, String a3, String a4) { long id = NativeHeap.nextId(); NativeHeap.later(() -> a1.onJoinHomeClubError(new Error((short) 1, "Not connected to the server", id))); return id; }
  public static long HomeGamesProvider_leaveHomeClub(long a0, HomeGamesProvider a1, long a2) { return NativeHeap.nextId(); }
  public static void HomeGamesProvider_onJoinHomeClub(long a0, HomeGamesProvider a1, long a2) {}
  public static void HomeGamesProvider_onJoinHomeClubError(long a0, HomeGamesProvider a1, long a2, Error a3) {}
  /**
   * SWIG's explicit variant runs HomeGamesProvider's own C++ onJoinHomeClubError, bypassing Java
   * overrides; empty here.
   */
  public static void HomeGamesProvider_onJoinHomeClubErrorSwigExplicitHomeGamesProvider(long a0, HomeGamesProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onJoinHomeClub; SWIG calls the C++ base, this stub does nothing.
   */
  public static void HomeGamesProvider_onJoinHomeClubSwigExplicitHomeGamesProvider(long a0, HomeGamesProvider a1, long a2) {}
  public static void HomeGamesProvider_onLeaveHomeClub(long a0, HomeGamesProvider a1, long a2) {}
  public static void HomeGamesProvider_onLeaveHomeClubError(long a0, HomeGamesProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onLeaveHomeClubError; empty in this stub.
   */
  public static void HomeGamesProvider_onLeaveHomeClubErrorSwigExplicitHomeGamesProvider(long a0, HomeGamesProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onLeaveHomeClub; no C++ base runs here.
   */
  public static void HomeGamesProvider_onLeaveHomeClubSwigExplicitHomeGamesProvider(long a0, HomeGamesProvider a1, long a2) {}
  public static void HomeGamesProvider_onUserClubsError(long a0, HomeGamesProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onUserClubsError; SWIG runs the C++ base, here nothing.
   */
  public static void HomeGamesProvider_onUserClubsErrorSwigExplicitHomeGamesProvider(long a0, HomeGamesProvider a1, long a2, Error a3) {}
  public static void HomeGamesProvider_onUserClubsUpdated(long a0, HomeGamesProvider a1, long a2) {}
  /**
   * Explicit base onUserClubsUpdated; empty in this stub.
   */
  public static void HomeGamesProvider_onUserClubsUpdatedSwigExplicitHomeGamesProvider(long a0, HomeGamesProvider a1, long a2) {}
  public static long HomeGamesProvider_requestUserClubs(long a0, HomeGamesProvider a1) { return NativeHeap.nextId(); }
  public static void ListProvider_Filter_copyFrom(long a0, ListProvider.Filter a1, long a2, ListProvider.Filter a3) {}
  public static void ListProvider_Filter_fromString(long a0, ListProvider.Filter a1, String a2) {}
  public static long ListProvider_Filter_gameCategoryTypes_get(long a0, ListProvider.Filter a1) { return NativeHeap.obj(a0, "gameCategoryTypes"); }
  public static void ListProvider_Filter_gameCategoryTypes_set(long a0, ListProvider.Filter a1, long a2, VectorGameCategoryType a3) { NativeHeap.setObj(a0, "gameCategoryTypes", a2); }
  public static long ListProvider_Filter_gameSpeeds_get(long a0, ListProvider.Filter a1) { return NativeHeap.obj(a0, "gameSpeeds"); }
  public static void ListProvider_Filter_gameSpeeds_set(long a0, ListProvider.Filter a1, long a2, VectorTournSpeedTypes a3) { NativeHeap.setObj(a0, "gameSpeeds", a2); }
  public static long ListProvider_Filter_gameTypes_get(long a0, ListProvider.Filter a1) { return NativeHeap.obj(a0, "gameTypes"); }
  public static void ListProvider_Filter_gameTypes_set(long a0, ListProvider.Filter a1, long a2, VectorGameType a3) { NativeHeap.setObj(a0, "gameTypes", a2); }
  public static boolean ListProvider_Filter_ignoreEmptyFields_get(long a0, ListProvider.Filter a1) { return NativeHeap.bool(a0, "ignoreEmptyFields"); }
  public static void ListProvider_Filter_ignoreEmptyFields_set(long a0, ListProvider.Filter a1, boolean a2) { NativeHeap.set(a0, "ignoreEmptyFields", a2); }
  public static long ListProvider_Filter_maxBuyIn_get(long a0, ListProvider.Filter a1) { return NativeHeap.num(a0, "maxBuyIn"); }
  public static void ListProvider_Filter_maxBuyIn_set(long a0, ListProvider.Filter a1, long a2) { NativeHeap.set(a0, "maxBuyIn", a2); }
  public static int ListProvider_Filter_maxNumberOfPlayers_get(long a0, ListProvider.Filter a1) { return (int) NativeHeap.num(a0, "maxNumberOfPlayers"); }
  public static void ListProvider_Filter_maxNumberOfPlayers_set(long a0, ListProvider.Filter a1, int a2) { NativeHeap.set(a0, "maxNumberOfPlayers", a2); }
  public static long ListProvider_Filter_maxTableSizeTypes_get(long a0, ListProvider.Filter a1) { return NativeHeap.obj(a0, "maxTableSizeTypes"); }
  public static void ListProvider_Filter_maxTableSizeTypes_set(long a0, ListProvider.Filter a1, long a2, VectorMaxTableSizeType a3) { NativeHeap.setObj(a0, "maxTableSizeTypes", a2); }
  public static long ListProvider_Filter_minBuyIn_get(long a0, ListProvider.Filter a1) { return NativeHeap.num(a0, "minBuyIn"); }
  public static void ListProvider_Filter_minBuyIn_set(long a0, ListProvider.Filter a1, long a2) { NativeHeap.set(a0, "minBuyIn", a2); }
  public static int ListProvider_Filter_minNumberOfPlayers_get(long a0, ListProvider.Filter a1) { return (int) NativeHeap.num(a0, "minNumberOfPlayers"); }
  public static void ListProvider_Filter_minNumberOfPlayers_set(long a0, ListProvider.Filter a1, int a2) { NativeHeap.set(a0, "minNumberOfPlayers", a2); }
  public static long ListProvider_Filter_negateTournVariantTypes_get(long a0, ListProvider.Filter a1) { return NativeHeap.obj(a0, "negateTournVariantTypes"); }
  public static void ListProvider_Filter_negateTournVariantTypes_set(long a0, ListProvider.Filter a1, long a2, VectorTournVariantType a3) { NativeHeap.setObj(a0, "negateTournVariantTypes", a2); }
  public static int ListProvider_Filter_startingWithin_get(long a0, ListProvider.Filter a1) { return (int) NativeHeap.num(a0, "startingWithin"); }
  public static void ListProvider_Filter_startingWithin_set(long a0, ListProvider.Filter a1, int a2) { NativeHeap.set(a0, "startingWithin", a2); }
  public static long ListProvider_Filter_tableHasAnteTypes_get(long a0, ListProvider.Filter a1) { return NativeHeap.obj(a0, "tableHasAnteTypes"); }
  public static void ListProvider_Filter_tableHasAnteTypes_set(long a0, ListProvider.Filter a1, long a2, VectorTableHasAnteType a3) { NativeHeap.setObj(a0, "tableHasAnteTypes", a2); }
  public static long ListProvider_Filter_tableHasCapTypes_get(long a0, ListProvider.Filter a1) { return NativeHeap.obj(a0, "tableHasCapTypes"); }
  public static void ListProvider_Filter_tableHasCapTypes_set(long a0, ListProvider.Filter a1, long a2, VectorTableHasCapType a3) { NativeHeap.setObj(a0, "tableHasCapTypes", a2); }
  public static long ListProvider_Filter_tableVariantTypes_get(long a0, ListProvider.Filter a1) { return NativeHeap.obj(a0, "tableVariantTypes"); }
  public static void ListProvider_Filter_tableVariantTypes_set(long a0, ListProvider.Filter a1, long a2, VectorTableVariantType a3) { NativeHeap.setObj(a0, "tableVariantTypes", a2); }
  public static String ListProvider_Filter_toString(long a0, ListProvider.Filter a1) { return ""; }
  public static long ListProvider_Filter_tournStateTypes_get(long a0, ListProvider.Filter a1) { return NativeHeap.obj(a0, "tournStateTypes"); }
  public static void ListProvider_Filter_tournStateTypes_set(long a0, ListProvider.Filter a1, long a2, VectorTournStateType a3) { NativeHeap.setObj(a0, "tournStateTypes", a2); }
  public static long ListProvider_Filter_tournVariantTypes_get(long a0, ListProvider.Filter a1) { return NativeHeap.obj(a0, "tournVariantTypes"); }
  public static void ListProvider_Filter_tournVariantTypes_set(long a0, ListProvider.Filter a1, long a2, VectorTournVariantType a3) { NativeHeap.setObj(a0, "tournVariantTypes", a2); }
  public static long ListProvider_ItemListInfo_availableRanges_get(long a0, ListProvider.ItemListInfo a1) { return NativeHeap.obj(a0, "availableRanges"); }
  public static void ListProvider_ItemListInfo_availableRanges_set(long a0, ListProvider.ItemListInfo a1, long a2, ListProvider.Filter a3) { NativeHeap.setObj(a0, "availableRanges", a2); }
  public static long ListProvider_ItemListInfo_itemsCount_get(long a0, ListProvider.ItemListInfo a1) { return NativeHeap.num(a0, "itemsCount"); }
  public static void ListProvider_ItemListInfo_itemsCount_set(long a0, ListProvider.ItemListInfo a1, long a2) { NativeHeap.set(a0, "itemsCount", a2); }
  public static long ListProvider_ItemListInfo_totalCount_get(long a0, ListProvider.ItemListInfo a1) { return NativeHeap.num(a0, "totalCount"); }
  public static void ListProvider_ItemListInfo_totalCount_set(long a0, ListProvider.ItemListInfo a1, long a2) { NativeHeap.set(a0, "totalCount", a2); }
  /**
   * SWIG's change_ownership makes the director hold the Java ListProvider strongly or weakly; the
   * stub ignores it.
   */
  public static void ListProvider_change_ownership(ListProvider a0, long a1, boolean a2) {}
  public static void ListProvider_clearItems(long a0, ListProvider a1) {}
  /**
   * Under SWIG the ListProvider director keeps a weak or strong reference to the Java object, by
   * the flags, and finds its overrides; here NativeHeap.connect only links the handle to the
   * object.
   */
  public static void ListProvider_director_connect(ListProvider a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static String ListProvider_getBuyInCurrency(long a0, ListProvider a1) { return NativeHeap.str(a0, "buyInCurrency"); }
  public static long ListProvider_getGameItem(long a0, ListProvider a1, long a2) { return NativeHeap.copy(a2 < NativeHeap.size(a0) ? (Long) NativeHeap.item(a0, (int) a2) : 0); }
  public static long ListProvider_getItemListInfo(long a0, ListProvider a1) { return NativeHeap.copy(NativeHeap.obj(a0, "itemListInfo")); }
  public static long ListProvider_getItemsCount(long a0, ListProvider a1) { return NativeHeap.size(a0); }
  public static String ListProvider_getTableDesc(long a0, ListProvider a1, long a2) { return a2 < NativeHeap.size(a0) ? NativeHeap.str((Long) NativeHeap.item(a0, (int) a2), "tableDesc") : ""; }
  public static long ListProvider_getTileItem(long a0, ListProvider a1, long a2) { return NativeHeap.copy(NativeHeap.obj(a0, "getTileItem")); }
  public static long ListProvider_getTotalCount(long a0, ListProvider a1) { return NativeHeap.num(a0, "totalCount"); }
  public static void ListProvider_onItemOpenError(long a0, ListProvider a1, long a2, Error a3) {}
  /**
   * SWIG's explicit variant runs ListProvider's own C++ onItemOpenError without virtual dispatch;
   * empty here.
   */
  public static void ListProvider_onItemOpenErrorSwigExplicitListProvider(long a0, ListProvider a1, long a2, Error a3) {}
  public static void ListProvider_onItemOpened(long a0, ListProvider a1, long a2) {}
  /**
   * Explicit base onItemOpened; SWIG calls the C++ base, this stub nothing.
   */
  public static void ListProvider_onItemOpenedSwigExplicitListProvider(long a0, ListProvider a1, long a2) {}
  public static void ListProvider_onItemsReloaded(long a0, ListProvider a1, long a2, long a3, ListProvider.ItemListInfo a4) {}
  /**
   * Explicit base onItemsReloaded; the item list info argument is ignored here.
   */
  public static void ListProvider_onItemsReloadedSwigExplicitListProvider(long a0, ListProvider a1, long a2, long a3, ListProvider.ItemListInfo a4) {}
  public static void ListProvider_onItemsUpdated(long a0, ListProvider a1, long a2, VectorUInt32 a3) {}
  /**
   * Explicit base onItemsUpdated; the index vector is ignored in this stub.
   */
  public static void ListProvider_onItemsUpdatedSwigExplicitListProvider(long a0, ListProvider a1, long a2, VectorUInt32 a3) {}
  public static long ListProvider_openItem(long a0, ListProvider a1, long a2) { return NativeHeap.nextId(); }
  public static long ListProvider_requestItems__SWIG_0(long a0, ListProvider a1, long a2) { NativeHeap.set(a0, "requests", NativeHeap.num(a0, "requests") + 1); return NativeHeap.nextId(); }
  public static long ListProvider_requestItems__SWIG_1(long a0, ListProvider a1, long a2, long a3, ListProvider.Filter a4) { NativeHeap.set(a0, "requests", NativeHeap.num(a0, "requests") + 1); return NativeHeap.nextId(); }
  public static String Lobby_BrandedLobbyData_imageResId_get(long a0, Lobby.BrandedLobbyData a1) { return NativeHeap.str(a0, "imageResId"); }
  public static void Lobby_BrandedLobbyData_imageResId_set(long a0, Lobby.BrandedLobbyData a1, String a2) { NativeHeap.set(a0, "imageResId", a2); }
  public static String Lobby_BrandedLobbyData_logoResId_get(long a0, Lobby.BrandedLobbyData a1) { return NativeHeap.str(a0, "logoResId"); }
  public static void Lobby_BrandedLobbyData_logoResId_set(long a0, Lobby.BrandedLobbyData a1, String a2) { NativeHeap.set(a0, "logoResId", a2); }
  public static int Lobby_BrandedLobbyData_tileListType_get(long a0, Lobby.BrandedLobbyData a1) { return (int) NativeHeap.num(a0, "tileListType"); }
  public static void Lobby_BrandedLobbyData_tileListType_set(long a0, Lobby.BrandedLobbyData a1, int a2) { NativeHeap.set(a0, "tileListType", a2); }
  public static String Lobby_BrandedLobbyData_title_get(long a0, Lobby.BrandedLobbyData a1) { return NativeHeap.str(a0, "title"); }
  public static void Lobby_BrandedLobbyData_title_set(long a0, Lobby.BrandedLobbyData a1, String a2) { NativeHeap.set(a0, "title", a2); }
  /**
   * In SWIG this switches the director's reference to the Java Lobby.Listener between strong and
   * weak; ignored here.
   */
  public static void Lobby_Listener_change_ownership(Lobby.Listener a0, long a1, boolean a2) {}
  /**
   * SWIG's director_connect lets C++ lobby callbacks reach the Java listener through a weak or
   * strong reference set by the flags; here NativeHeap.connect links the handle to the listener
   * and both flags are dropped.
   */
  public static void Lobby_Listener_director_connect(Lobby.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void Lobby_Listener_onBrandedLobbiesUpdated(long a0, Lobby.Listener a1, long a2, long a3, VectorLobbyListInfo a4) {}
  /**
   * SWIG's explicit variant runs Lobby::Listener's own C++ onBrandedLobbiesUpdated, not the Java
   * override; empty here.
   */
  public static void Lobby_Listener_onBrandedLobbiesUpdatedSwigExplicitListener(long a0, Lobby.Listener a1, long a2, long a3, VectorLobbyListInfo a4) {}
  public static void Lobby_Listener_onCurrentGamesUpdated(long a0, Lobby.Listener a1) {}
  /**
   * Explicit base onCurrentGamesUpdated; SWIG runs the C++ base, this stub nothing.
   */
  public static void Lobby_Listener_onCurrentGamesUpdatedSwigExplicitListener(long a0, Lobby.Listener a1) {}
  public static void Lobby_Listener_onCurrentTablesOpened(long a0, Lobby.Listener a1, long a2, long a3, long a4) {}
  /**
   * Explicit base onCurrentTablesOpened; empty in this stub.
   */
  public static void Lobby_Listener_onCurrentTablesOpenedSwigExplicitListener(long a0, Lobby.Listener a1, long a2, long a3, long a4) {}
  public static void Lobby_Listener_onFailureTableConnection(long a0, Lobby.Listener a1, long a2, Error a3) {}
  /**
   * Explicit base onFailureTableConnection; the error is ignored here.
   */
  public static void Lobby_Listener_onFailureTableConnectionSwigExplicitListener(long a0, Lobby.Listener a1, long a2, Error a3) {}
  public static void Lobby_Listener_onMainLobbyAvailability(long a0, Lobby.Listener a1) {}
  /**
   * Explicit base onMainLobbyAvailability; no C++ base runs here.
   */
  public static void Lobby_Listener_onMainLobbyAvailabilitySwigExplicitListener(long a0, Lobby.Listener a1) {}
  public static void Lobby_Listener_onOpenApplicationURL(long a0, Lobby.Listener a1, String a2) {}
  /**
   * Explicit base onOpenApplicationURL; the URL is ignored in this stub.
   */
  public static void Lobby_Listener_onOpenApplicationURLSwigExplicitListener(long a0, Lobby.Listener a1, String a2) {}
  public static void Lobby_Listener_onOpenBrandedLobby(long a0, Lobby.Listener a1, long a2, long a3, Lobby.BrandedLobbyData a4) {}
  /**
   * Explicit base onOpenBrandedLobby; SWIG calls the C++ base, here nothing.
   */
  public static void Lobby_Listener_onOpenBrandedLobbySwigExplicitListener(long a0, Lobby.Listener a1, long a2, long a3, Lobby.BrandedLobbyData a4) {}
  public static void Lobby_Listener_onOpenTable(long a0, Lobby.Listener a1, long a2, String a3) {}
  public static void Lobby_Listener_onOpenTableBuyIn(long a0, Lobby.Listener a1, long a2, String a3) {}
  /**
   * Explicit base onOpenTableBuyIn; empty in this stub.
   */
  public static void Lobby_Listener_onOpenTableBuyInSwigExplicitListener(long a0, Lobby.Listener a1, long a2, String a3) {}
  /**
   * Explicit base onOpenTable; the C++ base SWIG would call is skipped.
   */
  public static void Lobby_Listener_onOpenTableSwigExplicitListener(long a0, Lobby.Listener a1, long a2, String a3) {}
  public static void Lobby_Listener_onOpenTournament(long a0, Lobby.Listener a1, long a2, String a3) {}
  public static void Lobby_Listener_onOpenTournamentError(long a0, Lobby.Listener a1, long a2, Error a3) {}
  /**
   * Explicit base onOpenTournamentError; the error is ignored here.
   */
  public static void Lobby_Listener_onOpenTournamentErrorSwigExplicitListener(long a0, Lobby.Listener a1, long a2, Error a3) {}
  /**
   * Explicit base onOpenTournament; empty in this stub.
   */
  public static void Lobby_Listener_onOpenTournamentSwigExplicitListener(long a0, Lobby.Listener a1, long a2, String a3) {}
  public static void Lobby_Listener_onPlayersStatsUpdated(long a0, Lobby.Listener a1, long a2, long a3, Lobby.PlayersStats a4) {}
  /**
   * Explicit base onPlayersStatsUpdated; the stats argument is ignored here.
   */
  public static void Lobby_Listener_onPlayersStatsUpdatedSwigExplicitListener(long a0, Lobby.Listener a1, long a2, long a3, Lobby.PlayersStats a4) {}
  public static void Lobby_Listener_onPoolBlockStateUpdated(long a0, Lobby.Listener a1) {}
  /**
   * Explicit base onPoolBlockStateUpdated; nothing runs here.
   */
  public static void Lobby_Listener_onPoolBlockStateUpdatedSwigExplicitListener(long a0, Lobby.Listener a1) {}
  public static void Lobby_Listener_onProgressivePlusUpdated(long a0, Lobby.Listener a1) {}
  /**
   * Explicit base onProgressivePlusUpdated; empty in this stub.
   */
  public static void Lobby_Listener_onProgressivePlusUpdatedSwigExplicitListener(long a0, Lobby.Listener a1) {}
  public static void Lobby_Listener_onRingGamesLobbyAvailability(long a0, Lobby.Listener a1) {}
  /**
   * Explicit base onRingGamesLobbyAvailability; SWIG runs the C++ base, here nothing.
   */
  public static void Lobby_Listener_onRingGamesLobbyAvailabilitySwigExplicitListener(long a0, Lobby.Listener a1) {}
  public static void Lobby_Listener_onTournamentTickets(long a0, Lobby.Listener a1, long a2, long a3, VectorTournamentTicketInfo a4) {}
  public static void Lobby_Listener_onTournamentTicketsError(long a0, Lobby.Listener a1, long a2, Error a3) {}
  /**
   * Explicit base onTournamentTicketsError; empty here.
   */
  public static void Lobby_Listener_onTournamentTicketsErrorSwigExplicitListener(long a0, Lobby.Listener a1, long a2, Error a3) {}
  /**
   * Explicit base onTournamentTickets; the ticket vector is ignored in this stub.
   */
  public static void Lobby_Listener_onTournamentTicketsSwigExplicitListener(long a0, Lobby.Listener a1, long a2, long a3, VectorTournamentTicketInfo a4) {}
  public static void Lobby_Listener_onWizardData(long a0, Lobby.Listener a1, long a2, long a3, VectorWizardItem a4) {}
  /**
   * Explicit base onWizardData; the wizard items are ignored here.
   */
  public static void Lobby_Listener_onWizardDataSwigExplicitListener(long a0, Lobby.Listener a1, long a2, long a3, VectorWizardItem a4) {}
  public static void Lobby_Listener_onWizardError(long a0, Lobby.Listener a1, long a2, Error a3) {}
  /**
   * Explicit base onWizardError; empty in this stub.
   */
  public static void Lobby_Listener_onWizardErrorSwigExplicitListener(long a0, Lobby.Listener a1, long a2, Error a3) {}
  public static String Lobby_LobbyListInfo_displayName_get(long a0, Lobby.LobbyListInfo a1) { return NativeHeap.str(a0, "displayName"); }
  public static void Lobby_LobbyListInfo_displayName_set(long a0, Lobby.LobbyListInfo a1, String a2) { NativeHeap.set(a0, "displayName", a2); }
  public static int Lobby_LobbyListInfo_gameCount_get(long a0, Lobby.LobbyListInfo a1) { return (int) NativeHeap.num(a0, "gameCount"); }
  public static void Lobby_LobbyListInfo_gameCount_set(long a0, Lobby.LobbyListInfo a1, int a2) { NativeHeap.set(a0, "gameCount", a2); }
  public static boolean Lobby_LobbyListInfo_hasGames_get(long a0, Lobby.LobbyListInfo a1) { return NativeHeap.bool(a0, "hasGames"); }
  public static void Lobby_LobbyListInfo_hasGames_set(long a0, Lobby.LobbyListInfo a1, boolean a2) { NativeHeap.set(a0, "hasGames", a2); }
  public static String Lobby_LobbyListInfo_listId_get(long a0, Lobby.LobbyListInfo a1) { return NativeHeap.str(a0, "listId"); }
  public static void Lobby_LobbyListInfo_listId_set(long a0, Lobby.LobbyListInfo a1, String a2) { NativeHeap.set(a0, "listId", a2); }
  public static long Lobby_PlayersStats_numTables_get(long a0, Lobby.PlayersStats a1) { return NativeHeap.num(a0, "numTables"); }
  public static void Lobby_PlayersStats_numTables_set(long a0, Lobby.PlayersStats a1, long a2) { NativeHeap.set(a0, "numTables", a2); }
  public static long Lobby_PlayersStats_numTourns_get(long a0, Lobby.PlayersStats a1) { return NativeHeap.num(a0, "numTourns"); }
  public static void Lobby_PlayersStats_numTourns_set(long a0, Lobby.PlayersStats a1, long a2) { NativeHeap.set(a0, "numTourns", a2); }
  public static long Lobby_PlayersStats_numUsers_get(long a0, Lobby.PlayersStats a1) { return NativeHeap.num(a0, "numUsers"); }
  public static void Lobby_PlayersStats_numUsers_set(long a0, Lobby.PlayersStats a1, long a2) { NativeHeap.set(a0, "numUsers", a2); }
  public static String Lobby_TournamentTicketInfo_currency_get(long a0, Lobby.TournamentTicketInfo a1) { return NativeHeap.str(a0, "currency"); }
  public static void Lobby_TournamentTicketInfo_currency_set(long a0, Lobby.TournamentTicketInfo a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static long Lobby_TournamentTicketInfo_expireAt_get(long a0, Lobby.TournamentTicketInfo a1) { return NativeHeap.num(a0, "expireAt"); }
  public static void Lobby_TournamentTicketInfo_expireAt_set(long a0, Lobby.TournamentTicketInfo a1, long a2) { NativeHeap.set(a0, "expireAt", a2); }
  public static long Lobby_TournamentTicketInfo_issued_get(long a0, Lobby.TournamentTicketInfo a1) { return NativeHeap.num(a0, "issued"); }
  public static void Lobby_TournamentTicketInfo_issued_set(long a0, Lobby.TournamentTicketInfo a1, long a2) { NativeHeap.set(a0, "issued", a2); }
  public static boolean Lobby_TournamentTicketInfo_multiTourn_get(long a0, Lobby.TournamentTicketInfo a1) { return NativeHeap.bool(a0, "multiTourn"); }
  public static void Lobby_TournamentTicketInfo_multiTourn_set(long a0, Lobby.TournamentTicketInfo a1, boolean a2) { NativeHeap.set(a0, "multiTourn", a2); }
  public static long Lobby_TournamentTicketInfo_pppNumber_get(long a0, Lobby.TournamentTicketInfo a1) { return NativeHeap.num(a0, "pppNumber"); }
  public static void Lobby_TournamentTicketInfo_pppNumber_set(long a0, Lobby.TournamentTicketInfo a1, long a2) { NativeHeap.set(a0, "pppNumber", a2); }
  public static long Lobby_TournamentTicketInfo_price_get(long a0, Lobby.TournamentTicketInfo a1) { return NativeHeap.num(a0, "price"); }
  public static void Lobby_TournamentTicketInfo_price_set(long a0, Lobby.TournamentTicketInfo a1, long a2) { NativeHeap.set(a0, "price", a2); }
  public static long Lobby_TournamentTicketInfo_ticketId_get(long a0, Lobby.TournamentTicketInfo a1) { return NativeHeap.num(a0, "ticketId"); }
  public static void Lobby_TournamentTicketInfo_ticketId_set(long a0, Lobby.TournamentTicketInfo a1, long a2) { NativeHeap.set(a0, "ticketId", a2); }
  public static String Lobby_TournamentTicketInfo_ticketName_get(long a0, Lobby.TournamentTicketInfo a1) { return NativeHeap.str(a0, "ticketName"); }
  public static void Lobby_TournamentTicketInfo_ticketName_set(long a0, Lobby.TournamentTicketInfo a1, String a2) { NativeHeap.set(a0, "ticketName", a2); }
  public static long Lobby_TournamentTicketInfo_tournNumber_get(long a0, Lobby.TournamentTicketInfo a1) { return NativeHeap.num(a0, "tournNumber"); }
  public static void Lobby_TournamentTicketInfo_tournNumber_set(long a0, Lobby.TournamentTicketInfo a1, long a2) { NativeHeap.set(a0, "tournNumber", a2); }
  public static long Lobby_WizardItem_count_get(long a0, Lobby.WizardItem a1) { return NativeHeap.num(a0, "count"); }
  public static void Lobby_WizardItem_count_set(long a0, Lobby.WizardItem a1, long a2) { NativeHeap.set(a0, "count", a2); }
  public static int Lobby_WizardItem_getGameSpeed(long a0, Lobby.WizardItem a1) { return (int) NativeHeap.num(a0, "gameSpeed"); }
  public static int Lobby_WizardItem_getGameType(long a0, Lobby.WizardItem a1) { return (int) NativeHeap.num(a0, "gameType"); }
  public static int Lobby_WizardItem_getNumberOfPlayers(long a0, Lobby.WizardItem a1) { return (int) NativeHeap.num(a0, "numberOfPlayers"); }
  public static int Lobby_WizardItem_getTableNumType(long a0, Lobby.WizardItem a1) { return (int) NativeHeap.num(a0, "tableNumType"); }
  public static long Lobby_WizardItem_rawData_get(long a0, Lobby.WizardItem a1) { return NativeHeap.num(a0, "rawData"); }
  public static void Lobby_WizardItem_rawData_set(long a0, Lobby.WizardItem a1, long a2) { NativeHeap.set(a0, "rawData", a2); }
  public static int Lobby_WizardItem_wizardFilterTypeToCount_get(long a0, Lobby.WizardItem a1) { return (int) NativeHeap.num(a0, "wizardFilterTypeToCount"); }
  public static void Lobby_WizardItem_wizardFilterTypeToCount_set(long a0, Lobby.WizardItem a1, int a2) { NativeHeap.set(a0, "wizardFilterTypeToCount", a2); }
  public static long Lobby_WizardRequestData_gameSpeeds_get(long a0, Lobby.WizardRequestData a1) { return NativeHeap.obj(a0, "gameSpeeds"); }
  public static void Lobby_WizardRequestData_gameSpeeds_set(long a0, Lobby.WizardRequestData a1, long a2, VectorTournSpeedTypes a3) { NativeHeap.setObj(a0, "gameSpeeds", a2); }
  public static long Lobby_WizardRequestData_gameTypes_get(long a0, Lobby.WizardRequestData a1) { return NativeHeap.obj(a0, "gameTypes"); }
  public static void Lobby_WizardRequestData_gameTypes_set(long a0, Lobby.WizardRequestData a1, long a2, VectorGameType a3) { NativeHeap.setObj(a0, "gameTypes", a2); }
  public static long Lobby_WizardRequestData_numberOfPlayers_get(long a0, Lobby.WizardRequestData a1) { return NativeHeap.obj(a0, "numberOfPlayers"); }
  public static void Lobby_WizardRequestData_numberOfPlayers_set(long a0, Lobby.WizardRequestData a1, long a2, VectorUInt16 a3) { NativeHeap.setObj(a0, "numberOfPlayers", a2); }
  public static int Lobby_WizardRequestData_pmFilter_get(long a0, Lobby.WizardRequestData a1) { return (int) NativeHeap.num(a0, "pmFilter"); }
  public static void Lobby_WizardRequestData_pmFilter_set(long a0, Lobby.WizardRequestData a1, int a2) { NativeHeap.set(a0, "pmFilter", a2); }
  public static long Lobby_WizardRequestData_tableNumTypes_get(long a0, Lobby.WizardRequestData a1) { return NativeHeap.obj(a0, "tableNumTypes"); }
  public static void Lobby_WizardRequestData_tableNumTypes_set(long a0, Lobby.WizardRequestData a1, long a2, VectorWizardTableNumTypes a3) { NativeHeap.setObj(a0, "tableNumTypes", a2); }
  public static int Lobby_WizardRequestData_wizardFilterTypeToCount_get(long a0, Lobby.WizardRequestData a1) { return (int) NativeHeap.num(a0, "wizardFilterTypeToCount"); }
  public static void Lobby_WizardRequestData_wizardFilterTypeToCount_set(long a0, Lobby.WizardRequestData a1, int a2) { NativeHeap.set(a0, "wizardFilterTypeToCount", a2); }
  public static int Lobby_WizardRequestData_wizardType_get(long a0, Lobby.WizardRequestData a1) { return (int) NativeHeap.num(a0, "wizardType"); }
  public static void Lobby_WizardRequestData_wizardType_set(long a0, Lobby.WizardRequestData a1, int a2) { NativeHeap.set(a0, "wizardType", a2); }
  public static long Lobby_getBrandedLobbyInfo__SWIG_0(int a0) { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("Lobby"), "getBrandedLobbyInfo")); }
  public static long Lobby_getBrandedLobbyInfo__SWIG_1() { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("Lobby"), "brandedLobbyInfo")); }
  public static long Lobby_getProgressivePlusInfo() { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("Lobby"), "progressivePlusInfo")); }
  public static boolean Lobby_isMainLobbyAvailable() { return NativeHeap.bool(NativeHeap.statics("Lobby"), "mainLobbyAvailable"); }
  public static boolean Lobby_isRingGamesLobbyAvailable() { return NativeHeap.bool(NativeHeap.statics("Lobby"), "ringGamesLobbyAvailable"); }
  public static long Lobby_openGame(String a0) { return NativeHeap.nextId(); }
  public static long Lobby_openSNGTournament(java.math.BigInteger a0) { return NativeHeap.nextId(); }
  public static long Lobby_openTable(java.math.BigInteger a0) { return NativeHeap.nextId(); }
  public static long Lobby_openTournament(java.math.BigInteger a0) { return NativeHeap.nextId(); }
  public static long Lobby_poolBlockPenaltyInSec(int a0) { return NativeHeap.nextId(); }
  public static long Lobby_requestBrandedLobbies() { return NativeHeap.nextId(); }
  public static long Lobby_requestOpenCurrentTables(long a0) { return NativeHeap.nextId(); }
  public static long Lobby_requestPlayersStats() { return NativeHeap.nextId(); }
  public static long Lobby_requestTournamentTickets() { return NativeHeap.nextId(); }
  public static long Lobby_requestWizardData(long a0, Lobby.WizardRequestData a1) { return NativeHeap.nextId(); }
  public static int Lobby_translateGeoIpError(int a0) { return 0; }
  public static int NGBuyIn_Cash_get() { return 1; }
  public static int NGBuyIn_FPP_get() { return 2; }
  public static int NGBuyIn_FreeRoll_get() { return 3; }
  public static int NGBuyIn_Last_get() { return 4; }
  public static int NGBuyIn_None_get() { return 0; }
  public static int NGCurrency_CAD_get() { return 4; }
  public static int NGCurrency_EUR_get() { return 2; }
  public static int NGCurrency_GBP_get() { return 3; }
  public static int NGCurrency_INR_get() { return 5; }
  public static int NGCurrency_Last_get() { return 6; }
  public static int NGCurrency_None_get() { return 0; }
  public static int NGCurrency_USD_get() { return 1; }
  public static int NGFilter_GameType_get() { return 0; }
  public static int NGFilter_Last_get() { return 4; }
  public static int NGFilter_Speed_get() { return 2; }
  public static int NGFilter_TableNum_get() { return 3; }
  public static int NGFilter_TableSize_get() { return 1; }
  public static int NGMaxTableSize_EightMax_get() { return 6; }
  public static int NGMaxTableSize_FiveMax_get() { return 3; }
  public static int NGMaxTableSize_FourMax_get() { return 2; }
  public static int NGMaxTableSize_Last_get() { return 9; }
  public static int NGMaxTableSize_NineMax_get() { return 7; }
  public static int NGMaxTableSize_SevenMax_get() { return 5; }
  public static int NGMaxTableSize_SixMax_get() { return 4; }
  public static int NGMaxTableSize_TenMax_get() { return 8; }
  public static int NGMaxTableSize_ThreeMax_get() { return 1; }
  public static int NGMaxTableSize_TwoMax_get() { return 0; }
  public static int NGSAGFlag_Last_get() { return 2; }
  public static int NGSAGFlag_Regular_get() { return 0; }
  public static int NGSAGFlag_SAGFlash_get() { return 1; }
  public static int NGTableHasAnte_Last_get() { return 3; }
  public static int NGTableHasAnte_No_get() { return 2; }
  public static int NGTableHasAnte_None_get() { return 0; }
  public static int NGTableHasAnte_Yes_get() { return 1; }
  public static int NGTableHasCap_Last_get() { return 3; }
  public static int NGTableHasCap_No_get() { return 2; }
  public static int NGTableHasCap_None_get() { return 0; }
  public static int NGTableHasCap_Yes_get() { return 1; }
  public static int NGTableNum_HeadToHead_get() { return 0; }
  public static int NGTableNum_Last_get() { return 3; }
  public static int NGTableNum_Multi_get() { return 2; }
  public static int NGTableNum_Single_get() { return 1; }
  public static int NGTableSort_Last_get() { return 1; }
  public static int NGTableSort_StakesAsc_get() { return 0; }
  public static int NGTableVariant_Last_get() { return 3; }
  public static int NGTableVariant_None_get() { return 0; }
  public static int NGTableVariant_Regular_get() { return 1; }
  public static int NGTableVariant_Stealth_get() { return 2; }
  public static int NGTournDisplay_Featured_get() { return 2; }
  public static int NGTournDisplay_Last_get() { return 3; }
  public static int NGTournDisplay_None_get() { return 0; }
  public static int NGTournDisplay_Regular_get() { return 1; }
  public static int NGTournSort_BuyInAsc_get() { return 0; }
  public static int NGTournSort_Last_get() { return 2; }
  public static int NGTournSort_StartTimeAsc_get() { return 1; }
  public static int NGTournSpeed_Hyper_get() { return 2; }
  public static int NGTournSpeed_Last_get() { return 4; }
  public static int NGTournSpeed_Regular_get() { return 0; }
  public static int NGTournSpeed_Slow_get() { return 3; }
  public static int NGTournSpeed_Turbo_get() { return 1; }
  public static int NGTournState_AllReg_get() { return 3; }
  public static int NGTournState_Announced_get() { return 4; }
  public static int NGTournState_Completed_get() { return 0; }
  public static int NGTournState_Last_get() { return 5; }
  public static int NGTournState_LateReg_get() { return 2; }
  public static int NGTournState_Running_get() { return 1; }
  public static int NGTournType_Last_get() { return 3; }
  public static int NGTournType_MTT_get() { return 1; }
  public static int NGTournType_None_get() { return 0; }
  public static int NGTournType_SNG_get() { return 2; }
  public static int NGTournVariant_Fifty50_get() { return 14; }
  public static int NGTournVariant_HighRoller_get() { return 16; }
  public static int NGTournVariant_Knockout_get() { return 3; }
  public static int NGTournVariant_Last_get() { return 17; }
  public static int NGTournVariant_LiveSatellite_get() { return 13; }
  public static int NGTournVariant_NStack_get() { return 11; }
  public static int NGTournVariant_None_get() { return 0; }
  public static int NGTournVariant_Phase_get() { return 5; }
  public static int NGTournVariant_ReEntry_get() { return 10; }
  public static int NGTournVariant_Rebuy_get() { return 2; }
  public static int NGTournVariant_Regular_get() { return 1; }
  public static int NGTournVariant_SAGFlash_get() { return 15; }
  public static int NGTournVariant_SAGMax_get() { return 12; }
  public static int NGTournVariant_Satellite_get() { return 8; }
  public static int NGTournVariant_Shootout_get() { return 4; }
  public static int NGTournVariant_Time_get() { return 6; }
  public static int NGTournVariant_WinTheButton_get() { return 9; }
  public static int NGTournVariant_Zoom_get() { return 7; }
  public static int NUM_NG_BUYIN_TYPES_get() { return 0; }
  public static int NUM_NG_CURRENCY_TYPES_get() { return 0; }
  public static int NUM_NG_SPEED_TYPES_get() { return 0; }
  public static int NUM_NG_TABLE_NUM_TYPES_get() { return 0; }
  public static int NUM_NG_TABLE_SIZE_TYPES_get() { return 0; }
  public static int NUM_NG_TABLE_VARIANT_TYPES_get() { return 0; }
  public static int NUM_NG_TOURN_TYPES_get() { return 0; }
  public static int NUM_NG_VARIANT_TYPES_get() { return 0; }
  public static int PKRAM_FullKO_get() { return 3; }
  public static int PKRAM_Full_get() { return 2; }
  public static int PKRAM_Off_get() { return 0; }
  public static int PKRAM_Simple_get() { return 1; }
  public static int PKRARIT_Double_get() { return 2; }
  public static int PKRARIT_Single_get() { return 1; }
  public static int PKRARIT_Whenever_get() { return 0; }
  public static int PKRART_InitialBuyin_get() { return 1; }
  public static int PKRART_TableMaximum_get() { return 2; }
  public static int PKRART_TableMinimum_get() { return 0; }
  public static int PKRART_XBigBetsOrBlinds_get() { return 3; }
  public static int PKRARW_FallUnderXBigBlinds_get() { return 2; }
  public static int PKRARW_FallUnderXInitialBuyInPercentage_get() { return 3; }
  public static int PKRARW_Off_get() { return 0; }
  public static int PKRARW_OutOfChips_get() { return 1; }
  public static int PKRAS_AnotherTournFpp_get() { return 4; }
  public static int PKRAS_AnotherTourn_get() { return 1; }
  public static int PKRAS_ChipsProportional_get() { return 6; }
  public static int PKRAS_MoneyAndAnotherTourn_get() { return 3; }
  public static int PKRAS_Money_get() { return 2; }
  public static int PKRAS_NextFlightTourn_get() { return 7; }
  public static int PKRAS_TournTickets_get() { return 5; }
  public static int PKRAS_Unknown_get() { return 0; }
  public static int PKRBBP_Postflop_First_get() { return 4; }
  public static int PKRBBP_Postflop_Fourth_get() { return 7; }
  public static int PKRBBP_Postflop_Second_get() { return 5; }
  public static int PKRBBP_Postflop_Third_get() { return 6; }
  public static int PKRBBP_Preflop_First_get() { return 0; }
  public static int PKRBBP_Preflop_Fourth_get() { return 3; }
  public static int PKRBBP_Preflop_Second_get() { return 1; }
  public static int PKRBBP_Preflop_Third_get() { return 2; }
  public static int PKRBBT_Max_get() { return 1; }
  public static int PKRBBT_Min_get() { return 0; }
  public static int PKRBBT_NumberOfBigBlinds_get() { return 3; }
  public static int PKRBBT_PercentageOfPot_get() { return 4; }
  public static int PKRBBT_Pot_get() { return 2; }
  public static int PKRBIREC_AMLSuspended_get() { return 29; }
  public static int PKRBIREC_AccountGenderNotSet_get() { return 30; }
  public static int PKRBIREC_Action_Not_Allowed_get() { return 33; }
  public static int PKRBIREC_AlreadyInWaitingList_get() { return 38; }
  public static int PKRBIREC_AlreadyRegistered_get() { return 24; }
  public static int PKRBIREC_BannedByRegulator_get() { return 37; }
  public static int PKRBIREC_Connectivity_get() { return 0; }
  public static int PKRBIREC_CountryRestricted_get() { return 8; }
  public static int PKRBIREC_Currency_get() { return 6; }
  public static int PKRBIREC_DailyLoginLimitReached_get() { return 34; }
  public static int PKRBIREC_DailyLoginTimeLimitIsClose_get() { return 25; }
  public static int PKRBIREC_EmailIsNotValidated_get() { return 9; }
  public static int PKRBIREC_EsRGLimitsNotSetShowPrompt_get() { return 47; }
  public static int PKRBIREC_FrNotAllowedSharedLiquidity_get() { return 46; }
  public static int PKRBIREC_FundsConversion_get() { return 7; }
  public static int PKRBIREC_GenderMismatch_get() { return 31; }
  public static int PKRBIREC_GeoIpExclusionBoundary_get() { return 42; }
  public static int PKRBIREC_GeoIpPending_get() { return 20; }
  public static int PKRBIREC_GeoIpRejected_get() { return 41; }
  public static int PKRBIREC_GeoIpSoftwareBlocked_get() { return 40; }
  public static int PKRBIREC_GeoIpUnknown_get() { return 21; }
  public static int PKRBIREC_GeoIpUsingProxy_get() { return 39; }
  public static int PKRBIREC_InsufficientFunds_get() { return 2; }
  public static int PKRBIREC_InsufficientPlaymoney_get() { return 3; }
  public static int PKRBIREC_InsufficientStarcoins_get() { return 4; }
  public static int PKRBIREC_InsufficientTickets_get() { return 5; }
  public static int PKRBIREC_ItemNotAvailable_get() { return 10; }
  public static int PKRBIREC_MonthlyLoginLimitReached_get() { return 36; }
  public static int PKRBIREC_MonthlyLoginTimeLimitIsClose_get() { return 27; }
  public static int PKRBIREC_MultiEntryFlight_get() { return 44; }
  public static int PKRBIREC_NeedAmlVerification_get() { return 28; }
  public static int PKRBIREC_NoSeatAvailable_get() { return 23; }
  public static int PKRBIREC_PoolBlocked_get() { return 32; }
  public static int PKRBIREC_RGBuyInAndDepositLimitNotSet_get() { return 17; }
  public static int PKRBIREC_RGBuyInLimitNotSet_get() { return 15; }
  public static int PKRBIREC_RGBuyInLimit_get() { return 11; }
  public static int PKRBIREC_RGDepositmitNotSet_get() { return 16; }
  public static int PKRBIREC_RGLossLimit_get() { return 13; }
  public static int PKRBIREC_RGSelfExcluded_get() { return 19; }
  public static int PKRBIREC_RGSpendLimit_get() { return 14; }
  public static int PKRBIREC_RGTableLimit_get() { return 12; }
  public static int PKRBIREC_RGWithdrawalLimitNotSet_get() { return 18; }
  public static int PKRBIREC_RMOKRequired_get() { return 1; }
  public static int PKRBIREC_SittingInProcess_get() { return 45; }
  public static int PKRBIREC_TournLimitExceeded_get() { return 22; }
  public static int PKRBIREC_VerticalGuardDecline_get() { return 43; }
  public static int PKRBIREC_WeeklyLoginLimitReached_get() { return 35; }
  public static int PKRBIREC_WeeklyLoginTimeLimitIsClose_get() { return 26; }
  public static int PKRBLIR_Bubble_get() { return 3; }
  public static int PKRBLIR_None_get() { return 1; }
  public static int PKRBLIR_NumPlayers_get() { return 4; }
  public static int PKRBLIR_PercentPlayers_get() { return 2; }
  public static int PKRBLIR_Unknown_get() { return 0; }
  public static int PKRBMI_EnoughMoneyInOtherCurrencies_get() { return 1; }
  public static int PKRBMI_EnoughMoney_get() { return 2; }
  public static int PKRBMI_NotEnoughMoney_get() { return 0; }
  public static int PKRBMI_Unknown_get() { return 3; }
  public static int PKRBPT_AllInCashOutEnabled_get() { return 12; }
  public static int PKRBPT_AskToWaitBBOnPMTables_get() { return 9; }
  public static int PKRBPT_AutoAddOnInTourn_get() { return 15; }
  public static int PKRBPT_AutoMuckHands_get() { return 8; }
  public static int PKRBPT_AutoRebuyCashGames_get() { return 11; }
  public static int PKRBPT_AutoRebuyInTourn_get() { return 16; }
  public static int PKRBPT_AutoSwitchTables_get() { return 23; }
  public static int PKRBPT_AutoUnregisterSNG_get() { return 3; }
  public static int PKRBPT_CardAnimation_get() { return 25; }
  public static int PKRBPT_CardSorting_get() { return 26; }
  public static int PKRBPT_ColorCodedStacksCash_get() { return 29; }
  public static int PKRBPT_ColorCodedStacksTourn_get() { return 30; }
  public static int PKRBPT_DealerMessages_get() { return 5; }
  public static int PKRBPT_FeltColorEnabled_get() { return 24; }
  public static int PKRBPT_FourColorDeck_get() { return 7; }
  public static int PKRBPT_HideFromSearch_get() { return 2; }
  public static int PKRBPT_PlayMoneyLobby_get() { return 1; }
  public static int PKRBPT_PlayerMessages_get() { return 6; }
  public static int PKRBPT_RabbitHunt_get() { return 28; }
  public static int PKRBPT_ShowBetSliderShortcuts_get() { return 4; }
  public static int PKRBPT_ShowPrestige_get() { return 20; }
  public static int PKRBPT_ShowStackInBBCashGames_get() { return 13; }
  public static int PKRBPT_ShowStackInBBTournaments_get() { return 14; }
  public static int PKRBPT_ShowStackInBB_get() { return 22; }
  public static int PKRBPT_SideGameEnabled_get() { return 19; }
  public static int PKRBPT_TableAmbientAnimation_get() { return 18; }
  public static int PKRBPT_TableAmbientSound_get() { return 10; }
  public static int PKRBPT_ThrowablesEnabled_get() { return 17; }
  public static int PKRBPT_Unknown_get() { return 0; }
  public static int PKRBPT_VideoChatEnabled_get() { return 21; }
  public static int PKRBPT_WinHandAnimation_get() { return 27; }
  public static int PKRBRI_Hand_get() { return 1; }
  public static int PKRBRI_Minute_get() { return 2; }
  public static int PKRBRI_Unknown_get() { return 0; }
  public static int PKRBT_EveryEvenHour_get() { return 2; }
  public static int PKRBT_EveryHour_get() { return 1; }
  public static int PKRBT_EveryOddHour_get() { return 3; }
  public static int PKRBT_Unknown_get() { return 0; }
  public static int PKRCS_CashedOut_get() { return 5; }
  public static int PKRCS_Discardable_get() { return 1; }
  public static int PKRCS_FoldedButShown_get() { return 4; }
  public static int PKRCS_Folded_get() { return 3; }
  public static int PKRCS_Normal_get() { return 0; }
  public static int PKRCS_Selectable_get() { return 2; }
  public static int PKRC_Clubs_get() { return 4; }
  public static int PKRC_Diamonds_get() { return 3; }
  public static int PKRC_Hearts_get() { return 2; }
  public static int PKRC_Spades_get() { return 1; }
  public static int PKRC_Unknown_get() { return 0; }
  public static int PKRGCM_All_get() { return 0; }
  public static int PKRGCM_Cash_get() { return 1; }
  public static int PKRGCM_MTT_get() { return 3; }
  public static int PKRGCM_Other_get() { return 4; }
  public static int PKRGCM_SNG_get() { return 2; }
  public static int PKRGC_Cash_get() { return 0; }
  public static int PKRGC_MTT_get() { return 1; }
  public static int PKRGC_PPP_get() { return 7; }
  public static int PKRGC_SAG_get() { return 3; }
  public static int PKRGC_SFN_get() { return 5; }
  public static int PKRGC_SNG_get() { return 2; }
  public static int PKRGC_Table_get() { return 6; }
  public static int PKRGC_Zoom_get() { return 4; }
  public static int PKRIT_ProgressivePlus_get() { return 6; }
  public static int PKRIT_RingGame_get() { return 1; }
  public static int PKRIT_SitAndGo_get() { return 2; }
  public static int PKRIT_SpinAndGo_get() { return 4; }
  public static int PKRIT_Table_get() { return 5; }
  public static int PKRIT_Tournament_get() { return 3; }
  public static int PKRIT_Unknown_get() { return 0; }
  public static int PKRI_Image_get() { return 7; }
  public static int PKRI_LabelOne_get() { return 5; }
  public static int PKRI_LabelTwo_get() { return 6; }
  public static int PKRI_TextBold_get() { return 2; }
  public static int PKRI_TextLargeBold_get() { return 4; }
  public static int PKRI_TextLarge_get() { return 3; }
  public static int PKRI_Text_get() { return 1; }
  public static int PKRI_Unknown_get() { return 0; }
  public static int PKRL_AllGamesForTickets_get() { return 1; }
  public static int PKRL_Cash6PlusNLHE_get() { return 28; }
  public static int PKRL_CashAll_get() { return 25; }
  public static int PKRL_CashAnte_get() { return 18; }
  public static int PKRL_CashCap_get() { return 17; }
  public static int PKRL_CashDeepWaterNLHE_get() { return 29; }
  public static int PKRL_CashDrawAll_get() { return 34; }
  public static int PKRL_CashMostPopular_get() { return 27; }
  public static int PKRL_CashNLHE_get() { return 15; }
  public static int PKRL_CashNewPlayers_get() { return 24; }
  public static int PKRL_CashOther_get() { return 26; }
  public static int PKRL_CashPL6Omaha_get() { return 33; }
  public static int PKRL_CashPLO_get() { return 16; }
  public static int PKRL_CashStealth_get() { return 32; }
  public static int PKRL_CashSwapNLHE_get() { return 31; }
  public static int PKRL_CashTempestNLHE_get() { return 30; }
  public static int PKRL_CashZoomAll_get() { return 19; }
  public static int PKRL_CashZoomHeadsUp_get() { return 20; }
  public static int PKRL_CashZoomNLHE_get() { return 22; }
  public static int PKRL_CashZoomPLO_get() { return 23; }
  public static int PKRL_CashZoomRegular_get() { return 21; }
  public static int PKRL_CurrentlyPlaying_All_get() { return 10; }
  public static int PKRL_CurrentlyPlaying_Cash_get() { return 11; }
  public static int PKRL_CurrentlyPlaying_Mtt_get() { return 13; }
  public static int PKRL_CurrentlyPlaying_SnG_get() { return 12; }
  public static int PKRL_HomeGames_All_get() { return 3; }
  public static int PKRL_HomeGames_Cash_get() { return 5; }
  public static int PKRL_HomeGames_Mtt_get() { return 4; }
  public static int PKRL_MixedGamesUnder1_get() { return 121; }
  public static int PKRL_MixedGamesUnder5_get() { return 122; }
  public static int PKRL_MixedQuick_get() { return 123; }
  public static int PKRL_Mtt6PlusNLHE_get() { return 81; }
  public static int PKRL_MttBattleRoyale_get() { return 83; }
  public static int PKRL_MttBigs_get() { return 73; }
  public static int PKRL_MttBounty_get() { return 74; }
  public static int PKRL_MttBubbleRush_get() { return 65; }
  public static int PKRL_MttCarnival_get() { return 114; }
  public static int PKRL_MttDeepStackSaturday_get() { return 100; }
  public static int PKRL_MttDrawAll_get() { return 97; }
  public static int PKRL_MttEPTCyprus_get() { return 109; }
  public static int PKRL_MttEPTLondon_get() { return 120; }
  public static int PKRL_MttEPTParis_get() { return 116; }
  public static int PKRL_MttEureka_get() { return 118; }
  public static int PKRL_MttFPS_get() { return 119; }
  public static int PKRL_MttFallFest_get() { return 106; }
  public static int PKRL_MttFastFriday_get() { return 87; }
  public static int PKRL_MttFeatured_get() { return 68; }
  public static int PKRL_MttFridayNightFight_get() { return 99; }
  public static int PKRL_MttHeadsUp_get() { return 62; }
  public static int PKRL_MttHighRollerClub_get() { return 80; }
  public static int PKRL_MttHots_get() { return 72; }
  public static int PKRL_MttICOOP_get() { return 94; }
  public static int PKRL_MttIrishOpen_get() { return 115; }
  public static int PKRL_MttKO_get() { return 56; }
  public static int PKRL_MttLiveSatellite_get() { return 76; }
  public static int PKRL_MttMidStakesMadness_get() { return 110; }
  public static int PKRL_MttMultistack_get() { return 67; }
  public static int PKRL_MttMysteryBounty_get() { return 107; }
  public static int PKRL_MttNAPTVegas_get() { return 108; }
  public static int PKRL_MttNJCOOP_get() { return 93; }
  public static int PKRL_MttNLHE_get() { return 54; }
  public static int PKRL_MttNewPlayers_get() { return 69; }
  public static int PKRL_MttNewYear_get() { return 117; }
  public static int PKRL_MttOmania_get() { return 75; }
  public static int PKRL_MttPACOOP_get() { return 91; }
  public static int PKRL_MttPASCOOP_get() { return 92; }
  public static int PKRL_MttPCA_get() { return 104; }
  public static int PKRL_MttPLO_get() { return 55; }
  public static int PKRL_MttPSPC_get() { return 105; }
  public static int PKRL_MttPhased_get() { return 58; }
  public static int PKRL_MttPowerPathRedeem_get() { return 103; }
  public static int PKRL_MttPowerPathSteps_get() { return 102; }
  public static int PKRL_MttPromo10_get() { return 133; }
  public static int PKRL_MttPromo1_get() { return 124; }
  public static int PKRL_MttPromo2_get() { return 125; }
  public static int PKRL_MttPromo3_get() { return 126; }
  public static int PKRL_MttPromo4_get() { return 127; }
  public static int PKRL_MttPromo5_get() { return 128; }
  public static int PKRL_MttPromo6_get() { return 129; }
  public static int PKRL_MttPromo7_get() { return 130; }
  public static int PKRL_MttPromo8_get() { return 131; }
  public static int PKRL_MttPromo9_get() { return 132; }
  public static int PKRL_MttRebuy_get() { return 57; }
  public static int PKRL_MttRedSpadePass_get() { return 112; }
  public static int PKRL_MttSCOOP_get() { return 82; }
  public static int PKRL_MttSECOOP_get() { return 95; }
  public static int PKRL_MttSatellites_get() { return 61; }
  public static int PKRL_MttSaturdaySpeedway_get() { return 88; }
  public static int PKRL_MttSaturday_get() { return 70; }
  public static int PKRL_MttShootout_get() { return 63; }
  public static int PKRL_MttSplash_get() { return 64; }
  public static int PKRL_MttSummerFestival_get() { return 113; }
  public static int PKRL_MttSummerSeries_get() { return 90; }
  public static int PKRL_MttSummerWeek_get() { return 111; }
  public static int PKRL_MttSundayMillionDE_get() { return 101; }
  public static int PKRL_MttSundayMillion_get() { return 77; }
  public static int PKRL_MttSundayStorm_get() { return 78; }
  public static int PKRL_MttSunday_get() { return 71; }
  public static int PKRL_MttSuperTuesday_get() { return 84; }
  public static int PKRL_MttThursdayThrill_get() { return 86; }
  public static int PKRL_MttTime_get() { return 59; }
  public static int PKRL_MttUpcoming_get() { return 53; }
  public static int PKRL_MttWCOOP_get() { return 96; }
  public static int PKRL_MttWednesdayStorm_get() { return 98; }
  public static int PKRL_MttWednesdayWTB_get() { return 85; }
  public static int PKRL_MttWinTheButton_get() { return 66; }
  public static int PKRL_MttWinterSeries_get() { return 89; }
  public static int PKRL_MttWomens_get() { return 79; }
  public static int PKRL_MttZoom_get() { return 60; }
  public static int PKRL_PPPEntries_get() { return 14; }
  public static int PKRL_RecentlyPlayed_All_get() { return 6; }
  public static int PKRL_RecentlyPlayed_Cash_get() { return 7; }
  public static int PKRL_RecentlyPlayed_Sng_get() { return 8; }
  public static int PKRL_RecentlyPlayed_Tourn_get() { return 9; }
  public static int PKRL_SagFlashNLHE_get() { return 51; }
  public static int PKRL_SagMax_get() { return 42; }
  public static int PKRL_SagNLHE_get() { return 40; }
  public static int PKRL_SagOmaha_get() { return 41; }
  public static int PKRL_Shortcuts_Cash_get() { return 135; }
  public static int PKRL_Shortcuts_Home_get() { return 134; }
  public static int PKRL_Shortcuts_MTT_get() { return 137; }
  public static int PKRL_Shortcuts_SNG_get() { return 136; }
  public static int PKRL_Sng6PlusNLHE_get() { return 50; }
  public static int PKRL_SngAll_get() { return 47; }
  public static int PKRL_SngDrawAll_get() { return 52; }
  public static int PKRL_SngFifty50_get() { return 44; }
  public static int PKRL_SngHeadsUpNLHE_get() { return 38; }
  public static int PKRL_SngHeadsUp_get() { return 49; }
  public static int PKRL_SngKO_get() { return 43; }
  public static int PKRL_SngMultiTableNLHE_get() { return 37; }
  public static int PKRL_SngNLHE_get() { return 35; }
  public static int PKRL_SngNewPlayers_get() { return 46; }
  public static int PKRL_SngOther_get() { return 48; }
  public static int PKRL_SngPLO_get() { return 39; }
  public static int PKRL_SngSatellites_get() { return 45; }
  public static int PKRL_SngSingleTableNLHE_get() { return 36; }
  public static int PKRL_TournamentSatellites_get() { return 2; }
  public static int PKRL_Unknown_get() { return 0; }
  public static int PKRPMF_Default_get() { return 0; }
  public static int PKRPMF_PlayMoney_get() { return 1; }
  public static int PKRPMF_RealMoney_get() { return 2; }
  public static int PKRPPPES_InUse_get() { return 2; }
  public static int PKRPPPES_Inactive_get() { return 0; }
  public static int PKRPPPES_Ready_get() { return 1; }
  public static int PKRPS_Limit_get() { return 1; }
  public static int PKRPS_MultiGameMixed_get() { return 5; }
  public static int PKRPS_NoLimit_get() { return 3; }
  public static int PKRPS_PotLimit_get() { return 2; }
  public static int PKRPS_PotNoLimit_get() { return 4; }
  public static int PKRPS_Unknown_get() { return 0; }
  public static int PKRPU_Fpp_get() { return 3; }
  public static int PKRPU_PM_get() { return 1; }
  public static int PKRPU_PackagePlus_get() { return 9; }
  public static int PKRPU_Package_get() { return 6; }
  public static int PKRPU_RM_get() { return 2; }
  public static int PKRPU_SeatPlus_get() { return 7; }
  public static int PKRPU_Seat_get() { return 4; }
  public static int PKRPU_TicketPlus_get() { return 8; }
  public static int PKRPU_Ticket_get() { return 5; }
  public static int PKRPU_Unknown_get() { return 0; }
  public static int PKRRIT_Always_get() { return 1; }
  public static int PKRRIT_ByTableOff_get() { return 3; }
  public static int PKRRIT_ByTableOn_get() { return 2; }
  public static int PKRRIT_Never_get() { return 0; }
  public static int PKRR_2_get() { return 1; }
  public static int PKRR_3_get() { return 2; }
  public static int PKRR_4_get() { return 3; }
  public static int PKRR_5_get() { return 4; }
  public static int PKRR_6_get() { return 5; }
  public static int PKRR_7_get() { return 6; }
  public static int PKRR_8_get() { return 7; }
  public static int PKRR_9_get() { return 8; }
  public static int PKRR_A_get() { return 13; }
  public static int PKRR_J_get() { return 10; }
  public static int PKRR_K_get() { return 12; }
  public static int PKRR_Q_get() { return 11; }
  public static int PKRR_T_get() { return 9; }
  public static int PKRR_Unknown_get() { return 0; }
  public static int PKRSGS_Highlighted_get() { return 3; }
  public static int PKRSGS_Loss_get() { return 2; }
  public static int PKRSGS_Regular_get() { return 0; }
  public static int PKRSGS_Start_get() { return 1; }
  public static int PKRSG_None_get() { return 0; }
  public static int PKRSG_PokerExternalContent_get() { return 1; }
  public static int PKRSVT_AllInCashOut_get() { return 0; }
  public static int PKRSVT_AutoAddOnTournaments_get() { return 19; }
  public static int PKRSVT_AutoRebuyCashGames_get() { return 17; }
  public static int PKRSVT_AutoRebuyTournaments_get() { return 18; }
  public static int PKRSVT_CardSortSetting_get() { return 22; }
  public static int PKRSVT_DeepWaterHoldem_get() { return 4; }
  public static int PKRSVT_DeepWaterOmaha_get() { return 14; }
  public static int PKRSVT_EarlyBird_get() { return 13; }
  public static int PKRSVT_Fusion_get() { return 8; }
  public static int PKRSVT_HomeGames_get() { return 26; }
  public static int PKRSVT_Hub_get() { return 27; }
  public static int PKRSVT_LevelUpWithLex_get() { return 15; }
  public static int PKRSVT_ProgressivePlus_get() { return 7; }
  public static int PKRSVT_RabbitHunt_get() { return 24; }
  public static int PKRSVT_SAGFlash_get() { return 3; }
  public static int PKRSVT_ShowPrestige_get() { return 16; }
  public static int PKRSVT_ShowStackInBB_get() { return 1; }
  public static int PKRSVT_ShowtimeHoldem_get() { return 9; }
  public static int PKRSVT_ShowtimeOmaha_get() { return 10; }
  public static int PKRSVT_SplitHoldem_get() { return 11; }
  public static int PKRSVT_SplitOmaha_get() { return 12; }
  public static int PKRSVT_SundayMillionDESatellite_get() { return 21; }
  public static int PKRSVT_Swap_get() { return 6; }
  public static int PKRSVT_Tempest_get() { return 5; }
  public static int PKRSVT_Throwables_get() { return 2; }
  public static int PKRSVT_TimeOnTable_get() { return 25; }
  public static int PKRSVT_VideoChat_get() { return 20; }
  public static int PKRSVT_WinHandAnimation_get() { return 23; }
  public static int PKRS_CashGames_get() { return 2; }
  public static int PKRS_Home_get() { return 1; }
  public static int PKRS_SitAndGo_get() { return 3; }
  public static int PKRS_Tournaments_get() { return 4; }
  public static int PKRS_Unknown_get() { return 0; }
  public static int PKRTBT_Always_get() { return 1; }
  public static int PKRTBT_CashTable_get() { return 6; }
  public static int PKRTBT_HomeGameTable_get() { return 9; }
  public static int PKRTBT_HomeGameTourn_get() { return 10; }
  public static int PKRTBT_Never_get() { return 2; }
  public static int PKRTBT_PPPEntry_get() { return 8; }
  public static int PKRTBT_SAG_get() { return 5; }
  public static int PKRTBT_SNG_Regen_get() { return 4; }
  public static int PKRTBT_SeatFinder_get() { return 2; }
  public static int PKRTBT_TableType_get() { return 1; }
  public static int PKRTBT_Unknown_get() { return 0; }
  public static int PKRTBT_WhenInvested_get() { return 0; }
  public static int PKRTBT_ZoomTable_get() { return 7; }
  public static int PKRTBT_Zoom_get() { return 3; }
  public static int PKRTGT_20_20_get() { return 186; }
  public static int PKRTGT_30_30_KO_get() { return 210; }
  public static int PKRTGT_30_30_get() { return 185; }
  public static int PKRTGT_50_50_Series_get() { return 206; }
  public static int PKRTGT_50_50_get() { return 187; }
  public static int PKRTGT_6Max_Club_get() { return 112; }
  public static int PKRTGT_APPTJeju_get() { return 176; }
  public static int PKRTGT_APPT_Korea_get() { return 124; }
  public static int PKRTGT_APPT_Macau_get() { return 123; }
  public static int PKRTGT_APPT_Manila_get() { return 122; }
  public static int PKRTGT_APPT_get() { return 121; }
  public static int PKRTGT_Afternoon_on_Stars_get() { return 83; }
  public static int PKRTGT_All_In_Shootout_get() { return 64; }
  public static int PKRTGT_BSOP_get() { return 175; }
  public static int PKRTGT_Battle_Royale_get() { return 61; }
  public static int PKRTGT_Blowout_Series_get() { return 192; }
  public static int PKRTGT_BountyBuilderSeries_get() { return 173; }
  public static int PKRTGT_BountyBuilders_get() { return 4; }
  public static int PKRTGT_BubbleRush_get() { return 5; }
  public static int PKRTGT_CardsChat_Freeroll_get() { return 203; }
  public static int PKRTGT_Carnaval_Series_get() { return 184; }
  public static int PKRTGT_CarnivalSeries_get() { return 174; }
  public static int PKRTGT_Carnival_get() { return 235; }
  public static int PKRTGT_Change_Up_get() { return 72; }
  public static int PKRTGT_Daily500_get() { return 2; }
  public static int PKRTGT_DailyMarathon_get() { return 1; }
  public static int PKRTGT_Deepstack_Saturday_get() { return 221; }
  public static int PKRTGT_DoubleDuece_get() { return 19; }
  public static int PKRTGT_EPT_Barcelona_get() { return 118; }
  public static int PKRTGT_EPT_Cyprus_get() { return 230; }
  public static int PKRTGT_EPT_London_get() { return 241; }
  public static int PKRTGT_EPT_Monte_Carlo_get() { return 117; }
  public static int PKRTGT_EPT_Online_get() { return 188; }
  public static int PKRTGT_EPT_Paris_get() { return 237; }
  public static int PKRTGT_EPT_Prague_get() { return 115; }
  public static int PKRTGT_EPT_Sochi_get() { return 116; }
  public static int PKRTGT_EPT_get() { return 114; }
  public static int PKRTGT_El_Clasico_get() { return 84; }
  public static int PKRTGT_ElmeDor_MEGASTACK_get() { return 125; }
  public static int PKRTGT_Eureka_get() { return 239; }
  public static int PKRTGT_FPS_get() { return 240; }
  public static int PKRTGT_Fall_Fest_get() { return 217; }
  public static int PKRTGT_FastFriday_get() { return 18; }
  public static int PKRTGT_FatThursday_get() { return 16; }
  public static int PKRTGT_Fat_Tuesday_get() { return 63; }
  public static int PKRTGT_Fifty50_get() { return 6; }
  public static int PKRTGT_Football_Phase_get() { return 196; }
  public static int PKRTGT_FreerollSeries_get() { return 177; }
  public static int PKRTGT_Freeroll_get() { return 178; }
  public static int PKRTGT_Friday_Night_Fight_get() { return 220; }
  public static int PKRTGT_Full_KO_get() { return 113; }
  public static int PKRTGT_Galactic_Series_get() { return 74; }
  public static int PKRTGT_Half_Price_Sunday_get() { return 207; }
  public static int PKRTGT_HighRollers_get() { return 172; }
  public static int PKRTGT_High_Roller_Club_get() { return 57; }
  public static int PKRTGT_Hook_get() { return 80; }
  public static int PKRTGT_ICOOP_get() { return 69; }
  public static int PKRTGT_IMIN_Freeroll_get() { return 179; }
  public static int PKRTGT_INCOOP_get() { return 181; }
  public static int PKRTGT_INSCOOP_get() { return 182; }
  public static int PKRTGT_Irish_Open_get() { return 236; }
  public static int PKRTGT_Jab_get() { return 79; }
  public static int PKRTGT_JumboShrimp_get() { return 9; }
  public static int PKRTGT_KO_Fever_get() { return 70; }
  public static int PKRTGT_KO_Sunday_get() { return 197; }
  public static int PKRTGT_Knockouts_get() { return 3; }
  public static int PKRTGT_Lex_Live_get() { return 211; }
  public static int PKRTGT_Live_Satellites_get() { return 136; }
  public static int PKRTGT_MEGASTACK_Belgium_get() { return 134; }
  public static int PKRTGT_MEGASTACK_Dublin_get() { return 128; }
  public static int PKRTGT_MEGASTACK_France_get() { return 129; }
  public static int PKRTGT_MEGASTACK_GujanMestras_get() { return 130; }
  public static int PKRTGT_MEGASTACK_Italy_get() { return 132; }
  public static int PKRTGT_MEGASTACK_Le_Grande_Motte_get() { return 131; }
  public static int PKRTGT_MEGASTACK_London_get() { return 127; }
  public static int PKRTGT_MEGASTACK_Namur_get() { return 135; }
  public static int PKRTGT_MEGASTACK_Sanremo_get() { return 133; }
  public static int PKRTGT_MEGASTACK_UK_Ireland_get() { return 126; }
  public static int PKRTGT_MICOOP_get() { return 193; }
  public static int PKRTGT_MISCOOP_get() { return 194; }
  public static int PKRTGT_MIWCOOP_get() { return 213; }
  public static int PKRTGT_Macau_Poker_Cup_get() { return 120; }
  public static int PKRTGT_MicroMadness_get() { return 41; }
  public static int PKRTGT_MicroMillions_Marathon_get() { return 208; }
  public static int PKRTGT_MicroMillions_get() { return 60; }
  public static int PKRTGT_Micro_Series_get() { return 65; }
  public static int PKRTGT_Mid_Stakes_Madness_get() { return 231; }
  public static int PKRTGT_Midstake_Madness_get() { return 209; }
  public static int PKRTGT_Monday_6Max_get() { return 62; }
  public static int PKRTGT_Moonlight_Express_get() { return 73; }
  public static int PKRTGT_MultiStack_get() { return 7; }
  public static int PKRTGT_Mystery_Bounty_get() { return 228; }
  public static int PKRTGT_NAPT_Vegas_get() { return 229; }
  public static int PKRTGT_NJCOOP_get() { return 68; }
  public static int PKRTGT_NJSCOOP_get() { return 67; }
  public static int PKRTGT_NJWCOOP_get() { return 215; }
  public static int PKRTGT_New_Year_get() { return 238; }
  public static int PKRTGT_Night_On_Stars_get() { return 180; }
  public static int PKRTGT_Nightly_Stars_get() { return 71; }
  public static int PKRTGT_None_get() { return 0; }
  public static int PKRTGT_ONCOOP_get() { return 218; }
  public static int PKRTGT_O_Clasico_get() { return 85; }
  public static int PKRTGT_Omania_get() { return 21; }
  public static int PKRTGT_PACOOP_get() { return 150; }
  public static int PKRTGT_PASCOOP_get() { return 151; }
  public static int PKRTGT_PATHMTT2_get() { return 225; }
  public static int PKRTGT_PATHMTT3_get() { return 226; }
  public static int PKRTGT_PATHMTT4_get() { return 227; }
  public static int PKRTGT_PATHSNG2_get() { return 224; }
  public static int PKRTGT_PAWCOOP_get() { return 214; }
  public static int PKRTGT_PCA_get() { return 119; }
  public static int PKRTGT_PRESEASON_get() { return 216; }
  public static int PKRTGT_PSPC_get() { return 205; }
  public static int PKRTGT_PacificRimSpecial_get() { return 40; }
  public static int PKRTGT_Phased_get() { return 8; }
  public static int PKRTGT_Power_Path_Redeem_get() { return 223; }
  public static int PKRTGT_Promo10_get() { return 146; }
  public static int PKRTGT_Promo1_get() { return 137; }
  public static int PKRTGT_Promo2_get() { return 138; }
  public static int PKRTGT_Promo3_get() { return 139; }
  public static int PKRTGT_Promo4_get() { return 140; }
  public static int PKRTGT_Promo5_get() { return 141; }
  public static int PKRTGT_Promo6_get() { return 142; }
  public static int PKRTGT_Promo7_get() { return 143; }
  public static int PKRTGT_Promo8_get() { return 144; }
  public static int PKRTGT_Promo9_get() { return 145; }
  public static int PKRTGT_Red_Spade_Pass_get() { return 233; }
  public static int PKRTGT_SCOOP_get() { return 39; }
  public static int PKRTGT_SECOOP_get() { return 66; }
  public static int PKRTGT_SaturdayDuel_get() { return 35; }
  public static int PKRTGT_SaturdayEliminator_get() { return 32; }
  public static int PKRTGT_SaturdayKO_get() { return 34; }
  public static int PKRTGT_SaturdayMicro_get() { return 31; }
  public static int PKRTGT_SaturdayRebuy_get() { return 43; }
  public static int PKRTGT_SaturdayScuffle_get() { return 45; }
  public static int PKRTGT_SaturdaySlam_get() { return 42; }
  public static int PKRTGT_SaturdaySpeedway_get() { return 36; }
  public static int PKRTGT_SaturdaySpider_get() { return 44; }
  public static int PKRTGT_SaturdaySplash_get() { return 33; }
  public static int PKRTGT_Saturday_Line_Up_get() { return 190; }
  public static int PKRTGT_Saturday_Showdown_get() { return 202; }
  public static int PKRTGT_Shootouts_get() { return 10; }
  public static int PKRTGT_Splash_get() { return 11; }
  public static int PKRTGT_Stadium_Series_get() { return 183; }
  public static int PKRTGT_Summer_Festival_get() { return 234; }
  public static int PKRTGT_Summer_Series_get() { return 149; }
  public static int PKRTGT_Summer_Week_get() { return 232; }
  public static int PKRTGT_Sunday500_get() { return 51; }
  public static int PKRTGT_SundayBillion_get() { return 24; }
  public static int PKRTGT_SundayCooldown_get() { return 53; }
  public static int PKRTGT_SundayHORSE_get() { return 56; }
  public static int PKRTGT_SundayHighRoller_get() { return 50; }
  public static int PKRTGT_SundayKickoff_get() { return 28; }
  public static int PKRTGT_SundayMarathon_get() { return 48; }
  public static int PKRTGT_SundayMillion_get() { return 25; }
  public static int PKRTGT_SundayRebuy_get() { return 49; }
  public static int PKRTGT_SundayShowdown_get() { return 30; }
  public static int PKRTGT_SundaySlam_get() { return 47; }
  public static int PKRTGT_SundaySpecial_get() { return 55; }
  public static int PKRTGT_SundayStack_get() { return 52; }
  public static int PKRTGT_SundayStarter_get() { return 46; }
  public static int PKRTGT_SundayStorm_get() { return 27; }
  public static int PKRTGT_SundaySupersonic_get() { return 29; }
  public static int PKRTGT_SundayWarmUp_get() { return 26; }
  public static int PKRTGT_SundayWrapUp_get() { return 54; }
  public static int PKRTGT_Sunday_6Max_get() { return 102; }
  public static int PKRTGT_Sunday_Brawl_get() { return 199; }
  public static int PKRTGT_Sunday_Challenge_get() { return 108; }
  public static int PKRTGT_Sunday_Evening_get() { return 105; }
  public static int PKRTGT_Sunday_Full_KO_get() { return 106; }
  public static int PKRTGT_Sunday_Majors_get() { return 189; }
  public static int PKRTGT_Sunday_Micro_get() { return 109; }
  public static int PKRTGT_Sunday_Million_Anniversary_get() { return 58; }
  public static int PKRTGT_Sunday_Million_DE_Satellite_get() { return 222; }
  public static int PKRTGT_Sunday_Mini_get() { return 111; }
  public static int PKRTGT_Sunday_Omaha_HiLo_get() { return 103; }
  public static int PKRTGT_Sunday_Omaha_get() { return 104; }
  public static int PKRTGT_Sunday_Rumble_get() { return 201; }
  public static int PKRTGT_Sunday_Special_Knockout_get() { return 107; }
  public static int PKRTGT_Sunday_Stackosaurus_get() { return 198; }
  public static int PKRTGT_Sunday_Storm_Anniversary_get() { return 59; }
  public static int PKRTGT_Sunday_Storm_Rebuy_get() { return 75; }
  public static int PKRTGT_Sunday_Titan_get() { return 200; }
  public static int PKRTGT_Sunday_Zoom_get() { return 110; }
  public static int PKRTGT_SuperStack_get() { return 78; }
  public static int PKRTGT_SuperTuesday_get() { return 17; }
  public static int PKRTGT_Super_Monday_6th_Sense_get() { return 98; }
  public static int PKRTGT_Super_Monday_Bigger_get() { return 96; }
  public static int PKRTGT_Super_Monday_Hot_BigStack_Turbo_get() { return 99; }
  public static int PKRTGT_Super_Monday_Midnight_Express_get() { return 101; }
  public static int PKRTGT_Super_Monday_Night_on_Stars_get() { return 97; }
  public static int PKRTGT_Super_Monday_Omaha_get() { return 100; }
  public static int PKRTGT_Super_Monday_Uppercut_get() { return 95; }
  public static int PKRTGT_Super_Monday_get() { return 94; }
  public static int PKRTGT_Super_Thursday_6th_Sense_get() { return 90; }
  public static int PKRTGT_Super_Thursday_Bigger_get() { return 88; }
  public static int PKRTGT_Super_Thursday_Hot_BigStack_Turbo_get() { return 91; }
  public static int PKRTGT_Super_Thursday_Midnight_Express_get() { return 93; }
  public static int PKRTGT_Super_Thursday_Night_on_Stars_get() { return 89; }
  public static int PKRTGT_Super_Thursday_Omaha_get() { return 92; }
  public static int PKRTGT_Super_Thursday_Storm_get() { return 77; }
  public static int PKRTGT_Super_Thursday_Uppercut_get() { return 87; }
  public static int PKRTGT_Super_Thursday_get() { return 86; }
  public static int PKRTGT_TRIO_Series_get() { return 195; }
  public static int PKRTGT_TheDailyBigs_get() { return 23; }
  public static int PKRTGT_TheHotTurbos_get() { return 22; }
  public static int PKRTGT_The_Storm_Rebuy_get() { return 76; }
  public static int PKRTGT_ThursdayThrill_get() { return 15; }
  public static int PKRTGT_TimeTourneys_get() { return 12; }
  public static int PKRTGT_TripleThreat_get() { return 14; }
  public static int PKRTGT_TurboSeries_get() { return 20; }
  public static int PKRTGT_UKIPT_get() { return 212; }
  public static int PKRTGT_Ultra_KO_get() { return 82; }
  public static int PKRTGT_Uppercut_get() { return 81; }
  public static int PKRTGT_WCOOP_get() { return 38; }
  public static int PKRTGT_Wednesday_Storm_get() { return 219; }
  public static int PKRTGT_Wednesday_WTB_get() { return 147; }
  public static int PKRTGT_WinTheButton_get() { return 13; }
  public static int PKRTGT_Winter_Series_get() { return 148; }
  public static int PKRTGT_Women_Event_get() { return 191; }
  public static int PKRTGT_Women_Saturday_Heads_Up_get() { return 204; }
  public static int PKRTGT_WomensSunday_get() { return 37; }
  public static int PKRTGT_lobbygroup10_get() { return 171; }
  public static int PKRTGT_lobbygroup1_get() { return 162; }
  public static int PKRTGT_lobbygroup2_get() { return 163; }
  public static int PKRTGT_lobbygroup3_get() { return 164; }
  public static int PKRTGT_lobbygroup4_get() { return 165; }
  public static int PKRTGT_lobbygroup5_get() { return 166; }
  public static int PKRTGT_lobbygroup6_get() { return 167; }
  public static int PKRTGT_lobbygroup7_get() { return 168; }
  public static int PKRTGT_lobbygroup8_get() { return 169; }
  public static int PKRTGT_lobbygroup9_get() { return 170; }
  public static int PKRTGT_sagpromo10_get() { return 161; }
  public static int PKRTGT_sagpromo1_get() { return 152; }
  public static int PKRTGT_sagpromo2_get() { return 153; }
  public static int PKRTGT_sagpromo3_get() { return 154; }
  public static int PKRTGT_sagpromo4_get() { return 155; }
  public static int PKRTGT_sagpromo5_get() { return 156; }
  public static int PKRTGT_sagpromo6_get() { return 157; }
  public static int PKRTGT_sagpromo7_get() { return 158; }
  public static int PKRTGT_sagpromo8_get() { return 159; }
  public static int PKRTGT_sagpromo9_get() { return 160; }
  public static int PKRTP_None_get() { return 0; }
  public static int PKRTP_PayoutClassic_get() { return 1; }
  public static int PKRTP_PayoutProportional_get() { return 3; }
  public static int PKRTP_PayoutRefund_get() { return 2; }
  public static int PKRTS_Cancelled_get() { return 5; }
  public static int PKRTS_Closed_get() { return 4; }
  public static int PKRTS_Published_get() { return 1; }
  public static int PKRTS_RegistrationPaused_get() { return 6; }
  public static int PKRTS_SeatsAvail_get() { return 2; }
  public static int PKRTS_Started_get() { return 3; }
  public static int PKRTS_Unknown_get() { return 0; }
  public static int PKRTT_None_get() { return 0; }
  public static int PKRTT_StopBasedOnLevel_get() { return 1; }
  public static int PKRTT_StopBasedOnMinutes_get() { return 2; }
  public static int PKRTV_GenderFemale_get() { return 17; }
  public static int PKRTV_GenderMale_get() { return 16; }
  public static int PKRTV_HighRoller_get() { return 15; }
  public static int PKRTV_Knockout_get() { return 3; }
  public static int PKRTV_MysteryBounty_get() { return 19; }
  public static int PKRTV_OnDemand_get() { return 12; }
  public static int PKRTV_Phase_get() { return 4; }
  public static int PKRTV_ProgressivePlus_get() { return 14; }
  public static int PKRTV_Rebuy_get() { return 2; }
  public static int PKRTV_Regular_get() { return 1; }
  public static int PKRTV_Satellite_get() { return 7; }
  public static int PKRTV_SitAndGo_get() { return 8; }
  public static int PKRTV_SpinAndGoFlash_get() { return 13; }
  public static int PKRTV_SpinAndGoMax_get() { return 10; }
  public static int PKRTV_SpinAndGo_get() { return 9; }
  public static int PKRTV_TicketOrBuyin_get() { return 11; }
  public static int PKRTV_Time_get() { return 5; }
  public static int PKRTV_Unknown_get() { return 0; }
  public static int PKRTV_WinTheButton_get() { return 18; }
  public static int PKRTV_Zoom_get() { return 6; }
  public static int PKRT_Game_get() { return 1; }
  public static int PKRT_Shortcut_get() { return 2; }
  public static int PKRT_Unknown_get() { return 0; }
  public static int PKRWIZ_Sng_get() { return 3; }
  public static int PKRWIZ_Table_get() { return 1; }
  public static int PKRWIZ_Tournament_get() { return 2; }
  public static int PKRWIZ_Unknown_get() { return 0; }
  public static String ProgressivePlusInfo_currency_get(long a0, ProgressivePlusInfo a1) { return NativeHeap.str(a0, "currency"); }
  public static void ProgressivePlusInfo_currency_set(long a0, ProgressivePlusInfo a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static String ProgressivePlusInfo_displayName_get(long a0, ProgressivePlusInfo a1) { return NativeHeap.str(a0, "displayName"); }
  public static void ProgressivePlusInfo_displayName_set(long a0, ProgressivePlusInfo a1, String a2) { NativeHeap.set(a0, "displayName", a2); }
  public static String ProgressivePlusInfo_gameName_get(long a0, ProgressivePlusInfo a1) { return NativeHeap.str(a0, "gameName"); }
  public static void ProgressivePlusInfo_gameName_set(long a0, ProgressivePlusInfo a1, String a2) { NativeHeap.set(a0, "gameName", a2); }
  public static int ProgressivePlusInfo_gameType_get(long a0, ProgressivePlusInfo a1) { return (int) NativeHeap.num(a0, "gameType"); }
  public static void ProgressivePlusInfo_gameType_set(long a0, ProgressivePlusInfo a1, int a2) { NativeHeap.set(a0, "gameType", a2); }
  public static int ProgressivePlusInfo_handType_get(long a0, ProgressivePlusInfo a1) { return (int) NativeHeap.num(a0, "handType"); }
  public static void ProgressivePlusInfo_handType_set(long a0, ProgressivePlusInfo a1, int a2) { NativeHeap.set(a0, "handType", a2); }
  public static boolean ProgressivePlusInfo_isHiLo_get(long a0, ProgressivePlusInfo a1) { return NativeHeap.bool(a0, "isHiLo"); }
  public static void ProgressivePlusInfo_isHiLo_set(long a0, ProgressivePlusInfo a1, boolean a2) { NativeHeap.set(a0, "isHiLo", a2); }
  public static boolean ProgressivePlusInfo_isPaused_get(long a0, ProgressivePlusInfo a1) { return NativeHeap.bool(a0, "isPaused"); }
  public static void ProgressivePlusInfo_isPaused_set(long a0, ProgressivePlusInfo a1, boolean a2) { NativeHeap.set(a0, "isPaused", a2); }
  public static boolean ProgressivePlusInfo_isPlayMoney_get(long a0, ProgressivePlusInfo a1) { return NativeHeap.bool(a0, "isPlayMoney"); }
  public static void ProgressivePlusInfo_isPlayMoney_set(long a0, ProgressivePlusInfo a1, boolean a2) { NativeHeap.set(a0, "isPlayMoney", a2); }
  public static int ProgressivePlusInfo_maxEntriesPerPlayer_get(long a0, ProgressivePlusInfo a1) { return (int) NativeHeap.num(a0, "maxEntriesPerPlayer"); }
  public static void ProgressivePlusInfo_maxEntriesPerPlayer_set(long a0, ProgressivePlusInfo a1, int a2) { NativeHeap.set(a0, "maxEntriesPerPlayer", a2); }
  public static int ProgressivePlusInfo_potStructure_get(long a0, ProgressivePlusInfo a1) { return (int) NativeHeap.num(a0, "potStructure"); }
  public static void ProgressivePlusInfo_potStructure_set(long a0, ProgressivePlusInfo a1, int a2) { NativeHeap.set(a0, "potStructure", a2); }
  public static long ProgressivePlusInfo_pppId_get(long a0, ProgressivePlusInfo a1) { return NativeHeap.num(a0, "pppId"); }
  public static void ProgressivePlusInfo_pppId_set(long a0, ProgressivePlusInfo a1, long a2) { NativeHeap.set(a0, "pppId", a2); }
  public static boolean ProgressivePlusInfo_regOpen_get(long a0, ProgressivePlusInfo a1) { return NativeHeap.bool(a0, "regOpen"); }
  public static void ProgressivePlusInfo_regOpen_set(long a0, ProgressivePlusInfo a1, boolean a2) { NativeHeap.set(a0, "regOpen", a2); }
  public static long ProgressivePlusInfo_seqId_get(long a0, ProgressivePlusInfo a1) { return NativeHeap.num(a0, "seqId"); }
  public static void ProgressivePlusInfo_seqId_set(long a0, ProgressivePlusInfo a1, long a2) { NativeHeap.set(a0, "seqId", a2); }
  public static long ProgressivePlusInfo_winnerCashoutThreshold_get(long a0, ProgressivePlusInfo a1) { return NativeHeap.num(a0, "winnerCashoutThreshold"); }
  public static void ProgressivePlusInfo_winnerCashoutThreshold_set(long a0, ProgressivePlusInfo a1, long a2) { NativeHeap.set(a0, "winnerCashoutThreshold", a2); }
  public static long ProgressivePlusProvider_BuyInTierInfo_buyInTierId_get(long a0, ProgressivePlusProvider.BuyInTierInfo a1) { return NativeHeap.num(a0, "buyInTierId"); }
  public static void ProgressivePlusProvider_BuyInTierInfo_buyInTierId_set(long a0, ProgressivePlusProvider.BuyInTierInfo a1, long a2) { NativeHeap.set(a0, "buyInTierId", a2); }
  public static long ProgressivePlusProvider_BuyInTierInfo_buyIn_get(long a0, ProgressivePlusProvider.BuyInTierInfo a1) { return NativeHeap.num(a0, "buyIn"); }
  public static void ProgressivePlusProvider_BuyInTierInfo_buyIn_set(long a0, ProgressivePlusProvider.BuyInTierInfo a1, long a2) { NativeHeap.set(a0, "buyIn", a2); }
  public static String ProgressivePlusProvider_BuyInTierInfo_currency_get(long a0, ProgressivePlusProvider.BuyInTierInfo a1) { return NativeHeap.str(a0, "currency"); }
  public static void ProgressivePlusProvider_BuyInTierInfo_currency_set(long a0, ProgressivePlusProvider.BuyInTierInfo a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static boolean ProgressivePlusProvider_BuyInTierInfo_isPlayMoney_get(long a0, ProgressivePlusProvider.BuyInTierInfo a1) { return NativeHeap.bool(a0, "isPlayMoney"); }
  public static void ProgressivePlusProvider_BuyInTierInfo_isPlayMoney_set(long a0, ProgressivePlusProvider.BuyInTierInfo a1, boolean a2) { NativeHeap.set(a0, "isPlayMoney", a2); }
  public static long ProgressivePlusProvider_BuyInTierInfo_rake_get(long a0, ProgressivePlusProvider.BuyInTierInfo a1) { return NativeHeap.num(a0, "rake"); }
  public static void ProgressivePlusProvider_BuyInTierInfo_rake_set(long a0, ProgressivePlusProvider.BuyInTierInfo a1, long a2) { NativeHeap.set(a0, "rake", a2); }
  public static long ProgressivePlusProvider_FeaturedInfo_featuredFinishers_get(long a0, ProgressivePlusProvider.FeaturedInfo a1) { return NativeHeap.obj(a0, "featuredFinishers"); }
  public static long ProgressivePlusProvider_FeaturedInfo_featuredKOs_get(long a0, ProgressivePlusProvider.FeaturedInfo a1) { return NativeHeap.obj(a0, "featuredKOs"); }
  public static long ProgressivePlusProvider_FeaturedInfo_koHallOfFame_get(long a0, ProgressivePlusProvider.FeaturedInfo a1) { return NativeHeap.obj(a0, "koHallOfFame"); }
  public static long ProgressivePlusProvider_FinisherEntry_cashoutAmount_get(long a0, ProgressivePlusProvider.FinisherEntry a1) { return NativeHeap.num(a0, "cashoutAmount"); }
  public static long ProgressivePlusProvider_FinisherEntry_totalKOAmount_get(long a0, ProgressivePlusProvider.FinisherEntry a1) { return NativeHeap.num(a0, "totalKOAmount"); }
  public static String ProgressivePlusProvider_FinisherEntry_userId_get(long a0, ProgressivePlusProvider.FinisherEntry a1) { return NativeHeap.str(a0, "userId"); }
  public static long ProgressivePlusProvider_KOEntry_koTime_t_get(long a0, ProgressivePlusProvider.KOEntry a1) { return NativeHeap.nextId(); }
  public static String ProgressivePlusProvider_KOEntry_userId_get(long a0, ProgressivePlusProvider.KOEntry a1) { return NativeHeap.str(a0, "userId"); }
  public static long ProgressivePlusProvider_KOEntry_winAmount_get(long a0, ProgressivePlusProvider.KOEntry a1) { return NativeHeap.num(a0, "winAmount"); }
  /**
   * SWIG would switch the director's hold on the Java ProgressivePlusProvider.Listener between
   * strong and weak; this stub ignores it.
   */
  public static void ProgressivePlusProvider_Listener_change_ownership(ProgressivePlusProvider.Listener a0, long a1, boolean a2) {}
  /**
   * Under SWIG this registers the Java listener with its C++ director by weak or strong reference,
   * per the flags; here NativeHeap.connect links the handle to it and the flags go unused.
   */
  public static void ProgressivePlusProvider_Listener_director_connect(ProgressivePlusProvider.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void ProgressivePlusProvider_Listener_onEntriesUpdated(long a0, ProgressivePlusProvider.Listener a1, long a2) {}
  /**
   * SWIG's explicit variant runs the listener's own C++ onEntriesUpdated, bypassing Java
   * overrides; empty here.
   */
  public static void ProgressivePlusProvider_Listener_onEntriesUpdatedSwigExplicitListener(long a0, ProgressivePlusProvider.Listener a1, long a2) {}
  public static void ProgressivePlusProvider_Listener_onFeaturedUpdated(long a0, ProgressivePlusProvider.Listener a1) {}
  /**
   * Explicit base onFeaturedUpdated; SWIG calls the C++ base, this stub does nothing.
   */
  public static void ProgressivePlusProvider_Listener_onFeaturedUpdatedSwigExplicitListener(long a0, ProgressivePlusProvider.Listener a1) {}
  public static void ProgressivePlusProvider_Listener_onInfoUpdated(long a0, ProgressivePlusProvider.Listener a1) {}
  /**
   * Explicit base onInfoUpdated; empty in this stub.
   */
  public static void ProgressivePlusProvider_Listener_onInfoUpdatedSwigExplicitListener(long a0, ProgressivePlusProvider.Listener a1) {}
  public static void ProgressivePlusProvider_Listener_onUnregistered(long a0, ProgressivePlusProvider.Listener a1, long a2) {}
  /**
   * Explicit base onUnregistered; no C++ base runs here.
   */
  public static void ProgressivePlusProvider_Listener_onUnregisteredSwigExplicitListener(long a0, ProgressivePlusProvider.Listener a1, long a2) {}
  public static boolean ProgressivePlusProvider_BuyInTierInfo_userHasTicket_get(long a0, ProgressivePlusProvider.BuyInTierInfo a1) { return NativeHeap.bool(a0, "userHasTicket"); }
  public static int ProgressivePlusProvider_ProgressivePlusEntry_status_get(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1) { return (int) NativeHeap.num(a0, "status"); }
  public static boolean ProgressivePlusProvider_ProgressivePlusEntry_canUnregister_get(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1) { return NativeHeap.bool(a0, "canUnregister"); }
  public static long ProgressivePlusProvider_ProgressivePlusEntry_amountEarned_get(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1) { return NativeHeap.num(a0, "amountEarned"); }
  public static long ProgressivePlusProvider_ProgressivePlusEntry_amountOnHead_get(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1) { return NativeHeap.num(a0, "amountOnHead"); }
  public static void ProgressivePlusProvider_ProgressivePlusEntry_amountOnHead_set(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1, long a2) { NativeHeap.set(a0, "amountOnHead", a2); }
  public static String ProgressivePlusProvider_ProgressivePlusEntry_currency_get(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1) { return NativeHeap.str(a0, "currency"); }
  public static void ProgressivePlusProvider_ProgressivePlusEntry_currency_set(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static boolean ProgressivePlusProvider_ProgressivePlusEntry_isPlayMoney_get(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1) { return NativeHeap.bool(a0, "isPlayMoney"); }
  public static void ProgressivePlusProvider_ProgressivePlusEntry_isPlayMoney_set(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1, boolean a2) { NativeHeap.set(a0, "isPlayMoney", a2); }
  public static long ProgressivePlusProvider_ProgressivePlusEntry_pppEntryId_get(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1) { return NativeHeap.num(a0, "pppEntryId"); }
  public static void ProgressivePlusProvider_ProgressivePlusEntry_pppEntryId_set(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1, long a2) { NativeHeap.set(a0, "pppEntryId", a2); }
  public static long ProgressivePlusProvider_ProgressivePlusEntry_winnerCashoutThreshold_get(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1) { return NativeHeap.num(a0, "winnerCashoutThreshold"); }
  public static void ProgressivePlusProvider_ProgressivePlusEntry_winnerCashoutThreshold_set(long a0, ProgressivePlusProvider.ProgressivePlusEntry a1, long a2) { NativeHeap.set(a0, "winnerCashoutThreshold", a2); }
  public static void ProgressivePlusProvider_continuePlay(long a0, ProgressivePlusProvider a1, long a2) {}
  public static long ProgressivePlusProvider_getBuyInTierInfo(long a0, ProgressivePlusProvider a1) { return NativeHeap.obj(a0, "buyInTierInfo"); }
  public static long ProgressivePlusProvider_getEntries(long a0, ProgressivePlusProvider a1) { return NativeHeap.obj(a0, "entries"); }
  public static long ProgressivePlusProvider_getFeatured(long a0, ProgressivePlusProvider a1) { return NativeHeap.obj(a0, "featured"); }
  public static long ProgressivePlusProvider_getInfo(long a0, ProgressivePlusProvider a1) { return NativeHeap.obj(a0, "info"); }
  public static long ProgressivePlusProvider_getPersonalBests(long a0, ProgressivePlusProvider a1) { return NativeHeap.obj(a0, "personalBests"); }
  public static String ProgressivePlusProvider_getTableDesc(long a0, ProgressivePlusProvider a1, long a2) { return ""; }
  public static long ProgressivePlusProvider_requestEntries(long a0, ProgressivePlusProvider a1) { return NativeHeap.nextId(); }
  public static void ProgressivePlusProvider_startBuyin(long a0, ProgressivePlusProvider a1, long a2) {}
  public static int RestrictedTo_Female_get() { return 2; }
  public static int RestrictedTo_Last_get() { return 3; }
  public static int RestrictedTo_Male_get() { return 1; }
  public static int RestrictedTo_None_get() { return 0; }
  public static long Settings_AutoRebuyCashGames_autoRebuyFLToValue_get(long a0, Settings.AutoRebuyCashGames a1) { return NativeHeap.num(a0, "autoRebuyFLToValue"); }
  public static void Settings_AutoRebuyCashGames_autoRebuyFLToValue_set(long a0, Settings.AutoRebuyCashGames a1, long a2) { NativeHeap.set(a0, "autoRebuyFLToValue", a2); }
  public static int Settings_AutoRebuyCashGames_autoRebuyFLTo_get(long a0, Settings.AutoRebuyCashGames a1) { return (int) NativeHeap.num(a0, "autoRebuyFLTo"); }
  public static void Settings_AutoRebuyCashGames_autoRebuyFLTo_set(long a0, Settings.AutoRebuyCashGames a1, int a2) { NativeHeap.set(a0, "autoRebuyFLTo", a2); }
  public static long Settings_AutoRebuyCashGames_autoRebuyFLWhenValue_get(long a0, Settings.AutoRebuyCashGames a1) { return NativeHeap.num(a0, "autoRebuyFLWhenValue"); }
  public static void Settings_AutoRebuyCashGames_autoRebuyFLWhenValue_set(long a0, Settings.AutoRebuyCashGames a1, long a2) { NativeHeap.set(a0, "autoRebuyFLWhenValue", a2); }
  public static int Settings_AutoRebuyCashGames_autoRebuyFLWhen_get(long a0, Settings.AutoRebuyCashGames a1) { return (int) NativeHeap.num(a0, "autoRebuyFLWhen"); }
  public static void Settings_AutoRebuyCashGames_autoRebuyFLWhen_set(long a0, Settings.AutoRebuyCashGames a1, int a2) { NativeHeap.set(a0, "autoRebuyFLWhen", a2); }
  public static long Settings_AutoRebuyCashGames_autoRebuyNLToValue_get(long a0, Settings.AutoRebuyCashGames a1) { return NativeHeap.num(a0, "autoRebuyNLToValue"); }
  public static void Settings_AutoRebuyCashGames_autoRebuyNLToValue_set(long a0, Settings.AutoRebuyCashGames a1, long a2) { NativeHeap.set(a0, "autoRebuyNLToValue", a2); }
  public static int Settings_AutoRebuyCashGames_autoRebuyNLTo_get(long a0, Settings.AutoRebuyCashGames a1) { return (int) NativeHeap.num(a0, "autoRebuyNLTo"); }
  public static void Settings_AutoRebuyCashGames_autoRebuyNLTo_set(long a0, Settings.AutoRebuyCashGames a1, int a2) { NativeHeap.set(a0, "autoRebuyNLTo", a2); }
  public static long Settings_AutoRebuyCashGames_autoRebuyNLWhenValue_get(long a0, Settings.AutoRebuyCashGames a1) { return NativeHeap.num(a0, "autoRebuyNLWhenValue"); }
  public static void Settings_AutoRebuyCashGames_autoRebuyNLWhenValue_set(long a0, Settings.AutoRebuyCashGames a1, long a2) { NativeHeap.set(a0, "autoRebuyNLWhenValue", a2); }
  public static int Settings_AutoRebuyCashGames_autoRebuyNLWhen_get(long a0, Settings.AutoRebuyCashGames a1) { return (int) NativeHeap.num(a0, "autoRebuyNLWhen"); }
  public static void Settings_AutoRebuyCashGames_autoRebuyNLWhen_set(long a0, Settings.AutoRebuyCashGames a1, int a2) { NativeHeap.set(a0, "autoRebuyNLWhen", a2); }
  public static int Settings_BettingButton_type_get(long a0, Settings.BettingButton a1) { return (int) NativeHeap.num(a0, "type"); }
  public static void Settings_BettingButton_type_set(long a0, Settings.BettingButton a1, int a2) { NativeHeap.set(a0, "type", a2); }
  public static float Settings_BettingButton_value_get(long a0, Settings.BettingButton a1) { return (float) NativeHeap.dbl(a0, "value"); }
  public static void Settings_BettingButton_value_set(long a0, Settings.BettingButton a1, float a2) { NativeHeap.set(a0, "value", a2); }
  /**
   * SWIG's change_ownership makes the director hold the Java Settings.Listener strongly or weakly;
   * ignored in this stub.
   */
  public static void Settings_Listener_change_ownership(Settings.Listener a0, long a1, boolean a2) {}
  /**
   * SWIG's director_connect lets C++ settings callbacks reach the Java listener through a
   * reference whose strength the flags set; here NativeHeap.connect links the handle to the
   * listener and the flags are dropped.
   */
  public static void Settings_Listener_director_connect(Settings.Listener a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void Settings_Listener_onAnimationUpdated(long a0, Settings.Listener a1) {}
  /**
   * SWIG's explicit variant runs Settings::Listener's own C++ onAnimationUpdated, never the Java
   * override; empty here.
   */
  public static void Settings_Listener_onAnimationUpdatedSwigExplicitListener(long a0, Settings.Listener a1) {}
  public static void Settings_Listener_onAutoRebuyCashGamesUpdated(long a0, Settings.Listener a1) {}
  /**
   * Explicit base onAutoRebuyCashGamesUpdated; SWIG runs the C++ base, this stub nothing.
   */
  public static void Settings_Listener_onAutoRebuyCashGamesUpdatedSwigExplicitListener(long a0, Settings.Listener a1) {}
  public static void Settings_Listener_onAutoRebuyInTournUpdated(long a0, Settings.Listener a1) {}
  /**
   * Explicit base onAutoRebuyInTournUpdated; empty in this stub.
   */
  public static void Settings_Listener_onAutoRebuyInTournUpdatedSwigExplicitListener(long a0, Settings.Listener a1) {}
  public static void Settings_Listener_onBettingButtonUpdated(long a0, Settings.Listener a1, int a2) {}
  /**
   * Explicit base onBettingButtonUpdated; the position is ignored here.
   */
  public static void Settings_Listener_onBettingButtonUpdatedSwigExplicitListener(long a0, Settings.Listener a1, int a2) {}
  public static void Settings_Listener_onBooleanUpdated(long a0, Settings.Listener a1, int a2) {}
  /**
   * Explicit base onBooleanUpdated; no C++ base runs here.
   */
  public static void Settings_Listener_onBooleanUpdatedSwigExplicitListener(long a0, Settings.Listener a1, int a2) {}
  public static void Settings_Listener_onGraphicsQualityUpdated(long a0, Settings.Listener a1) {}
  /**
   * Explicit base onGraphicsQualityUpdated; empty in this stub.
   */
  public static void Settings_Listener_onGraphicsQualityUpdatedSwigExplicitListener(long a0, Settings.Listener a1) {}
  public static void Settings_Listener_onInt64Updated(long a0, Settings.Listener a1, int a2) {}
  /**
   * Explicit base onInt64Updated; SWIG calls the C++ base, here nothing.
   */
  public static void Settings_Listener_onInt64UpdatedSwigExplicitListener(long a0, Settings.Listener a1, int a2) {}
  public static void Settings_Listener_onRunItTwiceUpdated(long a0, Settings.Listener a1) {}
  /**
   * Explicit base onRunItTwiceUpdated; empty here.
   */
  public static void Settings_Listener_onRunItTwiceUpdatedSwigExplicitListener(long a0, Settings.Listener a1) {}
  public static void Settings_Listener_onSetMultiCurrencyConvertOptions(long a0, Settings.Listener a1, long a2) {}
  public static void Settings_Listener_onSetMultiCurrencyConvertOptionsError(long a0, Settings.Listener a1, long a2, Error a3) {}
  /**
   * Explicit base onSetMultiCurrencyConvertOptionsError; the error is ignored in this stub.
   */
  public static void Settings_Listener_onSetMultiCurrencyConvertOptionsErrorSwigExplicitListener(long a0, Settings.Listener a1, long a2, Error a3) {}
  /**
   * Explicit base onSetMultiCurrencyConvertOptions; empty here.
   */
  public static void Settings_Listener_onSetMultiCurrencyConvertOptionsSwigExplicitListener(long a0, Settings.Listener a1, long a2) {}
  public static void Settings_Listener_onSettingValueReported(long a0, Settings.Listener a1, String a2, String a3, String a4, long a5) {}
  /**
   * Explicit base onSettingValueReported; the reported strings and number are ignored here.
   */
  public static void Settings_Listener_onSettingValueReportedSwigExplicitListener(long a0, Settings.Listener a1, String a2, String a3, String a4, long a5) {}
  public static void Settings_Listener_onTimeBankTriggerOptionUpdated(long a0, Settings.Listener a1) {}
  /**
   * Explicit base onTimeBankTriggerOptionUpdated; no C++ base runs in this stub.
   */
  public static void Settings_Listener_onTimeBankTriggerOptionUpdatedSwigExplicitListener(long a0, Settings.Listener a1) {}
  public static void Settings_Listener_onVisibilityUpdated(long a0, Settings.Listener a1, int a2) {}
  /**
   * Explicit base onVisibilityUpdated; empty here.
   */
  public static void Settings_Listener_onVisibilityUpdatedSwigExplicitListener(long a0, Settings.Listener a1, int a2) {}
  public static int Settings_getAnimationMode() { return (int) NativeHeap.num(NativeHeap.statics("Settings"), "animationMode"); }
  public static long Settings_getAutoRebuyCashGames() { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("Settings"), "autoRebuyCashGames")); }
  public static int Settings_getAutoRebuyTypeInTourn() { return (int) NativeHeap.num(NativeHeap.statics("Settings"), "autoRebuyTypeInTourn"); }
  public static long Settings_getBettingButton(int a0) { return NativeHeap.copy(NativeHeap.obj(NativeHeap.statics("Settings"), "bettingButton" + a0)); }
  public static boolean Settings_getBoolean(int a0) { return NativeHeap.bool(NativeHeap.statics("Settings"), "boolean" + a0); }
  public static int Settings_getGraphicsQuality() { return (int) NativeHeap.num(NativeHeap.statics("Settings"), "graphicsQuality"); }
  public static long Settings_getInt64(int a0) { return NativeHeap.nextId(); }
  public static int Settings_getRunItTwice() { return (int) NativeHeap.num(NativeHeap.statics("Settings"), "runItTwice"); }
  public static int Settings_getTimeBankTriggerOption() { return (int) NativeHeap.num(NativeHeap.statics("Settings"), "timeBankTriggerOption"); }
  public static boolean Settings_isConvertBuyIn() { return NativeHeap.bool(NativeHeap.statics("Settings"), "convertBuyIn"); }
  public static boolean Settings_isConvertWinnings() { return NativeHeap.bool(NativeHeap.statics("Settings"), "convertWinnings"); }
  public static boolean Settings_isEnabled(int a0) { return false; }
  public static boolean Settings_isProgressivePlusVisible() { return NativeHeap.bool(NativeHeap.statics("Settings"), "progressivePlusVisible"); }
  public static boolean Settings_isShowResponsibleGamingLink(boolean a0) { return false; }
  public static boolean Settings_isShowTimeOnTable() { return NativeHeap.bool(NativeHeap.statics("Settings"), "showTimeOnTable"); }
  public static boolean Settings_isVisible(int a0) { return false; }
  public static void Settings_resetBettingButtons() {
    for (PKRBettingButtonPosition p : PKRBettingButtonPosition.values()) Settings_setBettingButton(NativeHeap.alloc(), null, p.swigValue());
  }
  public static void Settings_setAnimationMode(int a0) { NativeHeap.set(NativeHeap.statics("Settings"), "animationMode", a0); }
  public static void Settings_setAutoRebuyCashGames(long a0, Settings.AutoRebuyCashGames a1) { NativeHeap.setObj(NativeHeap.statics("Settings"), "autoRebuyCashGames", a0); }
  public static void Settings_setAutoRebuyTypeInTourn(int a0) { NativeHeap.set(NativeHeap.statics("Settings"), "autoRebuyTypeInTourn", a0); }
  public static void Settings_setBettingButton(long a0, Settings.BettingButton a1, int a2) {
    NativeHeap.setObj(NativeHeap.statics("Settings"), "bettingButton" + a2, a0);
    NativeHeap.later(() -> { for (Settings.Listener l : NativeHeap.directors(Settings.Listener.class)) l.onBettingButtonUpdated(PKRBettingButtonPosition.swigToEnum(a2)); });
  }
  public static void Settings_setBoolean(int a0, boolean a1) { NativeHeap.set(NativeHeap.statics("Settings"), "boolean" + a0, a1); }
  public static void Settings_setCameraPermission(boolean a0) { NativeHeap.set(NativeHeap.statics("Settings"), "cameraPermission", a0); }
  public static void Settings_setGraphicsQuality(int a0) { NativeHeap.set(NativeHeap.statics("Settings"), "graphicsQuality", a0); }
  public static void Settings_setInt64(int a0, long a1) {}
  public static void Settings_setMicrophonePermission(boolean a0) { NativeHeap.set(NativeHeap.statics("Settings"), "microphonePermission", a0); }
  public static long Settings_setMultiCurrencyConvertOptions(boolean a0, boolean a1) { return NativeHeap.nextId(); }
  public static void Settings_setRunItTwice(int a0) { NativeHeap.set(NativeHeap.statics("Settings"), "runItTwice", a0); }
  public static void Settings_setTimeBankTriggerOption(int a0) { NativeHeap.set(NativeHeap.statics("Settings"), "timeBankTriggerOption", a0); }
  public static int TileElement_type_get(long a0, TileElement a1) { return (int) NativeHeap.num(a0, "type"); }
  public static void TileElement_type_set(long a0, TileElement a1, int a2) { NativeHeap.set(a0, "type", a2); }
  public static String TileElement_value_get(long a0, TileElement a1) { return NativeHeap.str(a0, "value"); }
  public static void TileElement_value_set(long a0, TileElement a1, String a2) { NativeHeap.set(a0, "value", a2); }
  public static String TileItem_background_get(long a0, TileItem a1) { return NativeHeap.str(a0, "background"); }
  public static void TileItem_background_set(long a0, TileItem a1, String a2) { NativeHeap.set(a0, "background", a2); }
  public static long TileItem_bottomLeftItems_get(long a0, TileItem a1) { return NativeHeap.obj(a0, "bottomLeftItems"); }
  public static void TileItem_bottomLeftItems_set(long a0, TileItem a1, long a2, VectorTileElement a3) { NativeHeap.setObj(a0, "bottomLeftItems", a2); }
  public static long TileItem_bottomRightItems_get(long a0, TileItem a1) { return NativeHeap.obj(a0, "bottomRightItems"); }
  public static void TileItem_bottomRightItems_set(long a0, TileItem a1, long a2, VectorTileElement a3) { NativeHeap.setObj(a0, "bottomRightItems", a2); }
  public static String TileItem_image_get(long a0, TileItem a1) { return NativeHeap.str(a0, "image"); }
  public static void TileItem_image_set(long a0, TileItem a1, String a2) { NativeHeap.set(a0, "image", a2); }
  public static long TileItem_items_get(long a0, TileItem a1) { return NativeHeap.obj(a0, "items"); }
  public static void TileItem_items_set(long a0, TileItem a1, long a2, VectorVectorTileElement a3) { NativeHeap.setObj(a0, "items", a2); }
  public static String TileItem_title_get(long a0, TileItem a1) { return NativeHeap.str(a0, "title"); }
  public static void TileItem_title_set(long a0, TileItem a1, String a2) { NativeHeap.set(a0, "title", a2); }
  public static long TileItem_topLeftItems_get(long a0, TileItem a1) { return NativeHeap.obj(a0, "topLeftItems"); }
  public static void TileItem_topLeftItems_set(long a0, TileItem a1, long a2, VectorTileElement a3) { NativeHeap.setObj(a0, "topLeftItems", a2); }
  public static long TileItem_topRightItems_get(long a0, TileItem a1) { return NativeHeap.obj(a0, "topRightItems"); }
  public static void TileItem_topRightItems_set(long a0, TileItem a1, long a2, VectorTileElement a3) { NativeHeap.setObj(a0, "topRightItems", a2); }
  public static int TileItem_type_get(long a0, TileItem a1) { return (int) NativeHeap.num(a0, "type"); }
  public static void TileItem_type_set(long a0, TileItem a1, int a2) { NativeHeap.set(a0, "type", a2); }
  public static long TileItem_updateInterval_get(long a0, TileItem a1) { return NativeHeap.num(a0, "updateInterval"); }
  public static void TileItem_updateInterval_set(long a0, TileItem a1, long a2) { NativeHeap.set(a0, "updateInterval", a2); }
  public static long TournAward_amount_get(long a0, TournAward a1) { return NativeHeap.num(a0, "amount"); }
  public static void TournAward_amount_set(long a0, TournAward a1, long a2) { NativeHeap.set(a0, "amount", a2); }
  public static String TournAward_customPrize_get(long a0, TournAward a1) { return NativeHeap.str(a0, "customPrize"); }
  public static void TournAward_customPrize_set(long a0, TournAward a1, String a2) { NativeHeap.set(a0, "customPrize", a2); }
  public static boolean TournAward_isEqual(long a0, TournAward a1, long a2, TournAward a3) { return false; }
  public static boolean TournAward_targetTournEntry_get(long a0, TournAward a1) { return NativeHeap.bool(a0, "targetTournEntry"); }
  public static void TournAward_targetTournEntry_set(long a0, TournAward a1, boolean a2) { NativeHeap.set(a0, "targetTournEntry", a2); }
  public static String TournAward_ticketName_get(long a0, TournAward a1) { return NativeHeap.str(a0, "ticketName"); }
  public static void TournAward_ticketName_set(long a0, TournAward a1, String a2) { NativeHeap.set(a0, "ticketName", a2); }
  public static long TournamentProvider_BubbleRule_threshold_get(long a0, TournamentProvider.BubbleRule a1) { return NativeHeap.num(a0, "threshold"); }
  public static void TournamentProvider_BubbleRule_threshold_set(long a0, TournamentProvider.BubbleRule a1, long a2) { NativeHeap.set(a0, "threshold", a2); }
  public static long TournamentProvider_BubbleRule_timings_get(long a0, TournamentProvider.BubbleRule a1) { return NativeHeap.obj(a0, "timings"); }
  public static void TournamentProvider_BubbleRule_timings_set(long a0, TournamentProvider.BubbleRule a1, long a2, VectorUInt32 a3) { NativeHeap.setObj(a0, "timings", a2); }
  public static int TournamentProvider_BubbleRule_type_get(long a0, TournamentProvider.BubbleRule a1) { return (int) NativeHeap.num(a0, "type"); }
  public static void TournamentProvider_BubbleRule_type_set(long a0, TournamentProvider.BubbleRule a1, int a2) { NativeHeap.set(a0, "type", a2); }
  public static long TournamentProvider_BuyInInfo_availChips_get(long a0, TournamentProvider.BuyInInfo a1) { return NativeHeap.num(a0, "availChips"); }
  public static void TournamentProvider_BuyInInfo_availChips_set(long a0, TournamentProvider.BuyInInfo a1, long a2) { NativeHeap.set(a0, "availChips", a2); }
  public static long TournamentProvider_BuyInInfo_balances_get(long a0, TournamentProvider.BuyInInfo a1) { return NativeHeap.obj(a0, "balances"); }
  public static void TournamentProvider_BuyInInfo_balances_set(long a0, TournamentProvider.BuyInInfo a1, long a2, VectorCurrencyBalance a3) { NativeHeap.setObj(a0, "balances", a2); }
  public static int TournamentProvider_BuyInInfo_buyInMoneyInfo_get(long a0, TournamentProvider.BuyInInfo a1) { return (int) NativeHeap.num(a0, "buyInMoneyInfo"); }
  public static void TournamentProvider_BuyInInfo_buyInMoneyInfo_set(long a0, TournamentProvider.BuyInInfo a1, int a2) { NativeHeap.set(a0, "buyInMoneyInfo", a2); }
  public static boolean TournamentProvider_BuyInInfo_hasTicket_get(long a0, TournamentProvider.BuyInInfo a1) { return NativeHeap.bool(a0, "hasTicket"); }
  public static void TournamentProvider_BuyInInfo_hasTicket_set(long a0, TournamentProvider.BuyInInfo a1, boolean a2) { NativeHeap.set(a0, "hasTicket", a2); }
  public static boolean TournamentProvider_BuyInInfo_limitImposed_get(long a0, TournamentProvider.BuyInInfo a1) { return NativeHeap.bool(a0, "limitImposed"); }
  public static void TournamentProvider_BuyInInfo_limitImposed_set(long a0, TournamentProvider.BuyInInfo a1, boolean a2) { NativeHeap.set(a0, "limitImposed", a2); }
  public static boolean TournamentProvider_BuyInInfo_needTicket_get(long a0, TournamentProvider.BuyInInfo a1) { return NativeHeap.bool(a0, "needTicket"); }
  public static void TournamentProvider_BuyInInfo_needTicket_set(long a0, TournamentProvider.BuyInInfo a1, boolean a2) { NativeHeap.set(a0, "needTicket", a2); }
  public static String TournamentProvider_BuyInInfo_preRegMessage_get(long a0, TournamentProvider.BuyInInfo a1) { return NativeHeap.str(a0, "preRegMessage"); }
  public static void TournamentProvider_BuyInInfo_preRegMessage_set(long a0, TournamentProvider.BuyInInfo a1, String a2) { NativeHeap.set(a0, "preRegMessage", a2); }
  public static int TournamentProvider_BuyInInfo_spendAmount_get(long a0, TournamentProvider.BuyInInfo a1) { return (int) NativeHeap.num(a0, "spendAmount"); }
  public static void TournamentProvider_BuyInInfo_spendAmount_set(long a0, TournamentProvider.BuyInInfo a1, int a2) { NativeHeap.set(a0, "spendAmount", a2); }
  public static int TournamentProvider_BuyInInfo_spendLimit_get(long a0, TournamentProvider.BuyInInfo a1) { return (int) NativeHeap.num(a0, "spendLimit"); }
  public static void TournamentProvider_BuyInInfo_spendLimit_set(long a0, TournamentProvider.BuyInInfo a1, int a2) { NativeHeap.set(a0, "spendLimit", a2); }
  public static int TournamentProvider_BuyInInfo_tMoneyBalance_get(long a0, TournamentProvider.BuyInInfo a1) { return (int) NativeHeap.num(a0, "tMoneyBalance"); }
  public static void TournamentProvider_BuyInInfo_tMoneyBalance_set(long a0, TournamentProvider.BuyInInfo a1, int a2) { NativeHeap.set(a0, "tMoneyBalance", a2); }
  public static java.math.BigInteger TournamentProvider_Entry_entryId_get(long a0, TournamentProvider.Entry a1) { return NativeHeap.big(a0, "entryId"); }
  public static void TournamentProvider_Entry_entryId_set(long a0, TournamentProvider.Entry a1, java.math.BigInteger a2) { NativeHeap.set(a0, "entryId", a2); }
  public static long TournamentProvider_Info_anteNext_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "anteNext"); }
  public static void TournamentProvider_Info_anteNext_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "anteNext", a2); }
  public static long TournamentProvider_Info_ante_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "ante"); }
  public static void TournamentProvider_Info_ante_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "ante", a2); }
  public static boolean TournamentProvider_Info_areAwardsFinal_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "areAwardsFinal"); }
  public static void TournamentProvider_Info_areAwardsFinal_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "areAwardsFinal", a2); }
  public static long TournamentProvider_Info_avgStack_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "avgStack"); }
  public static void TournamentProvider_Info_avgStack_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "avgStack", a2); }
  public static int TournamentProvider_Info_awardScheme_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "awardScheme"); }
  public static void TournamentProvider_Info_awardScheme_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "awardScheme", a2); }
  public static long TournamentProvider_Info_awards_get(long a0, TournamentProvider.Info a1) { return NativeHeap.obj(a0, "awards"); }
  public static void TournamentProvider_Info_awards_set(long a0, TournamentProvider.Info a1, long a2, VectorTournAward a3) { NativeHeap.setObj(a0, "awards", a2); }
  public static boolean TournamentProvider_Info_blitzMode_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "blitzMode"); }
  public static void TournamentProvider_Info_blitzMode_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "blitzMode", a2); }
  public static long TournamentProvider_Info_blitzNormalDealingThreshold_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "blitzNormalDealingThreshold"); }
  public static void TournamentProvider_Info_blitzNormalDealingThreshold_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "blitzNormalDealingThreshold", a2); }
  public static long TournamentProvider_Info_bountyPrizePool_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "bountyPrizePool"); }
  public static void TournamentProvider_Info_bountyPrizePool_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "bountyPrizePool", a2); }
  public static long TournamentProvider_Info_bounty_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "bounty"); }
  public static void TournamentProvider_Info_bounty_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "bounty", a2); }
  public static int TournamentProvider_Info_breakType_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "breakType"); }
  public static void TournamentProvider_Info_breakType_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "breakType", a2); }
  public static long TournamentProvider_Info_bringInNext_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "bringInNext"); }
  public static void TournamentProvider_Info_bringInNext_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "bringInNext", a2); }
  public static long TournamentProvider_Info_bringin_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "bringin"); }
  public static void TournamentProvider_Info_bringin_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "bringin", a2); }
  public static int TournamentProvider_Info_bubbleRuleIntervalType_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "bubbleRuleIntervalType"); }
  public static void TournamentProvider_Info_bubbleRuleIntervalType_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "bubbleRuleIntervalType", a2); }
  public static long TournamentProvider_Info_buyIn_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "buyIn"); }
  public static void TournamentProvider_Info_buyIn_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "buyIn", a2); }
  public static boolean TournamentProvider_Info_canRegister_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "canRegister"); }
  public static void TournamentProvider_Info_canRegister_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "canRegister", a2); }
  public static short TournamentProvider_Info_currBlindsLevel_get(long a0, TournamentProvider.Info a1) { return (short) NativeHeap.num(a0, "currBlindsLevel"); }
  public static void TournamentProvider_Info_currBlindsLevel_set(long a0, TournamentProvider.Info a1, short a2) { NativeHeap.set(a0, "currBlindsLevel", a2); }
  public static long TournamentProvider_Info_currPlayers_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "currPlayers"); }
  public static void TournamentProvider_Info_currPlayers_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "currPlayers", a2); }
  public static String TournamentProvider_Info_currency_get(long a0, TournamentProvider.Info a1) { return NativeHeap.str(a0, "currency"); }
  public static void TournamentProvider_Info_currency_set(long a0, TournamentProvider.Info a1, String a2) { NativeHeap.set(a0, "currency", a2); }
  public static long TournamentProvider_Info_currentBreakStop_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "currentBreakStop"); }
  public static void TournamentProvider_Info_currentBreakStop_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "currentBreakStop", a2); }
  public static String TournamentProvider_Info_customSpeedName_get(long a0, TournamentProvider.Info a1) { return NativeHeap.str(a0, "customSpeedName"); }
  public static void TournamentProvider_Info_customSpeedName_set(long a0, TournamentProvider.Info a1, String a2) { NativeHeap.set(a0, "customSpeedName", a2); }
  public static String TournamentProvider_Info_descrMessage_get(long a0, TournamentProvider.Info a1) { return NativeHeap.str(a0, "descrMessage"); }
  public static void TournamentProvider_Info_descrMessage_set(long a0, TournamentProvider.Info a1, String a2) { NativeHeap.set(a0, "descrMessage", a2); }
  public static long TournamentProvider_Info_entrants_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "entrants"); }
  public static void TournamentProvider_Info_entrants_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "entrants", a2); }
  public static long TournamentProvider_Info_finishedTime_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "finishedTime"); }
  public static void TournamentProvider_Info_finishedTime_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "finishedTime", a2); }
  public static long TournamentProvider_Info_flightAlreadyPaid_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "flightAlreadyPaid"); }
  public static void TournamentProvider_Info_flightAlreadyPaid_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "flightAlreadyPaid", a2); }
  public static long TournamentProvider_Info_fppBuyIn_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "fppBuyIn"); }
  public static void TournamentProvider_Info_fppBuyIn_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "fppBuyIn", a2); }
  public static String TournamentProvider_Info_gameTypeName_get(long a0, TournamentProvider.Info a1) { return NativeHeap.str(a0, "gameTypeName"); }
  public static void TournamentProvider_Info_gameTypeName_set(long a0, TournamentProvider.Info a1, String a2) { NativeHeap.set(a0, "gameTypeName", a2); }
  public static int TournamentProvider_Info_gameType_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "gameType"); }
  public static void TournamentProvider_Info_gameType_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "gameType", a2); }
  public static long TournamentProvider_Info_guaranteedPrizePool_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "guaranteedPrizePool"); }
  public static void TournamentProvider_Info_guaranteedPrizePool_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "guaranteedPrizePool", a2); }
  public static int TournamentProvider_Info_handType_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "handType"); }
  public static void TournamentProvider_Info_handType_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "handType", a2); }
  public static boolean TournamentProvider_Info_hasNextBlindsLevel_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "hasNextBlindsLevel"); }
  public static void TournamentProvider_Info_hasNextBlindsLevel_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "hasNextBlindsLevel", a2); }
  public static long TournamentProvider_Info_hiBet_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "hiBet"); }
  public static void TournamentProvider_Info_hiBet_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "hiBet", a2); }
  public static long TournamentProvider_Info_highBetNext_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "highBetNext"); }
  public static void TournamentProvider_Info_highBetNext_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "highBetNext", a2); }
  public static long TournamentProvider_Info_initChips_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "initChips"); }
  public static void TournamentProvider_Info_initChips_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "initChips", a2); }
  public static boolean TournamentProvider_Info_isButtonBlind_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "isButtonBlind"); }
  public static void TournamentProvider_Info_isButtonBlind_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "isButtonBlind", a2); }
  public static boolean TournamentProvider_Info_isHiLo_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "isHiLo"); }
  public static void TournamentProvider_Info_isHiLo_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "isHiLo", a2); }
  public static boolean TournamentProvider_Info_isLateRegistrationOpen_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "isLateRegistrationOpen"); }
  public static void TournamentProvider_Info_isLateRegistrationOpen_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "isLateRegistrationOpen", a2); }
  public static boolean TournamentProvider_Info_isPhaseFlightFinal_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "isPhaseFlightFinal"); }
  public static void TournamentProvider_Info_isPhaseFlightFinal_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "isPhaseFlightFinal", a2); }
  public static boolean TournamentProvider_Info_isPlayMoney_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "isPlayMoney"); }
  public static void TournamentProvider_Info_isPlayMoney_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "isPlayMoney", a2); }
  public static boolean TournamentProvider_Info_isPwdProtected_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "isPwdProtected"); }
  public static void TournamentProvider_Info_isPwdProtected_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "isPwdProtected", a2); }
  public static boolean TournamentProvider_Info_isReentryOpen_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "isReentryOpen"); }
  public static void TournamentProvider_Info_isReentryOpen_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "isReentryOpen", a2); }
  public static boolean TournamentProvider_Info_isRestricted_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "isRestricted"); }
  public static void TournamentProvider_Info_isRestricted_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "isRestricted", a2); }
  public static boolean TournamentProvider_Info_isUserRegistered_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "isUserRegistered"); }
  public static void TournamentProvider_Info_isUserRegistered_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "isUserRegistered", a2); }
  public static int TournamentProvider_Info_lateRegDelta_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "lateRegDelta"); }
  public static void TournamentProvider_Info_lateRegDelta_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "lateRegDelta", a2); }
  public static long TournamentProvider_Info_lateRegEnds_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "lateRegEnds"); }
  public static void TournamentProvider_Info_lateRegEnds_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "lateRegEnds", a2); }
  public static long TournamentProvider_Info_loBet_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "loBet"); }
  public static void TournamentProvider_Info_loBet_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "loBet", a2); }
  public static long TournamentProvider_Info_lowBetNext_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "lowBetNext"); }
  public static void TournamentProvider_Info_lowBetNext_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "lowBetNext", a2); }
  public static long TournamentProvider_Info_maxBounty_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "maxBounty"); }
  public static void TournamentProvider_Info_maxBounty_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "maxBounty", a2); }
  public static long TournamentProvider_Info_maxChips_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "maxChips"); }
  public static void TournamentProvider_Info_maxChips_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "maxChips", a2); }
  public static short TournamentProvider_Info_maxPerTable_get(long a0, TournamentProvider.Info a1) { return (short) NativeHeap.num(a0, "maxPerTable"); }
  public static void TournamentProvider_Info_maxPerTable_set(long a0, TournamentProvider.Info a1, short a2) { NativeHeap.set(a0, "maxPerTable", a2); }
  public static long TournamentProvider_Info_maxPlayers_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "maxPlayers"); }
  public static void TournamentProvider_Info_maxPlayers_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "maxPlayers", a2); }
  public static long TournamentProvider_Info_maxStack_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "maxStack"); }
  public static void TournamentProvider_Info_maxStack_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "maxStack", a2); }
  public static long TournamentProvider_Info_minPlayers_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "minPlayers"); }
  public static void TournamentProvider_Info_minPlayers_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "minPlayers", a2); }
  public static long TournamentProvider_Info_minStack_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "minStack"); }
  public static void TournamentProvider_Info_minStack_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "minStack", a2); }
  public static String TournamentProvider_Info_mobileName_get(long a0, TournamentProvider.Info a1) { return NativeHeap.str(a0, "mobileName"); }
  public static void TournamentProvider_Info_mobileName_set(long a0, TournamentProvider.Info a1, String a2) { NativeHeap.set(a0, "mobileName", a2); }
  public static long TournamentProvider_Info_multidayDayInfo_get(long a0, TournamentProvider.Info a1) { return NativeHeap.obj(a0, "multidayDayInfo"); }
  public static void TournamentProvider_Info_multidayDayInfo_set(long a0, TournamentProvider.Info a1, long a2, VectorMultidayTourn a3) { NativeHeap.setObj(a0, "multidayDayInfo", a2); }
  public static int TournamentProvider_Info_multidayIndex_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "multidayIndex"); }
  public static void TournamentProvider_Info_multidayIndex_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "multidayIndex", a2); }
  public static int TournamentProvider_Info_mysteryBountyParam_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "mysteryBountyParam"); }
  public static void TournamentProvider_Info_mysteryBountyParam_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "mysteryBountyParam", a2); }
  public static int TournamentProvider_Info_mysteryBountyType_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "mysteryBountyType"); }
  public static void TournamentProvider_Info_mysteryBountyType_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "mysteryBountyType", a2); }
  public static String TournamentProvider_Info_name_get(long a0, TournamentProvider.Info a1) { return NativeHeap.str(a0, "name"); }
  public static void TournamentProvider_Info_name_set(long a0, TournamentProvider.Info a1, String a2) { NativeHeap.set(a0, "name", a2); }
  public static long TournamentProvider_Info_nextBreak_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "nextBreak"); }
  public static void TournamentProvider_Info_nextBreak_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "nextBreak", a2); }
  public static long TournamentProvider_Info_nextLevelStart_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "nextLevelStart"); }
  public static void TournamentProvider_Info_nextLevelStart_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "nextLevelStart", a2); }
  public static int TournamentProvider_Info_numAddons_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "numAddons"); }
  public static void TournamentProvider_Info_numAddons_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "numAddons", a2); }
  public static int TournamentProvider_Info_numRebuys_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "numRebuys"); }
  public static void TournamentProvider_Info_numRebuys_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "numRebuys", a2); }
  public static int TournamentProvider_Info_potStructure_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "potStructure"); }
  public static void TournamentProvider_Info_potStructure_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "potStructure", a2); }
  public static long TournamentProvider_Info_prizePool_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "prizePool"); }
  public static void TournamentProvider_Info_prizePool_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "prizePool", a2); }
  public static int TournamentProvider_Info_prizeUnit_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "prizeUnit"); }
  public static void TournamentProvider_Info_prizeUnit_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "prizeUnit", a2); }
  public static short TournamentProvider_Info_progressiveKnockout_get(long a0, TournamentProvider.Info a1) { return (short) NativeHeap.num(a0, "progressiveKnockout"); }
  public static void TournamentProvider_Info_progressiveKnockout_set(long a0, TournamentProvider.Info a1, short a2) { NativeHeap.set(a0, "progressiveKnockout", a2); }
  public static long TournamentProvider_Info_rake_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "rake"); }
  public static void TournamentProvider_Info_rake_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "rake", a2); }
  public static int TournamentProvider_Info_reEntryAllowed_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "reEntryAllowed"); }
  public static void TournamentProvider_Info_reEntryAllowed_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "reEntryAllowed", a2); }
  public static int TournamentProvider_Info_reentryDelta_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "reentryDelta"); }
  public static void TournamentProvider_Info_reentryDelta_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "reentryDelta", a2); }
  public static long TournamentProvider_Info_reentryEnds_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "reentryEnds"); }
  public static void TournamentProvider_Info_reentryEnds_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "reentryEnds", a2); }
  public static long TournamentProvider_Info_regStarts_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "regStarts"); }
  public static void TournamentProvider_Info_regStarts_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "regStarts", a2); }
  public static int TournamentProvider_Info_satelliteCount_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "satelliteCount"); }
  public static void TournamentProvider_Info_satelliteCount_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "satelliteCount", a2); }
  public static java.math.BigInteger TournamentProvider_Info_satelliteTargetId_get(long a0, TournamentProvider.Info a1) { return NativeHeap.big(a0, "satelliteTargetId"); }
  public static void TournamentProvider_Info_satelliteTargetId_set(long a0, TournamentProvider.Info a1, java.math.BigInteger a2) { NativeHeap.set(a0, "satelliteTargetId", a2); }
  public static String TournamentProvider_Info_satelliteTargetName_get(long a0, TournamentProvider.Info a1) { return NativeHeap.str(a0, "satelliteTargetName"); }
  public static void TournamentProvider_Info_satelliteTargetName_set(long a0, TournamentProvider.Info a1, String a2) { NativeHeap.set(a0, "satelliteTargetName", a2); }
  public static long TournamentProvider_Info_smallBlindNext_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "smallBlindNext"); }
  public static void TournamentProvider_Info_smallBlindNext_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "smallBlindNext", a2); }
  public static long TournamentProvider_Info_smallBlind_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "smallBlind"); }
  public static void TournamentProvider_Info_smallBlind_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "smallBlind", a2); }
  public static int TournamentProvider_Info_speed_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "speed"); }
  public static void TournamentProvider_Info_speed_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "speed", a2); }
  public static int TournamentProvider_Info_startDelayMinutes_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "startDelayMinutes"); }
  public static void TournamentProvider_Info_startDelayMinutes_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "startDelayMinutes", a2); }
  public static long TournamentProvider_Info_startTime_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "startTime"); }
  public static void TournamentProvider_Info_startTime_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "startTime", a2); }
  public static long TournamentProvider_Info_targetTournEntryNum_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "targetTournEntryNum"); }
  public static void TournamentProvider_Info_targetTournEntryNum_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "targetTournEntryNum", a2); }
  public static long TournamentProvider_Info_ticketNames_get(long a0, TournamentProvider.Info a1) { return NativeHeap.obj(a0, "ticketNames"); }
  public static void TournamentProvider_Info_ticketNames_set(long a0, TournamentProvider.Info a1, long a2, VectorString a3) { NativeHeap.setObj(a0, "ticketNames", a2); }
  public static long TournamentProvider_Info_timeBank_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "timeBank"); }
  public static void TournamentProvider_Info_timeBank_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "timeBank", a2); }
  public static int TournamentProvider_Info_timedTournLevelsOrMinutes_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "timedTournLevelsOrMinutes"); }
  public static void TournamentProvider_Info_timedTournLevelsOrMinutes_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "timedTournLevelsOrMinutes", a2); }
  public static int TournamentProvider_Info_timedTournPayoutStructure_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "timedTournPayoutStructure"); }
  public static void TournamentProvider_Info_timedTournPayoutStructure_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "timedTournPayoutStructure", a2); }
  public static short TournamentProvider_Info_timedTournPlayersPercent_get(long a0, TournamentProvider.Info a1) { return (short) NativeHeap.num(a0, "timedTournPlayersPercent"); }
  public static void TournamentProvider_Info_timedTournPlayersPercent_set(long a0, TournamentProvider.Info a1, short a2) { NativeHeap.set(a0, "timedTournPlayersPercent", a2); }
  public static long TournamentProvider_Info_timedTournPlayersThreshold_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "timedTournPlayersThreshold"); }
  public static void TournamentProvider_Info_timedTournPlayersThreshold_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "timedTournPlayersThreshold", a2); }
  public static int TournamentProvider_Info_timedTournType_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "timedTournType"); }
  public static void TournamentProvider_Info_timedTournType_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "timedTournType", a2); }
  public static long TournamentProvider_Info_totalAddons_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "totalAddons"); }
  public static void TournamentProvider_Info_totalAddons_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "totalAddons", a2); }
  public static long TournamentProvider_Info_totalDays_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "totalDays"); }
  public static void TournamentProvider_Info_totalDays_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "totalDays", a2); }
  public static long TournamentProvider_Info_totalRebuys_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "totalRebuys"); }
  public static void TournamentProvider_Info_totalRebuys_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "totalRebuys", a2); }
  public static long TournamentProvider_Info_totalReentries_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "totalReentries"); }
  public static void TournamentProvider_Info_totalReentries_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "totalReentries", a2); }
  public static int TournamentProvider_Info_tournGroup_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "tournGroup"); }
  public static void TournamentProvider_Info_tournGroup_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "tournGroup", a2); }
  public static int TournamentProvider_Info_tournStatus_get(long a0, TournamentProvider.Info a1) { return (int) NativeHeap.num(a0, "tournStatus"); }
  public static void TournamentProvider_Info_tournStatus_set(long a0, TournamentProvider.Info a1, int a2) { NativeHeap.set(a0, "tournStatus", a2); }
  public static long TournamentProvider_Info_tournVariantFlags_get(long a0, TournamentProvider.Info a1) { return NativeHeap.num(a0, "tournVariantFlags"); }
  public static void TournamentProvider_Info_tournVariantFlags_set(long a0, TournamentProvider.Info a1, long a2) { NativeHeap.set(a0, "tournVariantFlags", a2); }
  public static java.math.BigInteger TournamentProvider_Info_tournamentId_get(long a0, TournamentProvider.Info a1) { return NativeHeap.big(a0, "tournamentId"); }
  public static void TournamentProvider_Info_tournamentId_set(long a0, TournamentProvider.Info a1, java.math.BigInteger a2) { NativeHeap.set(a0, "tournamentId", a2); }
  public static boolean TournamentProvider_Info_userCanSitAtTable_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "userCanSitAtTable"); }
  public static void TournamentProvider_Info_userCanSitAtTable_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "userCanSitAtTable", a2); }
  public static boolean TournamentProvider_Info_userCanUnregister_get(long a0, TournamentProvider.Info a1) { return NativeHeap.bool(a0, "userCanUnregister"); }
  public static void TournamentProvider_Info_userCanUnregister_set(long a0, TournamentProvider.Info a1, boolean a2) { NativeHeap.set(a0, "userCanUnregister", a2); }
  public static long TournamentProvider_Level_addTimeBank_get(long a0, TournamentProvider.Level a1) { return NativeHeap.num(a0, "addTimeBank"); }
  public static void TournamentProvider_Level_addTimeBank_set(long a0, TournamentProvider.Level a1, long a2) { NativeHeap.set(a0, "addTimeBank", a2); }
  public static long TournamentProvider_Level_ante_get(long a0, TournamentProvider.Level a1) { return NativeHeap.num(a0, "ante"); }
  public static void TournamentProvider_Level_ante_set(long a0, TournamentProvider.Level a1, long a2) { NativeHeap.set(a0, "ante", a2); }
  public static long TournamentProvider_Level_bringIn_get(long a0, TournamentProvider.Level a1) { return NativeHeap.num(a0, "bringIn"); }
  public static void TournamentProvider_Level_bringIn_set(long a0, TournamentProvider.Level a1, long a2) { NativeHeap.set(a0, "bringIn", a2); }
  public static int TournamentProvider_Level_handType_get(long a0, TournamentProvider.Level a1) { return (int) NativeHeap.num(a0, "handType"); }
  public static void TournamentProvider_Level_handType_set(long a0, TournamentProvider.Level a1, int a2) { NativeHeap.set(a0, "handType", a2); }
  public static long TournamentProvider_Level_highBet_get(long a0, TournamentProvider.Level a1) { return NativeHeap.num(a0, "highBet"); }
  public static void TournamentProvider_Level_highBet_set(long a0, TournamentProvider.Level a1, long a2) { NativeHeap.set(a0, "highBet", a2); }
  public static boolean TournamentProvider_Level_isAllIn_get(long a0, TournamentProvider.Level a1) { return NativeHeap.bool(a0, "isAllIn"); }
  public static void TournamentProvider_Level_isAllIn_set(long a0, TournamentProvider.Level a1, boolean a2) { NativeHeap.set(a0, "isAllIn", a2); }
  public static boolean TournamentProvider_Level_isHiLo_get(long a0, TournamentProvider.Level a1) { return NativeHeap.bool(a0, "isHiLo"); }
  public static void TournamentProvider_Level_isHiLo_set(long a0, TournamentProvider.Level a1, boolean a2) { NativeHeap.set(a0, "isHiLo", a2); }
  public static boolean TournamentProvider_Level_isMultiGame_get(long a0, TournamentProvider.Level a1) { return NativeHeap.bool(a0, "isMultiGame"); }
  public static void TournamentProvider_Level_isMultiGame_set(long a0, TournamentProvider.Level a1, boolean a2) { NativeHeap.set(a0, "isMultiGame", a2); }
  public static long TournamentProvider_Level_lowBet_get(long a0, TournamentProvider.Level a1) { return NativeHeap.num(a0, "lowBet"); }
  public static void TournamentProvider_Level_lowBet_set(long a0, TournamentProvider.Level a1, long a2) { NativeHeap.set(a0, "lowBet", a2); }
  public static int TournamentProvider_Level_potStructure_get(long a0, TournamentProvider.Level a1) { return (int) NativeHeap.num(a0, "potStructure"); }
  public static void TournamentProvider_Level_potStructure_set(long a0, TournamentProvider.Level a1, int a2) { NativeHeap.set(a0, "potStructure", a2); }
  public static long TournamentProvider_Level_smallBlind_get(long a0, TournamentProvider.Level a1) { return NativeHeap.num(a0, "smallBlind"); }
  public static void TournamentProvider_Level_smallBlind_set(long a0, TournamentProvider.Level a1, long a2) { NativeHeap.set(a0, "smallBlind", a2); }
  public static long TournamentProvider_Level_time_get(long a0, TournamentProvider.Level a1) { return NativeHeap.num(a0, "time"); }
  public static void TournamentProvider_Level_time_set(long a0, TournamentProvider.Level a1, long a2) { NativeHeap.set(a0, "time", a2); }
  public static long TournamentProvider_MultidayTourn_dayOneStopValue_get(long a0, TournamentProvider.MultidayTourn a1) { return NativeHeap.num(a0, "dayOneStopValue"); }
  public static void TournamentProvider_MultidayTourn_dayOneStopValue_set(long a0, TournamentProvider.MultidayTourn a1, long a2) { NativeHeap.set(a0, "dayOneStopValue", a2); }
  public static long TournamentProvider_MultidayTourn_dayTwoStart_get(long a0, TournamentProvider.MultidayTourn a1) { return NativeHeap.num(a0, "dayTwoStart"); }
  public static void TournamentProvider_MultidayTourn_dayTwoStart_set(long a0, TournamentProvider.MultidayTourn a1, long a2) { NativeHeap.set(a0, "dayTwoStart", a2); }
  public static int TournamentProvider_MultidayTourn_props_get(long a0, TournamentProvider.MultidayTourn a1) { return (int) NativeHeap.num(a0, "props"); }
  public static void TournamentProvider_MultidayTourn_props_set(long a0, TournamentProvider.MultidayTourn a1, int a2) { NativeHeap.set(a0, "props", a2); }
  public static long TournamentProvider_PlayerInfo_bountyCollected_get(long a0, TournamentProvider.PlayerInfo a1) { return NativeHeap.num(a0, "bountyCollected"); }
  public static void TournamentProvider_PlayerInfo_bountyCollected_set(long a0, TournamentProvider.PlayerInfo a1, long a2) { NativeHeap.set(a0, "bountyCollected", a2); }
  public static long TournamentProvider_PlayerInfo_bountyOnHead_get(long a0, TournamentProvider.PlayerInfo a1) { return NativeHeap.num(a0, "bountyOnHead"); }
  public static void TournamentProvider_PlayerInfo_bountyOnHead_set(long a0, TournamentProvider.PlayerInfo a1, long a2) { NativeHeap.set(a0, "bountyOnHead", a2); }
  public static long TournamentProvider_PlayerInfo_chips_get(long a0, TournamentProvider.PlayerInfo a1) { return NativeHeap.num(a0, "chips"); }
  public static void TournamentProvider_PlayerInfo_chips_set(long a0, TournamentProvider.PlayerInfo a1, long a2) { NativeHeap.set(a0, "chips", a2); }
  public static long TournamentProvider_PlayerInfo_place_get(long a0, TournamentProvider.PlayerInfo a1) { return NativeHeap.num(a0, "place"); }
  public static void TournamentProvider_PlayerInfo_place_set(long a0, TournamentProvider.PlayerInfo a1, long a2) { NativeHeap.set(a0, "place", a2); }
  public static String TournamentProvider_Player_bounty_get(long a0, TournamentProvider.Player a1) { return NativeHeap.str(a0, "bounty"); }
  public static void TournamentProvider_Player_bounty_set(long a0, TournamentProvider.Player a1, String a2) { NativeHeap.set(a0, "bounty", a2); }
  public static String TournamentProvider_Player_chipsOrPrize_get(long a0, TournamentProvider.Player a1) { return NativeHeap.str(a0, "chipsOrPrize"); }
  public static void TournamentProvider_Player_chipsOrPrize_set(long a0, TournamentProvider.Player a1, String a2) { NativeHeap.set(a0, "chipsOrPrize", a2); }
  public static String TournamentProvider_Player_countryCode_get(long a0, TournamentProvider.Player a1) { return NativeHeap.str(a0, "countryCode"); }
  public static void TournamentProvider_Player_countryCode_set(long a0, TournamentProvider.Player a1, String a2) { NativeHeap.set(a0, "countryCode", a2); }
  public static long TournamentProvider_Player_knockouts_get(long a0, TournamentProvider.Player a1) { return NativeHeap.num(a0, "knockouts"); }
  public static void TournamentProvider_Player_knockouts_set(long a0, TournamentProvider.Player a1, long a2) { NativeHeap.set(a0, "knockouts", a2); }
  public static String TournamentProvider_Player_name_get(long a0, TournamentProvider.Player a1) { return NativeHeap.str(a0, "name"); }
  public static void TournamentProvider_Player_name_set(long a0, TournamentProvider.Player a1, String a2) { NativeHeap.set(a0, "name", a2); }
  public static String TournamentProvider_Player_rank_get(long a0, TournamentProvider.Player a1) { return NativeHeap.str(a0, "rank"); }
  public static void TournamentProvider_Player_rank_set(long a0, TournamentProvider.Player a1, String a2) { NativeHeap.set(a0, "rank", a2); }
  public static long TournamentProvider_StructureInfo_addonChips_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "addonChips"); }
  public static void TournamentProvider_StructureInfo_addonChips_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "addonChips", a2); }
  public static long TournamentProvider_StructureInfo_addonFppPrice_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "addonFppPrice"); }
  public static void TournamentProvider_StructureInfo_addonFppPrice_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "addonFppPrice", a2); }
  public static long TournamentProvider_StructureInfo_addonMaxChips_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "addonMaxChips"); }
  public static void TournamentProvider_StructureInfo_addonMaxChips_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "addonMaxChips", a2); }
  public static long TournamentProvider_StructureInfo_addonPrice_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "addonPrice"); }
  public static void TournamentProvider_StructureInfo_addonPrice_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "addonPrice", a2); }
  public static long TournamentProvider_StructureInfo_addonRake_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "addonRake"); }
  public static void TournamentProvider_StructureInfo_addonRake_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "addonRake", a2); }
  public static long TournamentProvider_StructureInfo_bubbleRules_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.obj(a0, "bubbleRules"); }
  public static void TournamentProvider_StructureInfo_bubbleRules_set(long a0, TournamentProvider.StructureInfo a1, long a2, VectorTournamentProviderBubbleRule a3) { NativeHeap.setObj(a0, "bubbleRules", a2); }
  public static int TournamentProvider_StructureInfo_currentBubbleRuleIdx_get(long a0, TournamentProvider.StructureInfo a1) { return (int) NativeHeap.num(a0, "currentBubbleRuleIdx"); }
  public static void TournamentProvider_StructureInfo_currentBubbleRuleIdx_set(long a0, TournamentProvider.StructureInfo a1, int a2) { NativeHeap.set(a0, "currentBubbleRuleIdx", a2); }
  public static long TournamentProvider_StructureInfo_levels_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.obj(a0, "levels"); }
  public static void TournamentProvider_StructureInfo_levels_set(long a0, TournamentProvider.StructureInfo a1, long a2, VectorTournamentProviderLevel a3) { NativeHeap.setObj(a0, "levels", a2); }
  public static long TournamentProvider_StructureInfo_rebuyChips_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "rebuyChips"); }
  public static void TournamentProvider_StructureInfo_rebuyChips_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "rebuyChips", a2); }
  public static long TournamentProvider_StructureInfo_rebuyEnd_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "rebuyEnd"); }
  public static void TournamentProvider_StructureInfo_rebuyEnd_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "rebuyEnd", a2); }
  public static long TournamentProvider_StructureInfo_rebuyFppPrice_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "rebuyFppPrice"); }
  public static void TournamentProvider_StructureInfo_rebuyFppPrice_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "rebuyFppPrice", a2); }
  public static long TournamentProvider_StructureInfo_rebuyMaxChips_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "rebuyMaxChips"); }
  public static void TournamentProvider_StructureInfo_rebuyMaxChips_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "rebuyMaxChips", a2); }
  public static long TournamentProvider_StructureInfo_rebuyPrice_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "rebuyPrice"); }
  public static void TournamentProvider_StructureInfo_rebuyPrice_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "rebuyPrice", a2); }
  public static long TournamentProvider_StructureInfo_rebuyRake_get(long a0, TournamentProvider.StructureInfo a1) { return NativeHeap.num(a0, "rebuyRake"); }
  public static void TournamentProvider_StructureInfo_rebuyRake_set(long a0, TournamentProvider.StructureInfo a1, long a2) { NativeHeap.set(a0, "rebuyRake", a2); }
  public static long TournamentProvider_TablePlayer_chips_get(long a0, TournamentProvider.TablePlayer a1) { return NativeHeap.num(a0, "chips"); }
  public static void TournamentProvider_TablePlayer_chips_set(long a0, TournamentProvider.TablePlayer a1, long a2) { NativeHeap.set(a0, "chips", a2); }
  public static String TournamentProvider_TablePlayer_nickName_get(long a0, TournamentProvider.TablePlayer a1) { return NativeHeap.str(a0, "nickName"); }
  public static void TournamentProvider_TablePlayer_nickName_set(long a0, TournamentProvider.TablePlayer a1, String a2) { NativeHeap.set(a0, "nickName", a2); }
  public static short TournamentProvider_TablePlayer_position_get(long a0, TournamentProvider.TablePlayer a1) { return (short) NativeHeap.num(a0, "position"); }
  public static void TournamentProvider_TablePlayer_position_set(long a0, TournamentProvider.TablePlayer a1, short a2) { NativeHeap.set(a0, "position", a2); }
  public static long TournamentProvider_Table_maxStack_get(long a0, TournamentProvider.Table a1) { return NativeHeap.num(a0, "maxStack"); }
  public static void TournamentProvider_Table_maxStack_set(long a0, TournamentProvider.Table a1, long a2) { NativeHeap.set(a0, "maxStack", a2); }
  public static long TournamentProvider_Table_minStack_get(long a0, TournamentProvider.Table a1) { return NativeHeap.num(a0, "minStack"); }
  public static void TournamentProvider_Table_minStack_set(long a0, TournamentProvider.Table a1, long a2) { NativeHeap.set(a0, "minStack", a2); }
  public static String TournamentProvider_Table_name_get(long a0, TournamentProvider.Table a1) { return NativeHeap.str(a0, "name"); }
  public static void TournamentProvider_Table_name_set(long a0, TournamentProvider.Table a1, String a2) { NativeHeap.set(a0, "name", a2); }
  public static long TournamentProvider_Table_players_get(long a0, TournamentProvider.Table a1) { return NativeHeap.num(a0, "players"); }
  public static void TournamentProvider_Table_players_set(long a0, TournamentProvider.Table a1, long a2) { NativeHeap.set(a0, "players", a2); }
  /**
   * SWIG's change_ownership switches the director's reference to the Java TournamentProvider
   * between strong and weak; this stub ignores it.
   */
  public static void TournamentProvider_change_ownership(TournamentProvider a0, long a1, boolean a2) {}
  /**
   * Under SWIG the TournamentProvider director keeps a weak or strong reference to the Java
   * object, by the flags, and finds its overrides; here NativeHeap.connect only links handle and
   * object.
   */
  public static void TournamentProvider_director_connect(TournamentProvider a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static int TournamentProvider_getCurrentPlayerIndex(long a0, TournamentProvider a1) { return (int) NativeHeap.num(a0, "currentPlayerIndex"); }
  public static long TournamentProvider_getEntries(long a0, TournamentProvider a1) { return NativeHeap.copy(NativeHeap.obj(a0, "entries")); }
  public static long TournamentProvider_getInfo(long a0, TournamentProvider a1) { return NativeHeap.copy(NativeHeap.obj(a0, "info")); }
  public static long TournamentProvider_getPlayer(long a0, TournamentProvider a1, long a2) { return NativeHeap.copy(NativeHeap.obj(a0, "getPlayer")); }
  public static long TournamentProvider_getPlayerInfo(long a0, TournamentProvider a1) { return NativeHeap.copy(NativeHeap.obj(a0, "playerInfo")); }
  public static long TournamentProvider_getPlayerListSize(long a0, TournamentProvider a1) { return NativeHeap.num(a0, "playerListSize"); }
  public static long TournamentProvider_getStructureInfo(long a0, TournamentProvider a1) { return NativeHeap.copy(NativeHeap.obj(a0, "structureInfo")); }
  public static long TournamentProvider_getTable(long a0, TournamentProvider a1, long a2) { return NativeHeap.copy(NativeHeap.obj(a0, "getTable")); }
  public static long TournamentProvider_getTableListSize(long a0, TournamentProvider a1) { return NativeHeap.num(a0, "tableListSize"); }
  public static long TournamentProvider_getTablePlayer(long a0, TournamentProvider a1, long a2) { return NativeHeap.copy(NativeHeap.obj(a0, "getTablePlayer")); }
  public static long TournamentProvider_getTablePlayerListSize(long a0, TournamentProvider a1) { return NativeHeap.num(a0, "tablePlayerListSize"); }
  public static boolean TournamentProvider_isEntriesReady(long a0, TournamentProvider a1) { return NativeHeap.bool(a0, "entriesReady"); }
  public static boolean TournamentProvider_isInfoReady(long a0, TournamentProvider a1) { return NativeHeap.bool(a0, "infoReady"); }
  public static boolean TournamentProvider_isPlayerInfoReady(long a0, TournamentProvider a1) { return NativeHeap.bool(a0, "playerInfoReady"); }
  public static boolean TournamentProvider_isPlayerListReady(long a0, TournamentProvider a1) { return NativeHeap.bool(a0, "playerListReady"); }
  public static boolean TournamentProvider_isStructureInfoReady(long a0, TournamentProvider a1) { return NativeHeap.bool(a0, "structureInfoReady"); }
  public static boolean TournamentProvider_isTableListReady(long a0, TournamentProvider a1) { return NativeHeap.bool(a0, "tableListReady"); }
  public static boolean TournamentProvider_isTablePlayerListReady(long a0, TournamentProvider a1) { return NativeHeap.bool(a0, "tablePlayerListReady"); }
  public static long TournamentProvider_observeTable(long a0, TournamentProvider a1, long a2) { return NativeHeap.nextId(); }
  public static void TournamentProvider_onBuyInInfoError(long a0, TournamentProvider a1, long a2, Error a3) {}
  /**
   * SWIG's explicit variant runs TournamentProvider's own C++ onBuyInInfoError without virtual
   * dispatch; empty here.
   */
  public static void TournamentProvider_onBuyInInfoErrorSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2, Error a3) {}
  public static void TournamentProvider_onBuyInInfoUpdated(long a0, TournamentProvider a1, long a2, long a3, TournamentProvider.BuyInInfo a4) {}
  /**
   * Explicit base onBuyInInfoUpdated; the buy-in info is ignored in this stub.
   */
  public static void TournamentProvider_onBuyInInfoUpdatedSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2, long a3, TournamentProvider.BuyInInfo a4) {}
  public static void TournamentProvider_onCurrentPlayerUpdated(long a0, TournamentProvider a1) {}
  /**
   * Explicit base onCurrentPlayerUpdated; SWIG runs the C++ base, here nothing.
   */
  public static void TournamentProvider_onCurrentPlayerUpdatedSwigExplicitTournamentProvider(long a0, TournamentProvider a1) {}
  public static void TournamentProvider_onEntriesError(long a0, TournamentProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onEntriesError; empty in this stub.
   */
  public static void TournamentProvider_onEntriesErrorSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2, Error a3) {}
  public static void TournamentProvider_onEntriesUpdated(long a0, TournamentProvider a1, long a2) {}
  /**
   * Explicit base onEntriesUpdated; no C++ base runs here.
   */
  public static void TournamentProvider_onEntriesUpdatedSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2) {}
  public static void TournamentProvider_onInfoUpdated(long a0, TournamentProvider a1) {}
  /**
   * Explicit base onInfoUpdated; empty in this stub.
   */
  public static void TournamentProvider_onInfoUpdatedSwigExplicitTournamentProvider(long a0, TournamentProvider a1) {}
  public static void TournamentProvider_onObserveTableError(long a0, TournamentProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onObserveTableError; the error is ignored here.
   */
  public static void TournamentProvider_onObserveTableErrorSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2, Error a3) {}
  public static void TournamentProvider_onPlayerInfoError(long a0, TournamentProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onPlayerInfoError; empty in this stub.
   */
  public static void TournamentProvider_onPlayerInfoErrorSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2, Error a3) {}
  /**
   * Explicit base of the one-argument onPlayerInfoUpdated overload; SWIG runs the C++ base, this
   * stub nothing.
   */
  public static void TournamentProvider_onPlayerInfoUpdatedSwigExplicitTournamentProvider__SWIG_0(long a0, TournamentProvider a1, long a2) {}
  /**
   * Explicit base of the overload that also carries PlayerInfo; the info is ignored here.
   */
  public static void TournamentProvider_onPlayerInfoUpdatedSwigExplicitTournamentProvider__SWIG_1(long a0, TournamentProvider a1, long a2, long a3, TournamentProvider.PlayerInfo a4) {}
  public static void TournamentProvider_onPlayerInfoUpdated__SWIG_0(long a0, TournamentProvider a1, long a2) {}
  public static void TournamentProvider_onPlayerInfoUpdated__SWIG_1(long a0, TournamentProvider a1, long a2, long a3, TournamentProvider.PlayerInfo a4) {}
  public static void TournamentProvider_onPlayerListUpdated(long a0, TournamentProvider a1) {}
  /**
   * Explicit base onPlayerListUpdated; empty in this stub.
   */
  public static void TournamentProvider_onPlayerListUpdatedSwigExplicitTournamentProvider(long a0, TournamentProvider a1) {}
  public static void TournamentProvider_onRegistedIn(long a0, TournamentProvider a1, long a2, String a3) {}
  /**
   * Explicit base onRegistedIn; no C++ base runs here.
   */
  public static void TournamentProvider_onRegistedInSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2, String a3) {}
  public static void TournamentProvider_onRegisterInError(long a0, TournamentProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onRegisterInError; the error is ignored in this stub.
   */
  public static void TournamentProvider_onRegisterInErrorSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2, Error a3) {}
  public static void TournamentProvider_onSitAtTable(long a0, TournamentProvider a1, long a2) {}
  public static void TournamentProvider_onSitAtTableError(long a0, TournamentProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onSitAtTableError; empty here.
   */
  public static void TournamentProvider_onSitAtTableErrorSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onSitAtTable; SWIG calls the C++ base, this stub nothing.
   */
  public static void TournamentProvider_onSitAtTableSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2) {}
  public static void TournamentProvider_onStructureInfoUpdated(long a0, TournamentProvider a1, long a2) {}
  /**
   * Explicit base onStructureInfoUpdated; empty in this stub.
   */
  public static void TournamentProvider_onStructureInfoUpdatedSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2) {}
  public static void TournamentProvider_onTableListUpdated(long a0, TournamentProvider a1) {}
  /**
   * Explicit base onTableListUpdated; no C++ base runs here.
   */
  public static void TournamentProvider_onTableListUpdatedSwigExplicitTournamentProvider(long a0, TournamentProvider a1) {}
  public static void TournamentProvider_onTablePlayerListUpdated(long a0, TournamentProvider a1) {}
  /**
   * Explicit base onTablePlayerListUpdated; empty in this stub.
   */
  public static void TournamentProvider_onTablePlayerListUpdatedSwigExplicitTournamentProvider(long a0, TournamentProvider a1) {}
  public static void TournamentProvider_onUnregisterError(long a0, TournamentProvider a1, long a2, Error a3) {}
  /**
   * Explicit base onUnregisterError; the error is ignored here.
   */
  public static void TournamentProvider_onUnregisterErrorSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2, Error a3) {}
  public static void TournamentProvider_onUnregistered(long a0, TournamentProvider a1, long a2) {}
  /**
   * Explicit base onUnregistered; empty in this stub.
   */
  public static void TournamentProvider_onUnregisteredSwigExplicitTournamentProvider(long a0, TournamentProvider a1, long a2) {}
  public static long TournamentProvider_registerIn(long a0, TournamentProvider a1, String a2) { return NativeHeap.nextId(); }
  public static long TournamentProvider_requestBuyInInfo(long a0, TournamentProvider a1) { return NativeHeap.nextId(); }
  public static long TournamentProvider_requestBuyInInfoMultiEntry(long a0, TournamentProvider a1) { return NativeHeap.nextId(); }
  public static long TournamentProvider_requestEntries(long a0, TournamentProvider a1) { return NativeHeap.nextId(); }
  public static long TournamentProvider_requestPlayerInfo__SWIG_0(long a0, TournamentProvider a1) { return NativeHeap.nextId(); }
  public static long TournamentProvider_requestPlayerInfo__SWIG_1(long a0, TournamentProvider a1, java.math.BigInteger a2) { return NativeHeap.nextId(); }
  public static long TournamentProvider_requestStructureInfo(long a0, TournamentProvider a1) { return NativeHeap.nextId(); }
  public static long TournamentProvider_sitAtTable__SWIG_0(long a0, TournamentProvider a1) { return NativeHeap.nextId(); }
  public static long TournamentProvider_sitAtTable__SWIG_1(long a0, TournamentProvider a1, java.math.BigInteger a2) { return NativeHeap.nextId(); }
  public static void TournamentProvider_subscribePlayerList(long a0, TournamentProvider a1, long a2) {}
  public static void TournamentProvider_subscribeTableList(long a0, TournamentProvider a1, long a2) {}
  public static void TournamentProvider_subscribeTablePlayerList(long a0, TournamentProvider a1, long a2, long a3) {}
  public static long TournamentProvider_unregister__SWIG_0(long a0, TournamentProvider a1) { return NativeHeap.nextId(); }
  public static long TournamentProvider_unregister__SWIG_1(long a0, TournamentProvider a1, java.math.BigInteger a2) { return NativeHeap.nextId(); }
  public static void TournamentProvider_unsubscribePlayerList(long a0, TournamentProvider a1) {}
  public static void TournamentProvider_unsubscribeTableList(long a0, TournamentProvider a1) {}
  public static void TournamentProvider_unsubscribeTablePlayerList(long a0, TournamentProvider a1) {}
  /**
   * Under SWIG this is std::vector::capacity, which is at least the size and at least any count
   * passed to reserve; here it is the size, so an empty VectorBuyInTierInfo after reserve(8)
   * reports 0, not 8 or more.
   */
  public static long VectorBuyInTierInfo_capacity(long a0, VectorBuyInTierInfo a1) { return NativeHeap.size(a0); }
  public static void VectorBuyInTierInfo_clear(long a0, VectorBuyInTierInfo a1) { NativeHeap.clear(a0); }
  public static void VectorBuyInTierInfo_doAdd__SWIG_0(long a0, VectorBuyInTierInfo a1, long a2, ProgressivePlusProvider.BuyInTierInfo a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorBuyInTierInfo_doAdd__SWIG_1(long a0, VectorBuyInTierInfo a1, int a2, long a3, ProgressivePlusProvider.BuyInTierInfo a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorBuyInTierInfo_doGet(long a0, VectorBuyInTierInfo a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorBuyInTierInfo_doRemove(long a0, VectorBuyInTierInfo a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorBuyInTierInfo_doRemoveRange(long a0, VectorBuyInTierInfo a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorBuyInTierInfo_doSet(long a0, VectorBuyInTierInfo a1, int a2, long a3, ProgressivePlusProvider.BuyInTierInfo a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorBuyInTierInfo_doSize(long a0, VectorBuyInTierInfo a1) { return NativeHeap.size(a0); }
  public static boolean VectorBuyInTierInfo_isEmpty(long a0, VectorBuyInTierInfo a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored, unlike std::vector::reserve, which makes room for at least the given count without
   * changing the size.
   */
  public static void VectorBuyInTierInfo_reserve(long a0, VectorBuyInTierInfo a1, long a2) {}
  /**
   * Reports the size where std::vector's capacity may be larger; after reserve(5) on an empty
   * VectorCurrencyBalance this gives 0.
   */
  public static long VectorCurrencyBalance_capacity(long a0, VectorCurrencyBalance a1) { return NativeHeap.size(a0); }
  public static void VectorCurrencyBalance_clear(long a0, VectorCurrencyBalance a1) { NativeHeap.clear(a0); }
  public static void VectorCurrencyBalance_doAdd__SWIG_0(long a0, VectorCurrencyBalance a1, long a2, CurrencyBalance a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorCurrencyBalance_doAdd__SWIG_1(long a0, VectorCurrencyBalance a1, int a2, long a3, CurrencyBalance a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorCurrencyBalance_doGet(long a0, VectorCurrencyBalance a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorCurrencyBalance_doRemove(long a0, VectorCurrencyBalance a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorCurrencyBalance_doRemoveRange(long a0, VectorCurrencyBalance a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorCurrencyBalance_doSet(long a0, VectorCurrencyBalance a1, int a2, long a3, CurrencyBalance a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorCurrencyBalance_doSize(long a0, VectorCurrencyBalance a1) { return NativeHeap.size(a0); }
  public static boolean VectorCurrencyBalance_isEmpty(long a0, VectorCurrencyBalance a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Does nothing here, where std::vector::reserve would raise the capacity to at least the given
   * count.
   */
  public static void VectorCurrencyBalance_reserve(long a0, VectorCurrencyBalance a1, long a2) {}
  /**
   * The size stands in for std::vector's capacity, which can exceed it; reserving space never
   * changes this value.
   */
  public static long VectorFinisherEntry_capacity(long a0, VectorFinisherEntry a1) { return NativeHeap.size(a0); }
  public static void VectorFinisherEntry_clear(long a0, VectorFinisherEntry a1) { NativeHeap.clear(a0); }
  public static void VectorFinisherEntry_doAdd__SWIG_0(long a0, VectorFinisherEntry a1, long a2, ProgressivePlusProvider.FinisherEntry a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorFinisherEntry_doAdd__SWIG_1(long a0, VectorFinisherEntry a1, int a2, long a3, ProgressivePlusProvider.FinisherEntry a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorFinisherEntry_doGet(long a0, VectorFinisherEntry a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorFinisherEntry_doRemove(long a0, VectorFinisherEntry a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorFinisherEntry_doRemoveRange(long a0, VectorFinisherEntry a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorFinisherEntry_doSet(long a0, VectorFinisherEntry a1, int a2, long a3, ProgressivePlusProvider.FinisherEntry a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorFinisherEntry_doSize(long a0, VectorFinisherEntry a1) { return NativeHeap.size(a0); }
  public static boolean VectorFinisherEntry_isEmpty(long a0, VectorFinisherEntry a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored in this stub; std::vector::reserve grows the capacity but not the size.
   */
  public static void VectorFinisherEntry_reserve(long a0, VectorFinisherEntry a1, long a2) {}
  /**
   * Size, not std::vector's capacity; an empty VectorGameCategoryType gives 0 even after
   * reserve(4).
   */
  public static long VectorGameCategoryType_capacity(long a0, VectorGameCategoryType a1) { return NativeHeap.size(a0); }
  public static void VectorGameCategoryType_clear(long a0, VectorGameCategoryType a1) { NativeHeap.clear(a0); }
  public static void VectorGameCategoryType_doAdd__SWIG_0(long a0, VectorGameCategoryType a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorGameCategoryType_doAdd__SWIG_1(long a0, VectorGameCategoryType a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorGameCategoryType_doGet(long a0, VectorGameCategoryType a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorGameCategoryType_doRemove(long a0, VectorGameCategoryType a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorGameCategoryType_doRemoveRange(long a0, VectorGameCategoryType a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorGameCategoryType_doSet(long a0, VectorGameCategoryType a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorGameCategoryType_doSize(long a0, VectorGameCategoryType a1) { return NativeHeap.size(a0); }
  public static boolean VectorGameCategoryType_isEmpty(long a0, VectorGameCategoryType a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Empty here, unlike std::vector::reserve, which allocates room for at least the count.
   */
  public static void VectorGameCategoryType_reserve(long a0, VectorGameCategoryType a1, long a2) {}
  /**
   * Gives the card count, while std::vector's capacity can be larger after growth or reserve.
   */
  public static long VectorGameManagerCard_capacity(long a0, VectorGameManagerCard a1) { return NativeHeap.size(a0); }
  public static void VectorGameManagerCard_clear(long a0, VectorGameManagerCard a1) { NativeHeap.clear(a0); }
  public static void VectorGameManagerCard_doAdd__SWIG_0(long a0, VectorGameManagerCard a1, long a2, GameManager.Card a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorGameManagerCard_doAdd__SWIG_1(long a0, VectorGameManagerCard a1, int a2, long a3, GameManager.Card a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorGameManagerCard_doGet(long a0, VectorGameManagerCard a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorGameManagerCard_doRemove(long a0, VectorGameManagerCard a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorGameManagerCard_doRemoveRange(long a0, VectorGameManagerCard a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorGameManagerCard_doSet(long a0, VectorGameManagerCard a1, int a2, long a3, GameManager.Card a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorGameManagerCard_doSize(long a0, VectorGameManagerCard a1) { return NativeHeap.size(a0); }
  public static boolean VectorGameManagerCard_isEmpty(long a0, VectorGameManagerCard a1) { return NativeHeap.size(a0) == 0; }
  /**
   * No effect here; std::vector::reserve would raise the capacity to at least the given count.
   */
  public static void VectorGameManagerCard_reserve(long a0, VectorGameManagerCard a1, long a2) {}
  /**
   * The size stands in for std::vector::capacity, so the value never exceeds the item count.
   */
  public static long VectorGameType_capacity(long a0, VectorGameType a1) { return NativeHeap.size(a0); }
  public static void VectorGameType_clear(long a0, VectorGameType a1) { NativeHeap.clear(a0); }
  public static void VectorGameType_doAdd__SWIG_0(long a0, VectorGameType a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorGameType_doAdd__SWIG_1(long a0, VectorGameType a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorGameType_doGet(long a0, VectorGameType a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorGameType_doRemove(long a0, VectorGameType a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorGameType_doRemoveRange(long a0, VectorGameType a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorGameType_doSet(long a0, VectorGameType a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorGameType_doSize(long a0, VectorGameType a1) { return NativeHeap.size(a0); }
  public static boolean VectorGameType_isEmpty(long a0, VectorGameType a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored, unlike std::vector::reserve, which leaves the size and grows the capacity.
   */
  public static void VectorGameType_reserve(long a0, VectorGameType a1, long a2) {}
  /**
   * Size, not capacity: std::vector can report more room than items, this stub never does.
   */
  public static long VectorHomeGameClubInfo_capacity(long a0, VectorHomeGameClubInfo a1) { return NativeHeap.size(a0); }
  public static void VectorHomeGameClubInfo_clear(long a0, VectorHomeGameClubInfo a1) { NativeHeap.clear(a0); }
  public static void VectorHomeGameClubInfo_doAdd__SWIG_0(long a0, VectorHomeGameClubInfo a1, long a2, HomeGamesProvider.HgClubInfo a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorHomeGameClubInfo_doAdd__SWIG_1(long a0, VectorHomeGameClubInfo a1, int a2, long a3, HomeGamesProvider.HgClubInfo a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorHomeGameClubInfo_doGet(long a0, VectorHomeGameClubInfo a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorHomeGameClubInfo_doRemove(long a0, VectorHomeGameClubInfo a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorHomeGameClubInfo_doRemoveRange(long a0, VectorHomeGameClubInfo a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorHomeGameClubInfo_doSet(long a0, VectorHomeGameClubInfo a1, int a2, long a3, HomeGamesProvider.HgClubInfo a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorHomeGameClubInfo_doSize(long a0, VectorHomeGameClubInfo a1) { return NativeHeap.size(a0); }
  public static boolean VectorHomeGameClubInfo_isEmpty(long a0, VectorHomeGameClubInfo a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Does nothing, where std::vector::reserve would make room for at least the count.
   */
  public static void VectorHomeGameClubInfo_reserve(long a0, VectorHomeGameClubInfo a1, long a2) {}
  /**
   * Returns the size where std::vector's capacity may be larger; reserve(16) on an empty
   * VectorInt64 still leaves this at 0.
   */
  public static long VectorInt64_capacity(long a0, VectorInt64 a1) { return NativeHeap.size(a0); }
  public static void VectorInt64_clear(long a0, VectorInt64 a1) { NativeHeap.clear(a0); }
  public static void VectorInt64_doAdd__SWIG_0(long a0, VectorInt64 a1, long a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorInt64_doAdd__SWIG_1(long a0, VectorInt64 a1, int a2, long a3) { NativeHeap.add(a0, a2, a3, false); }
  public static long VectorInt64_doGet(long a0, VectorInt64 a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorInt64_doRemove(long a0, VectorInt64 a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorInt64_doRemoveRange(long a0, VectorInt64 a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorInt64_doSet(long a0, VectorInt64 a1, int a2, long a3) { return (Long) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorInt64_doSize(long a0, VectorInt64 a1) { return NativeHeap.size(a0); }
  public static boolean VectorInt64_isEmpty(long a0, VectorInt64 a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored here; std::vector::reserve grows only the capacity.
   */
  public static void VectorInt64_reserve(long a0, VectorInt64 a1, long a2) {}
  /**
   * The size stands in for std::vector's capacity, which can exceed it.
   */
  public static long VectorKOEntry_capacity(long a0, VectorKOEntry a1) { return NativeHeap.size(a0); }
  public static void VectorKOEntry_clear(long a0, VectorKOEntry a1) { NativeHeap.clear(a0); }
  public static void VectorKOEntry_doAdd__SWIG_0(long a0, VectorKOEntry a1, long a2, ProgressivePlusProvider.KOEntry a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorKOEntry_doAdd__SWIG_1(long a0, VectorKOEntry a1, int a2, long a3, ProgressivePlusProvider.KOEntry a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorKOEntry_doGet(long a0, VectorKOEntry a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorKOEntry_doRemove(long a0, VectorKOEntry a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorKOEntry_doRemoveRange(long a0, VectorKOEntry a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorKOEntry_doSet(long a0, VectorKOEntry a1, int a2, long a3, ProgressivePlusProvider.KOEntry a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorKOEntry_doSize(long a0, VectorKOEntry a1) { return NativeHeap.size(a0); }
  public static boolean VectorKOEntry_isEmpty(long a0, VectorKOEntry a1) { return NativeHeap.size(a0) == 0; }
  /**
   * No effect in this stub, unlike std::vector::reserve.
   */
  public static void VectorKOEntry_reserve(long a0, VectorKOEntry a1, long a2) {}
  /**
   * Size, not std::vector::capacity; reserving space does not change it.
   */
  public static long VectorLobbyListInfo_capacity(long a0, VectorLobbyListInfo a1) { return NativeHeap.size(a0); }
  public static void VectorLobbyListInfo_clear(long a0, VectorLobbyListInfo a1) { NativeHeap.clear(a0); }
  public static void VectorLobbyListInfo_doAdd__SWIG_0(long a0, VectorLobbyListInfo a1, long a2, Lobby.LobbyListInfo a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorLobbyListInfo_doAdd__SWIG_1(long a0, VectorLobbyListInfo a1, int a2, long a3, Lobby.LobbyListInfo a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorLobbyListInfo_doGet(long a0, VectorLobbyListInfo a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorLobbyListInfo_doRemove(long a0, VectorLobbyListInfo a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorLobbyListInfo_doRemoveRange(long a0, VectorLobbyListInfo a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorLobbyListInfo_doSet(long a0, VectorLobbyListInfo a1, int a2, long a3, Lobby.LobbyListInfo a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorLobbyListInfo_doSize(long a0, VectorLobbyListInfo a1) { return NativeHeap.size(a0); }
  public static boolean VectorLobbyListInfo_isEmpty(long a0, VectorLobbyListInfo a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored, where std::vector::reserve would allocate room for at least the count.
   */
  public static void VectorLobbyListInfo_reserve(long a0, VectorLobbyListInfo a1, long a2) {}
  /**
   * Gives the size; std::vector's capacity would be at least the count last passed to reserve.
   */
  public static long VectorMaxTableSizeType_capacity(long a0, VectorMaxTableSizeType a1) { return NativeHeap.size(a0); }
  public static void VectorMaxTableSizeType_clear(long a0, VectorMaxTableSizeType a1) { NativeHeap.clear(a0); }
  public static void VectorMaxTableSizeType_doAdd__SWIG_0(long a0, VectorMaxTableSizeType a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorMaxTableSizeType_doAdd__SWIG_1(long a0, VectorMaxTableSizeType a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorMaxTableSizeType_doGet(long a0, VectorMaxTableSizeType a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorMaxTableSizeType_doRemove(long a0, VectorMaxTableSizeType a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorMaxTableSizeType_doRemoveRange(long a0, VectorMaxTableSizeType a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorMaxTableSizeType_doSet(long a0, VectorMaxTableSizeType a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorMaxTableSizeType_doSize(long a0, VectorMaxTableSizeType a1) { return NativeHeap.size(a0); }
  public static boolean VectorMaxTableSizeType_isEmpty(long a0, VectorMaxTableSizeType a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Empty here, unlike std::vector::reserve, which grows the capacity.
   */
  public static void VectorMaxTableSizeType_reserve(long a0, VectorMaxTableSizeType a1, long a2) {}
  /**
   * Returns the action count where std::vector's capacity can be larger.
   */
  public static long VectorMessageAction_capacity(long a0, VectorMessageAction a1) { return NativeHeap.size(a0); }
  public static void VectorMessageAction_clear(long a0, VectorMessageAction a1) { NativeHeap.clear(a0); }
  public static void VectorMessageAction_doAdd__SWIG_0(long a0, VectorMessageAction a1, long a2, GameManager.MessageAction a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorMessageAction_doAdd__SWIG_1(long a0, VectorMessageAction a1, int a2, long a3, GameManager.MessageAction a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorMessageAction_doGet(long a0, VectorMessageAction a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorMessageAction_doRemove(long a0, VectorMessageAction a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorMessageAction_doRemoveRange(long a0, VectorMessageAction a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorMessageAction_doSet(long a0, VectorMessageAction a1, int a2, long a3, GameManager.MessageAction a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorMessageAction_doSize(long a0, VectorMessageAction a1) { return NativeHeap.size(a0); }
  public static boolean VectorMessageAction_isEmpty(long a0, VectorMessageAction a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored; std::vector::reserve would raise the capacity to at least the count.
   */
  public static void VectorMessageAction_reserve(long a0, VectorMessageAction a1, long a2) {}
  /**
   * Size in place of std::vector's capacity, so it never exceeds the item count.
   */
  public static long VectorMultidayTourn_capacity(long a0, VectorMultidayTourn a1) { return NativeHeap.size(a0); }
  public static void VectorMultidayTourn_clear(long a0, VectorMultidayTourn a1) { NativeHeap.clear(a0); }
  public static void VectorMultidayTourn_doAdd__SWIG_0(long a0, VectorMultidayTourn a1, long a2, TournamentProvider.MultidayTourn a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorMultidayTourn_doAdd__SWIG_1(long a0, VectorMultidayTourn a1, int a2, long a3, TournamentProvider.MultidayTourn a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorMultidayTourn_doGet(long a0, VectorMultidayTourn a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorMultidayTourn_doRemove(long a0, VectorMultidayTourn a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorMultidayTourn_doRemoveRange(long a0, VectorMultidayTourn a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorMultidayTourn_doSet(long a0, VectorMultidayTourn a1, int a2, long a3, TournamentProvider.MultidayTourn a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorMultidayTourn_doSize(long a0, VectorMultidayTourn a1) { return NativeHeap.size(a0); }
  public static boolean VectorMultidayTourn_isEmpty(long a0, VectorMultidayTourn a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Does nothing in this stub, unlike std::vector::reserve.
   */
  public static void VectorMultidayTourn_reserve(long a0, VectorMultidayTourn a1, long a2) {}
  /**
   * The size stands in for std::vector::capacity, which can exceed it after reserve or growth.
   */
  public static long VectorProgressivePlusEntry_capacity(long a0, VectorProgressivePlusEntry a1) { return NativeHeap.size(a0); }
  public static void VectorProgressivePlusEntry_clear(long a0, VectorProgressivePlusEntry a1) { NativeHeap.clear(a0); }
  public static void VectorProgressivePlusEntry_doAdd__SWIG_0(long a0, VectorProgressivePlusEntry a1, long a2, ProgressivePlusProvider.ProgressivePlusEntry a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorProgressivePlusEntry_doAdd__SWIG_1(long a0, VectorProgressivePlusEntry a1, int a2, long a3, ProgressivePlusProvider.ProgressivePlusEntry a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorProgressivePlusEntry_doGet(long a0, VectorProgressivePlusEntry a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorProgressivePlusEntry_doRemove(long a0, VectorProgressivePlusEntry a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorProgressivePlusEntry_doRemoveRange(long a0, VectorProgressivePlusEntry a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorProgressivePlusEntry_doSet(long a0, VectorProgressivePlusEntry a1, int a2, long a3, ProgressivePlusProvider.ProgressivePlusEntry a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorProgressivePlusEntry_doSize(long a0, VectorProgressivePlusEntry a1) { return NativeHeap.size(a0); }
  public static boolean VectorProgressivePlusEntry_isEmpty(long a0, VectorProgressivePlusEntry a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored here; std::vector::reserve makes room without changing the size.
   */
  public static void VectorProgressivePlusEntry_reserve(long a0, VectorProgressivePlusEntry a1, long a2) {}
  /**
   * Size, not capacity; an empty VectorProgressivePlusInfo after reserve(3) still reports 0.
   */
  public static long VectorProgressivePlusInfo_capacity(long a0, VectorProgressivePlusInfo a1) { return NativeHeap.size(a0); }
  public static void VectorProgressivePlusInfo_clear(long a0, VectorProgressivePlusInfo a1) { NativeHeap.clear(a0); }
  public static void VectorProgressivePlusInfo_doAdd__SWIG_0(long a0, VectorProgressivePlusInfo a1, long a2, ProgressivePlusInfo a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorProgressivePlusInfo_doAdd__SWIG_1(long a0, VectorProgressivePlusInfo a1, int a2, long a3, ProgressivePlusInfo a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorProgressivePlusInfo_doGet(long a0, VectorProgressivePlusInfo a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorProgressivePlusInfo_doRemove(long a0, VectorProgressivePlusInfo a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorProgressivePlusInfo_doRemoveRange(long a0, VectorProgressivePlusInfo a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorProgressivePlusInfo_doSet(long a0, VectorProgressivePlusInfo a1, int a2, long a3, ProgressivePlusInfo a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorProgressivePlusInfo_doSize(long a0, VectorProgressivePlusInfo a1) { return NativeHeap.size(a0); }
  public static boolean VectorProgressivePlusInfo_isEmpty(long a0, VectorProgressivePlusInfo a1) { return NativeHeap.size(a0) == 0; }
  /**
   * No effect, where std::vector::reserve would grow the capacity.
   */
  public static void VectorProgressivePlusInfo_reserve(long a0, VectorProgressivePlusInfo a1, long a2) {}
  /**
   * Returns the number of strings where std::vector's capacity may be larger.
   */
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
  /**
   * Ignored in this stub; std::vector::reserve makes room for at least the count.
   */
  public static void VectorString_reserve(long a0, VectorString a1, long a2) {}
  /**
   * Size, not std::vector::capacity; reserving does not change this value.
   */
  public static long VectorTableHasAnteType_capacity(long a0, VectorTableHasAnteType a1) { return NativeHeap.size(a0); }
  public static void VectorTableHasAnteType_clear(long a0, VectorTableHasAnteType a1) { NativeHeap.clear(a0); }
  public static void VectorTableHasAnteType_doAdd__SWIG_0(long a0, VectorTableHasAnteType a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorTableHasAnteType_doAdd__SWIG_1(long a0, VectorTableHasAnteType a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorTableHasAnteType_doGet(long a0, VectorTableHasAnteType a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorTableHasAnteType_doRemove(long a0, VectorTableHasAnteType a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorTableHasAnteType_doRemoveRange(long a0, VectorTableHasAnteType a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorTableHasAnteType_doSet(long a0, VectorTableHasAnteType a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorTableHasAnteType_doSize(long a0, VectorTableHasAnteType a1) { return NativeHeap.size(a0); }
  public static boolean VectorTableHasAnteType_isEmpty(long a0, VectorTableHasAnteType a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Empty here, unlike std::vector::reserve.
   */
  public static void VectorTableHasAnteType_reserve(long a0, VectorTableHasAnteType a1, long a2) {}
  /**
   * The size stands in for std::vector's capacity, which can exceed it.
   */
  public static long VectorTableHasCapType_capacity(long a0, VectorTableHasCapType a1) { return NativeHeap.size(a0); }
  public static void VectorTableHasCapType_clear(long a0, VectorTableHasCapType a1) { NativeHeap.clear(a0); }
  public static void VectorTableHasCapType_doAdd__SWIG_0(long a0, VectorTableHasCapType a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorTableHasCapType_doAdd__SWIG_1(long a0, VectorTableHasCapType a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorTableHasCapType_doGet(long a0, VectorTableHasCapType a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorTableHasCapType_doRemove(long a0, VectorTableHasCapType a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorTableHasCapType_doRemoveRange(long a0, VectorTableHasCapType a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorTableHasCapType_doSet(long a0, VectorTableHasCapType a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorTableHasCapType_doSize(long a0, VectorTableHasCapType a1) { return NativeHeap.size(a0); }
  public static boolean VectorTableHasCapType_isEmpty(long a0, VectorTableHasCapType a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Does nothing; std::vector::reserve would raise the capacity to at least the count.
   */
  public static void VectorTableHasCapType_reserve(long a0, VectorTableHasCapType a1, long a2) {}
  /**
   * Size in place of std::vector::capacity, so reserve never shows here.
   */
  public static long VectorTableVariantType_capacity(long a0, VectorTableVariantType a1) { return NativeHeap.size(a0); }
  public static void VectorTableVariantType_clear(long a0, VectorTableVariantType a1) { NativeHeap.clear(a0); }
  public static void VectorTableVariantType_doAdd__SWIG_0(long a0, VectorTableVariantType a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorTableVariantType_doAdd__SWIG_1(long a0, VectorTableVariantType a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorTableVariantType_doGet(long a0, VectorTableVariantType a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorTableVariantType_doRemove(long a0, VectorTableVariantType a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorTableVariantType_doRemoveRange(long a0, VectorTableVariantType a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorTableVariantType_doSet(long a0, VectorTableVariantType a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorTableVariantType_doSize(long a0, VectorTableVariantType a1) { return NativeHeap.size(a0); }
  public static boolean VectorTableVariantType_isEmpty(long a0, VectorTableVariantType a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored, unlike std::vector::reserve, which grows the capacity but not the size.
   */
  public static void VectorTableVariantType_reserve(long a0, VectorTableVariantType a1, long a2) {}
  /**
   * Returns the element count where std::vector's capacity can be larger.
   */
  public static long VectorTileElement_capacity(long a0, VectorTileElement a1) { return NativeHeap.size(a0); }
  public static void VectorTileElement_clear(long a0, VectorTileElement a1) { NativeHeap.clear(a0); }
  public static void VectorTileElement_doAdd__SWIG_0(long a0, VectorTileElement a1, long a2, TileElement a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorTileElement_doAdd__SWIG_1(long a0, VectorTileElement a1, int a2, long a3, TileElement a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorTileElement_doGet(long a0, VectorTileElement a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorTileElement_doRemove(long a0, VectorTileElement a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorTileElement_doRemoveRange(long a0, VectorTileElement a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorTileElement_doSet(long a0, VectorTileElement a1, int a2, long a3, TileElement a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorTileElement_doSize(long a0, VectorTileElement a1) { return NativeHeap.size(a0); }
  public static boolean VectorTileElement_isEmpty(long a0, VectorTileElement a1) { return NativeHeap.size(a0) == 0; }
  /**
   * No effect here; std::vector::reserve would make room for at least the count.
   */
  public static void VectorTileElement_reserve(long a0, VectorTileElement a1, long a2) {}
  /**
   * Size, not capacity; an empty VectorTournAward after reserve(10) gives 0, not 10 or more.
   */
  public static long VectorTournAward_capacity(long a0, VectorTournAward a1) { return NativeHeap.size(a0); }
  public static void VectorTournAward_clear(long a0, VectorTournAward a1) { NativeHeap.clear(a0); }
  public static void VectorTournAward_doAdd__SWIG_0(long a0, VectorTournAward a1, long a2, TournAward a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorTournAward_doAdd__SWIG_1(long a0, VectorTournAward a1, int a2, long a3, TournAward a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorTournAward_doGet(long a0, VectorTournAward a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorTournAward_doRemove(long a0, VectorTournAward a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorTournAward_doRemoveRange(long a0, VectorTournAward a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorTournAward_doSet(long a0, VectorTournAward a1, int a2, long a3, TournAward a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorTournAward_doSize(long a0, VectorTournAward a1) { return NativeHeap.size(a0); }
  public static boolean VectorTournAward_isEmpty(long a0, VectorTournAward a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored in this stub, unlike std::vector::reserve.
   */
  public static void VectorTournAward_reserve(long a0, VectorTournAward a1, long a2) {}
  /**
   * The size stands in for std::vector's capacity, which may exceed it.
   */
  public static long VectorTournSpeedTypes_capacity(long a0, VectorTournSpeedTypes a1) { return NativeHeap.size(a0); }
  public static void VectorTournSpeedTypes_clear(long a0, VectorTournSpeedTypes a1) { NativeHeap.clear(a0); }
  public static void VectorTournSpeedTypes_doAdd__SWIG_0(long a0, VectorTournSpeedTypes a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorTournSpeedTypes_doAdd__SWIG_1(long a0, VectorTournSpeedTypes a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorTournSpeedTypes_doGet(long a0, VectorTournSpeedTypes a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorTournSpeedTypes_doRemove(long a0, VectorTournSpeedTypes a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorTournSpeedTypes_doRemoveRange(long a0, VectorTournSpeedTypes a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorTournSpeedTypes_doSet(long a0, VectorTournSpeedTypes a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorTournSpeedTypes_doSize(long a0, VectorTournSpeedTypes a1) { return NativeHeap.size(a0); }
  public static boolean VectorTournSpeedTypes_isEmpty(long a0, VectorTournSpeedTypes a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Does nothing, where std::vector::reserve would grow the capacity.
   */
  public static void VectorTournSpeedTypes_reserve(long a0, VectorTournSpeedTypes a1, long a2) {}
  /**
   * Size, not std::vector::capacity; reserving space leaves it unchanged.
   */
  public static long VectorTournStateType_capacity(long a0, VectorTournStateType a1) { return NativeHeap.size(a0); }
  public static void VectorTournStateType_clear(long a0, VectorTournStateType a1) { NativeHeap.clear(a0); }
  public static void VectorTournStateType_doAdd__SWIG_0(long a0, VectorTournStateType a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorTournStateType_doAdd__SWIG_1(long a0, VectorTournStateType a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorTournStateType_doGet(long a0, VectorTournStateType a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorTournStateType_doRemove(long a0, VectorTournStateType a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorTournStateType_doRemoveRange(long a0, VectorTournStateType a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorTournStateType_doSet(long a0, VectorTournStateType a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorTournStateType_doSize(long a0, VectorTournStateType a1) { return NativeHeap.size(a0); }
  public static boolean VectorTournStateType_isEmpty(long a0, VectorTournStateType a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Empty here; std::vector::reserve would make room for at least the count.
   */
  public static void VectorTournStateType_reserve(long a0, VectorTournStateType a1, long a2) {}
  /**
   * Returns the size where std::vector's capacity can be larger.
   */
  public static long VectorTournVariantType_capacity(long a0, VectorTournVariantType a1) { return NativeHeap.size(a0); }
  public static void VectorTournVariantType_clear(long a0, VectorTournVariantType a1) { NativeHeap.clear(a0); }
  public static void VectorTournVariantType_doAdd__SWIG_0(long a0, VectorTournVariantType a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorTournVariantType_doAdd__SWIG_1(long a0, VectorTournVariantType a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorTournVariantType_doGet(long a0, VectorTournVariantType a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorTournVariantType_doRemove(long a0, VectorTournVariantType a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorTournVariantType_doRemoveRange(long a0, VectorTournVariantType a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorTournVariantType_doSet(long a0, VectorTournVariantType a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorTournVariantType_doSize(long a0, VectorTournVariantType a1) { return NativeHeap.size(a0); }
  public static boolean VectorTournVariantType_isEmpty(long a0, VectorTournVariantType a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored, unlike std::vector::reserve, which leaves the size and grows the capacity.
   */
  public static void VectorTournVariantType_reserve(long a0, VectorTournVariantType a1, long a2) {}
  /**
   * Size in place of std::vector's capacity, so it never exceeds the entry count.
   */
  public static long VectorTournamentEntry_capacity(long a0, VectorTournamentEntry a1) { return NativeHeap.size(a0); }
  public static void VectorTournamentEntry_clear(long a0, VectorTournamentEntry a1) { NativeHeap.clear(a0); }
  public static void VectorTournamentEntry_doAdd__SWIG_0(long a0, VectorTournamentEntry a1, long a2, TournamentProvider.Entry a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorTournamentEntry_doAdd__SWIG_1(long a0, VectorTournamentEntry a1, int a2, long a3, TournamentProvider.Entry a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorTournamentEntry_doGet(long a0, VectorTournamentEntry a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorTournamentEntry_doRemove(long a0, VectorTournamentEntry a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorTournamentEntry_doRemoveRange(long a0, VectorTournamentEntry a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorTournamentEntry_doSet(long a0, VectorTournamentEntry a1, int a2, long a3, TournamentProvider.Entry a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorTournamentEntry_doSize(long a0, VectorTournamentEntry a1) { return NativeHeap.size(a0); }
  public static boolean VectorTournamentEntry_isEmpty(long a0, VectorTournamentEntry a1) { return NativeHeap.size(a0) == 0; }
  /**
   * No effect in this stub; std::vector::reserve would raise the capacity.
   */
  public static void VectorTournamentEntry_reserve(long a0, VectorTournamentEntry a1, long a2) {}
  /**
   * The size stands in for std::vector::capacity, which can exceed it.
   */
  public static long VectorTournamentPlayer_capacity(long a0, VectorTournamentPlayer a1) { return NativeHeap.size(a0); }
  public static void VectorTournamentPlayer_clear(long a0, VectorTournamentPlayer a1) { NativeHeap.clear(a0); }
  public static void VectorTournamentPlayer_doAdd__SWIG_0(long a0, VectorTournamentPlayer a1, long a2, TournamentProvider.Player a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorTournamentPlayer_doAdd__SWIG_1(long a0, VectorTournamentPlayer a1, int a2, long a3, TournamentProvider.Player a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorTournamentPlayer_doGet(long a0, VectorTournamentPlayer a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorTournamentPlayer_doRemove(long a0, VectorTournamentPlayer a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorTournamentPlayer_doRemoveRange(long a0, VectorTournamentPlayer a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorTournamentPlayer_doSet(long a0, VectorTournamentPlayer a1, int a2, long a3, TournamentProvider.Player a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorTournamentPlayer_doSize(long a0, VectorTournamentPlayer a1) { return NativeHeap.size(a0); }
  public static boolean VectorTournamentPlayer_isEmpty(long a0, VectorTournamentPlayer a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored here, unlike std::vector::reserve.
   */
  public static void VectorTournamentPlayer_reserve(long a0, VectorTournamentPlayer a1, long a2) {}
  /**
   * Size, not capacity; reserve calls never change this value here.
   */
  public static long VectorTournamentProviderBubbleRule_capacity(long a0, VectorTournamentProviderBubbleRule a1) { return NativeHeap.size(a0); }
  public static void VectorTournamentProviderBubbleRule_clear(long a0, VectorTournamentProviderBubbleRule a1) { NativeHeap.clear(a0); }
  public static void VectorTournamentProviderBubbleRule_doAdd__SWIG_0(long a0, VectorTournamentProviderBubbleRule a1, long a2, TournamentProvider.BubbleRule a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorTournamentProviderBubbleRule_doAdd__SWIG_1(long a0, VectorTournamentProviderBubbleRule a1, int a2, long a3, TournamentProvider.BubbleRule a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorTournamentProviderBubbleRule_doGet(long a0, VectorTournamentProviderBubbleRule a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorTournamentProviderBubbleRule_doRemove(long a0, VectorTournamentProviderBubbleRule a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorTournamentProviderBubbleRule_doRemoveRange(long a0, VectorTournamentProviderBubbleRule a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorTournamentProviderBubbleRule_doSet(long a0, VectorTournamentProviderBubbleRule a1, int a2, long a3, TournamentProvider.BubbleRule a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorTournamentProviderBubbleRule_doSize(long a0, VectorTournamentProviderBubbleRule a1) { return NativeHeap.size(a0); }
  public static boolean VectorTournamentProviderBubbleRule_isEmpty(long a0, VectorTournamentProviderBubbleRule a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Does nothing; std::vector::reserve would make room for at least the count.
   */
  public static void VectorTournamentProviderBubbleRule_reserve(long a0, VectorTournamentProviderBubbleRule a1, long a2) {}
  /**
   * Returns the level count where std::vector's capacity may be larger.
   */
  public static long VectorTournamentProviderLevel_capacity(long a0, VectorTournamentProviderLevel a1) { return NativeHeap.size(a0); }
  public static void VectorTournamentProviderLevel_clear(long a0, VectorTournamentProviderLevel a1) { NativeHeap.clear(a0); }
  public static void VectorTournamentProviderLevel_doAdd__SWIG_0(long a0, VectorTournamentProviderLevel a1, long a2, TournamentProvider.Level a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorTournamentProviderLevel_doAdd__SWIG_1(long a0, VectorTournamentProviderLevel a1, int a2, long a3, TournamentProvider.Level a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorTournamentProviderLevel_doGet(long a0, VectorTournamentProviderLevel a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorTournamentProviderLevel_doRemove(long a0, VectorTournamentProviderLevel a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorTournamentProviderLevel_doRemoveRange(long a0, VectorTournamentProviderLevel a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorTournamentProviderLevel_doSet(long a0, VectorTournamentProviderLevel a1, int a2, long a3, TournamentProvider.Level a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorTournamentProviderLevel_doSize(long a0, VectorTournamentProviderLevel a1) { return NativeHeap.size(a0); }
  public static boolean VectorTournamentProviderLevel_isEmpty(long a0, VectorTournamentProviderLevel a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Empty here, where std::vector::reserve would grow the capacity.
   */
  public static void VectorTournamentProviderLevel_reserve(long a0, VectorTournamentProviderLevel a1, long a2) {}
  /**
   * Size in place of std::vector::capacity, so an empty VectorTournamentTicketInfo gives 0 even
   * after reserve(2).
   */
  public static long VectorTournamentTicketInfo_capacity(long a0, VectorTournamentTicketInfo a1) { return NativeHeap.size(a0); }
  public static void VectorTournamentTicketInfo_clear(long a0, VectorTournamentTicketInfo a1) { NativeHeap.clear(a0); }
  public static void VectorTournamentTicketInfo_doAdd__SWIG_0(long a0, VectorTournamentTicketInfo a1, long a2, Lobby.TournamentTicketInfo a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorTournamentTicketInfo_doAdd__SWIG_1(long a0, VectorTournamentTicketInfo a1, int a2, long a3, Lobby.TournamentTicketInfo a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorTournamentTicketInfo_doGet(long a0, VectorTournamentTicketInfo a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorTournamentTicketInfo_doRemove(long a0, VectorTournamentTicketInfo a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorTournamentTicketInfo_doRemoveRange(long a0, VectorTournamentTicketInfo a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorTournamentTicketInfo_doSet(long a0, VectorTournamentTicketInfo a1, int a2, long a3, Lobby.TournamentTicketInfo a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorTournamentTicketInfo_doSize(long a0, VectorTournamentTicketInfo a1) { return NativeHeap.size(a0); }
  public static boolean VectorTournamentTicketInfo_isEmpty(long a0, VectorTournamentTicketInfo a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored, unlike std::vector::reserve.
   */
  public static void VectorTournamentTicketInfo_reserve(long a0, VectorTournamentTicketInfo a1, long a2) {}
  /**
   * The size stands in for std::vector's capacity, which can exceed it.
   */
  public static long VectorUInt16_capacity(long a0, VectorUInt16 a1) { return NativeHeap.size(a0); }
  public static void VectorUInt16_clear(long a0, VectorUInt16 a1) { NativeHeap.clear(a0); }
  public static void VectorUInt16_doAdd__SWIG_0(long a0, VectorUInt16 a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorUInt16_doAdd__SWIG_1(long a0, VectorUInt16 a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorUInt16_doGet(long a0, VectorUInt16 a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorUInt16_doRemove(long a0, VectorUInt16 a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorUInt16_doRemoveRange(long a0, VectorUInt16 a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorUInt16_doSet(long a0, VectorUInt16 a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorUInt16_doSize(long a0, VectorUInt16 a1) { return NativeHeap.size(a0); }
  public static boolean VectorUInt16_isEmpty(long a0, VectorUInt16 a1) { return NativeHeap.size(a0) == 0; }
  /**
   * No effect here; std::vector::reserve grows the capacity but not the size.
   */
  public static void VectorUInt16_reserve(long a0, VectorUInt16 a1, long a2) {}
  /**
   * Size, not std::vector::capacity; reserving does not change it.
   */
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
  /**
   * Ignored in this stub, unlike std::vector::reserve.
   */
  public static void VectorUInt32_reserve(long a0, VectorUInt32 a1, long a2) {}
  /**
   * Returns the number of inner vectors where std::vector's capacity may be larger.
   */
  public static long VectorVectorTileElement_capacity(long a0, VectorVectorTileElement a1) { return NativeHeap.size(a0); }
  public static void VectorVectorTileElement_clear(long a0, VectorVectorTileElement a1) { NativeHeap.clear(a0); }
  public static void VectorVectorTileElement_doAdd__SWIG_0(long a0, VectorVectorTileElement a1, long a2, VectorTileElement a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorVectorTileElement_doAdd__SWIG_1(long a0, VectorVectorTileElement a1, int a2, long a3, VectorTileElement a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorVectorTileElement_doGet(long a0, VectorVectorTileElement a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorVectorTileElement_doRemove(long a0, VectorVectorTileElement a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorVectorTileElement_doRemoveRange(long a0, VectorVectorTileElement a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorVectorTileElement_doSet(long a0, VectorVectorTileElement a1, int a2, long a3, VectorTileElement a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorVectorTileElement_doSize(long a0, VectorVectorTileElement a1) { return NativeHeap.size(a0); }
  public static boolean VectorVectorTileElement_isEmpty(long a0, VectorVectorTileElement a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Does nothing; std::vector::reserve would make room for at least the count.
   */
  public static void VectorVectorTileElement_reserve(long a0, VectorVectorTileElement a1, long a2) {}
  /**
   * Size in place of std::vector's capacity, so it never exceeds the item count.
   */
  public static long VectorWizardItem_capacity(long a0, VectorWizardItem a1) { return NativeHeap.size(a0); }
  public static void VectorWizardItem_clear(long a0, VectorWizardItem a1) { NativeHeap.clear(a0); }
  public static void VectorWizardItem_doAdd__SWIG_0(long a0, VectorWizardItem a1, long a2, Lobby.WizardItem a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorWizardItem_doAdd__SWIG_1(long a0, VectorWizardItem a1, int a2, long a3, Lobby.WizardItem a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorWizardItem_doGet(long a0, VectorWizardItem a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorWizardItem_doRemove(long a0, VectorWizardItem a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorWizardItem_doRemoveRange(long a0, VectorWizardItem a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorWizardItem_doSet(long a0, VectorWizardItem a1, int a2, long a3, Lobby.WizardItem a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorWizardItem_doSize(long a0, VectorWizardItem a1) { return NativeHeap.size(a0); }
  public static boolean VectorWizardItem_isEmpty(long a0, VectorWizardItem a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Empty here, unlike std::vector::reserve, which grows the capacity.
   */
  public static void VectorWizardItem_reserve(long a0, VectorWizardItem a1, long a2) {}
  /**
   * The size stands in for std::vector::capacity, which can be larger.
   */
  public static long VectorWizardRequestData_capacity(long a0, VectorWizardRequestData a1) { return NativeHeap.size(a0); }
  public static void VectorWizardRequestData_clear(long a0, VectorWizardRequestData a1) { NativeHeap.clear(a0); }
  public static void VectorWizardRequestData_doAdd__SWIG_0(long a0, VectorWizardRequestData a1, long a2, Lobby.WizardRequestData a3) { NativeHeap.add(a0, -1, a2, true); }
  public static void VectorWizardRequestData_doAdd__SWIG_1(long a0, VectorWizardRequestData a1, int a2, long a3, Lobby.WizardRequestData a4) { NativeHeap.add(a0, a2, a3, true); }
  public static long VectorWizardRequestData_doGet(long a0, VectorWizardRequestData a1, int a2) { return (Long) NativeHeap.item(a0, a2); }
  public static long VectorWizardRequestData_doRemove(long a0, VectorWizardRequestData a1, int a2) { return (Long) NativeHeap.removeItem(a0, a2); }
  public static void VectorWizardRequestData_doRemoveRange(long a0, VectorWizardRequestData a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static long VectorWizardRequestData_doSet(long a0, VectorWizardRequestData a1, int a2, long a3, Lobby.WizardRequestData a4) { return (Long) NativeHeap.setItem(a0, a2, a3, true); }
  public static int VectorWizardRequestData_doSize(long a0, VectorWizardRequestData a1) { return NativeHeap.size(a0); }
  public static boolean VectorWizardRequestData_isEmpty(long a0, VectorWizardRequestData a1) { return NativeHeap.size(a0) == 0; }
  /**
   * Ignored; std::vector::reserve would raise the capacity to at least the count.
   */
  public static void VectorWizardRequestData_reserve(long a0, VectorWizardRequestData a1, long a2) {}
  /**
   * Size, not capacity; an empty VectorWizardTableNumTypes after reserve(6) still reports 0.
   */
  public static long VectorWizardTableNumTypes_capacity(long a0, VectorWizardTableNumTypes a1) { return NativeHeap.size(a0); }
  public static void VectorWizardTableNumTypes_clear(long a0, VectorWizardTableNumTypes a1) { NativeHeap.clear(a0); }
  public static void VectorWizardTableNumTypes_doAdd__SWIG_0(long a0, VectorWizardTableNumTypes a1, int a2) { NativeHeap.add(a0, -1, a2, false); }
  public static void VectorWizardTableNumTypes_doAdd__SWIG_1(long a0, VectorWizardTableNumTypes a1, int a2, int a3) { NativeHeap.add(a0, a2, a3, false); }
  public static int VectorWizardTableNumTypes_doGet(long a0, VectorWizardTableNumTypes a1, int a2) { return (Integer) NativeHeap.item(a0, a2); }
  public static int VectorWizardTableNumTypes_doRemove(long a0, VectorWizardTableNumTypes a1, int a2) { return (Integer) NativeHeap.removeItem(a0, a2); }
  public static void VectorWizardTableNumTypes_doRemoveRange(long a0, VectorWizardTableNumTypes a1, int a2, int a3) { NativeHeap.removeRange(a0, a2, a3); }
  public static int VectorWizardTableNumTypes_doSet(long a0, VectorWizardTableNumTypes a1, int a2, int a3) { return (Integer) NativeHeap.setItem(a0, a2, a3, false); }
  public static int VectorWizardTableNumTypes_doSize(long a0, VectorWizardTableNumTypes a1) { return NativeHeap.size(a0); }
  public static boolean VectorWizardTableNumTypes_isEmpty(long a0, VectorWizardTableNumTypes a1) { return NativeHeap.size(a0) == 0; }
  /**
   * No effect in this stub, unlike std::vector::reserve, which makes room without changing the
   * size.
   */
  public static void VectorWizardTableNumTypes_reserve(long a0, VectorWizardTableNumTypes a1, long a2) {}
  /**
   * SWIG's change_ownership switches the director's reference to the Java WebWidgetProvider
   * between strong and weak; ignored here.
   */
  public static void WebWidgetProvider_change_ownership(WebWidgetProvider a0, long a1, boolean a2) {}
  /**
   * Under SWIG the director keeps a weak or strong reference to the Java WebWidgetProvider, as the
   * flags say, and finds its overrides; here NativeHeap.connect links the handle to it and the
   * flags go unused.
   */
  public static void WebWidgetProvider_director_connect(WebWidgetProvider a0, long a1, boolean a2, boolean a3) { NativeHeap.connect(a1, a0); }
  public static void WebWidgetProvider_executeJS(long a0, WebWidgetProvider a1, String a2) {}
  /**
   * SWIG's explicit variant runs WebWidgetProvider's own C++ executeJS, bypassing Java overrides;
   * empty here, so the script is dropped.
   */
  public static void WebWidgetProvider_executeJSSwigExplicitWebWidgetProvider(long a0, WebWidgetProvider a1, String a2) {}
  public static String WebWidgetProvider_getInitialJS(long a0, WebWidgetProvider a1) { return NativeHeap.str(a0, "initialJS"); }
  public static String WebWidgetProvider_getInitialURL(long a0, WebWidgetProvider a1) { return NativeHeap.str(a0, "initialURL"); }
  public static long WebWidgetProvider_getSupportedBridges(long a0, WebWidgetProvider a1) { return NativeHeap.copy(NativeHeap.obj(a0, "supportedBridges")); }
  public static void WebWidgetProvider_loadURL(long a0, WebWidgetProvider a1, String a2) {}
  /**
   * Explicit base loadURL; SWIG runs the C++ base, this stub ignores the URL.
   */
  public static void WebWidgetProvider_loadURLSwigExplicitWebWidgetProvider(long a0, WebWidgetProvider a1, String a2) {}
  public static void WebWidgetProvider_postMessage(long a0, WebWidgetProvider a1, String a2, String a3) {}
  public static boolean WebWidgetProvider_processURL(long a0, WebWidgetProvider a1, String a2) { return false; }
  public static void WebWidgetProvider_requestURL(long a0, WebWidgetProvider a1) {}
  public static void delete_BuyInProvider(long a0) { NativeHeap.free(a0); }
  public static void delete_BuyInProvider_Info(long a0) { NativeHeap.free(a0); }
  public static void delete_CurrencyBalance(long a0) { NativeHeap.free(a0); }
  public static void delete_Engine(long a0) { NativeHeap.free(a0); }
  public static void delete_Error(long a0) { NativeHeap.free(a0); }
  public static void delete_GameItem(long a0) { NativeHeap.free(a0); }
  public static void delete_GameManager(long a0) { NativeHeap.free(a0); }
  public static void delete_GameManager_Card(long a0) { NativeHeap.free(a0); }
  public static void delete_GameManager_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_GameManager_Message(long a0) { NativeHeap.free(a0); }
  public static void delete_GameManager_MessageAction(long a0) { NativeHeap.free(a0); }
  public static void delete_HomeGamesProvider(long a0) { NativeHeap.free(a0); }
  public static void delete_HomeGamesProvider_HgClubInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_ListProvider(long a0) { NativeHeap.free(a0); }
  public static void delete_ListProvider_Filter(long a0) { NativeHeap.free(a0); }
  public static void delete_ListProvider_ItemListInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_Lobby(long a0) { NativeHeap.free(a0); }
  public static void delete_Lobby_BrandedLobbyData(long a0) { NativeHeap.free(a0); }
  public static void delete_Lobby_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_Lobby_LobbyListInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_Lobby_PlayersStats(long a0) { NativeHeap.free(a0); }
  public static void delete_Lobby_TournamentTicketInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_Lobby_WizardItem(long a0) { NativeHeap.free(a0); }
  public static void delete_Lobby_WizardRequestData(long a0) { NativeHeap.free(a0); }
  public static void delete_ProgressivePlusInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_ProgressivePlusProvider(long a0) { NativeHeap.free(a0); }
  public static void delete_ProgressivePlusProvider_BuyInTierInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_ProgressivePlusProvider_FeaturedInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_ProgressivePlusProvider_FinisherEntry(long a0) { NativeHeap.free(a0); }
  public static void delete_ProgressivePlusProvider_KOEntry(long a0) { NativeHeap.free(a0); }
  public static void delete_ProgressivePlusProvider_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_ProgressivePlusProvider_ProgressivePlusEntry(long a0) { NativeHeap.free(a0); }
  public static void delete_Settings(long a0) { NativeHeap.free(a0); }
  public static void delete_Settings_AutoRebuyCashGames(long a0) { NativeHeap.free(a0); }
  public static void delete_Settings_BettingButton(long a0) { NativeHeap.free(a0); }
  public static void delete_Settings_Listener(long a0) { NativeHeap.free(a0); }
  public static void delete_TileElement(long a0) { NativeHeap.free(a0); }
  public static void delete_TileItem(long a0) { NativeHeap.free(a0); }
  public static void delete_TournAward(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_BubbleRule(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_BuyInInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_Entry(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_Info(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_Level(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_MultidayTourn(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_Player(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_PlayerInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_StructureInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_Table(long a0) { NativeHeap.free(a0); }
  public static void delete_TournamentProvider_TablePlayer(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorBuyInTierInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorCurrencyBalance(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorFinisherEntry(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorGameCategoryType(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorGameManagerCard(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorGameType(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorHomeGameClubInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorInt64(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorKOEntry(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorLobbyListInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorMaxTableSizeType(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorMessageAction(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorMultidayTourn(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorProgressivePlusEntry(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorProgressivePlusInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorString(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTableHasAnteType(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTableHasCapType(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTableVariantType(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTileElement(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTournAward(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTournSpeedTypes(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTournStateType(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTournVariantType(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTournamentEntry(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTournamentPlayer(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTournamentProviderBubbleRule(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTournamentProviderLevel(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorTournamentTicketInfo(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorUInt16(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorUInt32(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorVectorTileElement(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorWizardItem(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorWizardRequestData(long a0) { NativeHeap.free(a0); }
  public static void delete_VectorWizardTableNumTypes(long a0) { NativeHeap.free(a0); }
  public static void delete_WebWidgetProvider(long a0) { NativeHeap.free(a0); }
  public static long new_BuyInProvider(String a0) { return NativeHeap.alloc("bindTableURL", a0); }
  public static long new_BuyInProvider_Info() { return NativeHeap.alloc(); }
  public static long new_CurrencyBalance() { return NativeHeap.alloc(); }
  public static long new_Engine() { return NativeHeap.alloc(); }
  public static long new_Error__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_Error__SWIG_1(short a0, String a1) { return NativeHeap.alloc("code;message", a0, a1); }
  public static long new_Error__SWIG_2(short a0, String a1, long a2) { return NativeHeap.alloc("code;message;request", a0, a1, a2); }
  public static long new_GameItem() { return NativeHeap.alloc(); }
  public static long new_GameManager() { return NativeHeap.alloc(); }
  public static long new_GameManager_Card() { return NativeHeap.alloc(); }
  public static long new_GameManager_Listener() { return NativeHeap.alloc(); }
  public static long new_GameManager_Message() { return NativeHeap.alloc(); }
  public static long new_GameManager_MessageAction() { return NativeHeap.alloc(); }
  public static long new_HomeGamesProvider() { return NativeHeap.alloc(); }
  public static long new_HomeGamesProvider_HgClubInfo() { return NativeHeap.alloc(); }
  public static long new_ListProvider_Filter() { return NativeHeap.alloc(); }
  public static long new_ListProvider_ItemListInfo() { return NativeHeap.alloc(); }
  public static long new_ListProvider__SWIG_0(int a0, boolean a1, int a2) { return NativeHeap.alloc("_;useCasino;_", a0, a1, a2); }
  public static long new_ListProvider__SWIG_1(int a0, boolean a1) { return NativeHeap.alloc("_;useCasino", a0, a1); }
  public static long new_ListProvider__SWIG_2(int a0) { return NativeHeap.alloc("_", a0); }
  public static long new_ListProvider__SWIG_3(long a0, VectorString a1) { return NativeHeap.copy(a0); }
  public static long new_ListProvider__SWIG_4(long a0, Lobby.WizardRequestData a1) { return NativeHeap.copy(a0); }
  public static long new_ListProvider__SWIG_5(String a0) { return NativeHeap.alloc("symbol", a0); }
  public static long new_ListProvider__SWIG_6(String a0, boolean a1, int a2) { return NativeHeap.alloc("symbol;useCasino;_", a0, a1, a2); }
  public static long new_ListProvider__SWIG_7(int a0, java.math.BigInteger a1) { return NativeHeap.alloc("_;pegNameUrlId", a0, a1); }
  public static long new_Lobby() { return NativeHeap.alloc(); }
  public static long new_Lobby_BrandedLobbyData() { return NativeHeap.alloc(); }
  public static long new_Lobby_Listener() { return NativeHeap.alloc(); }
  public static long new_Lobby_LobbyListInfo() { return NativeHeap.alloc(); }
  public static long new_Lobby_PlayersStats() { return NativeHeap.alloc(); }
  public static long new_Lobby_TournamentTicketInfo() { return NativeHeap.alloc(); }
  public static long new_Lobby_WizardItem() { return NativeHeap.alloc(); }
  public static long new_Lobby_WizardRequestData() { return NativeHeap.alloc(); }
  public static long new_ProgressivePlusInfo() { return NativeHeap.alloc(); }
  public static long new_ProgressivePlusProvider_BuyInTierInfo() { return NativeHeap.alloc(); }
  public static long new_ProgressivePlusProvider_Listener() { return NativeHeap.alloc(); }
  public static long new_ProgressivePlusProvider_ProgressivePlusEntry() { return NativeHeap.alloc(); }
  public static long new_ProgressivePlusProvider__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_ProgressivePlusProvider__SWIG_1(long a0, ProgressivePlusProvider.Listener a1) { return NativeHeap.alloc("listener", a0); }
  public static long new_Settings() { return NativeHeap.alloc(); }
  public static long new_Settings_AutoRebuyCashGames() { return NativeHeap.alloc(); }
  public static long new_Settings_BettingButton() { return NativeHeap.alloc(); }
  public static long new_Settings_Listener() { return NativeHeap.alloc(); }
  public static long new_TileElement__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_TileElement__SWIG_1(int a0, String a1) { return NativeHeap.alloc("_;text", a0, a1); }
  public static long new_TileItem() { return NativeHeap.alloc(); }
  public static long new_TournAward() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider(String a0) { return NativeHeap.alloc("tournamentId", a0); }
  public static long new_TournamentProvider_BubbleRule() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider_BuyInInfo() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider_Entry() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider_Info() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider_Level() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider_MultidayTourn() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider_Player() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider_PlayerInfo() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider_StructureInfo() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider_Table() { return NativeHeap.alloc(); }
  public static long new_TournamentProvider_TablePlayer() { return NativeHeap.alloc(); }
  public static long new_VectorBuyInTierInfo__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorBuyInTierInfo__SWIG_1(long a0, VectorBuyInTierInfo a1) { return NativeHeap.copy(a0); }
  public static long new_VectorBuyInTierInfo__SWIG_2(int a0, long a1, ProgressivePlusProvider.BuyInTierInfo a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorCurrencyBalance__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorCurrencyBalance__SWIG_1(long a0, VectorCurrencyBalance a1) { return NativeHeap.copy(a0); }
  public static long new_VectorCurrencyBalance__SWIG_2(int a0, long a1, CurrencyBalance a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorFinisherEntry__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorFinisherEntry__SWIG_1(long a0, VectorFinisherEntry a1) { return NativeHeap.copy(a0); }
  public static long new_VectorFinisherEntry__SWIG_2(int a0, long a1, ProgressivePlusProvider.FinisherEntry a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorGameCategoryType__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorGameCategoryType__SWIG_1(long a0, VectorGameCategoryType a1) { return NativeHeap.copy(a0); }
  public static long new_VectorGameCategoryType__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorGameManagerCard__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorGameManagerCard__SWIG_1(long a0, VectorGameManagerCard a1) { return NativeHeap.copy(a0); }
  public static long new_VectorGameManagerCard__SWIG_2(int a0, long a1, GameManager.Card a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorGameType__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorGameType__SWIG_1(long a0, VectorGameType a1) { return NativeHeap.copy(a0); }
  public static long new_VectorGameType__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorHomeGameClubInfo__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorHomeGameClubInfo__SWIG_1(long a0, VectorHomeGameClubInfo a1) { return NativeHeap.copy(a0); }
  public static long new_VectorHomeGameClubInfo__SWIG_2(int a0, long a1, HomeGamesProvider.HgClubInfo a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorInt64__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorInt64__SWIG_1(long a0, VectorInt64 a1) { return NativeHeap.copy(a0); }
  public static long new_VectorInt64__SWIG_2(int a0, long a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorKOEntry__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorKOEntry__SWIG_1(long a0, VectorKOEntry a1) { return NativeHeap.copy(a0); }
  public static long new_VectorKOEntry__SWIG_2(int a0, long a1, ProgressivePlusProvider.KOEntry a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorLobbyListInfo__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorLobbyListInfo__SWIG_1(long a0, VectorLobbyListInfo a1) { return NativeHeap.copy(a0); }
  public static long new_VectorLobbyListInfo__SWIG_2(int a0, long a1, Lobby.LobbyListInfo a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorMaxTableSizeType__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorMaxTableSizeType__SWIG_1(long a0, VectorMaxTableSizeType a1) { return NativeHeap.copy(a0); }
  public static long new_VectorMaxTableSizeType__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorMessageAction__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorMessageAction__SWIG_1(long a0, VectorMessageAction a1) { return NativeHeap.copy(a0); }
  public static long new_VectorMessageAction__SWIG_2(int a0, long a1, GameManager.MessageAction a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorMultidayTourn__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorMultidayTourn__SWIG_1(long a0, VectorMultidayTourn a1) { return NativeHeap.copy(a0); }
  public static long new_VectorMultidayTourn__SWIG_2(int a0, long a1, TournamentProvider.MultidayTourn a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorProgressivePlusEntry__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorProgressivePlusEntry__SWIG_1(long a0, VectorProgressivePlusEntry a1) { return NativeHeap.copy(a0); }
  public static long new_VectorProgressivePlusEntry__SWIG_2(int a0, long a1, ProgressivePlusProvider.ProgressivePlusEntry a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorProgressivePlusInfo__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorProgressivePlusInfo__SWIG_1(long a0, VectorProgressivePlusInfo a1) { return NativeHeap.copy(a0); }
  public static long new_VectorProgressivePlusInfo__SWIG_2(int a0, long a1, ProgressivePlusInfo a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorString__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorString__SWIG_1(long a0, VectorString a1) { return NativeHeap.copy(a0); }
  public static long new_VectorString__SWIG_2(int a0, String a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorTableHasAnteType__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTableHasAnteType__SWIG_1(long a0, VectorTableHasAnteType a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTableHasAnteType__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorTableHasCapType__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTableHasCapType__SWIG_1(long a0, VectorTableHasCapType a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTableHasCapType__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorTableVariantType__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTableVariantType__SWIG_1(long a0, VectorTableVariantType a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTableVariantType__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorTileElement__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTileElement__SWIG_1(long a0, VectorTileElement a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTileElement__SWIG_2(int a0, long a1, TileElement a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorTournAward__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTournAward__SWIG_1(long a0, VectorTournAward a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTournAward__SWIG_2(int a0, long a1, TournAward a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorTournSpeedTypes__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTournSpeedTypes__SWIG_1(long a0, VectorTournSpeedTypes a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTournSpeedTypes__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorTournStateType__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTournStateType__SWIG_1(long a0, VectorTournStateType a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTournStateType__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorTournVariantType__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTournVariantType__SWIG_1(long a0, VectorTournVariantType a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTournVariantType__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorTournamentEntry__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTournamentEntry__SWIG_1(long a0, VectorTournamentEntry a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTournamentEntry__SWIG_2(int a0, long a1, TournamentProvider.Entry a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorTournamentPlayer__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTournamentPlayer__SWIG_1(long a0, VectorTournamentPlayer a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTournamentPlayer__SWIG_2(int a0, long a1, TournamentProvider.Player a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorTournamentProviderBubbleRule__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTournamentProviderBubbleRule__SWIG_1(long a0, VectorTournamentProviderBubbleRule a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTournamentProviderBubbleRule__SWIG_2(int a0, long a1, TournamentProvider.BubbleRule a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorTournamentProviderLevel__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTournamentProviderLevel__SWIG_1(long a0, VectorTournamentProviderLevel a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTournamentProviderLevel__SWIG_2(int a0, long a1, TournamentProvider.Level a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorTournamentTicketInfo__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorTournamentTicketInfo__SWIG_1(long a0, VectorTournamentTicketInfo a1) { return NativeHeap.copy(a0); }
  public static long new_VectorTournamentTicketInfo__SWIG_2(int a0, long a1, Lobby.TournamentTicketInfo a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorUInt16__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorUInt16__SWIG_1(long a0, VectorUInt16 a1) { return NativeHeap.copy(a0); }
  public static long new_VectorUInt16__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorUInt32__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorUInt32__SWIG_1(long a0, VectorUInt32 a1) { return NativeHeap.copy(a0); }
  public static long new_VectorUInt32__SWIG_2(int a0, long a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_VectorVectorTileElement__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorVectorTileElement__SWIG_1(long a0, VectorVectorTileElement a1) { return NativeHeap.copy(a0); }
  public static long new_VectorVectorTileElement__SWIG_2(int a0, long a1, VectorTileElement a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorWizardItem__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorWizardItem__SWIG_1(long a0, VectorWizardItem a1) { return NativeHeap.copy(a0); }
  public static long new_VectorWizardItem__SWIG_2(int a0, long a1, Lobby.WizardItem a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorWizardRequestData__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorWizardRequestData__SWIG_1(long a0, VectorWizardRequestData a1) { return NativeHeap.copy(a0); }
  public static long new_VectorWizardRequestData__SWIG_2(int a0, long a1, Lobby.WizardRequestData a2) { return NativeHeap.fill(a0, a1, true); }
  public static long new_VectorWizardTableNumTypes__SWIG_0() { return NativeHeap.alloc(); }
  public static long new_VectorWizardTableNumTypes__SWIG_1(long a0, VectorWizardTableNumTypes a1) { return NativeHeap.copy(a0); }
  public static long new_VectorWizardTableNumTypes__SWIG_2(int a0, int a1) { return NativeHeap.fill(a0, a1, false); }
  public static long new_WebWidgetProvider__SWIG_0(int a0) { return NativeHeap.alloc("_", a0); }
  public static long new_WebWidgetProvider__SWIG_1(String a0) { return NativeHeap.alloc("url", a0); }
}
