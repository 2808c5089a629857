/*
 * Wraps one private SharedPreferences file with built-in boolean defaults, and queues a change
 * notification for registered delegates whenever a setter or remove actually changes a value.
 * Setters compare against the current value, write with apply(), then call notifyChanged, which
 * posts the event to App.sHandler so listeners run after the setter returns. A few boolean keys
 * are routed to Authentication, Configuration or TableManager instead of being stored, and their
 * getters read back from those same places. beginSuspend and endSuspend share a nesting counter
 * that silences notifications. One lazy instance and an in-memory license override are shared
 * process-wide.
 */
package com.elmedor.appupdate

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.elmedor.LicenseProfile
import com.elmedor.SoftAssert
import com.elmedor.TableManager
import com.elmedor.casinog.App
import com.elmedor.casinog.utils.StringUtils
import com.elmedor.mpsrv.Authentication
import com.elmedor.mpsrv.Configuration

// Convenience class to wrap shared preferences with provided defaults

internal class MfPreferences private constructor() : ListenerBase() {
    /**
     * Looked up again on every access, so App.getContext() must be usable whenever any method here
     * runs.
     */
    private val prefs: SharedPreferences
        get() = App.getContext().getSharedPreferences("mf_prefs_name", Context.MODE_PRIVATE)

    private val defaults = JsonObject().apply {
            // Boolean defaults; keys not listed here fall back to the caller's default
            addProperty("mfprefs_sounds_on", true)
            addProperty("mfprefs_autoswitchtables_on", true)
            // Evaluated once when the instance is built: true only for the license codes "de",
            // "eu" and "com".
            addProperty("mfprefs_is_german_player", MfBuildConfig.LICENSE == "de" || MfBuildConfig.LICENSE == "eu" || MfBuildConfig.LICENSE == "com")
    }

    fun setInt(key: String, value: Int) {
        // getInt reads 0 for a missing key, so setInt(key, 0) on an absent key writes nothing and
        // sends no notification.
        if (getInt(key) != value) {
            prefs.edit().putInt(key, value).apply()
            notifyChanged(key)
        }
    }

    fun setFloat(key: String, value: Float) {
        // A missing key reads as -1f here, so storing -1f into an absent key is skipped.
        if (getFloat(key, -1f) != value) {
            prefs.edit().putFloat(key, value).apply()
            notifyChanged(key)
        }
    }

    fun setLong(key: String, value: Long) {
        // As with setInt, a missing key reads as 0, so setting 0 on an absent key is a no-op.
        if (getLong(key) != value) {
            prefs.edit().putLong(key, value).apply()
            notifyChanged(key)
        }
    }

    fun setString(key: String, value: String) {
        // Both sides are normalised to non-null, so an absent key and "" count as equal and
        // setting "" on a missing key does nothing.
        val curValue = StringUtils.nullToEmpty(prefs.getString(key, null))
        val newValue = value.let { StringUtils.nullToEmpty(it) }

        if (newValue != curValue) {
            prefs.edit().putString(key, newValue).apply()
            // A changed value here also forces mfprefs_touchid_on to false, and that key's
            // notification is queued before this one.
            if ("mfprefs_starsid" == key && curValue != newValue) {
                setBoolean("mfprefs_touchid_on", false)
            }
            notifyChanged(key)
        }
    }

    fun setLicense(license: LicenseProfile) = setString("mfprefs_app_license", license.getCode())

    fun setBoolean(key: String, value: Boolean) {
        val curValue = getBooleanOrDefault(key)
        // Keys routed to other services are never written to prefs, so hasKey stays false for them
        // and every call re-runs the service setter and notifies, even when the value is
        // unchanged.
        if (!hasKey(key) || curValue != value) {
            when (key) {
                "mfprefs_participate_in_upcoming_on" -> Authentication.participateInUpcomingLeaderBoards(value)
                "mfprefs_sounds_on" -> Configuration.setSound(value)
                "mfprefs_geo_comply_emulator" -> {
                    // Stored before stopPlatform and startPlatform run, so the value is already
                    // saved when the platform restarts for LicenseProfile.current.
                    prefs.edit().putBoolean(key, value).apply()
                    MfRAMService.getInstance().stopPlatform(LicenseProfile.current)
                    MfRAMService.getInstance().startPlatform(LicenseProfile.current)
                }
                "mfprefs_table_theme_active" -> TableManager.enableOptionalThemes(value)
                else -> prefs.edit().putBoolean(key, value).apply()
            }
            notifyChanged(key)
        }
    }

    /**
     * A missing counter reads as 0, so this is true until a positive count is stored.
     */
    val isFirstLogin: Boolean
        get() = getLong("mfprefs_app_login_counter") <= 0

    private fun notifyChanged(key: String) {
        // Checked when the value changes, not at delivery: changes made while suspended are
        // dropped, and endSuspend does not replay them.
        if (!isNotificationsSuspended) {
            App.sHandler.post { dispatchChange(this, key) }
        }
    }

    private fun dispatchChange(preferences: MfPreferences, key: String) =
            preferences.notify(preferences.PreferenceChangeNotifier(key))

    // While above zero, change notifications are not posted
    private var suspendDepth = 0

    private val isNotificationsSuspended: Boolean
        get() = suspendDepth > 0

    /**
     * Calls nest, so each beginSuspend needs a matching endSuspend before notifications resume.
     */
    fun beginSuspend() {
        ++suspendDepth
    }

    fun endSuspend() {
        // Extra endSuspend calls stop at zero instead of going negative.
        if (suspendDepth > 0) {
            --suspendDepth
        }
    }

    fun hasKey(key: String): Boolean = prefs.contains(key)

    fun getBoolean(key: String): Boolean {
        return getBooleanOrDefault(key)
    }

    /**
     * defValue is used only in the else branch, and only when prefs has no value and the defaults
     * object has no entry; for example, getBooleanOrDefault("mfprefs_sounds_on", false) always
     * returns Configuration.isSoundOn().
     */
    fun getBooleanOrDefault(key: String, defValue: Boolean = false): Boolean {
        return when (key) {
            "mfprefs_table_theme_active" -> isTableThemeSupported
            "mfprefs_sounds_on" -> Configuration.isSoundOn()
            "mfprefs_participate_in_upcoming_on" -> MfRAMService.getInstance().userInfo?.participateInUpcomingLeaderBoards == true
            "mfprefs_beta_features" -> prefs.getBoolean(key, false)
            else -> prefs.getBoolean(key, MfJson.asBoolean(defaults.get(key), defValue))
        }
    }

    /**
     * Never returns null, so a missing key and a stored "" look the same to callers.
     */
    fun getString(key: String): String = (if (SoftAssert.checkAllNotNull(prefs)) prefs.getString(key, null) else null)
            .let { StringUtils.nullToEmpty(it) }

    fun getLong(key: String): Long = getLongOrDefault(key)

    fun getLongOrDefault(key: String, defaultValue: Long = 0): Long = prefs.getLong(key, defaultValue)

    fun getInt(key: String): Int = prefs.getInt(key, 0)

    fun getFloat(key: String, defaultValue: Float): Float = prefs.getFloat(key, defaultValue)

    /**
     * A missing key produces no write and no notification.
     */
    fun remove(key: String) {
        if (hasKey(key)) {
            prefs.edit().remove(key).apply()
            notifyChanged(key)
        }
    }

    private val isTableThemeSupported: Boolean
        get() = (TableManager.hasOptionalThemes() && TableManager.isOptionalThemesEnabled())

    val appLicense: LicenseProfile
        get() {
            var lic = getString("mfprefs_app_license")

            val overrideLicense = licenseOverride
            // A non-null override always wins. For example, if "de" is stored and the override's
            // code is "eu", the result resolves "eu".
            if (overrideLicense != null && overrideLicense.getCode() != lic) lic = overrideLicense.getCode()

            // Empty or unknown codes fall back to LicenseProfile.defaultProfile.
            return (LicenseProfile.findByCode(lic) ?: LicenseProfile.defaultProfile)
        }

    inner class PreferenceChangeNotifier(private val key: String) : Listener() {
        override fun deliver(listener: Any) {
            // The cast requires every registered listener to be an MfPreferencesDelegate; any
            // other type throws ClassCastException here.
            deliverTo(listener as MfPreferencesDelegate)
        }

        fun deliverTo(listener: MfPreferencesDelegate) {
            listener.onEventPreferenceChanged(key)
        }
    }

    companion object {
        @get:JvmName("instance")
        val instance: MfPreferences by lazy {
            MfPreferences()
        }

        @JvmStatic
        fun getInstance(): MfPreferences = instance
        /**
         * Kept only in memory and never written to prefs, so it lasts for the life of the process.
         */
        private var licenseOverride: LicenseProfile? = null

        fun loadMapFromSharedPreferences(key: String): Map<*, *> {
            val json = instance.getString(key)
            // A blank string, or a JSON object with no entries, yields an empty map without
            // running the typed parse.
            return if (json.isNotBlank() && MfJson.parseObject(json).size() > 0) {
                MfJson.fromJsonType<Map<String, String>>(json, object : TypeToken<Map<String, String>?>() {}.type)
                        ?: emptyMap<String, String>()
            } else {
                emptyMap<String, String>()
            }
        }

        fun saveMap(key: String, map: Map<*, *>) {
            // Goes through setString, so saving a map whose JSON is unchanged sends no
            // notification.
            instance.setString(key, MfJson.toJsonString(map))
        }

        fun setLicenseOverride(license: LicenseProfile) {
            licenseOverride = license
        }
    }
}
