/*
 * Coordinates casino game launches from a tap to an opened game. A request passes a login handoff,
 * an interrupted-games refresh, an optional free-spins bonus check and the access rules in
 * canLaunchGame. It then fills the error-message cache if needed and calls InterruptedGameManager,
 * whose completion resolves the casino container host and hands the built URL to TableManager.
 * Failed launches come back as server error objects that are parsed, mapped to codes and shown to
 * the player; they may force a logout or relaunch once with a game named in the error data. The
 * static launchInProgress flag refuses new launches until endLaunch clears it, and one lazily
 * built Retrofit client for the CWS endpoint serves every request sent through getApiClient.
 */
package com.elmedor;

import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.Response;
import retrofit2.Retrofit;
import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.casinog.App;
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient;
import com.elmedor.casinog.fragments.BaseFragment;
import com.elmedor.casinog.fragments.FreeSpinsPopupFragment;
import com.elmedor.casinog.fragments.lobby.CasinoLobbyBarFragment;
import com.elmedor.casinog.models.SPCasinoObject;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.Currency;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.mf.MfGamesService;
import com.elmedor.appupdate.LobbyTile;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfFeatureGate;
import com.elmedor.appupdate.MfGameCache;
import com.elmedor.appupdate.MfGameLaunchArguments;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfLobbyService;
import com.elmedor.appupdate.MfLobbyServiceExt;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.appupdate.MfScreenNames;
import com.elmedor.appupdate.MfUniClientService;
import com.elmedor.appupdate.UrlResolverService;
import com.elmedor.mf.appstate.MfAppStateContext;
import com.elmedor.mf.casinoraces.models.MfCasinoRace;
import com.elmedor.mpbba.api.utils.UrlUtils;
import com.elmedor.mpsrv.Configuration;
import com.elmedor.mpsrv.Error;
import com.elmedor.mpsrv.PYRWebTokenType;
import com.elmedor.mpsrv.Regulator;
import com.elmedor.mpsrv.Translation;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

/**
 * Most state is static and shared by all callers. The single eager instance holds the limits
 * queue, the launch waiting for login and the endpoint listener, and static code reaches it
 * through the instance field or getInstance.
 */
public class GameLaunchManager {

    private static final GameLaunchManager instance = new GameLaunchManager();

    /**
     * Volatile so that the double-checked creation in getApiClient publishes a fully built client
     * to other threads. initApiClient replaces it outright when the CWS endpoint changes.
     */
    private static volatile ClbApi apiClient;
    /**
     * Set by markLaunching at the start of resumeInterruptedGames and cleared by endLaunch. While
     * it is true, launchWhenLoggedIn ignores new requests.
     */
    private static boolean launchInProgress;
    /**
     * Base URL that the current apiClient was built with, written only by createApiClientInternal.
     * endpointListener compares it with the resolved endpoint, and sendRcRequest trims its last
     * character to build resource URLs.
     */
    private static String cwsEndpoint;

    /**
     * Set together with lastLaunchContext by recordLaunch. reportLaunchFailure sends health data
     * only when both are non-null.
     */
    private static CasinoGameInfo lastGameInfo;

    private static AnalyticsEvent lastLaunchContext;

    /**
     * checkLimits gates both new-game and free-spins launches; this queue also formats the date
     * placeholder for accessRestricted errors, and endLaunch clears its pending state.
     */
    private final GamingLimitsManager launchQueue = new GamingLimitsManager();

    /**
     * Category name to id table, built lazily inside the synchronized categoryNameToId.
     */
    private static HashMap categoryIds;

    /**
     * Category id to a list of boxed integer game types, built once by getCategoryGameTypes from
     * the lobby's mapping and not rebuilt by the code shown here.
     */
    private static HashMap categoryGameTypes;

    /**
     * Built at class load from every CasinoErrorCode value keyed by getValue(). toCasinoErrorCode
     * looks codes up here and falls back to unknownError when a code is not found.
     */
    private static final HashMap errorCodeMap = buildErrorCodeMap();

    /**
     * A launch started while logged out, stored together with the login request id that was
     * current then. onLoginCompleted replays it only when that same request completes.
     */
    private AnalyticsEvent pendingLaunch;
    private int pendingRequestId;

    /**
     * Rebuilds the shared Retrofit client only when the newly resolved CWS endpoint differs from
     * the one the current client uses, so later calls go to the new base URL.
     */
    private EventListener endpointListener = new EventListener() {
        @Override
        public void onEventEndPointsResolved() {
            if (!getCwsEndpoint().equals(MfRAMService.getInstance().getEndpoint_cws().toString())) {
                GameLaunchManager.initApiClient();
            }
        }
    };

    private GameLaunchManager() {
    }

    static String getCwsEndpoint() {
        return cwsEndpoint;
    }

    /**
     * Rebuilds the client unconditionally and without taking a lock, unlike getApiClient, which
     * builds one only when none exists.
     */
    static void initApiClient() {
        createApiClientInternal();
    }

    public static GameLaunchManager getInstance() {
        return instance;
    }

    /**
     * Passing null and 0 clears the pending launch. launchWithOverrides and onLoginCompleted do
     * this so a parked launch cannot be replayed a second time.
     */
    private void setPendingLaunch(AnalyticsEvent analytics, int requestId) {
        pendingLaunch = analytics;
        pendingRequestId = requestId;
    }

    /**
     * Three conditions must all hold: the user is logged in, a launch is pending, and requestId
     * equals the id stored with it. For example, a pending id of 7 with a completed id of 8 leaves
     * the launch parked. The pending launch is cleared before restoreLaunch runs, so a repeated
     * call for the same id does nothing.
     */
    public void onLoginCompleted(int requestId) {
        AnalyticsEvent pending = pendingLaunch;
        if (MfRAMService.getInstance().isLoggedIn() && pending != null && pendingRequestId == requestId) {
            setPendingLaunch(null, 0);
            restoreLaunch(pending);
        }
    }

    public AnalyticsEvent getPendingLaunch() {
        return pendingLaunch;
    }

    /**
     * A feature flag picks the path. handleErrorResponse and processLaunchErrorDetails map codes
     * through CasinoErrorCode, while processLaunchError switches on raw numbers. triggerReload
     * true marks a call made after a relaunch, and both paths then skip a further relaunch from
     * the error data.
     */
    public static void handleGameLaunchError(MfGameLaunchArguments arguments, Error error, Object errorResponse, String gameName, boolean triggerReload) {
        if (FeatureFlag.NEW_CASINO_ERROR_HANDLING.on()) {
            handleErrorResponse(arguments, error, errorResponse, gameName, triggerReload);
        } else {
            processLaunchError(arguments, error, errorResponse, gameName, triggerReload);
        }
    }

    /**
     * Marks the launch as in progress and records a Launch Game analytics tap when the tile has a
     * name and tracking is on. It clears any room and bonus given earlier to setUserRoll. With
     * options it launches at once with those overrides; without them it first refreshes the
     * interrupted games, and onInterruptedGamesUpdated picks the next step.
     */
    private static void resumeInterruptedGames(AnalyticsEvent analytics, Map options) {
        // Set before any asynchronous step, so a second tap that arrives while the refresh or
        // launch is still running is refused by launchWhenLoggedIn.
        markLaunching();
        CasinoGameInfo gameInfo = analytics.getGameInfo();
        LobbyTile lobbyTile = gameInfo.getOwner();

        if (lobbyTile.getName() != null) {
            int gameTypeId = (int) gameInfo.getGameType();
            int variantId = (int) gameInfo.getVariantId();
            String tileName = lobbyTile.getName();
            ArrayList roomTagNames = new ArrayList<>(lobbyTile.getTagNames());
            String currency = gameInfo.getCurrency() != null ? gameInfo.getCurrency().getCode() : null;

            if (AnalyticsTracker.INSTANCE.isTrackingEnabled()) {
                SPCasinoObject casinoObject = new SPCasinoObject(gameTypeId, variantId, tileName, gameInfo.getProviderName(), gameInfo.getLastValue(), currency, roomTagNames, gameInfo.isPlayForFun(), gameInfo.getInfoJson());
                trackLaunchAnalytics(casinoObject, analytics);
            }
        }

        InterruptedGameManager.getInstance().setUserRoll(null, null);

        if (options != null) {
            launchWithOverrides(analytics.getGameInfo(), options);
        } else {
            // The refresh result is handed over along with the original analytics event, because
            // onInterruptedGamesUpdated needs its game info and its source.
            MfRAMService.getInstance().updateInterruptedGames((Object argText, Object argId, Error error) -> onInterruptedGamesUpdated(analytics, argText, argId, error));
        }
    }

    /**
     * Turns errorResponse into a JsonObject before processLaunchErrorDetails. A ResponseBody is
     * read and parsed, and a JsonObject is used as it is. Any other type, including null, shows
     * the raw error text, informs the completion callback and stops. A null error gives an empty
     * description and code -3.
     */
    public static void handleErrorResponse(MfGameLaunchArguments arguments, Error error, Object errorResponse, String gameName, boolean triggerReload) {

        JsonObject errorObject = new JsonObject();
        String errorDescription = error == null ? "" : error.getErrStr();
        int errorCode = error == null ? -3 : error.getCode();

        if (errorResponse instanceof ResponseBody) {
            try {
                // OkHttp's string() reads and closes the body, so it can be read only once; after
                // this only the parsed object is used.
                String errorResponseString = ((ResponseBody) errorResponse).string();
                errorObject = MfJson.parseObject(errorResponseString);
            } catch (Exception e) {
                // If reading or parsing throws, the raw description is shown and processing
                // continues with the empty object, which is filled from the error below.
                MessageBoxHelper.showMessageBox(errorDescription, null, true);
            } finally {
                MfLogger.INSTANCE.infoIfEnabledWithModule(GameLaunchManager.class, LogModule.UGC, () -> errorCodeMessage(errorCode, errorDescription));
            }
        } else if (errorResponse instanceof JsonObject) {
            errorObject = (JsonObject) errorResponse;
        } else {
            MessageBoxHelper.showMessageBox(errorDescription, null, true);
            MfLogger.INSTANCE.infoIfEnabledWithModule(GameLaunchManager.class, LogModule.UGC, () -> unknownErrorTypeMessage(errorCode, errorDescription));
            notifyCompletion(arguments, error, errorResponse);
            return;
        }

        // An empty object, from an empty body, a failed parse or an empty JsonObject argument,
        // gets the description as content and the code as id, so later steps see the same fields a
        // server error carries. Example: error code 5 with text x and an empty body gives
        // {content: x, id: 5}.
        if (errorObject.size() == 0) {
            errorObject.addProperty("content", errorDescription);
            errorObject.addProperty("id", errorCode);
        }

        processLaunchErrorDetails(arguments, error, errorObject, gameName, triggerReload);
    }

    /**
     * Older error path. A response that is not JSON only shows the error's text. A JSON response
     * is parsed for content and id; a cached message for the id replaces content, and an empty
     * message becomes a translated internal-error text. The code is tracked and reported, then the
     * numeric switch decides whether to show the message, force a logout, or relaunch with a game
     * from the data field. Any message left at the end is tag-translated and shown before the
     * launch ends.
     */
    public static void processLaunchError(MfGameLaunchArguments arguments, Error error, Object errorResponse, String gameName, boolean triggerReload) {
        boolean isBody = errorResponse instanceof ResponseBody;
        boolean forceLogout = false;
        String errorMsg;
        if (!isBody && !(errorResponse instanceof JsonObject)) {
            errorMsg = error.getErrStr();
        } else {
            ResponseBody body = isBody ? (ResponseBody) errorResponse : null;
            // Stays -1 when parsing throws before an id is read, and that value then appears in
            // the log written in the finally block.
            int errCode = -1;
            errorMsg = null;
            try {
                JsonObject errorObj = body != null ? MfJson.parseObject(body.string()) : (JsonObject) errorResponse;
                errorMsg = MfJson.getString(errorObj, "content");
                // An empty object skips tracking, reporting and the switch, so only the content
                // value, if any, is shown.
                if (errorObj.size() > 0) {
                    errCode = MfJson.getInt(errorObj, "id", 0);
                    // A non-empty message that InterruptedGameManager holds for this id takes
                    // precedence over the server's content.
                    String cachedErrorMessage = InterruptedGameManager.getInstance().getErrorMessage(errCode);
                    if (StringUtils.isNonEmptyString(cachedErrorMessage)) {
                        errorMsg = cachedErrorMessage;
                    }
                    if (!StringUtils.isNonEmptyString(errorMsg)) {
                        // The code and LAUNCH: plus the game name fill the translation's
                        // placeholders; code 42 for game Reels gives 42 and LAUNCH:Reels.
                        errorMsg = Translation.translate("TXTCLI_Internal_Error_XN0_N1XX_Please_ELL", String.valueOf(errCode), "LAUNCH:" + gameName);
                    }
                    String eCodeStr = String.valueOf(errCode);
                    AnalyticsTracker.INSTANCE.trackEventDetails(buildCasinoErrorKey(eCodeStr), "", "", "gameLaunch");
                    // Turning the code into a String and parsing it back gives the same int, so
                    // the health report carries errCode.
                    reportLaunchFailure(new LaunchErrorReport(Integer.parseInt(eCodeStr), error.getErrStr()));
                    // Codes 1, 2, 3, 7, 10, 13, 14, 21, 22 and 23 only show the message. Codes 4,
                    // 5, 6, 8, 9 and 19 also force a logout. Codes 11 and 12 try a relaunch, and
                    // 20 puts the game name into the message. Any other code is logged as unknown
                    // and its message is shown.
                    switch (errCode) {
                        case 1:
                        case 2:
                        case 3:
                        case 7:
                        case 10:
                        case 13:
                        case 14:
                        case 21:
                        case 22:
                        case 23:
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 8:
                        case 9:
                        case 19:
                            forceLogout = true;
                            break;
                        case 11:
                        case 12:
                            // Only when this call is not itself the result of a relaunch. An array
                            // in data gives its first element as the game with launch state 1. An
                            // object in data gives its first interrupted game (state 1), otherwise
                            // its first live table (state 2), otherwise the object itself (state
                            // 2). Setting errorMsg to null records that a game was found.
                            if (!triggerReload) {
                                JsonElement eType = MfJson.getElement(errorObj, "data");
                                JsonArray data = eType != null && eType.isJsonArray() ? eType.getAsJsonArray() : null;
                                JsonObject dObj = eType != null && eType.isJsonObject() ? eType.getAsJsonObject() : null;
                                boolean updateGameView = 12 == errCode;
                                if (data != null) {
                                    JsonObject gameArray = MfJson.asObject(MfJson.firstElement(data));
                                    SoftAssert.requireCondition(gameArray.size() > 0);
                                    if (gameArray.size() > 0) {
                                        SoftAssert.requireCondition(updateGameView);
                                        arguments.setLaunchState(1);
                                        arguments.setGame(gameArray);
                                        errorMsg = null;
                                    }
                                } else if (dObj != null) {
                                    SoftAssert.checkAllNotNull(dObj);
                                    JsonArray liveTables = MfJson.getArray(dObj, "liveT");
                                    JsonArray intGames = MfJson.getArray(dObj, "intGms");
                                    JsonObject gObj;
                                    if (intGames.size() > 0) {
                                        if ((gObj = MfJson.asObject(MfJson.firstElement(intGames))).size() > 0) {
                                            arguments.setGame(gObj);
                                            arguments.setLaunchState(1);
                                            errorMsg = null;
                                        }
                                    } else if (liveTables.size() > 0) {
                                        if ((gObj = MfJson.asObject(MfJson.firstElement(liveTables))).size() > 0) {
                                            arguments.setGame(gObj);
                                            arguments.setLaunchState(2);
                                            errorMsg = null;
                                        }
                                    } else if (dObj.size() > 0) {
                                        arguments.setGame(dObj);
                                        arguments.setLaunchState(2);
                                        errorMsg = null;
                                    }
                                }
                                // dispatchLaunch relaunches with the chosen game and sends the
                                // result to onRetryResult. That method calls back into
                                // handleGameLaunchError with triggerReload true, so a relaunch is
                                // tried at most once per chain.
                                if (errorMsg == null) {
                                    dispatchLaunch(arguments, (Object argText, Object argId, Error retryError) -> onRetryResult(arguments, gameName, argText, argId, retryError));
                                }
                                break;
                            }
                            // Reached only when triggerReload is true. The message's %0
                            // placeholder becomes 1 and the message is shown instead of
                            // relaunching again.
                            MfLogger.INSTANCE.failLogWithModule(GameLaunchManager.class, LogModule.UGC, () -> alreadyPlayingMessage());
                            errorMsg = StringUtils.nullToEmpty(errorMsg).replaceAll("%0", String.valueOf(1));
                            break;
                        case 20:
                            errorMsg = StringUtils.replacePlaceholders(errorMsg, gameName);
                            break;
                        default: {
                            int code = errCode;
                            MfLogger.INSTANCE.failLogWithModule(GameLaunchManager.class, LogModule.UGC, () -> errorMessage(code));
                            break;
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception while parsing or handling shows the raw error text. errorMsg keeps
                // whatever value it had reached, so the shared tail below may show a second
                // message.
                MessageBoxHelper.showMessageBox(error.getErrStr(), null, true);
            } finally {
                // Copied into a final local because the lambda cannot capture errCode, which is
                // reassigned.
                int code = errCode;
                MfLogger.INSTANCE.infoIfEnabledWithModule(GameLaunchManager.class, LogModule.UGC, () -> errorDetailMessage(code, error));
            }
        }
        String translated = LobbyTranslations.INSTANCE.translateTags(errorMsg);
        // On a forced logout, the logout is requested and the launch ended before the message
        // appears. Otherwise the message is shown first and endLaunch follows.
        if (forceLogout) {
            MfLogger.INSTANCE.warnLogWithModule(GameLaunchManager.class, LogModule.UGC, () -> requestLogoutMessage());
            MfRAMService.getInstance().requestLogout();
            endLaunch();
            if (StringUtils.isNonEmptyString(translated)) {
                MessageBoxHelper.showMessageBox(translated, null, true);
            }
        } else {
            if (StringUtils.isNonEmptyString(translated)) {
                MessageBoxHelper.showMessageBox(translated, null, true);
            }
            endLaunch();
        }
    }

    /**
     * Newer error path, fed by handleErrorResponse. The message is content, otherwise the error
     * text; the code is id, otherwise the error's own code. A cached message, a translated
     * fallback, tracking and health reporting follow as in processLaunchError. Then the
     * CasinoErrorCode decides: the session group forces a logout, in-action codes may relaunch
     * through resolveInActionError, noSessionLimitIsSet shows nothing, and other codes show their
     * message. endLaunch runs on every path.
     */
    public static void processLaunchErrorDetails(MfGameLaunchArguments arguments, Error error, JsonObject errorObj, String gameName, boolean triggerReload) {
        String errorMsg = MfJson.getString(errorObj, "content");
        String errorDesc = error == null ? "" : error.getErrStr();
        errorMsg = errorMsg == null ? errorDesc : errorMsg;

        int eCode = MfJson.getInt(errorObj, "id", -3);

        // An id of -3, which is also the default for a missing id, falls back to the Error's code.
        // Example: no id and an Error with code 7 gives 7, while id 12 gives 12 whatever the Error
        // holds.
        final int errCode = eCode == -3 && error != null ? (int) error.getCode() : eCode;

        String cachedErrorMessage = InterruptedGameManager.getInstance().getErrorMessage(errCode);
        if (StringUtils.isNonEmptyString(cachedErrorMessage)) {
            errorMsg = cachedErrorMessage;
        }

        if (!StringUtils.isNonEmptyString(errorMsg)) {
            errorMsg = Translation.translate("TXTCLI_Internal_Error_XN0_N1XX_Please_ELL", String.valueOf(errCode), "LAUNCH:" + gameName);
        }
        final String eCodeStr = String.valueOf(errCode);

        AnalyticsTracker.INSTANCE.trackEventDetails(GameLaunchManager.buildCasinoErrorKey(eCodeStr), "", "", "gameLaunch");
        reportLaunchFailure(new LaunchErrorReport(Integer.parseInt(eCodeStr), errorDesc));

        CasinoErrorCode errorCode = GameLaunchManager.toCasinoErrorCode(errCode);
        // Starts true so that only the session group, shutdownErr through multiPlatformLogin,
        // keeps it; every other branch, default included, clears it.
        boolean forceLogout = true;
        boolean deferToLimits = false;
        switch (errorCode) {
            case noSessionLimitIsSet: {
                forceLogout = false;
                // No message and no completion call are made for this code; the launch is simply
                // ended at the bottom.
                deferToLimits = true;
                break;
            }
            case noCountry: {
                // Puts the game name into the message's placeholders, using an empty string when
                // there is no message.
                errorMsg = StringUtils.replacePlaceholders(errorMsg != null ? errorMsg : "", gameName);
                forceLogout = false;
                break;
            }
            case sysErr:
            case inputErr:
            case busyErr:
            case obsoleteErr:
            case timeoutErr:
            case gameunavailable:
            case slotLimitExceeded:
            case incompatiblePlatform:
            case requestIncompatiblePlatform:
            case otherFSBInProgress:
            case cannotAccess: {
                forceLogout = false;
                break;
            }
            case shutdownErr:
            case authErr:
            case nosessionErr:
            case sessionAithErr:
            case sessionClosedErr:
            case multiPlatformLogin: {
                break;
            }
            case gameinactionErr:
            case interruptedgameErr: {
                // resolveInActionError returns null when it has started a relaunch with a game
                // from the error data, and otherwise returns the message to show.
                errorMsg = resolveInActionError(arguments, errorObj, errCode, gameName, errorMsg, triggerReload);
                forceLogout = false;
                break;
            }
            case accessRestricted: {
                // launchQueue fills the message's date placeholder from fields of the error
                // object.
                errorMsg = instance.launchQueue.formatDatePlaceholder(errorMsg, errorObj);
                forceLogout = false;
                break;
            }
            default: {
                MfLogger.INSTANCE.failLogWithModule(GameLaunchManager.class, LogModule.UGC, () -> formatUnknownErrorMessage(errCode, errorCode));
                forceLogout = false;
                break;
            }
        }

        // The tag-translated text replaces the message only when it is not empty.
        String beautyMessage = LobbyTranslations.INSTANCE.translateTags(errorMsg);
        if (!beautyMessage.isEmpty()) {
            errorMsg = beautyMessage;
        }

        // With a message, the player sees it together with the code and room name, and the
        // completion callback is told. Without one, the raw error text is shown and only a log
        // line records the missing description, with no completion call.
        if (forceLogout) {
            MfLogger.INSTANCE.warnLogWithModule(GameLaunchManager.class, LogModule.UGC, () -> logoutMessage());
            MfRAMService.getInstance().requestLogout();
            GameLaunchManager.endLaunch();

            if (StringUtils.isNonEmptyString(errorMsg)) {
                showLaunchError(arguments, errorMsg, errCode);
                notifyCompletion(arguments, error, errorObj);
            } else {
                showLaunchError(arguments, errorDesc, errCode);
                MfLogger.INSTANCE.failMessage(LogModule.UGC, () -> forceLogoutMessage(errCode));
            }
        } else if (!deferToLimits) {
            if (StringUtils.isNonEmptyString(errorMsg)) {
                showLaunchError(arguments, errorMsg, errCode);
                String shownMsg = errorMsg;
                MfLogger.INSTANCE.failMessage(LogModule.UGC, () -> formatErrorMessage(errCode, shownMsg));

                notifyCompletion(arguments, error, errorObj);
            } else {
                showLaunchError(arguments, errorDesc, errCode);
                MfLogger.INSTANCE.failMessage(LogModule.UGC, () -> casinoErrorMessage(errCode));
            }
        }

        endLaunch();
    }

    /**
     * Used for gameinactionErr and interruptedgameErr. When this is not a relaunch and arguments
     * exist, it picks the game from the error's data in the same way as the 11/12 case of
     * processLaunchError. It then dispatches a relaunch reported to onLaunchResult and returns
     * null; if no game is found, the incoming message comes back unchanged. On a relaunch it only
     * replaces %0 in the message with 1.
     */
    private static String resolveInActionError(MfGameLaunchArguments arguments, JsonObject eObj, int errCode, String gameName, String errorMsg, boolean triggerReload) {
        if (!triggerReload) {
            JsonArray data = null;
            JsonObject dObj = null;
            JsonElement eType = MfJson.getElement(eObj, "data");
            if (eType != null) {
                if (eType.isJsonArray()) {
                    data = eType.getAsJsonArray();
                }
                if (eType.isJsonObject()) {
                    dObj = eType.getAsJsonObject();
                }
            }
            boolean updateGameView = 12 == errCode;

            if (arguments != null) {
                if (data != null) {
                    final JsonObject gameArray = MfJson.asObject(MfJson.firstElement(data));
                    SoftAssert.requireCondition(gameArray.size() > 0);
                    if (gameArray.size() > 0) {
                        SoftAssert.requireCondition(updateGameView);
                        arguments.setLaunchState(1);
                        arguments.setGame(gameArray);
                        errorMsg = null;
                    }
                } else {
                    SoftAssert.checkAllNotNull(dObj);

                    if (dObj != null) {
                        final JsonArray liveTables = MfJson.getArray(dObj, "liveT");
                        final JsonArray intGames = MfJson.getArray(dObj, "intGms");

                        JsonObject gObj;
                        if (intGames.size() > 0) {
                            if ((gObj = MfJson.asObject(MfJson.firstElement(intGames))).size() > 0) {
                                arguments.setGame(gObj);
                                arguments.setLaunchState(1);
                                errorMsg = null;
                            }
                        } else if (liveTables.size() > 0) {
                            if ((gObj = MfJson.asObject(MfJson.firstElement(liveTables))).size() > 0) {
                                arguments.setGame(gObj);
                                arguments.setLaunchState(2);
                                errorMsg = null;
                            }
                        } else if (dObj.size() > 0) {
                            arguments.setGame(dObj);
                            arguments.setLaunchState(2);
                            errorMsg = null;
                        }
                    }
                }
            }

            // A null message means one of the branches above stored a game in arguments, so a
            // relaunch can go ahead.
            if (errorMsg == null) {
                if (arguments != null) {
                    GameLaunchManager.dispatchLaunch(arguments, (Object argText, Object argId, Error error) -> onLaunchResult(arguments, gameName, argText, argId, error));
                }
            }
        } else {
            MfLogger.INSTANCE.failLogWithModule(GameLaunchManager.class, LogModule.UGC, () -> alreadyPlayingRestoreMessage());
            errorMsg = StringUtils.nullToEmpty(errorMsg).replaceAll("%0", String.valueOf(1));
        }
        return errorMsg;
    }

    /**
     * Receives the result of the relaunch started by processLaunchError. A new error goes back
     * into handleGameLaunchError with triggerReload true, so no further relaunch is tried; a
     * success goes to the original completion callback with no error.
     */
    private static void onRetryResult(MfGameLaunchArguments arguments, String gameName, Object argText, Object argId, Error error) {
        if (error != null) {
            handleGameLaunchError(arguments, error, argId, gameName, true);
        } else {
            RequestCallback completionFn = arguments.getCompletionFn();
            if (completionFn != null) {
                completionFn.callback(argText, argId, null);
            }
        }
    }

    /**
     * Same routing as onRetryResult, for the relaunch that resolveInActionError starts.
     */
    private static void onLaunchResult(MfGameLaunchArguments arguments, String gameName, Object argText, Object argId, Error error) {
        if (error != null) {
            handleGameLaunchError(arguments, error, argId, gameName, true);
        } else {
            RequestCallback completionFn = arguments.getCompletionFn();
            if (completionFn != null) {
                completionFn.callback(argText, argId, null);
            }
        }
    }

    /**
     * Picks the launch route from the arguments' launch state. State 0, and any unknown value,
     * starts a new game through the limits check with _jr 0 and the game's ttId. State 1 resumes
     * an H5 game with _jr 3 and the payload entry's tId. State 2 launches live with _jr 0 and no
     * id. Hiding the progress indicator is posted right after dispatch, not when the request
     * completes.
     */
    public static void dispatchLaunch(MfGameLaunchArguments arguments, final RequestCallback callback) {
        int launchContext = arguments.getLaunchState();
        long tId = 0;
        String tIdLabel = null;
        switch (launchContext) {
            case 0: {
                tId = MfJson.getLong(arguments.getGame(), tIdLabel = "ttId", 0);
                break;
            }
            case 1: {
                tId = MfJson.getLong(arguments.getPayloadEntry(), tIdLabel = "tId", 0);
                break;
            }
            case 2: {
                break;
            }
        }

        // buildLaunchParams adds the id only when the label is set and the value is non-zero, so
        // state 2, or a ttId of 0, sends no id.
        Map params = buildLaunchParams(arguments.getCookies(), tId, tIdLabel);
        switch (launchContext) {
            case 0:
            default: {
                params.put("_jr", String.valueOf(0));
                SoftAssert.requireCondition(arguments.getLaunchState() == 0);
                requestStandardGame(params, arguments, callback);
                break;
            }
            case 1: {
                params.put("_jr", String.valueOf(3));
                launchH5Game(params, arguments, callback);
                break;
            }
            case 2: {
                params.put("_jr", String.valueOf(0));
                launchLiveGame(params, arguments, null, callback);
                break;
            }
        }
        MainThreadRunner.post(() -> hideProgress());
    }

    /**
     * Thin wrapper kept so that the new-game route in dispatchLaunch goes through the limits check
     * in startGameLaunch.
     */
    private static void requestStandardGame(Map params, final MfGameLaunchArguments arguments, final RequestCallback callback) {
        startGameLaunch(params, arguments, callback);
    }

    /**
     * Package-level entry used by StartNewGameResponseHandler when the server answers a new-game
     * request with code 12.
     */
    static void resumeH5Game(Map params, MfGameLaunchArguments arguments, final RequestCallback callback) {
        launchH5Game(params, arguments, callback);
    }

    /**
     * Calls the resume endpoint. On a successful body, the returned game replaces the arguments'
     * game, the arguments are marked ready, and InterruptedGameManager launches with the xtk read
     * before the call. A missing body or an HTTP error reaches the callback as a -3 error, with
     * the error body as result when there is one; a transport failure does the same with the
     * exception message.
     */
    private static void launchH5Game(Map params, final MfGameLaunchArguments arguments, final RequestCallback callback) {

        MfLogger.INSTANCE.infoLogWithModule(GameLaunchManager.class, LogModule.UGC, () -> resumeGameMessage(params));
        // Read before the request because setGame in the response handler replaces the game with
        // the server's answer.
        final String xtk = arguments.getGame() != null ? MfJson.asStringOrDefault(arguments.getGame().get("xtk"), "") : "";
        ResponseCallback resumeCallback = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                JsonObject SPCasinoObject = (JsonObject) nm.body();
                if (SPCasinoObject != null && nm.isSuccessful()) {
                    MfLogger.INSTANCE.infoLogWithModule(this, LogModule.UGC, () -> successMessage(SPCasinoObject));
                    arguments.setGame(SPCasinoObject);
                    arguments.setReady(true);
                    InterruptedGameManager.getInstance().launchWithRoll(
                            arguments, xtk, callback);
                } else {
                    ResponseBody errBody = nm.errorBody();
                    callback.callback(null, errBody, new com.elmedor.mpsrv.Error((short) -3, "resumeGame : null Object received?"));
                }
            }

            private static String successMessage(JsonObject SPCasinoObject) {
                return String.format("Mf - UGC - launchH5GameContainer.resumeGame: %s", SPCasinoObject.toString());
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                MfLogger.INSTANCE.failLogWithModule(this, LogModule.UGC, () -> failureMessage(t));
                callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -3, t.getMessage()));
            }

            private static String failureMessage(Throwable t) {
                return String.format("Mf - UGC - launchH5GameContainer.resumeGame: %s", t.getMessage());
            }
        };
        getApiClient().resumeGame(params).enqueue(resumeCallback);
    }

    /**
     * Makes no network call: it goes straight to InterruptedGameManager.launchWithRoll. An empty
     * or null xtk falls back to the game's xtk field, or to an empty string when there is no game.
     */
    private static void launchLiveGame(Map params, final MfGameLaunchArguments arguments, final String xtk, final RequestCallback callback) {
        MfLogger.INSTANCE.infoLogWithModule(GameLaunchManager.class, LogModule.UGC, () -> launchLiveMessage(params));
        String finalXtk = xtk;
        if (TextUtils.isEmpty(finalXtk)) {
            finalXtk = arguments.getGame() != null ? MfJson.asStringOrDefault(arguments.getGame().get("xtk"), "") : "";
        }
        InterruptedGameManager.getInstance().launchWithRoll(arguments, finalXtk, callback);
    }

    /**
     * Passes the error and response to the launch's completion callback when both the arguments
     * and the callback exist, and logs which one was missing otherwise. The first callback
     * argument is always null here.
     */
    private static void notifyCompletion(MfGameLaunchArguments launchArgs, final Error error, final Object errorResponse) {
        if (launchArgs != null) {
            final RequestCallback completionFn = launchArgs.getCompletionFn();
            if (completionFn != null) {
                completionFn.callback(null, errorResponse, error);
                if (error != null) {
                    MfLogger.INSTANCE.infoIfEnabledWithModule(GameLaunchManager.class, LogModule.UGC, () -> completeArgumentsMessage(error));
                } else {
                    MfLogger.INSTANCE.infoIfEnabledWithModule(GameLaunchManager.class, LogModule.UGC, () -> completeResponseMessage(errorResponse));
                }
            } else {
                if (error != null) {
                    MfLogger.INSTANCE.infoIfEnabledWithModule(GameLaunchManager.class, LogModule.UGC, () -> nullCompletionMessage(error));
                } else {
                    MfLogger.INSTANCE.infoIfEnabledWithModule(GameLaunchManager.class, LogModule.UGC, () -> nullCompletionResponseMessage(errorResponse));
                }
            }
        } else {
            if (error != null) {
                MfLogger.INSTANCE.infoIfEnabledWithModule(GameLaunchManager.class, LogModule.UGC, () -> nullArgumentsMessage(error));
            } else {
                MfLogger.INSTANCE.infoIfEnabledWithModule(GameLaunchManager.class, LogModule.UGC, () -> nullArgumentsResponseMessage(errorResponse));
            }
        }
    }

    /**
     * Returns false when gTypeId is in the lobby's gType array, and true otherwise, including when
     * the array is absent. Example: array [3, 7] gives false for 7 and true for 4.
     */
    private static boolean isGameAllowed(final long gTypeId) {
        final JsonArray gTypeArray = MfLobbyService.getInstance().getGTypeArray();
        if (gTypeArray != null) {
            for (int i = 0; i < gTypeArray.size(); i++) {
                final long gType = gTypeArray.get(i).getAsLong();
                if (gType == gTypeId) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Applies the checks in order: login, an active migration, the regional game-type rule, then
     * the access, account, exclusion and regulator rules. Any refusal shows the player a screen,
     * toast or message box and makes the result false. Warnings collected along the way are
     * translated and shown together. Only a logged-in player can pass, and play-for-fun games skip
     * the real-money checks.
     */
    private static boolean canLaunchGame(CasinoGameInfo topLevel) {
        MfRAMService ccms = MfRAMService.getInstance();
        boolean status = ccms.isLoggedIn();

        // During an active migration the web migration opens instead and the launch is refused.
        if (status && ccms.isMigrationActive()) {
            MfAppStateContext.getInstance().startWebMigration();
            status = false;
        }

        // The regional rule applies only when both flags are on and the region is blocked. A
        // blocked game type shows a toast naming the tile, when it has a name, and refuses the
        // launch.
        if (FeatureFlag.CANADA_FIX.on() && status) {
            long gTypeId = topLevel.getGameType();
            boolean canada = FeatureFlag.CANADA_LOCATION_RULE.on() && MfFeatureGate.isRegionBlocked();
            if (canada && !isGameAllowed(gTypeId)) {
                String tileToken = topLevel.getOwner().getName();
                if (StringUtils.isNonEmptyString(tileToken)) {
                    String message = LobbyTranslations.translate("TXTWCL_N0_is_not_available_in_your_lo_ELL", tileToken);
                    App.showToast(message, 1);
                }
                status = false;
            }
        }
        if (status) {
            // Game type is taken from the game info.
            int gameType = (int) topLevel.getGameType();

            boolean casinoVisibleRaw = ccms.isCasinoVisibleRaw();

            // The casino must be visible, except for game type 5, which passes either way; type 4
            // also needs live games to be visible. Example: type 4 with the casino visible but
            // live games hidden gives false, and type 5 with the casino hidden gives true.
            boolean hasAccess = (gameType == 5 || casinoVisibleRaw) &&
                    (!(gameType == 4) ||
                            ccms.isCasinoLiveGamesVisible());

            List<String> warningTags = new LinkedList<>();

            if (hasAccess) {
                // For real-money games a pending regulator validation prompt refuses at once.
                // Otherwise the first failing check among real-money readiness, play-money-only
                // and email verification refuses; the first and third open a screen instead of
                // adding a warning.
                if (!topLevel.isPlayForFun()) {
                    if (!Regulator.checkAccountValidationMessageOnOpenGame()) {
                        if (!ccms.isRealMoneyOk()) {
                            MfActionFactory.showBeforeRealMoneyNotice(() ->
                                    openRmfScreen()
                            );

                            hasAccess = false;
                        } else if (ccms.isPlayMoneyOnly()) {
                            warningTags.add("TXTCLI_Real_money_casino_games_are_no_ELL");
                            hasAccess = false;
                        } else if (!ccms.isEmailVerified()) {
                            JsonObject payload = ShowScreenAction.buildShowScreenJsonWithMode("sn.verify-email", MfScreenNames.MfPresentationMode.ADAPT);
                            MfActionFactory.getInstance().handleAction(null, payload);

                            hasAccess = false;
                        }
                    } else {
                        hasAccess = false;
                    }
                }
            } else {
                // The warning key depends on whether the casino is visible at all.
                hasAccess = false;
                warningTags.add(casinoVisibleRaw ? "TXTCLI_WeXre_sorryX_casino_games_are__ELL" : "TXTCLI_Real_money_casino_games_are_no_ELL");
            }

            // The blacklist, self-exclusion and regulator-ban checks each run only while access is
            // still granted, so at most one of them takes effect.
            if (hasAccess && ccms.isPlayerBlackListed()) {
                hasAccess = false;
                warningTags.add("TXTCLI_Please_note_that_your_account__ELL");
                warningTags.add("TXTCLI_You_are_only_able_to_access_yo_ELL");
            }

            if (hasAccess && (ccms.isPlayerGamstopSelfExcluded() || PanicManager.INSTANCE.isSelfExcluded())) {
                hasAccess = false;
                warningTags.add("TXTCLI_Your_account_is_currently_unde_ELL_1");
            }

            if (hasAccess && ccms.isPlayerBannedByRegulator()) {
                // Access stays granted for a regulator-banned player only when
                // showAccountRestrictions returns false.
                hasAccess = !MfActionFactory.showAccountRestrictions();
            }

            List<String> translations = new LinkedList<>();

            for (String tag : warningTags) {
                translations.add(LobbyTranslations.translate(tag));
            }

            // Translations are joined with blank lines between them; an empty list gives an empty
            // string, so no message box appears.
            String message = TextUtils.join("\n\n", translations);

            if (StringUtils.isNonEmptyString(message)) {
                MessageBoxHelper.showMessageBox(message, null, true);
            }
            status = hasAccess;
        }

        return status;
    }

    /**
     * Runs as the continuation of the real-money notice shown by canLaunchGame.
     */
    private static void openRmfScreen() {
        JsonObject payload = ShowScreenAction.buildShowScreenJson("sn.rmf");
        MfActionFactory.getInstance().handleAction(null, payload);
    }

    private static void markLaunching() {
        GameLaunchManager.launchInProgress = true;
    }

    /**
     * Clears the in-progress flag and the limits queue's pending state, so launchWhenLoggedIn
     * accepts the next request. It is called when a launch is refused, fails, or reaches the
     * container step.
     */
    public static void endLaunch() {
        GameLaunchManager.launchInProgress = false;
        instance.launchQueue.clearPending();
    }

    public static boolean isLaunching() {
        return GameLaunchManager.launchInProgress;
    }

    /**
     * Entry point for a game tap; it does nothing while a launch is in progress or a mini game
     * blocks it. A logged-out player gets the analytics event, the launch parked as pending under
     * the current login request id, and the login screen. A logged-in player continues to
     * resumeInterruptedGames, except for a real-money game in limited login mode, which is
     * ignored.
     */
    public static void launchWhenLoggedIn(AnalyticsEvent analytics, Map params) {
        if (!launchInProgress && !MiniGameGuard.isBlocked()) {
            CasinoGameInfo topLevel = analytics.getGameInfo();

            if (!MfRAMService.getInstance().isLoggedIn()) {
                CasinoGameInfo gameInfo = analytics.getGameInfo();
                LobbyTile owner = gameInfo.getOwner();

                if (owner.getName() != null) {
                    int gameTypeId = (int) gameInfo.getGameType();
                    int variantId = (int) gameInfo.getVariantId();
                    String tileName = owner.getName();
                    ArrayList roomTagNames = new ArrayList<>(owner.getTagNames());
                    String currency = gameInfo.getCurrency() != null ? gameInfo.getCurrency().getCode() : null;

                    if (AnalyticsTracker.INSTANCE.isTrackingEnabled()) {
                        SPCasinoObject casinoObject = new SPCasinoObject(gameTypeId, variantId, tileName, gameInfo.getProviderName(), gameInfo.getLastValue(), currency, roomTagNames, gameInfo.isPlayForFun(), gameInfo.getInfoJson());
                        trackLaunchAnalytics(casinoObject, analytics);
                    }
                }

                // The login request id stored here is the one onLoginCompleted later compares
                // against.
                getInstance().setPendingLaunch(analytics, MfRAMService.getInstance().getLoginRequestId());

                JsonObject payload = ShowScreenAction.buildShowScreenJson("sn.login");
                MfActionFactory.getInstance().handleAction(null, payload);

            } else if (!topLevel.isPlayForFun()) {
                if (!MfRAMService.getInstance().isLimitedLoginMode()) {
                    resumeInterruptedGames(analytics, params);
                }
            } else {
                resumeInterruptedGames(analytics, params);
            }
        }
    }

    /**
     * The launch request goes out only once the limits check calls back. StartNewGameCallback
     * forwards a limits error to the callback and otherwise sends the new-game request.
     */
    private static void startGameLaunch(Map params, MfGameLaunchArguments arguments, RequestCallback callback) {
        RequestCallback wrapped = wrapLaunchCallback(params, arguments, callback);
        instance.launchQueue.checkLimits(wrapped);
    }

    private static RequestCallback wrapLaunchCallback(Map params, MfGameLaunchArguments arguments, RequestCallback callback) {
        return new StartNewGameCallback(params, callback, arguments);
    }

    /**
     * Remembers the launch for later health reports and stamps its start time in epoch
     * milliseconds.
     */
    private static void recordLaunch(AnalyticsEvent analytics, CasinoGameInfo topLevel) {
        lastGameInfo = topLevel;
        lastLaunchContext = analytics;
        analytics.setStartTime(System.currentTimeMillis());
    }

    /**
     * Runs the launch first and records it afterwards, so the start time is stamped after
     * launchWhenLoggedIn has returned while its asynchronous steps are still running.
     */
    public static void restoreLaunch(AnalyticsEvent analytics) {
        launchWhenLoggedIn(analytics, null);
        recordLaunch(analytics, analytics.getGameInfo());
    }

    public static void proceedLaunch(CasinoGameInfo topLevel) {
        launchWithOverrides(topLevel, null);
    }

    /**
     * Clears any pending launch, writes each option into the JSON returned by getGameJson, logs
     * the launch, and then requests it at location 0 or ends it when canLaunchGame refuses. Option
     * keys and values must be Strings, or the casts throw; an option overwrites a field with the
     * same name.
     */
    public static void launchWithOverrides(CasinoGameInfo topLevel, Map options) {
        getInstance().setPendingLaunch(null, 0);

        JsonObject gameJson = topLevel.getGameJson();
        if (options != null) {
            for (Map.Entry entry : (Set<Map.Entry>) options.entrySet()) {
                gameJson.addProperty((String) entry.getKey(), (String) entry.getValue());
            }
        }

        String tileToken = topLevel.getOwner().getName();
        MfLogger.INSTANCE.infoLogWithModule(GameLaunchManager.class, LogModule.UGC, () -> launchGameMessage(topLevel, tileToken));

        if (canLaunchGame(topLevel)) {
            requestLaunch(gameJson, tileToken, 0);
        } else {
            GameLaunchManager.endLaunch();
        }
    }

    /**
     * When InterruptedGameManager's error-code map is still empty, it is first filled in place
     * from the messages endpoint through onConfigLoaded; once it holds entries, launchGame runs
     * directly. Either way the completion continues at onLaunchCookies.
     */
    private static void requestLaunch(final JsonObject user, final String gameName, int i) {
        Map cache = InterruptedGameManager.getInstance().getErrorCodes();
        if (cache.isEmpty()) {
            requestInitialLobby((Object argText, Object argId, Error error) -> onConfigLoaded(cache, user, gameName, i, argText, argId, error));
        } else {
            InterruptedGameManager.getInstance().launchGame(user, gameName, i, createCompletionCallback());
        }
    }

    private static RequestCallback createCompletionCallback() {
        return (callbackObj, o2, error) -> GameLaunchManager.onLaunchCookies(callbackObj, o2, error);
    }

    /**
     * Copies each key and value from the response's data array into the error-code map, skipping
     * entries that lack either. launchGame runs even if the fetch failed; the map then stays
     * empty, so the next launch fetches it again.
     */
    private static void onConfigLoaded(Map ec, final JsonObject userObj, final String gameName, int gameLocation, Object argText, Object argId, Error error) {
        if (error == null && argId instanceof JsonObject) {
            final JsonArray errorCodeArray = MfJson.getArray((JsonObject) argId, "data");
            for (final JsonElement cfgItem : errorCodeArray) {
                final String item = MfJson.getString(cfgItem, "key");
                final String value = MfJson.getString(cfgItem, "value");
                if (item != null && value != null) {
                    ec.put(item, value);
                }
            }
        }
        InterruptedGameManager.getInstance().launchGame(userObj, gameName, gameLocation, GameLaunchManager.createCompletionCallback());
    }

    private static Unit hideProgress() {
        ProgressService.INSTANCE.hide();
        return null;
    }

    /**
     * Decides what follows the interrupted-games refresh. A failed refresh, or any live table or
     * interrupted game in the first data element, goes straight to proceedLaunch. With nothing
     * interrupted, an active game not launched from the races widget checks for free-spins bonuses
     * first when the prompt flag is on; otherwise it proceeds.
     */
    private static void onInterruptedGamesUpdated(AnalyticsEvent analytics, Object argText, Object argId, Error error) {

        CasinoGameInfo topLevel = analytics.getGameInfo();

        if (error != null || !(argId instanceof JsonObject)) {
            proceedLaunch(topLevel);
        } else {
            final JsonArray woEnvelopeArray = MfJson.getArray((JsonObject) argId, "data");
            final JsonElement singleObj = MfJson.firstElement(woEnvelopeArray);
            final JsonArray liveTables = MfJson.getArray(singleObj, "liveT");
            final JsonArray intGames = MfJson.getArray(singleObj, "intGms");

            if (liveTables.size() != 0 || intGames.size() != 0) {
                proceedLaunch(topLevel);
            } else {

                boolean topLevelSource = "internal.races-widget".equals(analytics.getSource());

                boolean fsOn = FeatureFlag.FREE_SPINS_PROMPT.on();
                boolean check = fsOn && !topLevelSource;

                if (topLevel.active && check) {
                    boolean baselineFlag = FeatureFlag.FREE_SPINS_DIRECT.on();
                    boolean context = "free_spin_bonuses".equals(analytics.getSource());
                    // Both flags are read now, before the asynchronous token fetch, and carried
                    // into handleFreeSpinsResult.
                    fetchWebTokenThenSend(topLevel, (Object argsOne, Object texts, Error items) -> handleFreeSpinsResult(context, baselineFlag, topLevel, argsOne, texts, items));
                } else {
                    proceedLaunch(topLevel);
                }
            }
        }
    }

    /**
     * With a non-empty bonus list, only the first bonus is used. It launches directly when the tap
     * came from the free-spin bonuses source with the direct flag on; otherwise a free-spins popup
     * is shown in place of the launch. An error, a response that is not an object, or an empty
     * list falls back to proceedLaunch.
     */
    private static void handleFreeSpinsResult(boolean context, boolean baselineFlag, CasinoGameInfo topLevel, Object argsOne, Object texts, Error items) {
        JsonObject responseRoot = null;

        if (texts instanceof JsonObject) {
            responseRoot = (JsonObject) texts;
        }

        if (items == null && responseRoot != null) {
            final JsonArray data = MfJson.asArray(responseRoot.get("data"));

            if (data.size() > 0) {
                JsonObject bonus = MfJson.asObject(data.get(0));
                if (context && baselineFlag) {
                    launchFreeSpins(topLevel, bonus);
                } else {
                    JsonObject payload = FreeSpinsPopupFragment.buildPopupPayload(bonus, topLevel.getRoomName());
                    MfActionFactory.getInstance().handleAction(null, payload);
                }
            } else {
                proceedLaunch(topLevel);
            }

        } else {
            proceedLaunch(topLevel);
        }
    }

    /**
     * Starts a free-spins launch behind the limits check; onGameInfoReady receives the check's
     * result.
     */
    public static void launchFreeSpins(CasinoGameInfo topLevel, JsonObject bonus) {
        instance.launchQueue.checkLimits((Object obj, Object result, Error error) -> onGameInfoReady(topLevel, bonus, obj, result, error));
    }

    /**
     * Stores the room and bonus with setUserRoll, then builds launch arguments from the game JSON
     * at location 0, using the shared completion callback and the cached web-services cookies.
     * After a passed limits check it launches with an empty xtk; a limits error goes to
     * handleGameLaunchError with triggerReload false.
     */
    private static void onGameInfoReady(CasinoGameInfo topLevel, JsonObject bonus, Object limitsObj, Object limitsResult, Error limitsError) {

        final String roomName = topLevel.getRoomName();
        final LobbyTile owner = topLevel.getOwner();
        final String ownerName = owner.getName() != null ? owner.getName() : "";

        InterruptedGameManager.getInstance().setUserRoll(roomName, bonus);
        final JsonObject userObj = topLevel.getGameJson();
        MfGameLaunchArguments launchArgs = new MfGameLaunchArguments(userObj, ownerName, 0, createCompletionCallback());
        launchArgs.setGame(launchArgs.getGame());
        launchArgs.setCookies(MfJson.asObject(MfRAMService.getInstance().getCookiesCache(PYRWebTokenType.PYRT_RationalWebServices)));

        if (limitsError == null) {
            InterruptedGameManager.getInstance().launchWithRoll(launchArgs, "", (Object obj, Object body, Error error) -> forwardLaunchResult(launchArgs, obj, body, error));
        } else {
            handleGameLaunchError(launchArgs, limitsError, limitsResult, ownerName, false);
        }
    }

    /**
     * The launch result is forwarded together with its error to the completion callback.
     */
    private static void forwardLaunchResult(MfGameLaunchArguments launchArgs, Object obj, Object body, Error error) {
        // A null completion callback drops the result.
        RequestCallback completionFn = launchArgs.getCompletionFn();
        if (completionFn != null) {
            completionFn.callback(obj, body, error);
        }
    }

    /**
     * Once the cookies arrive, sends the logoutSession request with the cookie credentials, the
     * game's tournament id as tableId, and its currency name, defaulting to USD;
     * SessionUpdateCallback forwards the answer. A cookie error calls cb with three nulls, which
     * handleFreeSpinsResult treats as no bonus.
     */
    private static void sendSessionRequest(final CasinoGameInfo info, final RequestCallback cb, Object argText, Object argId, Error error) {
        if (error == null) {
            String cookie = (String) argId;
            final JsonObject cookieObject = MfJson.parseObject(cookie);
            Currency updatedCurrency = info.getCurrency();
            if (updatedCurrency == null) {
                updatedCurrency = Currency.USD;
            }
            final Map map = buildLaunchParams(cookieObject, 0, null);
            map.put("tableId", String.valueOf(info.getTournamentId()));
            map.put("currency", updatedCurrency.name());
            final ResponseCallback responseCallback = new SessionUpdateCallback(cb);
            getApiClient().logoutSession(map).enqueue(responseCallback);
        } else {
            cb.callback(null, null, null);
        }
    }

    /**
     * A logged-out player gets three nulls at once, which leads handleFreeSpinsResult to
     * proceedLaunch.
     */
    private static void fetchWebTokenThenSend(final CasinoGameInfo info, final RequestCallback cb) {
        if (MfRAMService.getInstance().isLoggedIn()) {
            MfRAMService.getInstance().getCookies(PYRWebTokenType.PYRT_RationalWebServices, true, (Object argText, Object argId, Error error) -> sendSessionRequest(info, cb, argText, argId, error)
            );
        } else {
            cb.callback(null, null, null);
        }
    }

    /**
     * A logged-out player gets an empty JsonObject and no error, without any request being sent.
     */
    public static void requestPlayerDataIfLoggedIn(final RequestCallback callback) {
        if (MfRAMService.getInstance().isLoggedIn()) {
            MfRAMService.getInstance().getCookies(PYRWebTokenType.PYRT_RationalWebServices, true,
                    (Object argText, Object argId, Error error) -> requestPlayerData(callback, argText, argId, error));
        } else {
            callback.callback(null, new JsonObject(), null);
        }
    }

    /**
     * The cookie string is parsed for u, token and signature by buildLaunchParams and sent to
     * getActiveBonusV2. A cookie error is passed on to the callback unchanged.
     */
    private static void requestPlayerData(final RequestCallback callback, Object argText, Object argId, Error error) {
        if (error == null) {
            final JsonObject cookieObject = MfJson.parseObject((String) argId);
            final Map map = buildLaunchParams(cookieObject, 0, null);
            final ResponseCallback handler = new PlayerRequestCallback(callback);
            getApiClient().getActiveBonusV2(map).enqueue(handler);
        } else {
            callback.callback(null, null, error);
        }
    }

    /**
     * Reports only after recordLaunch has stored a launch. The report uses that launch's start
     * time and its tile name, with an empty name when the tile has none.
     */
    public static void reportLaunchFailure(LaunchErrorReport report) {

        if (lastGameInfo != null && lastLaunchContext != null) {
            long start = lastLaunchContext.getStartTime();
            reportLaunchHealth(StringUtils.nullToEmpty(lastGameInfo.getOwner().getName()), lastGameInfo, start, report);
        }
    }

    /**
     * Sends nothing unless health counters are enabled. The tile name and provider id are
     * lowercased with Locale.ROOT so that keys do not depend on the device language.
     */
    private static void reportLaunchHealth(String request, final CasinoGameInfo gameInfo, long start, LaunchErrorReport launchErrorReport) {
        MfAppHealthClient client = MfAppHealthClient.getInstance();
        if (client.isCountersEnabled()) {
            HealthReportData data = new HealthReportData(
                    request.toLowerCase(Locale.ROOT),
                    gameInfo.getGameType(),
                    gameInfo.getFamilyId(),
                    gameInfo.getProviderId().toLowerCase(Locale.ROOT),
                    gameInfo.getProviderName(),
                    start
            );

            client.recordResult(AppHealthMetric.LaunchGame, data, launchErrorReport);
        }
    }

    /**
     * Package-level entry used by StartNewGameResponseHandler when the server answers a new-game
     * request with code 11.
     */
    static void launchLiveGameFromCallback(Map params, MfGameLaunchArguments arguments, final String xtk, final RequestCallback callback) {
        launchLiveGame(params, arguments, xtk, callback);
    }

    /**
     * Success needs a non-null String body. Otherwise the Response itself goes in the result slot
     * with a -1 error holding the HTTP message, and a transport failure is logged and reported as
     * -1 with empty text.
     */
    public static void fetchPlayerAppData(Map params, final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                String SPCasinoObject = (String) nm.body();
                if (SPCasinoObject != null && nm.isSuccessful()) {
                    callback.callback(null, SPCasinoObject, null);
                } else {
                    callback.callback(null, nm, new com.elmedor.mpsrv.Error((short) -1, nm.message()));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                MfLogger.INSTANCE.failLogWithModule(this, LogModule.CCMS, () -> failureMessage(t));
                callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -1, ""));
            }

            private static String failureMessage(Throwable t) {
                return String.format("Mf - onFailure  - getPlayerAppData: %s", t.getMessage());
            }
        };
        getApiClient().getPlayerAppData(params).enqueue(handler);
    }

    /**
     * Any successful response passes its body, even a null one. A failed response passes its
     * toString text as the result with a -1 error.
     */
    public static void fetchSessionData(Map params, final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                if (nm.isSuccessful()) {
                    callback.callback(null, nm.body(), null);
                } else {
                    callback.callback(null, nm.toString(), new com.elmedor.mpsrv.Error((short) -1, ""));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                callback.callback(null, null, new Error((short) -1, ""));
            }

        };
        getApiClient().getAppData(params).enqueue(handler);
    }

    /**
     * Same contract as fetchPlayerAppData: a String body on success, otherwise the Response with a
     * -1 error.
     */
    public static void acceptRacesTerms(Map params, final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                String SPCasinoObject = (String) nm.body();
                if (SPCasinoObject != null && nm.isSuccessful()) {
                    callback.callback(null, SPCasinoObject, null);
                } else {
                    callback.callback(null, nm, new com.elmedor.mpsrv.Error((short) -1, nm.message()));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                MfLogger.INSTANCE.failLogWithModule(this, LogModule.CCMS, () -> failureMessage(t));
                callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -1, ""));
            }

            private static String failureMessage(Throwable t) {
                return String.format("Mf - onFailure  - acceptRacesTerms: %s", t.getMessage());
            }
        };
        getApiClient().acceptRaceTerms(params).enqueue(handler);
    }

    /**
     * Expects a JsonObject body; a missing body or HTTP error passes the Response with a -1 error
     * holding the HTTP message.
     */
    public static void requestGameLaunch(Map params, final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                JsonObject SPCasinoObject = (JsonObject) nm.body();
                if (SPCasinoObject != null && nm.isSuccessful()) {
                    callback.callback(null, SPCasinoObject, null);
                } else {
                    callback.callback(null, nm, new com.elmedor.mpsrv.Error((short) -1, nm.message()));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                MfLogger.INSTANCE.failLogWithModule(this, LogModule.UGC, () -> failureMessage(t));
                callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -1, ""));
            }

            private static String failureMessage(Throwable t) {
                return String.format(" Mf - UGC - onFailure  - launchGame: %s", t.getMessage());
            }
        };
        getApiClient().launchGame(params).enqueue(handler);
    }

    /**
     * On an HTTP error the error body's id and content become the Error's code and text, with -1
     * when id is absent; for example {id: 5, content: x} gives Error(5, x). An unreadable body
     * reports -1 with the exception text.
     */
    public static void fetchCasinoRaceDetails(Map params, final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                MfCasinoRace race = (MfCasinoRace) nm.body();
                if (race != null && nm.isSuccessful()) {
                    callback.callback(null, race, null);
                } else {
                    // try-with-resources closes the error body after reading and accepts a null
                    // resource, so the null check inside still runs.
                    try (ResponseBody errBody = nm.errorBody()) {
                        if (errBody != null) {
                            final String errorBodyStr = errBody.string();
                            final JsonObject userObj = MfJson.parseObject(errorBodyStr);
                            final int errorCode = MfJson.getInt(userObj, "id", -1);
                            final String errorMessage = MfJson.getString(userObj, "content");
                            callback.callback(null, nm, new com.elmedor.mpsrv.Error((short) errorCode, errorMessage));
                        } else {
                            callback.callback(null, nm, new Error((short) -1, "response.errorBody() is `null`"));
                        }

                    } catch (IOException e) {
                        callback.callback(null, nm, new com.elmedor.mpsrv.Error((short) -1, e.getMessage()));
                    }
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                callback.callback(null, null, new Error((short) -1, ""));
            }

        };
        getApiClient().joinRace(params).enqueue(handler);
    }

    /**
     * Expects a JsonObject body. Transport failures are logged under the CCMS module and reported
     * as -1.
     */
    public static void playerLogin(Map params, final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {

            private static String failureMessage(Throwable t) {
                return String.format(" Mf - onFailure  - playerLogin: %s", t.getMessage());
            }

            @Override
            public void onResponse(HttpCall wl, Response nm) {
                JsonObject SPCasinoObject = (JsonObject) nm.body();
                if (SPCasinoObject != null && nm.isSuccessful()) {
                    callback.callback(null, SPCasinoObject, null);
                } else {
                    callback.callback(null, nm, new com.elmedor.mpsrv.Error((short) -1, nm.message()));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                MfLogger.INSTANCE.failLogWithModule(this, LogModule.CCMS, () -> failureMessage(t));
                callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -1, ""));
            }
        };
        getApiClient().login(params).enqueue(handler);
    }

    /**
     * Passes any successful body, even a null one. An HTTP error passes the response's text with a
     * -1 error.
     */
    public static void fetchPlayerStatus(Map params, final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                if (nm.isSuccessful()) {
                    callback.callback(null, nm.body(), null);
                } else {
                    callback.callback(null, nm.toString(), new com.elmedor.mpsrv.Error((short) -1, ""));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                callback.callback(null, null, new Error((short) -1, ""));
            }

        };
        getApiClient().getPlayerStatus(params).enqueue(handler);
    }

    /**
     * liveCasinoLobbyKey is passed to getGameInfoArray as it stands; a JsonArray body is required
     * for success.
     */
    public static void fetchGameInfoArray(Map params, final String liveCasinoLobbyKey, final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                JsonArray SPCasinoObject = (JsonArray) nm.body();
                if (SPCasinoObject != null && nm.isSuccessful()) {
                    callback.callback(null, SPCasinoObject, null);
                } else {
                    callback.callback(null, nm, new com.elmedor.mpsrv.Error((short) -1, nm.message()));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -1, ""));
            }

        };
        getApiClient().getGameInfoArray(params, liveCasinoLobbyKey).enqueue(handler);
    }

    /**
     * configKey goes to getAllRaces; a JsonArray body is required for success.
     */
    public static void fetchGameArray(Map params, final String configKey, final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                JsonArray SPCasinoObject = (JsonArray) nm.body();
                if (SPCasinoObject != null && nm.isSuccessful()) {
                    callback.callback(null, SPCasinoObject, null);
                } else {
                    callback.callback(null, nm, new com.elmedor.mpsrv.Error((short) -1, nm.message()));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -1, ""));
            }

        };
        getApiClient().getAllRaces(params, configKey).enqueue(handler);
    }

    /**
     * The body is used as a List; a missing body or HTTP error passes the Response with a -1
     * error.
     */
    public static void fetchPromotions(Map params, final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                final List leaderboards = (List) nm.body();
                if (leaderboards != null && nm.isSuccessful()) {
                    callback.callback(null, leaderboards, null);
                } else {
                    callback.callback(null, nm, new com.elmedor.mpsrv.Error((short) -1, nm.message()));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                callback.callback(null, null, new Error((short) -1, ""));
            }

        };
        getApiClient().getLeaderboard(params).enqueue(handler);
    }

    /**
     * prefKey is passed to requestJson as it stands. Any successful body is passed on, and an
     * error passes the response text with the HTTP message.
     */
    public static void fetchLobbyConfig(final String prefKey, final Map params, final RequestCallback completion) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                if (nm.isSuccessful()) {
                    completion.callback(null, nm.body(), null);
                } else {
                    completion.callback(null, nm.toString(), new com.elmedor.mpsrv.Error((short) -1, nm.message()));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                completion.callback(null, null, new Error((short) -1, ""));
            }

        };
        getApiClient().requestJson(prefKey, params).enqueue(handler);
    }

    /**
     * Used when the proxy is forced for a request type: the lobby's request parameters plus the
     * config key, sent to the game-select URL.
     */
    private static void fetchGamesByConfig(final String configKey, ResponseCallback callback) {
        Map params = MfLobbyServiceExt.getRequestParams();
        params.put("config", configKey);
        String url = MfLobbyServiceExt.getGameSelectUrl();
        getApiClient().requestJson(url, params).enqueue(callback);
    }

    /**
     * Fetches fresh web-services cookies first, because the resource request needs the credentials
     * that buildLaunchParams reads from them.
     */
    private static void requestRcWithCookies(String configKey, ResponseCallback callback, String country, String pathName, RequestCallback completion) {
        MfRAMService.getInstance().getCookies(PYRWebTokenType.PYRT_RationalWebServices, true,
                (Object nm, Object body, Error error) -> sendRcRequest(configKey, country, callback, completion, nm, body, error));
    }

    /**
     * configKey is itself JSON. Its _rc_ value is the resource path appended to the CWS base
     * without its trailing character, method picks get or post, and the d object is sent
     * serialized as the config parameter with the cookie credentials and country. Example: base B/
     * and path /r give B/r.
     */
    private static void sendRcRequest(String configKey, String country, ResponseCallback callback, RequestCallback c, Object nm, Object body, Error error) {
        if (error == null) {
            final JsonObject u = MfJson.parseObject(configKey);

            final String resourcePath = MfJson.getString(u, "_rc_");
            final String method = MfJson.getString(u, "method");
            final JsonObject d = MfJson.getObject(u, "d");
            final String dContent = d.toString();

            // getApiClient builds the client when none exists, and building it sets cwsEndpoint.
            if (cwsEndpoint == null) {
                getApiClient();
            }
            String cwsRoot = cwsEndpoint.substring(0, cwsEndpoint.length() - 1);

            final Map params = buildLaunchParams(MfJson.parseObject((String) body), 0, null);
            params.put("config", dContent);
            params.put("country", country);

            String url = cwsRoot + resourcePath;
            String verb = "get";
            if (method != null) {
                // Only exact lowercase get or post are taken; any other value, GET included,
                // leaves the default get.
                if (method.equals("get") || method.equals("post")) {
                    verb = method;
                }
            }
            if (verb.toLowerCase(Locale.ROOT).equals("get")) {
                getApiClient().requestJson(url, params).enqueue(callback);
            } else {
                getApiClient().postJson(url, params).enqueue(callback);
            }
        } else {
            // A cookie error reports -1 to the caller's RequestCallback; the ResponseCallback is
            // never called.
            c.callback(null, null, new Error((short) -1, ""));
        }
    }

    /**
     * Loads a lobby category's games; while a client switch is in progress it returns without
     * calling the callback. Keys without _rc_ are config names, sent to the proxy game-select URL
     * when forced, else to the live-casino or all-games endpoint. Keys containing _rc_ are JSON
     * resource requests that need a login. Each response records health data with the category,
     * which is the request type without query., and the time elapsed.
     */
    public static void fetchGamesForCategory(final String configKey, String requestType, final RequestCallback callback) {
        if (MfUniClientService.isSwitchInProgress()) {
            return;
        }
        String pathName = getCcmsPath();
        final String category = requestType.replace("query.", "");

        // Vegas branding always uses DE; otherwise the geo country is uppercased with Locale.ROOT.
        String country = MfRAMService.getInstance().withVegasBrandingActive()
                ? "DE"
                : MfRAMService.getInstance().getGeoCountryCode().toUpperCase(Locale.ROOT);

        ResponseCallback responseCallback = new ResponseCallback() {

            // Taken when the callback is created, just before the request is enqueued, so the
            // recorded health duration covers the whole call.
            private final long startTime = System.currentTimeMillis();

            @Override
            public void onResponse(HttpCall wl, Response nm) {
                String method = wl.request() != null ? wl.request().method() : "";
                if (nm.isSuccessful() && nm.body() != null) {
                    JsonObject array = (JsonObject) nm.body();
                    MfGamesService.INSTANCE.recordHealthData(method, category, wl.request().url().toString(), System.currentTimeMillis(), null, startTime);
                    // The HTTP method goes in the first callback slot on both response outcomes,
                    // while onFailure passes it in the second slot.
                    callback.callback(method, array, null);
                } else {
                    MfGamesService.INSTANCE.recordHealthData(method, category, wl.request().url().toString(), System.currentTimeMillis(), new Error((short) -1, ""), startTime);
                    callback.callback(method, nm, new Error((short) -1, ""));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                MfLogger.INSTANCE.warnLogWithModule(this, LogModule.CCMS, () -> categoryFailureMessage(category, t));

                String method = wl.request().method();
                MfGamesService.INSTANCE.recordHealthData(method, category, wl.request().url().toString(), System.currentTimeMillis(), new Error((short) -1, ""), startTime);
                callback.callback(null, method, new Error((short) -1, t.getLocalizedMessage()));
            }

            private static String categoryFailureMessage(String requestType, Throwable t) {
                return "onFailure getGamesFor| category = " + requestType + " | message = " + t.getMessage();
            }

        };

        if (!configKey.contains("_rc_")) {
            if (MfFeatureGate.isNgProxyForced(requestType)) {
                MfLogger.INSTANCE.infoLogWithModule(GameLaunchManager.class, LogModule.CCMS, () -> routingLogMessage(requestType));

                fetchGamesByConfig(configKey, responseCallback);
            } else {
                String liveSelect = "all";
                // Only this exact request type goes to the live-casino endpoint; every other one
                // selects all games.
                if (requestType.equals("query.casino-live-games-stream")) {
                    liveSelect = "livecasino";
                }

                if (liveSelect.equals("livecasino")) {
                    getApiClient().selectLiveCasinoGames(pathName, configKey, country).enqueue(responseCallback);
                } else {
                    getApiClient().selectAllGames(pathName, configKey, country).enqueue(responseCallback);
                }
            }
        } else {
            if (MfRAMService.getInstance().isLoggedIn()) {
                requestRcWithCookies(configKey, responseCallback, country, pathName, callback);
            } else {
                // A logged-out player gets a -1 error at once, with no request sent.
                callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -1, ""));
            }
        }
    }

    /**
     * Fetches the messages that requestLaunch stores as the error-code map; any non-JsonObject or
     * failed response reaches the callback with a -1 error.
     */
    private static void requestInitialLobby(final RequestCallback callback) {
        ResponseCallback handler = new ResponseCallback() {
            @Override
            public void onResponse(HttpCall wl, Response nm) {
                JsonObject SPCasinoObject = (JsonObject) nm.body();
                if (SPCasinoObject != null && nm.isSuccessful()) {
                    callback.callback(null, SPCasinoObject, null);
                } else {
                    callback.callback(null, nm, new com.elmedor.mpsrv.Error((short) -1, nm.message()));
                }
            }

            @Override
            public void onFailure(HttpCall wl, Throwable t) {
                callback.callback(null, null, new Error((short) -1, ""));
            }

        };
        getApiClient().getMessages().enqueue(handler);
    }

    /**
     * Double-checked locking. The first null check avoids the lock once a client exists, and the
     * second stops two threads from both building one; the volatile field makes the finished
     * client visible to other threads.
     */
    public static ClbApi getApiClient() {

        if (GameLaunchManager.apiClient == null) {
            synchronized (GameLaunchManager.class) {
                if (GameLaunchManager.apiClient == null) {
                    createApiClientInternal();
                }
            }
        }
        return GameLaunchManager.apiClient;
    }

    /**
     * Returns the id of the first category whose game-type list holds the object's gType, with 0
     * turned into 1. It returns 1 when nothing matches or the null check fails. The lists hold
     * boxed Integers, so contains matches the boxed gType; when a type is listed under several
     * categories, HashMap order decides. Example: {2: [10, 11]} with gType 11 gives 2.
     */
    public static synchronized int resolveCategoryId(JsonObject topLevel) {
        if (SoftAssert.checkAllNotNull(topLevel)) {
            int gameTypeId = getGameType(topLevel);
            Map gameTypeMapping = getCategoryGameTypes();

            for (Map.Entry cfgEntry : (Set<Map.Entry>) gameTypeMapping.entrySet()) {
                final List typesArray = (List) cfgEntry.getValue();
                if (typesArray.contains(gameTypeId)) {
                    final int it = (Integer) cfgEntry.getKey();
                    return it == 0 ? 1 : it;
                }
            }
        }
        return 1;
    }

    /**
     * Stores the current CWS endpoint and builds the client with the shared OkHttp client, the
     * project's call adapter and a lenient Gson converter, which accepts loosely formed JSON.
     * Retrofit requires the base URL to end in a slash, so sendRcRequest can strip the last
     * character.
     */
    private static void createApiClientInternal() {
        OkHttpClient base = HttpUtils.getHttpClient();

        SoftAssert.requireCondition(StringUtils.isNonEmptyString(cwsEndpoint = MfRAMService.getInstance().getEndpoint_cws().toString()));

        apiClient = (ClbApi) new Retrofit.Builder()
                .client(base)
                .addCallAdapterFactory(ApiConfig.callAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder()
                        .setLenient()
                        .create()))
                .baseUrl(cwsEndpoint)
                .build()
                .create(ClbApi.class);
    }

    /**
     * Derives the widget and identifier for the Launch Game tap. With the bar on and selection s,
     * the identifier is lobby-bar-s and the widget is s; with the bar off, both become sn.casino.
     * The all-games, search, races and swimlane branches are reached only when the selection is
     * empty or the source is internal.search. A null source always gives swimlane.
     */
    private static void trackLaunchAnalytics(SPCasinoObject SPCasinoObject, AnalyticsEvent analytics) {
        String widget = analytics.getSource();
        boolean lobbyBarOn = FeatureFlag.LOBBY_BAR.on();
        String type = "sn.casino";
        if (lobbyBarOn) {
            CasinoLobbyBarFragment casinoFragment = CasinoLobbyBarFragment.viewCreatedCasinoLobbyBarFragment();
            if (casinoFragment != null) type = casinoFragment.getCurrentLobbyBarSelection();
        }
        String identifier = NavigatorFacade.getCurrentScreenName();
        if (widget != null) {
            if (!type.isEmpty() && !widget.equalsIgnoreCase("internal.search")) {
                if (lobbyBarOn) {
                    identifier = "lobby-bar-" + type;

                    widget = type;
                } else {
                    identifier = type;
                    widget = type;
                }
            } else if (identifier != null && identifier.contains("sn.all-games-")) {
                // On a filter screen the widget is the filter suffix; a blank suffix falls back to
                // the current fragment's own screen name.
                if (identifier.contains("sn.all-games-filter-")) {
                    widget = identifier.replace("sn.all-games-filter-", "");
                    if (widget.isBlank() && NavigatorFacade.getCurrentFragment() instanceof BaseFragment) {
                        identifier = ((BaseFragment) NavigatorFacade.getCurrentFragment()).getScreenName();
                        widget = identifier.replace("sn.all-games-filter-", "");
                    }
                } else {
                    widget = identifier.replace("sn.all-games-", "");
                }
            } else if (widget.equalsIgnoreCase("internal.search")) {
                identifier = "list";
            } else if (widget.contains("internal.races-widget")) {
                identifier = "casino-race";
            } else {
                identifier = "swimlane";
            }
        } else {
            identifier = "swimlane";
        }
        AnalyticsTracker.INSTANCE.trackButtonTap("Launch Game", AnalyticsTracker.INSTANCE.nonNullPairs(
                AnalyticsTracker.INSTANCE.buildCasinoGameContext(SPCasinoObject),
                AnalyticsTracker.INSTANCE.buildWidgetContext(widget, identifier)
        ));
    }

    /**
     * Adds the code and room name in brackets on a new line; for example, message Denied, code 9
     * and room R give Denied, then [9:R]. Null arguments give an empty room name.
     */
    private static void showLaunchError(MfGameLaunchArguments arguments, String errorMsg, int errCode) {
        String roomName = arguments == null ? "" : arguments.getName();
        String formatted = String.format(Locale.ROOT, "%s\n[%d:%s]", errorMsg, errCode, roomName);

        MessageBoxHelper.showMessageBox(formatted, null, true);
    }

    public static String buildCasinoErrorKey(String code) {
        return "kErrCasinoMT_" + MfLobbyService.getInstance().getWebviewCasError(code);
    }

    public static CasinoErrorCode toCasinoErrorCode(int code) {
        CasinoErrorCode type = (CasinoErrorCode) errorCodeMap.get(code);
        return type == null ? CasinoErrorCode.unknownError : type;
    }

    private static HashMap buildErrorCodeMap() {
        HashMap map = new HashMap<>();
        for (CasinoErrorCode errorCode : CasinoErrorCode.values()) {
            map.put(errorCode.getValue(), errorCode);
        }
        return map;
    }

    /**
     * Only 1, 2 and 3 are accepted. A missing field gives 1, and any other value fails the soft
     * assert and is replaced by 1.
     */
    public static int getPlayerType(JsonObject topLevel) {
        int playerType = (int) MfJson.getLong(topLevel, "pType", 1);
        if (playerType != 1 && playerType != 2 && playerType != 3) {
            SoftAssert.requireCondition(false);
            playerType = 1;
        }
        return playerType;
    }

    public static long getVariantId(final JsonObject userObj) {
        return MfJson.getLong(userObj, "vId", 0);
    }

    private static int getGameType(JsonObject topLevel) {
        return (int) MfJson.getLong(topLevel, "gType", 0);
    }

    /**
     * Never returns null; a missing room name becomes an empty string.
     */
    public static String getTournamentRoomName(JsonObject userObj) {
        return StringUtils.nullToEmpty(MfJson.getString(userObj, "ttRName"));
    }

    /**
     * Completion of InterruptedGameManager.launchGame. It expects the launch arguments first and
     * the request parameter map second, then resolves the casino container tag to a host. A cookie
     * error is reported for health and ends the launch.
     */
    private static void onLaunchCookies(Object argText, Object argId, Error cookiesError) {
        if (cookiesError == null) {
            SoftAssert.requireCondition(argText instanceof MfGameLaunchArguments);
            MfGameLaunchArguments arguments = (MfGameLaunchArguments) argText;

            if (SoftAssert.requireCondition(argId instanceof Map)) {
                Map params = (Map) argId;
                UrlResolverService.getInstance().resolveWithUgc("mc_casino_container", PYRWebTokenType.PYRT_RationalWebServices, true, (Object nm, Object body, Error error) -> onCasinoContainerToken(params, arguments, nm, body, error)
                );
            }
        } else {
            reportLaunchFailure(new LaunchErrorReport(cookiesError.getErrCode(), cookiesError.getErrStr()));
            GameLaunchManager.endLaunch();
        }
    }

    /**
     * Ends the in-progress state first, whatever the outcome. On success the host becomes the new
     * UGC endpoint and, with the parameters appended as a query, goes to TableManager to open the
     * game; on failure the error is reported, shown and logged.
     */
    private static void onCasinoContainerToken(Map params, MfGameLaunchArguments arguments, Object argText, Object argId, Error error) {
        endLaunch();
        if (error == null) {
            String host = (String) argId;
            MfRAMService.getInstance().updateEndpoint_ugc(UrlUtils.safeParseUri("CCMSConfigurationClient", host));
            String freeSpinToken = buildUrlWithParams(host, params);
            TableManager.launchGame(freeSpinToken, arguments);
        } else {
            reportLaunchFailure(new LaunchErrorReport(error.getErrCode(), error.getErrStr()));
            MessageBoxHelper.showMessageBox(error.getErrStr(), null, true);

            MfLogger.INSTANCE.failLogWithModule(MfLogger.INSTANCE, LogModule.UGC, () -> tagResolveMessage());
        }
    }

    /**
     * Common parameters for every CWS request: platform 4, the geo country, the language as both
     * locale and l, and the u, token and signature credentials from v (empty when absent). They
     * also hold the flavor as h, the site id, and pathname, which is always present because
     * getCcmsPath never returns an empty string. Example: label ttId with value 0 adds nothing;
     * label tId with value 55 adds tId=55.
     */
    public static Map buildLaunchParams(JsonObject v, long value, String label) {
        Map launchParams = new HashMap<>();
        final int site = Configuration.getSiteId().swigValue();
        launchParams.put("platform", Integer.toString(4));
        launchParams.put("country", MfRAMService.getInstance().getGeoCountryCode());
        launchParams.put("locale", App.getSimpleLanguage());
        launchParams.put("l", App.getSimpleLanguage());
        launchParams.put("u", StringUtils.nullToEmpty(MfJson.getString(v, "u")));
        launchParams.put("h", Integer.toString(AppFlavorHelper.getFlavor()));
        launchParams.put("site", Integer.toString(site));
        launchParams.put("token", StringUtils.nullToEmpty(MfJson.getString(v, "token")));
        launchParams.put("signature", StringUtils.nullToEmpty(MfJson.getString(v, "signature")));
        if (StringUtils.isNonEmptyString(label) && value != 0) {
            launchParams.put(label, Long.toString(value));
        }
        String pathName = GameLaunchManager.getCcmsPath();
        if (StringUtils.isNonEmptyString(pathName)) {
            launchParams.put("pathname", pathName);
        }
        return launchParams;
    }

    /**
     * Reads ccms_vegas_path under pure Vegas branding and ccms_path otherwise; an absent or empty
     * value gives a single slash.
     */
    public static String getCcmsPath() {
        String busy = "/";
        final String key = MfRAMService.getInstance().withPureVegasBrandingActive() ? "ccms_vegas_path" : "ccms_path";
        String value = MfJson.asStringOrNull(MfLobbyServiceExt.getConfigValue("cfg", key));
        if (value != null && StringUtils.isNonEmptyString(value)) {
            busy = value;
        }
        return busy;
    }

    /**
     * Appends each non-null parameter, URL-encoded as UTF-8. The first connector is ? unless the
     * URL already has one, in which case it is &. Names are not encoded, and the order follows
     * HashMap iteration. Example: host/x?a=1 with {b: c d} gives host/x?a=1&b=c+d.
     */
    private static String buildUrlWithParams(final String url, Map ep) {
        final String separator = "?";
        String connector = separator;
        if (url.contains(separator)) {
            connector = "&";
        }

        StringBuilder urlBuilder = new StringBuilder(url);

        for (Map.Entry param : (Set<Map.Entry>) ep.entrySet()) {
            String value = (String) param.getValue();
            try {
                if (SoftAssert.checkNotNull(value)) {
                    String name = (String) param.getKey();
                    value = URLEncoder.encode(value, StringUtils.getUtf8Name());

                    urlBuilder.append(connector);
                    urlBuilder.append(name);
                    urlBuilder.append("=");
                    urlBuilder.append(value);

                    // The connector switches to & only after a parameter has actually been
                    // appended, so skipped values never leave a stray separator.
                    connector = "&";
                }
            } catch (UnsupportedEncodingException unused) {
            }
        }

        return urlBuilder.toString();
    }

    /**
     * Ids 1 to 5 have names. Any other id, including the 6 that categoryNameToId gives for
     * casinoraces, is logged and treated as slots.
     */
    public static String categoryIdToName(int argId) {
        String categoryName;
        switch (argId) {
            case 1: {
                SoftAssert.requireCondition(true);
                categoryName = "slots";
                break;
            }
            case 2: {
                categoryName = "table_games";
                break;
            }
            case 3: {
                categoryName = "video_poker";
                break;
            }
            case 4: {
                categoryName = "live_dealer";
                break;
            }
            case 5: {
                categoryName = "web_poker";
                break;
            }
            default: {
                final StringBuilder messageBuilder = new StringBuilder();
                messageBuilder.append("MF - catEnum2Id - Could not classify: ");
                messageBuilder.append(argId);
                final String message = messageBuilder.toString();

                MfLogger.INSTANCE.warnLogWithModule(GameLaunchManager.class, LogModule.CCMS, () -> passThrough(message));
                SoftAssert.logDebug(message, null);

                categoryName = "slots";
                break;
            }
        }
        return categoryName;
    }

    /**
     * Static synchronized, so it shares the class lock with getCategoryGameTypes and
     * resolveCategoryId; the reentrant lock lets getCategoryGameTypes call it while holding that
     * lock. Unknown or null names give 1.
     */
    private static synchronized int categoryNameToId(String key) {
        if (GameLaunchManager.categoryIds == null) {
            GameLaunchManager.categoryIds = new HashMap<>();
            GameLaunchManager.categoryIds.put("slots", 1);
            GameLaunchManager.categoryIds.put("table_games", 2);
            GameLaunchManager.categoryIds.put("video_poker", 3);
            GameLaunchManager.categoryIds.put("live_dealer", 4);
            GameLaunchManager.categoryIds.put("web_poker", 5);
            GameLaunchManager.categoryIds.put("casinoraces", 6);
        }
        Integer val = (Integer) GameLaunchManager.categoryIds.get(StringUtils.nullToEmpty(key));
        return val != null ? val : 1;
    }

    /**
     * Built once from the lobby's mapping. Each category name becomes its id, and each element
     * becomes an int; elements that MfJson.asInt turns into -1 are dropped. Entries that land on
     * the same id replace one another, and the last one iterated wins.
     */
    private static synchronized HashMap getCategoryGameTypes() {

        if (GameLaunchManager.categoryGameTypes == null) {
            GameLaunchManager.categoryGameTypes = new HashMap<>();
            Set<Map.Entry<String, JsonElement>> types = MfLobbyService.getInstance().getGameTypeMapping().entrySet();
            for (Map.Entry<String, JsonElement> entry : types) {
                int itemKey = categoryNameToId(entry.getKey());
                JsonArray arrayValue = MfJson.asArray(entry.getValue());
                List natives = new ArrayList<>();
                for (JsonElement item : arrayValue) {
                    final int gType = MfJson.asInt(item, -1);
                    if (gType != -1) {
                        natives.add(gType);
                    }
                }
                GameLaunchManager.categoryGameTypes.put(itemKey, natives);
            }
        }
        return GameLaunchManager.categoryGameTypes;
    }

    /**
     * For each gId and vId pair in the gv lists of the data groups, collects every cached name
     * that still resolves to a game; the same name can appear more than once. Returns null rather
     * than an empty list when nothing is found.
     */
    public static ArrayList extractGameIds(JsonObject rootDataObj) {
        ArrayList cases = new ArrayList<>();
        if (rootDataObj != null && rootDataObj.size() > 0) {
            JsonArray entryGroups = MfJson.asArray(MfJson.getArray(rootDataObj, "data"));
            for (JsonElement entryGroup : entryGroups) {
                JsonArray variantList = MfJson.getArray(entryGroup, "gv");
                for (final JsonElement entryItem : variantList) {
                    final long gId = MfJson.getLong(entryItem, "gId", 0);
                    final long vId = MfJson.getLong(entryItem, "vId", 0);

                    final LinkedHashSet<String> gameNames = (LinkedHashSet<String>) MfGameCache.getGameNames(gId, vId);
                    for (String gameName : gameNames) {
                        if (MfGameCache.getGameByName(gameName) != null) {
                            cases.add(gameName);
                        }
                    }
                }
            }
        }
        return cases.size() > 0 ? cases : null;
    }

    private static String passThrough(String token) {
        return token;
    }

    /**
     * The helpers from here down only build log text and are handed to the logger as lambdas.
     */
    private static String routingLogMessage(String category) {
        return "NGProxy routing for: " + category;
    }

    private static String launchGameMessage(CasinoGameInfo topLevel, String tileToken) {
        return String.format("Mf - UGC - launchGame: %s , vName: %s", topLevel.getRoomName(), tileToken);
    }

    private static String forceLogoutMessage(int errCode) {
        return "Mf - UGC - handleError() Casino Game Launch failed |FORCE LOGOUT| due to missing error description ERROR - CODE: " + errCode;
    }

    private static String formatErrorMessage(int errCode, String errorMsg) {
        return "Mf - UGC - handleError() Casino Game Launch failed due to ERROR - CODE: " + errCode + " | DESCRIPTION: " + errorMsg;
    }

    private static String tagResolveMessage() {
        return String.format("Mf - UGC - Could not resolve tag'%s'", "mc_casino_container");
    }

    private static String launchLiveMessage(Map params) {
        return String.format("Mf - UGC - launchH5GameContainer.launchLive for: %s", params.toString());
    }

    private static String resumeGameMessage(Map params) {
        return String.format("Mf - UGC - launchH5GameContainer.resumeGame for: %s", params.toString());
    }

    private static String logoutMessage() {
        return "Mf - UGC - handleError() Request Logout due to an error condition.";
    }

    private static String completeResponseMessage(Object o) {
        return "Mf - UGC - handleError() Complete with GameLaunchArguments - ERROR Response: " + o;
    }

    private static String nullCompletionResponseMessage(Object o) {
        return "Mf - UGC - handleError() GameLaunchArguments.completionFn is NULL - ERROR Response: " + o;
    }

    private static String nullArgumentsResponseMessage(Object o) {
        return "Mf - UGC - handleError() GameLaunchArguments is NULL - ERROR: " + o;
    }

    private static String completeArgumentsMessage(Error error) {
        return "Mf - UGC - handleError() Complete with GameLaunchArguments - ErrorCode: " + error.getCode() + " ErrorMessage: " + error.getErrStr();
    }

    private static String nullCompletionMessage(Error error) {
        return "Mf - UGC - handleError() GameLaunchArguments.completionFn is NULL - ErrorCode: " + error.getCode() + " ErrorMessage: " + error.getErrStr();
    }

    private static String nullArgumentsMessage(Error error) {
        return "Mf - UGC - handleError() GameLaunchArguments is NULL - ErrorCode: " + error.getCode() + " ErrorMessage: " + error.getErrStr();
    }

    private static String requestLogoutMessage() {
        return "Mf - UGC - Request Logout due to an error condition.";
    }

    private static String casinoErrorMessage(int errCode) {
        return "Mf - UGC - handleError() Casino Game Launch failed WITH missing error description ERROR - CODE: " + errCode;
    }

    private static String formatUnknownErrorMessage(int errCode, CasinoErrorCode errorCode) {
        return String.format("Mf - UGC - handleError() err: %d - %s - Please check what does this error code stands for?",
                Integer.valueOf(errCode), errorCode.getErrorMsg());
    }

    private static String errorCodeMessage(int errCode, String errorMsg) {
        return "Mf - UGC - handleError() - ErrorCode: " + errCode + " ErrorMessage: " + errorMsg;
    }

    private static String unknownErrorTypeMessage(int errCode, String errorMsg) {
        return "Mf - UGC - handleError() |Unknown Error Type| - ErrorCode: " + errCode + " ErrorMessage: " + errorMsg;
    }

    private static String errorMessage(int errCode) {
        return String.format("Mf - UGC - err: %s  - Please check what does this error code stands for?", errCode);
    }

    private static String errorDetailMessage(int errCode, Error error) {
        return "Mf - UGC - handleError() - ErrorCode: " + errCode + " ErrorMessage: " + error.getErrStr();
    }

    private static String alreadyPlayingRestoreMessage() {
        return "Mf - UGC - handleError() Already Playing a Game . Your game will be restored...";
    }

    private static String alreadyPlayingMessage() {
        return "Mf - UGC - Already Playing a Game . Your game will be restored...";
    }

}
