/*
 * Reports whether a map has the key "hasNext" and treats such a map as iterator-like; the values
 * are ignored.
 */
package com.elmedor;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

public abstract class IteratorMapChecker {
   public static final boolean isIteratorLike(@NotNull Map map) {
      boolean iteratorLike;
      if (map.keySet().contains("hasNext")) {
         iteratorLike = true;
      } else {
         iteratorLike = false;
      }

      return iteratorLike;
   }
}
