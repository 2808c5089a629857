package com.elmedor.mpbba.api;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.impl.StyleManagerImpl;

/**
 * Static front for StyleManagerImpl. The static methods can be called from anywhere without
 * holding an instance.
 */
public class StyleManager {

    /**
     * Load input to the style manager from a file
     *
     * @param path        is the path (or file name) of the file to append to the styles
     * @param clearOldData should we clear previous data
     * @param isFinalData  should we lock the current data (optimization purposes)
     */
    public static void load(@NonNull String path, boolean clearOldData, boolean isFinalData) throws StyleException {
        // load and loadFromJsonString go through run and declare StyleException. applyStyle and
        // addTransformer go through safeRun and declare nothing.
        StyleManagerImpl.run((styleManagerImpl -> styleManagerImpl.load(path, clearOldData, isFinalData)));
    }

    /**
     * Load input to the style manager from a json string
     *
     * @param jsonInput   is the string representing the style
     * @param clearOldData should we clear previous data
     * @param isFinalData  should we lock the current data (optimization purposes)
     */
    public static void loadFromJsonString(@NonNull String jsonInput, boolean clearOldData, boolean isFinalData) throws StyleException {
        StyleManagerImpl.run((styleManagerImpl -> styleManagerImpl.loadFromJsonString(jsonInput, clearOldData, isFinalData)));
    }

    /**
     * Applies a style to a component, this should be done only once (so when the component is created for example)
     *
     * @param rootStyle the parent style object
     * @param componentName     the path of the component
     * @param componentToStyle  the component to initialize (object we wish to style).
     */
    public static void applyStyle(@Nullable Style rootStyle, @Nullable String componentName, @Nullable Object componentToStyle, @Nullable Context context) {
        // Any of the four arguments may be null; they are passed through as given.
        StyleManagerImpl.safeRun((styleManager) -> styleManager.applyStyle(rootStyle, componentName, componentToStyle, context));
    }

    /**
     * Adds a transformer to the style manager.
     *
     * @param transformer is a class overriding Transformer
     */
    public static void addTransformer(@NonNull Transformer transformer) {
        StyleManagerImpl.safeRun((styleManager -> styleManager.addTransformer(transformer)));
    }

    /**
     * Create an instance of style manager
     */
    public static void createInstance() {
        StyleManagerImpl.init();
    }

    /**
     * @return returns the loaded content in the style manager as a string,
     * or an empty string if there is no style manager instance
     */
    @NonNull
    public static String exportJson() {
        // When no style manager instance exists, an empty string is returned instead of failing.
        StyleManagerImpl instance = StyleManagerImpl.getInstance();
        if (instance != null)
            return instance.toString();
        return "";
    }

    /**
     * Builds the path out of the different components we have in the path
     *
     * @param paths sub paths to be built into one string
     * @return the full path
     */
    @NonNull
    public static String buildPath(String... paths) {
        // Static helper that does not depend on a style manager instance existing.
        return StyleManagerImpl.buildPath(paths);
    }

    public static @Nullable Style getStyle(String name) {
        // Returns null when there is no style manager instance; otherwise the lookup is left to
        // the instance.
        StyleManagerImpl instance = StyleManagerImpl.getInstance();
        if (instance != null)
            return instance.getStyle(name);
        return null;
    }

    /**
     * Checked wrapper for failures while loading style input; the original error is kept as the
     * cause.
     */
    public static class StyleException extends Exception {
        /**
         * Exception is Serializable, so a fixed serial version is declared.
         */
        static final long serialVersionUID = 1L;

        public StyleException(Throwable cause) {
            super(cause);
        }
    }

    /**
     * Lookup over one style node. Every getter is nullable, so callers must supply their own
     * fallback when a path is not defined.
     */
    public interface Style {
        /**
         * Translate a string from the style manager into the absolute value of color int.
         *
         * @return color int or null if component does not have that color
         */
        @Nullable Integer getColor(String path);

        /**
         * @param path
         * @return a drawable if it is defined at that path
         */
        @Nullable Drawable getDrawable(String path);

        /**
         * @param path name of the sub style defined under the current style definitions
         * @return the requested sub style or null if doesnt exist.
         */
        @Nullable Style getStyle(String path);

        /**
         * @param path
         * @return float return the float value defined at that path if defined, null otherwise.
         */
        @Nullable Float getFloat(String path);

        /**
         * @param path
         * @return the String value if defined at that path, null otherwise.
         */
        @Nullable String getString(String path);

        /**
         * Boxed and nullable, so an undefined value can be told apart from false.
         */
        @Nullable Boolean getBoolean(String path);

        /**
         * A drawable defined with states.
         *
         * @param name property of the display
         * @param mediaState the state to be applied
         *
         * @return the drawable with such a name, else return null.
         */
        @Nullable Drawable getStateDrawable(String name, String mediaState);

    }
}
