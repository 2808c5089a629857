/*
 * Makes a sequence of TournamentProvider.BubbleRule values usable as a java.util.List by sending
 * each operation through static mppokerJNI calls that receive the long handle held in swigCPtr.
 * Size-changing public methods increment modCount and forward to private do* helpers, while get
 * and set forward without touching it. The ownership flag swigCMemOwn controls whether delete
 * hands the handle to mppokerJNI.delete_VectorTournamentProviderBubbleRule; delete, finalize and
 * swigRelease all end with swigCPtr set to 0, after which calls pass handle 0.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess signals that indexed get is the preferred traversal; AbstractList derives its
 * iterator and equality from get and size, and uses modCount so its iterators fail fast after
 * structural changes.
 */
public class VectorTournamentProviderBubbleRule extends AbstractList<TournamentProvider.BubbleRule> implements RandomAccess {
  protected transient boolean swigCMemOwn;
  private transient long swigCPtr;
  
  /**
   * Adopts a handle as is; ownership true means this wrapper releases it in delete, false means it
   * never does.
   */
  protected VectorTournamentProviderBubbleRule(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }
  
  private void doAdd(TournamentProvider.BubbleRule x) {
    mppokerJNI.VectorTournamentProviderBubbleRule_doAdd__SWIG_0(swigCPtr, this, TournamentProvider.BubbleRule.getCPtr(x), x);
  }
  
  public VectorTournamentProviderBubbleRule(TournamentProvider.BubbleRule[] initialElements) {
    this();
    // The array's length is used to request capacity in one step before the elements are appended
    // in order.
    reserve(initialElements.length);

    for (TournamentProvider.BubbleRule element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, TournamentProvider.BubbleRule x) {
    mppokerJNI.VectorTournamentProviderBubbleRule_doAdd__SWIG_1(swigCPtr, this, index, TournamentProvider.BubbleRule.getCPtr(x), x);
  }
  
  public TournamentProvider.BubbleRule get(int index) {
    return doGet(index);
  }
  
  public TournamentProvider.BubbleRule remove(int index) {
    // Removing shrinks the list, so modCount changes to invalidate live iterators.
    modCount++;
    return doRemove(index);
  }
  
  public TournamentProvider.BubbleRule set(int index, TournamentProvider.BubbleRule e) {
    return doSet(index, e);
  }
  
  public boolean add(TournamentProvider.BubbleRule e) {
    modCount++;
    doAdd(e);
    return true;
  }
  
  public void add(int index, TournamentProvider.BubbleRule e) {
    modCount++;
    doAdd(index, e);
  }
  
  public VectorTournamentProviderBubbleRule(Iterable<TournamentProvider.BubbleRule> initialElements) {
    this();
    for (TournamentProvider.BubbleRule element : initialElements) {
      add(element);
    }
  }

  public VectorTournamentProviderBubbleRule() {
    // A freshly created handle is always owned by the new wrapper.
    this(mppokerJNI.new_VectorTournamentProviderBubbleRule__SWIG_0(), true);
  }

  public VectorTournamentProviderBubbleRule(VectorTournamentProviderBubbleRule other) {
    this(mppokerJNI.new_VectorTournamentProviderBubbleRule__SWIG_1(VectorTournamentProviderBubbleRule.getCPtr(other), other), true);
  }

  public VectorTournamentProviderBubbleRule(int initialCapacity, TournamentProvider.BubbleRule defaultElement) {
    this(mppokerJNI.new_VectorTournamentProviderBubbleRule__SWIG_2(initialCapacity, TournamentProvider.BubbleRule.getCPtr(defaultElement), defaultElement), true);
  }

  private TournamentProvider.BubbleRule doGet(int index) {
    // Ownership false here: the BubbleRule returned by get does not release the element's handle
    // when it is deleted or finalized, unlike the values returned by remove and set, which are
    // wrapped with true.
    return new TournamentProvider.BubbleRule(mppokerJNI.VectorTournamentProviderBubbleRule_doGet(swigCPtr, this, index), false);
  }

  private TournamentProvider.BubbleRule doRemove(int index) {
    return new TournamentProvider.BubbleRule(mppokerJNI.VectorTournamentProviderBubbleRule_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mppokerJNI.VectorTournamentProviderBubbleRule_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private TournamentProvider.BubbleRule doSet(int index, TournamentProvider.BubbleRule e) {
    return new TournamentProvider.BubbleRule(mppokerJNI.VectorTournamentProviderBubbleRule_doSet(swigCPtr, this, index, TournamentProvider.BubbleRule.getCPtr(e), e), true);
  }

  private int doSize() {
    return mppokerJNI.VectorTournamentProviderBubbleRule_doSize(swigCPtr, this);
  }

  protected static long getCPtr(VectorTournamentProviderBubbleRule obj) {
    // Null becomes handle 0 rather than raising an exception.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  /**
   * Passes the handle to the caller: for an owned object, clearing swigCMemOwn before delete makes
   * delete skip the release and only zero swigCPtr, so the caller receives the live handle; an
   * unowned object throws.
   */
  protected static long swigRelease(VectorTournamentProviderBubbleRule obj) {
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
    return mppokerJNI.VectorTournamentProviderBubbleRule_capacity(swigCPtr, this);
  }

  public void clear() {
    mppokerJNI.VectorTournamentProviderBubbleRule_clear(swigCPtr, this);
  }

  /**
   * Synchronized with a zero check, so the release happens at most once even if delete and
   * finalize both run.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mppokerJNI.delete_VectorTournamentProviderBubbleRule(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  protected void finalize() {
    delete();
  }

  public boolean isEmpty() {
    return mppokerJNI.VectorTournamentProviderBubbleRule_isEmpty(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    // AbstractList calls this from subList(from, to).clear(); the modCount bump covers those range
    // removals.
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public void reserve(long n) {
    mppokerJNI.VectorTournamentProviderBubbleRule_reserve(swigCPtr, this, n);
  }

  public int size() {
    return doSize();
  }

}
