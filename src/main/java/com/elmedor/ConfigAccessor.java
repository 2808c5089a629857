package com.elmedor;

import kotlinx.coroutines.internal.SystemPropsKt;

/**
 * A static facade forwarding to SystemPropsKt without adding logic.
 */
public abstract class ConfigAccessor {
    public static final int getConfigVersion() {
        return SystemPropsKt.getAVAILABLE_PROCESSORS();
    }

    /**
     * The default and both bounds go unchanged to SystemPropsKt.systemProp. The long variant below
     * works the same way.
     */
    public static final int getIntConfig(String name, int defaultValue, int minValue, int maxValue) {
        return SystemPropsKt.systemProp(name, defaultValue, minValue, maxValue);
    }

    public static final long getLongConfig(String name, long defaultValue, long minValue, long maxValue) {
        return SystemPropsKt.systemProp(name, defaultValue, minValue, maxValue);
    }

    /**
     * Reads straight from SystemPropsKt with no default, unlike getStringConfigOrDefault.
     */
    public static final String getStringConfig(String name) {
        return SystemPropsKt.systemProp(name);
    }

    public static final String getStringConfigOrDefault(String name, String defaultValue) {
        return SystemPropsKt.systemProp(name, defaultValue);
    }

    public static final boolean getBooleanConfig(String name, boolean defaultValue) {
        return SystemPropsKt.systemProp(name, defaultValue);
    }

    /**
     * Forwards the mask and marker unchanged, so its bits follow SystemPropsKt's own $default
     * variants.
     */
    public static int getIntConfigWithDefaults(String name, int defaultValue, int minValue, int maxValue, int mask, Object unused) {
        return SystemPropsKt.systemProp$default(name, defaultValue, minValue, maxValue, mask, unused);
    }

    public static long getLongConfigWithDefaults(String name, long defaultValue, long minValue, long maxValue, int mask, Object unused) {
        return SystemPropsKt.systemProp$default(name, defaultValue, minValue, maxValue, mask, unused);
    }
}
