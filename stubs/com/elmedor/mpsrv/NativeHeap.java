package com.elmedor.mpsrv;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the native engine's memory, shared by mpsrvJNI and mppokerJNI (no native engine is
 * built). Each native object is a record behind a pointer: its fields by name, its items when it
 * is a vector, its entries when it is a map, and the Java object of a connected director.
 */
public final class NativeHeap {
  public static final class Rec {
    final Map<String, Object> fields = new HashMap<>();
    final List<Object> items = new ArrayList<>();
    final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
    Object director;
    long owner;
    int index;
  }

  private static final Map<Long, Rec> heap = new HashMap<>();
  private static final Map<String, Long> statics = new HashMap<>();
  private static long next = 1;
  private static long nextId = 1;

  private NativeHeap() {
  }

  public static synchronized long alloc() {
    long p = next++;
    heap.put(p, new Rec());
    return p;
  }

  /** Allocates a record whose fields hold the constructor's arguments under their names. */
  public static synchronized long alloc(String names, Object... values) {
    long p = alloc();
    String[] n = names.split(";");
    for (int i = 0; i < values.length && i < n.length; i++) {
      if (!n[i].equals("_")) heap.get(p).fields.put(n[i], values[i]);
    }
    return p;
  }

  static synchronized Rec rec(long p) {
    Rec r = heap.get(p);
    if (r == null) {
      r = new Rec();
      if (p != 0) heap.put(p, r);
    }
    return r;
  }

  public static synchronized void free(long p) {
    heap.remove(p);
  }

  /** The record that holds the fields of a class's static members. */
  public static synchronized long statics(String cls) {
    Long p = statics.get(cls);
    if (p == null) {
      p = alloc();
      statics.put(cls, p);
    }
    return p;
  }

  /** A new request id, as the engine hands out for each request it queues. */
  public static synchronized long nextId() {
    return nextId++;
  }

  /** Deep copy of a record, as a C++ copy constructor makes. */
  public static synchronized long copy(long p) {
    long c = alloc();
    if (p == 0) return c;
    Rec s = rec(p), d = heap.get(c);
    for (Map.Entry<String, Object> e : s.fields.entrySet()) {
      Object v = e.getValue();
      d.fields.put(e.getKey(), v instanceof Ptr ? new Ptr(copy(((Ptr) v).p)) : v);
    }
    for (Object v : s.items) d.items.add(v instanceof Ptr ? new Ptr(copy(((Ptr) v).p)) : v);
    d.map.putAll(s.map);
    return c;
  }

  /** A field or item that is itself a native object, owned by its container. */
  static final class Ptr {
    final long p;

    Ptr(long p) {
      this.p = p;
    }
  }

  // Fields

  public static synchronized void set(long p, String k, Object v) {
    rec(p).fields.put(k, v);
  }

  /** Stores a copy of the object at v, as assigning a struct member does. */
  public static synchronized void setObj(long p, String k, long v) {
    rec(p).fields.put(k, new Ptr(copy(v)));
  }

  /** The member object at k, made empty on first use, so that every read sees the same one. */
  public static synchronized long obj(long p, String k) {
    Rec r = rec(p);
    Object v = r.fields.get(k);
    if (!(v instanceof Ptr)) {
      v = new Ptr(alloc());
      r.fields.put(k, v);
    }
    return ((Ptr) v).p;
  }

  static synchronized Object get(long p, String k) {
    return rec(p).fields.get(k);
  }

  public static String str(long p, String k) {
    Object v = get(p, k);
    return v == null ? "" : v.toString();
  }

  public static boolean bool(long p, String k) {
    Object v = get(p, k);
    return v instanceof Boolean ? (Boolean) v : v instanceof Number && ((Number) v).longValue() != 0;
  }

  public static long num(long p, String k) {
    Object v = get(p, k);
    if (v instanceof Number) return ((Number) v).longValue();
    if (v instanceof Boolean) return (Boolean) v ? 1 : 0;
    return 0;
  }

  public static double dbl(long p, String k) {
    Object v = get(p, k);
    return v instanceof Number ? ((Number) v).doubleValue() : 0;
  }

  public static BigInteger big(long p, String k) {
    Object v = get(p, k);
    return v instanceof BigInteger ? (BigInteger) v : BigInteger.valueOf(num(p, k));
  }

  @SuppressWarnings("unchecked")
  public static <T> T any(long p, String k) {
    return (T) get(p, k);
  }

  // Vectors: values are kept as passed, objects as owned copies.

  public static synchronized int size(long p) {
    return rec(p).items.size();
  }

  public static synchronized void clear(long p) {
    rec(p).items.clear();
  }

  public static synchronized long fill(int n, Object v, boolean obj) {
    long p = alloc();
    for (int i = 0; i < n; i++) heap.get(p).items.add(obj ? new Ptr(copy((Long) v)) : v);
    return p;
  }

  public static synchronized void add(long p, int i, Object v, boolean obj) {
    Object item = obj ? new Ptr(copy((Long) v)) : v;
    List<Object> items = rec(p).items;
    if (i < 0) items.add(item); else items.add(i, item);
  }

  private static Object out(Object v) {
    return v instanceof Ptr ? ((Ptr) v).p : v;
  }

  public static synchronized Object item(long p, int i) {
    return out(rec(p).items.get(i));
  }

  public static synchronized Object setItem(long p, int i, Object v, boolean obj) {
    return out(rec(p).items.set(i, obj ? new Ptr(copy((Long) v)) : v));
  }

  public static synchronized Object removeItem(long p, int i) {
    return out(rec(p).items.remove(i));
  }

  public static synchronized void removeRange(long p, int from, int to) {
    rec(p).items.subList(from, to).clear();
  }

  // Maps, walked by iterators that are records holding their map and position.

  public static synchronized void put(long p, Object k, Object v) {
    rec(p).map.put(k, v);
  }

  public static synchronized boolean contains(long p, Object k) {
    return rec(p).map.containsKey(k);
  }

  public static synchronized Object mapGet(long p, Object k, Object orElse) {
    return rec(p).map.getOrDefault(k, orElse);
  }

  public static synchronized int mapSize(long p) {
    return rec(p).map.size();
  }

  public static synchronized void mapClear(long p) {
    rec(p).map.clear();
  }

  public static synchronized long iter(long map, int index) {
    long it = alloc();
    heap.get(it).owner = map;
    heap.get(it).index = index;
    return it;
  }

  public static synchronized long begin(long map) {
    return iter(map, 0);
  }

  public static synchronized long end(long map) {
    return iter(map, mapSize(map));
  }

  public static synchronized long find(long map, Object k) {
    int i = new ArrayList<>(rec(map).map.keySet()).indexOf(k);
    return iter(map, i < 0 ? mapSize(map) : i);
  }

  public static synchronized long nextIter(long it) {
    return iter(rec(it).owner, rec(it).index + 1);
  }

  public static synchronized boolean iterNot(long a, long b) {
    return rec(a).owner != rec(b).owner || rec(a).index != rec(b).index;
  }

  private static Object keyAt(long it) {
    return new ArrayList<>(rec(rec(it).owner).map.keySet()).get(rec(it).index);
  }

  @SuppressWarnings("unchecked")
  public static synchronized <T> T key(long it) {
    return (T) keyAt(it);
  }

  @SuppressWarnings("unchecked")
  public static synchronized <T> T value(long it) {
    return (T) rec(rec(it).owner).map.get(keyAt(it));
  }

  public static synchronized void setValue(long it, Object v) {
    rec(rec(it).owner).map.put(keyAt(it), v);
  }

  public static synchronized void removeAt(long it) {
    rec(rec(it).owner).map.remove(keyAt(it));
  }

  // Directors: Java objects the engine calls back.

  /** Runs an engine callback on the main thread after the current call, as the engine answers. */
  public static void later(Runnable callback) {
    new android.os.Handler(android.os.Looper.getMainLooper()).post(callback);
  }

  public static synchronized void connect(long p, Object self) {
    rec(p).director = self;
  }

  /** The connected directors of a type, in the order they were made. */
  public static synchronized <T> List<T> directors(Class<T> type) {
    List<T> out = new ArrayList<>();
    List<Long> keys = new ArrayList<>(heap.keySet());
    java.util.Collections.sort(keys);
    for (Long k : keys) {
      Object d = heap.get(k).director;
      if (type.isInstance(d)) out.add(type.cast(d));
    }
    return out;
  }
}
