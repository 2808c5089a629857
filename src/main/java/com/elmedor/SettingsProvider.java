/*
 * Interface extending Kotlin's type checker that exposes a type refiner policy and a Settings
 * object, with a shared Defaults singleton. Defaults is built once in its static initializer and
 * hands out a single ComparisonChecker built on the default type refiner.
 */
package com.elmedor;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeChecker;

public interface SettingsProvider extends KotlinTypeChecker {
    SettingsProvider.Defaults DEFAULT = SettingsProvider.Defaults.INSTANCE;

    kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner getPolicy();

    Settings getSettings();

    public static final class Defaults {

        static final SettingsProvider.Defaults INSTANCE;
        private static final ComparisonChecker DEFAULT_SETTINGS;

        static {
            Defaults defaults = new Defaults();
            INSTANCE = defaults;
            // Created once at class initialization, so every getDefaultSettings call returns this
            // same instance.
            DEFAULT_SETTINGS = new ComparisonChecker(kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner.Default.INSTANCE, null, 2, null);
        }

        private Defaults() {
        }

        public final ComparisonChecker getDefaultSettings() {
            return DEFAULT_SETTINGS;
        }
    }
}
