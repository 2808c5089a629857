/*
 * Presents a native map from PYRUserDataUpdateType keys to String values as a java.util.Map by
 * holding only a pointer and forwarding the overridden map operations to mpsrvJNI calls. get, put
 * and remove each call find(), which wraps a native cursor in the nested Iterator, and then
 * compare it with end() to tell a hit from a miss. entrySet() walks from begin() to end() and
 * copies each position into a HashSet entry that reads and writes through its own cursor. A
 * wrapper passes its pointer to the native delete only while swigCMemOwn is true, and delete() or
 * finalize() clears that flag.
 */
package com.elmedor.mpsrv;

import androidx.annotation.NonNull;

public class MapUserDataUpdateToString extends java.util.AbstractMap<PYRUserDataUpdateType,String> {
  /**
   * Address of the native map, set to 0 once delete() has run; getCPtr also reports 0 for a null
   * wrapper.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is responsible for the native object; it is cleared before the delete
   * call, so a second delete() or a later finalize() does not pass the pointer on again.
   */
  protected transient boolean swigCMemOwn;

  protected MapUserDataUpdateToString(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(MapUserDataUpdateToString obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the raw pointer to a caller that takes over ownership. The flag is cleared first, so
   * delete() only zeroes swigCPtr and skips delete_MapUserDataUpdateToString. Throws if this
   * wrapper never owned the memory; a null argument gives 0.
   */
  protected static long swigRelease(MapUserDataUpdateToString obj) {
    if (obj != null) {
      if (!obj.swigCMemOwn)
        throw new RuntimeException("Cannot release ownership as memory is not owned");
      long ptr = obj.swigCPtr;
      obj.swigCMemOwn = false;
      obj.delete();
      return ptr;
    } else {
      return 0;
    }
  }

  protected void finalize() {
    delete();
  }

  /**
   * synchronized so that finalize() on the collector thread and an explicit call cannot both reach
   * the native delete with the same pointer.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_MapUserDataUpdateToString(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * Cursor into the native map; the outer class reaches the private cursor operations only through
   * the static helpers below.
   */
  protected static class Iterator {
    private transient long swigCPtr;
    protected transient boolean swigCMemOwn;

    protected Iterator(long cPtr, boolean cMemoryOwn) {
      swigCMemOwn = cMemoryOwn;
      swigCPtr = cPtr;
    }

    static PYRUserDataUpdateType readKey(Iterator i) {
      return i.getKey();
    }

    static boolean differs(Iterator a, Iterator b) {
      return a.isNot(b);
    }

    static Iterator advance(Iterator i) {
      return i.getNextUnchecked();
    }

    static void writeValue(Iterator i, String value) {
      i.setValue(value);
    }

    static String readValue(Iterator i) {
      return i.getValue();
    }

    protected static long getCPtr(Iterator obj) {
      return (obj == null) ? 0 : obj.swigCPtr;
    }

    protected static long swigRelease(Iterator obj) {
      if (obj != null) {
        if (!obj.swigCMemOwn)
          throw new RuntimeException("Cannot release ownership as memory is not owned");
        long ptr = obj.swigCPtr;
        obj.swigCMemOwn = false;
        obj.delete();
        return ptr;
      } else {
        return 0;
      }
    }

    protected void finalize() {
      delete();
    }

    public synchronized void delete() {
      if (swigCPtr != 0) {
        if (swigCMemOwn) {
          swigCMemOwn = false;
          mpsrvJNI.delete_MapUserDataUpdateToString_Iterator(swigCPtr);
        }
        swigCPtr = 0;
      }
    }

    private PYRUserDataUpdateType getKey() {
      return PYRUserDataUpdateType.swigToEnum(mpsrvJNI.MapUserDataUpdateToString_Iterator_getKey(swigCPtr, this));
    }

    private String getValue() {
      return mpsrvJNI.MapUserDataUpdateToString_Iterator_getValue(swigCPtr, this);
    }

    private void setValue(@NonNull String value) {
      mpsrvJNI.MapUserDataUpdateToString_Iterator_setValue(swigCPtr, this, value);
    }

    /**
     * Returns a new owning wrapper for the next position and leaves this cursor unchanged, so
     * callers must replace their reference, as entrySet does.
     */
    private Iterator getNextUnchecked() {
      return new Iterator(mpsrvJNI.MapUserDataUpdateToString_Iterator_getNextUnchecked(swigCPtr, this), true);
    }

    /**
     * Passes both pointers and both wrappers; a true result is how callers decide the cursor has
     * not yet reached end().
     */
    private boolean isNot(Iterator other) {
      return mpsrvJNI.MapUserDataUpdateToString_Iterator_isNot(swigCPtr, this, getCPtr(other), other);
    }

  }

  public MapUserDataUpdateToString() {
    this(mpsrvJNI.new_MapUserDataUpdateToString__SWIG_0(), true);
  }

  public MapUserDataUpdateToString(@NonNull MapUserDataUpdateToString rhs) {
    this(mpsrvJNI.new_MapUserDataUpdateToString__SWIG_1(getCPtr(rhs), rhs), true);
  }

  private Iterator begin() {
    return new Iterator(mpsrvJNI.MapUserDataUpdateToString_begin(swigCPtr, this), true);
  }

  private boolean containsImpl(PYRUserDataUpdateType key) {
    return mpsrvJNI.MapUserDataUpdateToString_containsImpl(swigCPtr, this, key.swigValue());
  }

  public void clear() {
    mpsrvJNI.MapUserDataUpdateToString_clear(swigCPtr, this);
  }

  /**
   * Keys of any other type, including null, give false without a native call, because instanceof
   * is false for null.
   */
  public boolean containsKey(Object key) {
    if (!(key instanceof PYRUserDataUpdateType)) return false;
    return containsImpl((PYRUserDataUpdateType)key);
  }

  private Iterator end() {
    return new Iterator(mpsrvJNI.MapUserDataUpdateToString_end(swigCPtr, this), true);
  }

  private Iterator find(PYRUserDataUpdateType key) {
    return new Iterator(mpsrvJNI.MapUserDataUpdateToString_find(swigCPtr, this, key.swigValue()), true);
  }

  /**
   * Example: for a key absent from the map, find() equals end(), differs is false and null is
   * returned; a key that is not a PYRUserDataUpdateType returns null before any lookup.
   */
  public String get(Object key) {
    if (!(key instanceof PYRUserDataUpdateType)) return null;
    com.elmedor.mpsrv.MapUserDataUpdateToString.Iterator iter = find((PYRUserDataUpdateType)key);
    return (Iterator.differs(iter, end()) ? Iterator.readValue(iter) : null);
  }

  public boolean isEmpty() {
    return mpsrvJNI.MapUserDataUpdateToString_isEmpty(swigCPtr, this);
  }

  private void putUnchecked(PYRUserDataUpdateType key, @NonNull String value) {
    mpsrvJNI.MapUserDataUpdateToString_putUnchecked(swigCPtr, this, key.swigValue(), value);
  }

  /**
   * On a hit, the value is overwritten in place through the found cursor and the old string is
   * returned; on a miss, putUnchecked inserts the entry and null is returned. A null key throws
   * NullPointerException at key.swigValue() inside find().
   */
  public String put(PYRUserDataUpdateType key, String value) {
    com.elmedor.mpsrv.MapUserDataUpdateToString.Iterator iter = find(key);
    if (Iterator.differs(iter, end())) {
      String prev = Iterator.readValue(iter);
      Iterator.writeValue(iter, value);
      return prev;
    } else {
      putUnchecked(key, value);
      return null;
    }
  }

  private void removeUnchecked(Iterator iter) {
    mpsrvJNI.MapUserDataUpdateToString_removeUnchecked(swigCPtr, this, Iterator.getCPtr(iter), iter);
  }

  /**
   * The value is read before removeUnchecked so that it can still be returned after the entry is
   * gone.
   */
  public String remove(Object key) {
    if (!(key instanceof PYRUserDataUpdateType)) return null;
    com.elmedor.mpsrv.MapUserDataUpdateToString.Iterator iter = find((PYRUserDataUpdateType)key);
    if (Iterator.differs(iter, end())) {
      String oldValue = Iterator.readValue(iter);
      removeUnchecked(iter);
      return oldValue;
    } else {
      return null;
    }
  }

  private int sizeImpl() {
    return mpsrvJNI.MapUserDataUpdateToString_sizeImpl(swigCPtr, this);
  }

  public int size() {
    return sizeImpl();
  }

  /**
   * Builds a snapshot set once. Each entry keeps its own cursor, so getValue and setValue on an
   * entry go straight to the native map, while keys added to the map afterwards do not appear in
   * the returned set.
   */
  public java.util.Set<java.util.Map.Entry<PYRUserDataUpdateType,String>> entrySet() {
    java.util.Set<java.util.Map.Entry<PYRUserDataUpdateType,String>> result = new java.util.HashSet<java.util.Map.Entry<PYRUserDataUpdateType,String>>();
    Iterator iter = begin();
    Iterator end = end();
    while (Iterator.differs(iter, end)) {
      result.add(new java.util.Map.Entry<PYRUserDataUpdateType,String>() {
        private Iterator iter;

        public PYRUserDataUpdateType getKey() {
          return Iterator.readKey(iter);
        }

        public String getValue() {
          return Iterator.readValue(iter);
        }

        public String setValue(String value) {
          String prev = Iterator.readValue(iter);
          Iterator.writeValue(iter, value);
          return prev;
        }

        // Anonymous classes cannot declare constructors, so bind() stores the cursor and returns
        // the entry, which lets it be created and added in one expression.
        private java.util.Map.Entry<PYRUserDataUpdateType,String> bind(Iterator iter) {
          this.iter = iter;
          return this;
        }
      }.bind(iter));
      // advance returns a new cursor, and the entry just added keeps the old one, so each entry
      // stays on its own position.
      iter = Iterator.advance(iter);
    }
    return result;
  }

}
