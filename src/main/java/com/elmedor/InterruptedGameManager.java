/*
 * Singleton that drives casino game launches. It reuses an open table when one matches, waits for
 * login when the user is signed out, and otherwise queries the server for interrupted or live
 * games before dispatching the launch. The pending MfGameLaunchArguments in launchArguments is the
 * shared state: launchGame sets it, the login listener resumes it or clears it, and
 * resumeInterruptedGames consumes it only when it is handed that same object.
 * launchUgcWebContainer and launchWithRoll turn the arguments into web-container parameters that
 * are passed to a callback.
 */
package com.elmedor;

import retrofit2.Response;
import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.elmedor.casinog.App;
import com.elmedor.casinog.fragments.MfCasinoGameTableFragment;
import com.elmedor.casinog.fragments.MfGameRootFragment;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.CasinoGameInfo;
import com.elmedor.appupdate.FeatureFlag;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfBuildConfig;
import com.elmedor.appupdate.MfGameCache;
import com.elmedor.appupdate.MfGameLaunchArguments;
import com.elmedor.appupdate.MfJson;
import com.elmedor.appupdate.MfRAMService;
import com.elmedor.mpbba.api.Navigator;
import com.elmedor.mpsrv.PYRLoginAction;
import com.elmedor.mpsrv.PYRWebTokenType;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class InterruptedGameManager {
    private static final InterruptedGameManager instance = new InterruptedGameManager();
    private MfGameLaunchArguments launchArguments;
    private String ttId;
    private JsonObject userRollInfo;
    /**
     * A login resumes only when a launch is still pending, so a login not started by launchGame
     * does nothing.
     */
    private final EventListener loginListener = new EventListener() {
        @Override
        public void onEventLogin(String name) {
            if (InterruptedGameManager.getLaunchArguments(InterruptedGameManager.this) != null) {
                InterruptedGameManager manager = InterruptedGameManager.this;
                InterruptedGameManager.resumeAfterLogin(manager, InterruptedGameManager.getLaunchArguments(manager));
            }
        }

        @Override
        public void onEventLoginFlowCancelled() {
            if (InterruptedGameManager.getLaunchArguments(InterruptedGameManager.this) != null) {
                InterruptedGameManager.setLaunchArguments(InterruptedGameManager.this, null);
            }
        }

        // Unlike cancellation, this clears the pending launch without checking it first, on any
        // login error.
        @Override
        public void onLoginError(com.elmedor.mpsrv.Error error, PYRLoginAction action, String message) {
            InterruptedGameManager.setLaunchArguments(InterruptedGameManager.this, null);
        }
    };
    /**
     * Entries are keyed as "errcode.<code>" and are filled through the live map that getErrorCodes
     * returns.
     */
    private Map errorCodes = new HashMap();

    private InterruptedGameManager() {
    }

    private void resumeInterruptedGames(final MfGameLaunchArguments arguments) {
        // This proceeds only for the currently pending arguments. It clears the field before the
        // async query, so a second login event cannot resume the same launch again.
        if (SoftAssert.checkAllNotNull(this.loginListener) && SoftAssert.requireCondition(arguments == this.launchArguments)) {
            ViewGroup container = null;
            View overlay = null;
            this.launchArguments = null;
            // The overlay is added only when the focused fragment's root is a FrameLayout or
            // RelativeLayout; any other root gets no overlay and has nothing to remove later.
            if (FeatureFlag.GAME_LOADER_OVERLAY.on()) {
                Context context = App.getContext();
                Fragment fragmentInFocus = NavigatorFacade.getFragmentInFocus2();
                View root = fragmentInFocus != null ? fragmentInFocus.getView() : null;
                if (root instanceof FrameLayout) {
                    container = (FrameLayout) root;
                } else if (root instanceof RelativeLayout) {
                    container = (RelativeLayout) root;
                }
                if (container != null) {
                    overlay = LayoutInflater.from(context).inflate(R.layout.game_loader_overlay, container, false);
                    container.addView(overlay);
                }
            }
            // These are copied to final locals so the callback can capture them; both may be null.
            final View overlayView = overlay;
            final ViewGroup overlayContainer = container;
            MfRAMService.getInstance().updateInterruptedGames((client, result, error) -> onInterruptedGamesLoaded(arguments, overlayView, overlayContainer, client, result, error));
        }
    }

    private JsonElement pickInterruptedGame(JsonArray liveTables, String selectedTtId) {
        // Keeps a live table unless its game is known and its room is already open locally. For
        // example, tables A (room R1, open) and B (room R2, not open) leave only B. B is returned
        // if its ttId equals selectedTtId, or otherwise as the first candidate.
        JsonArray candidates = new JsonArray();
        List<String> roomNames = getRoomNames();
        for (JsonElement jsonElement : liveTables) {
            CasinoGameInfo gameInfo = MfGameCache.getGameByIds(MfJson.getLongByPath(jsonElement, "gType", 0L), MfJson.getLongByPath(jsonElement, "vType", 0L));
            if (gameInfo == null || !roomNames.contains(gameInfo.getRoomName())) {
                candidates.add(jsonElement);
            }
        }
        if (!TextUtils.isEmpty(selectedTtId)) {
            Iterator<JsonElement> it = candidates.iterator();
            while (it.hasNext()) {
                JsonElement next = it.next();
                if (selectedTtId.equals(MfJson.getStringByPath(next, "ttId"))) {
                    return next;
                }
            }
        }
        // With no ttId given, or no match found, this falls back to the first remaining candidate.
        return MfJson.getFirstElement(candidates);
    }

    static MfGameLaunchArguments getLaunchArguments(InterruptedGameManager interruptedGameManager) {
        return interruptedGameManager.launchArguments;
    }

    public static InterruptedGameManager getInstance() {
        return instance;
    }

    private List<String> getRoomNames() {
        List<GameHandle> tables = TableManager.getTables();
        LinkedList linkedList = new LinkedList();
        for (GameHandle gameHandle : tables) {
            linkedList.add(gameHandle.getRoomName());
        }
        return linkedList;
    }

    static void launchWithCallback(MfGameLaunchArguments arguments, RequestCallback callback) {
        launchUgcWebContainer(arguments, callback);
    }

    /**
     * Any error goes to the shared launch-error handler first; the completion callback then gets
     * the same widget, player and error in both cases.
     */
    private static void deliverLaunchResult(MfGameLaunchArguments arguments, Object widget, Object player, com.elmedor.mpsrv.Error error) {
        if (error != null) {
            GameLaunchManager.handleGameLaunchError(arguments, error, player, arguments.getName(), false);
        }
        RequestCallback completionFn = arguments.getCompletionFn();
        if (completionFn != null) {
            completionFn.callback(widget, player, error);
        }
    }

    static void resumeAfterLogin(InterruptedGameManager interruptedGameManager, MfGameLaunchArguments arguments) {
        interruptedGameManager.resumeInterruptedGames(arguments);
    }

    static void setLaunchArguments(InterruptedGameManager interruptedGameManager, MfGameLaunchArguments arguments) {
        interruptedGameManager.launchArguments = arguments;
    }

    private void addXtkProperty(JsonObject jsonObject, String xtk) {
        if (!TextUtils.isEmpty(xtk)) {
            jsonObject.addProperty("xtk", xtk);
        }
    }

    private static String describeParams(Map map) {
        return "Mf - UGC: web container/fragment with params: " + map.toString();
    }

    /**
     * Builds string query parameters from the payload entry (ids default to 0 when absent), plus
     * locale, build version and the current time. It then passes them synchronously to the
     * callback together with the arguments and a null error.
     */
    private static void launchUgcWebContainer(MfGameLaunchArguments arguments, RequestCallback callback) {
        boolean debugLogging;
        Map params = new HashMap();
        JsonObject payloadEntry = arguments.getPayloadEntry();
        long currentTimeMillis = System.currentTimeMillis();
        String currency = MfRAMService.getInstance().currencyFrom(MfJson.getStringByPath(payloadEntry, "cur"));
        params.put("gt", Long.toString(MfJson.getLongByPath(payloadEntry, "gType", 0L)));
        params.put("gp", Long.toString(arguments.getLaunchId()));
        params.put("vt", Long.toString(MfJson.getLongByPath(payloadEntry, "vType", 0L)));
        params.put("l", Long.toString(MfRAMService.getInstance().getSettings().getLocale().swigValue()));
        params.put("pff", Long.toString(MfJson.getLongByPath(payloadEntry, "pFF", 0L)));
        params.put("platform", Long.toString(4L));
        params.put("v", Long.toString(MfJson.getLongByPath(payloadEntry, "vId", 0L)));
        params.put("postMsg", Long.toString(1L));
        params.put("tech", Long.toString(2L));
        params.put("scheme", MfCasinoGameTableFragment.secureScheme);
        params.put("currency", currency);
        params.put("time", Long.toString(currentTimeMillis));
        params.put("tid", TableManager.tableIdOf(payloadEntry));
        params.put("pver", Long.toString(1L));
        // For example, version name 5.2 and code 310 give "5.2.310".
        params.put("cVer", MfBuildConfig.getVERSION_NAME() + "." + MfBuildConfig.getVERSION_CODE());
        params.put("ftrs", Long.toString(MfJson.getLongByPath(payloadEntry, "ftrs", 0L)));
        if (FeatureFlags.isDebugLogging()) {
            debugLogging = true;
        } else {
            debugLogging = false;
        }
        params.put("ll", debugLogging ? "debug" : "error");
        // Orientation is sent only while that feature flag is on.
        if (FeatureFlag.PYR_69010.on()) {
            params.put("im", DisplayUtils.isPortrait() ? "portrait" : "landscape");
        }
        MfLogger.INSTANCE.infoLogWithModule(InterruptedGameManager.class, LogModule.UGC, () -> describeParams(params));
        callback.callback(arguments, params, null);
    }

    /**
     * Without an error, cached web cookies and a JSON result, the arguments stay unchanged, but
     * the launch is still dispatched below.
     */
    private void onInterruptedGamesLoaded(final MfGameLaunchArguments arguments, final View view, final ViewGroup viewGroup, Object client, Object result, com.elmedor.mpsrv.Error error) {
        JsonObject cookiesCache = MfRAMService.getInstance().getCookiesCache(PYRWebTokenType.PYRT_RationalWebServices);
        if (error == null && cookiesCache != null && (result instanceof JsonElement)) {
            JsonArray data = MfJson.getArrayByPath((JsonElement) result, "data");
            JsonElement firstEntry = MfJson.getFirstElement(data);
            JsonArray interruptedGames = MfJson.getArrayByPath(firstEntry, "intGms");
            JsonArray liveTables = MfJson.getArrayByPath(firstEntry, "liveT");
            arguments.setCookies(cookiesCache);
            JsonObject gamePayload;
            // An interrupted game takes priority over live tables. An empty interrupted payload
            // leaves the launch state unset and shows no toast.
            if (interruptedGames.size() > 0) {
                gamePayload = MfJson.asObject(MfJson.getFirstElement(interruptedGames));
                if (gamePayload.size() > 0) {
                    arguments.setGameOpenPayload(gamePayload);
                    arguments.setLaunchState(1);
                }
            } else if (liveTables.size() > 0) {
                // The requested game's ttId, if it has one, steers the choice among live tables. A
                // live table whose game type is unknown falls back to opening the requested game
                // with state 0.
                JsonObject game = arguments.getGame();
                String selectedTtId = game.has("ttId") ? game.get("ttId").getAsString() : null;
                gamePayload = MfJson.asObject(pickInterruptedGame(liveTables, selectedTtId));
                CasinoGameInfo gameInfo = MfGameCache.getGameByIds(MfJson.getLongByPath(gamePayload, "gType", 0L), MfJson.getLongByPath(gamePayload, "vType", 0L));
                if (gameInfo != null) {
                    arguments.setGame(gameInfo.getGameJson());
                    arguments.setGameOpenPayload(gamePayload);
                    arguments.setLaunchState(2);
                } else {
                    arguments.setGameOpenPayload(arguments.getGame());
                    arguments.setLaunchState(0);
                }
            } else {
                arguments.setGameOpenPayload(arguments.getGame());
                arguments.setLaunchState(0);
                gamePayload = null;
            }
            // The toast appears only for a non-empty chosen payload and an existing translation;
            // the name falls back to the arguments' name when vName is missing.
            if (MfJson.isNonEmptyObject(gamePayload)) {
                String translate = LobbyTranslations.translate("TXTCLI_Your_game_was_interruptedX_You_ELL");
                if (StringUtils.isNonEmptyString(translate)) {
                    String gameName = MfJson.getStringByPath(gamePayload, "vName");
                    if (!StringUtils.isNonEmptyString(gameName)) {
                        gameName = arguments.getName();
                    }
                    App.showToast(gameName + "\n\n" + translate, 1);
                }
            }
            // The optional second data entry carries the xtk token.
            if (2 <= data.size()) {
                String xtk = MfJson.asString(data.get(1));
                if (!TextUtils.isEmpty(xtk)) {
                    JsonObject payloadEntry = arguments.getPayloadEntry();
                    if (payloadEntry != null) {
                        payloadEntry.addProperty("xtk", xtk);
                    }
                }
            }
        }
        // Dispatch happens whether or not the query succeeded, so a failed query still launches
        // with the arguments as they were.
        GameLaunchManager.dispatchLaunch(arguments, (widget, player, failureArg) -> {
            deliverLaunchResult(arguments, widget, player, failureArg);
        });
        // The overlay is removed 2850 ms later on the app handler, independent of when the launch
        // completes.
        if (view != null && SoftAssert.checkAllNotNull(viewGroup)) {
            App.sHandler.postDelayed(() -> removeOverlayView(viewGroup, view), 2850L);
        }
    }

    /**
     * Runs once the modal presentation completes; the action result is not used.
     */
    private void onSnackbarAction(final CharSequence title, Navigator.ActionResult actionResult) {
        showInterruptedSnackbar(title);
    }

    private void removeOverlayView(ViewGroup viewGroup, View overlay) {
        viewGroup.removeView(overlay);
    }

    private void showInterruptedSnackbar(CharSequence title) {
        String message = LobbyTranslations.translate("TXTCLI_Your_game_was_interruptedX_You_ELL");
        SpannableString spannableString;
        // When a title is present, it is prepended and made bold (style 1) with span flags 33,
        // which is SPAN_EXCLUSIVE_EXCLUSIVE.
        if (TextUtils.isEmpty(title)) {
            spannableString = new SpannableString(message);
        } else {
            spannableString = new SpannableString(title + "\n\n" + message);
            spannableString.setSpan(new StyleSpan(1), 0, title.length(), 33);
        }
        UiUtils.showSnackbar(spannableString, "alert-snackbar-green-style", false, null, null);
    }

    public String getErrorMessage(int errorCode) {
        // For example, code 42 looks up "errcode.42". A missing or empty entry returns null;
        // otherwise the entry's tags are translated.
        String str = (String) this.errorCodes.get("errcode." + errorCode);
        if (StringUtils.isNonEmptyString(str)) {
            return LobbyTranslations.INSTANCE.translateTags(str);
        }
        return null;
    }

    public Map getErrorCodes() {
        return this.errorCodes;
    }

    public void launchGame(JsonObject game, String key, int mode, RequestCallback callback) {
        Navigator.OnCompletedListener onCompletedListener;
        // Stored before the login check so the login listener can resume this launch after
        // sign-in.
        this.launchArguments = new MfGameLaunchArguments(game, key, mode, callback);
        if (!MfRAMService.getInstance().isLoggedIn()) {
            LoginGate.requireLogin();
            return;
        }
        String ttRName = this.launchArguments.getTtRName();
        int tableIndex = -1;
        if (ttRName != null) {
            tableIndex = TableManager.indexOfTable(ttRName, 2);
        }
        CharSequence name = null;
        // If no table matches this ttRName and ButtonVisibility is not enabled, any open table is
        // used instead. The snackbar then names that table's game once the modal completes.
        if (tableIndex == -1 && !ButtonVisibility.INSTANCE.isEnabled()) {
            int anyTableIndex = TableManager.indexOfTable(null, 2);
            if (anyTableIndex >= 0) {
                MfGameLaunchArguments tableArguments = ((GameHandle) TableManager.getTables().get(anyTableIndex)).getLaunchArguments();
                if (tableArguments != null) {
                    name = tableArguments.getName();
                }
                final CharSequence title = name;
                onCompletedListener = actionResult -> onSnackbarAction(title, actionResult);
            } else {
                onCompletedListener = null;
            }
            tableIndex = anyTableIndex;
        } else {
            onCompletedListener = null;
        }
        // Finding an open table skips the server query: the table is selected in place or the game
        // root is shown modally, and the launch ends here.
        if (tableIndex >= 0) {
            if (MfGameRootFragment.isShowing()) {
                TableManager.selectGame(tableIndex);
            } else {
                NavigatorFacade.presentModal3(MfGameRootFragment.newInstance(Integer.valueOf(tableIndex)), Navigator.AnimationType.DEFAULT, onCompletedListener);
            }
            GameLaunchManager.endLaunch();
            return;
        }
        resumeInterruptedGames(this.launchArguments);
    }

    public void launchWithRoll(MfGameLaunchArguments arguments, String xtk, RequestCallback callback) {
        JsonObject payloadEntry = arguments.getPayloadEntry();
        if (payloadEntry == null) {
            SoftAssert.checkCondition(false, "Game launch arguments error.");
            callback.callback(null, null, new com.elmedor.mpsrv.Error((short) -3, "Unexpected"));
            return;
        }
        // The stored roll applies only when both roll fields are set and its ttId matches the
        // arguments' ttRName. Otherwise the container launches directly, though xtk is still added
        // first.
        boolean rollMismatch = this.userRollInfo == null || this.ttId == null || !this.ttId.equals(arguments.getTtRName());
        addXtkProperty(payloadEntry, xtk);
        if (rollMismatch) {
            launchUgcWebContainer(arguments, callback);
            return;
        }
        long userRollId = MfJson.asLong(this.userRollInfo.get("userRollId"), 0L);
        long gameTtId = MfJson.asLong(arguments.getGame().get("ttId"), 0L);
        // Both ids must be nonzero. The stored roll is then cleared, so it serves only one launch.
        if (userRollId != 0 && gameTtId != 0) {
            setUserRoll(null, null);
            Map launchParams = GameLaunchManager.buildLaunchParams(arguments.getCookies(), 0L, null);
            launchParams.put("fsbId", String.valueOf(userRollId));
            launchParams.put("ttId", String.valueOf(gameTtId));
            // A failure, or an empty or unsuccessful response, still launches, just without
            // replacing the game open payload.
            GameLaunchManager.getApiClient().fetchGameOpenPayload(launchParams).enqueue(new ResponseCallback() {
                @Override // com.elmedor.ResponseCallback
                public void onFailure(HttpCall call, Throwable throwable) {
                    InterruptedGameManager.launchWithCallback(arguments, callback);
                }

                @Override // com.elmedor.ResponseCallback
                public void onResponse(HttpCall call, Response apiResponse) {
                    JsonObject jsonObject = (JsonObject) apiResponse.body();
                    if (jsonObject != null && apiResponse.isSuccessful()) {
                        arguments.setGameOpenPayload(jsonObject);
                    }
                    InterruptedGameManager.launchWithCallback(arguments, callback);
                }
            });
            return;
        }
        launchUgcWebContainer(arguments, callback);
    }

    /**
     * Pairs a table ttId with its roll info for the next matching launchWithRoll; passing nulls
     * clears the pair.
     */
    public void setUserRoll(String ttId, JsonObject userRollInfo) {
        this.ttId = ttId;
        this.userRollInfo = userRollInfo;
    }
}
