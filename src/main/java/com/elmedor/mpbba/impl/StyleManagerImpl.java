/*
 * Loads style definitions written as JSON, from an asset file or a string, into one container of
 * named top-level styles. When asked, it then runs static placeholder transformers, copies in
 * "base" parent styles, replaces "@" references and checks naming rules, and it discards every
 * style if any step fails. Applying a style walks a table of property appliers keyed by property
 * name, each guarded by a target type check, and writes text, image, background, size, padding and
 * margin values onto views, windows, toolbars and dialog holders. A process-wide instance is
 * created by init() and reached through getInstance(), run() or safeRun(). During applyStyle() the
 * caller's context is held weakly so that getContext() can find it.
 */
package com.elmedor.mpbba.impl;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.elmedor.mpbba.R;
import com.elmedor.mpbba.api.PlatformApplication;
import com.elmedor.mpbba.api.StyleManager;
import com.elmedor.mpbba.api.StyleManager.Style;
import com.elmedor.mpbba.api.StyleManager.StyleException;
import com.elmedor.mpbba.api.Transformer;
import com.elmedor.mpbba.api.utils.SizeType;
import com.elmedor.mpbba.impl.activities.DialogActivityImpl;
import com.elmedor.mpbba.impl.components.MessageBoxFragmentImpl;
import com.elmedor.mpbba.impl.styler.StyleImpl;
import com.elmedor.mpbba.impl.utils.DisplayUtils;
import com.elmedor.mpbba.impl.utils.LogUtils;
import com.elmedor.mpsrv.Logger;
import com.elmedor.mpsrv.impl.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * {@link StyleManager} impl.
 */
public class StyleManagerImpl {
    /**
     * Log tag passed to Log.log for the transformation trace lines.
     */
    public static final String TAG = "STM";
    /**
     * The key name of the shared preferences where the style data is saved.
     */
    private static final String STYLE_MANAGER_IMPL_SHARED_PREFERENCES_KEY = "StyleManagerImplSharedPreferencesKey";
    
    /**
     * Process-wide instance. It stays null until init() runs, and while it is null run() and
     * applyDynamicTransformers() do nothing.
     */
    @Nullable
    private static StyleManagerImpl styleManagerImpl;
    
    /**
     * A weak reference to the applying context.
     */
    private WeakReference<Context> applyStyleContext = new WeakReference<>(null);
    /**
     * Root of all loaded styles; its dictionary maps "@"-prefixed top-level style names to their
     * values. addSource() replaces it with an empty StyleImpl on reset and on any failure.
     */
    private StyleImpl containerStyle = new StyleImpl();
    /**
     * Transformers keyed by Transformer.getKey(). evaluateTransformerString() matches the text
     * between "{" and the first following "." against these keys.
     */
    private final HashMap<String, Transformer> transformers = new HashMap<>();
    
    /**
     * Filled once by initPropertyApplyMap(). It is a HashMap, so apply() visits the properties in
     * no fixed order, and a second put under the same name replaces the first applier.
     */
    private final HashMap<String, PropertyApplier<?>> propertyApplyMap = new HashMap<>();
    
    /**
     * Registers every property applier up front, so apply() works on a fresh instance even before
     * any styles are loaded.
     */
    public StyleManagerImpl() {
        initPropertyApplyMap();
    }
    
    /**
     * Reads the named file from the application assets through getContext().
     * validateAndStaticTransform turns on the static transform, inheritance, reference and
     * verification passes in addSource().
     */
    public void load(@NonNull String localFileName, boolean reset, boolean validateAndStaticTransform)
            throws StyleException {
        addSource(localFileName, null, reset, validateAndStaticTransform);
    }
    
    /**
     * A non-null json string makes addSource() skip the asset file path entirely.
     */
    public void loadFromJsonString(@NonNull String json, boolean reset, boolean validateAndStaticTransform)
            throws StyleException {
        addSource(null, json, reset, validateAndStaticTransform);
    }
    
    /**
     * A second transformer with the same key replaces the first. Static passes that already ran
     * are not repeated, so register transformers before loading.
     */
    public void addTransformer(Transformer transformer) {
        transformers.put(transformer.getKey(), transformer);
    }
    
    /**
     * Initializes the style manager impl.
     */
    public static void init() {
        // Each call builds a new instance, which drops all loaded styles and registered
        // transformers.
        styleManagerImpl = new StyleManagerImpl();
    }
    
    /**
     * Gets the StyleManagerImpl singleton instance.
     *
     * @return The impl singleton instance or null if not yet initialized.
     */
    @Nullable
    public static StyleManagerImpl getInstance() {
        return styleManagerImpl;
    }
    
    /**
     * The instance is read once into a local, so a concurrent init() cannot swap it in the middle
     * of smri.run(). When nothing is initialized the block is silently skipped.
     */
    public static void run(@NonNull StyleManagerRunnableInterface smri) throws StyleException {
        StyleManagerImpl im = styleManagerImpl;
        if (im != null) {
            smri.run(im);
        }
    }
    
    /**
     * StyleException is handed to the application's error reporter instead of being thrown. Any
     * other exception still propagates.
     */
    public static void safeRun(@NonNull StyleManagerRunnableInterface smri) {
        try {
            run(smri);
        } catch (StyleManager.StyleException ex) {
            PlatformApplication.getInstance().onReportError("StyleManager failed", ex);
        }
    }
    
    /**
     * All saved style sizes share this single private preferences file.
     */
    private static SharedPreferences getSharedPreferences(@NonNull Context context) {
        return context.getSharedPreferences(StyleManagerImpl.STYLE_MANAGER_IMPL_SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
    }
    
    private static String getSharedPrefsKeyName(String style, String propertyName) {
        return style + propertyName;
    }
    
    /**
     * apply() writes asynchronously, but the in-memory preferences are updated at once, so an
     * immediate read in getStylePropertySizeWithSavedData() already sees the value.
     */
    public static void saveStyleData(@NonNull Context context, @NonNull String style, @NonNull String propertyName, float value) {
        getSharedPreferences(context)
                .edit()
                .putFloat(getSharedPrefsKeyName(style, propertyName), value)
                .apply();
    }
    
    /**
     * Returns the size saved in preferences for the given style and property, or else the size from the style.
     */
    public static float getStylePropertySizeWithSavedData(@NonNull Context context, StyleManager.Style style, String styleName, String propertyName, boolean widthOrHeight) {
        // Without a style name no saved value can be looked up, so the size comes straight from
        // the style.
        if (styleName != null) {
            // Try to retrieve the data from saved preferences
            float value = getSharedPreferences(context).getFloat(getSharedPrefsKeyName(styleName, propertyName), Float.MIN_VALUE);
            // Float.MIN_VALUE is the "not saved" default. A stored value exactly equal to it is
            // therefore treated as missing.
            if (value != Float.MIN_VALUE) {
                return value;
            }
        }
        
        // Otherwise return the base value
        return getStylePropertySize(context, style, propertyName, widthOrHeight);
    }
    
    /**
     * Returns pixels. Values below 1 are fractions of the screen and larger values are dp. A null
     * style or a missing property gives 0.
     */
    public static float getStylePropertySize(@NonNull Context context, @Nullable StyleManager.Style style, String propertyName, boolean widthOrHeight) {
        if (style != null) {
            Float f = style.getFloat(propertyName);
            if (f != null) {
                if (f < 1) {
                    // Relative measurement
                    // If we have a value lower than 1, we consider it as a relative value (in percentage)
                    // It will be interpreted as being a percentage of width or height,
                    // depending on the widthOrHeight parameter
                    Point screenSize = DisplayUtils.getScreenSize(context);
                    float percentage = f;
                    // Example: 0.25 on a 1080 px wide screen with widthOrHeight true returns 270.
                    return percentage * (widthOrHeight ? screenSize.x : screenSize.y);
                }
                // We have an absolute value.
                // We need to convert it from DP (the unit in which we are receiving the value)
                // to pixels (the unit in which we need to set the width/height of the control)
                // Use TypedValue.applyDimension() to perform the conversion
                return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, f, context.getResources().getDisplayMetrics());
            }
        }
        
        // Zero is also what callers get for a value that is not a number, because getFloat yields
        // null then.
        return 0;
    }
    
    /**
     * Adds a style source into the style manager impl.
     *
     * @param file                AND/OR `json` - If a json string is given, it pre-empts the file.
     * @param json
     * @param reset               Specifies if the existing styles are discarded before loading.
     * @param autoApplyTransforms Specifies that transforms (& internal reference resolution) are made automatically.
     */
    private void addSource(@Nullable String file, @Nullable String json, boolean reset, boolean autoApplyTransforms)
            throws StyleManager.StyleException {
        // Without reset, new sources are merged into the styles already held.
        if (reset) {
            // Ensure the style data is empty before continuing
            containerStyle = new StyleImpl();
        }
        
        try {
            // The file path is used only when no JSON string was given.
            if (json == null) {
                processLocalFile(getContext(), file);
            } else {
                // Bytes are encoded as UTF-8 to match the UTF-8 reader in readJsonStream().
                addStylesFromStream(new ByteArrayInputStream(json.getBytes(StandardCharsets.UTF_8)));
            }
            
            // Order matters: transforms run first so that keys and values they produce take part
            // in the "base" and "@" lookups. verifyStyles() checks the final names last.
            if (autoApplyTransforms) {
                applyStaticTransformers();
                applyParentStyles();
                // maxLevels is the number of top-level styles, which bounds both the nesting depth
                // and the length of any reference chain.
                applyReferencedProperties(null, null, containerStyle, 0, containerStyle.getStyleDictionary().size());
                verifyStyles(containerStyle, null, 0);
            }
        } catch (Throwable ex) {
            // Discard all styles on failure
            containerStyle = new StyleImpl();
            
            // Any failure, even one thrown by a transformer or during parsing, leaves the manager
            // empty, including styles that were loaded before this call.
            throw new StyleException(ex);
        }
    }
    
    // Private methods
    private void processLocalFile(Context context, String file) throws IOException {
        // try-with-resources closes the asset stream even when parsing throws.
        try (InputStream inputStream = context.getAssets().open(file)) {
            addStylesFromStream(inputStream);
        }
    }

    /**
     * Expects the whole source to be a single JSON object. StyleImpl.setStyle(reader) reads its
     * members between beginObject and endObject.
     */
    private StyleImpl readJsonStream(InputStream inputStream) throws IOException {
        JsonReader reader = new JsonReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
        StyleImpl style = new StyleImpl();
        // Throws when the stream does not start with "{", so a top-level array or scalar fails the
        // load.
        reader.beginObject();
        style.setStyle(reader);
        reader.endObject();
        return style;
    }

    /**
     * Parses into a temporary StyleImpl and then copies each top-level entry into containerStyle,
     * so several loads without reset build up in one container.
     */
    private void addStylesFromStream(InputStream inputStream) throws IOException {
        HashMap<String, StyleImpl.StyleValue> propertyMap = readJsonStream(inputStream).getStyleDictionary();
        
        // Each top-level name is handed to setStyle one by one. A name that already exists is
        // handled however StyleImpl.setStyle handles it.
        for (String styleName : propertyMap.keySet()) {
            containerStyle.setStyle(styleName, propertyMap.get(styleName));
        }
    }
    
    /**
     * Appends the characters strictly between start and end, if there are any.
     *
     * @param builder           the builder for the output
     * @param value             the reference string
     * @param start             excluded start index
     * @param end               substring exclusive end
     */
    private void appendExclusiveIfHasAny(StringBuilder builder, @NonNull String value, int start, int end) {
        // Example: start -1 and end 1 become start 0, so the call appends value.substring(0, 1).
        // When start equals end - 1, nothing is appended.
        start++; // 'start' is the *excluded* index
        if (start < end) {
            builder.append(value.substring(start, end));
        }
    }
    
    /**
     * Joins the parts with dots, e.g. {"a","b","c"} gives "a.b.c". One part gives itself, and an
     * empty array gives "".
     */
    @NonNull
    public static String buildPath(@NonNull String[] parts) {
        StringBuilder res = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            res.append(parts[i]);
            if (i != (parts.length - 1)) {
                res.append(".");
            }
        }
        
        return res.toString();
    }
    
    /**
     * Replaces "{key.argument}" placeholders whose key is a registered transformer. It returns
     * null when no known key occurs, so callers can keep the original. Example "a{k.f}b": the
     * first pass finds "{" at 1, "}" at 5 and "." at 3, so key is "k" and argument is "f". It
     * appends "a" and then the result X, and the second pass finds no "{" and appends the tail
     * "b", giving "aXb". A null value also returns null.
     */
    @Nullable
    private String evaluateTransformerString(@Nullable String value, boolean staticTransformer) throws StyleException {
        StringBuilder buffer = new StringBuilder();
        boolean madeTransformation = false;
        if (value != null) {
            int length = value.length();
            // previousEnd marks the last consumed "}"; -1 means the copy starts at index 0.
            int previousEnd = -1;
            int transformEnd = 0;
            boolean hasMoreTransformReplacements;
            do {
                String transformedString = null;
                // Searching from transformEnd continues after the previous "}" on every loop.
                int transformStart = value.indexOf("{", transformEnd);
                if (transformStart >= 0) {
                    transformEnd = value.indexOf("}", transformStart);
                    // indexOf returns -1 when "}" is missing, which skips the placeholder and ends
                    // the loop below.
                    if (transformEnd > 0) {
                        // Lets find the separation between key and value (transform function)
                        int dot = value.indexOf(".", transformStart);
                        if (dot > 0) {
                            // The key is the text between "{" and the first "." after it.
                            String key = value.substring(transformStart + 1, dot);
                            Transformer transformer = transformers.get(key);
                            if (transformer != null) {
                                // In a static-only pass a dynamic transformer leaves
                                // transformedString null, so the placeholder text is kept
                                // literally for a later dynamic pass.
                                if (!transformer.staticTransformer() && staticTransformer) {
                                    // Dynamic transformers are skipped when only static ones are applied
                                } else {
                                    transformedString =
                                            transformer.transform(value.substring(dot + 1, transformEnd));
                                    Log.log(Log.Level.INFO, TAG, "Transform %s.%s() = %s", key,
                                            value.substring(dot + 1, transformEnd), transformedString);
                                }
                                // Set for any known key, static or dynamic. From here on the
                                // buffer, not the original value, becomes the result.
                                madeTransformation = true;
                            }
                        }
                    }
                }
                // The null branch copies the untouched text through the closing "}", or to the end
                // of the string when no further "{" or "}" was found.
                if (madeTransformation) {
                    if (transformedString != null) {
                        // Build final string with added transformed string
                        appendExclusiveIfHasAny(buffer, value, previousEnd, transformStart);
                        buffer.append(transformedString);
                    } else {
                        // Build final string with no transformation as the transform key is for later use
                        appendExclusiveIfHasAny(buffer, value, previousEnd,
                                transformStart >= 0 && transformEnd >= 0 ? transformEnd + 1 : length);
                    }
                }
                // Scanning resumes from the last "}" position. It ends when no "{" follows
                // (indexOf gives -1) or when a "{" has no closing "}".
                hasMoreTransformReplacements = transformStart >= 0 && transformEnd >= 0 && transformEnd < length;
                // The next copy starts just after this "}".
                previousEnd = transformEnd;
            } while (hasMoreTransformReplacements);
        }
        
        if (madeTransformation) {
            Log.log(Log.Level.INFO, TAG, "foundTransformation - %s -> %s", value, buffer.toString());
        }
        // Null means "unchanged", which lets applyTransformers() tell untouched keys and values
        // apart.
        return madeTransformation ? buffer.toString() : null;
    }
    
    /**
     * Returns the context held during applyStyle(). Outside that window, or once the context has
     * been collected, it falls back to the application context.
     */
    @NonNull
    public Context getContext() {
        Context ctx = applyStyleContext.get();
        return ctx != null ? ctx : PlatformApplication.getInstance().getApplicationContext();
    }
    
    @Nullable
    public StyleManager.Style getStyle(@Nullable String styleName) {
        return styleName == null ? containerStyle : containerStyle.getStyle(styleName);
    }
    
    @Nullable
    private StyleImpl getReferencedStyle(String ref) {
        StyleImpl.StyleValue refStyleValue = getReferencedValue(ref);
        if (refStyleValue != null) {
            StyleImpl refs = (StyleImpl) refStyleValue.getRawStyle();
            if (refs == null) {
                throw new IllegalArgumentException("Could not find style reference to " + ref);
            }
            return refs;
        }
        
        return null;
    }
    
    /**
     * Only strings starting with "@" are looked up, and only among top-level styles. A missing
     * name throws, which fails the whole load in addSource().
     */
    @Nullable
    private StyleImpl.StyleValue getReferencedValue(String ref) {
        StyleImpl.StyleValue refStyleValue = null;
        if (!TextUtils.isEmpty(ref) && ref.startsWith("@")) {
            refStyleValue = getStyles().get(ref);
            if (refStyleValue == null) {
                throw new IllegalArgumentException("Could not find reference to " + ref);
            }
        }
        
        return refStyleValue;
    }
    
    @NonNull
    private HashMap<String, StyleImpl.StyleValue> getStyles() {
        return containerStyle.getStyleDictionary();
    }
    
    /**
     * pre-apply parent inheritances
     */
    private void applyParentStyles() {
        // maxIterations is the number of top-level styles. A "base" chain that does not stop
        // within that many passes is reported as a cycle.
        Collection<StyleImpl.StyleValue> values = getStyles().values();
        int maxIterations = values.size();
        for (StyleImpl.StyleValue styleValue : values) {
            int iteration = 0;
            StyleImpl refStyle = null;
            do {
                // Each pass reads "base" from the same style and stops once that entry is absent,
                // is not a string, or resolves to nothing.
                StyleImpl currentStyle = (StyleImpl) styleValue
                        .getRawStyle();  // keep iterating through
                // parents
                if (currentStyle != null) {
                    StyleImpl.StyleValue refStyleValue =
                            currentStyle.getStyleDictionary().get("base");
                    if (refStyleValue != null) {
                        String ref = refStyleValue.getRawString();
                        if (ref != null) {
                            // A "base" value without "@" resolves to null and ends the loop. An
                            // unknown "@" name throws.
                            refStyle = getReferencedStyle(ref);
                            if (refStyle != null) {
                                currentStyle.applyParentStyle(refStyle);
                            }
                        } else {
                            refStyle = null;
                        }
                        // The check runs after the parent has been applied. With three top-level
                        // styles, the fourth pass over one style throws.
                        if (iteration >= maxIterations) {
                            throw new IllegalArgumentException("applyParentStyles() - Found cycle which contains " + ref);
                        }
                    } else {
                        refStyle = null;
                    }
                }
                iteration++;
            } while (refStyle != null);
        }
    }
    
    private void applyReferencedProperties(String styleName, String propertyName,
                                           StyleImpl style, int level, int maxLevels) {
        if (level > maxLevels) {
            throw new IllegalArgumentException(
                    "applyReferencedProperties() - Found cycle under style " + styleName +
                            " which contains propertyName " + propertyName);
        }
        
        HashMap<String, StyleImpl.StyleValue> styles = style.getStyleDictionary();
        // Iterating a copy of the keys keeps the loop independent of any change
        // updatePropertyFromReference() makes to the dictionary.
        ArrayList<String> keysCopy = new ArrayList<>(styles.keySet());
        
        for (String key : keysCopy) {
            int currentLevel = level;
            String currentStyle = styleName;
            StyleImpl.StyleValue styleValue = styles.get(key);
            // At the top level the key is the style name, which the cycle error message reports.
            if (level == 0) {
                currentStyle = key;
            }
            do {
                if (styleValue != null) {
                    // style references
                    String ref = styleValue.getRawString();
                    StyleImpl refStyle = (StyleImpl) styleValue.getRawStyle();
                    if (ref != null) {
                        // Follows chains such as "@a" to "@b" to a value. Each hop rewrites the
                        // property in place and repeats with the newly resolved value.
                        if (isStyleReferenceValue(styleValue)) {// reference found
                            styleValue = getReferencedValue(ref);
                            if (styleValue != null) {
                                style.updatePropertyFromReference(key, styleValue);
                            }
                        }
                    } else if (refStyle != null) {
                        // A nested style is resolved recursively at one level deeper, and clearing
                        // styleValue ends the chain loop for this key.
                        applyReferencedProperties(
                                currentStyle,
                                key,
                                refStyle,
                                level + 1,
                                maxLevels);
                        styleValue = null;
                    }
                    // Limits the hops per key to maxLevels, so a reference loop stops instead of
                    // spinning forever.
                    currentLevel++;
                }
            } while (currentLevel < maxLevels && styleValue != null);
        }
    }
    
    /**
     * Only the "@" prefix is checked. Whether the name exists is checked in getReferencedValue().
     */
    private boolean isStyleReferenceValue(StyleImpl.StyleValue value) {
        String ref = value.getRawString();
        return ref != null && ref.startsWith("@");
    }
    
    /**
     * Runs only the static transformers, over the whole tree starting at the container.
     */
    private void applyStaticTransformers() throws StyleException {
        StyleImpl topStyle = containerStyle;
        applyTransformers(topStyle, true);
    }
    
    /**
     * Applies the transformations to object and sub-objects.
     * Note that only non transformed keys/values are kept.
     *
     * @param style           object to transform
     * @param onlyStatic      flag to apply only transformations that do not require a dynamic charge.
     * @return true if something was transformed.
     * @throws StyleException if a transformation fails
     */
    private boolean applyTransformers(@NonNull StyleImpl style, boolean onlyStatic) throws StyleException {
        // Changes are gathered first and written after the loop because the map cannot be modified
        // while it is being iterated.
        boolean hasTransformed;
        HashMap<String, StyleImpl.StyleValue> rawStyleMap = style.getStyleDictionary();
        HashMap<String, StyleImpl.StyleValue> transformedStyleMap = new HashMap<>();
        HashSet<String> keysToRemove = new HashSet<>();
        for (Map.Entry<String, StyleImpl.StyleValue> entry : rawStyleMap.entrySet()) {
            // Both the key and the value may hold placeholders. Keys are transformed at every
            // level, and string values only where the entry is not a nested style.
            String key = entry.getKey();
            StyleImpl.StyleValue value = entry.getValue();
            
            // Apply transformers to the key
            String transformedKey = evaluateTransformerString(key, onlyStatic);
            
            // Get references that should be transformed recursively
            StyleImpl refs = (StyleImpl) value.getRawStyle();
            String transformedValue = null;
            boolean containsTransform = false;
            // A nested style is transformed in place. Its entry is re-put only so that the return
            // value reports the change upward.
            if (refs != null) {
                containsTransform = applyTransformers(refs, onlyStatic);
            } else {
                // Apply transformers to the value if it's a raw String
                transformedValue = evaluateTransformerString(value.getRawString(), onlyStatic);
                if (transformedValue != null) {
                    // Only the value object is replaced; entries that were not transformed keep
                    // their original StyleValue.
                    value = new StyleImpl.StyleValue(transformedValue);
                }
            }
            
            // If the key was transformed
            if (transformedKey != null) {
                // Do not modify style in iterator
                transformedStyleMap.put(transformedKey, value);
                // A renamed key is removed after the loop and stored again under its new name,
                // e.g. "{k.f}-x" becomes "X-x".
                keysToRemove.add(key);
            } else if (containsTransform || transformedValue != null) {
                transformedStyleMap.put(key, value);
            }
        }
        
        // True when any key or value at this level, or in a nested style below it, changed.
        hasTransformed = !transformedStyleMap.isEmpty();
        if (hasTransformed) {
            for (String key : keysToRemove) {
                rawStyleMap.remove(key);
            }
            // Runs after the removals, so a transformed key that equals some other removed key
            // still ends up present.
            rawStyleMap.putAll(transformedStyleMap);
        }
        
        return hasTransformed;
    }
    
    /**
     * Runs all transformers, dynamic ones included, on a single string. The result is null when
     * uninitialized, null when a transformer fails, and otherwise the transformed text or the
     * original value if nothing matched.
     */
    @Nullable
    public static String applyDynamicTransformers(@Nullable String value) {
        String transformed = null;
        StyleManagerImpl im = getInstance();
        if (im != null) {
            try {
                transformed = im.evaluateTransformerString(value, false);
            } catch (StyleException ex) {
                LogUtils.logExceptionWithMessage(false, "applyDynamicTrasformers failed", ex);
                return null;
            }
            // Falls back to the input so that callers always get usable text once the manager
            // exists.
            return transformed != null ? transformed : value;
        }
        return transformed;
    }
    
    /**
     * Each entry pairs a property name with the target type it can change. The default canApply()
     * accepts the declared type and its subclasses.
     */
    protected void initPropertyApplyMap() {
        propertyApplyMap.put("font", new PropertyApplier<TextView>(TextView.class) {
            @Override
            public void apply(TextView target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                setTypeface(target, value);
            }
        });
        
        propertyApplyMap.put("font-size", new PropertyApplier<TextView>(TextView.class) {
            @Override
            public void apply(TextView target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                Integer fontSize = StyleImpl.parseInteger(value.getString());
                if (fontSize != null) {
                    // The int is passed to TextView.setTextSize(float), which reads it as sp. A
                    // value that is not a number is ignored.
                    target.setTextSize(fontSize);
                }
            }
        });
        
        propertyApplyMap.put("color", new PropertyApplier<TextView>(TextView.class) {
            @Override
            public void apply(TextView target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                String name = value.getString();
                if (name != null) {
                    Integer color = StyleImpl.parseColor(name);
                    if (color != null) {
                        target.setTextColor(color);
                    }
                }
            }
        });
        
        propertyApplyMap.put("image", new PropertyApplier<ImageView>(ImageView.class) {
            @Override
            public void apply(ImageView target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                // The presence of "image-pressed" in the same style switches to a two-state
                // drawable built by getStateListDrawable().
                StyleImpl style = (StyleImpl) sourceStyle;
                // First, check for simple mode
                if (style.contains("image-pressed")) {
                    // Custom mode
                    target.setImageDrawable(getStateListDrawable(value, style.getValue(getContext(), "image-pressed")));
                } else {
                    // Simple mode
                    setImageSrc(target, value);
                }
            }
        });
        
        propertyApplyMap.put("background", new PropertyApplier<View>(View.class) {
            @Override
            public void apply(View target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                // Same rule as "image", but it sets the view background instead of the image
                // source.
                StyleImpl style = (StyleImpl) sourceStyle;
                // First, check for simple mode
                if (style.contains("image-pressed")) {
                    // Custom mode
                    target.setBackground(getStateListDrawable(value, style.getValue(getContext(), "image-pressed")));
                } else {
                    // Simple mode
                    setBackground(target, value);
                }
            }
        });
        
        propertyApplyMap.put("padding", new PropertyApplier<View>(View.class) {
            @Override
            public void apply(View target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                // The rectangle is parsed in dp and converted to pixels in place before use.
                Rect padding = StyleImpl.parseRect(value.getString());
                convertDpRectToPxRect(padding);
                target.setPadding(padding.left, padding.top, padding.right, padding.bottom);
            }
        });
        
        propertyApplyMap.put("margin", new PropertyApplier<View>(View.class) {
            @Override
            public void apply(View target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                ViewGroup.LayoutParams layoutParams = target.getLayoutParams();
                // Only layouts whose params carry margins can take this. Other views are logged
                // and left unchanged.
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    Rect margin = StyleImpl.parseRect(value.getString());
                    convertDpRectToPxRect(margin);
                    marginLayoutParams.setMargins(margin.left, margin.top, margin.right, margin.bottom);
                } else {
                    Logger.log(false, "Could not apply margin as view " + target + " does not have MarginLayoutParams");
                }
            }
        });
        
        // Declared on Object so one applier serves views, windows and dialog size holders.
        // canApply() below narrows the accepted types.
        propertyApplyMap.put("width", new PropertyApplier<Object>(Object.class) {
            @Override
            public void apply(Object target, StyleManager.Style parentStyle, StyleImpl.StyleValue value) {
                Context context = getContext();
                if (target instanceof View) {
                    setViewWidth(context, (View) target, value);
                } else if (target instanceof Window) {
                    Window window = (Window) target;
                    // Widths of 0 or below, such as WRAP_CONTENT, skip the padding math and go to
                    // setLayout unchanged.
                    int windowWidth = getSizeForProperty(context, value, true);
                    if (windowWidth > 0) {
                        Point screenSize = DisplayUtils.getScreenSize(context);
                        // Default is double padding
                        Boolean padding = parentStyle == null ? null : parentStyle.getBoolean("window-padding");
                        // Four padding widths by default and two when "window-padding" is false. A
                        // missing flag or a missing parent style keeps four.
                        int paddingFactor = 4;
                        if (padding != null) {
                            if (!padding) {
                                paddingFactor = 2;
                            }
                        }
                        // Example: width 900 px and a padding dimension of 40 px give distance 160
                        // and a window of 1060 on a 1080 px screen. With 60 px the sum of 1140 is
                        // clamped to 1080.
                        int distance = paddingFactor * context.getResources()
                                .getDimensionPixelSize(R.dimen.dialog_webview_padding);
                        if (screenSize.x < windowWidth + distance) {
                            windowWidth = screenSize.x;
                        } else {
                            windowWidth = windowWidth + distance;
                        }
                    }
                    // Only the width changes; the window keeps its current height.
                    window.setLayout(windowWidth, window.getAttributes().height);
                } else if (target instanceof DialogActivityImpl.DialogSize) {
                    DialogActivityImpl.DialogSize size = (DialogActivityImpl.DialogSize) target;
                    // The dialog holder receives the size in pixels, with relative values based on
                    // screen width.
                    size.width = getSizeForProperty(context, value, true);
                }
            }
            
            @Override
            public boolean canApply(Object t) {
                // Overrides the Object-based check, which would otherwise accept any target.
                return t instanceof View || t instanceof Window || t instanceof DialogActivityImpl.DialogSize;
            }
        });
        propertyApplyMap.put("height", new PropertyApplier<Object>(Object.class) {
            @Override
            public void apply(Object target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                if (target instanceof View) {
                    ViewGroup.LayoutParams layoutParams = ((View) target).getLayoutParams();
                    if (layoutParams != null) {
                        // Mutates the existing params without a layout request, so it takes effect
                        // on the next layout pass.
                        layoutParams.height = getSizeForProperty(getContext(), value, false);
                    } else {
                        Logger.log(false, "Could not apply height as view " + target + " does not have LayoutParams");
                    }
                }else if (target instanceof DialogActivityImpl.DialogSize) {
                    DialogActivityImpl.DialogSize size = (DialogActivityImpl.DialogSize) target;
                    size.height = getSizeForProperty(getContext(), value, false);
                }
            }
    
            @Override
            public boolean canApply(Object t) {
                return t instanceof View || t instanceof DialogActivityImpl.DialogSize;
            }
        });
        // Parses the value as a float and assigns it to the holder's anchor field.
        propertyApplyMap.put("anchor", new PropertyApplier<DialogActivityImpl.DialogSize>(DialogActivityImpl.DialogSize.class) {
            @Override
            public void apply(DialogActivityImpl.DialogSize target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                target.anchor = StyleImpl.parseFloat(value.getString());
            }
        });
        
        propertyApplyMap.put("navigation_inset_start", new PropertyApplier<Toolbar>(Toolbar.class) {
            @Override
            public void apply(Toolbar target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                // Converts dp to pixels through getContext(), so it relies on the context held
                // during applyStyle() or on the application context.
                target.setContentInsetStartWithNavigation(
                        convertDpToPixels(StyleImpl.parseFloat(value.getString())));
            }
        });
        
        propertyApplyMap.put("all-caps", new PropertyApplier<TextView>(TextView.class) {
            @Override
            public void apply(TextView target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                // A value that does not parse as a boolean leaves all-caps unchanged.
                Boolean allCaps = value.getBoolean();
                if (allCaps != null) {
                    target.setAllCaps(allCaps);
                }
            }
        });
        
        //-----------------------------------------------------------------
        // Dialog screen style properties
        //-----------------------------------------------------------------
        propertyApplyMap.put("html-body-text-color", new PropertyApplier<MessageBoxFragmentImpl.MessageBoxHtmlStyle>(MessageBoxFragmentImpl.MessageBoxHtmlStyle.class) {
            @Override
            public void apply(MessageBoxFragmentImpl.MessageBoxHtmlStyle target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                // The HTML appliers copy the raw strings; any color validation happens wherever
                // these fields are read.
                target.htmlTextColor = value.getString();
            }
        });
        
        propertyApplyMap.put("navbar-text-color", new PropertyApplier<MessageBoxFragmentImpl.MessageBoxHtmlStyle>(MessageBoxFragmentImpl.MessageBoxHtmlStyle.class) {
            @Override
            public void apply(MessageBoxFragmentImpl.MessageBoxHtmlStyle target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                target.navBarTextColor = value.getString();
            }
        });
        
        // Registered again under the same name and with the same behaviour, so the map keeps only
        // this second instance.
        propertyApplyMap.put("navbar-text-color", new PropertyApplier<MessageBoxFragmentImpl.MessageBoxHtmlStyle>(MessageBoxFragmentImpl.MessageBoxHtmlStyle.class) {
            @Override
            public void apply(MessageBoxFragmentImpl.MessageBoxHtmlStyle target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                target.navBarTextColor = value.getString();
            }
        });
        
        propertyApplyMap.put("navbar-text-bg-color", new PropertyApplier<MessageBoxFragmentImpl.MessageBoxHtmlStyle>(MessageBoxFragmentImpl.MessageBoxHtmlStyle.class) {
            @Override
            public void apply(MessageBoxFragmentImpl.MessageBoxHtmlStyle target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                target.navBarBgColor = value.getString();
            }
        });
        
        propertyApplyMap.put("border-bottom-color", new PropertyApplier<MessageBoxFragmentImpl.MessageBoxHtmlStyle>(MessageBoxFragmentImpl.MessageBoxHtmlStyle.class) {
            @Override
            public void apply(MessageBoxFragmentImpl.MessageBoxHtmlStyle target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                target.borderBottomColor = value.getString();
            }
        });
        
        propertyApplyMap.put("btn-text-color", new PropertyApplier<MessageBoxFragmentImpl.MessageBoxHtmlStyle>(MessageBoxFragmentImpl.MessageBoxHtmlStyle.class) {
            @Override
            public void apply(MessageBoxFragmentImpl.MessageBoxHtmlStyle target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                // Unlike the HTML string fields, button colors are parsed to ints here, and an
                // unparsable name leaves the field unchanged.
                String name = value.getString();
                if (name != null) {
                    Integer color = StyleImpl.parseColor(name);
                    if (color != null) {
                        target.btnTextColor = color;
                    }
                }
            }
        });
        
        propertyApplyMap.put("btn-text-color-pressed", new PropertyApplier<MessageBoxFragmentImpl.MessageBoxHtmlStyle>(MessageBoxFragmentImpl.MessageBoxHtmlStyle.class) {
            @Override
            public void apply(MessageBoxFragmentImpl.MessageBoxHtmlStyle target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                String name = value.getString();
                if (name != null) {
                    Integer color = StyleImpl.parseColor(name);
                    if (color != null) {
                        target.btnTextColorPressed = color;
                    }
                }
            }
        });
        
        propertyApplyMap.put("btn-text-underline-thickness", new PropertyApplier<MessageBoxFragmentImpl.MessageBoxHtmlStyle>(MessageBoxFragmentImpl.MessageBoxHtmlStyle.class) {
            @Override
            public void apply(MessageBoxFragmentImpl.MessageBoxHtmlStyle target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value) {
                String name = value.getString();
                if (name != null) {
                    // Thickness is a size, so relative values are based on the screen height.
                    target.btnTextUnderlineThickness = getSizeForProperty(getContext(), value, false);
                }
            }
        });
    }
    
    /**
     * Tries every registered property on the target. Nothing happens for a null target or a style
     * that is not a StyleImpl. The context goes to getValue(), so lookups can depend on it.
     */
    public void apply(@Nullable Context context, StyleManager.Style style, Object target) {
        if(null!=target && style instanceof StyleImpl) {
            for (String propertyName : propertyApplyMap.keySet()) {
                // The raw type allows one call for all appliers. canApply() has checked the target
                // type first, which keeps the unchecked call valid.
                PropertyApplier propertyApplier = propertyApplyMap.get(propertyName);
                if (propertyApplier != null && propertyApplier.canApply(target)) {
                    // Properties the style does not define are skipped, which leaves the target's
                    // current values alone.
                    StyleImpl.StyleValue stylePropertyValue = ((StyleImpl) style).getValue(context, propertyName);
                    if (stylePropertyValue != null) {
                        // Try to apply the style value
                        //noinspection unchecked
                        propertyApplier.apply(target, style, stylePropertyValue);
                    }
                }
            }
        }
    }
    
    /**
     * Method which:
     * - Sets the specified style to a target.
     * - Sets a weak reference to a context, to be used wherever a style method is called. Useful to prevent leaking contexts.
     *
     * @param style   The style to check
     * @param control Target
     * @param context the context to use
     */
    public void applyStyle(@Nullable Style style, @Nullable String controlName,
                           @Nullable Object control, @Nullable Context context) {
        // Does nothing without a target, so the held context is never set in that case.
        if(control != null) {
            // Context can be set manually, else lets try to obtain from the View if that is the case.
            if(context == null){
                // Contexts can only be derived from views and windows. Other targets, such as
                // dialog size holders, keep a null context and getContext() falls back to the
                // application context.
                if(control instanceof View)
                    context = ((View)control).getContext();
                else if(control instanceof Window)
                    context = ((Window)control).getContext();
            }
            // Must be set before apply() so that appliers calling getContext() see this context.
            applyStyleContext = new WeakReference<>(context);
            // Obtain base style properties
            if (style == null) {
                // With no explicit style, controlName is looked up among the top-level styles.
                style = containerStyle;
            }
            // An unknown control name yields null, and nothing is applied.
            if (controlName != null) { // look up the named child style
                style = style.getStyle(controlName);
            }
            if (style != null) {
                apply(context, style, control);
            }
            // Cleared afterwards so the manager holds no reference to the caller's context between
            // calls.
            applyStyleContext = new WeakReference<>(null);
        }
    }
    
    /**
     * Checks the naming rule: level 0 names must start with "@", and names at any deeper level
     * must not. currentParent carries the top-level name for error messages.
     */
    private void verifyStyles(StyleManager.Style style, String parent, int level) {
        String[] properties = ((StyleImpl)style).getProperties();
        String currentParent = parent;
        for (String property : properties) {
            if (level == 0) {
                if (!property.startsWith("@")) {
                    throw new IllegalArgumentException(
                            "Found first level style without @ reference prefix: " + property);
                }
                // Every deeper property reached through this top-level entry is reported under
                // this name.
                currentParent = property;
            } else if (property.startsWith("@")) {
                throw new IllegalArgumentException(
                        "Found non first level property with @ reference prefix: " + property +
                                " in style " + currentParent);
            }
            // Only entries that are nested styles are descended into; plain values end the check
            // for that property.
            Style styleRef = style.getStyle(property);
            if (styleRef != null) {
                verifyStyles(styleRef, currentParent, level + 1);
            }
        }
    }
    
    /**
     * Uses getContext(), so during applyStyle() the caller's display metrics apply. The cast
     * truncates, so 1.5 px becomes 1.
     */
    public int convertDpToPixels(float value) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics()
        );
    }
    
    /**
     * Each edge is converted separately and truncated to whole pixels in place.
     */
    public void convertDpRectToPxRect(Rect r) {
        r.left = convertDpToPixels(r.left);
        r.right = convertDpToPixels(r.right);
        r.top = convertDpToPixels(r.top);
        r.bottom = convertDpToPixels(r.bottom);
    }
    
    /**
     * Fields are converted like the Rect version, so the float edges end up holding whole pixel
     * values.
     */
    public void convertDpRectFToPxRect(RectF r) {
        r.left = convertDpToPixels(r.left);
        r.right = convertDpToPixels(r.right);
        r.top = convertDpToPixels(r.top);
        r.bottom = convertDpToPixels(r.bottom);
    }
    
    /**
     * Obtains the size in pixels of a size property of the given style.
     *
     * @param context      the context retrieving the style.
     * @param style        the target style where the size property can be located.
     * @param propertyName any size property named inside target style.
     * @param width        true to base relative sizes on the screen width, false on the screen height.
     * @return the determined size, or zero.
     */
    public static int getSizeForProperty(Context context, Style style, String propertyName,
                                         boolean width) {
        int reference = 0;
        // Only StyleImpl can look up raw values. Any other style, including null, yields 0.
        if (style instanceof StyleImpl) {
            StyleImpl sty = (StyleImpl) style;
            return getSizeForProperty(context, sty.getValue(context, propertyName), width);
        } else {
            return reference;
        } // then last resort is sizing to zero
    }
    
    /**
     * Turns a measure string into pixels using its SizeType. It returns 0 when the value, context
     * or string is missing or the number does not parse.
     */
    public static int getSizeForProperty(Context context, StyleImpl.StyleValue styleValue,
                                         boolean width) {
        int reference = 0;
        if (styleValue != null && context != null) {
            String measure = styleValue.getString();
            if (measure != null) {
                // A measure with a suffix has it stripped before parsing; without a suffix the
                // whole string is parsed.
                SizeType sizeType = SizeType.getSizeType(measure);
                
                Float value;
                if (sizeType.suffix != null) {
                    value = StyleImpl.parseFloat(measure.substring(0,
                            measure.length() - sizeType.suffix.length()));
                } else {
                    value = StyleImpl.parseFloat(measure);
                }
                if (value != null) {
                    // PX truncates the number, PERCENT scales by screen size, and every other type
                    // goes through TypedValue with the unit from SizeType.
                    switch (sizeType) {
                        case PX:
                            reference = value.intValue();
                            break;
                        case PERCENT:
                            // Fraction of the screen width or height
                            Point size = DisplayUtils.getScreenSize(context);
                            // A zero percentage yields WRAP_CONTENT (-2) rather than a zero size.
                            if (value == 0f) { // zero means wrap content
                                reference = ViewGroup.LayoutParams.WRAP_CONTENT;
                            } else {
                                // The parsed number multiplies the screen size directly, e.g. 0.5
                                // with a 1080 px width gives 540.
                                reference = (int) (value * (width ? size.x : size.y));
                            }
                            break;
                        default:
                            // Example: 16 in dp units at density 2.0 gives 32.0, which is
                            // truncated to 32.
                            float pxSize = TypedValue.applyDimension(sizeType.typedValue,
                                    value,
                                    context.getResources().getDisplayMetrics());
                            reference = (int) pxSize;
                            break;
                        }
                } else {
                    Logger.log(false, "Could not get size style because could not parse: " + styleValue);
                }
            }
        }
        // Else keep reference as is
        return reference;
    }
    
    /**
     * Relative sizes are based on screen width. A view without LayoutParams is logged and left
     * unchanged.
     */
    public static void setViewWidth(Context context, View v, StyleImpl.StyleValue value) {
        if (value != null && v != null) {
            int width;
            
            ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (layoutParams != null) {
                width = getSizeForProperty(context, value, true);
                layoutParams.width = width;
            } else {
                Logger.log(false, "Could not setViewWidth() as view " + v + " does not have LayoutParams");
            }
        }
    }
    
    /**
     * A null value or a value without a string leaves the current image.
     */
    public static void setImageSrc(ImageView target, @Nullable StyleImpl.StyleValue value) {
        if (value != null) {
            String property = value.getString();
            if (property != null) {
                target.setImageDrawable(StyleImpl.getResourcesDrawableFromProperty(property));
            }
        }
    }
    
    /**
     * Unlike setImageSrc(), the string itself is not checked for null here and goes straight to
     * the drawable lookup.
     */
    public static void setBackground(@Nullable View target, @Nullable StyleImpl.StyleValue value) {
        if (target != null && value != null) {
            target.setBackground(StyleImpl.getResourcesDrawableFromProperty(value.getString()));
        }
    }
    
    /**
     * The whole style value goes to StyleImpl.getTypeface(), not only its string.
     */
    public static void setTypeface(@Nullable TextView target, @Nullable StyleImpl.StyleValue value) {
        if (target != null && value != null) {
            target.setTypeface(StyleImpl.getTypeface(value));
        }
    }
    
    /**
     * Builds a pressed/default drawable pair. It returns null when the default is missing, and a
     * missing pressed value is passed on as a null property.
     */
    @Nullable
    public static Drawable getStateListDrawable(StyleImpl.StyleValue defaultStateDrawable, StyleImpl.StyleValue pressedStateDrawable) {
        String d = defaultStateDrawable == null ? null : defaultStateDrawable.getString();
        if (d != null) {
            StateListDrawableHelper helper = new StateListDrawableHelper();
            helper.setDefaultDrawable(StyleImpl.getResourcesDrawableFromProperty(d));
            helper.setPressedDrawable(StyleImpl.getResourcesDrawableFromProperty(pressedStateDrawable == null ? null : pressedStateDrawable.getString()));
            return helper.build();
        } else {
            return null;
        }
    }
    
    @Override
    @NonNull
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append("Styles: ").append(containerStyle.toString());
        return result.toString();
    }
    
    /**
     * Interface for running code inside the style manager.
     */
    public interface StyleManagerRunnableInterface {
        /**
         * The block with code that will be executed by the style manager.
         *
         * @param manager - The instance of the {@link StyleManagerImpl}.
         */
        void run(@NonNull StyleManagerImpl manager) throws StyleException;
    }
    
    /**
     * Binds one style property to a target type. apply() is only called after canApply() has
     * accepted the target.
     */
    public static abstract class PropertyApplier<T> {
        private final Class<T> typeOfThisPropertyApplier;
        
        public PropertyApplier(Class<T> type) {
            typeOfThisPropertyApplier = type;
        }
        
        public abstract void apply(T target, StyleManager.Style sourceStyle, StyleImpl.StyleValue value);
        
        /**
         * Uses the runtime class, so a subclass such as a Button passes a TextView check. Null
         * never passes.
         */
        public boolean canApply(Object t) {
            return t != null && typeOfThisPropertyApplier.isAssignableFrom(t.getClass());
        }
    }
    
    /**
     * Collects the two drawables and builds a CustomizedStateListDrawable from whichever of them
     * are set.
     */
    public static class StateListDrawableHelper {
        private Drawable defaultDrawable = null;
        private Drawable pressedDrawable = null;
        
        public CustomizedStateListDrawable build() {
            CustomizedStateListDrawable stateListDrawable = new CustomizedStateListDrawable();
            
            // The pressed state must be added before the empty one: StateListDrawable picks the
            // first matching entry, and an empty state set matches everything.
            if (pressedDrawable != null) {
                stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            if (defaultDrawable != null) {
                // The empty state set is the fallback used for all states not matched earlier.
                stateListDrawable.addState(new int[]{}, defaultDrawable);
            }
            
            return stateListDrawable;
        }
        
        public void setDefaultDrawable(Drawable defaultDrawable) {
            this.defaultDrawable = defaultDrawable;
        }
        
        public void setPressedDrawable(Drawable pressedDrawable) {
            this.pressedDrawable = pressedDrawable;
        }
    }
    
    /**
     * StateListDrawable that, in custom mode, shows the pressed drawable while the pressed state is set
     * and the default drawable otherwise.
     */
    public static class CustomizedStateListDrawable extends StateListDrawable {
        /**
         * Copies of the registered drawables, used only when custom mode is on.
         */
        private Drawable defaultDrawable;
        private Drawable pressedDrawable;
        /**
         * Off by default, so the normal StateListDrawable selection applies until
         * setUseCustomMode(true).
         */
        private boolean useCustomMode = false;
        
        private Drawable current;
        
        /**
         * Besides registering with the superclass, it records the drawable: an empty state set
         * marks the default, any other the pressed one.
         */
        @Override
        public void addState(@NonNull int[] stateSet, Drawable drawable) {
            super.addState(stateSet, drawable);
            
            // Any non-empty state set is treated as pressed, regardless of which states it lists.
            if (stateSet.length == 0) {
                defaultDrawable = drawable;
            } else {
                pressedDrawable = drawable;
            }
        }
        
        @NonNull
        @Override
        public Drawable getCurrent() {
            // Until setState() has chosen a drawable, this drawable itself is returned.
            if (useCustomMode) {
                return current == null ? this : current;
            }
            
            return super.getCurrent();
        }
        
        @Override
        public boolean setState(@NonNull int[] stateSet) {
            // The default is chosen unless the state set contains state_pressed and a pressed
            // drawable exists.
            if (useCustomMode) {
                Drawable old = current;
                current = defaultDrawable;
                if (pressedDrawable != null) {
                    for (int stateResId : stateSet) {
                        if (stateResId == android.R.attr.state_pressed) {
                            current = pressedDrawable;
                        }
                    }
                }
                
                // Reports a change whenever a drawable had already been chosen, even if the same
                // one was chosen again.
                return old != null;
            }
            
            return super.setState(stateSet);
        }
        
        /**
         * Switches between custom state handling and the superclass behaviour for later setState()
         * and getCurrent() calls.
         */
        public void setUseCustomMode(boolean useCustomMode) {
            this.useCustomMode = useCustomMode;
        }
    }
}
