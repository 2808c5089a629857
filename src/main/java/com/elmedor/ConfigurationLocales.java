/*
 * Reads and writes a Configuration's locale list as the AndroidX LocaleListCompat type. It
 * delegates to a nested helper that calls the platform Configuration methods directly.
 */
package com.elmedor;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.annotation.NonNull;
import androidx.core.os.LocaleListCompat;

public abstract class ConfigurationLocales {
    public static LocaleListCompat getLocales(Configuration configuration) {
        // wrap turns the platform LocaleList into the compat type. Each call reads the
        // configuration's current list afresh.
        return LocaleListCompat.wrap(Api24Impl.getLocales(configuration));
    }

    public static void setLocales(Configuration configuration, LocaleListCompat localeListCompat) {
        // The change is made in place on the configuration passed in.
        Api24Impl.setLocales(configuration, localeListCompat);
    }

    static abstract class Api24Impl {
        static LocaleList getLocales(Configuration configuration) {
            // Configuration.getLocales needs API level 24 or newer.
            return configuration.getLocales();
        }

        static void setLocales(@NonNull Configuration configuration, @NonNull LocaleListCompat localeListCompat) {
            // Throws ClassCastException if unwrap() returns anything other than a LocaleList.
            configuration.setLocales((LocaleList) localeListCompat.unwrap());
        }
    }
}
