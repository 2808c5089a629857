/*
 * Runs once the limits check for a new game completes. A limits error goes straight to the result
 * callback; otherwise the launch request is sent with the stored parameters, and
 * StartNewGameResponseHandler handles the answer using this object's fields.
 */
package com.elmedor;

import com.google.gson.JsonObject;
import com.elmedor.appupdate.LogModule;
import com.elmedor.appupdate.MfGameLaunchArguments;
import com.elmedor.appupdate.MfJson;
import com.elmedor.mpsrv.Error;

import java.util.Map;

class StartNewGameCallback implements RequestCallback {
    final Map params;
    final RequestCallback resultCallback;
    final MfGameLaunchArguments arguments;

    StartNewGameCallback(Map params, RequestCallback resultCallback, MfGameLaunchArguments arguments) {
        this.params = params;
        this.resultCallback = resultCallback;
        this.arguments = arguments;
    }

    private static String startMessage(Map params) {
        return String.format("Mf - UGC - launchH5GameContainer.startNewGame for: %s", params.toString());
    }

    @Override
    public void callback(Object obj, Object result, Error error) {
        MfLogger.INSTANCE.infoLogWithModule(GameLaunchManager.class, LogModule.UGC, () -> startMessage(params));
        if (error != null) {
            resultCallback.callback(obj, result, error);
        } else {
            JsonObject game = arguments.getGame();
            // Read now because the response handler replaces the arguments' game before launching.
            final String xtk = game != null ? MfJson.asStringOrDefault(game.get("xtk"), "") : "";
            ResponseCallback handler = new StartNewGameResponseHandler(this, xtk);
            GameLaunchManager.getApiClient().launchGame(params).enqueue(handler);
        }
    }

}
