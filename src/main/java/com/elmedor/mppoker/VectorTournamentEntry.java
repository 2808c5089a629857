/*
 * Exposes a sequence of TournamentProvider.Entry values as a java.util.List by forwarding every
 * read and write to static mppokerJNI calls keyed by the long handle in swigCPtr. The public List
 * methods bump modCount where the size changes and delegate to private do* helpers, which pass the
 * handle and this along. swigCMemOwn decides whether delete, reached directly, from finalize or
 * through swigRelease, passes the handle to mppokerJNI.delete_VectorTournamentEntry; afterwards
 * the handle is 0.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic algorithms to use indexed get rather than iteration; AbstractList
 * builds its iterator, indexOf and equals on get and size, and its iterators check modCount to
 * fail fast.
 */
public class VectorTournamentEntry extends AbstractList<TournamentProvider.Entry> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  /**
   * Wraps an existing handle: with cMemoryOwn true, delete and finalize release it; with false,
   * the handle is left to whoever else holds it.
   */
  protected VectorTournamentEntry(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  private void doAdd(TournamentProvider.Entry x) {
    mppokerJNI.VectorTournamentEntry_doAdd__SWIG_0(swigCPtr, this, TournamentProvider.Entry.getCPtr(x), x);
  }
  
  public VectorTournamentEntry(TournamentProvider.Entry[] initialElements) {
    this();
    // The array length is known, so room for every element is requested before the add loop; the
    // Iterable constructor cannot do this because an Iterable has no size.
    reserve(initialElements.length);

    for (TournamentProvider.Entry element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, TournamentProvider.Entry x) {
    mppokerJNI.VectorTournamentEntry_doAdd__SWIG_1(swigCPtr, this, index, TournamentProvider.Entry.getCPtr(x), x);
  }
  
  public TournamentProvider.Entry get(int index) {
    return doGet(index);
  }
  
  public TournamentProvider.Entry remove(int index) {
    // Removal changes the size, so modCount is bumped for AbstractList iterators before
    // forwarding.
    modCount++;
    return doRemove(index);
  }
  
  public TournamentProvider.Entry set(int index, TournamentProvider.Entry e) {
    return doSet(index, e);
  }
  
  public boolean add(TournamentProvider.Entry e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, TournamentProvider.Entry e) {
    modCount++;
    doAdd(index, e);
  }
  
  public VectorTournamentEntry(Iterable<TournamentProvider.Entry> initialElements) {
    this();
    for (TournamentProvider.Entry element : initialElements) {
      add(element);
    }
  }

  public VectorTournamentEntry() {
    // Handles created by this class's constructors are always marked as owned.
    this(mppokerJNI.new_VectorTournamentEntry__SWIG_0(), true);
  }

  public VectorTournamentEntry(VectorTournamentEntry other) {
    this(mppokerJNI.new_VectorTournamentEntry__SWIG_1(VectorTournamentEntry.getCPtr(other), other), true);
  }

  public VectorTournamentEntry(int initialCapacity, TournamentProvider.Entry defaultElement) {
    this(mppokerJNI.new_VectorTournamentEntry__SWIG_2(initialCapacity, TournamentProvider.Entry.getCPtr(defaultElement), defaultElement), true);
  }

  private TournamentProvider.Entry doGet(int index) {
    // Wrapped with ownership false, so the Entry returned by get never releases the element's
    // handle, whereas remove and set wrap their results with true.
    return new TournamentProvider.Entry(mppokerJNI.VectorTournamentEntry_doGet(swigCPtr, this, index), false);
  }

  private TournamentProvider.Entry doRemove(int index) {
    return new TournamentProvider.Entry(mppokerJNI.VectorTournamentEntry_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorTournamentEntry_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private TournamentProvider.Entry doSet(int index, TournamentProvider.Entry e) {
    return new TournamentProvider.Entry(mppokerJNI.VectorTournamentEntry_doSet(swigCPtr, this, index, TournamentProvider.Entry.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorTournamentEntry_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorTournamentEntry obj) {
    // A null vector maps to handle 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Transfers the handle to the caller: for example, an owned object with handle h returns h, its
   * flag is cleared first so delete only zeroes swigCPtr without calling
   * delete_VectorTournamentEntry, and an unowned object throws instead.
   */
  protected static long swigRelease(VectorTournamentEntry obj) {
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

  public long capacity() {
    return mppokerJNI.VectorTournamentEntry_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorTournamentEntry_clear(swigCPtr, this);
  }

  /**
   * Synchronized and guarded by the zero check, so repeated calls (explicit, then finalize)
   * release the handle at most once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorTournamentEntry(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorTournamentEntry_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // AbstractList routes subList(from, to).clear() here, so this bump keeps iterators consistent
    // for range removals.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorTournamentEntry_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

}
