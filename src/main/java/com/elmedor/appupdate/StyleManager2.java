/*
 * Resolves named style entries from a loaded StyleDoc into JSON for callers. Keys are prefixed
 * with "@", looked up in the document's contents, and cached. Object styles first inherit from the
 * entry named by their "base" member through a deep merge where the child wins. Then "@name"
 * references inside string values are replaced until a pass changes nothing. Object results go
 * through the dynamic string transform before being returned. Changing the dark-mode preference
 * clears the cache and tells registered ThemeChangeListeners, and setStyleDoc resets the cache for
 * a new document.
 */
package com.elmedor.appupdate;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.elmedor.casinog.analytics.reporting.MfAppHealthClient;
import com.elmedor.casinog.models.StyleDoc;
import com.elmedor.casinog.utils.StringUtils;
import com.elmedor.StringTransformer;
import com.elmedor.ThemeChangeListener;
import com.elmedor.MfLogger;
import com.elmedor.SessionTracker;
import com.elmedor.SoftAssert;
import com.elmedor.AppHealthMetric;
import com.elmedor.StyleTransformType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class StyleManager2 {
    private static final StyleManager2 INSTANCE = new StyleManager2();

    private StyleDoc styleDoc;
    /**
     * Prefixed key to resolved element; filled by getStyle and resolveContent, replaced by
     * setStyleDoc and cleared on a dark-mode change.
     */
    private Map styleCache = new HashMap();
    /**
     * Listeners must not add or remove themselves inside onThemeChanged, since setDarkModeEnabled
     * iterates this list directly.
     */
    private List<ThemeChangeListener> listeners = new ArrayList();

    private StyleManager2() {
    }

    public static StyleManager2 getInstance() {
        return INSTANCE;
    }

    public static JsonObject getJson(String styleKey) {
        return MfJson.asObject(getInstance().getStyle(styleKey));
    }

    public static JsonObject getJsonSection(String styleKey, String sectionKey) {
        JsonObject style = MfJson.asObject(getInstance().getStyle(styleKey));
        // An empty or null sectionKey returns the whole style object; otherwise the named member,
        // passed through MfJson.asObject.
        return StringUtils.isNonEmptyString(sectionKey) ? MfJson.asObject(style.get(sectionKey)) : style;
    }

    /**
     * Returns null after recording one StyleSheetError counter; it exists as the body of the
     * withClient callback.
     */
    private static Object reportStyleSheetError(Map reportMap, String baseName, MfAppHealthClient mfAppHealth) {
        mfAppHealth.recordCounter(AppHealthMetric.StyleSheetError, 1L, reportMap, baseName);
        return null;
    }

    private static String darkModeLogMessage(boolean isEnabled) {
        return "setDarkModeEnabled: " + isEnabled;
    }

    private static String toggleLogMessage(String isEnable) {
        return "Dark Mode toggled to " + isEnable;
    }

    /**
     * On a miss in the contents nothing is cached here. A found object gets inheritance and
     * references resolved before caching.
     */
    private JsonElement resolveContent(String key) {
        JsonElement result;
        StyleDoc doc = this.styleDoc;
        if (doc == null || doc.getContents() == null) {
            result = null;
        } else {
            JsonObject contents = doc.getContents();
            result = contents.get(key);
            if (result != null) {
                if (result.isJsonObject()) {
                    result = resolveReferences(result.getAsJsonObject());
                }
                this.styleCache.put(key, result);
            }
        }
        // resolveReferences compares this result against the original value, so an empty object
        // instead of null keeps missing keys from failing there.
        return result != null ? result : new JsonObject();
    }

    private JsonObject applyBase(JsonObject input) {
        if (SoftAssert.checkAllNotNull(input) && input.has("base")) {
            String parentName = MfJson.asString(input.get("base"));
            JsonObject stylePayload = styleDoc.getContents();
            JsonObject baseObj = new JsonObject();

            /**
             * Handles a "base" element in the json file that doesn't point to any object.
             */
            if (stylePayload != null) {
                Object content = stylePayload.get(parentName);
                if (content instanceof JsonObject) {
                    baseObj = (JsonObject) content;
                } else if (FeatureFlag.REPORT_STYLESHEET_ERROR_DISABLED.off()) {
                    Map logInfo = new HashMap();
                    logInfo.put("baseName", parentName != null ? parentName : "null");
                    logInfo.put("content", content != null ? content : "null");
                    logInfo.put("stylePayload", stylePayload);
                    MfAppHealthClient.withClient(mfAppHealth -> reportStyleSheetError(logInfo, parentName, mfAppHealth));
                }
            }

            // A missing base name also falls back to an empty parent; otherwise merging works on
            // MfJson.copyObject of the parent rather than the document entry itself.
            if (!SoftAssert.checkNotNull(parentName, baseObj)) {
                baseObj = new JsonObject();
            } else {
                baseObj = MfJson.copyObject(baseObj);
            }
            // A parent with its own base is resolved first, so multi-level chains are flattened
            // before the child's keys are laid on top.
            if (baseObj.has("base")) {
                baseObj = resolveReferences(baseObj);
            }
            Set<Map.Entry<String, JsonElement>> entries = input.entrySet();
            for (Map.Entry<String, JsonElement> entry : entries) {
                String styleKey = entry.getKey();
                if (!styleKey.equals("base")) {
                    JsonElement styleValue = entry.getValue();
                    // Only when both sides are objects are they merged; any other clash lets the
                    // child's value replace the parent's.
                    if (baseObj.has(styleKey) && styleValue.isJsonObject() && baseObj.get(styleKey).isJsonObject()) {
                        JsonElement result = mergeObjects(baseObj.getAsJsonObject(styleKey), styleValue.getAsJsonObject());
                        baseObj.add(styleKey, result);
                    } else {
                        baseObj.add(styleKey, styleValue);
                    }
                }
            }
            input = baseObj;
        }
        return input;
    }

    public void addListener(ThemeChangeListener listener) {
        if (listener != null) {
            this.listeners.add(listener);
        }
    }

    public JsonElement getStyle(String key) {
        if (styleDoc == null) {
            return new JsonObject();
        }
        if (!StringUtils.isNonEmptyString(key)) {
            return new JsonObject();
        }
        boolean dynamicTransform = false;

        if (!key.startsWith("@")) {
            key = "@" + key;
        }

        if (!styleCache.containsKey(key)) {
            JsonElement style = resolveContent(key);
            styleCache.put(key, style);
        }
        JsonElement style = (JsonElement) styleCache.get(key);
        if (style == null) {
            return new JsonObject();
        }

        if (style.isJsonObject()) {
            JsonObject copy = new JsonObject();
            JsonObject original = MfJson.copyObject(style.getAsJsonObject());
            // A style with a "_KEY_" member is wrapped under "style" before StringTransformer
            // runs, then unwrapped from the result.
            if (original.has("_KEY_")) {
                copy.add("style", original);
                dynamicTransform = true;
            } else {
                copy = original;
            }
            StringTransformer.transform(copy, StyleTransformType.DYNAMIC_TRANSFORM);
            return dynamicTransform ? copy.get("style") : copy;
        }
        // Non-object styles are returned as cached, without the transform.
        return style;
    }

    /**
     * The style under key as JSON text, for callers that parse it themselves.
     */
    public String getStyleValue(String key) {
        return getStyle(key).toString();
    }

    /**
     * The key is checked as given, with no "@" added; an entry cached as an empty object still
     * counts if the document contains the key.
     */
    public boolean hasStyle(String key) {
        if (styleCache.containsKey(key) && !new JsonObject().equals(styleCache.get(key))) {
            return true;
        }
        StyleDoc doc = this.styleDoc;
        if (doc != null) {
            JsonObject content = doc.getContents();
            return content != null && content.has(key);
        }
        return false;
    }

    void setStyleDoc(StyleDoc doc) {
        // A null document is ignored, keeping the previous document and cache. The cache is
        // replaced before resolving so resolution cannot read old entries. The return value is
        // unused; the effect is resolved members written into the contents and the cache filled
        // through resolveContent.
        if (SoftAssert.checkAllNotNull(doc)) {
            this.styleDoc = doc;
            this.styleCache = new HashMap();
            resolveReferences(this.styleDoc.getContents());
        }
    }

    /**
     * Right wins: nested objects present on both sides merge recursively and any other right key
     * overwrites. Left is always deep-copied; right is copied only when it has a base to resolve.
     */
    JsonObject mergeObjects(JsonObject leftObject, JsonObject rightObject) {
        JsonObject result = leftObject.has("base") ? resolveReferences(leftObject.deepCopy()) : leftObject.deepCopy();
        JsonObject rightCopy = rightObject.has("base") ? resolveReferences(rightObject.deepCopy()) : rightObject;
        Set<Map.Entry<String, JsonElement>> entries = rightCopy.entrySet();
        for (Map.Entry<String, JsonElement> e : entries) {
            String rightKey = e.getKey();
            JsonElement rightValue = e.getValue();
            if (result.has(rightKey) && rightValue.isJsonObject() && result.get(rightKey).isJsonObject()) {
                JsonElement next = mergeObjects(result.getAsJsonObject(rightKey), rightValue.getAsJsonObject());
                result.add(rightKey, next);
            } else {
                result.add(rightKey, rightValue);
            }
        }
        return result;
    }

    public void removeListener(ThemeChangeListener listener) {
        if (listener != null) {
            this.listeners.remove(listener);
        }
    }

    JsonObject resolveReferences(JsonObject style) {
        int prevHash;
        Set<Map.Entry<String, JsonElement>> entries;
        JsonObject styleObject = applyBase(style);
        Object[] referenceArr = {styleObject};

        if (SoftAssert.checkAllNotNull(referenceArr)) {
            do {
                prevHash = styleObject.hashCode();
                entries = styleObject.entrySet();

                for (Map.Entry<String, JsonElement> entry : entries) {
                    JsonElement entryValue = entry.getValue();

                    if (entryValue.isJsonPrimitive()) {
                        String rawValue = MfJson.asStringOr(entryValue, "");
                        if (rawValue.contains("@")) {
                            // Each "@" word in a multi-word value is replaced, so "1px solid @c"
                            // becomes "1px solid red"; text before the "@" inside a word is kept.
                            String[] parts = rawValue.split(" ");

                            if (1 < parts.length) {
                                for (int i = 0; i < parts.length; i++) {
                                    int idx = parts[i].indexOf("@");
                                    if (idx != -1) {
                                        String propertyName = parts[i].substring(idx);
                                        JsonElement value = resolveContent(propertyName);
                                        // Non-primitive targets, and a target equal to the whole
                                        // value, leave the word as written.
                                        if (value.isJsonPrimitive() && !value.equals(entryValue)) {
                                            parts[i] = parts[i].replace(propertyName, value.getAsString());
                                        }
                                    }
                                }
                                JsonPrimitive substitute = new JsonPrimitive(TextUtils.join(" ", parts));
                                styleObject.add(entry.getKey(), substitute);
                            } else if (rawValue.startsWith("@")) {
                                JsonElement value = resolveContent(rawValue);
                                if (!value.equals(entryValue)) {
                                    styleObject.add(entry.getKey(), value);
                                }
                            }
                        }
                    } else if (entryValue.isJsonObject()) {
                        // Nested objects are resolved recursively, including their own base.
                        JsonElement element = resolveReferences(MfJson.asObject(entryValue));
                        styleObject.add(entry.getKey(), element);
                    }
                }
            } while (prevHash != styleObject.hashCode());
            return styleObject;
        }
        return new JsonObject();
    }


    public void setDarkModeEnabled(boolean darkModeEnabled) {
        MfPreferences instance = MfPreferences.getInstance();
        // Acts only when the preference is unset or differs, so repeating the current value sends
        // no events and keeps the cache.
        if (!instance.hasKey("mfprefs_dark_mode_enabled") || instance.getBoolean("mfprefs_dark_mode_enabled") != darkModeEnabled) {
            instance.setBoolean("mfprefs_dark_mode_enabled", darkModeEnabled);
            MfLogger.INSTANCE.debugWithModule(this, LogModule.STYLE, () -> darkModeLogMessage(darkModeEnabled));
            String value = darkModeEnabled ? "On" : "Off";
            MfLogger.INSTANCE.infoIfEnabledWithModule(this, LogModule.STYLE, () -> {
                return toggleLogMessage(value);
            });
            SessionTracker.reportEvent("user", "darkmode", value);
            MfAppHealthClient.getInstance().recordOutcome(AppHealthMetric.DarkMode, darkModeEnabled);
            // The cache is emptied before listeners are told, so styles they fetch in
            // onThemeChanged are resolved again.
            this.styleCache.clear();

            for (ThemeChangeListener listener : this.listeners) {
                listener.onThemeChanged();
            }
        }
    }
}
