/*
 * Presents a native string-to-string map as a java.util.Map by extending AbstractMap and
 * overriding its lookup, update, size and iteration methods with calls into mpsrvJNI. Lookups go
 * through the nested Iterator wrapper: find returns an iterator, and differs compares it against
 * an end iterator to decide whether the key was present. Each Iterator owns its native copy and
 * frees it on delete or finalize. The copy constructor builds a new owned native map from another
 * wrapper's address.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

import java.util.AbstractMap;
import java.util.HashSet;
import java.util.Set;

public class MapStringString extends AbstractMap<String, String> {
  private transient long swigCPtr;
  protected transient boolean swigCMemOwn;

  protected MapStringString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapStringString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  protected static long swigRelease(MapStringString obj) {
    long ptr = 0;
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
    }
    return ptr;
  }

  @SuppressWarnings("deprecation")
  protected void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_MapStringString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MapStringString() {
    this(mpsrvJNI.new_MapStringString__SWIG_0(), true);
  }

  public boolean isEmpty() {
    return mpsrvJNI.MapStringString_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.MapStringString_clear(swigCPtr, this);
  }

  private @NonNull Iterator begin() {
    return new Iterator(mpsrvJNI.MapStringString_begin(swigCPtr, this), true);
  }

  private @NonNull Iterator end() {
    return new Iterator(mpsrvJNI.MapStringString_end(swigCPtr, this), true);
  }

  private @NonNull Iterator find(@NonNull String key) {
    return new Iterator(mpsrvJNI.MapStringString_find(swigCPtr, this, key), true);
  }

  private boolean containsImpl(@NonNull String key) {
    return mpsrvJNI.MapStringString_containsImpl(swigCPtr, this, key);
  }

  private void putUnchecked(@NonNull String key, @NonNull String value) {
    mpsrvJNI.MapStringString_putUnchecked(swigCPtr, this, key, value);
  }

  private void removeUnchecked(@NonNull Iterator it) {
    mpsrvJNI.MapStringString_removeUnchecked(swigCPtr, this, Iterator.getCPtr(it), it);
  }

  private int sizeImpl() {
    return mpsrvJNI.MapStringString_sizeImpl(swigCPtr, this);
  }

    /* ---- Java Map ---- */

  @Override
  public String get(Object key) {
    // Keys that are not Strings, including null, return null without touching the native map.
    if (!(key instanceof String))
      return null;
    Iterator it = find((String)key);
    // A missing key leaves find equal to end, so the result is null. A found key returns the value
    // read through that iterator.
    return Iterator.differs(it,end()) ? Iterator.valueOf(it) : null;
  }

  @Override
  public boolean containsKey(Object key) {
    if (!(key instanceof String))
      return false;
    return containsImpl((String)key);
  }

  @Override
  public String put(String key, String value) {
    // Follows the Map contract. An existing key has its value replaced in place through the
    // iterator, and the old value is returned. A new key is inserted with putUnchecked, and null
    // is returned.
    Iterator it = find(key);
    if (Iterator.differs(it,end())) {
      String rv = Iterator.valueOf(it);
      Iterator.assignValue(it,value);
      return rv;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  @Override
  public String remove(Object key) {
    if (!(key instanceof String))
      return null;
    Iterator it = find((String)key);
    if (Iterator.differs(it,end())) {
      // The value is read before removeUnchecked, because the element is erased through that same
      // iterator.
      String rv = Iterator.valueOf(it);
      removeUnchecked(it);
      return rv;
    } else
      return null;
  }

  @Override
  public Set<Entry<String, String>> entrySet() {
    // Builds a fresh HashSet snapshot of entries on each call. Adding to or removing from the
    // returned set does not change the map, but setValue on an entry writes through its iterator.
    Set<Entry<String, String>> set = new HashSet<>();
    Iterator it = begin();
    Iterator itend = end();
    while (Iterator.differs(it,itend)) {
      // Each entry captures the iterator for its own element. nextOf returns a new Iterator object
      // rather than advancing this one, so the captured iterator keeps pointing at that element.
      final Iterator current = it;
      set.add(new Entry<String, String>() {
        public String getKey() {
          return Iterator.keyOf(current);
        }

        public String getValue() {
          return Iterator.valueOf(current);
        }

        public String setValue(String value) {
          String rv = Iterator.valueOf(current);
          Iterator.assignValue(current, value);
          return rv;
        }
      });
      it = Iterator.nextOf(it);
    }
    return set;
  }

  @Override
  public int size() {
    return sizeImpl();
  }

  public MapStringString(MapStringString other) {
    this(mpsrvJNI.new_MapStringString__SWIG_1(getCPtr(other), other), true);
  }

  /**
   * differs, nextOf, keyOf, valueOf and assignValue each forward to one private method of the
   * given iterator.
   */
  protected static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(Iterator obj) {
      long ptr = 0;
      if (obj != null) {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");
        ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
      }
      return ptr;
    }

    @SuppressWarnings("deprecation")
    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mpsrvJNI.delete_MapStringString_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private boolean isNot(@NonNull Iterator other) {
      return mpsrvJNI.MapStringString_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

    private @NonNull Iterator getNextUnchecked() {
      // Each step allocates a new owned Iterator. Walking a map of 3 entries in entrySet creates 5
      // native iterators: begin, three from nextOf, and end. Each is freed only on delete or
      // finalize.
      return new Iterator(mpsrvJNI.MapStringString_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    private String getKey() {
      return mpsrvJNI.MapStringString_Iterator_getKey(swigCPtr, this);
    }

    private String getValue() {
      return mpsrvJNI.MapStringString_Iterator_getValue(swigCPtr, this);
    }

    private void setValue(@NonNull String value) {
      mpsrvJNI.MapStringString_Iterator_setValue(swigCPtr, this, value);
    }
    static boolean differs(Iterator a, Iterator b) { return a.isNot(b); }

    static Iterator nextOf(Iterator it) { return it.getNextUnchecked(); }
    static String keyOf(Iterator it) { return it.getKey(); }
    static String valueOf(Iterator it) { return it.getValue(); }

    static void assignValue(Iterator it, String value) { it.setValue(value); }
  }

}
