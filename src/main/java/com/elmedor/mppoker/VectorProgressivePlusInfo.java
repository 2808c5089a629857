/*
 * Exposes a native vector of ProgressivePlusInfo objects as a java.util List, forwarding every
 * operation through mppokerJNI with the address held in swigCPtr. The public List methods bump
 * modCount for structural changes and delegate to private do* helpers, which wrap native results
 * in ProgressivePlusInfo objects with a chosen ownership. The swigCMemOwn flag decides whether
 * delete frees the native vector, and swigRelease hands the address to another owner by clearing
 * that flag first. After delete or swigRelease the address is zero, so a repeated delete does
 * nothing.
 */
package com.elmedor.mppoker;

import java.util.AbstractList;
import java.util.RandomAccess;

/**
 * RandomAccess tells generic algorithms to loop with indexed get, which goes straight to the
 * native vector.
 */
public class VectorProgressivePlusInfo
        extends AbstractList<ProgressivePlusInfo>
        implements RandomAccess
{
    /**
     * Native address of the vector; zero once delete or swigRelease has run.
     */
    private transient long swigCPtr;
    /**
     * Every public constructor sets this to true, so only the protected constructor can create a
     * wrapper that never frees its vector.
     */
    protected transient boolean swigCMemOwn;

    protected VectorProgressivePlusInfo(long cPtr, boolean cMemoryOwn)
    {
        this.swigCMemOwn = cMemoryOwn;
        this.swigCPtr = cPtr;
    }

    protected static long getCPtr(VectorProgressivePlusInfo obj)
    {
        // A null wrapper maps to address 0.
        return obj == null ? 0L : obj.swigCPtr;
    }

    /**
     * Returns the address and leaves obj holding zero without freeing it, because the flag is
     * cleared before delete runs; a null obj yields 0 and a non-owning obj throws.
     */
    protected static long swigRelease(VectorProgressivePlusInfo obj)
    {
        long ptr = 0L;
        if (obj != null)
        {
            if (!obj.swigCMemOwn)
                throw new RuntimeException("Cannot release ownership as memory is not owned");
            ptr = obj.swigCPtr;
            obj.swigCMemOwn = false;
            obj.delete();
        }
        return ptr;
    }

    @Override
    @SuppressWarnings("deprecation")
    protected void finalize()
    {
        delete();
    }

    /**
     * Synchronized so the finalizer and a caller cannot free the same address twice; the flag is
     * cleared before the native call and the address zeroed even for non-owning wrappers.
     */
    public synchronized void delete()
    {
        if (swigCPtr != 0)
        {
            if (swigCMemOwn)
            {
                swigCMemOwn = false;
                mppokerJNI.delete_VectorProgressivePlusInfo(swigCPtr);
            }
            swigCPtr = 0;
        }
    }

    private void doAdd(ProgressivePlusInfo x)
    {
        mppokerJNI.VectorProgressivePlusInfo_doAdd__SWIG_0(swigCPtr, this,
            ProgressivePlusInfo.getCPtr(x), x);
    }

    private void doAdd(int index, ProgressivePlusInfo x)
    {
        mppokerJNI.VectorProgressivePlusInfo_doAdd__SWIG_1(swigCPtr, this, index,
            ProgressivePlusInfo.getCPtr(x), x);
    }

    private ProgressivePlusInfo doGet(int index)
    {
        // Built with ownership false, so deleting or finalizing the returned element never frees
        // native memory.
        return new ProgressivePlusInfo(mppokerJNI.VectorProgressivePlusInfo_doGet(swigCPtr, this, index), false);
    }

    private ProgressivePlusInfo doRemove(int index)
    {
        // The removed element comes back with ownership true, so its own delete or finalizer frees
        // what it points to.
        return new ProgressivePlusInfo(mppokerJNI.VectorProgressivePlusInfo_doRemove(swigCPtr, this, index), true);
    }

    private void doRemoveRange(int fromIndex, int toIndex)
    {
        mppokerJNI.VectorProgressivePlusInfo_doRemoveRange(swigCPtr, this, fromIndex, toIndex);
    }

    private ProgressivePlusInfo doSet(int index, ProgressivePlusInfo e)
    {
        // As in doRemove, the returned element is wrapped with ownership true.
        return new ProgressivePlusInfo(mppokerJNI.VectorProgressivePlusInfo_doSet(swigCPtr, this, index,
            ProgressivePlusInfo.getCPtr(e), e), true);
    }

    private int doSize()
    {
        return mppokerJNI.VectorProgressivePlusInfo_doSize(swigCPtr, this);
    }

    public VectorProgressivePlusInfo()
    {
        this(mppokerJNI.new_VectorProgressivePlusInfo__SWIG_0(), true);
    }

    public VectorProgressivePlusInfo(VectorProgressivePlusInfo other)
    {
        // A null other reaches the native constructor as address 0.
        this(mppokerJNI.new_VectorProgressivePlusInfo__SWIG_1(getCPtr(other), other), true);
    }

    public long capacity()
    {
        return mppokerJNI.VectorProgressivePlusInfo_capacity(swigCPtr, this);
    }

    public void reserve(long n)
    {
        mppokerJNI.VectorProgressivePlusInfo_reserve(swigCPtr, this, n);
    }

    public VectorProgressivePlusInfo(int n, ProgressivePlusInfo value)
    {
        this(mppokerJNI.new_VectorProgressivePlusInfo__SWIG_2(n, ProgressivePlusInfo.getCPtr(value), value), true);
    }

    @Override
    public void add(int index, ProgressivePlusInfo element)
    {
        // Bumping modCount on each structural change makes AbstractList iterators opened earlier
        // throw ConcurrentModificationException instead of reading shifted indexes.
        modCount++;
        doAdd(index, element);
    }

    @Override
    public boolean add(ProgressivePlusInfo element)
    {
        modCount++;
        doAdd(element);
        return true;
    }

    @Override
    public ProgressivePlusInfo get(int index)
    {
        return doGet(index);
    }

    @Override
    public ProgressivePlusInfo remove(int index)
    {
        modCount++;
        return doRemove(index);
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex)
    {
        modCount++;
        doRemoveRange(fromIndex, toIndex);
    }

    @Override
    public ProgressivePlusInfo set(int index, ProgressivePlusInfo element)
    {
        // Replacing an element is not structural, so modCount is left unchanged.
        return doSet(index, element);
    }

    @Override
    public int size()
    {
        return doSize();
    }

    public VectorProgressivePlusInfo(Iterable<ProgressivePlusInfo> iterable)
    {
        // Starts from an empty owned vector and appends in iteration order; an empty iterable
        // leaves it empty.
        this();
        for (ProgressivePlusInfo e : iterable)
            add(e);
    }

    public VectorProgressivePlusInfo(ProgressivePlusInfo[] initialElements)
    {
        this();
        // Passes the array length to reserve before appending, e.g. 3 for a three-element array; a
        // null array throws NullPointerException here.
        reserve(initialElements.length);

        for (ProgressivePlusInfo e : initialElements)
            add(e);
    }
    
    @Override
    public void clear()
    {
        // Replaces AbstractList's default, which would remove through removeRange, with one native
        // call.
        mppokerJNI.VectorProgressivePlusInfo_clear(swigCPtr, this);
    }
    
    @Override
    public boolean isEmpty()
    {
        // Asks the native vector directly rather than comparing size() with zero.
        return mppokerJNI.VectorProgressivePlusInfo_isEmpty(swigCPtr, this);
    }
}
