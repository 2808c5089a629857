package com.elmedor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public class TypeCache {
  /**
   * put stores this in place of a null result, and callers test for it with isEmptyEntry.
   */
  private static final PathEntry EMPTY =
      new PathEntry(
          Object.class,
          Object.class,
          Object.class,
          Collections.singletonList(
              new PathStep(
                  Object.class,
                  Object.class,
                  Object.class,
                  Collections.emptyList(),
                  new NoOpTransform(),
                  null)),
          null);
  private final KeyedMap cache = new KeyedMap();
  /**
   * Holds one spare lookup key. getAndSet(null) hands it to a single thread, and concurrent
   * callers allocate their own.
   */
  private final AtomicReference<ClassTripleKey> keyHolder = new AtomicReference<>();

  private ClassTripleKey acquireKey(Class<?> dataClass, Class<?> encodeClass, Class<?> transcodeClass) {
    ClassTripleKey key = keyHolder.getAndSet(null);
    if (key == null) {
      key = new ClassTripleKey();
    }
    key.set(dataClass, encodeClass, transcodeClass);
    return key;
  }

  public PathEntry get(Class<?> dataClass, Class<?> encodeClass, Class<?> transcodeClass) {
    PathEntry result;
    ClassTripleKey key = acquireKey(dataClass, encodeClass, transcodeClass);
    synchronized (cache) {
      result = (PathEntry) cache.get(key);
    }
    // Returns the key for reuse. put always stores a new key, so reuse never alters a stored one.
    keyHolder.set(key);
    return result;
  }

  public boolean isEmptyEntry(PathEntry result) {
    return EMPTY.equals(result);
  }

  public void put(
      Class<?> dataClass,
      Class<?> encodeClass,
      Class<?> transcodeClass,
      PathEntry result) {
    synchronized (cache) {
      cache.put(
          new ClassTripleKey(dataClass, encodeClass, transcodeClass), result == null ? EMPTY : result);
    }
  }
}
