/*
 * Reads Serializable and Parcelable values from a possibly null Bundle across Android versions. On
 * API 33 and later, the typed getters that take the expected class are used. On older versions,
 * the untyped getters are called, and any Throwable is reported to the application and turned into
 * null.
 */
package com.elmedor.mpbba.api.utils

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.elmedor.mpbba.api.PlatformApplication
import java.io.Serializable

object BundleCompat {

    @JvmStatic
    fun <T : Serializable> getSerializable(bundle: Bundle?, key: String?, clazz: Class<T>): T? {

        // A null bundle gives null without any lookup.
        return bundle?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getSerializable(key, clazz)
            } else {
                try {
                    @Suppress("DEPRECATION")
                    getSerializable(key) as T?
                } catch (t: Throwable) {
                    PlatformApplication.getInstance()
                        .onReportError("getSerializable() failed to cast key $key", t)
                    null
                }
            }
        }

    }

    @JvmStatic
    fun <T : Serializable> getSerializable(
        bundle: Bundle?,
        key: String?,
        clazz: Class<T>,
        defaultValue: T?
    )
            : T? {
        // Falls back to defaultValue whenever the lookup yields null: a null bundle, an absent
        // key, a stored null or a reported failure.
        return getSerializable(bundle, key, clazz) ?: defaultValue
    }

    @JvmStatic
    fun <T : Parcelable> getParcelable(bundle: Bundle?, key: String?, clazz: Class<T>): T? {
        return bundle?.run {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable(key, clazz)
            } else {
                try {
                    getParcelable(key)
                } catch (t: Throwable) {
                    PlatformApplication.getInstance()
                        .onReportError("getParcelable() failed to cast key $key", t)
                    null
                }
            }
        }
    }
}
