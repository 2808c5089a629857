package com.elmedor;

import android.content.res.Resources;

import com.elmedor.casinog.App;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;

/**
 * Reads the messaging SDK's configuration values, which are app resources (bools, integers and
 * dimensions) that the host app may override.
 */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static boolean getBoolean(int resId) {
        return resources().getBoolean(resId);
    }

    public static int getInteger(int resId) {
        return resources().getInteger(resId);
    }

    public static float getDimension(int resId) {
        return resources().getDimension(resId);
    }

    /**
     * Maps the id of each static int field of a resource class to the field's name.
     */
    public static HashMap<Integer, String> readConfigurations(Class<?> resourceClass) {
        HashMap<Integer, String> configurations = new HashMap<>();
        for (Field field : resourceClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
                try {
                    configurations.put(field.getInt(null), field.getName());
                } catch (IllegalAccessException e) {
                    EvdeDexLogger.INSTANCE.logWarningWithCause("ConfigReader", "Cannot read " + field.getName(), e);
                }
            }
        }
        return configurations;
    }

    /**
     * Nothing is cached: every value is read from the resources when asked for.
     */
    public static void clear() {
    }

    private static Resources resources() {
        return App.getContext().getResources();
    }
}
