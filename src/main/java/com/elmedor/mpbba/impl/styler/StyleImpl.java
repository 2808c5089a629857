/*
 * Holds a tree of style properties, each value being either a string or a nested style, built from
 * JSON through a JsonReader and merged with parent styles. Lookups take dot-separated paths and
 * walk the nested styles one segment at a time. At each step the key with the application's style
 * suffix appended is preferred, and a nested style that has a "_KEY_" entry is treated as a
 * multiple choice that selects one of its branches. The resulting strings pass through
 * StyleManagerImpl's dynamic transformers and are then turned into colors, drawables, typefaces,
 * numbers, booleans or rects, with typefaces held in the application's shared FontsCache.
 */
package com.elmedor.mpbba.impl.styler;

import androidx.core.content.ContextCompat;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.JsonReader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.StyleManager;
import com.elmedor.mpbba.api.utils.FontsCache;
import com.elmedor.mpbba.impl.StyleManagerImpl;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpsrv.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class StyleImpl implements StyleManager.Style {

    /**
     * Holds one of a string or a nested style; each setter clears the other field, so at most one
     * of them is non-null.
     */
    public static class StyleValue {
        private String string = null;
        private StyleManager.Style style = null;

        public StyleValue(StyleManager.Style rawStyle) {
            this.setStyle(rawStyle);
        }

        public StyleValue(String rawString) {
            this.setString(rawString);
        }

        /**
         * Gives the stored string with no multiple-choice resolution and no transformers, so
         * getTypeface can still see a leading "&" after transformation would have changed the
         * value.
         */
        static String rawStringOf(StyleValue value) {
            return value.string;
        }

        public void setString(String string) {
            this.string = string;
            this.style = null;
        }

        public void setStyle(StyleManager.Style style) {
            this.style = style;
            this.string = null;
        }

        @Nullable
        private String getMultipleChoiceKey() {
            String multipleChoiceKey = null;
            // Only a nested style can be a multiple choice, and it must be a StyleImpl for this
            // cast; its "_KEY_" entry's raw string is the selector.
            StyleValue multipleChoiceKeyPropertyValue = (this.style != null) ? ((StyleImpl) this.style).getStyleDictionary().get("_KEY_") : null;
            if (multipleChoiceKeyPropertyValue != null) {
                multipleChoiceKey = multipleChoiceKeyPropertyValue.getRawString();
            }
            return multipleChoiceKey;
        }

        @Nullable
        public String getRawString() {
            return this.string;
        }

        @Nullable
        public StyleManager.Style getRawStyle() {
            return this.style;
        }

        /**
         * Returns this value unchanged when it is not a multiple choice. Otherwise the selector is
         * transformed (the raw selector is kept if the transformer returns null) and looked up
         * among the same nested style's entries. For example,
         * {"_KEY_":"dark","dark":"#000000","*":"#FFFFFF"} yields the "dark" value, a selector of
         * "light" yields the "*" value, and null results when neither entry exists.
         */
        @Nullable
        private StyleValue resolveMultipleChoice() {
            StyleValue resolvedMultipleChoice = this;
            String multipleChoiceKey = this.getMultipleChoiceKey();
            if (multipleChoiceKey != null) {
                String resolvedMultipleChoiceKey = StyleManagerImpl.applyDynamicTransformers(multipleChoiceKey);
                if (resolvedMultipleChoiceKey != null) multipleChoiceKey = resolvedMultipleChoiceKey;

                StyleImpl multipleChoiceStyle = (StyleImpl) this.getRawStyle();
                if (multipleChoiceStyle != null) {
                    HashMap<String, StyleValue> multipleChoiceDictionary = multipleChoiceStyle.getStyleDictionary();
                    StyleValue matchingMultipleChoiceValue = multipleChoiceDictionary.get(multipleChoiceKey);
                    if (matchingMultipleChoiceValue != null) resolvedMultipleChoice = matchingMultipleChoiceValue;
                    else {
                        // "*" is the fallback choice when no key matches
                        resolvedMultipleChoice = multipleChoiceDictionary.get("*");
                    }
                } else {
                    resolvedMultipleChoice = null;
                }
            }
            return resolvedMultipleChoice;
        }

        /**
         * The chosen branch's string is run through the dynamic transformers; null if no branch
         * was found or the branch holds a nested style.
         */
        @Nullable
        public String getString() {
            StyleValue resolvedMultipleChoice = this.resolveMultipleChoice();
            return (resolvedMultipleChoice != null) ? StyleManagerImpl.applyDynamicTransformers(resolvedMultipleChoice.getRawString()) : null;
        }

        /**
         * Returns the chosen branch's nested style, or null when that branch is a string.
         */
        @Nullable
        public StyleManager.Style getStyle() {
            StyleValue resolvedMultipleChoice = this.resolveMultipleChoice();
            return (resolvedMultipleChoice != null) ? resolvedMultipleChoice.getRawStyle() : null;
        }

        /**
         * Reads the raw string directly, skipping multiple-choice resolution and transformers;
         * Boolean.valueOf gives true only for "true" in any letter case, so "yes" or "1" give
         * false.
         */
        @Nullable
        public Boolean getBoolean() {
            String value = this.string;
            return value == null ? null : Boolean.valueOf(value);
        }

        /**
         * Nested styles print in their own brace form, strings are quoted, and an empty value
         * prints as an empty string.
         */
        @NonNull
        @Override
        public String toString() {
            String desc = "";
            if (this.style != null) {
                desc = this.style.toString();
            } else if (this.string != null) {
                desc = "\"" + this.string + "\"";
            }
            return  desc;
        }
    }

    /**
     * Maps property names, including suffixed variants and the "base" key, to values;
     * getStyleDictionary and dictionaryOf return this same map, so changes made through them alter
     * the style.
     */
    private final HashMap<String, StyleValue> styleDictionary = new HashMap<>();

    static {
        // Runs once when the class is first used and needs PlatformApplication's instance to
        // exist; it seeds the platform faces so getTypeface finds these names before trying font
        // resources.
        FontsCache cache = PlatformApplication.getInstance().getFontsCache();
        cache.put("default", Typeface.DEFAULT);
        cache.put("system-bold", Typeface.DEFAULT_BOLD);
        cache.put("serif", Typeface.SERIF);
        cache.put("sans-serif", Typeface.SANS_SERIF);
        cache.put("monospace", Typeface.MONOSPACE);
    }

    /**
     * Replaces any existing value for the key, exactly as setStyle(String, StyleValue) does.
     */
    public void updatePropertyFromReference(String propertyKey, StyleValue value) {
        this.styleDictionary.put(propertyKey, value);
    }

    public void setStyle(String key, StyleValue value) {
        this.styleDictionary.put(key, value);
    }

    public boolean contains(String propertyKey) {
        return this.styleDictionary.containsKey(propertyKey);
    }

    /**
     * Keys come out in HashMap order, not sorted.
     */
    public String[] getProperties() {
        return this.styleDictionary.keySet().toArray(new String[this.styleDictionary.size()]);
    }

    /**
     * Checks the resolved, transformed string; a null value or a null string gives false.
     */
    public static boolean isRemoteProperty(StyleValue styleValue) {
        boolean isRemote = false;
        if (styleValue != null) {
            String value = styleValue.getString();
            if (value != null) {
                isRemote = isRemoteProperty(value);
            }
        }
        return isRemote;
    }

    /**
     * Anything without a leading "&" or "#" counts as remote, so a plain name like "icon.png" and
     * even a null string give true.
     */
    public static boolean isRemoteProperty(String value) {
        return !isLocalResourceProperty(value) && !isColorProperty(value);
    }

    public static boolean isColorProperty(String value) {
        return value != null && value.startsWith("#");
    }

    public static boolean isLocalResourceProperty(String value) {
        return value != null && value.startsWith("&");
    }

    /**
     * Tries a color first, then a drawable resource, then a Drawable class name, after stripping a
     * leading "&". For example "&ic_back" becomes "ic_back", fails to parse as a color and is
     * found as a drawable resource, while "#FF000080" becomes a ColorDrawable. Returns null and
     * logs when all three fail.
     */
    @Nullable
    public static Drawable getResourcesDrawableFromProperty(String property) {
        if (isLocalResourceProperty(property)) property = getLocalResourceName(property);
        Drawable drawable = createDrawableFromColor(property);
        if (drawable == null) drawable = createDrawableFromResourceId(property);
        if (drawable == null) drawable = createDrawableFromClassName(property);
        if (drawable == null) Logger.log(false, "Failed to create a drawable for " + property);
        return drawable;
    }

    @Nullable
    public static String getLocalResourceName(String value) {
        return isLocalResourceProperty(value)? value.substring(1) : null;
    }

    /**
     * Loads the font from the URI's file path and stores it under the key, replacing any face
     * cached there before.
     */
    public static Typeface addLocalTypeFace(String key, Uri fontUri) {
        Typeface typeface = Typeface.createFromFile(fontUri.getPath());
        PlatformApplication.getInstance().getFontsCache().put(key, typeface);
        return typeface;
    }

    @Nullable
    @SuppressLint("DiscouragedApi")
    public static Typeface getTypeface(StyleValue styleValue) {
        // The cache is first queried with the resolved, transformed string; on a miss, the raw
        // string's "&" name is looked up as a "font" resource, and that face is loaded through the
        // cache under the transformed key. Returns null when neither step finds a face.
        String key = styleValue.getString();
        Typeface typeface = null;

        PlatformApplication app = PlatformApplication.getInstance();
        FontsCache cache = app.getFontsCache();
        typeface = cache.get(key);

        if (typeface == null) {
            String localResourceName = StyleImpl.getLocalResourceName(StyleValue.rawStringOf(styleValue));
            if (localResourceName != null) {
                Context context = getContext();
                Resources resources = context.getResources();
                int typefaceId = resources.getIdentifier(localResourceName, "font", context.getPackageName());
                if (typefaceId != 0 && key != null) {
                    typeface = cache.get(app.getApplicationContext(), typefaceId, key);
                }
            }
        }

        return typeface;
    }

    @NonNull
    private static Context getContext() {
        StyleManagerImpl styleManager = StyleManagerImpl.getInstance();
        // Prefers the style manager's context and falls back to the application context when no
        // manager instance exists.
        return styleManager != null? styleManager.getContext() : PlatformApplication.getInstance().getApplicationContext();
    }

    @Nullable
    public static Drawable createDrawableFromResourceId(String resourceName) {
        Context context = getContext();
        Drawable drawable = null;
        try {
            // getIdentifier returns 0 when no drawable has that name; any exception is swallowed
            // and gives null.
            int drawableId = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
            if (drawableId != 0) {
                drawable = ContextCompat.getDrawable(context, drawableId);
            }
        }
        catch (Exception e) {
        }
        return drawable;
    }

    private static Drawable createDrawableFromClassName(String resourceName) {
        Context context = getContext();
        Drawable drawable = null;
        try {
            // Needs a fully qualified class name with a public constructor taking a Context; a
            // missing class, a missing constructor or an object that is not a Drawable all give
            // null.
            final Object object = Class.forName(resourceName).getConstructor(Context.class).newInstance(context);
            if (object instanceof Drawable) drawable = (Drawable) object;
        }
        catch (Exception e) {
        }
        return drawable;
    }

    private static Drawable createDrawableFromColor(String resourceName) {
        Drawable drawable = null;
        try {
            // Any parse failure, such as a resource name that is not a color, is swallowed and
            // gives null so the next strategy is tried.
            drawable = new ColorDrawable(parseRGBAColor(resourceName));
        }
        catch (Exception e) {
        }
        return drawable;
    }

    /**
     * Null input gives null without logging; malformed text is logged and also gives null.
     */
    public static Integer parseInteger(String value) {
        Integer result = null;
        if (value != null) {
            try {
                result = Integer.parseInt(value);
            } catch (Exception e) {
                LogUtils.logExceptionWithMessage(false, "Could not parse integer from " + value, e);
            }
        }
        return result;
    }

    /**
     * Null input gives null without logging; malformed text is logged and also gives null.
     */
    public static Float parseFloat(String value) {
        Float result = null;
        if (value != null) {
            try {
                result = Float.parseFloat(value);
            } catch (Exception e) {
                LogUtils.logExceptionWithMessage(false, "Could not parse float from " + value, e);
            }
        }
        return result;
    }

    /**
     * Unknown color text or a too-short string is logged and gives null instead of throwing.
     */
    @Nullable
    public static Integer parseColor(String value) {
        Integer color = null;
        if (value != null) {
            try {
                color = parseRGBAColor(value);
            } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
                LogUtils.logExceptionWithMessage(false, "Could not parse color from " + value, e);
            }
        }
        return color;
    }

    private static int parseRGBAColor(String rgbaColor) {
        // "#RRGGBBAA" is reordered to the "#AARRGGBB" form that Color understands
        if (isColorProperty(rgbaColor) && (rgbaColor.length() == 9)) {
            // For example "#11223344" becomes "#" + "44" + "112233" = "#44112233", so the alpha is
            // 0x44.
            rgbaColor = rgbaColor.charAt(0) + rgbaColor.substring(7, 9) + rgbaColor.substring(1, 7);
        }
        // Values of other lengths, such as "#RRGGBB" or color names, pass to Color.parseColor
        // unchanged.
        return Color.parseColor(rgbaColor);
    }

    @NonNull
    public static String[] parseStringArray(String value) {
        // Splits on single spaces, so two spaces in a row give an empty token that later parses as
        // null; null input gives an empty array.
        return value != null ? value.split(" ") : new String[0];
    }

    /**
     * Tokens are read in the order top, right, bottom, left; for example "4 8" gives top 4 and
     * right 8, while the missing bottom and left, like any unparsable token, become 0.
     */
    public static Rect parseRect(String value) {
        Rect rect = new Rect();

        String[] array = parseStringArray(value);

        Integer top = parseInteger(getStringFromArray(array, 0));
        Integer right = parseInteger(getStringFromArray(array, 1));
        Integer bottom = parseInteger(getStringFromArray(array, 2));
        Integer left = parseInteger(getStringFromArray(array, 3));

        rect.top = (top != null) ? top : 0;
        rect.right = (right != null) ? right : 0;
        rect.bottom = (bottom != null) ? bottom : 0;
        rect.left = (left != null) ? left : 0;

        return rect;
    }

    /**
     * Same order and defaults as parseRect but with floats; "1.5" sets only top and leaves the
     * other three sides at 0.
     */
    public static RectF parseRectF(String value) {
        RectF rect = new RectF();

        String[] array = parseStringArray(value);

        Float top = parseFloat(getStringFromArray(array, 0));
        Float right = parseFloat(getStringFromArray(array, 1));
        Float bottom = parseFloat(getStringFromArray(array, 2));
        Float left = parseFloat(getStringFromArray(array, 3));

        rect.top = (top != null) ? top : 0.0f;
        rect.right = (right != null) ? right : 0.0f;
        rect.bottom = (bottom != null) ? bottom : 0.0f;
        rect.left = (left != null) ? left : 0.0f;

        return rect;
    }

    /**
     * For "button.text.color" it calls getValue("button"), takes its resolved nested style, and
     * repeats for each segment, returning the last segment's value, which may be a string or a
     * style. When an intermediate segment is missing or holds a string, the next iteration sees a
     * null style and returns null, so "title.size" with "title" being a string yields null.
     */
    @Nullable
    public StyleValue getStyleValueForPath(@Nullable Context context, @NonNull String path) {
        StyleValue styleValue = null;
        String[] components = path.split("\\.");
        int len = components.length;
        StyleImpl style = this;
        for (int i = 0; i < len; i++) {
            if (style == null) {
                return null;
            }
            String key = components[i];
            styleValue = style.getValue(context, key);
            style = (styleValue != null) ? (StyleImpl) styleValue.getStyle() : null;
        }
        return styleValue;
    }

    private static String getStringFromArray(String[] array, int index) {
        // Guards against null arrays and short arrays, so absent rect sides come back as null.
        return array != null && array.length > index ? array[index] : null;
    }

    /**
     * Copies every parent key the child lacks, sharing the same StyleValue objects rather than
     * copying them. Nested styles are not merged recursively: a child's nested style replaces the
     * parent's whole entry. "base" is the exception, always taken from the parent, and removed
     * when the parent has none.
     */
    public void applyParentStyle(StyleImpl parentStyleImpl) {
        HashMap<String, StyleValue> parentStyleDictionary = parentStyleImpl.getStyleDictionary();
        for (String key: parentStyleDictionary.keySet()) {
            if ("base".equals(key) || !this.styleDictionary.containsKey(key)) {
                this.styleDictionary.put(key, parentStyleDictionary.get(key));
            }
        }

        if (!parentStyleDictionary.containsKey("base")) {
            this.styleDictionary.remove("base");
        }
    }

    /**
     * Expects the reader to be just inside an object and reads up to its end without consuming the
     * closing brace, which the caller must do, as the nested case below shows. Only strings and
     * objects are stored; numbers, booleans, arrays and nulls are skipped, so a boolean must be
     * written as "true", and a repeated name keeps the last value.
     */
    public void setStyle(JsonReader reader) throws IOException {
        while (reader.hasNext()) {
            String nextName = reader.nextName();

            switch (reader.peek()) {

                case STRING:
                    this.styleDictionary.put(nextName, new StyleValue(reader.nextString()));
                    break;
                case BEGIN_OBJECT:
                    reader.beginObject();
                    StyleImpl styleImpl = new StyleImpl();
                    styleImpl.setStyle(reader);
                    this.styleDictionary.put(nextName, new StyleValue(styleImpl));
                    reader.endObject();
                    break;
                default:
                    reader.skipValue();
            }

        }
    }

    @Nullable
    public StyleValue getValue(@Nullable Context context, @Nullable String propertyName) {
        // Uses the given context's style suffix and tries the suffixed key first. With suffix
        // "_dark", "color" returns "color_dark" when present, else "color"; with an empty suffix
        // only the plain key is read.
        Context targetContext = context == null? getContext() : context;
        String styleSuffix = PlatformApplication.getInstance().getStyleSuffix(targetContext);
        StyleValue value = this.styleDictionary.get(propertyName + styleSuffix);
        return value != null || styleSuffix.length() <= 0? value : this.styleDictionary.get(propertyName);
    }


    /**
     * Exposes the live map without type parameters to code in this package.
     */
    static HashMap dictionaryOf(StyleImpl style) {
        return style.styleDictionary;
    }

    /**
     * A null path gives null, and the path is resolved with the current style-manager or
     * application context.
     */
    @Nullable
    public String getStringForPath(String propertyPath) {
        if (propertyPath != null) {
            StyleValue styleValue = this.getStyleValueForPath(getContext(), propertyPath);
            if (styleValue != null) {
                return styleValue.getString();
            }
        }
        return null;
    }

    @NonNull
    public HashMap<String, StyleValue> getStyleDictionary() {
        return this.styleDictionary;
    }


    @Override
    public String getString(String propertyPath) {
        return this.getStringForPath(propertyPath);
    }

    @Override
    @Nullable
    public Integer getColor(String propertyPath) {
        return parseColor(this.getStringForPath(propertyPath));
    }

    @Override
    public Drawable getDrawable(String propertyPath) {
        Drawable drawable = null;
        String property = this.getStringForPath(propertyPath);
        if (property != null) {
            drawable = getResourcesDrawableFromProperty(property);
        }
        return drawable;
    }

    @Override
    public Drawable getStateDrawable(String enabledPropertyPath, String disabledPropertyPath) {
        Drawable drawable;
        Context context = getContext();

        StyleValue enabledStyleValue = this.getStyleValueForPath(context, enabledPropertyPath);
        StyleValue disabledStyleValue = this.getStyleValueForPath(context, disabledPropertyPath);
        if (disabledStyleValue != null) {
            drawable = StyleManagerImpl.getStateListDrawable(enabledStyleValue, disabledStyleValue);
        } else {
            drawable = getDrawable(enabledPropertyPath);
        }
        return drawable;
    }

    @Override
    public StyleManager.Style getStyle(String propertyPath) {
        StyleManager.Style style = null;
        if (propertyPath != null) {
            StyleValue styleValue = this.getStyleValueForPath(getContext(), propertyPath);
            style = styleValue != null ? styleValue.getStyle() : null;
        }
        return style;
    }

    @Override
    public Boolean getBoolean(String propertyPath) {
        Boolean result = null;
        StyleValue styleValue = this.getStyleValueForPath(getContext(), propertyPath);
        if (styleValue != null) {
            result = styleValue.getBoolean();
        }
        return result;
    }

    @Override
    @Nullable
    public Float getFloat(String propertyPath) {
        return parseFloat(this.getStringForPath(propertyPath));
    }

    /**
     * Appends a comma after every property except the one at index count - 1.
     */
    private void addCommaForNonLast(StringBuilder sb, int propertyNumber, int count) {
        if (propertyNumber < count - 1) {
            sb.append(",");
        }
    }

    private void appendTextToStringBuilder(StringBuilder sb, String text) {
        sb.append("\"");
        sb.append(text);
        sb.append("\"");
    }

    @Override
    @NonNull
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("{");

        List<String> allKeys = new ArrayList<>(styleDictionary.keySet());
        Collections.sort(allKeys);

        int count = allKeys.size();
        int i = 0;
        for (String key : allKeys) {
            this.appendTextToStringBuilder(sb, key);
            sb.append(":");

            sb.append(this.getValue(getContext(), key));

            this.addCommaForNonLast(sb, i++, count);
        }
        sb.append("}");

        return sb.toString();
    }

}
