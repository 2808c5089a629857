/*
 * Keeps a small string key-value profile that is spread by broadcast instead of being written
 * directly by the sender. Setting or removing a key sends an intent that only holders of the
 * share-profile permission receive. Receivers pass such intents to processBroadcast, which writes
 * or removes the key in their own preferences file. On a package-added event it rebroadcasts every
 * stored entry. Reads come straight from local preferences, and the static getters and setters do
 * nothing until createInstance has been called.
 */
package com.elmedor.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;

import java.util.Map;

public class SharedProfile {
    private static final String SHAREDPROFILE_FILE_POSTFIX = "_sharedprofile";
    private static final String SHARED_PROFILE_INTENT_ACTION = "com.elmedor.SHARED_PROFILE";
    private static final String SHARED_PROFILE_SECTION = "SHARED_PROFILE_SECTION";
    private static final String SHARED_PROFILE_VALUE = "SHARED_PROFILE_VALUE";
    private static final String SHARE_PROFILE_PERMISSION = "com.elmedor.SHARE_PROFILE";
    private static SharedProfile instance;
    private Context applicationContext;

    private SharedProfile(Context context) {
        this.applicationContext = context.getApplicationContext();
    }

    /**
     * Returns null both when createInstance has not run and when the key is absent.
     */
    private static String _getString(String key) {
        SharedProfile sharedProfile = instance;
        if (sharedProfile != null) {
            return getSharedPreferences(sharedProfile.applicationContext).getString(key, null);
        }
        return null;
    }

    private static void _remove(String key) {
        SharedProfile sharedProfile = instance;
        if (sharedProfile != null) {
            broadcastString(sharedProfile.applicationContext, key, null);
        }
    }

    private static void _setString(String key, String value) {
        SharedProfile sharedProfile = instance;
        if (sharedProfile != null) {
            // Nothing is written locally here; the value reaches a preferences file only when a
            // receiver calls processBroadcast.
            broadcastString(sharedProfile.applicationContext, key, value);
        }
    }

    // A null value tells receivers to remove the key.
    private static void broadcastString(Context context, String key, String value) {
        Intent intent = new Intent();
        intent.setAction(SHARED_PROFILE_INTENT_ACTION);
        intent.putExtra(SHARED_PROFILE_SECTION, key);
        if (value != null) {
            intent.putExtra(SHARED_PROFILE_VALUE, value);
        }
        intent.addFlags(32);
        context.sendBroadcast(intent, SHARE_PROFILE_PERMISSION);
    }

    public static void createInstance(Context context) {
        instance = new SharedProfile(context);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // The file name is the package name plus _sharedprofile, so each app keeps its own copy.
        return context.getSharedPreferences(context.getPackageName() + SHAREDPROFILE_FILE_POSTFIX, 0);
    }

    public static void processBroadcast(Context context, Intent intent) {
        // getAction and getExtras are dereferenced directly, so the intent must carry an action,
        // and profile intents must also carry extras.
        if (intent.getAction().equals(SHARED_PROFILE_INTENT_ACTION)) {
            BaseBundle extras = intent.getExtras();
            String section = extras.getString(SHARED_PROFILE_SECTION);
            String value = extras.getString(SHARED_PROFILE_VALUE);
            if (section != null) {
                // A missing value means removal, matching how broadcastString encodes a null
                // value.
                if (value != null) {
                    setString(context, section, value);
                } else {
                    remove(context, section);
                }
            }
        } else if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
            for (Map.Entry<String, ?> entry : getSharedPreferences(context).getAll().entrySet()) {
                // Each stored value is cast to String, which holds because setString is the only
                // writer and stores strings only.
                broadcastString(context, entry.getKey(), (String) entry.getValue());
            }
        }
    }

    private static void remove(Context context, String key) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.remove(key);
        // commit writes synchronously, blocking the calling thread until the file is saved.
        editor.commit();
    }

    private static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
