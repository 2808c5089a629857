/*
 * Looks up HTML5 named entities in the table held by a private static field of commonmark's
 * Html5Entities, read once by reflection when the class loads. If reading it fails for any reason,
 * the stack trace is printed and an empty map is used, so every later lookup misses.
 */
package com.elmedor;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;
import org.commonmark.internal.util.Html5Entities;

public abstract class EntityLookup {
   private static final Map entityMap;

   static {
      Map map;
      try {
         // the table field is read by name
         Field field = Html5Entities.class.getDeclaredField("a");
         field.setAccessible(true);
         map = (Map)field.get((Object)null);
      } catch (Throwable e) {
         map = Collections.emptyMap();
         e.printStackTrace();
      }

      entityMap = map;
   }

   public static boolean containsEntity(String name) {
      return entityMap.containsKey(name);
   }

   /**
    * Writes the entity's first one or two UTF-16 chars into out and returns the value's length, or
    * 0 for an unknown name; out needs two slots whenever the value is longer than one char.
    */
   public static int lookupEntity(String name, int[] out) {
      String value = (String)entityMap.get(name);
      int length;
      if (value != null) {
         length = value.length();
         if (length == 1) {
            out[0] = value.charAt(0);
         } else {
            out[0] = value.charAt(0);
            out[1] = value.charAt(1);
         }

         length = value.length();
      } else {
         length = 0;
      }

      return length;
   }
}
