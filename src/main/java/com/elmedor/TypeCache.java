/*
 * Caches Glide LoadPath lookups keyed by data, encode and transcode classes. A null result is
 * stored as the shared EMPTY path, so isEmptyEntry can tell a cached miss from a key that was
 * never put. get reuses a pooled MultiClassKey held in an AtomicReference, while put stores a
 * freshly built key. All map access is synchronized on the map.
 */
package com.elmedor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;
import androidx.collection.ArrayMap;
import com.bumptech.glide.util.MultiClassKey;

public class TypeCache {
  private static final LoadPath EMPTY =
      new LoadPath(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new DecodePath(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new UnitTranscoder(),
                  null)),
          null);
  private final ArrayMap cache = new ArrayMap();
  private final AtomicReference<MultiClassKey> keyHolder = new AtomicReference<>();

  private MultiClassKey acquireKey(Class<?> dataClass, Class<?> encodeClass, Class<?> transcodeClass) {
    // getAndSet(null) hands the pooled key to one caller; a concurrent get sees null and allocates
    // its own, so no two threads change the same key.
    MultiClassKey key = keyHolder.getAndSet(null);
    if (key == null) {
      key = new MultiClassKey();
    }
    key.set(dataClass, encodeClass, transcodeClass);
    return key;
  }

  public LoadPath get(Class<?> dataClass, Class<?> encodeClass, Class<?> transcodeClass) {
    LoadPath result;
    MultiClassKey key = acquireKey(dataClass, encodeClass, transcodeClass);
    synchronized (cache) {
      result = (LoadPath) cache.get(key);
    }
    // The key goes back to the pool only after the synchronized read, because the lookup compares
    // against this key's current classes.
    keyHolder.set(key);
    return result;
  }

  public boolean isEmptyEntry(LoadPath result) {
    return EMPTY.equals(result);
  }

  public void put(
      Class<?> dataClass,
      Class<?> encodeClass,
      Class<?> transcodeClass,
      LoadPath result) {
    synchronized (cache) {
      // The pooled key is never stored, because its classes are overwritten on the next get.
      cache.put(
          new MultiClassKey(dataClass, encodeClass, transcodeClass), result == null ? EMPTY : result);
    }
  }
}
