/*
 * Writes ContentValues or single values into a SharedPreferences editor, choosing the put method
 * from each value's runtime type. Nothing is committed here; the editor is returned so the caller
 * can chain calls and then apply or commit.
 */
package com.elmedor;

import kotlin.collections.CollectionsKt;
import android.content.ContentValues;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class SharedPrefsKt {
   public static final SharedPreferences.Editor applyContentValues(SharedPreferences.Editor editor, ContentValues values) {
      for (Map.Entry<String, Object> entry : values.valueSet()) {
         putValue(editor, entry.getKey(), entry.getValue());
      }

      return editor;
   }

   public static final SharedPreferences.Editor putValue(SharedPreferences.Editor editor, String key, Object value) {
      // A null value removes the key instead of storing anything.
      if (value == null) {
         editor.remove(key);
      } else if (value instanceof Boolean) {
         editor.putBoolean(key, (Boolean) value);
      } else if (value instanceof Integer) {
         editor.putInt(key, ((Number) value).intValue());
      } else if (value instanceof Long) {
         editor.putLong(key, ((Number) value).longValue());
      } else if (value instanceof Float) {
         editor.putFloat(key, ((Number) value).floatValue());
      } else if (value instanceof String) {
         editor.putString(key, (String) value);
      } else {
         // Other types, such as Double or byte arrays, throw UnsupportedOperationException, and in
         // applyContentValues the entries put before that stay in the editor.
         if (!(value instanceof Set)) {
            throw new UnsupportedOperationException();
         }

         // Set elements are stored as their string form
         Iterable items = (Iterable) value;
         Collection strings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
         for (Object item : items) {
            // String.valueOf turns a set such as {1, null} into {"1", "null"}.
            strings.add(String.valueOf(item));
         }

         editor.putStringSet(key, CollectionsKt.toSet(strings));
      }

      return editor;
   }
}
