/*
 * Handles the answer to a new-game launch request. A successful body becomes the game and is
 * launched through InterruptedGameManager with the xtk taken before the request. An error body is
 * parsed, and its data object replaces the game: code 11 switches to a live launch and code 12
 * resumes an H5 game, both reusing the parent's parameters and callback. Any other parsed code
 * reaches the result callback as an error carrying the code and content, and a transport failure
 * reports -3.
 */
package com.elmedor;

import retrofit2.Response;
import com.google.gson.JsonObject;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfJson;

import okhttp3.ResponseBody;

class StartNewGameResponseHandler implements ResponseCallback {
    final StartNewGameCallback parent;
    final String xtk;

    StartNewGameResponseHandler(StartNewGameCallback parent, String xtk) {
        this.parent = parent;
        this.xtk = xtk;
    }

    @Override
    public void onResponse(HttpCall wl, Response nm) {
        JsonObject data = (JsonObject) nm.body();
        int errorId = -1;
        String errorMessage = "";
        JsonObject errObj = new JsonObject();
        // Set only for a parsed, non-empty error object whose code is neither 11 nor 12.
        boolean respond = false;
        if (data != null && nm.isSuccessful()) {
            MfLogger.INSTANCE.infoLogWithModule(this, LogModule.UGC, () -> successMessage(data));
            parent.arguments.setGame(data);
            InterruptedGameManager.getInstance().launchWithRoll(parent.arguments, xtk, parent.resultCallback);
            MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.UGC, () -> objectMessage(data));
        } else {
            ResponseBody errBody = nm.errorBody();
            if (errBody != null) {
                try {
                    final String errorBodyStr = errBody.string();
                    errObj = MfJson.parseObject(errorBodyStr);
                    if (errObj.size() > 0) {
                        JsonObject errData = MfJson.getObject(errObj, "data");
                        // Stored before the switch, so the live and resume paths continue with the
                        // game the server named in its error data.
                        parent.arguments.setGame(errData);
                        // Defaults to 0 when the error object has no id.
                        errorId = MfJson.getInt(errObj, "id", 0);
                        errorMessage = MfJson.getString(errObj, "content");
                        errorMessage = StringUtils.orDefault(errorMessage, "");

                        int eId = errorId;
                        MfLogger.INSTANCE.infoLogWithModule(this, LogModule.UGC, () -> receivedCodeMessage(eId));

                        switch (errorId) {
                            case 11: {
                                GameLaunchManager.launchLiveGameFromCallback(parent.params, parent.arguments, xtk, parent.resultCallback);
                                break;
                            }
                            case 12: {
                                GameLaunchManager.resumeH5Game(parent.params, parent.arguments, parent.resultCallback);
                                break;
                            }
                            default: {
                                respond = true;
                            }
                        }
                    }
                } catch (Exception e) {
                    // A parse or handling exception is only logged; respond keeps the value it had
                    // when the exception was thrown.
                    MfLogger.INSTANCE.warnLogWithModule(this, LogModule.UGC, () -> exceptionMessage(e));
                } finally {
                    int eId = errorId;
                    MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.UGC, () -> codeMessage(eId));
                }
            } else {
                MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.UGC, () -> emptyBodyMessage());
            }
            if (respond) {
                // The id is narrowed to short for the Error, and the parsed error object goes in
                // the result slot.
                parent.resultCallback.callback(null, errObj, new com.elmedor.mpsrv.Error((short) errorId, errorMessage));
            }
        }
    }

    @Override
    public void onFailure(HttpCall wl, Throwable t) {
        MfLogger.INSTANCE.failLogWithModule(this, LogModule.UGC, () -> failureMessage(t));
        // -3 marks a transport failure; the exception's message becomes the error text.
        parent.resultCallback.callback(null, null, new com.elmedor.mpsrv.Error((short) -3, t.getMessage()));
    }

    private static String successMessage(JsonObject data) {
        return String.format("Mf - UGC - launchH5GameContainer.startNewGame: %s", data.toString());
    }

    private static String objectMessage(JsonObject data) {
        return "Mf - UGC - launchH5GameContainer.startNewGame: " + data;
    }

    private static String emptyBodyMessage() {
        return "Mf - UGC - empty response body?";
    }

    private static String receivedCodeMessage(int errorId) {
        return String.format("Mf - UGC - received code %s", errorId);
    }

    private static String exceptionMessage(Exception e) {
        return String.format("Mf - UGC - launchH5GameContainer.startNewGame exception %s", e.toString());
    }

    private static String codeMessage(int errorId) {
        return "Mf - UGC - received code : " + errorId;
    }

    private static String failureMessage(Throwable t) {
        return String.format("Mf - UGC - launchH5GameContainer.startNewGame: %s", t.getMessage());
    }
}
