package com.elmedor;

/**
 * A static facade forwarding to ConfigSource and ConfigReader without adding logic.
 */
public abstract class ConfigAccessor {
    public static final int getConfigVersion() {
        return ConfigSource.getVersion();
    }

    /**
     * The default and both bounds go unchanged to ConfigReader.readInt. The long variant below
     * works the same way.
     */
    public static final int getIntConfig(String name, int defaultValue, int minValue, int maxValue) {
        return ConfigReader.readInt(name, defaultValue, minValue, maxValue);
    }

    public static final long getLongConfig(String name, long defaultValue, long minValue, long maxValue) {
        return ConfigReader.readLong(name, defaultValue, minValue, maxValue);
    }

    /**
     * Reads straight from ConfigSource with no default, unlike getStringConfigOrDefault.
     */
    public static final String getStringConfig(String name) {
        return ConfigSource.getString(name);
    }

    public static final String getStringConfigOrDefault(String name, String defaultValue) {
        return ConfigReader.readString(name, defaultValue);
    }

    public static final boolean getBooleanConfig(String name, boolean defaultValue) {
        return ConfigReader.readBoolean(name, defaultValue);
    }

    /**
     * Forwards the mask and marker unchanged, so its bits follow ConfigReader's own $default
     * variants.
     */
    public static int getIntConfigWithDefaults(String name, int defaultValue, int minValue, int maxValue, int mask, Object unused) {
        return ConfigReader.readInt$default(name, defaultValue, minValue, maxValue, mask, unused);
    }

    public static long getLongConfigWithDefaults(String name, long defaultValue, long minValue, long maxValue, int mask, Object unused) {
        return ConfigReader.readLong$default(name, defaultValue, minValue, maxValue, mask, unused);
    }
}
