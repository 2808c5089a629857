/*
 * One shared instance opens the preferences file on first use, and every accessor goes through it.
 * Scoped reads and writes build their key with scoped(), so a value is found only with the same
 * key and scope it was stored with. Several methods are other names for the same call and store
 * under the same key. Writes go through apply(), so the in-memory value changes at once and the
 * disk write happens later with no result.
 */
package com.elmedor;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Shared preferences of the messaging SDK. Values are kept per brand (or per scope such as
 * "appLevelPreferences"): the stored key is "scope_key". The file is opened lazily from
 * InfraManager's application context.
 */
public final class PreferenceStore {
    private static final String FILE_NAME = "messaging_sdk_preferences";
    private static final PreferenceStore INSTANCE = new PreferenceStore();

    /**
     * Null until the first prefs() call; it is read and set only inside that synchronized method.
     */
    private SharedPreferences preferences;

    private PreferenceStore() {
    }

    public static PreferenceStore getInstance() {
        return INSTANCE;
    }

    /**
     * Locking the instance keeps two first callers from each opening the file; the first call
     * needs InfraManager to give an application context.
     */
    private synchronized SharedPreferences prefs() {
        if (preferences == null) {
            preferences = InfraManager.instance.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Key token with scope brandA is stored as brandA_token; a null scope gives null_token through
     * Java string concatenation.
     */
    private static String scoped(String key, String scope) {
        return scope + "_" + key;
    }

    public String getString(String key, String scope, String defaultValue) {
        return prefs().getString(scoped(key, scope), defaultValue);
    }

    public void setString(String key, String scope, String value) {
        prefs().edit().putString(scoped(key, scope), value).apply();
    }

    public void putString(String key, String scope, String value) {
        setString(key, scope, value);
    }

    public String getStringValue(String key, String scope, String defaultValue) {
        return getString(key, scope, defaultValue);
    }

    public void setStringValue(String key, String scope, String value) {
        setString(key, scope, value);
    }

    /** Stored under the key alone, outside every scope. */
    public void putValue(String key, String value) {
        // putValue("x", v) writes x, which getString("x", "s", d) never reads, since that looks up
        // s_x.
        prefs().edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, String scope, boolean defaultValue) {
        return prefs().getBoolean(scoped(key, scope), defaultValue);
    }

    public void setBoolean(String key, String scope, boolean value) {
        prefs().edit().putBoolean(scoped(key, scope), value).apply();
    }

    public void putBoolean(String key, String scope, boolean value) {
        setBoolean(key, scope, value);
    }

    public int getInt(String key, String scope, int defaultValue) {
        // If the scoped key holds a value of another type, the platform getter throws
        // ClassCastException.
        return prefs().getInt(scoped(key, scope), defaultValue);
    }

    public long getLong(String key, String scope, long defaultValue) {
        return prefs().getLong(scoped(key, scope), defaultValue);
    }

    public void putLong(String key, String scope, long value) {
        prefs().edit().putLong(scoped(key, scope), value).apply();
    }

    public long getLongValue(String key, String scope, long defaultValue) {
        return getLong(key, scope, defaultValue);
    }

    public void setLongValue(String key, String scope, long value) {
        putLong(key, scope, value);
    }

    /** Returns a copy: the set handed out by SharedPreferences must not be modified. */
    public Set<String> getStringSet(String key, String scope, Set<String> defaultValue) {
        // A null default here tells a missing entry apart, so the caller's default is returned as
        // given and not copied.
        Set<String> stored = prefs().getStringSet(scoped(key, scope), null);
        return stored == null ? defaultValue : new HashSet<>(stored);
    }

    public void setStringSet(String key, String scope, Set<String> value) {
        prefs().edit().putStringSet(scoped(key, scope), value).apply();
    }

    public Set<String> get(String key, String scope, Set<String> defaultValue) {
        return getStringSet(key, scope, defaultValue);
    }

    public void put(String key, String scope, Set<String> value) {
        setStringSet(key, scope, value);
    }

    public void remove(String key, String scope) {
        prefs().edit().remove(scoped(key, scope)).apply();
    }

    public void clear() {
        // Removes every entry in the file, across all scopes and the unscoped keys written by
        // putValue.
        prefs().edit().clear().apply();
    }
}
