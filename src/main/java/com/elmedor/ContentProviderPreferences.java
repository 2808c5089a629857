/*
 * Reads preference values through a ContentResolver, building each query Uri from the key and a
 * type name with the supplied function. readValue chooses the cursor reader from the runtime type
 * of the default value, so the default decides both the queried type name and the type of the
 * result. containsKey only checks that the query returns a row. Each cursor is closed before its
 * method returns, and getAll always yields a new empty map.
 */
package com.elmedor;

import kotlin.collections.IntIterator;
import kotlin.ResultKt;
import kotlin.Result;
import kotlin.io.CloseableKt;
import kotlin.collections.CollectionsKt;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import org.json.JSONArray;

public final class ContentProviderPreferences implements PreferenceSource {
   private final ContentResolver contentResolver;
   /**
    * Called with (key, type name) and must return the Uri to query; containsKey always passes
    * "type" as the type name.
    */
   private final Function2 uriBuilder;

   public ContentProviderPreferences(ContentResolver contentResolver, Function2 uriBuilder) {
      this.contentResolver = contentResolver;
      this.uriBuilder = uriBuilder;
   }

   @Override
   public Object readValue(String name, Object defaultValue) {
      try {
         String typeName;
         // A null default, or one that TypeNames gives no name for, falls back to the type name
         // "type".
         if (defaultValue == null || (typeName = TypeNames.nameOf(defaultValue)) == null) {
            typeName = "type";
         }

         // A null cursor skips reading entirely, so the default comes back unchanged and even an
         // unsupported default type raises no exception.
         Cursor cursor = this.contentResolver.query((Uri) this.uriBuilder.invoke(name, typeName), null, null, null, null);
         if (cursor != null) {
            try {
               Object value;
               if (defaultValue instanceof Boolean) {
                  value = CursorReaders.readBoolean(cursor, 0, false, 1, null);
               } else if (defaultValue instanceof Integer) {
                  value = CursorReaders.readInt(cursor, 0, 0, 1, null);
               } else if (defaultValue instanceof Long) {
                  value = CursorReaders.readLong(cursor, 0, 0L, 1, null);
               } else if (defaultValue instanceof Float) {
                  value = CursorReaders.readFloat(cursor, 0, 0.0F, 1, null);
               } else if (defaultValue instanceof String) {
                  value = CursorReaders.readString(cursor, 0, "", 1, null);
               } else {
                  // Any default other than Boolean, Integer, Long, Float, String or Set, including
                  // null once a cursor exists, is reported and then rejected with
                  // UnsupportedPayloadException.
                  if (!(defaultValue instanceof Set)) {
                     UnsupportedValues.report(defaultValue);
                     throw new UnsupportedPayloadException();
                  }

                  // Sets are stored as a JSON array; unparsable content yields an empty set
                  Object parsed;
                  try {
                     parsed = Result.wrap(new JSONArray(CursorReaders.readString(cursor, 0, "[]", 1, null)));
                  } catch (Throwable e) {
                     parsed = Result.wrap(ResultKt.createFailure(e));
                  }

                  JSONArray emptyArray = new JSONArray();
                  JSONArray array = (JSONArray) (Result.isFailure(parsed) ? emptyArray : parsed);
                  // Elements are read by index and converted with toString, so a stored [1,"a",1]
                  // becomes the set {"1","a"}, with duplicates collapsed.
                  Iterable indices = kotlin.ranges.RangesKt.until(0, array.length());
                  ArrayList items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
                  Iterator indexIterator = indices.iterator();
                  while (indexIterator.hasNext()) {
                     items.add(array.get(((IntIterator) indexIterator).nextInt()));
                  }

                  Collection strings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
                  Iterator itemIterator = items.iterator();
                  while (itemIterator.hasNext()) {
                     strings.add(itemIterator.next().toString());
                  }

                  value = CollectionsKt.toSet(strings);
               }

               // A null from the reader keeps the caller's default as the result.
               if (value != null) {
                  defaultValue = value;
               }
            } finally {
               cursor.close();
            }
         }

         return defaultValue;
      } catch (Throwable error) {
         // Any failure, including the unsupported-type exception, reaches the caller as it was
         // thrown; sneakyThrow never returns normally.
         throw sneakyThrow(error);
      }
   }

   @Override
   public boolean containsKey(String key) {
      Cursor cursor = this.contentResolver.query((Uri) this.uriBuilder.invoke(key, "type"), null, null, null, null);
      boolean found = false;
      if (cursor != null) {
         Throwable failure = null;
         try {
            // A key counts as present only when the query yields at least one row, and a null
            // cursor means absent.
            if (cursor.moveToFirst() && cursor.getCount() > 0) {
               found = true;
            }
         } catch (Throwable e) {
            failure = e;
            throw e;
         } finally {
            // closeFinally closes the cursor and, when the check failed, keeps that failure as the
            // one that propagates.
            CloseableKt.closeFinally(cursor, failure);
         }
      }

      return found;
   }

   @Override
   public Map getAll() {
      // Listing all entries is not backed by the provider, so callers get a new, empty map each
      // time.
      return new LinkedHashMap<>();
   }

   // Rethrows any throwable, including checked JSON exceptions, without wrapping it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
