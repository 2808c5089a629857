/*
 * Presents a native vector of ChallengeQuestion elements as a Java List. Every read and write
 * passes the stored native address, plus this object, to a JNI call on mpsrvJNI, and the element
 * count lives only on the native side. The wrapper keeps just two pieces of state: the native
 * address and an ownership flag. The allocating constructors set that flag to true, and finalize
 * and swigRelease both end in delete, which frees the native vector only while the flag is set.
 * Structural changes through add, remove and removeRange bump the inherited modCount, so
 * AbstractList iterators can notice them.
 */
package com.elmedor.mpsrv;

import java.util.AbstractList;
import java.util.RandomAccess;

public class VectorChallengeQuestion extends AbstractList<ChallengeQuestion> implements RandomAccess {
  /**
   * Native address of the wrapped vector; 0 means no vector is attached, which is the state delete
   * leaves behind. Marked transient, so Java serialization does not write a raw address out.
   */
  private transient long swigCPtr;
  /**
   * True while this wrapper is the one responsible for freeing the native vector. The protected
   * constructor takes it from its caller, and delete and swigRelease clear it.
   */
  protected transient boolean swigCMemOwn;

  protected VectorChallengeQuestion(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  protected static long getCPtr(VectorChallengeQuestion obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Hands the native vector over to the caller. The flag is cleared before delete, so delete only
   * zeroes the address and frees nothing, and the returned address becomes the caller's to manage.
   * A null argument yields 0, and a wrapper that does not own its vector throws instead.
   */
  protected static long swigRelease(VectorChallengeQuestion obj) {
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

  /**
   * Synchronized and repeatable: a second call finds the address already 0 and does nothing, so a
   * finalize after an explicit delete frees nothing twice. The flag is cleared before the native
   * free, and the address is zeroed even when the vector was never owned.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        mpsrvJNI.delete_VectorChallengeQuestion(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  private void doAdd(ChallengeQuestion x) {
    mpsrvJNI.VectorChallengeQuestion_doAdd__SWIG_0(swigCPtr, this, ChallengeQuestion.getCPtr(x), x);
  }

  public VectorChallengeQuestion(ChallengeQuestion[] initialElements) {
    this();
    reserve(initialElements.length);

    for (ChallengeQuestion element : initialElements) {
      add(element);
    }
  }

  private void doAdd(int index, ChallengeQuestion x) {
    mpsrvJNI.VectorChallengeQuestion_doAdd__SWIG_1(swigCPtr, this, index, ChallengeQuestion.getCPtr(x), x);
  }

  public ChallengeQuestion get(int index) {
    return doGet(index);
  }

  public ChallengeQuestion remove(int index) {
    modCount++;
    return doRemove(index);
  }

  public ChallengeQuestion set(int index, ChallengeQuestion e) {
    return doSet(index, e);
  }

  public boolean add(ChallengeQuestion e) {
    modCount++;
    doAdd(e);
    return true;
  }

  public void add(int index, ChallengeQuestion e) {
    modCount++;
    doAdd(index, e);
  }

  public VectorChallengeQuestion(Iterable<ChallengeQuestion> initialElements) {
    this();
    for (ChallengeQuestion element : initialElements) {
      add(element);
    }
  }

  public VectorChallengeQuestion() {
    this(mpsrvJNI.new_VectorChallengeQuestion__SWIG_0(), true);
  }

  public VectorChallengeQuestion(VectorChallengeQuestion other) {
    this(mpsrvJNI.new_VectorChallengeQuestion__SWIG_1(VectorChallengeQuestion.getCPtr(other), other), true);
  }

  public VectorChallengeQuestion(int n, ChallengeQuestion value) {
    this(mpsrvJNI.new_VectorChallengeQuestion__SWIG_2(n, ChallengeQuestion.getCPtr(value), value), true);
  }

  public long capacity() {
    return mpsrvJNI.VectorChallengeQuestion_capacity(swigCPtr, this);
  }

  public void reserve(long n) {
    mpsrvJNI.VectorChallengeQuestion_reserve(swigCPtr, this, n);
  }

  public boolean isEmpty() {
    return mpsrvJNI.VectorChallengeQuestion_isEmpty(swigCPtr, this);
  }

  public void clear() {
    mpsrvJNI.VectorChallengeQuestion_clear(swigCPtr, this);
  }

  private ChallengeQuestion doGet(int index) {
    return new ChallengeQuestion(mpsrvJNI.VectorChallengeQuestion_doGet(swigCPtr, this, index), false);
  }

  private ChallengeQuestion doRemove(int index) {
    return new ChallengeQuestion(mpsrvJNI.VectorChallengeQuestion_doRemove(swigCPtr, this, index), true);
  }

  private void doRemoveRange(int fromIndex, int toIndex) {
    mpsrvJNI.VectorChallengeQuestion_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
  }

  private ChallengeQuestion doSet(int index, ChallengeQuestion val) {
    return new ChallengeQuestion(mpsrvJNI.VectorChallengeQuestion_doSet(swigCPtr, this, index, ChallengeQuestion.getCPtr(val), val), true);
  }

  private int doSize() {
    return mpsrvJNI.VectorChallengeQuestion_doSize(swigCPtr, this);
  }

  protected void removeRange(int fromIndex, int toIndex) {
    modCount++;
    doRemoveRange(fromIndex, toIndex);
  }

  public int size() {
    return doSize();
  }

}
