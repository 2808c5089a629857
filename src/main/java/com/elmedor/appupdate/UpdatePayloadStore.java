package com.elmedor.appupdate;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.JsonObject;

public final class UpdatePayloadStore {
    public static final UpdatePayloadStore INSTANCE = new UpdatePayloadStore();

    /**
     * Static and only ever set to true, so the flag lasts for the whole process.
     */
    private static boolean initialized;

    private UpdatePayloadStore() {
    }

    private static SharedPreferences getPreferences(Context mContext) {
        // All keys live in the "update_preferences" file.
        return mContext.getSharedPreferences("update_preferences", Context.MODE_PRIVATE);
    }

    public final static boolean hasUpdatePayload(Context mContext) {
        if (mContext == null) {
            return false;
        } else {
            // A null context means no payload. Otherwise the full load runs, so this check can
            // also purge stale keys and push the payload to UpdateChecker.
            // No stored payload means no update.
            JsonObject payload = loadPayload(mContext);
            return payload != null && UpdateChecker.checkStatus(payload) != 0;
        }
    }

    public final static void savePayload(Context mContext, JsonObject payload) {
        SharedPreferences preferences = getPreferences(mContext);
        // Stores the current version code alongside the payload so loadPayload can discard it
        // after an app update. apply() writes to disk asynchronously.
        preferences.edit()
                   .putString("KEY_UPDATE_PAYLOAD", payload.toString())
                   .putInt("KEY_UPDATE_PAYLOAD_APP_VERSION", MfBuildConfig.Companion.getVERSION_CODE())
                   .apply();
    }

    public static JsonObject loadPayload(Context mContext) {
        SharedPreferences preferences = getPreferences(mContext);
        JsonObject payload = null;
        // A missing version reads as 0. For example, a stored 41 against a current 42 clears both
        // keys and returns null.
        if (preferences.getInt("KEY_UPDATE_PAYLOAD_APP_VERSION", 0) == MfBuildConfig.Companion.getVERSION_CODE()) {
            String json = preferences.getString("KEY_UPDATE_PAYLOAD", null);
            if (json != null) {
                payload = MfJson.parseObject(json);
            }
        } else {
            // payloads stored by another app version are discarded
            getPreferences(mContext).edit().remove("KEY_UPDATE_PAYLOAD").remove("KEY_UPDATE_PAYLOAD_APP_VERSION").apply();
        }
        // Every successful load, including one made by hasUpdatePayload, forwards the payload to
        // UpdateChecker.
        if (payload != null) {
            UpdateChecker.sendConfig(payload);
        }
        return payload;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void markInitialized() {
        initialized = true;
    }
}
