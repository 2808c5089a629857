package com.elmedor;

import android.content.res.Configuration;
import android.os.LocaleList;

import androidx.annotation.NonNull;

public abstract class LocaleListCompat2 {
    public static a85 getLocales(Configuration configuration) {
        return a85.j(Api24Impl.getLocales(configuration));
    }

    public static void setLocales(Configuration configuration, a85 localeListCompat) {
        Api24Impl.setLocales(configuration, localeListCompat);
    }

    static abstract class Api24Impl {
        static LocaleList getLocales(Configuration configuration) {
            // Configuration.getLocales needs API level 24 or newer.
            return configuration.getLocales();
        }

        static void setLocales(@NonNull Configuration configuration, @NonNull a85 localeListCompat) {
            // Throws ClassCastException if i() returns anything other than a LocaleList.
            configuration.setLocales((LocaleList) localeListCompat.i());
        }
    }
}
